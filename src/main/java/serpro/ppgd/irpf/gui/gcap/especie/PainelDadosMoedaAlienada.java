/*
 * A tabbed container for one MoedaAlienada with two tabs: identification (PainelAbaMoedaAlienada)
 * at index 0, and the operations list at index 1. The object is passed to the superclass as this
 * panel's data source, and the identification tab reads it back from there, so montarAbas runs
 * only after super. When the tab changes, the header and help id are updated; the back action goes
 * to the cash-currency navigation panel.
 */
package serpro.ppgd.irpf.gui.gcap.especie;

import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gcap.especie.MoedaAlienada;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.NavegacaoIf;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.util.GuiUtil;

public class PainelDadosMoedaAlienada extends PainelComAbasAb {

    private static final long serialVersionUID = 1L;

    private static final String TITULO = "Moedas em Espécie";

    private MoedaAlienada moedaAlienada = null;

    private PainelAbaMoedaAlienada painelMoedaAlienada = null;
    private PainelAbaListaOperacoesMoedasEspecie painelOperacoes = null;

    public PainelDadosMoedaAlienada(MoedaAlienada moedaAlienada) {
        // The identification tab gets its MoedaAlienada through this panel's getDataSource(), so
        // the object must be handed to super before montarAbas builds the tabs.
        super(moedaAlienada);

        this.moedaAlienada = moedaAlienada;

        montarAbas();
        configurarHelpID();
        // Opens on the identification tab.
        acionarAba(PainelAbaMoedaAlienada.NOME_ABA, true);
    }

    protected void montarAbas() {
        painelMoedaAlienada = new PainelAbaMoedaAlienada(this);
        getTabbedPane().addTab(PainelAbaMoedaAlienada.NOME_ABA, painelMoedaAlienada);

        painelOperacoes = new PainelAbaListaOperacoesMoedasEspecie(this, moedaAlienada);
        getTabbedPane().addTab("Operações", painelOperacoes);

        getTabbedPane().setMnemonicAt(0, KeyEvent.VK_I);
        getTabbedPane().setMnemonicAt(1, KeyEvent.VK_E);

    }

    @Override
    protected void tratarMudancaTabbedPane() {
        ControladorGui.alterarCabecalhoFicha(getTituloPainel());
        ControladorGui.alterarHelpId(getHelpIdAba(getTabbedPane().getSelectedIndex()));

        // Re-registers the help id for the tab now selected, after the header and help id have
        // been updated.
        configurarHelpID();
    }

    protected String[] definirNomeAbas() {
        return new String[] { TITULO };
    }

    @Override
    protected void configObservadores() {

    }

    @Override
    public String getTituloPainel() {
        return TITULO;
    }

    @Override
    public String getHelpID() {
        return PainelAbaMoedaAlienada.HELP_ID;
    }

    private void configurarHelpID() {
        // Only indices 0 and 1 are handled; any other index, including -1 when no tab is selected,
        // leaves the help id as it was.
        switch(getTabbedPane().getSelectedIndex()) {
            case 0: {
                PlataformaPPGD.getPlataforma().setHelpID(this, PainelAbaMoedaAlienada.HELP_ID);
                break;
            }
            case 1: {
                PlataformaPPGD.getPlataforma().setHelpID(this, "Índice");
                break;
            }
        }
    }

    /**
     * Returns an empty string for any index other than 0 or 1. The two handled tabs currently map
     * to the same value, since PainelAbaMoedaAlienada.HELP_ID is also "Índice".
     */
    private String getHelpIdAba(int indiceAba) {
        switch(indiceAba) {
            case 0: {
                return PainelAbaMoedaAlienada.HELP_ID;
            }
            case 1: {
                return "Índice";
            }
        }
        return "";
    }

    @Override
    public boolean isTelaComVoltar() {
        return true;
    }

    @Override
    public void executaVoltar() {
        // Goes back to a fixed navigation entry, not to the panel that opened this one.
        ControladorGui.acionarPainel(NavegacaoIf.PAINEL_GCME_ESPECIE);
    }

    @Override
    public boolean isTelaComSubtitulo()  {
        return true;
    }
    
    @Override
    public String getSubtitulo()  {
        return moedaAlienada.getMoeda().getConteudoAtual(1);
    }
    
    @Override
    public ImageIcon getImagemTitulo() {
        return GuiUtil.getImage("/icones/png40px/ME_especie.png");
    }	
}
