package serpro.ppgd.app;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

import javax.swing.SwingUtilities;

import serpro.ppgd.app.acoes.AjudaAction;
import serpro.ppgd.app.acoes.VerificarNovaVersaoAction;
import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.JanelaPrincipalIRPF;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

/**
 * O início do programa: carrega as propriedades, as mensagens e as tabelas, garante uma só cópia
 * em execução, monta a janela principal, exibe-a e passa ao ControladorGui, que mostra as boas-vindas;
 * por fim verifica, em silêncio, se há versão nova do programa ou das tabelas.
 */
public class IRPFPGD extends PGDAb {

	/**
	 * Held for the whole run. The lock lasts only while its channel stays open, and the operating
	 * system drops it when the process ends.
	 */
	private static FileLock trava;

	private JanelaPrincipalIRPF janela;

	public static void main(String[] args) {
		// Startup runs on the Swing event thread. A failed start ends the process with status 1.
		SwingUtilities.invokeLater(() -> {
			if (!new IRPFPGD().executar()) {
				System.exit(1);
			}
		});
	}

	@Override
	protected void iniciar() throws Exception {
		FabricaUtilitarios.getProperties();
		CadastroTabelasIRPF.carregarTabelas();
		// Taken before any window is built, so a second copy stops with its message and never
		// shows a window.
		travarCopiaUnica();
		janela = new JanelaPrincipalIRPF();
		PlataformaPPGD.getPlataforma().setJanelaPrincipal(janela, janela.getAreaExibicao());
		PlataformaPPGD.getPlataforma().setAjuda(AjudaAction::new);
		JEditCampo.setFonteInformacoes(() -> IRPFFacade.getInstancia().getDeclaracao());
		ControladorGui.addDemonstrativoListener(janela);
		ControladorGui.addHabilitacaoAvaliacaoListener(janela);
		janela.setVisible(true);
		ControladorGui.init();
		// Deferred to a later event, so the update check runs after the welcome flow started by
		// init. Turning popups off keeps it silent.
		SwingUtilities.invokeLater(() -> {
			VerificarNovaVersaoAction verificacao = new VerificarNovaVersaoAction();
			verificacao.setExibirPopups(false);
			verificacao.verificarUltimaVersao();
		});
	}

	/** Falha, com a mensagem "CopiaJaEmExecucao", quando outra cópia do programa usa a mesma pasta de dados. */
	private static synchronized void travarCopiaUnica() throws Exception {
		// A repeated call keeps the lock already held. Asking twice for the same file in one JVM
		// would throw instead of returning null.
		if (trava != null) {
			return;
		}
		File arquivo = new File(UtilitariosArquivo.getPathDados(), ".em_execucao");
		try {
			// Left open on purpose, because closing the file would release the lock.
			@SuppressWarnings("resource")
			RandomAccessFile raf = new RandomAccessFile(arquivo, "rw");
			trava = raf.getChannel().tryLock();
		} catch (IOException e) {
			// An I/O failure counts the same as a lock held by another copy.
			trava = null;
		}
		if (trava == null) {
			throw new Exception(MensagensIf.COPIA_JA_EM_EXECUCAO);
		}
	}
}
