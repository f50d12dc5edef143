/*
 * Holds the identity of one declaration, its CPF and delivery receipt, plus flags and codes
 * describing how it was started, filled in and sent. Every field is a business value created with
 * this object as its owner, and the getters hand out those same live instances, so callers change
 * the declaration by setting their content. The constructors only seed defaults. getChave and the
 * is… predicates compare the unformatted content of those fields with the class constants, so they
 * reflect whatever was last stored.
 */
package serpro.ppgd.irpf;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Identifica uma declaração: o CPF do contribuinte e o número do recibo de entrega
 * ("0000000000" enquanto em preenchimento), com os dados que as listas e a entrega usam.
 */
public class IdentificadorDeclaracao extends ObjetoNegocio {

	/**
	 * The receipt a declaration carries until it is sent. isTransmitida treats it the same as an
	 * empty receipt.
	 */
	public static final String RECIBO_EM_PREENCHIMENTO = "0000000000";
	/** Tipos da declaração. */
	public static final String TIPO_COMPLETA = "0";
	/**
	 * Only tipoDeclaracao is compared with these. isCompleta is true only for TIPO_COMPLETA, so an
	 * empty or unknown type counts as not complete.
	 */
	public static final String TIPO_SIMPLIFICADA = "1";
	/** Tipos de declaração quanto ao contribuinte (tipoDeclaracaoAES). */
	public static final String AJUSTE = "A";
	public static final String ESPOLIO = "E";
	public static final String SAIDA = "S";

	/**
	 * The fields are final, so the same value objects live as long as this identifier. Reloading
	 * or editing replaces their content, not the objects.
	 */
	private final CPF cpf = new CPF(this, "CPF");
	private final Alfa nome = new Alfa(this, "Nome", 60);
	private final Alfa numReciboTransmitido = new Alfa(this, "Número do Recibo", 10);
	private final Alfa numReciboDecRetif = new Alfa(this, "Número do Recibo da Declaração Retificada", 12);
	private final Logico declaracaoRetificadora = new Logico(this, "Declaração Retificadora", Logico.NAO);
	private final Alfa exercicio = new Alfa(this, "Exercício", 4);
	private final Alfa tipoDeclaracao = new Alfa(this, "Tipo da Declaração", 1);
	private final Alfa tipoDeclaracaoAES = new Alfa(this, "Tipo de Declaração (Ajuste, Espólio, Saída)", 1);
	private final Alfa tpTransmitida = new Alfa(this, "Forma de Transmissão", 2);
	private final Alfa tpIniciada = new Alfa(this, "Forma de Início", 2);
	private final Data dataCriacao = new Data(this, "Data de Criação");
	private final Logico prepreenchida = new Logico(this, "Pré-preenchida", Logico.NAO);
	private final Logico inNovaDeclaracao = new Logico(this, "Nova Declaração", Logico.SIM);
	private final Logico inCertificavel = new Logico(this, "Certificável", Logico.NAO);
	private final Alfa inConfiabilidade = new Alfa(this, "Confiabilidade", 2);
	private final CPF cpfTransmissao = new CPF(this, "CPF da Transmissão");
	private final Alfa inPerfilCpfTransmissao = new Alfa(this, "Perfil do CPF da Transmissão", 2);
	private final Logico inUtilizouAPP = new Logico(this, "Utilizou o Aplicativo", Logico.NAO);
	private final Logico inUtilizouOnLine = new Logico(this, "Utilizou a Declaração On-line", Logico.NAO);
	private final Logico inUtilizouRascunho = new Logico(this, "Utilizou o Rascunho", Logico.NAO);
	private final Logico inUtilizouAssistidaFontePagadora = new Logico(this, "Utilizou a Assistida Fonte Pagadora", Logico.NAO);
	private final Logico inUtilizouAssistidaPlanoSaude = new Logico(this, "Utilizou a Assistida Plano de Saúde", Logico.NAO);
	private final Logico inUtilizouSalvarRecuperarOnLine = new Logico(this, "Utilizou Salvar/Recuperar On-line", Logico.NAO);

	/**
	 * Seeds the receipt with the placeholder and the type with AJUSTE, so a new declaration starts
	 * as an unsent adjustment declaration.
	 */
	public IdentificadorDeclaracao() {
		numReciboTransmitido.setConteudo(RECIBO_EM_PREENCHIMENTO);
		tipoDeclaracaoAES.setConteudo(AJUSTE);
	}

	/**
	 * this() runs first so the defaults are in place. numRecibo then overwrites the placeholder;
	 * passing the placeholder itself keeps isTransmitida false.
	 */
	public IdentificadorDeclaracao(String cpf, String numRecibo) {
		this();
		this.cpf.setConteudo(cpf);
		numReciboTransmitido.setConteudo(numRecibo);
	}

	/** A chave da declaração: CPF e recibo. */
	public String getChave() {
		// Joins the unformatted CPF and receipt with a hyphen. Two identifiers with the same CPF
		// but different receipts, such as an unsent draft and a sent one, give different keys.
		return cpf.naoFormatado() + "-" + numReciboTransmitido.naoFormatado();
	}

	public boolean isTransmitida() {
		// Both tests are needed: an empty receipt and the placeholder each mean the declaration
		// has not been sent.
		return !numReciboTransmitido.isVazio() && !RECIBO_EM_PREENCHIMENTO.equals(numReciboTransmitido.naoFormatado());
	}

	public boolean isCompleta() {
		return TIPO_COMPLETA.equals(tipoDeclaracao.naoFormatado());
	}

	public boolean isAjuste() {
		// An empty AES type also counts as adjustment, unlike isEspolio and isSaida, which need
		// their exact letter. Any other letter makes all three false.
		return AJUSTE.equals(tipoDeclaracaoAES.naoFormatado()) || tipoDeclaracaoAES.isVazio();
	}

	public boolean isEspolio() {
		return ESPOLIO.equals(tipoDeclaracaoAES.naoFormatado());
	}

	public boolean isSaida() {
		return SAIDA.equals(tipoDeclaracaoAES.naoFormatado());
	}

	public boolean isRetificadora() {
		// Only SIM counts as rectifying; the field starts as NAO.
		return Logico.SIM.equals(declaracaoRetificadora.naoFormatado());
	}

	/** O arquivo da declaração em preenchimento, como URL. */
	public URL getPathArquivoAsURL() throws MalformedURLException {
		// Turns the file path that IRPFFacade gives for this identifier into a file URL. toURI
		// escapes characters such as spaces.
		return new File(IRPFFacade.getArquivoDeclaracao(this)).toURI().toURL();
	}

	public CPF getCpf() {
		return cpf;
	}

	public Alfa getNome() {
		return nome;
	}

	public Alfa getNumReciboTransmitido() {
		return numReciboTransmitido;
	}

	public Alfa getNumReciboDecRetif() {
		return numReciboDecRetif;
	}

	public Logico getDeclaracaoRetificadora() {
		return declaracaoRetificadora;
	}

	public Alfa getExercicio() {
		return exercicio;
	}

	public Alfa getTipoDeclaracao() {
		return tipoDeclaracao;
	}

	public Alfa getTipoDeclaracaoAES() {
		return tipoDeclaracaoAES;
	}

	public Alfa getTpTransmitida() {
		return tpTransmitida;
	}

	public Alfa getTpIniciada() {
		return tpIniciada;
	}

	public Data getDataCriacao() {
		return dataCriacao;
	}

	public Logico getPrepreenchida() {
		return prepreenchida;
	}

	public Logico getInNovaDeclaracao() {
		return inNovaDeclaracao;
	}

	public Logico getInCertificavel() {
		return inCertificavel;
	}

	public Alfa getInConfiabilidade() {
		return inConfiabilidade;
	}

	public CPF getCpfTransmissao() {
		return cpfTransmissao;
	}

	public Alfa getInPerfilCpfTransmissao() {
		return inPerfilCpfTransmissao;
	}

	public Logico getInUtilizouAPP() {
		return inUtilizouAPP;
	}

	public Logico getInUtilizouOnLine() {
		return inUtilizouOnLine;
	}

	public Logico getInUtilizouRascunho() {
		return inUtilizouRascunho;
	}

	public Logico getInUtilizouAssistidaFontePagadora() {
		return inUtilizouAssistidaFontePagadora;
	}

	public Logico getInUtilizouAssistidaPlanoSaude() {
		return inUtilizouAssistidaPlanoSaude;
	}

	public Logico getInUtilizouSalvarRecuperarOnLine() {
		return inUtilizouSalvarRecuperarOnLine;
	}
}
