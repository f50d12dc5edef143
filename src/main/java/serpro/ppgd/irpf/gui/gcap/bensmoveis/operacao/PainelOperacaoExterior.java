/*
 * Shows a sale of a movable asset abroad: the exchange rate on the sale date, the sale value and
 * the brokerage cost in foreign currency, and the matching amounts in reais. The constructor
 * builds the widgets and marks both reais values read-only on the model. It then binds every
 * editor to its model value and adds focus listeners that ask the parent tab to rerun its
 * small-value check. The parent decides visibility through two calls. configurarCorretagem shows
 * or hides, and may clear, the brokerage pair. exibirValoresReal shows or hides the reais widgets
 * depending on the asset's income-origin code and the sale's nature code.
 */
package serpro.ppgd.irpf.gui.gcap.bensmoveis.operacao;

import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBem;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;

public class PainelOperacaoExterior extends JPanel {

    /**
     * Parent tab. Its small-value check runs when either the foreign sale value or the exchange
     * rate loses focus.
     */
    private PainelAbaOperacaoBemMovel painelPai;
    private AlienacaoBemMovel alienacaoBemMovel;
    private JEditValor edtCotacaoDolar;
    private JEditValor edtCustoCorretagemDolar;
    private JEditValor edtCustoCorretagemReal;
    private JEditValor edtValorAlienacaoDolar;
    private JEditValor edtValorAlienacaoReal;
    private JLabel jLabel4;
    private JLabel lblAlienacaoReal;
    private JLabel lblCotacaoDolar;
    private JLabel lblCustoCorretagemDolar;
    private JLabel lblCustoCorretagemReal;

    /**
     * initComponents must come before the other three calls, because they use editors that it
     * creates.
     */
    public PainelOperacaoExterior(PainelAbaOperacaoBemMovel painelPai, AlienacaoBemMovel alienacaoBemMovel) {
        this.painelPai = painelPai;
        this.alienacaoBemMovel = alienacaoBemMovel;
        this.initComponents();
        setarReadOnly();
        associarInformacao();
        adicionarEventoFocusLostValorAlienacao();
    }

    /**
     * With false, both the foreign-currency and the reais brokerage values are cleared in the
     * model. The foreign pair always follows the flag. The reais pair is changed only when the
     * income-origin code is "1"; for any other code its visibility stays as it was. For example,
     * when the code is "2" and the flag is false, the reais brokerage is cleared but not hidden by
     * this method.
     */
    public void configurarCorretagem(boolean ativar) {
        if (!ativar) {
            alienacaoBemMovel.getValorCorretagemDolar().clear();
            alienacaoBemMovel.getValorCorretagemReal().clear();
        }
        lblCustoCorretagemDolar.setVisible(ativar);
        edtCustoCorretagemDolar.setVisible(ativar);
        // Putting the literal first means a null unformatted code gives false here instead of a
        // NullPointerException.
        if ("1".equals(alienacaoBemMovel.obterCodigoOrigemRendimentos().naoFormatado())) {
            lblCustoCorretagemReal.setVisible(ativar);
            edtCustoCorretagemReal.setVisible(ativar);
        }
    }

    /**
     * The check is attached to both the sale value and the exchange rate, so changing either one
     * reruns it when the user leaves the field.
     */
    private void adicionarEventoFocusLostValorAlienacao() {
        edtValorAlienacaoDolar.getComponenteFoco().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                painelPai.verificarExibirPerguntaBemPequenoValor();
            }
        });

        edtCotacaoDolar.getComponenteFoco().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                painelPai.verificarExibirPerguntaBemPequenoValor();
            }
        });
    }

    private void associarInformacao() {
        edtCotacaoDolar.setInformacao(alienacaoBemMovel.getCotacaoDolarDataAlienacao());
        edtValorAlienacaoDolar.setInformacao(alienacaoBemMovel.getValorAlienacaoDolar());
        edtValorAlienacaoReal.setInformacao(alienacaoBemMovel.getValorAlienacaoReal());
        edtCustoCorretagemDolar.setInformacao(alienacaoBemMovel.getValorCorretagemDolar());
        edtCustoCorretagemReal.setInformacao(alienacaoBemMovel.getValorCorretagemReal());
    }

    /**
     * The read-only flag is set on the model values themselves, not on the editors, so it also
     * applies to any other editor bound to the same objects.
     */
    private void setarReadOnly() {
        alienacaoBemMovel.getValorAlienacaoReal().setReadOnly(true);
        alienacaoBemMovel.getValorCorretagemReal().setReadOnly(true);
    }

    /**
     * An origin code other than "1" hides all four reais widgets. With "1", the reais sale value
     * pair is always shown. The reais brokerage pair is shown only when the nature is neither of
     * the two financial-application codes. For either of those natures this branch leaves the
     * brokerage pair as it already was, so it is not forced hidden.
     */
    public void exibirValoresReal() {
        if (!alienacaoBemMovel.getBemMovel().getAquisicao().getOrigemRendimentos().naoFormatado().equals("1")) {
            edtValorAlienacaoReal.setVisible(false);
            edtCustoCorretagemReal.setVisible(false);
            lblAlienacaoReal.setVisible(false);
            lblCustoCorretagemReal.setVisible(false);
        } else {
            edtValorAlienacaoReal.setVisible(true);
            lblAlienacaoReal.setVisible(true);
            // The nature constants are turned into strings with String.valueOf because they are
            // compared with the unformatted text of the nature field.
            if (!String.valueOf(AlienacaoBem.CODIGO_NATUREZA_CREDITO_JUROS_APLICACAO_FINANCEIRA).equals(alienacaoBemMovel.getNatureza().naoFormatado())
                    && !String.valueOf(AlienacaoBem.CODIGO_NATUREZA_LIQUID_OU_RESGATE_DE_APLIC_FINANCEIRA).equals(alienacaoBemMovel.getNatureza().naoFormatado())) {
                edtCustoCorretagemReal.setVisible(true);
                lblCustoCorretagemReal.setVisible(true);
            }
        }
    }

    /**
     * Gives callers the foreign-currency sale value's focus component, cast to JTextField, for
     * example so they can move focus to it.
     */
    public JTextField getCampoValor() {
        return (JTextField) edtValorAlienacaoDolar.getComponenteFoco();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        lblCotacaoDolar = new JLabel();
        jLabel4 = new JLabel();
        edtValorAlienacaoDolar = new JEditValor();
        lblCustoCorretagemDolar = new JLabel();
        edtCustoCorretagemDolar = new JEditValor();
        edtCustoCorretagemReal = new JEditValor();
        lblCustoCorretagemReal = new JLabel();
        edtValorAlienacaoReal = new JEditValor();
        lblAlienacaoReal = new JLabel();
        edtCotacaoDolar = new JEditValor();

        setBackground(new Color(255, 255, 255));

        lblCotacaoDolar.setText("<html>Cotação da Moeda Estrangeira na data de alienação <font color=red>*</font></html>");

        jLabel4.setText("<html>Valor de Alienação - (XX$) <font color=red>*</font></html>");

        lblCustoCorretagemDolar.setText("<html>Custo de Corretagem - (XX$) <font color=red>*</font></html>");

        lblCustoCorretagemReal.setText("<html>Custo de Corretagem - (R$) <font color=red>*</font></html>");

        lblAlienacaoReal.setText("<html>Valor de Alienação - (R$) <font color=red>*</font></html>");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Most widgets sit in a left column. The reais sale value pair is pushed 241 pixels right,
        // and the reais brokerage label 238 pixels, with its editor 3 pixels further in, so the
        // reais column sits beside the foreign-currency column. The exchange rate label and editor
        // share one row with 18 pixels between them.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addComponent(edtValorAlienacaoDolar, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
                .addGroup(layout.createSequentialGroup()
                .addGap(241, 241, 241)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(edtValorAlienacaoReal, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
                .addComponent(lblAlienacaoReal, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))
                .addComponent(lblCustoCorretagemDolar, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addComponent(edtCustoCorretagemDolar, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
                .addGroup(layout.createSequentialGroup()
                .addGap(238, 238, 238)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(lblCustoCorretagemReal, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGroup(layout.createSequentialGroup()
                .addGap(3, 3, 3)
                .addComponent(edtCustoCorretagemReal, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))))
                .addGroup(layout.createSequentialGroup()
                .addComponent(lblCotacaoDolar, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(edtCotacaoDolar, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
        );
        // The exchange rate row is aligned on its text baseline. The sale value labels share one
        // row and their editors the next, and the brokerage labels and editors follow the same
        // pattern. In the editor group, passing false keeps the group from being resized, so the
        // foreign sale value editor does not stretch vertically even though its maximum is
        // Short.MAX_VALUE.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(edtCotacaoDolar, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addComponent(lblCotacaoDolar, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(lblAlienacaoReal, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(edtValorAlienacaoDolar, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                .addComponent(edtValorAlienacaoReal, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(lblCustoCorretagemDolar, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addComponent(lblCustoCorretagemReal, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(edtCustoCorretagemReal, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addComponent(edtCustoCorretagemDolar, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))
        );

        edtValorAlienacaoDolar.getAccessibleContext().setAccessibleName("Valor de Alienação em Moeda Estrangeira");
        edtValorAlienacaoDolar.getAccessibleContext().setAccessibleDescription("");

        edtCustoCorretagemDolar.getAccessibleContext().setAccessibleName("Custo de Corretagem em Moeda Estrangeira");
        edtCustoCorretagemDolar.getAccessibleContext().setAccessibleDescription("");

        edtCustoCorretagemReal.getAccessibleContext().setAccessibleName("Custo de Corretagem em reais");
        edtCustoCorretagemReal.getAccessibleContext().setAccessibleDescription("");

        edtValorAlienacaoReal.getAccessibleContext().setAccessibleName("Valor de Alienação em reais");
        edtValorAlienacaoReal.getAccessibleContext().setAccessibleDescription("");

        edtCotacaoDolar.getAccessibleContext().setAccessibleName("Cotação da Moeda Estrangeira na data de alienação");
        edtCotacaoDolar.getAccessibleContext().setAccessibleDescription("");
    }
}
