package serpro.ppgd.irpf;

import serpro.ppgd.app.MensagensIf;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

/**
 * Uma data preenchida deve ser um dia que existe, de 1900 em diante e não posterior ao fim do
 * ano-calendário da declaração. A data vazia passa (a obrigatoriedade é outra regra).
 */
public class ValidadorDataIRPF extends ValidadorDefault {

	/** Com a chave dada, a mensagem de data que não existe é essa, e não a de data inválida. */
	private final String chaveDataInvalida;

	public ValidadorDataIRPF(byte severidade) {
		this(severidade, MensagensIf.DATA_INVALIDA);
	}

	public ValidadorDataIRPF(byte severidade, String chaveDataInvalida) {
		super(severidade);
		this.chaveDataInvalida = chaveDataInvalida;
	}

	@Override
	public RetornoValidacao validarImplementado() {
		// An empty date, or a field that is not a Data, passes here; a required field is checked
		// by another validator.
		if (!(getInformacao() instanceof Data) || getInformacao().isVazio()) {
			return null;
		}
		Data data = (Data) getInformacao();
		String chave = null;
		// Validity is tested first so that the year is parsed only from a date that exists. A year
		// of 1899 then gives DATA_ANO_1900.
		if (!data.isValida()) {
			chave = chaveDataInvalida;
		} else if (Integer.parseInt(data.getAno()) < 1900) {
			chave = MensagensIf.DATA_ANO_1900;
		} else if (Integer.parseInt(data.getAno()) > Integer.parseInt(ConstantesGlobais.ANO_BASE)) {
			chave = MensagensIf.DATA_ANO_POSTERIOR_ANO_CALENDARIO;
		}
		return chave == null ? null
				: new RetornoValidacao(MensagemUtil.getMensagem(chave, ConstantesGlobais.ANO_BASE), getSeveridade());
	}
}
