package serpro.ppgd.irpf.gui;

import java.awt.Desktop;
import java.net.URI;

import serpro.ppgd.app.MensagensIf;
import serpro.ppgd.irpf.gui.util.GuiUtil;

/**
 * Abre endereços no navegador do sistema; sem navegador, avisa o usuário.
 */
public final class NavegadorHtml {

	private NavegadorHtml() {
	}

	/** Abre o endereço no navegador; mostra a mensagem de erro quando não consegue. */
	public static void executarNavegadorComMsgErro(String url) {
		// Support is checked first, so a headless or limited desktop gets the not-found message
		// instead of an exception.
		if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
			GuiUtil.mostrarErro(MensagensIf.NAVEGADOR_NAO_ENCONTRADO);
			return;
		}
		try {
			Desktop.getDesktop().browse(new URI(url));
		} catch (Exception e) {
			GuiUtil.mostrarErro(MensagensIf.ERRO_NAVEGADOR_INTERNET);
		}
	}
}
