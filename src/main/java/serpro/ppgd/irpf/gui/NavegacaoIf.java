/*
 * Lists, as strings, the fully qualified class names of the panels reached by navigation.
 * JanelaPrincipalIRPF passes them to ControladorGui.acionarPainel and uses several of them as
 * FICHAS class names. Because they are plain strings, the compiler does not catch a renamed or
 * moved panel class, so the matching constant must be changed by hand.
 */
package serpro.ppgd.irpf.gui;

/**
 * Os painéis a que se navega pelo nome: cada constante é o nome completo da classe do painel, que
 * o ControladorGui cria (pelo construtor sem argumentos) e guarda no PainelCacher.
 */
public interface NavegacaoIf {

	/**
	 * Not a ficha: the Abrir item of the Declaração menu shows it and then selects its Em
	 * Preenchimento tab.
	 */
	String PAINEL_BEM_VINDOS = "serpro.ppgd.irpf.gui.IRPFBemVindos";

	String PAINEL_REND_TRIB_RECEB_PF_EXT = "serpro.ppgd.irpf.gui.rendpf.PainelDadosEscrituracao";

	String PAINEL_GCAP_BENS_IMOVEIS = "serpro.ppgd.irpf.gui.gcap.bensimoveis.PainelListaBemImovel";

	/**
	 * Not in FICHAS; it is reached through the Início menu item.
	 */
	String PAINEL_DASHBOARD = "serpro.ppgd.irpf.gui.dashboard.PainelDashboard";

	String PAINEL_NOVA_DECLARACAO = "serpro.ppgd.irpf.gui.dialogs.PainelCriarNovaDeclaracao";

	String PAINEL_RENDA_VARIAVEL_OP_COMUNS_DAY_TRADE = "serpro.ppgd.irpf.gui.rendavariavel.PainelDadosRendaVariavelOpComunsDayTrade";

	String PAINEL_RENDA_VARIAVEL_FUNDOS_INVEST = "serpro.ppgd.irpf.gui.rendavariavel.PainelDadosRendaVariavelFundosInvest";

	String PAINEL_AR_IDENTIFICACAO = "serpro.ppgd.irpf.gui.atividaderural.PainelIdentificacaoImovel";

	String PAINEL_AR_RECEITAS_DESPESAS = "serpro.ppgd.irpf.gui.atividaderural.PainelReceitasDespesas";

	String PAINEL_AR_APURACAO_RESULTADO = "serpro.ppgd.irpf.gui.atividaderural.PainelApuracaoResultado";

	String PAINEL_AR_MOVIMENTACAO_REBANHO = "serpro.ppgd.irpf.gui.atividaderural.PainelMovimentacaoRebanho";

	String PAINEL_AR_DIVIDAS = "serpro.ppgd.irpf.gui.atividaderural.PainelDividas";

	String PAINEL_GCAP_BENS_MOVEIS = "serpro.ppgd.irpf.gui.gcap.bensmoveis.PainelListaBemMovel";

	String PAINEL_GCAP_PARTICIPACOES_SOCIETARIAS = "serpro.ppgd.irpf.gui.gcap.psocietarias.PainelListaPSocietarias";

	String PAINEL_GCME_ESPECIE = "serpro.ppgd.irpf.gui.gcap.especie.PainelDadosMoedas";
}
