/*
 * Stand-in for the transmission program's interface (serpro.receitanet): sends a delivery file
 * (.DEC) to the Receita and leaves the receipt (.REC) beside it. Returns 0 when the declaration was
 * received, 2 when it had been received before, 1 when it was not sent; the message explains.
 */
package serpro.receitanet;

import java.awt.Component;
import java.io.File;

public interface Receitanet {

	int enviarDeclaracao(Component pai, File declaracao, boolean comCertificado, StringBuffer mensagem);
}
