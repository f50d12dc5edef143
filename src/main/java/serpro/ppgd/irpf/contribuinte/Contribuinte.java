package serpro.ppgd.irpf.contribuinte;

import serpro.ppgd.app.MensagensIf;
import serpro.ppgd.irpf.ValidadorDataIRPF;
import serpro.ppgd.irpf.ValidadorRegraIRPF;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.ValidadorDefault;

/**
 * Identificação do contribuinte: dados pessoais, endereço e ocupação, e se a declaração é
 * retificadora (com o recibo da declaração retificada).
 * <p>
 * A ficha não tem painel no programa: os dados vêm da declaração do ano anterior ou do programa
 * (retificação, espólio). Por isso só se conferem os dados preenchidos (data, CEP, e-mail, UF) e o
 * recibo da declaração retificada; a obrigatoriedade dos demais, que o usuário não teria onde
 * corrigir, fica de fora.
 */
public class Contribuinte extends ObjetoNegocio {

	public static final String FICHA = "Identificação do Contribuinte";

	private final Data dataNascimento = new Data(this, "Data de Nascimento");
	private final Codigo uf = new Codigo(this, "UF");
	private final Codigo municipio = new Codigo(this, "Município");
	private final Alfa logradouro = new Alfa(this, "Logradouro", 40);
	private final Alfa numero = new Alfa(this, "Número", 6);
	private final Alfa bairro = new Alfa(this, "Bairro/Distrito", 19);
	private final Alfa cep = new Alfa(this, "CEP", 8);
	private final Alfa email = new Alfa(this, "E-mail", 60);
	private final Codigo naturezaOcupacao = new Codigo(this, "Natureza da Ocupação");
	/**
	 * Starts as "not amending", so the receipt number is not required until this is switched.
	 */
	private final Logico declaracaoRetificadora = new Logico(this, "Declaração Retificadora", Logico.NAO);
	private final Alfa numReciboDecRetif = new Alfa(this, "Número do Recibo da Declaração Anterior", 12);

	public Contribuinte() {
		dataNascimento.addValidador(new ValidadorDataIRPF(ValidadorDefault.ERRO, MensagensIf.DATA_NASCIMENTO_INVALIDA));
		// An empty CEP is not flagged; a filled one must hold exactly 8 digits once every
		// non-digit is dropped, so "12345-678" passes.
		cep.addValidador(new ValidadorRegraIRPF(ValidadorDefault.ERRO, MensagensIf.CEP_INVALIDO,
				() -> !cep.isVazio() && !cep.naoFormatado().replaceAll("[^0-9]", "").matches("\\d{8}")));
		email.addValidador(new ValidadorRegraIRPF(ValidadorDefault.ERRO, MensagensIf.EMAIL_INVALIDO,
				() -> !email.isVazio() && !email.naoFormatado().trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")));
		// An empty UF is not flagged; a filled one must match the UF table, ignoring case and edge
		// spaces.
		uf.addValidador(new ValidadorRegraIRPF(ValidadorDefault.ERRO, MensagensIf.UF_INVALIDA,
				() -> !uf.isVazio() && !isUFValida(uf.naoFormatado())));
		// The receipt is required only when the return is marked as amending.
		numReciboDecRetif.addValidador(new ValidadorRegraIRPF(ValidadorDefault.ERRO,
				MensagensIf.NUMERO_RECIBO_DECLARACAO_RETIFICADORA_BRANCO,
				() -> Logico.SIM.equals(declaracaoRetificadora.naoFormatado()) && numReciboDecRetif.isVazio()));
		setFicha(FICHA);
	}

	/** True quando a sigla é de uma unidade da Federação da tabela de UFs. */
	private static boolean isUFValida(String sigla) {
		// The first column of each table row holds the state code; the table is read again on
		// every call.
		for (ElementoTabela e : CadastroTabelasIRPF.recuperarUFs()) {
			if (e.getConteudo(0).equalsIgnoreCase(sigla.trim())) {
				return true;
			}
		}
		return false;
	}

	public Data getDataNascimento() {
		return dataNascimento;
	}

	public Codigo getUf() {
		return uf;
	}

	public Codigo getMunicipio() {
		return municipio;
	}

	public Alfa getLogradouro() {
		return logradouro;
	}

	public Alfa getNumero() {
		return numero;
	}

	public Alfa getBairro() {
		return bairro;
	}

	public Alfa getCep() {
		return cep;
	}

	public Alfa getEmail() {
		return email;
	}

	public Codigo getNaturezaOcupacao() {
		return naturezaOcupacao;
	}

	public Logico getDeclaracaoRetificadora() {
		return declaracaoRetificadora;
	}

	public Alfa getNumReciboDecRetif() {
		return numReciboDecRetif;
	}
}
