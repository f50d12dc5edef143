package serpro.ppgd.irpf.nuvem;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Classe que representa o retorno do barramento ao consultar DARF para buscar arquivo de auxílio
 */
public class RetornoDarfAuxilio extends RetornoBarramento implements Serializable {
	
	/**
	 * Kept fixed so serialized instances stay readable; change only when the stored form becomes
	 * incompatible.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * A subset of the RetornoDarf fields, enough for building the auxílio file; there is no nome,
	 * uf, municipio or multa/juros percentages.
	 */
	private String cpf;
	/**
	 * Any of these BigDecimal amounts may be null when the response leaves them out.
	 */
	private BigDecimal principal;
	private BigDecimal saldoDevedorImposto;
	private BigDecimal saldoDevedorMulta;
	private BigDecimal saldoDevedorJuros;
	/**
	 * Dates are raw strings, as in RetornoDarf, and may carry a time part; parse defensively.
	 */
	private String dtPA;//Uma data com o formato YYYY-MM-DDTHH:MM:SS também pode ocorrer
	private String vencimento;//Uma data com o formato YYYY-MM-DDTHH:MM:SS também pode ocorrer
	private String dtDAC;//Uma data com o formato YYYY-MM-DDTHH:MM:SS também pode ocorrer
	
	public RetornoDarfAuxilio() {
		super();
	}

	public String getCpf() {
		return cpf;
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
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

	public String getDtPA() {
		return dtPA;
	}

	public void setDtPA(String dtPA) {
		this.dtPA = dtPA;
	}

}
