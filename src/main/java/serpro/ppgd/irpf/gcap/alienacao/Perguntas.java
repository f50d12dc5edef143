package serpro.ppgd.irpf.gcap.alienacao;

import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/**
 * As perguntas que enquadram a alienação de imóvel numa isenção ou redução: imóvel residencial,
 * aplicação do produto da venda em outro imóvel residencial em 180 dias (art. 39 da Lei nº 11.196,
 * de 2005, antes Medida Provisória nº 252), outra alienação de imóvel nos últimos cinco anos e
 * propriedade de outro imóvel (único imóvel, art. 23 da Lei nº 9.250, de 1995).
 */
public class Perguntas extends ObjetoNegocio {

	private final Logico imovelResidencial = new Logico(this, "Imóvel Residencial");
	/** O produto da alienação foi ou será aplicado em imóvel residencial no Brasil em 180 dias. */
	private final Logico mP252 = new Logico(this, "Aplicação em Outro Imóvel Residencial");
	/** Sim: a aplicação é parcial (só parte do valor foi aplicado); Não: total. */
	private final Logico aplicacaoParcial = new Logico(this, "Aplicação Parcial");
	private final Valor valorAplicacao = new Valor(this, "Valor da Aplicação");
	/** A isenção está sendo usada na venda de mais de um imóvel (vendas em 180 dias). */
	private final Logico isencaoMaisDeUmImovel = new Logico(this, "Isenção em Mais de um Imóvel");
	private final Data dataPrimeiraAlienacao = new Data(this, "Data da Primeira Alienação");
	private final Logico outraAlienacao = new Logico(this, "Outra Alienação nos Últimos Cinco Anos");
	private final Logico propriedadeOutroImovel = new Logico(this, "Propriedade de Outro Imóvel");

	public Perguntas() {
	}

	public boolean isImovelResidencial() {
		// Only the unformatted SIM counts; empty or any other content reads as false.
		return Logico.SIM.equals(imovelResidencial.naoFormatado());
	}

	/** True quando o produto da venda foi aplicado em outro imóvel residencial. */
	public boolean isAplicacaoOutroImovel() {
		return Logico.SIM.equals(mP252.naoFormatado());
	}

	/** True quando só parte do valor recebido foi aplicada em outro imóvel. */
	public boolean isValorReaplicadoParcialmente() {
		// A Sim on partial application is ignored while the application question itself is not
		// Sim, so a leftover answer cannot make the reinvestment partial.
		return isAplicacaoOutroImovel() && Logico.SIM.equals(aplicacaoParcial.naoFormatado());
	}

	public Logico getImovelResidencial() {
		return imovelResidencial;
	}

	public Logico getMP252() {
		return mP252;
	}

	public Logico getAplicacaoParcial() {
		return aplicacaoParcial;
	}

	public Valor getValorAplicacao() {
		return valorAplicacao;
	}

	public Logico getIsencaoMaisDeUmImovel() {
		return isencaoMaisDeUmImovel;
	}

	public Data getDataPrimeiraAlienacao() {
		return dataPrimeiraAlienacao;
	}

	public Logico getOutraAlienacao() {
		return outraAlienacao;
	}

	public Logico getPropriedadeOutroImovel() {
		return propriedadeOutroImovel;
	}
}
