package serpro.ppgd.irpf.gui.gcap.bensmoveis.calculo;

import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;
import serpro.ppgd.irpf.gcap.alienacao.ParcelaAlienacaoBem;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP;

/**
 * Detalhe de uma parcela recebida da alienação a prazo de bem móvel no exterior adquirido com
 * rendimentos das duas origens: o recebido em dólar e a cotação da parcela; na origem em moeda
 * nacional, o custo proporcional em reais e o ganho; na estrangeira, o custo proporcional e o ganho
 * em dólar e o ganho em reais; o ganho total e o imposto.
 */
public class PainelParcelaExteriorAmbasDetalhe extends PainelParcelaExteriorDetalheAb {

	private static final long serialVersionUID = 1L;

	public PainelParcelaExteriorAmbasDetalhe(PainelDemonstrativoIf painelPai, PainelCalculoImpostoAPrazoExterior painelLista,
			AlienacaoBemMovel alienacaoBemMovel, ParcelaAlienacaoBem parcela, boolean itemNovo) {
		super(painelPai, painelLista, alienacaoBemMovel, parcela);
		// montar() runs only after the base constructor has set alienacaoBemMovel, which
		// adicionarLinhas reads through isParcelaPequenoValor.
		montar();
	}

	@Override
	protected void adicionarLinhas(PainelFormularioGCAP form) {
		// The received value is always in dollars here, while the national-only detail uses "XX$".
		adicionarRecebidoExterior(form, parcela, "Valor Recebido", "US$");
		form.adicionarTitulo("Origem dos Rendimentos em Moeda Nacional");
		form.adicionarValor("Custo de Aquisição Proporcional", "R$", parcela.getCustoAquisicaoProporcionalOrigemNacionalReal());
		form.adicionarValor("Ganho de Capital", "R$", parcela.getGanhoCapital1ProporcionalOrigemNacionalReal());
		// The same three parcel getters exist for each origin. This block repeats the national one
		// in dollars, plus the converted gain.
		form.adicionarTitulo("Origem dos Rendimentos em Moeda Estrangeira");
		form.adicionarValor("Custo de Aquisição Proporcional", "US$", parcela.getCustoAquisicaoProporcionalOrigemMEDolar());
		form.adicionarValor("Ganho de Capital em Dólar", "US$", parcela.getGanhoCapital1ProporcionalOrigemMEDolar());
		form.adicionarValor("Ganho de Capital", "R$", parcela.getGanhoCapital1ProporcionalOrigemMEReal());
		form.adicionarTitulo("Imposto");
		form.adicionarValor("Ganho de Capital Total", "R$", parcela.getGanhoCapital1ProporcionalTotalReal());
		// The position of the parcel decides this, not the operation as a whole: see
		// isParcelaPequenoValor.
		boolean pequenoValor = isParcelaPequenoValor();
		// This row is added even when hidden, so the form layout is the same with and without
		// pequeno valor.
		form.adicionarValor("Ganho de Capital Tributável", "R$", parcela.getGanhoCapital5ProporcionalTotalReal())
				.setVisible(pequenoValor);
		adicionarImpostoExterior(form, parcela);
	}
}
