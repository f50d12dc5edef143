package serpro.ppgd.irpf.gui.gcap.bensmoveis.calculo;

import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;
import serpro.ppgd.irpf.gcap.alienacao.ParcelaAlienacaoBem;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP;

/**
 * Detalhe de uma parcela recebida da alienação a prazo de bem móvel no exterior adquirido com
 * rendimentos em moeda nacional: o recebido e a corretagem na moeda da operação, a cotação da
 * parcela, o líquido em reais, o custo proporcional em reais, o ganho e o imposto.
 */
public class PainelParcelaExteriorNacionalDetalhe extends PainelParcelaExteriorDetalheAb {

	private static final long serialVersionUID = 1L;

	public PainelParcelaExteriorNacionalDetalhe(PainelDemonstrativoIf painelPai, PainelCalculoImpostoAPrazoExterior painelLista,
			AlienacaoBemMovel alienacaoBemMovel, ParcelaAlienacaoBem parcela, boolean itemNovo) {
		super(painelPai, painelLista, alienacaoBemMovel, parcela);
		montar();
	}

	@Override
	protected void adicionarLinhas(PainelFormularioGCAP form) {
		adicionarRecebidoExterior(form, parcela, "Valor Recebido", "XX$");
		form.adicionarValor("Custo de Aquisição Proporcional", "R$", parcela.getCustoAquisicaoProporcionalOrigemNacionalReal());
		form.adicionarValor("Ganho de Capital", "R$", parcela.getGanhoCapital1ProporcionalOrigemNacionalReal());
		// When false, the exempt and taxable rows are hidden but still built.
		boolean pequenoValor = isParcelaPequenoValor();
		form.adicionarValor("Ganho Isento - Bem de Pequeno Valor", "R$", parcela.getValorReducaoBemPequenoValorMN())
				.setVisible(pequenoValor);
		// Both this row and the exempt row use the MN getters, matching the national-only origin.
		form.adicionarValor("Ganho de Capital Tributável", "R$", parcela.getGanhoCapital5ProporcionalMN()).setVisible(pequenoValor);
		form.adicionarTitulo("Imposto");
		adicionarImpostoExterior(form, parcela);
	}
}
