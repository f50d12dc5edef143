package serpro.ppgd.irpf.util;

import java.nio.file.Path;

import org.apache.commons.io.FileUtils;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.txt.gravacaorestauracao.GravadorTXT;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

/**
 * Utilidades do programa: nomes dos arquivos de entrega e de impressão, exibição de campos Logico e
 * Codigo como texto, e o estado do sistema.
 */
public final class IRPFUtil {

	/** Estado normal do sistema. */
	public static final int ESTADO_NORMAL = 0;
	/** Estado em que o foco não deve ser movido ao trocar de painel (navegação pelas pendências). */
	public static final int ESTADO_NAVEGANDO_PENDENCIA = 1;

	/**
	 * There is one state for the whole program. Nothing here restores ESTADO_NORMAL, so whoever
	 * sets another state must set it back.
	 */
	private static int estadoSistema = ESTADO_NORMAL;

	private IRPFUtil() {
	}

	public static int getEstadoSistema() {
		return estadoSistema;
	}

	public static void setEstadoSistema(int estado) {
		estadoSistema = estado;
	}

	/** Um texto, só para exibição, que diz SIM ou NAO do campo com os textos dados. */
	public static Alfa getLogicoAsAlfa(Logico logico, String textoSim, String textoNao, boolean somenteLeitura) {
		Alfa alfa = new Alfa();
		String valor = logico.naoFormatado();
		// Any other value, such as an unfilled field, shows as empty text.
		alfa.setConteudo(Logico.SIM.equals(valor) ? textoSim : Logico.NAO.equals(valor) ? textoNao : "");
		alfa.setReadOnly(somenteLeitura);
		return alfa;
	}

	/** Um texto, só para exibição, com a coluna dada da linha da tabela do código. */
	public static Alfa getCodigoAsAlfa(Codigo codigo, int coluna, boolean somenteLeitura) {
		Alfa alfa = new Alfa();
		// An empty code shows empty text without reading the column.
		alfa.setConteudo(codigo.isVazio() ? "" : codigo.getConteudoAtual(coluna));
		alfa.setReadOnly(somenteLeitura);
		return alfa;
	}

	/** O arquivo de entrega (.DEC) da declaração na pasta de declarações gravadas. */
	public static String obterNomeCompletoArquivoGravado(IdentificadorDeclaracao id) {
		return GravadorTXT.montaNome(GravadorTXT.TIPO_DEC, UtilitariosArquivo.getPathGravadas(), id);
	}

	/** A cópia do arquivo de entrega (.DEC) da declaração na pasta das transmitidas. */
	public static String obterNomeCompletoArquivoTransmitido(IdentificadorDeclaracao id) {
		return GravadorTXT.montaNome(GravadorTXT.TIPO_DEC, UtilitariosArquivo.getPathTransmitidas(), id);
	}

	/** O nome do PDF de uma impressão: CPF, exercício, prefixo, tipo e complemento, se houver. */
	public static String obterNomeArquivoPDF(String cpf, String tipo, String prefixo, String complemento) {
		// Example: prefixo "darf", cpf "111", tipo "T", complemento "quota2", EXERCICIO 2024 give
		// "darf-111-IRPF-2024-T-quota2.pdf". A null or empty complemento adds no trailing hyphen.
		return prefixo + "-" + cpf + "-IRPF-" + ConstantesGlobais.EXERCICIO + "-" + tipo
				+ (complemento == null || complemento.isEmpty() ? "" : "-" + complemento) + ".pdf";
	}

	/** O nome do PDF do DARF de uma quota. */
	public static String obterNomeArquivoDarfPDF(String cpf, String tipo, String quota) {
		return obterNomeArquivoPDF(cpf, tipo, "darf", "quota" + quota);
	}

	/** True quando o Java em uso é pelo menos a versão mínima dada (a recomendada só é informativa). */
	public static boolean verificarVersaoJava(String versaoMinima, String versaoRecomendada) {
		// Only the feature number counts, so 17.0.2 gives 17. A non-numeric minimum throws
		// NumberFormatException.
		return Runtime.version().feature() >= Integer.parseInt(versaoMinima);
	}

	/**
	 * Encerra o uso da declaração transmitida aberta a partir do seu arquivo: apaga a pasta
	 * temporária em que foi montada.
	 */
	public static void finalizarPreencherObjetoDeclaracaoComTransmitida(DeclaracaoIRPF dec, Path pastaTemporaria) {
		// deleteQuietly ignores failures, so a folder that cannot be deleted is left behind
		// without an error.
		if (pastaTemporaria != null) {
			FileUtils.deleteQuietly(pastaTemporaria.toFile());
		}
	}
}
