package serpro.ppgd.irpf.txt.gravacaorestauracao;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.persistenciagenerica.HashInvalidoException;

/**
 * Um arquivo de entrega (.DEC) gravado para transmissão, com o seu recibo (.REC, o mesmo nome com a
 * extensão trocada) depois de transmitido: confere o arquivo, lê o número do recibo e o grava na
 * declaração do arquivo.
 */
public class RepositorioDeclaracaoCentralTxt {

	/** A linha do recibo que traz o número. */
	public static final String PREFIXO_RECIBO = "NUMERO_RECIBO=";

	private final String tipoArquivo;
	private final File arquivo;

	public RepositorioDeclaracaoCentralTxt(String tipoArquivo, File arquivo) {
		this.tipoArquivo = tipoArquivo;
		this.arquivo = arquivo;
	}

	public String getPath() {
		return arquivo.getPath();
	}

	/** O arquivo de recibo ao lado do arquivo de entrega. */
	public File getArquivoRecibo() {
		String p = arquivo.getPath();
		// The last four characters are replaced, assuming a four-character extension: "x.DEC"
		// becomes "x.REC".
		return new File(p.substring(0, p.length() - 4) + ".REC");
	}

	/** Falha (IOException) quando o arquivo não existe, não é uma declaração ou o seu hash não confere. */
	public void validarDeclaracaoNaoPersistido() throws IOException {
		if (!arquivo.isFile()) {
			throw new IOException("Arquivo de declaração não encontrado: " + arquivo.getPath());
		}
		try {
			ImportadorTxt.lerDeclaracao(arquivo);
		} catch (HashInvalidoException e) {
			throw new IOException("Arquivo de declaração inválido: " + arquivo.getName(), e);
		}
	}

	/** O número do recibo gravado no arquivo .REC. */
	public String recuperarNroRecibo() throws IOException {
		List<String> linhas = Files.readAllLines(getArquivoRecibo().toPath(), StandardCharsets.UTF_8);
		for (String linha : linhas) {
			if (linha.startsWith(PREFIXO_RECIBO)) {
				// The first matching line wins, and its value is trimmed.
				return linha.substring(PREFIXO_RECIBO.length()).trim();
			}
		}
		throw new IOException("Recibo sem número: " + getArquivoRecibo().getName());
	}

	/** Grava o número do recibo na declaração do arquivo de entrega. */
	public void atualizarNroReciboTransmitida(String numeroRecibo) throws IOException {
		try {
			// The file is read with its hash checked, so a corrupted file is never rewritten.
			// Writing it back computes a new hash over the changed recibo.
			DeclaracaoIRPF dec = ImportadorTxt.lerDeclaracao(arquivo);
			dec.getIdentificadorDeclaracao().getNumReciboTransmitido().setConteudo(numeroRecibo);
			GravadorTXT.gravar(dec, arquivo);
		} catch (HashInvalidoException e) {
			throw new IOException("Arquivo de declaração inválido: " + arquivo.getName(), e);
		}
	}
}
