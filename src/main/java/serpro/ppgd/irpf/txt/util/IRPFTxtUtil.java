package serpro.ppgd.irpf.txt.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Utilidades dos arquivos texto da declaração.
 */
public final class IRPFTxtUtil {

	private IRPFTxtUtil() {
	}

	/**
	 * Copia o arquivo, byte a byte, para a pasta, com o mesmo nome (substituindo o que houver);
	 * cria a pasta quando falta. Devolve o caminho da cópia.
	 */
	public static String copiaBinariaArquivo(String arquivo, String pastaDestino) throws IOException {
		File origem = new File(arquivo);
		if (!origem.isFile()) {
			throw new IOException("Arquivo não encontrado: " + arquivo);
		}
		File pasta = new File(pastaDestino);
		if (!pasta.isDirectory() && !pasta.mkdirs()) {
			throw new IOException("Não foi possível criar a pasta " + pastaDestino);
		}
		File destino = new File(pasta, origem.getName());
		// Canonical paths catch a target folder that is the file's own folder, even through links
		// or relative paths. The copy is then skipped and the path of the existing file is
		// returned.
		if (!destino.getCanonicalFile().equals(origem.getCanonicalFile())) {
			Files.copy(origem.toPath(), destino.toPath(), StandardCopyOption.REPLACE_EXISTING,
					StandardCopyOption.COPY_ATTRIBUTES);
		}
		return destino.getPath();
	}
}
