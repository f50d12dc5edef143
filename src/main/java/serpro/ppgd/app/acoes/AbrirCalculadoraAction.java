package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;
import java.io.IOException;

import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * Abre a calculadora do sistema operacional; fecharCalculadora fecha a que esta ação abriu.
 */
public class AbrirCalculadoraAction extends ActionAb {

	private static final long serialVersionUID = 1L;

	/**
	 * Static, so all instances share one calculator. A second click while it runs does nothing.
	 */
	private static Process calculadora;

	public AbrirCalculadoraAction() {
		super("Calculadora");
	}

	@Override
	public void executarAcao(ActionEvent e) {
		if (calculadora != null && calculadora.isAlive()) {
			return;
		}
		String[] comando = FabricaUtilitarios.isWindows() ? new String[] { "calc.exe" }
				: FabricaUtilitarios.isMac() ? new String[] { "open", "-W", "-a", "Calculator" }
						: new String[] { "gnome-calculator" };
		try {
			calculadora = new ProcessBuilder(comando).start();
		} catch (IOException ex) {
			GuiUtil.mostrarAviso("Não foi possível abrir a calculadora do sistema.");
		}
	}

	/** Fecha a calculadora aberta por esta ação, se ainda estiver aberta. */
	public static void fecharCalculadora() {
		if (calculadora != null && calculadora.isAlive()) {
			calculadora.destroy();
		}
		// Cleared even when the process had already ended.
		calculadora = null;
	}
}
