package serpro.ppgd.irpf.gui.util;

import java.awt.Desktop;
import java.awt.GraphicsEnvironment;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.swing.JOptionPane;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.printing.PDFPageable;

import serpro.ppgd.negocio.util.LogPPGD;

/**
 * Mostra e imprime arquivos PDF (a declaração, o recibo, os DARF): grava os bytes no caminho dado,
 * abre o arquivo no visualizador do sistema ou o manda à impressora (PDFBox PDFPageable com o
 * PrinterJob do Java). Onde não há visualizador ou impressora, diz ao usuário onde o arquivo foi
 * gravado; sem tela, a mensagem vai para o registro.
 */
public final class PdfUtil {

	private PdfUtil() {
	}

	/** Grava o PDF no caminho (criando a pasta) e o abre; um erro de gravação é mostrado ao usuário. */
	public static void exibirPdf(byte[] pdf, String titulo, String caminhoArquivo) {
		File arquivo;
		try {
			// RuntimeException is caught too: a null path makes new File throw
			// NullPointerException, and that is shown as a write error.
			arquivo = gravarPdf(pdf, caminhoArquivo);
		} catch (IOException | RuntimeException e) {
			LogPPGD.erro("Falha ao gravar o PDF " + caminhoArquivo + ": " + e);
			avisarErro("Não foi possível gravar o arquivo " + caminhoArquivo + ": " + e.getMessage());
			return;
		}
		exibirPdf(arquivo, titulo);
	}

	/** Grava os bytes no caminho, criando a pasta quando falta, e devolve o arquivo. */
	public static File gravarPdf(byte[] pdf, String caminhoArquivo) throws IOException {
		// Null or empty content is refused before the disk is touched, so no empty file is ever
		// written.
		if (pdf == null || pdf.length == 0) {
			throw new IOException("O documento está vazio.");
		}
		File arquivo = new File(caminhoArquivo);
		// The absolute form gives a bare name like "recibo.pdf" a parent folder (the working
		// directory) instead of null.
		File pasta = arquivo.getAbsoluteFile().getParentFile();
		// isDirectory is checked first because mkdirs returns false for a folder that already
		// exists.
		if (pasta != null && !pasta.isDirectory() && !pasta.mkdirs()) {
			throw new IOException("Não foi possível criar a pasta " + pasta.getPath());
		}
		// An existing file at the path is replaced.
		Files.write(arquivo.toPath(), pdf);
		return arquivo;
	}

	/** True quando o sistema tem um programa para abrir arquivos (e há tela). */
	public static boolean isVisualizadorDisponivel() {
		// Headless is tested first so getDesktop is never reached without a screen.
		return !GraphicsEnvironment.isHeadless() && Desktop.isDesktopSupported()
				&& Desktop.getDesktop().isSupported(Desktop.Action.OPEN);
	}

	/**
	 * Abre o arquivo no visualizador do sistema; quando não há um, ou ele falha, diz ao usuário
	 * onde o arquivo foi gravado.
	 */
	public static void exibirPdf(File arquivo, String titulo) {
		if (isVisualizadorDisponivel()) {
			try {
				Desktop.getDesktop().open(arquivo);
				return;
			} catch (IOException | RuntimeException e) {
				// A viewer failure is not fatal: it falls through to the message with the saved
				// path.
				LogPPGD.aviso("O visualizador de PDF não abriu " + arquivo + ": " + e);
			}
		}
		informar("Não foi possível abrir um visualizador de PDF neste computador.\n" + nome(titulo)
				+ " foi gravado em:\n" + arquivo.getAbsolutePath() + "\n\nAbra o arquivo com um leitor de PDF para vê-lo.");
	}

	/** True quando o Java enxerga alguma impressora. */
	public static boolean isImpressoraDisponivel() {
		// Null flavor and null attributes ask for every print service there is.
		PrintService[] servicos = PrintServiceLookup.lookupPrintServices(null, null);
		return servicos != null && servicos.length > 0;
	}

	/**
	 * Manda o PDF à impressora: com tela, pelo diálogo de impressão do sistema (cancelar nele não
	 * imprime); sem tela, à impressora padrão. Sem impressora, ou quando a impressão falha, diz ao
	 * usuário onde o arquivo foi gravado.
	 */
	public static void imprimirPdf(File arquivo, String titulo) {
		if (!isImpressoraDisponivel()) {
			informar("Não há impressora disponível neste computador.\n" + nome(titulo) + " foi gravado em:\n"
					+ arquivo.getAbsolutePath());
			return;
		}
		// The document stays open for the whole print and is closed when print returns, even if it
		// fails.
		try (PDDocument documento = Loader.loadPDF(arquivo)) {
			PrinterJob job = PrinterJob.getPrinterJob();
			// A machine can have printers without a default one, and then the job has no service.
			if (job.getPrintService() == null) {
				informar("Não há impressora padrão definida.\n" + nome(titulo) + " foi gravado em:\n"
						+ arquivo.getAbsolutePath());
				return;
			}
			job.setJobName(titulo == null || titulo.isEmpty() ? arquivo.getName() : "IRPF - " + titulo);
			job.setPageable(new PDFPageable(documento));
			// Headless prints straight to the default printer. printDialog returns false when the
			// user cancels, and then nothing is printed or reported.
			if (GraphicsEnvironment.isHeadless() || job.printDialog()) {
				job.print();
			}
		} catch (IOException | PrinterException | RuntimeException e) {
			LogPPGD.erro("Falha ao imprimir " + arquivo + ": " + e);
			avisarErro("Não foi possível imprimir: " + e.getMessage() + "\n" + nome(titulo) + " foi gravado em:\n"
					+ arquivo.getAbsolutePath());
		}
	}

	private static String nome(String titulo) {
		// Example: "Recibo" gives "O arquivo PDF (Recibo)"; null or blank gives "O arquivo PDF".
		return titulo == null || titulo.trim().isEmpty() ? "O arquivo PDF" : "O arquivo PDF (" + titulo.trim() + ")";
	}

	/**
	 * Mostra uma informação ao usuário (sem tela, vai para o registro), com as linhas como estão:
	 * o caminho de um arquivo não é partido.
	 */
	public static void informar(String mensagem) {
		// Line breaks become spaces so one message stays one line in the log, while the dialog
		// keeps them.
		LogPPGD.info(mensagem.replace('\n', ' '));
		if (GraphicsEnvironment.isHeadless()) {
			return;
		}
		JOptionPane.showMessageDialog(GuiUtil.getParent(), mensagem, "IRPF", JOptionPane.INFORMATION_MESSAGE);
	}

	/** Mostra um erro ao usuário (sem tela, vai para o registro), com as linhas como estão. */
	public static void avisarErro(String mensagem) {
		LogPPGD.erro(mensagem.replace('\n', ' '));
		if (GraphicsEnvironment.isHeadless()) {
			return;
		}
		JOptionPane.showMessageDialog(GuiUtil.getParent(), mensagem, "IRPF", JOptionPane.ERROR_MESSAGE);
	}
}
