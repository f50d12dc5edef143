/*
 * Shows the sale value and the brokerage cost in reais for the sale of a movable asset, and writes
 * both straight into the AlienacaoBemMovel passed in by binding each JEditValor to one of its
 * values. The constructor builds the widgets, binds them to the model and then adds a focus
 * listener to the sale value field. Leaving that field asks the parent tab to rerun its
 * small-value check. The parent can call configurarCorretagem to show the brokerage cost, or to
 * hide it and clear it.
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
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;

public class PainelOperacaoBrasil extends JPanel {

    /**
     * Parent tab. Its small-value check runs each time the sale value field loses focus.
     */
    private PainelAbaOperacaoBemMovel painelPai;
    private AlienacaoBemMovel alienacaoBemMovel;
    private JEditValor edtCustoCorretagem;
    private JEditValor edtValorAlienacao;
    private JLabel jLabel10;
    private JLabel lblCustoCorretagem;

    /**
     * initComponents must run first, because associarInformacao and the listener setup both use
     * editor fields that it creates; in any other order they would meet null fields.
     */
    public PainelOperacaoBrasil(PainelAbaOperacaoBemMovel painelPai, AlienacaoBemMovel alienacaoBemMovel) {
        this.painelPai = painelPai;
        this.alienacaoBemMovel = alienacaoBemMovel;
        this.initComponents();
        associarInformacao();
        adicionarEventoFocusLostValorAlienacao();
    }

    private void associarInformacao() {
        edtValorAlienacao.setInformacao(alienacaoBemMovel.getValorAlienacao());
        edtCustoCorretagem.setInformacao(alienacaoBemMovel.getCustoCorretagem());
    }

    /**
     * The listener fires on every focus loss, even when the value did not change, so the parent's
     * check must give the same result when called again.
     */
    private void adicionarEventoFocusLostValorAlienacao() {
        ((JTextField) edtValorAlienacao.getComponenteFoco()).addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                painelPai.verificarExibirPerguntaBemPequenoValor();
            }
        });
    }

    /**
     * With false, the model's brokerage cost is cleared before the widgets are hidden, so a hidden
     * field keeps no stale amount. With true, the widgets are only shown again and the stored
     * value is left as it was.
     */
    public void configurarCorretagem(boolean ativar) {
        if (!ativar) {
            alienacaoBemMovel.getCustoCorretagem().clear();
        }
        lblCustoCorretagem.setVisible(ativar);
        edtCustoCorretagem.setVisible(ativar);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        jLabel10 = new JLabel();
        edtValorAlienacao = new JEditValor();
        lblCustoCorretagem = new JLabel();
        edtCustoCorretagem = new JEditValor();

        setBackground(new Color(255, 255, 255));

        // The red asterisk in the HTML label marks the field as required; the brokerage label uses
        // the same style.
        jLabel10.setText("<html>Valor de Alienação - (R$) <font color=red>*</font></html>");

        lblCustoCorretagem.setText("<html>Custo de Corretagem - (R$) <font color=red>*</font></html>");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // All four widgets share one left-aligned column, and the editors are fixed at 144 pixels
        // wide. The trailing container gap takes up any extra width, so the fields do not stretch.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(lblCustoCorretagem, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addComponent(edtCustoCorretagem, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
                .addComponent(edtValorAlienacao, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel10, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(-1, Short.MAX_VALUE))
        );
        // Top-to-bottom order is sale value label, sale value editor, a wider gap, then the
        // brokerage label and editor.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(jLabel10, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(edtValorAlienacao, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(lblCustoCorretagem, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(edtCustoCorretagem, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
        );

        edtValorAlienacao.getAccessibleContext().setAccessibleName("Valor de Alienação");
        edtValorAlienacao.getAccessibleContext().setAccessibleDescription("");

        edtCustoCorretagem.getAccessibleContext().setAccessibleName("Custo de Corretagem");
        edtCustoCorretagem.getAccessibleContext().setAccessibleDescription("");
    }
}
