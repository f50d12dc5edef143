package serpro.ppgd.irpf.nuvem;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Classe que representa o retorno do barramento ao consultar DARFs
 */
public class RetornoDarf extends RetornoBarramento implements Serializable {
	
	/**
	 * Kept fixed so serialized instances written before a field change still deserialize; bump
	 * only when the stored form becomes incompatible.
	 */
	private static final long serialVersionUID = 1L;
	
	private String cpf;
	private String uf;
	/**
	 * Boxed Integer, so an absent value arrives as null rather than zero; unbox with care.
	 */
	private Integer municipio;
	private String nome;
	/**
	 * Amounts stay BigDecimal so monetary values keep their exact decimal scale; any field may be
	 * null when the response omits it.
	 */
	private BigDecimal principal;
	private BigDecimal saldoDevedorImposto;
	private BigDecimal saldoDevedorMulta;
	private BigDecimal saldoDevedorJuros;
	private BigDecimal peMulta;
	private BigDecimal peJuros;
	/**
	 * Held as a raw string, so callers must accept either a plain date or the longer date-time
	 * form noted here.
	 */
	private String dtPA;//Uma data com o formato YYYY-MM-DDTHH:MM:SS também pode ocorrer
	private String vencimento;//Uma data com o formato YYYY-MM-DDTHH:MM:SS também pode ocorrer
	private String dtDAC;//Uma data com o formato YYYY-MM-DDTHH:MM:SS também pode ocorrer
	/**
	 * Set separately from dtDAC, so the two can differ; read this one when reproducing how the
	 * saldo values were calculated.
	 */
	private String dtDACEmpregada;//Data do DAC que foi empregada para efeitos de cálculo
	private String dtLimitePagamento;//Uma data com o formato YYYY-MM-DDTHH:MM:SS também pode ocorrer
	/**
	 * Kept verbatim as text so it can be copied and pasted unchanged into a query at the RFB.
	 */
	private String linhaEntrada;//Linha de entrada no formato TXT a ser usada para copiar a linha para consultar na RFB
	
	public RetornoDarf() {
		super();
	}

	public String getCpf() {
		return cpf;
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	public String getDtLimitePagamento() {
		return dtLimitePagamento;
	}

	public void setDtLimitePagamento(String dtLimitePagamento) {
		this.dtLimitePagamento = dtLimitePagamento;
	}

	public BigDecimal getPrincipal() {
		return principal;
	}

	public void setPrincipal(BigDecimal valor) {
		this.principal = valor;
	}

	public BigDecimal getSaldoDevedorImposto() {
		return saldoDevedorImposto;
	}

	public void setSaldoDevedorImposto(BigDecimal valorImposto) {
		this.saldoDevedorImposto = valorImposto;
	}

	public BigDecimal getSaldoDevedorJuros() {
		return saldoDevedorJuros;
	}

	public void setSaldoDevedorJuros(BigDecimal valorJuros) {
		this.saldoDevedorJuros = valorJuros;
	}

	public BigDecimal getSaldoDevedorMulta() {
		return saldoDevedorMulta;
	}

	public void setSaldoDevedorMulta(BigDecimal valorMulta) {
		this.saldoDevedorMulta = valorMulta;
	}

	public String getVencimento() {
		return vencimento;
	}

	public void setVencimento(String vencimento) {
		this.vencimento = vencimento;
	}

	public String getDtDAC() {
		return dtDAC;
	}

	public void setDtDAC(String dtDAC) {
		this.dtDAC = dtDAC;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getUf() {
		return uf;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}

	public Integer getMunicipio() {
		return municipio;
	}

	public void setMunicipio(Integer mun) {
		this.municipio = mun;
	}

	public BigDecimal getPeMulta() {
		return peMulta;
	}

	public void setPeMulta(BigDecimal pe) {
		this.peMulta = pe;
	}

	public BigDecimal getPeJuros() {
		return peJuros;
	}

	public void setPeJuros(BigDecimal pj) {
		this.peJuros = pj;
	}

	public String getDtPA() {
		return dtPA;
	}

	public void setDtPA(String dtPA) {
		this.dtPA = dtPA;
	}

	public String getDtDACEmpregada() {
		return dtDACEmpregada;
	}

	public void setDtDACEmpregada(String dtDACEmpregada) {
		this.dtDACEmpregada = dtDACEmpregada;
	}

	public String getLinhaEntrada() {
		return linhaEntrada;
	}

	public void setLinhaEntrada(String linhaEntrada) {
		this.linhaEntrada = linhaEntrada;
	}

}
