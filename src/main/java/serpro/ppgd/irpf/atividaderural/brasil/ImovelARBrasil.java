package serpro.ppgd.irpf.atividaderural.brasil;

import serpro.ppgd.irpf.atividaderural.ImovelAR;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

/**
 * Um imóvel rural explorado no Brasil: os dados do imóvel explorado e o CIB (antigo Nirf), de oito
 * letras ou dígitos, mostrado como "XXXXXXX-X". Os participantes da exploração de um imóvel no
 * Brasil têm o CPF/CNPJ obrigatório.
 */
public class ImovelARBrasil extends ImovelAR {

	/** O tamanho do CIB, sem o hífen. */
	public static final int TAMANHO_CIB = 8;

	private final Alfa cib = new Alfa(this, "CIB (Nirf)", TAMANHO_CIB);

	public ImovelARBrasil() {
		cib.addValidador(new ValidadorDefault(ValidadorDefault.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				String s = cib.naoFormatado().trim();
				// An empty CIB passes here. A filled one needs exactly eight ASCII letters or
				// digits once trimmed.
				if (!s.isEmpty() && (s.length() != TAMANHO_CIB || !s.matches("[A-Za-z0-9]+"))) {
					return new RetornoValidacao("CIB (Nirf) inválido: informe as oito letras ou dígitos.", getSeveridade());
				}
				return null;
			}
		});
	}

	public Alfa getCIB() {
		return cib;
	}

	/** O CIB como é mostrado: os sete primeiros caracteres, o hífen e o último. */
	public String getCIBFormatado() {
		String s = cib.naoFormatado().trim();
		// For example, "12345678" becomes "1234567-8". Any other length is returned trimmed but
		// without the hyphen.
		return s.length() == TAMANHO_CIB ? s.substring(0, TAMANHO_CIB - 1) + "-" + s.substring(TAMANHO_CIB - 1) : s;
	}

	@Override
	public boolean isNIParticipanteObrigatorio() {
		// Properties in Brazil always require the participant's CPF/CNPJ.
		return true;
	}
}
