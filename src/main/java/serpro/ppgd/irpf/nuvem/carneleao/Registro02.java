/*
 * Mutable holder for one month's entry: income categories, deductions, the dependant count and tax
 * amounts, nearly all kept as text and each exposed through a plain getter and setter.
 */
package serpro.ppgd.irpf.nuvem.carneleao;

public class Registro02 {
    private String nrReg;
    /**
     * The month is a String and is not restricted to any range here, so values such as "1", "01"
     * or "13" are all accepted as given.
     */
    private String mes;
    /**
     * Income fields for non-salaried work, rent, other and foreign sources are text amounts; none
     * is summed or parsed in this class, so totals must be built by the caller.
     */
    private String trabalhoNaoAssalariado;
    private String alugueis;
    private String outros;
    private String exterior;
    /**
     * Deductions (official pension, alimony, cash book) are also text and are not subtracted from
     * the income fields here.
     */
    private String previdenciaOficial;
    /**
     * The only non-String field; as an Integer wrapper it is null until set, so unboxing it into
     * an int in calling code throws NullPointerException when no count was given.
     */
    private Integer dependentes;
    private String pensaoAlimenticia;
    private String livroCaixa;
    /**
     * The foreign tax to offset is stored apart from the amounts below; nothing here deducts it
     * from the tax due.
     */
    private String impostoExteriorCompensar;
    /**
     * Tax due and tax paid are independent fields: neither is derived from the other or from the
     * income and deduction fields, so a caller setting one must set the other itself.
     */
    private String impostoAPagar;
    private String impostoPago;

    public String getNrReg() {
        return nrReg;
    }

    public void setNrReg(String nrReg) {
        this.nrReg = nrReg;
    }

    public String getMes() {
        return mes;
    }

    public void setMes(String mes) {
        this.mes = mes;
    }

    public String getTrabalhoNaoAssalariado() {
        return trabalhoNaoAssalariado;
    }

    public void setTrabalhoNaoAssalariado(String trabalhoNaoAssalariado) {
        this.trabalhoNaoAssalariado = trabalhoNaoAssalariado;
    }

    public String getAlugueis() {
        return alugueis;
    }

    public void setAlugueis(String alugueis) {
        this.alugueis = alugueis;
    }

    public String getOutros() {
        return outros;
    }

    public void setOutros(String outros) {
        this.outros = outros;
    }

    public String getExterior() {
        return exterior;
    }

    public void setExterior(String exterior) {
        this.exterior = exterior;
    }

    public String getPrevidenciaOficial() {
        return previdenciaOficial;
    }

    public void setPrevidenciaOficial(String previdenciaOficial) {
        this.previdenciaOficial = previdenciaOficial;
    }

    public Integer getDependentes() {
        return dependentes;
    }

    public void setDependentes(Integer dependentes) {
        this.dependentes = dependentes;
    }

    public String getPensaoAlimenticia() {
        return pensaoAlimenticia;
    }

    public void setPensaoAlimenticia(String pensaoAlimenticia) {
        this.pensaoAlimenticia = pensaoAlimenticia;
    }

    public String getLivroCaixa() {
        return livroCaixa;
    }

    public void setLivroCaixa(String livroCaixa) {
        this.livroCaixa = livroCaixa;
    }

    public String getImpostoExteriorCompensar() {
        return impostoExteriorCompensar;
    }

    public void setImpostoExteriorCompensar(String impostoExteriorCompensar) {
        this.impostoExteriorCompensar = impostoExteriorCompensar;
    }

    public String getImpostoAPagar() {
        return impostoAPagar;
    }

    public void setImpostoAPagar(String impostoAPagar) {
        this.impostoAPagar = impostoAPagar;
    }

    public String getImpostoPago() {
        return impostoPago;
    }

    public void setImpostoPago(String impostoPago) {
        this.impostoPago = impostoPago;
    }
}
