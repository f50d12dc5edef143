package serpro.ppgd.irpf.txt.gravacaorestauracao;

import java.io.File;
import java.util.Locale;

import serpro.ppgd.negocio.util.UtilitariosArquivo;

/**
 * Apoio à importação da declaração pré-preenchida: a pasta temporária em que o arquivo baixado do
 * serviço fica até ser importado (a importação a apaga ao terminar) e o filtro dos arquivos de
 * declaração (.DEC) para a escolha de arquivos locais.
 */
public final class ImportadorPrePreenchida {

	/** A pasta temporária dos arquivos da pré-preenchida, dentro da pasta de dados. */
	public static String CAMINHO_TEMP_PREPREENCHIDA = new File(UtilitariosArquivo.getPathDados(),
			"temp" + File.separator + "prepreenchida").getPath();

	private ImportadorPrePreenchida() {
	}

	/** Aceita as pastas (para navegar) e os arquivos de declaração, de extensão .DEC. */
	public static class DECFilter extends javax.swing.filechooser.FileFilter {

		@Override
		public boolean accept(File f) {
			// Pastas are accepted so the chooser can navigate. Extension case is ignored ("x.dec"
			// passes), and Locale.ROOT keeps the upper-casing independent of the user's locale.
			return f != null && (f.isDirectory() || f.getName().toUpperCase(Locale.ROOT).endsWith(".DEC"));
		}

		@Override
		public String getDescription() {
			return "Declaração pré-preenchida (*.DEC)";
		}
	}
}
