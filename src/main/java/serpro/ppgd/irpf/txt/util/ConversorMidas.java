package serpro.ppgd.irpf.txt.util;

import java.io.File;
import java.io.IOException;

import serpro.ppgd.formatosexternos.txt.excecao.GeracaoTxtException;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.txt.gravacaorestauracao.GravadorTXT;

/**
 * Gera o arquivo de dados de uma impressão: a declaração gravada num arquivo temporário no formato
 * texto do programa, que o relatório de impressão lê.
 */
public class ConversorMidas {

	/**
	 * Grava num arquivo temporário a declaração guardada com o CPF e o recibo do identificador e
	 * devolve o caminho dele. Falha quando a declaração não existe ou o arquivo não pode ser gravado.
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
		File arquivo = File.createTempFile("irpf-impressao-" + cpf + "-", ".txt");
		arquivo.deleteOnExit();
		GravadorTXT.gravar(dec, arquivo);
		return arquivo.getAbsolutePath();
	}
}
