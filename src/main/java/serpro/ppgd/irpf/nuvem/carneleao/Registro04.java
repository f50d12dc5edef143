/*
 * Mutable holder for one paying source: its CNPJ, name, amount paid and withheld tax, all kept as
 * text.
 */
package serpro.ppgd.irpf.nuvem.carneleao;

public class Registro04 {
    private String nrReg;
    /**
     * The CNPJ is stored as given, with no digit or format check.
     */
    private String cnpj;
    private String nomeFontePagadora;
    private String valor;
    /**
     * Withheld tax is independent of valor; neither field is computed from the other here.
     */
    private String valorIrrf;

    public String getNrReg() {
        return nrReg;
    }

    public void setNrReg(String nrReg) {
        this.nrReg = nrReg;
    }

    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

    public String getNomeFontePagadora() {
        return nomeFontePagadora;
    }

    public void setNomeFontePagadora(String nomeFontePagadora) {
        this.nomeFontePagadora = nomeFontePagadora;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public String getValorIrrf() {
        return valorIrrf;
    }

    public void setValorIrrf(String valorIrrf) {
        this.valorIrrf = valorIrrf;
    }
}
