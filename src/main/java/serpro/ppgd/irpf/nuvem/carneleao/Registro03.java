/*
 * Mutable holder for one dated entry linking an account type, a holder CPF, a beneficiary CPF and
 * a value, all kept as text.
 */
package serpro.ppgd.irpf.nuvem.carneleao;

public class Registro03 {
    private String nrReg;
    /**
     * The date is plain text with no enforced format, so parsing it is left to whoever reads it.
     */
    private String data;
    private String cdTipoConta;
    /**
     * Holder and beneficiary CPFs are separate fields; nothing checks that they are well-formed or
     * that they differ.
     */
    private String cpfTitular;
    private String cpfBeneficiario;
    /**
     * The value is text, so it must be parsed before any arithmetic.
     */
    private String valor;

    public String getNrReg() {
        return nrReg;
    }

    public void setNrReg(String nrReg) {
        this.nrReg = nrReg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getCdTipoConta() {
        return cdTipoConta;
    }

    public void setCdTipoConta(String cdTipoConta) {
        this.cdTipoConta = cdTipoConta;
    }

    public String getCpfTitular() {
        return cpfTitular;
    }

    public void setCpfTitular(String cpfTitular) {
        this.cpfTitular = cpfTitular;
    }

    public String getCpfBeneficiario() {
        return cpfBeneficiario;
    }

    public void setCpfBeneficiario(String cpfBeneficiario) {
        this.cpfBeneficiario = cpfBeneficiario;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }
}
