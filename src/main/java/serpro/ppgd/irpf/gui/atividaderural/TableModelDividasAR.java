package serpro.ppgd.irpf.gui.atividaderural;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.atividaderural.ColecaoDividaAR;
import serpro.ppgd.irpf.atividaderural.DividaAR;
import serpro.ppgd.irpf.gui.TableListaSumarioModel;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Informacao;

/**
 * Modelo da lista das dívidas vinculadas à atividade rural: o item, a discriminação, a situação no
 * início e no fim do período e o valor pago no ano; a última linha tem os totais das três colunas
 * de valores. Os nomes das colunas de situação seguem o tipo da declaração aberta (espólio: data da
 * partilha; saída: datas da caracterização da condição de não residente e, para quem entrou e saiu
 * no mesmo ano, de residente), como no detalhe da dívida.
 */
public class TableModelDividasAR extends TableListaSumarioModel {

	private static final long serialVersionUID = 1L;

	public TableModelDividasAR(ColecaoDividaAR colecao) {
		super(colecao);
	}

	private static String coluna(String texto) {
		// The HTML header centres the text and puts "R$" on its own line; each "<br>" in texto
		// adds a further line break.
		return "<html><center>" + texto + "<br>R$</center></html>";
	}

	@Override
	public int getColumnCount() {
		return 5;
	}

	@Override
	public String getColumnName(int coluna) {
		// The open declaration is read on every call, so the headers follow its type. With no
		// declaration, the regular 31/12 headers are used.
		DeclaracaoIRPF dec = IRPFFacade.getInstancia().getDeclaracao();
		IdentificadorDeclaracao id = dec == null ? null : dec.getIdentificadorDeclaracao();
		boolean espolio = id != null && id.isEspolio();
		boolean saida = id != null && id.isSaida();
		switch (coluna) {
		case 0:
			return super.getColumnName(0);
		case 1:
			return "Discriminação";
		case 2:
			// saida is true only when the declaration and its identifier exist, so dec is not null
			// here.
			if (saida && dec.entrouSaiuNoMesmoAno()) {
				return coluna("Situação na data da caracterização<br>da condição de residente");
			}
			return coluna("Situação em<br>31/12/" + ConstantesGlobais.ANO_BASE_ANTERIOR);
		case 3:
			// Espólio is checked before saída, so when both apply the partilha header is the one
			// used.
			if (espolio) {
				return coluna("Situação na data<br>da partilha");
			}
			if (saida) {
				return coluna("Situação na data da caracterização<br>da condição de não residente");
			}
			return coluna("Situação em<br>31/12/" + ConstantesGlobais.ANO_BASE);
		case 4:
			return coluna("Valor pago em<br>" + ConstantesGlobais.ANO_BASE);
		default:
			return "";
		}
	}

	@Override
	public Informacao getInformacaoAt(int linha, int coluna) {
		ColecaoDividaAR dividas = (ColecaoDividaAR) getObjetoNegocio();
		// The last row is the totals row. Only the three value columns have totals; Discriminação
		// is empty there.
		if (linha == getRowCount() - 1) {
			switch (coluna) {
			case 0:
				return labelTotal;
			case 2:
				return dividas.getTotalExercicioAnterior();
			case 3:
				return dividas.getTotalExercicioAtual();
			case 4:
				return dividas.getTotalPagamentoAnual();
			default:
				return null;
			}
		}
		// Every row before the totals indexes itens() directly.
		DividaAR divida = dividas.itens().get(linha);
		switch (coluna) {
		case 0:
			return super.getInformacaoAt(linha, 0);
		case 1:
			return divida.getDiscriminacao();
		case 2:
			return divida.getContraidasAteExercicioAnterior();
		case 3:
			return divida.getContraidasAteExercicioAtual();
		case 4:
			return divida.getValorPagamentoAnual();
		default:
			return null;
		}
	}
}
