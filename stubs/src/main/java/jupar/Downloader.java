/*
 * Stand-in for the updater library's downloader (jupar): transfers a list of files over HTTP, one
 * after the other, each into its destination, reporting the progress to a DownloadProgress, which
 * can also cancel the transfer. A file is written under a temporary name and only takes its own
 * name when it arrived whole.
 */
package jupar;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * Transfere arquivos por HTTP, um após o outro. O tamanho total (para o percentual) é a soma dos
 * tamanhos informados de cada arquivo.
 */
public class Downloader {

	/** Tempo máximo para conectar e para esperar dados, em milissegundos. */
	private static final int TEMPO_LIMITE = 15000;

	/** Um arquivo a transferir: a origem, o destino e o tamanho esperado em bytes. */
	public static class Arquivo {

		private final URL origem;
		private final File destino;
		private final long tamanho;

		public Arquivo(URL origem, File destino, long tamanho) {
			this.origem = origem;
			this.destino = destino;
			this.tamanho = tamanho;
		}

		public URL getOrigem() {
			return origem;
		}

		public File getDestino() {
			return destino;
		}

		public long getTamanho() {
			return tamanho;
		}
	}

	/**
	 * O acompanhamento de uma transferência: os totais, o pedido de cancelamento e o aviso a cada
	 * bloco lido (onProgressChanged(false)) e ao fim, concluída ou cancelada (onProgressChanged(true)).
	 */
	public abstract static class DownloadProgress {

		private final int tamanhoBloco;
		private volatile boolean canceled;
		private volatile long totalDownloadingFileSize;
		private volatile long totalDownloadedFileSize;
		private volatile int totalFiles;
		private volatile int totalDownloadedFiles;

		/** @param tamanhoBloco quantos bytes são lidos entre dois avisos de progresso */
		public DownloadProgress(int tamanhoBloco) {
			this.tamanhoBloco = Math.max(1, tamanhoBloco);
		}

		/** Chamado a cada bloco lido (finished false) e uma vez ao fim (finished true). */
		public abstract void onProgressChanged(boolean finished);

		public int getTamanhoBloco() {
			return tamanhoBloco;
		}

		public boolean isCanceled() {
			return canceled;
		}

		/** Pede o cancelamento: a transferência para no próximo bloco e avisa o fim. */
		public void setCanceled(boolean canceled) {
			this.canceled = canceled;
		}

		/** Bytes a transferir, somados todos os arquivos. */
		public long getTotalDownloadingFileSize() {
			return totalDownloadingFileSize;
		}

		/** Bytes já transferidos, somados todos os arquivos. */
		public long getTotalDownloadedFileSize() {
			return totalDownloadedFileSize;
		}

		public int getTotalFiles() {
			return totalFiles;
		}

		/** Arquivos já transferidos por inteiro. */
		public int getTotalDownloadedFiles() {
			return totalDownloadedFiles;
		}
	}

	/**
	 * Transfere os arquivos, na ordem dada. Sem acompanhamento (null), transfere sem avisos e sem
	 * cancelamento. Cancelada, apaga o arquivo em curso, avisa o fim e retorna normalmente (quem chama
	 * consulta isCanceled). Uma falha apaga o arquivo em curso e chega a quem chama; os arquivos já
	 * completos ficam.
	 */
	public void download(List<Arquivo> arquivos, DownloadProgress progresso) throws IOException {
		List<Arquivo> lista = new ArrayList<>(arquivos);
		if (progresso != null) {
			long total = 0;
			for (Arquivo a : lista) {
				total += Math.max(0, a.getTamanho());
			}
			progresso.totalFiles = lista.size();
			progresso.totalDownloadingFileSize = total;
			progresso.totalDownloadedFileSize = 0;
			progresso.totalDownloadedFiles = 0;
		}
		byte[] buffer = new byte[progresso == null ? 8192 : progresso.getTamanhoBloco()];
		for (Arquivo a : lista) {
			if (progresso != null && progresso.isCanceled()) {
				break;
			}
			transferir(a, buffer, progresso);
			if (progresso != null && !progresso.isCanceled()) {
				progresso.totalDownloadedFiles++;
			}
		}
		if (progresso != null) {
			progresso.onProgressChanged(true);
		}
	}

	private void transferir(Arquivo a, byte[] buffer, DownloadProgress progresso) throws IOException {
		File destino = a.getDestino();
		File pasta = destino.getAbsoluteFile().getParentFile();
		if (pasta != null && !pasta.isDirectory() && !pasta.mkdirs()) {
			throw new IOException("Não foi possível criar a pasta " + pasta);
		}
		File parcial = new File(pasta, destino.getName() + ".parcial");
		URLConnection conexao = a.getOrigem().openConnection();
		conexao.setConnectTimeout(TEMPO_LIMITE);
		conexao.setReadTimeout(TEMPO_LIMITE);
		boolean completo = false;
		try {
			if (conexao instanceof HttpURLConnection) {
				int status = ((HttpURLConnection) conexao).getResponseCode();
				if (status != HttpURLConnection.HTTP_OK) {
					throw new IOException("Resposta " + status + " ao transferir " + a.getOrigem());
				}
			}
			long lidos = 0;
			try (InputStream in = conexao.getInputStream(); OutputStream out = Files.newOutputStream(parcial.toPath())) {
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
					lidos += n;
					if (progresso != null) {
						progresso.totalDownloadedFileSize += n;
						if (progresso.isCanceled()) {
							return;
						}
						progresso.onProgressChanged(false);
					}
				}
			}
			if (a.getTamanho() >= 0 && lidos != a.getTamanho()) {
				throw new IOException("Transferência incompleta de " + a.getOrigem() + ": " + lidos + " de " + a.getTamanho()
						+ " bytes.");
			}
			Files.move(parcial.toPath(), destino.toPath(), StandardCopyOption.REPLACE_EXISTING);
			completo = true;
		} finally {
			if (conexao instanceof HttpURLConnection) {
				((HttpURLConnection) conexao).disconnect();
			}
			if (!completo) {
				parcial.delete();
			}
		}
	}
}
