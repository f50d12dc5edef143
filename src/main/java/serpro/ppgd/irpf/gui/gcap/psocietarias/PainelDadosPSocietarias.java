/*
 * Shows one alienation of a participação societária as a seven-tab editor. The constructor stores
 * the alienation, builds the tabs, picks the Identificação tab, may show a warning about amounts
 * received in earlier years, and then enables or disables the Adquirentes tab from the
 * alienation's data. Each tab panel receives this panel as its parent. On every tab change the
 * header and help topic are refreshed by tab index, and the tax calculation tab refreshes its
 * sub-panel when it is chosen. Back returns to the participações societárias list, and the
 * subtitle is the participação's unformatted name.
 */
package serpro.ppgd.irpf.gui.gcap.psocietarias;

import java.awt.event.KeyEvent;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoParticipacaoSocietaria;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.NavegacaoIf;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.gcap.psocietarias.adquirente.PainelAbaListaAdquirentePSocietaria;
import serpro.ppgd.irpf.gui.gcap.psocietarias.apuracao.PainelAbaApuracaoPsocietaria;
import serpro.ppgd.irpf.gui.gcap.psocietarias.aquisicao.PainelAbaListaApuracaoCustoAquisicao;
import serpro.ppgd.irpf.gui.gcap.psocietarias.calculo.PainelAbaCalculoImpostoPSocietaria;
import serpro.ppgd.irpf.gui.gcap.psocietarias.consolidacao.PainelAbaConsolidacaoParticipacaoSocietaria;
import serpro.ppgd.irpf.gui.gcap.psocietarias.identificacao.PainelAbaIdentificacaoParticipacaoSocietaria;
import serpro.ppgd.irpf.gui.gcap.psocietarias.operacao.PainelAbaOperacaoParticipacaoSocietaria;
import serpro.ppgd.irpf.gui.util.GuiUtil;

public class PainelDadosPSocietarias extends PainelComAbasAb {

    private static final String TITULO = "Visualizar Participação Societária";
    private static final long serialVersionUID = 1L;

    private PainelAbaIdentificacaoParticipacaoSocietaria painelAbaIdentificacao;
    private PainelAbaListaAdquirentePSocietaria painelAbaAdquirente;
    private PainelAbaOperacaoParticipacaoSocietaria painelAbaOperacao;
    private PainelAbaListaApuracaoCustoAquisicao painelAbaApuracaoCustoAquisicao;
    private PainelAbaApuracaoPsocietaria painelAbaApuracaoGanho;
    private PainelAbaCalculoImpostoPSocietaria painelAbaCalculoImposto;
    private PainelAbaConsolidacaoParticipacaoSocietaria painelAbaConsolidacao;
    /**
     * The alienation being viewed; the tax-tab and Adquirentes-tab enabling rules, the warning and
     * the subtitle all read from it.
     */
    private AlienacaoParticipacaoSocietaria alienacaoParticipacaoSocietaria;

    public PainelDadosPSocietarias(AlienacaoParticipacaoSocietaria alienacaoParticipacaoSocietaria) {
        super(alienacaoParticipacaoSocietaria);
        // Must be assigned before montarAbas runs, because montarAbas reads this field to decide
        // whether the tax calculation tab starts disabled.
        this.alienacaoParticipacaoSocietaria = alienacaoParticipacaoSocietaria;

        montarAbas();
        configurarHelpID();
        acionarAba("Identificação", true);
        this.exibirMensagemValorecebidoAnoAnterior();
        // Runs after montarAbas has added the tabs, so that setEnabledAbaPorNome can find the
        // Adquirentes tab by its label.
        tratarHabilitacaoAbaAdquirentes();
    }

    /**
     * Enables the Adquirentes tab only when the alienation reports that an acquirer is required,
     * and disables it otherwise. It is public and repeats the same check each time it is called.
     */
    public void tratarHabilitacaoAbaAdquirentes(){
        PainelAbaListaAdquirentePSocietaria painelAbaAdquirente = this.painelAbaAdquirente;
        this.setEnabledAbaPorNome("Adquirentes", alienacaoParticipacaoSocietaria.isAdquirenteRequerido());
    }

    @Override
    protected void montarAbas() {
        painelAbaIdentificacao = new PainelAbaIdentificacaoParticipacaoSocietaria(this);
        painelAbaAdquirente = new PainelAbaListaAdquirentePSocietaria(this);
        painelAbaApuracaoCustoAquisicao = new PainelAbaListaApuracaoCustoAquisicao(this);
        painelAbaApuracaoGanho = new PainelAbaApuracaoPsocietaria(this);
        painelAbaCalculoImposto = new PainelAbaCalculoImpostoPSocietaria(this);
        painelAbaOperacao = new PainelAbaOperacaoParticipacaoSocietaria(this);
        painelAbaConsolidacao = new PainelAbaConsolidacaoParticipacaoSocietaria(this);

        // The insertion order fixes the tab indices used throughout this class: 0 Identificação, 1
        // Adquirentes, 2 Apuração do Custo de Aquisição, 3 Operação, 4 Apuração, 5 Cálculo do
        // Imposto, 6 Consolidação.
        getTabbedPane().addTab("Identificação", painelAbaIdentificacao);
        getTabbedPane().addTab("Adquirentes", painelAbaAdquirente);
        getTabbedPane().addTab("Apuração do Custo de Aquisição", painelAbaApuracaoCustoAquisicao);
        getTabbedPane().addTab("Operação", painelAbaOperacao);
        getTabbedPane().addTab("Apuração", painelAbaApuracaoGanho);
        getTabbedPane().addTab("Cálculo do Imposto", painelAbaCalculoImposto);
        getTabbedPane().addTab("Consolidação", painelAbaConsolidacao);

        // desabilita a aba de cálculo do imposto se alienação a prazo, natureza ou data de alienação não estiverem preenchidas
        if (alienacaoParticipacaoSocietaria.getAlienacaoAPrazo().isVazio() ||
                alienacaoParticipacaoSocietaria.getNatureza().isVazio() ||
                alienacaoParticipacaoSocietaria.getDataAlienacao().isVazio())
            getTabbedPane().setEnabledAt(5, false);

        // Mnemonics follow the same indices, so tab 5 (Cálculo do Imposto) gets S and tab 6
        // (Consolidação) gets L. Reordering the addTab calls needs matching changes here, in the
        // tab-5 checks and in both help-topic methods.
        getTabbedPane().setMnemonicAt(0, KeyEvent.VK_I);
        getTabbedPane().setMnemonicAt(1, KeyEvent.VK_Q);
        getTabbedPane().setMnemonicAt(2, KeyEvent.VK_U);
        getTabbedPane().setMnemonicAt(3, KeyEvent.VK_E);
        getTabbedPane().setMnemonicAt(4, KeyEvent.VK_R);
        getTabbedPane().setMnemonicAt(5, KeyEvent.VK_S);
        getTabbedPane().setMnemonicAt(6, KeyEvent.VK_L);
    }

    @Override
    protected void tratarMudancaTabbedPane() {
        // Runs on each tab change. The header is reset to the panel title, and the help topic for
        // the newly selected index is passed to ControladorGui.
        ControladorGui.alterarCabecalhoFicha(getTituloPainel());
        ControladorGui.alterarHelpId(getHelpIdAba(getTabbedPane().getSelectedIndex()));
        // Index 5 is Cálculo do Imposto; its sub-panel is refreshed each time that tab is
        // selected, not only when it is built.
        if (getTabbedPane().getSelectedIndex() == 5)
            painelAbaCalculoImposto.atualizaSubPainelCalculoImposto();
        // Also registers the new tab's help topic with the platform for this panel.
        configurarHelpID();
    }

    @Override
    protected String[] definirNomeAbas() {
        // Returns the seven labels that montarAbas passes to addTab.
        return new String[] { "Identificação", "Operação", "Consolidação", "Adquirentes", "Apuração do Custo de Aquisição", "Apuração", "Cálculo do Imposto" };
    }

    /**
     * Shows the infoValorRecebidoAnosAnteriores warning only when the alienation asks for it. It
     * is called once, from the constructor.
     */
    private void exibirMensagemValorecebidoAnoAnterior() {
        if (alienacaoParticipacaoSocietaria.deveExibirMensagemValorecebidoAnoAnterior())
            GuiUtil.mostrarAviso("infoValorRecebidoAnosAnteriores");
    }

    @Override
    protected void configObservadores() {
        // não posui nenhum observador
    }

    @Override
    public String getTituloPainel() {
        return TITULO;
    }

    @Override
    public String getHelpID() {
        return "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Participação Societária";
    }

    /**
     * Registers with PlataformaPPGD the help topic for the selected tab. Indices 0 to 5 each have
     * their own topic, and every other index, including 6, falls through to the Consolidação
     * topic.
     */
    private void configurarHelpID() {
        if (getTabbedPane().getSelectedIndex() == 0) {
            PlataformaPPGD.getPlataforma().setHelpID(this,
                    "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Participação Societária");

        } else if (getTabbedPane().getSelectedIndex() == 1) {
            PlataformaPPGD.getPlataforma().setHelpID(this,
                    "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Participação Societária/Adquirentes");
        } else if (getTabbedPane().getSelectedIndex() == 2) {
            PlataformaPPGD.getPlataforma().setHelpID(this,
                    "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Participação Societária/Apuração do Custo de Aquisição");
        } else if (getTabbedPane().getSelectedIndex() == 3) {
            PlataformaPPGD.getPlataforma().setHelpID(this,
                    "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Participação Societária/Operação");
        } else if (getTabbedPane().getSelectedIndex() == 4) {
            PlataformaPPGD.getPlataforma().setHelpID(this,
                    "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Participação Societária/Apuração");
        } else if (getTabbedPane().getSelectedIndex() == 5) {
            PlataformaPPGD.getPlataforma().setHelpID(this,
                    "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Participação Societária/Cálculo do Imposto");
        } else {
            PlataformaPPGD.getPlataforma().setHelpID(this,
                    "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Participação Societária/Consolidação");
        }
    }

    /**
     * Maps a tab index to its help topic using the same paths as configurarHelpID. It returns an
     * empty string for any index outside 0 to 6, such as -1 when no tab is selected.
     */
    private String getHelpIdAba(int indiceAba) {
        if (indiceAba == 0) {
            return "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Participação Societária";
        } else if (indiceAba == 1) {
            return "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Participação Societária/Adquirentes";
        } else if (indiceAba == 2) {
            return "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Participação Societária/Apuração do Custo de Aquisição";
        } else if (indiceAba == 3) {
            return "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Participação Societária/Operação";
        } else if (indiceAba == 4) {
            return "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Participação Societária/Apuração";
        } else if (indiceAba == 5) {
            return "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Participação Societária/Cálculo do Imposto";
        } else if (indiceAba == 6) {
            return "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Participação Societária/Consolidação";
        } else {
            return "";
        }

    }

    @Override
    public boolean isTelaComVoltar() {
        return true;
    }

    @Override
    public void executaVoltar() {
        // Back always opens the participações societárias list panel.
        ControladorGui.acionarPainel(NavegacaoIf.PAINEL_GCAP_PARTICIPACOES_SOCIETARIAS);
    }

    @Override
    public boolean isTelaComSubtitulo() {
        return true;
    }

    @Override
    public String getSubtitulo() {
        // The subtitle is the name of the participação societária, without formatting.
        return alienacaoParticipacaoSocietaria.getParticipacaoSocietaria().getNome().naoFormatado();
    }

}
