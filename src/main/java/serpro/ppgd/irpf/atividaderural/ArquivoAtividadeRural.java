package serpro.ppgd.irpf.atividaderural;

import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * O conteúdo de um arquivo de atividade rural, que a ação "Importar" lê para a declaração: o CPF
 * do contribuinte e a atividade rural. O arquivo tem o formato texto do programa (GravadorTXT),
 * com esta classe como raiz: linhas "cpf=..." e "atividadeRural.brasil.receitasDespesas.meses[0]
 * .receitaBruta=...", o cabeçalho do exercício e o hash.
 */
public class ArquivoAtividadeRural extends ObjetoNegocio {

	/**
	 * The file's line keys "cpf=" and "atividadeRural." match these field names.
	 */
	private final CPF cpf = new CPF(this, "CPF");
	private final AtividadeRural atividadeRural = new AtividadeRural();

	public CPF getCpf() {
		return cpf;
	}

	public AtividadeRural getAtividadeRural() {
		return atividadeRural;
	}
}
