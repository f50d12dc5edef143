package serpro.ppgd.irpf.util.certificadodigital;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * The token drivers' configuration for the transmission program: for each driver of the list (here
 * the test list, tokens-linux.config of the test resources, whose drivers lie under
 * target/tokens-teste) that is present on the machine and not yet configured, a file
 * ~/.receitanet/token_config_&lt;millis&gt;.cfg with its name and library; a driver already named by a
 * .cfg file, or absent, gets none; a second run writes nothing. The user's folder is a temporary one.
 */
class TokenUtilTest {

	/**
	 * Relative to the working directory, matching the library paths in the test list.
	 */
	private static final File DRIVERS = new File("target/tokens-teste");

	@TempDir
	File usuario;

	@AfterEach
	void limpar() throws Exception {
		FileUtils.deleteDirectory(DRIVERS);
	}

	/**
	 * user.home is swapped only while TokenUtil is built, so this relies on its folder being taken
	 * in the constructor. It is restored even if that throws.
	 */
	private TokenUtil tokenUtilDoUsuario() {
		String original = System.getProperty("user.home");
		System.setProperty("user.home", usuario.getAbsolutePath());
		try {
			return new TokenUtil();
		} finally {
			System.setProperty("user.home", original);
		}
	}

	/** name -&gt; library of the files written by the program (token_config_*.cfg). */
	private Map<String, String> gerados(File pasta) throws Exception {
		Map<String, String> gerados = new TreeMap<>();
		// Only files the program writes match. The user's meu_token.cfg is left out.
		File[] arquivos = pasta.listFiles((d, n) -> n.startsWith("token_config_") && n.endsWith(".cfg"));
		// listFiles gives null when the folder does not exist. That counts as no files written.
		for (File f : arquivos == null ? new File[0] : arquivos) {
			java.util.Properties p = new java.util.Properties();
			try (InputStream in = new FileInputStream(f)) {
				p.load(in);
			}
			gerados.put(p.getProperty("name"), p.getProperty("library"));
			// Properties skips the comment line, so the header is checked on the raw first line.
			assertEquals("#Gerado automaticamente pelo PGD IRPF", FileUtils.readLines(f, StandardCharsets.UTF_8).get(0));
		}
		return gerados;
	}

	@Test
	void gravaAConfiguracaoSoDosDriversPresentesAindaNaoConfigurados() throws Exception {
		// The test list of drivers is the Linux one, so other systems skip this test.
		assumeTrue(FabricaUtilitarios.isLinux(), "a lista de teste é a do Linux");
		for (String nome : Arrays.asList("presente", "configurado", "segundo")) {
			FileUtils.writeStringToFile(new File(DRIVERS, "libpkcs11-" + nome + ".so"), "driver " + nome, StandardCharsets.UTF_8);
		}
		File receitanet = new File(usuario, ".receitanet");
		// "configurado" is already named by the user's own file, so it must get no generated file.
		FileUtils.writeStringToFile(new File(receitanet, "meu_token.cfg"),
				"name=MeuToken\nlibrary=target/tokens-teste/libpkcs11-configurado.so\n", StandardCharsets.UTF_8);

		TokenUtil util = tokenUtilDoUsuario();
		util.configurarTokens();

		Map<String, String> esperados = new TreeMap<>(Map.of("TokenTestePresente", "target/tokens-teste/libpkcs11-presente.so",
				"TokenTesteSegundo", "target/tokens-teste/libpkcs11-segundo.so"));
		assertEquals(esperados, gerados(receitanet));
		// The user's file plus the two generated ones.
		assertEquals(3, receitanet.list().length);

		util.configurarTokens();
		// A second run finds both drivers configured and adds nothing.
		assertEquals(3, receitanet.list().length);
	}
}
