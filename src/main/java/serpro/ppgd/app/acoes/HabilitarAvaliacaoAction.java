package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.ControladorGui;

/**
 * A escolha do usuário de ver ou não o convite para avaliar o programa depois de transmitir,
 * guardada nas preferências do exercício. Executada, volta a exibir o convite.
 */
public class HabilitarAvaliacaoAction extends ActionAb {

	private static final long serialVersionUID = 1L;

	public HabilitarAvaliacaoAction() {
		super("Habilitar Avaliação");
	}

	/** Guarda a marcação "não exibir a avaliação" e avisa quem mostra o menu de avaliação. */
	public void naoExibirAvaliacaoMarcado(boolean marcado) {
		ControladorGui.getIRPFPreferences().putBoolean(ControladorGui.NAO_EXIBIR_AVALIACAO, marcado);
		// The menu state is the opposite of the mark: a marked box hides the invitation.
		ControladorGui.atualizarMenuAvaliacao(!marcado);
	}

	@Override
	public void executarAcao(ActionEvent e) {
		// Unmarking both stores the preference and shows the menu again.
		naoExibirAvaliacaoMarcado(false);
	}
}
