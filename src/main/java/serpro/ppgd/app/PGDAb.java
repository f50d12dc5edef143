package serpro.ppgd.app;

import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.util.LogPPGD;

/**
 * Base do programa: as verificações de início (versão mínima do Java, uma só cópia em execução)
 * e a sequência de início que a subclasse completa.
 */
public abstract class PGDAb {

	/** A versão mínima do Java que o programa aceita. */
	public static final int VERSAO_MINIMA_JAVA = 17;

	/** Falha, com a chave da mensagem "VersaoJavaIncompativel", quando o Java é anterior ao mínimo. */
	public static void verificaVersaoMinimaJava() throws Exception {
		// feature() is the major release, e.g. 17 for "17.0.8".
		if (Runtime.version().feature() < VERSAO_MINIMA_JAVA) {
			throw new Exception(MensagensIf.VERSAO_JAVA_INCOMPATIVEL);
		}
	}

	/** Carrega o que o programa usa, monta a janela principal e a exibe. */
	protected abstract void iniciar() throws Exception;

	/**
	 * Roda a sequência de início; numa falha, mostra a mensagem (a chave do arquivo de mensagens ou o
	 * texto da exceção) e devolve false.
	 */
	public boolean executar() {
		try {
			// The Java check runs before iniciar, so nothing is loaded on an older runtime.
			verificaVersaoMinimaJava();
			iniciar();
			return true;
		} catch (Exception e) {
			// Every startup failure ends here: it is logged, shown, and reported as false.
			LogPPGD.erro("Falha ao iniciar o programa: " + e);
			GuiUtil.mostrarErro(e);
			return false;
		}
	}
}
