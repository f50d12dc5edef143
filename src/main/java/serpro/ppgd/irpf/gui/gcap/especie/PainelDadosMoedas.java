/*
 * Shows the foreign-currency-in-cash capital-gains data as a tabbed panel with three tabs: the
 * list of alienated currencies, the totals and the consolidation. Each tab panel is built with
 * this panel as its parent. The no-argument constructor takes the cash collection from the current
 * declaration's GCAP data held by the IRPF facade; the other constructor receives the collection
 * directly and hands it to the base tabbed panel. The tabs are built first, then the help ID is
 * set from the selected tab, and then the first tab is activated by its title; each tab change
 * refreshes the header and the help ID.
 */
package serpro.ppgd.irpf.gui.gcap.especie;

import javax.swing.ImageIcon;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gcap.especie.ColecaoMoedaAlienada;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.util.GuiUtil;

@SuppressWarnings("serial")
public class PainelDadosMoedas extends PainelComAbasAb {

	//=========================================================
	//                          Atributos
	//=========================================================
	private static final long serialVersionUID = 1L;
	/**
	 * The leading space is part of the title text passed to the GUI header on each tab change.
	 */
	private static final String TITULO = " Moedas em Espécie";
	private PainelAbaListaMoedasEspecie painelListaMoedasEspecie = null;
	private PainelAbaListaTotalizacoesEspecie painelAbaListaTotalizacaoEspecie = null;
	private PainelAbaListaConsolidacoesEspecie painelAbaListaConsolidacoesEspecie = null;

	//=========================================================
	//                    Construtores
	//=========================================================
	public PainelDadosMoedas() {
		this(IRPFFacade.getInstancia().getDeclaracao().getGCAP().getEspecie());
	}

	public PainelDadosMoedas(ColecaoMoedaAlienada moedas) {
        super(moedas);
        // Order matters: configurarHelpID reads the selected tab index and acionarAba finds a tab
        // by its title, so both need the tabs added here first.
        montarAbas();
        configurarHelpID();

        acionarAba("Moedas Alienadas", true);
    }

	//=========================================================
	//              Métodos Protegidos Sobrescritos
	//=========================================================
	protected void montarAbas() {
        painelListaMoedasEspecie = new PainelAbaListaMoedasEspecie(this);
        getTabbedPane().addTab("Moedas Alienadas", painelListaMoedasEspecie);

        painelAbaListaTotalizacaoEspecie = new PainelAbaListaTotalizacoesEspecie(this);
        getTabbedPane().addTab("Totalização", painelAbaListaTotalizacaoEspecie);

        painelAbaListaConsolidacoesEspecie = new PainelAbaListaConsolidacoesEspecie(this);
        getTabbedPane().addTab("Consolidação", painelAbaListaConsolidacoesEspecie);
	}

	protected void tratarMudancaTabbedPane() {
        ControladorGui.alterarCabecalhoFicha(getTituloPainel());
        ControladorGui.alterarHelpId(getHelpIdAba(getTabbedPane().getSelectedIndex()));
        configurarHelpID();
    }

	/**
	 * These titles must match the ones given to addTab and to acionarAba.
	 */
	protected String[] definirNomeAbas() {
		return new String[]{"Moedas Alienadas", "Totalização", "Consolidação"};
	}

	protected void configObservadores() {
		// não possui observadores
	}

	public String getTituloPainel() {
		return TITULO;
	}

	public String getHelpID() {
        return "Demonstrativo de Ganhos de Capital (GCAP 2022)";
    }

	/**
	 * All three tab indexes set the same help text; any other index, such as -1 when no tab is
	 * selected, sets nothing.
	 */
	private void configurarHelpID() {
		switch (getTabbedPane().getSelectedIndex()) {
		case 0:
		    PlataformaPPGD.getPlataforma().setHelpID(this, "Demonstrativo de Ganhos de Capital (GCAP 2022)");
		    break;

		case 1:
		    PlataformaPPGD.getPlataforma().setHelpID(this, "Demonstrativo de Ganhos de Capital (GCAP 2022)");
		    break;

		case 2:
		    PlataformaPPGD.getPlataforma().setHelpID(this, "Demonstrativo de Ganhos de Capital (GCAP 2022)");
		    break;
		}
	}

	/**
	 * Returns an empty string for any index outside 0 to 2.
	 */
	private String getHelpIdAba(int indiceAba) {
		String retorno = "";
		switch (indiceAba) {
			case 0:
			    retorno = "Demonstrativo de Ganhos de Capital (GCAP 2022)";
			    break;

			case 1:
			    retorno = "Demonstrativo de Ganhos de Capital (GCAP 2022)";
			    break;

			case 2:
			    retorno = "Demonstrativo de Ganhos de Capital (GCAP 2022)";
			    break;
		}
		return retorno;
	}

    public ImageIcon getImagemTitulo() {
        return GuiUtil.getImage("/icones/png40px/ME_especie.png");
    }

}
