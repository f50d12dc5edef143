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
		form.adicionarValor("<html>Valor Recebido <font color=red>*</font></html>", "XX$", parcela.getValorRecebidoDolar());
		form.adicionarValor("Custo de Corretagem", "XX$", parcela.getCustoCorretagemDolar());
		form.adicionarValor("Valor Líquido Recebido", "XX$", parcela.getValorLiquidoAlienacaoDolar());
		form.adicionarValor("<html>Cotação da Moeda Estrangeira na Data do Recebimento da Parcela <font color=red>*</font></html>",
				null, parcela.getCotacaoDolar());
		form.adicionarValor("Valor Líquido Recebido em Reais", "R$", parcela.getValorLiquidoAlienacaoReal());
		form.adicionarValor("Custo de Aquisição Proporcional", "R$", parcela.getCustoAquisicaoProporcionalOrigemNacionalReal());
		form.adicionarValor("Ganho de Capital", "R$", parcela.getGanhoCapital1ProporcionalOrigemNacionalReal());
		boolean pequenoValor = isParcelaPequenoValor();
		form.adicionarValor("Ganho Isento - Bem de Pequeno Valor", "R$", parcela.getValorReducaoBemPequenoValorMN())
				.setVisible(pequenoValor);
		form.adicionarValor("Ganho de Capital Tributável", "R$", parcela.getGanhoCapital5ProporcionalMN()).setVisible(pequenoValor);
		form.adicionarTitulo("Imposto");
		form.adicionarValor("Alíquota Média", "%", parcela.getAliquotaMedia());
		form.adicionarValor("Imposto Devido", "R$", parcela.getImpostoDevido());
		form.adicionarValor("Imposto Pago no Exterior Passível de Compensação", "R$", parcela.getImpostoPagoExterior());
		form.adicionarValor("Imposto Devido no Brasil", "R$", parcela.getImpostoDevido2());
		form.adicionarValor("Imposto Pago", "R$", parcela.getImpostoPago());
	}
}
