/*
 * Plain mutable holder of eight text fields, each read and written through a matching getter and
 * setter with no validation, trimming or conversion.
 */
package serpro.ppgd.irpf.nuvem.carneleao;

public class Registro01 {
    private String nrReg;
    private String sistema;
    /**
     * Year and CPF are kept as String rather than number types, so leading zeros or any formatting
     * in the text stay exactly as set, and nothing here checks length or digits.
     */
    private String ano;
    private String nrCpf;
    private String nmNome;
    /**
     * Occupation code and professional registration number are free text here; any lookup or
     * format rule has to be applied by the code that fills or reads this object.
     */
    private String codOcupacaoPrincipal;
    private String nrRegProfissional;
    /**
     * Holds an amount as text, so any arithmetic needs the caller to parse it first; a null or
     * empty value is stored and returned unchanged.
     */
    private String valorImpostoPagoExterior;

    public String getNrReg() {
        return nrReg;
    }

    public void setNrReg(String nrReg) {
        this.nrReg = nrReg;
    }

    public String getSistema() {
        return sistema;
    }

    public void setSistema(String sistema) {
        this.sistema = sistema;
    }

    public String getAno() {
        return ano;
    }

    public void setAno(String ano) {
        this.ano = ano;
    }

    public String getNrCpf() {
        return nrCpf;
    }

    public void setNrCpf(String nrCpf) {
        this.nrCpf = nrCpf;
    }

    public String getNmNome() {
        return nmNome;
    }

    public void setNmNome(String nmNome) {
        this.nmNome = nmNome;
    }

    public String getCodOcupacaoPrincipal() {
        return codOcupacaoPrincipal;
    }

    public void setCodOcupacaoPrincipal(String codOcupacaoPrincipal) {
        this.codOcupacaoPrincipal = codOcupacaoPrincipal;
    }

    public String getNrRegProfissional() {
        return nrRegProfissional;
    }

    public void setNrRegProfissional(String nrRegProfissional) {
        this.nrRegProfissional = nrRegProfissional;
    }

    public String getValorImpostoPagoExterior() {
        return valorImpostoPagoExterior;
    }

    public void setValorImpostoPagoExterior(String valorImpostoPagoExterior) {
        this.valorImpostoPagoExterior = valorImpostoPagoExterior;
    }
}
