/*
 * Runs IRPFUpdater against a local test server that publishes updates before each test and clears
 * them after it. The tests compare version strings, ask whether a table or the program has a newer
 * published version, and try to download and install a table altered after the check. The folder
 * returned by publicarAtualizacoes is kept so that each test can write the files it wants
 * published there.
 */
package serpro.ppgd.irpf.util.update;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import serpro.ppgd.app.ConstantesMensagens.ConstantesEnum;
import serpro.ppgd.irpf.exception.AplicacaoException;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF.TabelasBasicas;
import serpro.ppgd.irpf.util.AplicacaoPropertiesUtil;
import serpro.ppgd.servidor.ServicosAtualizacao;
import serpro.ppgd.testes.ServidorTeste;

/**
 * The rules the update rests on: versions compare by their numeric parts; a table is outdated when
 * the server publishes it with another hash than the file in use; a file that does not match the
 * published hash is refused and nothing of it is kept or installed.
 */
class IRPFUpdaterTest {

	/**
	 * Reassigned before every test, so it points to the current test's published folder.
	 */
	private static File publicada;
	/**
	 * Obtained from getInstance; only the server side is republished and cleared around each test.
	 */
	private final IRPFUpdater updater = IRPFUpdater.getInstance();

	@BeforeEach
	void publicar() throws Exception {
		publicada = ServidorTeste.publicarAtualizacoes();
	}

	@AfterEach
	void limpar() throws Exception {
		ServidorTeste.limparAtualizacoes();
	}

	@Test
	void versoesSeComparamPelasPartesNumericas() {
		// Compared by number, 10 > 9, even though "1.10" sorts before "1.9" as text.
		assertTrue(IRPFUpdater.compararVersoes("1.10", "1.9") > 0);
		assertTrue(IRPFUpdater.compararVersoes("2026.1.0", "2026.0.9") > 0);
		// A missing part acts as zero, so 1.0 equals 1, while 1.0 is still below 1.0.1.
		assertEquals(0, IRPFUpdater.compararVersoes("1.0", "1"));
		assertTrue(IRPFUpdater.compararVersoes("1.0", "1.0.1") < 0);
		assertTrue(IRPFUpdater.compararVersoes("", "1.0") < 0);
		// null and the empty string compare equal.
		assertEquals(0, IRPFUpdater.compararVersoes(null, ""));
	}

	@Test
	void tabelaPublicadaComOutroHashEstaDesatualizadaETabelaAlteradaDepoisEDescartada() throws Exception {
		// Appending a line changes the table's hash, so the server now publishes a version that
		// the program's built-in hash no longer matches.
		String texto = new String(ServidorTeste.tabelaDoPrograma(TabelasBasicas.ALIQUOTAS), StandardCharsets.UTF_8)
				+ "\n# revisão 1\n";
		File noServidor = new File(publicada, "tabelas/" + TabelasBasicas.ALIQUOTAS.getIdentificador());
		FileUtils.writeStringToFile(noServidor, texto, StandardCharsets.UTF_8);

		assertNull(updater.verificarUltimaVersaoOnline(), "sem versão publicada, não há versão nova");
		// The table is outdated against the program's own hash but current against the hash of the
		// published text.
		assertTrue(updater.temNovaVersaoArquivo(TabelasBasicas.ALIQUOTAS.getIdentificador(), TabelasBasicas.ALIQUOTAS.getHash()));
		assertFalse(updater.temNovaVersaoArquivo(TabelasBasicas.ALIQUOTAS.getIdentificador(),
				DigestUtils.sha256Hex(texto.getBytes(StandardCharsets.UTF_8))));
		assertFalse(updater.temNovaVersaoArquivo(TabelasBasicas.DATAS.getIdentificador(), TabelasBasicas.DATAS.getHash()),
				"tabela não publicada não está desatualizada");

		// Changed on the server after the check, same size: the published hash no longer matches.
		FileUtils.writeStringToFile(noServidor, texto.replace("# revisão 1", "# revisão 2"), StandardCharsets.UTF_8);
		Set<String> ids = Set.of(TabelasBasicas.ALIQUOTAS.getIdentificador());
		// The bytes now on the server no longer match the published hash, so download fails with
		// the invalid-file message key, and update fails as well.
		AplicacaoException e = assertThrows(AplicacaoException.class, () -> updater.download(ids, null));
		assertEquals(ConstantesEnum.MSG_ATUALIZAR_ERRO_ARQUIVO_INVALIDO.getChave(), e.getMensagemOriginal());
		assertThrows(AplicacaoException.class, () -> updater.update(ids));
		// After the refused download, neither the updated table nor a copy in the update folder
		// may remain.
		assertFalse(TabelasBasicas.ALIQUOTAS.getArquivoAtualizado().exists());
		assertFalse(new File(updater.getPastaAtualizacao(), "tabelas/" + TabelasBasicas.ALIQUOTAS.getIdentificador()).exists());
	}

	@Test
	void versaoPublicadaMaisNovaEDevolvidaComOsSeusArquivos() throws Exception {
		// Appending ".1" gives a version above the running one under the numeric comparison.
		String nova = AplicacaoPropertiesUtil.getVersao() + ".1";
		FileUtils.writeStringToFile(new File(publicada, ServicosAtualizacao.ARQ_VERSAO),
				"versao=" + nova + "\ntipoAtualizacao=Obrigatoria\ndownloadManual=true\nenderecoDownloadManual=http://127.0.0.1/download\n",
				StandardCharsets.UTF_8);
		FileUtils.writeStringToFile(new File(publicada, "programa/irpf.jar"), "conteúdo da versão", StandardCharsets.UTF_8);

		IRPFUpdateProperties p = updater.verificarUltimaVersaoOnline();
		assertEquals(nova, p.getUltimaVersao());
		assertEquals(IRPFUpdateProperties.TipoAtualizacao.Obrigatoria, p.getTipoAtualizacao());
		assertTrue(p.isDownloadManual());
		assertEquals("http://127.0.0.1/download", p.getEnderecoServidorDownloadManual());
		assertEquals(1, p.getArquivosPrograma().size());
		// The size is the UTF-8 byte count, which is larger than the character count because ê and
		// ã take two bytes each.
		assertEquals("conteúdo da versão".getBytes(StandardCharsets.UTF_8).length, p.getArquivosPrograma().get(0).getTamanho());

		// Publishing the running version itself is not newer, so the check returns null.
		FileUtils.writeStringToFile(new File(publicada, ServicosAtualizacao.ARQ_VERSAO), "versao=" + AplicacaoPropertiesUtil.getVersao() + "\n",
				StandardCharsets.UTF_8);
		assertNull(updater.verificarUltimaVersaoOnline());
	}
}
