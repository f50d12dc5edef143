/*
 * Holds the data for signing in with an access code: the requester's CPF, the access code and a
 * password. The CPF must be present and well formed, and the access code must be present. The
 * password is a plain char array that goes through no validator.
 */
package serpro.ppgd.irpf.gui.rendpf.nuvem;

import serpro.ppgd.irpf.ValidadorNaoNuloIRPF;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.validadoresBasicos.ValidadorCPF;

public class CodigoAcessoModel extends ObjetoNegocio {

    protected CPF cpfSolicitante = new CPF(this, "CPF do Solicitante");
    protected Alfa codigoAcesso = new Alfa(this, "Código de acesso");
    /**
     * The password is kept as a char array outside the framework's field types, so no validator
     * covers it. The getter returns this same array reference.
     */
    protected char[] senha;

    public CodigoAcessoModel() {
        super();

        // Both CPF validators use severity ERRO. The subclass below replaces the message with the
        // generic "campo_invalido" text for this field's name before the format check runs.
        cpfSolicitante.addValidador(new ValidadorNaoNuloIRPF(ValidadorDefault.ERRO));
        cpfSolicitante.addValidador(new ValidadorCPF(ValidadorDefault.ERRO) {
            @Override
            public RetornoValidacao validarImplementado() {
                // The message is reset on every validation call, before the inherited CPF check
                // runs. Any failure that check reports therefore carries the field-specific text.
                setMensagemValidacao(MensagemUtil.getMensagem("campo_invalido",
                        new String[] { getInformacao().getNomeCampo() }));
                return super.validarImplementado();
            }
        });

        codigoAcesso.addValidador(new ValidadorNaoNuloIRPF(ValidadorDefault.ERRO));
    }

    public CPF getCpfSolicitante() {
        return cpfSolicitante;
    }

    public Alfa getCodigoAcesso() {
        return codigoAcesso;
    }

    public char[] getSenha() {
        return senha;
    }

    public void setSenha(char[] senha) {
        this.senha = senha;
    }
}
