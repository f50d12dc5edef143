/*
 * Backs the Carnê-Leão import choice of whose data to import: the titular, a dependent, or neither
 * yet. It also holds the requester's credentials. The dependent's name must exist among the
 * dependents of the declaration that was open when this model was built. That declaration is
 * reached through a weak reference taken in the constructor.
 */
package serpro.ppgd.irpf.gui.rendpf.nuvem;

import java.lang.ref.WeakReference;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.ValidadorNaoNuloIRPF;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

public class ImportacaoModel extends ObjetoNegocio {

    /**
     * Holds one of the codes TIPO_TITULAR, TIPO_DEPENDENTE or TIPO_PADRAO. Only non-emptiness is
     * validated here.
     */
    protected Alfa tipo = new Alfa(this, "Tipo");
    public static final String TIPO_TITULAR = "T";
    public static final String TIPO_DEPENDENTE = "D";
    /**
     * The import panel sets this code first, so that neither titular nor dependent counts as
     * chosen until the user picks one.
     */
    public static final String TIPO_PADRAO = "V";

    protected Alfa dependente = new Alfa(this, "Nome do dependente", 60);
    protected CPF cpfDependente = new CPF(this, "CPF Dependente");
    protected CPF cpfSolicitante = new CPF(this, "CPF do Solicitante");

    protected Alfa codigoAcesso = new Alfa(this, "Código de acesso");
    protected char[] senha;

    /**
     * A weak reference, so this model does not by itself keep the declaration reachable.
     */
    private WeakReference<DeclaracaoIRPF> declaracaoRef = null;

    public ImportacaoModel() {
        super();
        // The open declaration is captured once, here. Validation later checks names against that
        // declaration, not against whatever is open at validation time.
        declaracaoRef = new WeakReference<DeclaracaoIRPF>(ControladorGui.getDemonstrativoAberto());

        tipo.addValidador(new ValidadorNaoNuloIRPF(ValidadorDefault.ERRO));

        dependente.addValidador(new ValidadorNaoNuloIRPF(ValidadorDefault.ERRO));
        dependente.addValidador(new ValidadorDefault(ValidadorDefault.ERRO) {
            public RetornoValidacao validarImplementado() {
                DeclaracaoIRPF declaracaoIRPF = declaracaoRef.get();
                // The unformatted name is compared with the declaration's dependent names. If no
                // dependent has that name, an ERRO result with the "dependent does not exist"
                // message is returned.
                if (!declaracaoIRPF.getDependentes().isExisteNome(ImportacaoModel.this.dependente.naoFormatado())) {
                    return new RetornoValidacao(MensagemUtil.getMensagem("pagamento_dependente_nao_existe"), ValidadorDefault.ERRO);
                }
                // Reached only when the name was found.
                return null;
            }
        });
    }

    public Alfa getTipo() {
        return tipo;
    }

    public Alfa getDependente() {
        return dependente;
    }

    public CPF getCpfDependente() {
        return cpfDependente;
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
