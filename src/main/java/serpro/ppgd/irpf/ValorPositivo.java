package serpro.ppgd.irpf;

import java.math.BigDecimal;

import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Valor;

/**
 * Valor que não fica negativo: um conteúdo ou resultado negativo é gravado como zero (somas de
 * reduções, totais de ganhos e de imposto exibidos).
 */
public class ValorPositivo extends Valor {

	public ValorPositivo() {
		super();
	}

	public ValorPositivo(ObjetoNegocio owner, String nomeCampo) {
		super(owner, nomeCampo);
	}

	@Override
	protected void atribuiConteudo(String conteudo) {
		super.atribuiConteudo(conteudo);
		// The superclass parses and stores first, then a negative result is overwritten with "0";
		// for example, "-5,00" ends as zero.
		if (getConteudo().signum() < 0) {
			super.atribuiConteudo("0");
		}
	}

	@Override
	public void setConteudo(BigDecimal conteudo) {
		// Null passes through unchanged; only a negative value becomes zero.
		super.setConteudo(conteudo != null && conteudo.signum() < 0 ? BigDecimal.ZERO : conteudo);
	}
}
