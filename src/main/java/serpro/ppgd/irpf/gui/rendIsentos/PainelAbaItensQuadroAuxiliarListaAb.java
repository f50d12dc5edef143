package serpro.ppgd.irpf.gui.rendIsentos;

import javax.swing.ImageIcon;

import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelAbaIf;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelListaDetalheAb;
import serpro.ppgd.irpf.gui.TableLista;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.rendIsentos.ItemQuadroAuxiliarAb;
import serpro.ppgd.negocio.Colecao;

/**
 * Aba de lista dos lançamentos de uma ficha de rendimentos com quadro auxiliar: Novo acrescenta um
 * lançamento e Abrir abre o selecionado, no detalhe (PainelItemQuadroAuxiliarDetalhe), que volta ao
 * painel da ficha.
 *
 * @param <T> o tipo dos lançamentos
 */
public abstract class PainelAbaItensQuadroAuxiliarListaAb<T extends ItemQuadroAuxiliarAb> extends PainelListaDetalheAb<T>
		implements PainelAbaIf {

	private static final long serialVersionUID = 1L;

	private PainelDemonstrativoIf painelPai;

	protected PainelAbaItensQuadroAuxiliarListaAb(PainelDemonstrativoIf painelPai) {
		// The list is built inside super(), before painelPai is set. Overrides called during
		// construction must not rely on it.
		super();
		this.painelPai = painelPai;
	}

	/** A coleção dos lançamentos (chamado durante a construção da lista). */
	protected abstract Colecao<T> getColecaoItens();

	/** O nome completo da classe do painel da ficha, ao qual o detalhe volta. */
	protected abstract String getClassePainelFicha();

	@Override
	protected TableLista instanciarTabela(TableListaModel model, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
		TableLista tabela = new TableLista(model, colunaOrdenacao, colunasOrdenaveis);
		// One accessible name per column, in model order; keep this in step with the five columns
		// of the model.
		tabela.accessibleColumnHeader = new String[] { "Item", "Tipo de Rendimento", "Beneficiário", "Fonte Pagadora",
				"Valor" };
		return tabela;
	}

	@Override
	protected int getColunaOrdenacao() {
		return 0;
	}

	@Override
	protected Integer[] getColunasOrdenaveis() {
		// Column 4 (Valor) is left out, so the list cannot be sorted by value.
		return new Integer[] { 0, 1, 2, 3 };
	}

	@Override
	protected void configurarTamanhoColunas() {
		// Widths follow the five model columns in order.
		getTabela().setLargurasColunas(45, 300, 150, 220, 110);
	}

	@Override
	protected String getClassePainelNavegacao() {
		return PainelItemQuadroAuxiliarDetalhe.class.getName();
	}

	@Override
	public String[] getParametrosMensagemExclusao() {
		return new String[] { "rendimento(s)" };
	}

	@Override
	protected void abrirDetalhe(T item) {
		// The detail gets the form panel's class name so that Voltar can return to it.
		ControladorGui.acionarPainel(
				new PainelItemQuadroAuxiliarDetalhe(item, getTituloPainel(), getImagemTitulo(), getClassePainelFicha(), getHelpID()));
	}

	@Override
	public PainelDemonstrativoIf getPainelPai() {
		return painelPai;
	}

	@Override
	public void aposCriarAbas() {
		// A lista é montada no construtor; nada a fazer depois das abas.
	}

	@Override
	public ImageIcon getImagemTitulo() {
		// This is also reached during construction, while painelPai is still null.
		return painelPai != null ? painelPai.getImagemTitulo() : null;
	}
}
