/*
 * Exercises the "Verificar Nova Versão" menu item against the update folder that ServidorTeste
 * publishes before each test and clears after it. Each test writes versao.properties and any files
 * into that folder, clicks the menu, and reads the dialogs the program shows. For a newer version,
 * the test answers the offer, blocks System.exit with SemSaida, and follows the download panel
 * through an AWT window listener. It then checks the jar's bytes and the pending-update file. The
 * other tests cover the same version, an outdated messages table that listeners hear about, and
 * the server stopped. The class-level @Timeout bounds each test to 120 seconds.
 */
package serpro.ppgd.app.acoes;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.AWTEvent;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.listener.TabelasAtualizadasListener;
import serpro.ppgd.irpf.gui.update.PainelAvisoVerificarAtualizacoes;
import serpro.ppgd.irpf.gui.update.PainelDownloadAtualizacoes;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF.TabelasBasicas;
import serpro.ppgd.irpf.util.AplicacaoPropertiesUtil;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.irpf.util.update.IRPFUpdater;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.negocio.util.UtilitariosArquivo;
import serpro.ppgd.servidor.ServicosAtualizacao;
import serpro.ppgd.testes.Dialogos;
import serpro.ppgd.testes.Menus;
import serpro.ppgd.testes.Paineis;
import serpro.ppgd.testes.Programa;
import serpro.ppgd.testes.ServidorTeste;

/**
 * Ferramentas > Verificar Nova Versão, from the program's start, against the stand-in update server
 * (the "atualizacao" folder of its data folder): a newer version is offered and downloaded into the
 * data folder with progress, then prepared for installation on exit; the same version gives "no new
 * version"; an outdated table is downloaded, reloaded and announced to the listeners; with the server
 * down, the verification error.
 */
@Timeout(120)
class VerificarNovaVersaoActionTest {

	private static File publicada;

	@BeforeEach
	void iniciar() throws Exception {
		assertTrue(Programa.iniciar());
		publicada = ServidorTeste.publicarAtualizacoes();
	}

	@AfterEach
	void limpar() throws Exception {
		ServidorTeste.limparAtualizacoes();
	}

	/** Publishes the version (versao.properties) in the server's folder. */
	static void publicarVersao(String versao) throws IOException {
		// Overwrites any earlier file with three properties: the version, an optional update type,
		// and no manual download.
		FileUtils.writeStringToFile(new File(publicada, ServicosAtualizacao.ARQ_VERSAO), "versao=" + versao + "\ntipoAtualizacao=Opcional\ndownloadManual=false\n",
				StandardCharsets.UTF_8);
	}

	private static void verificar() throws Exception {
		Programa.naTela(() -> Menus.item("Ferramentas", "Verificar Nova Versão").doClick());
	}

	private static String normal(String texto) {
		// Turns every HTML tag into a space, collapses white space and trims, so text from HTML
		// labels compares with plain message text; for example "<html>Nova<br>versão</html>"
		// becomes "Nova versão".
		return texto.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
	}

	private static String textos(Container c) {
		// Joins the texts of all components in the container and normalizes them as one string.
		return normal(String.join(" ", Paineis.textos(c)));
	}

	/** Blocks System.exit while installed (the program exits after the download to finish the update). */
	static final class SemSaida extends SecurityManager {
		/**
		 * Released on the first exit attempt, which lets the test thread wait for it.
		 */
		final CountDownLatch saiu = new CountDownLatch(1);
		/**
		 * Stays -1 until an exit is attempted, then holds the exit code.
		 */
		volatile int status = -1;

		@Override
		public void checkPermission(Permission perm) {
		}

		@Override
		public void checkPermission(Permission perm, Object context) {
		}

		@Override
		public void checkExit(int codigo) {
			status = codigo;
			saiu.countDown();
			// Throwing stops System.exit from ending the JVM that runs the tests. The status and
			// the latch are set first, so the test still learns of the attempt.
			throw new SecurityException("saída do programa bloqueada pelo teste");
		}
	}

	@Test
	@SuppressWarnings("removal")
	void novaVersaoEOferecidaETransferidaParaAPastaDeDadosComProgresso() throws Exception {
		// Appending ".1" makes a version that follows the running one; for example "1.0" becomes
		// "1.0.1".
		String nova = AplicacaoPropertiesUtil.getVersao() + ".1";
		publicarVersao(nova);
		// A 3 MiB file filled from a fixed seed. The test needs a progress value strictly between
		// 0 and 100, so the transfer must report in steps.
		byte[] jar = new byte[3 * 1024 * 1024];
		new Random(15).nextBytes(jar);
		// The server's jar path is "programa/irpf-<version>.jar", the same name the download is
		// checked under later.
		FileUtils.writeByteArrayToFile(new File(publicada, "programa/irpf-" + nova + ".jar"), jar);

		// Synchronized lists, because the listeners add from the event thread while the test
		// thread reads.
		List<Integer> progresso = Collections.synchronizedList(new ArrayList<>());
		List<String> etapas = Collections.synchronizedList(new ArrayList<>());
		// Reacts to every window that opens. It records the download panel's current value and
		// label first, then subscribes to later changes, so the starting state is not lost.
		AWTEventListener ouvinte = e -> {
			if (e.getID() == WindowEvent.WINDOW_OPENED && e.getSource() instanceof Container) {
				PainelDownloadAtualizacoes p = Paineis.procura((Container) e.getSource(), PainelDownloadAtualizacoes.class);
				if (p != null) {
					progresso.add(p.getProgressBar().getValue());
					etapas.add(p.getLblDescricao().getText());
					p.getProgressBar().addChangeListener(c -> progresso.add(p.getProgressBar().getValue()));
					p.getLblDescricao().addPropertyChangeListener("text", ev -> etapas.add(String.valueOf(ev.getNewValue())));
				}
			}
		};
		// WINDOW_EVENT_MASK limits the global listener to window events; the finally block removes
		// it.
		Toolkit.getDefaultToolkit().addAWTEventListener(ouvinte, AWTEvent.WINDOW_EVENT_MASK);
		List<String> avisos = Collections.synchronizedList(new ArrayList<>());
		SemSaida semSaida = new SemSaida();
		// Installed before the click because the program tries to exit once the download is
		// prepared; the finally block removes it even on failure.
		System.setSecurityManager(semSaida);
		// Two handlers for the same panel class, registered in the order the panels are expected:
		// the offer is answered "Sim" and the later notice "OK". Each handler records the panel's
		// normalized text.
		try (Paineis paineis = new Paineis().quando(PainelAvisoVerificarAtualizacoes.class, p -> {
			avisos.add(textos(p));
			Paineis.clicar(p, "Sim");
		}).quando(PainelAvisoVerificarAtualizacoes.class, p -> {
			avisos.add(textos(p));
			Paineis.clicar(p, "OK");
		})) {
			verificar();
			// The exit attempt marks the end of the update flow; without it within 60 seconds the
			// test fails.
			assertTrue(semSaida.saiu.await(60, TimeUnit.SECONDS), "o programa não foi fechado para concluir a atualização");
		} finally {
			System.setSecurityManager(null);
			Toolkit.getDefaultToolkit().removeAWTEventListener(ouvinte);
		}

		// Exactly two notices: first the offer naming the exercise and the new version, then the
		// update notice.
		assertEquals(2, avisos.size(), avisos.toString());
		assertTrue(avisos.get(0).contains(normal(MensagemUtil.getMensagem("atualizar.confirma.novaVersao", ConstantesGlobais.EXERCICIO, nova))),
				avisos.get(0));
		assertTrue(avisos.get(1).contains(normal(MensagemUtil.getMensagem("atualizar.aviso.update"))), avisos.get(1));
		// The program asked to exit with code 0.
		assertEquals(0, semSaida.status);

		File baixado = new File(IRPFUpdater.getInstance().getPastaVersao(nova), "irpf-" + nova + ".jar");
		// The version folder must lie under the directory named by the data-directory property.
		assertTrue(baixado.getAbsolutePath().startsWith(new File(FabricaUtilitarios.getProperties().getProperty(UtilitariosArquivo.PROPRIEDADE_DIRETORIO_DADOS)).getAbsolutePath()));
		assertArrayEquals(jar, Files.readAllBytes(baixado.toPath()));
		// Polls for the final label, because label changes can still arrive after the exit
		// attempt.
		Programa.esperar("o fim da transferência: " + etapas, () -> etapas.contains("Transferência de arquivos concluída."));
		assertTrue(etapas.contains("Transferindo arquivo 1 de 1"), etapas.toString());
		assertTrue(progresso.stream().anyMatch(v -> v > 0 && v < 100), progresso.toString());
		// The last progress value recorded must be 100.
		assertEquals(100, progresso.get(progresso.size() - 1));

		Properties pendente = new Properties();
		// Read as Properties with ISO-8859-1, the charset Properties uses for byte streams.
		try (Reader r = Files.newBufferedReader(new File(IRPFUpdater.getInstance().getPastaAtualizacao(),
				IRPFUpdater.ARQ_ATUALIZACAO_PENDENTE).toPath(), StandardCharsets.ISO_8859_1)) {
			pendente.load(r);
		}
		assertEquals(nova, pendente.getProperty("versao"));
		// The pending update points to the folder holding the downloaded jar.
		assertEquals(baixado.getParentFile().getAbsolutePath(), pendente.getProperty("pasta"));
	}

	@Test
	void mesmaVersaoAvisaQueNaoHaNovaVersao() throws Exception {
		publicarVersao(AplicacaoPropertiesUtil.getVersao());
		// A DATAS table identical to the program's leaves no table to update, so only the "no new
		// version" message may appear.
		FileUtils.writeByteArrayToFile(new File(publicada, "tabelas/" + TabelasBasicas.DATAS.getIdentificador()),
				ServidorTeste.tabelaDoPrograma(TabelasBasicas.DATAS));
		try (Dialogos dialogos = new Dialogos("OK")) {
			verificar();
			assertEquals(List.of(normal(MensagemUtil.getMensagem("atualizar.aviso.semNovaVersao", ConstantesGlobais.EXERCICIO))),
					dialogos.getMensagens().stream().map(VerificarNovaVersaoActionTest::normal).toList());
		}
		// Nothing was downloaded, so the update folder is never created.
		assertFalse(IRPFUpdater.getInstance().getPastaAtualizacao().exists());
	}

	@Test
	void tabelaDesatualizadaETransferidaRecarregadaEAnunciada() throws Exception {
		publicarVersao(AplicacaoPropertiesUtil.getVersao());
		// The program's own messages table plus one extra key makes the published table differ;
		// DATAS is published unchanged.
		byte[] nova = (new String(ServidorTeste.tabelaDoPrograma(TabelasBasicas.MENSAGENS), StandardCharsets.UTF_8)
				+ "\nCODIGO_TESTE_ATUALIZACAO=Mensagem publicada pelo servidor de atualização\n").getBytes(StandardCharsets.UTF_8);
		FileUtils.writeByteArrayToFile(new File(publicada, "tabelas/" + TabelasBasicas.MENSAGENS.getIdentificador()), nova);
		FileUtils.writeByteArrayToFile(new File(publicada, "tabelas/" + TabelasBasicas.DATAS.getIdentificador()),
				ServidorTeste.tabelaDoPrograma(TabelasBasicas.DATAS));
		// The key must be absent before the check, so finding it afterwards proves the table was
		// reloaded.
		assertEquals(null, TabelasBasicas.MENSAGENS.getPropriedades().getProperty("CODIGO_TESTE_ATUALIZACAO"));

		CountDownLatch ouviu = new CountDownLatch(1);
		// The listener only releases the latch; the test waits on it up to 30 seconds.
		TabelasAtualizadasListener escuta = ouviu::countDown;
		ControladorGui.addTabelasAtualizadasListener(escuta);
		try (Dialogos dialogos = new Dialogos("OK")) {
			verificar();
			assertTrue(ouviu.await(30, TimeUnit.SECONDS), "os escutadores não souberam das tabelas atualizadas");
			Programa.esperar("o aviso das tabelas atualizadas", () -> !dialogos.getMensagens().isEmpty());
			assertEquals(List.of(normal(MensagemUtil.getMensagem("atualizar.info.atualizacaoTabelasSucesso"))),
					dialogos.getMensagens().stream().map(VerificarNovaVersaoActionTest::normal).toList());
		} finally {
			// Removed through invokeAndWait on the event thread, which returns only once the
			// listener is gone and keeps it from reacting in later tests.
			SwingUtilities.invokeAndWait(() -> ControladorGui.removeTabelasAtualizadasListener(escuta));
		}
		assertEquals("Mensagem publicada pelo servidor de atualização",
				TabelasBasicas.MENSAGENS.getPropriedades().getProperty("CODIGO_TESTE_ATUALIZACAO"));
		// The downloaded bytes are stored as the updated messages file, while the unchanged DATAS
		// gets no updated file.
		assertArrayEquals(nova, Files.readAllBytes(TabelasBasicas.MENSAGENS.getArquivoAtualizado().toPath()));
		assertFalse(TabelasBasicas.DATAS.getArquivoAtualizado().exists());
	}

	@Test
	void servidorForaDoArMostraOErroDaVerificacao() throws Exception {
		// A newer version is published, yet with the server stopped the verification error must be
		// the only dialog. The server is turned back on in finally so later tests find it.
		publicarVersao(AplicacaoPropertiesUtil.getVersao() + ".1");
		ServidorTeste.parar();
		try (Dialogos dialogos = new Dialogos("OK")) {
			verificar();
			assertEquals(List.of(normal(MensagemUtil.getMensagem("atualizar.erro.verificacao"))),
					dialogos.getMensagens().stream().map(VerificarNovaVersaoActionTest::normal).toList());
		} finally {
			ServidorTeste.religar();
		}
	}
}
