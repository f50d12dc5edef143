/*
 * Mutable holder of six text fields describing the record kind, system, years, CPF and version,
 * with a plain getter and setter for each.
 */
package serpro.ppgd.irpf.nuvem.carneleao;

public class RegistroIR {
    private String nrReg;
    private String sistema;
    /**
     * The exercise year and the filling year are separate fields; nothing here ties one to the
     * other, so a caller that needs them consistent must check them itself.
     */
    private String anoExercicioIrpf;
    private String anoPreenchimento;
    /**
     * The CPF is text, so leading zeros survive, but its digits are not validated.
     */
    private String nrCpf;
    /**
     * The version is kept as text, with no format required.
     */
    private String nrVersao;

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

    public String getAnoExercicioIrpf() {
        return anoExercicioIrpf;
    }

    public void setAnoExercicioIrpf(String anoExercicioIrpf) {
        this.anoExercicioIrpf = anoExercicioIrpf;
    }

    public String getAnoPreenchimento() {
        return anoPreenchimento;
    }

    public void setAnoPreenchimento(String anoPreenchimento) {
        this.anoPreenchimento = anoPreenchimento;
    }

    public String getNrCpf() {
        return nrCpf;
    }

    public void setNrCpf(String nrCpf) {
        this.nrCpf = nrCpf;
    }

    public String getNrVersao() {
        return nrVersao;
    }

    public void setNrVersao(String nrVersao) {
        this.nrVersao = nrVersao;
    }
}
