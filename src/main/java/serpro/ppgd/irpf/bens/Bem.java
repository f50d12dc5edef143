package serpro.ppgd.irpf.bens;

import serpro.ppgd.app.MensagensIf;
import serpro.ppgd.irpf.ValidadorRegraIRPF;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.Valor;

/**
 * Um bem ou direito: código, discriminação, situação em 31/12 dos dois anos e, para veículos, o
 * Renavam; quando o bem é de um dependente, o CPF dele. O código e a discriminação são obrigatórios;
 * um bem sem valor nos dois anos fica com um aviso; o CPF do dependente, quando informado, deve ser
 * válido (e de um dependente da declaração: ValidacoesCruzadasDeclaracao).
 */
public class Bem extends ObjetoNegocio {

	private final Codigo codigo = new Codigo(this, "Código");
	private final Alfa discriminacao = new Alfa(this, "Discriminação", 512);
	private final Valor valorAnterior = new Valor(this, "Situação em 31/12 do Ano Anterior");
	private final Valor valorAtual = new Valor(this, "Situação em 31/12 do Ano-Calendário");
	private final Alfa renavam = new Alfa(this, "Renavam", 11);
	private final CPF cpfDependente = new CPF(this, "CPF do Dependente");

	public Bem() {
		codigo.addValidador(ValidadorRegraIRPF.naoNulo(ValidadorDefault.ERRO, MensagensIf.BEM_CODIGO_BRANCO_INVALIDO));
		discriminacao.addValidador(ValidadorRegraIRPF.naoNulo(ValidadorDefault.ERRO, MensagensIf.BEM_DISCRIMINACAO_BRANCO));
		// A warning only: it fires when neither year's value is greater than zero.
		valorAtual.addValidador(new ValidadorRegraIRPF(ValidadorDefault.AVISO, MensagensIf.BEM_VALOR_NAO_INFORMADO,
				() -> !valorAnterior.comparacao(">", "0,00") && !valorAtual.comparacao(">", "0,00")));
		// This only checks that the CPF is valid. Membership among the dependents is checked
		// elsewhere.
		cpfDependente.addValidador(ValidadorRegraIRPF.cpf(ValidadorDefault.ERRO, MensagensIf.DEPENDENTE_CPF_INVALIDO));
		// Every item belongs to the Bens e Direitos ficha.
		setFicha(Bens.FICHA);
	}

	public Codigo getCodigo() {
		return codigo;
	}

	public Alfa getDiscriminacao() {
		return discriminacao;
	}

	public Valor getValorAnterior() {
		return valorAnterior;
	}

	public Valor getValorAtual() {
		return valorAtual;
	}

	public Alfa getRenavam() {
		return renavam;
	}

	public CPF getCpfDependente() {
		return cpfDependente;
	}
}
