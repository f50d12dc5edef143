package serpro.ppgd.irpf.gui;

/**
 * Os painéis a que se navega pelo nome: cada constante é o nome completo da classe do painel, que
 * o ControladorGui cria (pelo construtor sem argumentos) e guarda no PainelCacher.
 */
public interface NavegacaoIf {

	String PAINEL_BEM_VINDOS = "serpro.ppgd.irpf.gui.IRPFBemVindos";

	String PAINEL_REND_TRIB_RECEB_PF_EXT = "serpro.ppgd.irpf.gui.rendpf.PainelDadosEscrituracao";

	String PAINEL_GCAP_BENS_IMOVEIS = "serpro.ppgd.irpf.gui.gcap.bensimoveis.PainelListaBemImovel";

	String PAINEL_DASHBOARD = "serpro.ppgd.irpf.gui.dashboard.PainelDashboard";

	String PAINEL_NOVA_DECLARACAO = "serpro.ppgd.irpf.gui.dialogs.PainelCriarNovaDeclaracao";
}
