/*
 * Shows the Brasil tab of the livestock movement form: a TableMovimentacaoRebanho inside a scroll
 * pane, bound to the Brazil movimentação do rebanho object that IRPFFacade exposes for the open
 * rural activity. The constructor builds the components first and binds the data afterwards.
 */
package serpro.ppgd.irpf.gui.atividaderural;

import java.awt.Color;

import javax.swing.JScrollPane;

import org.jdesktop.layout.GroupLayout;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.PainelAbaAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;

/**
 * Este painel representa a aba Brasil do painel de
 * Movimentacao do Rebanho.
 */
public class PainelAbaMovimentacaoRebanhoBrasil extends PainelAbaAb {
    private static final long serialVersionUID = 1L;

    /** Nome da aba. **/
    public static final String NOME_ABA = "Brasil";

    private JScrollPane jScrollPane1;

    private TableMovimentacaoRebanho tableMovimentacoesRebanhoBrasil;

    /**
     * Construtor.
     *
     * @param painelPai
     */
    public PainelAbaMovimentacaoRebanhoBrasil(PainelDemonstrativoIf painelPai) {
        // The parent panel must be passed to PainelAbaAb before anything else runs.
        super(painelPai);
        PlataformaPPGD.getPlataforma().setHelpID(this, "Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Movimentação do Rebanho");
        initComponents();
        // Must follow initComponents, because the table is created there.
        tableMovimentacoesRebanhoBrasil.setObjetoNegocio(IRPFFacade.getInstancia().getAtividadeRural().getBrasil().getMovimentacaoRebanho());
    }


    /**
     * Construtor da tela.
     */
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        tableMovimentacoesRebanhoBrasil = new TableMovimentacaoRebanho();

        setBackground(new Color(212, 212, 212));

        // The table sits inside a scroll pane so that rows beyond the visible area can still be
        // reached.
        jScrollPane1.setViewportView(tableMovimentacoesRebanhoBrasil);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The scroll pane fills the width between the container gaps, starting from 591 pixels.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                        .addContainerGap()
                        .add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 591, Short.MAX_VALUE)
                        .addContainerGap())
        );
        // The height is fixed at 133 pixels, and the extra vertical space goes below the table.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                        .addContainerGap()
                        .add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

    }

    /**
     * Nome de identificação da aba.
     * @return String
     */
    public String getNomeAba() {
        // Identifies this tab among the tabs of its parent panel.
        return NOME_ABA;
    }

}
