package serpro.ppgd.irpf.rendpf;

import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/**
 * Os valores de um mês do carnê-leão. O rendimento do trabalho não assalariado ("Pessoa Física") é
 * a soma dos lançamentos do mês (RendPF o mantém); os demais são informados. Os nomes dos campos
 * são os que os cálculos comparam (CalculosRendPFDependentes).
 */
public class MesRendPF extends ObjetoNegocio {

	/**
	 * These strings are the field names. getCampo looks them up exactly, and
	 * ColecaoRendPFDependente derives its total names from them, so editing the text changes both.
	 */
	public static final String PESSOA_FISICA = "Pessoa Física";
	public static final String ALUGUEIS = "Aluguéis";
	public static final String OUTROS = "Outros";
	public static final String EXTERIOR = "Exterior";
	public static final String PREVIDENCIA = "Previdência oficial";
	public static final String DEPENDENTES = "Dependentes";
	public static final String PENSAO = "Pensão Alimentícia";
	public static final String LIVRO_CAIXA = "Livro Caixa";
	public static final String IMPOSTO_PAGO_EXTERIOR = "Imposto Pago no Exterior a Compensar";
	public static final String DARF_PAGO = "Darf Pago cód. 0190";

	/** Os nomes dos dez campos, na ordem das colunas da tabela do carnê-leão. */
	public static final String[] NOMES_CAMPOS = { PESSOA_FISICA, ALUGUEIS, OUTROS, EXTERIOR, PREVIDENCIA, DEPENDENTES,
			PENSAO, LIVRO_CAIXA, IMPOSTO_PAGO_EXTERIOR, DARF_PAGO };

	/** Rendimento do trabalho não assalariado recebido de pessoas físicas (soma dos lançamentos do mês). */
	private final Valor pessoaFisica = new Valor(this, PESSOA_FISICA);
	private final Valor alugueis = new Valor(this, ALUGUEIS);
	private final Valor outros = new Valor(this, OUTROS);
	private final Valor exterior = new Valor(this, EXTERIOR);
	private final Valor previdencia = new Valor(this, PREVIDENCIA);
	/** Dedução dos dependentes no mês (valor, não quantidade). */
	private final Valor dependentes = new Valor(this, DEPENDENTES);
	private final Valor pensao = new Valor(this, PENSAO);
	private final Valor livroCaixa = new Valor(this, LIVRO_CAIXA);
	private final Valor impostoPagoCompensarExterior = new Valor(this, IMPOSTO_PAGO_EXTERIOR);
	private final Valor darfPago = new Valor(this, DARF_PAGO);

	/**
	 * These are the same objects as the fields above. getCampos returns this array itself.
	 */
	private final transient Valor[] campos = { pessoaFisica, alugueis, outros, exterior, previdencia, dependentes, pensao,
			livroCaixa, impostoPagoCompensarExterior, darfPago };

	public Valor getPessoaFisica() {
		return pessoaFisica;
	}

	public Valor getAlugueis() {
		return alugueis;
	}

	public Valor getOutros() {
		return outros;
	}

	public Valor getExterior() {
		return exterior;
	}

	public Valor getPrevidencia() {
		return previdencia;
	}

	public Valor getDependentes() {
		return dependentes;
	}

	public Valor getPensao() {
		return pensao;
	}

	public Valor getLivroCaixa() {
		return livroCaixa;
	}

	public Valor getImpostoPagoCompensarExterior() {
		return impostoPagoCompensarExterior;
	}

	public Valor getDarfPago() {
		return darfPago;
	}

	/** Os dez campos, na ordem de NOMES_CAMPOS. */
	public Valor[] getCampos() {
		return campos;
	}

	/** O campo de nome dado (um de NOMES_CAMPOS), ou null. */
	public Valor getCampo(String nome) {
		for (Valor v : campos) {
			// The match is exact, so case and accents count. A name outside NOMES_CAMPOS gives
			// null.
			if (v.getNomeCampo().equals(nome)) {
				return v;
			}
		}
		return null;
	}
}
