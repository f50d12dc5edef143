/*
 * The Alimentandos list page, filled through the PainelListaDetalheAb hooks. It builds a table
 * model over the open declaration's Alimentandos collection and a TableLista with accessible
 * headers, sort columns and widths. An item is opened as a new PainelAlimentandoDetalhe handed to
 * ControladorGui.
 */
package serpro.ppgd.irpf.gui.alimentandos;

import javax.swing.ImageIcon;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.alimentandos.Alimentando;
import serpro.ppgd.irpf.alimentandos.Alimentandos;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelListaDetalheAb;
import serpro.ppgd.irpf.gui.TableLista;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.gui.util.GuiUtil;

/**
 * Ficha Alimentandos: a lista dos alimentandos da declaração; Novo e Abrir levam ao detalhe de um
 * alimentando (PainelAlimentandoDetalhe), que volta a esta lista.
 */
public class PainelAlimentandosLista extends PainelListaDetalheAb<Alimentando> {

	private static final long serialVersionUID = 1L;

	private static final String HELP_ID = "Fichas da Declaração/Alimentandos";

	public PainelAlimentandosLista() {
		super();
	}

	/**
	 * A coleção de alimentandos da declaração aberta: o campo da declaração do tipo Alimentandos.
	 */
	static Alimentandos getAlimentandosDeclaracao() {
		// Scans the open declaration's children and returns the first that is an Alimentandos. If
		// none is found it throws IllegalStateException, which makes getTableModel fail as well.
		for (Object filho : IRPFFacade.getInstancia().getDeclaracao().getFilhos()) {
			if (filho instanceof Alimentandos) {
				return (Alimentandos) filho;
			}
		}
		throw new IllegalStateException("A declaração não tem a ficha Alimentandos.");
	}

	@Override
	protected TableListaModel getTableModel() {
		// Each call builds a fresh model from the declaration open at that moment.
		return new TableModelAlimentandos(getAlimentandosDeclaracao());
	}

	@Override
	protected TableLista instanciarTabela(TableListaModel model, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
		TableLista tabela = new TableLista(model, colunaOrdenacao, colunasOrdenaveis);
		// There is one accessible name per model column (0 to 3), matching the four columns of
		// TableModelAlimentandos.
		tabela.accessibleColumnHeader = new String[] { "Item", "Nome", "Data de Nascimento", "CPF" };
		return tabela;
	}

	@Override
	protected int getColunaOrdenacao() {
		// The list starts sorted by column 1, the name.
		return 1;
	}

	@Override
	protected Integer[] getColunasOrdenaveis() {
		// All four columns, from the item to the CPF, can be sorted.
		return new Integer[] { 0, 1, 2, 3 };
	}

	@Override
	protected void configurarTamanhoColunas() {
		// Widths are in column order: item 50, name 360, birth date 130, CPF 130.
		getTabela().setLargurasColunas(50, 360, 130, 130);
	}

	@Override
	protected String getClassePainelNavegacao() {
		return PainelAlimentandoDetalhe.class.getName();
	}

	@Override
	protected String getButtonHelpID() {
		return HELP_ID;
	}

	@Override
	public String[] getParametrosMensagemExclusao() {
		return new String[] { "alimentando(s)" };
	}

	@Override
	protected void abrirDetalhe(Alimentando alimentando) {
		// A new detail panel is built on every opening, bound to the chosen alimentando.
		ControladorGui.acionarPainel(new PainelAlimentandoDetalhe(alimentando));
	}

	@Override
	public String getTituloPainel() {
		return Alimentandos.FICHA;
	}

	@Override
	public ImageIcon getImagemTitulo() {
		return GuiUtil.getImage("/icones/png40px/DE_alimentandos.png");
	}
}
