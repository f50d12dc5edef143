package serpro.ppgd.irpf.util;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * Constantes do programa.
 */
public final class ConstantesGlobaisIRPF {

	/** Versão de testes (homologação): a propriedade versao_testes. */
	public static final boolean VERSAO_TESTES = AplicacaoPropertiesUtil.isTestes();

	/** A versão do Java recomendada para o programa. */
	public static final String JAVA_RECOMENDADO = "17";

	/**
	 * This one empty border is shared by every component that uses it; it holds no state.
	 */
	public static final Border bordaVazia = BorderFactory.createEmptyBorder();

	private ConstantesGlobaisIRPF() {
	}
}
