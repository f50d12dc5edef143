/*
 * Panel with a label and a text field that filters a table as the user types. Each change to the
 * field's text builds a case-insensitive regex row filter and installs it on the sorter given
 * through setSorter. The transmitidas flag picks the columns to search: 3 and 4 when true, 2 and 3
 * otherwise. newFilter uses the sorter directly, so setSorter must be called before the field is
 * edited.
 */
package serpro.ppgd.irpf.gui;

import javax.swing.GroupLayout;
import javax.swing.RowFilter;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.TableRowSorter;

public class PainelPesquisaPorNome extends javax.swing.JPanel {

    public PainelPesquisaPorNome() {
        // Defaults to the non-transmitted layout, which searches columns 2 and 3.
        this(false);
    }

    /**
     * Construtor
     *
     * @param pTransmitidas Tela de transmitidas ou não?
     */
    public PainelPesquisaPorNome(boolean pTransmitidas) {
        transmitidas = pTransmitidas;
        initComponents();
        // Insert, remove and attribute changes all re-filter, so typing, deleting or pasting
        // updates the table at once without pressing Enter.
        edtTextoPesquisa.getDocument().addDocumentListener(new DocumentListener() {
                    public void changedUpdate(DocumentEvent e) { newFilter(); }
                    public void insertUpdate(DocumentEvent e) { newFilter(); }
                    public void removeUpdate(DocumentEvent e) { newFilter(); }
        });
    }

    TableRowSorter<TableModelSelecionaDeclaracaoPreenchimento> sorter;
    private boolean transmitidas;

    /**
     * Adiciona o sorter que realizara a pesquisa.
     * @param sorter TableRowSorter
     */
    public void setSorter(TableRowSorter<TableModelSelecionaDeclaracaoPreenchimento> sorter) {
        this.sorter = sorter;
    }

    /**
     * Cria novo filtro de pesquisa.
     */
    private void newFilter() {
        RowFilter<TableModelSelecionaDeclaracaoPreenchimento, Object> rf = null;
        try {
            if (transmitidas) {
                // The "(?iu)" prefix makes matching case-insensitive with Unicode folding, so
                // "joão" also finds "JOÃO". The typed text is used as a regex, so "." matches any
                // character. A row is kept when either listed model column contains a match.
                rf = RowFilter.regexFilter("(?iu)" + edtTextoPesquisa.getText(), 3, 4);
            }
            else {
                rf = RowFilter.regexFilter("(?iu)" + edtTextoPesquisa.getText(), 2, 3);
            }
        }
        catch (java.util.regex.PatternSyntaxException e) {
            // Text such as a lone "(" is not a valid pattern; returning here leaves the previous
            // filter active until the text compiles again.
            return;
        }
        // Replaces the earlier filter. With an empty field the pattern is just "(?iu)", which
        // matches every row, so all rows are shown.
        sorter.setRowFilter(rf);
    }

    private void edtTextoPesquisaKeyTyped(java.awt.event.KeyEvent evt) {    

    }

    private void edtTextoPesquisaActionPerformed(java.awt.event.ActionEvent evt) {
        
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        LblPesquisar = new javax.swing.JLabel();
        edtTextoPesquisa = new javax.swing.JTextField();

        LblPesquisar.setFont(new java.awt.Font("Arial", 0, 12));
        LblPesquisar.setText("Pesquisar nome:");

        edtTextoPesquisa.setFont(new java.awt.Font("Arial", 0, 12));
        edtTextoPesquisa.setMinimumSize(new java.awt.Dimension(120, 25));
        edtTextoPesquisa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                edtTextoPesquisaActionPerformed(evt);
            }
        });

        edtTextoPesquisa.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                edtTextoPesquisaKeyTyped(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The label keeps its natural width and is followed by a 6-pixel gap. The field takes all
        // the remaining width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(LblPesquisar)
                .addGap(6, 6, 6)
                .addComponent(edtTextoPesquisa, GroupLayout.DEFAULT_SIZE, 409, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(LblPesquisar)
                .addComponent(edtTextoPesquisa, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
    }//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel LblPesquisar;
    private javax.swing.JTextField edtTextoPesquisa;
    // End of variables declaration//GEN-END:variables

}
