package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.util.GuiUtil;

/**
 * Sai do programa: pergunta antes (a não ser que a confirmação tenha sido desligada), fecha a
 * declaração aberta (o que a salva), roda o gancho onExitPgd e encerra.
 */
public class SairAction extends ActionAb {

	private static final long serialVersionUID = 1L;

	/**
	 * This starts on. Turning it off makes Sair close and exit without asking.
	 */
	private boolean mostrarConfirmacaoFecharPrograma = true;

	public SairAction() {
		super("Sair");
	}

	public void setMostrarConfirmacaoFecharPrograma(boolean mostrar) {
		this.mostrarConfirmacaoFecharPrograma = mostrar;
	}

	@Override
	public void executarAcao(ActionEvent e) {
		if (mostrarConfirmacaoFecharPrograma && !GuiUtil.mostrarConfirma("confirmar_sair")) {
			return;
		}
		ControladorGui.fecharDemonstrativo();
		// If a declaration is still open after the close attempt, the program keeps running and
		// onExitPgd is not called.
		if (ControladorGui.isDemonstrativoAberto()) {
			return;
		}
		onExitPgd();
		encerrar();
	}

	/** Chamado logo antes de o programa encerrar. */
	protected void onExitPgd() {
	}

	/** Encerra a máquina virtual. */
	protected void encerrar() {
		System.exit(0);
	}
}
