/*
 * Shows the holder's taxable income received from individuals and abroad as a tab: a masked
 * NIT/PIS/PASEP field and a TableRendPF bound to the holder's rendimentos taken from IRPFFacade.
 * The constructor builds the widgets, binds the field and the table, narrows the import button's
 * focus traversal, and then hides that button. As in the dependents' detail tab, the import
 * handler, pararEdicao and isPodeSair stop any active cell edit first, so typed values reach the
 * model. The parent can be replaced later through setPainelPai, and getPainelPai returns whatever
 * was stored last.
 */
package serpro.ppgd.irpf.gui.rendpf;

import java.awt.AWTKeyStroke;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.app.acoes.ImportarCarneLeaoAction;
import serpro.ppgd.gui.xbeans.JEditMascara;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.IRPFTableModelAb;
import serpro.ppgd.irpf.gui.PainelAbaAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;

public class PainelAbaRendPFTitular extends PainelAbaAb {

    private static final long serialVersionUID = 1L;

    public static final String NOME_ABA = "Titular";

    private PainelDemonstrativoIf painelPai;

    private JButton btnImportar;

    private JEditMascara edtNit;

    private JScrollPane jScrollPane1;

    private JLabel lblDependente;

    private TableRendPF tableRendPF1;

    public PainelAbaRendPFTitular(PainelDemonstrativoIf painelPai) {
       // The parent goes to the superclass and is also kept in this class's own painelPai field.
       super(painelPai);
       this.painelPai = painelPai;
       // This must precede associarInformacao, setObjetoNegocio and
       // inibirEnterNavegacaoFocoBotoes, because all three dereference components that
       // initComponents creates.
       initComponents();
       associarInformacao();
       // The table is bound through IRPFFacade.getInstancia().getRendPFTitular(), while the field
       // is read through getDeclaracao().getRendPFTitular().
       this.tableRendPF1.setObjetoNegocio(IRPFFacade.getInstancia()
                .getRendPFTitular());
       inibirEnterNavegacaoFocoBotoes();
       btnImportar.setVisible(false);
    }

    public String getTituloPainel() {
        return "Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior"
                + " pelo Titular";
    }

    private void associarInformacao() {
        edtNit.setInformacao(IRPFFacade.getInstancia()
                .getDeclaracao().getRendPFTitular().getNITPISPASEP());
    }

    private void inibirEnterNavegacaoFocoBotoes() {
        // The button's forward focus-traversal keys are replaced with a set holding only an
        // unmodified Tab. Any other key in the inherited set, such as Ctrl+Tab, no longer moves
        // focus forward from the button. Backward traversal is left unchanged.
        Set<AWTKeyStroke> set = new HashSet<AWTKeyStroke>();
        set.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
        btnImportar.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
    }


    private void initComponents() {
        btnImportar = new JButton();
        jScrollPane1 = new JScrollPane();
        tableRendPF1 = new TableRendPF();
        lblDependente = new JLabel();
        edtNit = new JEditMascara();

setBackground(new java.awt.Color(241, 245, 249));
        btnImportar.setMnemonic('i');
        btnImportar.setText("Importar Dados do Carnê-Leão");
        btnImportar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnImportarActionPerformed(evt);
            }
        });

        jScrollPane1.setViewportView(tableRendPF1);

        lblDependente.setFont(FontesUtil.FONTE_TITULO_NORMAL);
        lblDependente.setForeground(new java.awt.Color(0, 74, 106));
        lblDependente.setText("NIT/PIS/PASEP:");

        edtNit.setCaracteresInvalidos("");
        // Only digits and spaces are accepted, placed into the eleven '*' positions of the mask.
        edtNit.setCaracteresValidos("0123456789 ");
        edtNit.setMascara("***.*****.**-*");

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Horizontally, the button is right-aligned by a zero-minimum spring, and the table grows
        // from 575 px to the full width. The label is followed by a fixed 132-pixel field.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
        		.add(layout.createSequentialGroup()
        				.addContainerGap()
        				.add(layout.createParallelGroup(GroupLayout.LEADING)
        						.add(layout.createSequentialGroup()
        								.add(0, 0, Short.MAX_VALUE)
        								.add(btnImportar))
        						.add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 575, Short.MAX_VALUE)
        						.add(layout.createSequentialGroup()
        								.add(lblDependente)
        								.addPreferredGap(LayoutStyle.RELATED)
        								.add(edtNit, GroupLayout.PREFERRED_SIZE, 132, GroupLayout.PREFERRED_SIZE)
        								.add(0, 0, Short.MAX_VALUE)))
        				.addContainerGap())
        );
        // Vertically, the label and the field are aligned on their baseline. Next comes the table
        // at a fixed 331 px, then an 18-pixel gap, then the button, and leftover height falls to
        // the bottom.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
        		.add(layout.createSequentialGroup()
        				.addContainerGap()
        				.add(layout.createParallelGroup(GroupLayout.BASELINE)
        						.add(lblDependente)
        						.add(edtNit, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        				.addPreferredGap(LayoutStyle.UNRELATED)
        				.add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 331, GroupLayout.PREFERRED_SIZE)
        				.add(18, 18, 18)
        				.add(btnImportar)
        				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        btnImportar.getAccessibleContext().setAccessibleName("Importar");
        edtNit.getAccessibleContext().setAccessibleName("NIT/PIS/PASEP");
    }

    private void btnImportarActionPerformed(ActionEvent evt) {
        // Commit any pending cell edit so the import and the refresh below work on the typed
        // value.
        if (this.tableRendPF1.getCellEditor() != null) {
            this.tableRendPF1.getCellEditor().stopCellEditing();
        }
        // This passes null where the dependents' tab passes its item. The refresh then makes the
        // table re-read the holder's rendimentos.
        new ImportarCarneLeaoAction(null).actionPerformed(evt);
        ((IRPFTableModelAb)this.tableRendPF1.getModel()).refresh();
    }

    @Override
    public JComponent getDefaultFocus() {
        return edtNit;
    }

	@Override
    public void pararEdicao() {
		if (this.tableRendPF1.getCellEditor() != null) {
			this.tableRendPF1.getCellEditor().stopCellEditing();
		}
	}

    public void refreshGrid() {
        ((IRPFTableModelAb) this.tableRendPF1.getModel()).refresh();
        this.tableRendPF1.validate();
        // Selecting tab 0 and then tab 1 fires change events and ends on the second tab. This is
        // skipped when the panel has no tabbed pane.
        if (this.getTabbedPane() != null) {
        this.getTabbedPane().setSelectedIndex(0);
        this.getTabbedPane().setSelectedIndex(1);
        }
    }

	@Override
	public String getNomeAba() {
		return NOME_ABA;
	}

	@Override
	public PainelDemonstrativoIf getPainelPai() {
		return painelPai;
	}

    @Override
    public void preExibir() {
        // Each time the tab is about to be shown, the cursor moves to row 0, column 0.
        this.tableRendPF1.proximaCelula(0, 0);
    }

	@Override
    public boolean isPodeSair() {
		// An open edit is ended before the superclass decides whether the tab may be left, so that
		// decision sees the committed value.
		if(this.tableRendPF1.getCellEditor() != null){
			this.tableRendPF1.getCellEditor().stopCellEditing();
		}
		return super.isPodeSair();
	}

	/**
	 * This replaces only this class's own field. It does not touch the value handed to the
	 * superclass constructor.
	 */
	public void setPainelPai(PainelDemonstrativoIf painelPai) {
        this.painelPai = painelPai;
    }

}
