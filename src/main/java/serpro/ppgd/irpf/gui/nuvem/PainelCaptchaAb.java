package serpro.ppgd.irpf.gui.nuvem;

import java.io.ByteArrayInputStream;
import java.util.Base64;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingWorker;

import org.jdesktop.swingx.JXBusyLabel;

import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.nuvem.BarramentoIRPFService;
import serpro.ppgd.irpf.nuvem.Captcha;
import serpro.ppgd.negocio.Informacao;

/**
 * Base dos painéis que pedem ao serviço uma imagem de verificação (captcha) antes de uma consulta:
 * carrega a imagem e o áudio em segundo plano, com o rótulo de ocupado, e guarda o token do
 * desafio. A subclasse entrega os seus componentes pelos métodos abstratos.
 */
public abstract class PainelCaptchaAb extends JPanel {

	private static final long serialVersionUID = 1L;

	private SwingWorker<?, ?> tarefa;
	private String token;

	protected abstract JLabel getImagemCaptcha();

	protected abstract Informacao getRespostaCaptcha();

	public abstract JXBusyLabel getLabelOcupado();

	public abstract JButton getBtnOk();

	public abstract JButton getBtnAtualizar();

	public abstract JButton getBtnAudio();

	public abstract JComponent getComponenteResposta();

	/** O token do desafio exibido, que acompanha a resposta. */
	public String getToken() {
		return token;
	}

	/** Liga ou desliga os botões e a resposta enquanto uma consulta está em curso. */
	protected void configurarPainel(boolean ocupado) {
		getLabelOcupado().setVisible(ocupado);
		getLabelOcupado().setBusy(ocupado);
		getBtnOk().setEnabled(!ocupado);
		getBtnAtualizar().setEnabled(!ocupado);
		getBtnAudio().setEnabled(!ocupado);
		getComponenteResposta().setEnabled(!ocupado);
	}

	/** Pede uma imagem nova ao serviço e a exibe; a resposta anterior é apagada. */
	public void obterCaptcha() {
		// Any earlier load is stopped first, so only one task at a time writes the token and the
		// image.
		cancelar();
		getRespostaCaptcha().clear();
		configurarPainel(true);
		SwingWorker<Captcha, Void> sw = new SwingWorker<Captcha, Void>() {
			@Override
			protected Captcha doInBackground() throws Exception {
				return BarramentoIRPFService.obterCaptcha();
			}

			@Override
			protected void done() {
				// The panel is re-enabled before the cancellation check, so a cancelled load also
				// frees the controls.
				configurarPainel(false);
				if (isCancelled()) {
					return;
				}
				try {
					Captcha c = get();
					// The token is stored before the image is decoded, so a bad image still leaves
					// the new token in place.
					token = c.getToken();
					getImagemCaptcha().setIcon(new ImageIcon(Base64.getDecoder().decode(c.getImagem())));
				} catch (Exception e) {
					// get() wraps the task's failure in an ExecutionException; its cause carries
					// the service's message.
					Throwable causa = e.getCause() != null ? e.getCause() : e;
					getImagemCaptcha().setIcon(null);
					getImagemCaptcha().setText(causa.getMessage());
				}
			}
		};
		tarefa = sw;
		sw.execute();
	}

	/** Pede ao serviço o áudio do desafio exibido e o toca. */
	public void obterAudioCaptcha() {
		cancelar();
		configurarPainel(true);
		// The token is copied on the event thread so the background call uses a fixed value. It is
		// null until a captcha has loaded.
		final String tokenAtual = token;
		SwingWorker<byte[], Void> sw = new SwingWorker<byte[], Void>() {
			@Override
			protected byte[] doInBackground() throws Exception {
				return BarramentoIRPFService.obterCaptchaSom(tokenAtual);
			}

			@Override
			protected void done() {
				configurarPainel(false);
				if (isCancelled()) {
					return;
				}
				try {
					Clip clip = AudioSystem.getClip();
					// The bytes must be in a format AudioSystem recognizes; any other format lands
					// in the error dialog below.
					clip.open(AudioSystem.getAudioInputStream(new ByteArrayInputStream(get())));
					clip.start();
				} catch (Exception e) {
					Throwable causa = e.getCause() != null ? e.getCause() : e;
					GuiUtil.mostrarErro(GuiUtil.getParent(PainelCaptchaAb.this), causa.getMessage());
				}
			}
		};
		tarefa = sw;
		sw.execute();
	}

	/** Interrompe o carregamento em curso, se houver. */
	public void cancelar() {
		// cancel(true) interrupts the running task. Its done() still runs, but returns at the
		// isCancelled check.
		if (tarefa != null && !tarefa.isDone()) {
			tarefa.cancel(true);
		}
		tarefa = null;
	}
}
