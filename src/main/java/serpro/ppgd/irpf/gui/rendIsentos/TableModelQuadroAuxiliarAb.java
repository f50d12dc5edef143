package serpro.ppgd.irpf.gui.rendIsentos;

import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.rendIsentos.ItemQuadroAuxiliarAb;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;

/**
 * Tabela dos lançamentos de um quadro auxiliar de ficha de rendimentos: item, tipo de rendimento
 * (código e descrição), beneficiário, fonte pagadora e valor; uma linha por lançamento, na ordem da
 * coleção.
 */
public abstract class TableModelQuadroAuxiliarAb extends TableListaModel {

	private static final long serialVersionUID = 1L;

	/**
	 * Column 0 (the item number) comes from TableListaModel.
	 */
	public static final int COLUNA_TIPO = 1;
	public static final int COLUNA_BENEFICIARIO = 2;
	public static final int COLUNA_FONTE_PAGADORA = 3;
	public static final int COLUNA_VALOR = 4;

	protected TableModelQuadroAuxiliarAb(Colecao<? extends ItemQuadroAuxiliarAb> colecao) {
		super(colecao);
	}

	@SuppressWarnings("unchecked")
	public Colecao<? extends ItemQuadroAuxiliarAb> getColecao() {
		return (Colecao<? extends ItemQuadroAuxiliarAb>) getObjetoNegocio();
	}

	/** O lançamento da linha dada do modelo. */
	public ItemQuadroAuxiliarAb getItem(int linha) {
		return getColecao().itens().get(linha);
	}

	/**
	 * A linha do modelo em que o lançamento está (a sua posição na coleção, que pode diferir do
	 * número do item de uma pendência quando a tabela reúne mais de uma coleção), ou -1.
	 */
	public int obterPosicaoCorretaPendencia(ItemQuadroAuxiliarAb item) {
		for (int i = 0; i < getRowCount(); i++) {
			// Lookup is by identity, so an equal but distinct item is not found.
			if (getItem(i) == item) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getRowCount() {
		// With no collection bound, the table is empty.
		return getObjetoNegocio() == null ? 0 : getColecao().itens().size();
	}

	@Override
	public int getColumnCount() {
		// Must match the five accessible headers and widths set by the list tab.
		return 5;
	}

	@Override
	public String getColumnName(int coluna) {
		switch (coluna) {
		case COLUNA_TIPO:
			return "Tipo de Rendimento";
		case COLUNA_BENEFICIARIO:
			return "Beneficiário";
		case COLUNA_FONTE_PAGADORA:
			return "Fonte Pagadora";
		case COLUNA_VALOR:
			return "Valor";
		default:
			return super.getColumnName(coluna);
		}
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Informacao getInformacaoAt(int linha, int coluna) {
		ItemQuadroAuxiliarAb item = getItem(linha);
		switch (coluna) {
		case COLUNA_TIPO:
			// An empty type is returned as the field itself. Otherwise the cell reads "code -
			// description".
			return item.getTipoRendimento().isVazio() ? item.getTipoRendimento()
					: new Alfa(item.getTipoRendimento().naoFormatado() + " - " + item.getTipoRendimento().getDescricaoDefault());
		case COLUNA_BENEFICIARIO:
			// A dependent beneficiary is shown by their formatted CPF.
			if (item.isBeneficiarioDependente()) {
				return new Alfa("Dependente " + item.getCpfBeneficiario().formatado());
			}
			// An empty beneficiary type is shown as the empty field; any other non-dependent type
			// is shown as "Titular".
			return item.getTipoBeneficiario().isVazio() ? item.getTipoBeneficiario() : new Alfa("Titular");
		case COLUNA_FONTE_PAGADORA:
			return item.getNomeFontePagadora();
		case COLUNA_VALOR:
			return item.getValor();
		default:
			return super.getInformacaoAt(linha, coluna);
		}
	}
}
