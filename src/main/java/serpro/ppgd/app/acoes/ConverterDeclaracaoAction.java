/*
 * Switches a declaration's tax option between complete and simplified after the user confirms. The
 * declaration is either the one given at construction or the one open when the action runs.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.util.GuiUtil;

/**
 * Troca a opção de tributação da declaração (completa / simplificada), depois de o usuário
 * confirmar. Sem declaração dada, age sobre a declaração aberta.
 */
public class ConverterDeclaracaoAction extends ActionAb {

	private static final long serialVersionUID = 1L;

	/**
	 * Null means the action follows whichever declaration is open at each run.
	 */
	private final DeclaracaoIRPF declaracao;

	public ConverterDeclaracaoAction() {
		this(null);
	}

	public ConverterDeclaracaoAction(DeclaracaoIRPF declaracao) {
		super("Alterar Opção de Tributação");
		this.declaracao = declaracao;
	}

	@Override
	public void executarAcao(ActionEvent e) {
		// The open declaration is read at run time, not at construction.
		DeclaracaoIRPF dec = declaracao != null ? declaracao : ControladorGui.getDemonstrativoAberto();
		if (dec == null) {
			GuiUtil.mostrarAviso("Abra uma declaração para alterar a opção de tributação.");
			return;
		}
		IdentificadorDeclaracao id = dec.getIdentificadorDeclaracao();
		// A complete declaration goes to simplified; any other current type goes to complete.
		boolean paraSimplificada = id.isCompleta();
		String nova = paraSimplificada ? "o desconto simplificado" : "as deduções legais";
		if (GuiUtil.mostrarConfirma("Deseja alterar a opção de tributação para " + nova + "?")) {
			// If the user declines, nothing is changed.
			id.getTipoDeclaracao().setConteudo(
					paraSimplificada ? IdentificadorDeclaracao.TIPO_SIMPLIFICADA : IdentificadorDeclaracao.TIPO_COMPLETA);
		}
	}
}
