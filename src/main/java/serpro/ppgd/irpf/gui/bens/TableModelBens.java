package serpro.ppgd.irpf.gui.bens;

import serpro.ppgd.irpf.bens.Bem;
import serpro.ppgd.irpf.bens.Bens;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.negocio.Informacao;

/**
 * Tabela dos bens e direitos: item, código, discriminação e a situação em 31/12 dos dois anos.
 */
public class TableModelBens extends TableListaModel {

	private static final long serialVersionUID = 1L;

	public TableModelBens(Bens bens) {
		super(bens);
	}

	@Override
	public int getColumnCount() {
		return 5;
	}

	@Override
	public String getColumnName(int coluna) {
		switch (coluna) {
		case 1:
			return "Código";
		case 2:
			return "Discriminação";
		case 3:
			return "Situação em 31/12 do Ano Anterior";
		case 4:
			return "Situação em 31/12 do Ano-Calendário";
		default:
			return super.getColumnName(coluna);
		}
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Informacao getInformacaoAt(int linha, int coluna) {
		Bem bem = ((Bens) getObjetoNegocio()).itens().get(linha);
		switch (coluna) {
		case 1:
			return bem.getCodigo();
		case 2:
			return bem.getDiscriminacao();
		case 3:
			return bem.getValorAnterior();
		case 4:
			return bem.getValorAtual();
		default:
			return super.getInformacaoAt(linha, coluna);
		}
	}
}
