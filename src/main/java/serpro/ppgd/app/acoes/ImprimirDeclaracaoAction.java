package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.dialogs.PainelSelecaoTipoImpressaoNova;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * Imprime a declaração aberta (tarefa "Imprimir Declaração" do painel da declaração e item do menu):
 * o diálogo de escolha do que imprimir (a declaração toda ou fichas) e de visualizar ou imprimir.
 */
public class ImprimirDeclaracaoAction extends ActionAb {

	private static final long serialVersionUID = 1L;

	public ImprimirDeclaracaoAction() {
		super("Imprimir Declaração");
	}

	/**
	 * A declaração aberta passa a ser também a da fachada (e fica no cache dela), para o diálogo,
	 * que a abre pelo identificador, imprimir o objeto que está na tela e não uma cópia lida do
	 * arquivo. O diálogo recebe uma cópia do identificador (o seu campo de CPF não fica ligado ao da
	 * declaração).
	 */
	@Override
	public void executarAcao(ActionEvent e) {
		DeclaracaoIRPF aberta = ControladorGui.getDemonstrativoAberto();
		// Without an open declaration nothing is handed to the facade.
		if (aberta == null) {
			GuiUtil.mostrarAviso("Abra uma declaração para imprimi-la.");
			return;
		}
		// This has to come before the dialog is built, because the dialog finds the declaration
		// through the facade by its identifier.
		IRPFFacade.abreDeclaracao(aberta);
		PainelSelecaoTipoImpressaoNova painel = new PainelSelecaoTipoImpressaoNova(aberta.getCopiaIdentificador());
		GuiUtil.exibeDialog(painel, true, "IRPF " + ConstantesGlobais.EXERCICIO + " Impressão", false);
	}
}
