package serpro.ppgd.irpf.txt.util;

import java.io.File;
import java.io.IOException;

import serpro.ppgd.formatosexternos.txt.excecao.GeracaoTxtException;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.impressao.Relatorio;
import serpro.ppgd.irpf.txt.gravacaorestauracao.GravadorTXT;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

/**
 * Gera o arquivo de dados de uma impressão: a declaração gravada no formato texto do programa, na
 * pasta de impressão da pasta de dados (um arquivo por declaração, refeito a cada impressão e
 * apagado quando o programa termina), que o relatório de impressão lê.
 */
public class ConversorMidas {

	/**
	 * Grava no arquivo de dados da impressão a declaração guardada com o CPF e o recibo do
	 * identificador e devolve o caminho dele. Falha quando a declaração não existe ou o arquivo não
	 * pode ser gravado.
	 */
	public String gerarDeclaracaoMidas(IdentificadorDeclaracao id) throws GeracaoTxtException, IOException {
		if (id == null) {
			throw new GeracaoTxtException("Nenhuma declaração foi indicada para a impressão.");
		}
		String cpf = id.getCpf().naoFormatado();
		String recibo = id.getNumReciboTransmitido().naoFormatado();
		DeclaracaoIRPF dec = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(cpf, recibo);
		if (dec == null) {
			throw new GeracaoTxtException("Declaração não encontrada: CPF " + id.getCpf().formatado());
		}
		File pasta = new File(UtilitariosArquivo.getPathDados(), Relatorio.PASTA_IMPRESSAO);
		// The directory is checked first because mkdirs returns false when the directory already
		// exists.
		if (!pasta.isDirectory() && !pasta.mkdirs()) {
			throw new IOException("Não foi possível criar a pasta " + pasta.getPath());
		}
		// There is one file per CPF and recibo, overwritten by each new print of the same
		// declaration.
		File arquivo = new File(pasta, "dados-" + cpf + "-" + recibo + ".txt");
		// Deletion at exit is registered before writing, so it applies even if writing fails.
		arquivo.deleteOnExit();
		GravadorTXT.gravar(dec, arquivo);
		return arquivo.getAbsolutePath();
	}
}
