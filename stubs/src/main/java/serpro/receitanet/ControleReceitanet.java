/*
 * Stand-in for the transmission program (serpro.receitanet): no Receita server is reached. The
 * "received" copy of each delivery file is stored as received under the data folder
 * (receitanet/recebidas), and the receipt (.REC) is written beside the delivery file with a receipt
 * number computed from the file's content (the same file always gets the same number). It refuses
 * what the Receita would: a file that is not a declaration of the program, and a second original
 * declaration, different from the one received, for the same CPF (that one must be rectified).
 */
package serpro.receitanet;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import serpro.ppgd.negocio.util.UtilitariosArquivo;

public class ControleReceitanet implements Receitanet {

	public static final String PREFIXO_RECIBO = "NUMERO_RECIBO=";

	/** A primeira linha de um arquivo de declaração do programa, e os campos que a recepção lê. */
	static final String CABECALHO = "IRPF|";
	static final String CAMPO_CPF = "identificadorDeclaracao.cpf";
	static final String CAMPO_RETIFICADORA = "identificadorDeclaracao.declaracaoRetificadora";

	private final File pastaRecebidas;

	/** Falha quando a pasta das declarações recebidas não pode ser criada. */
	public ControleReceitanet() throws IOException {
		pastaRecebidas = new File(UtilitariosArquivo.getPathDados(), "receitanet" + File.separator + "recebidas");
		if (!pastaRecebidas.isDirectory() && !pastaRecebidas.mkdirs()) {
			throw new IOException("Receitanet indisponível: pasta " + pastaRecebidas + " não pode ser criada.");
		}
	}

	@Override
	public int enviarDeclaracao(Component pai, File declaracao, boolean comCertificado, StringBuffer mensagem) {
		try {
			byte[] conteudo = Files.readAllBytes(declaracao.toPath());
			if (conteudo.length == 0) {
				mensagem.append("Arquivo de declaração vazio: ").append(declaracao.getName());
				return 1;
			}
			String texto = new String(conteudo, StandardCharsets.UTF_8);
			if (!texto.startsWith(CABECALHO) || campo(texto, CAMPO_CPF) == null) {
				mensagem.append("O arquivo ").append(declaracao.getName()).append(" não é uma declaração do IRPF.");
				return 1;
			}
			String recibo = numeroRecibo(conteudo);
			File recebida = new File(pastaRecebidas, declaracao.getName());
			boolean jaRecebida = recebida.exists() && Arrays.equals(Files.readAllBytes(recebida.toPath()), conteudo);
			boolean retificadora = "1".equals(campo(texto, CAMPO_RETIFICADORA));
			if (recebida.exists() && !jaRecebida && !retificadora) {
				mensagem.append("Já foi entregue uma declaração original do CPF ").append(campo(texto, CAMPO_CPF))
						.append(" (recibo ").append(numeroRecibo(Files.readAllBytes(recebida.toPath())))
						.append("). Para alterá-la, entregue uma declaração retificadora.");
				return 1;
			}
			Files.copy(declaracao.toPath(), recebida.toPath(), StandardCopyOption.REPLACE_EXISTING);
			String nome = declaracao.getPath();
			File rec = new File(nome.substring(0, nome.length() - 4) + ".REC");
			String data = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date());
			Files.write(rec.toPath(), Arrays.asList(PREFIXO_RECIBO + recibo, "DATA_RECEPCAO=" + data,
					"CERTIFICADO_DIGITAL=" + (comCertificado ? "S" : "N")), StandardCharsets.UTF_8);
			mensagem.append(jaRecebida ? "A declaração já havia sido recebida. " : "Declaração recebida com sucesso. ")
					.append("Número do recibo: ").append(recibo).append('.');
			return jaRecebida ? 2 : 0;
		} catch (Exception e) {
			mensagem.append("Não foi possível transmitir a declaração: ").append(e.getMessage());
			return 1;
		}
	}

	/** O valor do campo (linha "caminho=valor" do arquivo de entrega); null quando não há. */
	static String campo(String texto, String caminho) {
		for (String linha : texto.split("\\r?\\n")) {
			if (linha.startsWith(caminho + "=")) {
				return linha.substring(caminho.length() + 1).trim();
			}
		}
		return null;
	}

	/** Dez dígitos tirados do SHA-256 do conteúdo. */
	static String numeroRecibo(byte[] conteudo) throws Exception {
		byte[] hash = MessageDigest.getInstance("SHA-256").digest(conteudo);
		String digitos = new BigInteger(1, hash).mod(BigInteger.TEN.pow(10)).toString();
		return String.format("%10s", digitos).replace(' ', '0');
	}
}
