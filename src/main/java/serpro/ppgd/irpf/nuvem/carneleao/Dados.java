/*
 * Groups one RegistroIR, one Registro01 and three lists of Registro02, Registro03 and Registro04
 * into one mutable holder, with a getter and setter per field and no checks or conversion.
 */
package serpro.ppgd.irpf.nuvem.carneleao;

import java.util.List;

public class Dados {
    private RegistroIR registroIR;
    private Registro01 registro01;
    /**
     * Each list setter keeps the very list it receives, so later changes the caller makes to that
     * list show through the getter; every field starts null until set, so readers must handle a
     * null list as well as an empty one.
     */
    private List<Registro02> registros02;
    private List<Registro03> registros03;
    private List<Registro04> registros04;

    public RegistroIR getRegistroIR() {
        return registroIR;
    }

    public void setRegistroIR(RegistroIR registroIR) {
        this.registroIR = registroIR;
    }

    public Registro01 getRegistro01() {
        return registro01;
    }

    public void setRegistro01(Registro01 registro01) {
        this.registro01 = registro01;
    }

    public List<Registro02> getRegistros02() {
        return registros02;
    }

    public void setRegistros02(List<Registro02> registros02) {
        this.registros02 = registros02;
    }

    public List<Registro03> getRegistros03() {
        return registros03;
    }

    public void setRegistros03(List<Registro03> registros03) {
        this.registros03 = registros03;
    }

    public List<Registro04> getRegistros04() {
        return registros04;
    }

    public void setRegistros04(List<Registro04> registros04) {
        this.registros04 = registros04;
    }
}
