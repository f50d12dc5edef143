package serpro.ppgd.irpf.gui.bens;

import javax.swing.ImageIcon;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.bens.Bem;
import serpro.ppgd.irpf.bens.Bens;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelListaDetalheAb;
import serpro.ppgd.irpf.gui.TableLista;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.gui.util.GuiUtil;

/**
 * Ficha Bens e Direitos: a lista dos bens da declaração; Novo e Abrir levam ao detalhe de um bem
 * (PainelBemDetalhe), que volta a esta lista.
 */
public class PainelBensLista extends PainelListaDetalheAb<Bem> {

	private static final long serialVersionUID = 1L;

	public static final String TITULO = "Bens e Direitos";

	private static final String HELP_ID = "Fichas da Declaração/Bens e Direitos";

	public PainelBensLista() {
		super();
	}

	@Override
	protected TableListaModel getTableModel() {
		return new TableModelBens(IRPFFacade.getInstancia().getBens());
	}

	@Override
	protected TableLista instanciarTabela(TableListaModel model, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
		TableLista tabela = new TableLista(model, colunaOrdenacao, colunasOrdenaveis);
		tabela.accessibleColumnHeader = new String[] { "Item", "Código", "Discriminação",
				"Situação em 31/12 do Ano Anterior", "Situação em 31/12 do Ano-Calendário" };
		return tabela;
	}

	@Override
	protected int getColunaOrdenacao() {
		return 0;
	}

	@Override
	protected Integer[] getColunasOrdenaveis() {
		return new Integer[] { 0, 1 };
	}

	@Override
	protected void configurarTamanhoColunas() {
		getTabela().setLargurasColunas(50, 60, 360, 140, 140);
	}

	@Override
	protected String getClassePainelNavegacao() {
		return PainelBemDetalhe.class.getName();
	}

	@Override
	protected String getButtonHelpID() {
		return HELP_ID;
	}

	@Override
	public String[] getParametrosMensagemExclusao() {
		return new String[] { "bem(ns)" };
	}

	@Override
	protected void abrirDetalhe(Bem bem) {
		ControladorGui.acionarPainel(new PainelBemDetalhe(bem));
	}

	@Override
	public String getTituloPainel() {
		return TITULO;
	}

	@Override
	public ImageIcon getImagemTitulo() {
		return GuiUtil.getImage("/icones/png40px/DE_bens.png");
	}
}
