/*
 * Serves as the calculation tab for the sale of a movable asset. It hosts a flip container with
 * four slots and shows the one sub-panel that matches the sale: asset acquired in Brazil or
 * abroad, and paid in cash or in installments. The sale record comes from the parent tabbed panel.
 * The constructor selects the first sub-panel, and atualizaSubPainelCalculoImposto can be called
 * again to switch when those attributes change.
 */
package serpro.ppgd.irpf.gui.gcap.bensmoveis.calculo;

import javax.swing.GroupLayout;
import javax.swing.JComponent;

import serpro.ppgd.gui.xbeans.JFlipComponentes;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;
import serpro.ppgd.irpf.gui.PainelAbaIf;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.util.DataUtil;

/**
 * Painel para o calculo do imposto para as aliênacoes de bens móveis.
 * 
 */
public class PainelAbaCalculoImpostoBemMovel extends PainelDemonstrativoAb implements PainelAbaIf {

    private static final long serialVersionUID = 1L;

    public static final String TITULO = "Cálculo do Imposto";

    public static final String NOME_ABA = "Cálculo do Imposto";

    public static final String HELP_ID = "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Móvel/Identificação";

    private AlienacaoBemMovel alienacao;

    private PainelDemonstrativoIf painelPai;

    private PainelCalculoImpostoAVistaBrasil painelCalculoImpostoAVistaBrasil = null;

    private PainelCalculoImpostoAVistaExterior painelCalculoImpostoAVistaExterior = null;

    private PainelCalculoImpostoAPrazoBrasil painelCalculoImpostoAPrazoBrasil = null;

    private PainelCalculoImpostoAPrazoExterior painelCalculoImpostoAPrazoExterior = null;

    private JFlipComponentes flpApuracao;

    public PainelAbaCalculoImpostoBemMovel(PainelDemonstrativoIf painelPai) {
        this.painelPai = painelPai;
        // The parent must be a PainelComAbasAb whose data source is an AlienacaoBemMovel; any
        // other parent or data source fails here with a ClassCastException.
        this.alienacao = (AlienacaoBemMovel) ((PainelComAbasAb) this.painelPai).getDataSource();

        PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
        // Must run before atualizaSubPainelCalculoImposto, because that method uses flpApuracao,
        // which is only created here.
        initComponents();

        atualizaSubPainelCalculoImposto();
    }

    /**
     * Tests the four cases in order and maps them to slots A to D. If no case matches, for example
     * a sale that is neither cash nor installment, nothing changes and the last shown slot stays
     * visible.
     */
    public void atualizaSubPainelCalculoImposto() {
        if (alienacao.getBemMovel().isAdquiridoNoBrasil() && alienacao.isAlienacaoAVista()) {
            // Each sub-panel is built on first need and then reused, so switching away and back
            // keeps the same instance in its slot.
            if (painelCalculoImpostoAVistaBrasil == null){
                painelCalculoImpostoAVistaBrasil = new PainelCalculoImpostoAVistaBrasil(alienacao);
                flpApuracao.setComponenteA(painelCalculoImpostoAVistaBrasil);
            }
            flpApuracao.exibeComponenteA();
            painelCalculoImpostoAVistaBrasil.exibirTextoIsencao();
        }
        else if (alienacao.getBemMovel().isAdquiridoNoBrasil() && alienacao.isAlienacaoAPrazo()) {
            if (painelCalculoImpostoAPrazoBrasil == null){
                // Installment panels receive the parent panel, while cash panels receive only the
                // sale record.
                painelCalculoImpostoAPrazoBrasil = new PainelCalculoImpostoAPrazoBrasil(painelPai);
                flpApuracao.setComponenteB(painelCalculoImpostoAPrazoBrasil);
            }
            flpApuracao.exibeComponenteB();
            painelCalculoImpostoAPrazoBrasil.exibirTextoIsencao();
            
            // The panel for earlier sales is shown only when the year of the sale date comes
            // before the GCAP exercise year; otherwise it is hidden, so a stale state is cleared.
            if (DataUtil.isAnoDataAnteriorAoAnoExercicioGCAP(alienacao.getDataAlienacao())) {
                painelCalculoImpostoAPrazoBrasil.definirVisibilidadePainelAlienacaoAnterior(true);
            }
            else {
                painelCalculoImpostoAPrazoBrasil.definirVisibilidadePainelAlienacaoAnterior(false);
            }
        }
        else if (alienacao.getBemMovel().isAdquiridoNoExterior() && alienacao.isAlienacaoAVista()) {
            if(painelCalculoImpostoAVistaExterior == null){
                painelCalculoImpostoAVistaExterior = new PainelCalculoImpostoAVistaExterior(alienacao);
                flpApuracao.setComponenteC(painelCalculoImpostoAVistaExterior);
            }
            flpApuracao.exibeComponenteC();
            painelCalculoImpostoAVistaExterior.exibirTextoIsencao();
        }
        else if (alienacao.getBemMovel().isAdquiridoNoExterior() && alienacao.isAlienacaoAPrazo()) {
            if (painelCalculoImpostoAPrazoExterior == null){
                painelCalculoImpostoAPrazoExterior = new PainelCalculoImpostoAPrazoExterior(painelPai);
                flpApuracao.setComponenteD(painelCalculoImpostoAPrazoExterior);
            }
            flpApuracao.exibeComponenteD();
            painelCalculoImpostoAPrazoExterior.exibirTextoIsencao();
            // The foreign installment panel also gets its own nested sub-panel refreshed on every
            // call.
            painelCalculoImpostoAPrazoExterior.atualizaSubPainelCalculoImposto();
        }
    }

    private void initComponents() {
        flpApuracao = new JFlipComponentes();

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // A minimum of -1 is GroupLayout's default size, 514 is the preferred width and
        // Short.MAX_VALUE lets the container stretch with the tab; the vertical group does the
        // same with 427.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(flpApuracao, -1, 514, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(flpApuracao, -1, 427, Short.MAX_VALUE));
    }

    /*
     * @see PainelAbaIf#getDefaultFocus()
     */
    public JComponent getDefaultFocus() {
        // No component gets focus by default when the tab opens.
        return null;
    }

    /**
     * Nothing needs to happen after the tabs are created.
     */
    public void aposCriarAbas() {
        
    }

    /*
     * @see PainelAbaIf#getNomeAba()
     */
    public String getNomeAba() {
        return NOME_ABA;
    }

    public PainelDemonstrativoIf getPainelPai() {
        return painelPai;
    }

}
