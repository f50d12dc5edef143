package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.nuvem.BarramentoIRPFService;

/**
 * Saída da conta gov.br: o programa esquece o token e o usuário (BarramentoIRPFService.logout),
 * para o servidor local de uma entrada que ainda espere o retorno e avisa a janela principal e os
 * demais escutadores (ControladorGui.atualizarUsuarioLogado com null). Os serviços que exigem a
 * conta voltam a pedir a entrada.
 */
public class LogoutGovAction extends ActionAb {

	private static final long serialVersionUID = 1L;

	public LogoutGovAction() {
		super("Sair da conta gov.br");
	}

	/** Sem usuário entrado, só o informa. */
	@Override
	public void executarAcao(ActionEvent e) {
		if (BarramentoIRPFService.getUsuarioLogado() == null) {
			GuiUtil.mostrarInfo("Nenhuma conta gov.br está em uso no programa.");
			return;
		}
		sair();
	}

	/** Sai da conta gov.br em uso (quando há) e avisa os escutadores da entrada. */
	public static void sair() {
		// The order matters: the local server of a pending gov.br entry stops first, then the
		// token and user are forgotten, and only then do listeners hear null, so they see the
		// state already cleared.
		BarramentoIRPFService.stopHTTPLocalhostServer();
		BarramentoIRPFService.logout();
		ControladorGui.atualizarUsuarioLogado(null);
	}
}
