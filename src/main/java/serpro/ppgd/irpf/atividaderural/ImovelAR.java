package serpro.ppgd.irpf.atividaderural;

import serpro.ppgd.app.MensagensIf;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Inteiro;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.Valor;

/**
 * Um imóvel explorado na atividade rural (no exterior; o do Brasil é ImovelARBrasil): o índice do
 * item (único entre os imóveis do Brasil e do exterior), o código da atividade, o nome, a
 * localização, a área em hectares, a participação do declarante na exploração, a condição de
 * exploração e, com participação menor que 100%, os demais participantes.
 */
public class ImovelAR extends ObjetoNegocio {

	/** A participação de quem explora o imóvel por inteiro. */
	public static final String PARTICIPACAO_TOTAL = "100,00";

	/**
	 * The item number is shared with all imóveis of Brasil and exterior, and it is ignored by
	 * isVazio.
	 */
	private final Inteiro indice = new Inteiro(this, "Item");
	private final Codigo codigo = new Codigo(this, "Código da atividade", CadastroTabelasIRPF.recuperarAtividadesRurais());
	private final Alfa nome = new Alfa(this, "Nome", 60);
	private final Alfa localizacao = new Alfa(this, "Localização", 100);
	private final Valor area = new Valor(this, "Área (ha)", 1);
	private final Valor participacao = new Valor(this, "Participação (%)");
	private final Codigo condicaoExploracao = new Codigo(this, "Condição de exploração",
			CadastroTabelasIRPF.recuperarCondicoesExploracao());
	private final ColecaoParticipantesImovelAR participantesImovelAR = new ColecaoParticipantesImovelAR();

	public ImovelAR() {
		adicionarValidadores();
	}

	private void adicionarValidadores() {
		codigo.addValidador(new ValidadorDefault(ValidadorDefault.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				// An empty code and a code outside the table give the same message.
				return codigo.isVazio() || !codigo.isCodigoDaTabela() ? erro(MensagensIf.AR_IMOVEL_CODIGO_BRANCO, this) : null;
			}
		});
		nome.addValidador(campoObrigatorio(nome, MensagensIf.AR_IMOVEL_NOME_BRANCO));
		localizacao.addValidador(campoObrigatorio(localizacao, MensagensIf.AR_IMOVEL_LOCALIZACAO_BRANCO));
		area.addValidador(campoObrigatorio(area, MensagensIf.AR_IMOVEL_AREA_BRANCO));
		participacao.addValidador(new ValidadorDefault(ValidadorDefault.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				return validarParticipacao(this);
			}
		});
		condicaoExploracao.addValidador(new ValidadorDefault(ValidadorDefault.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				return condicaoExploracao.isVazio() || !condicaoExploracao.isCodigoDaTabela()
						? erro(MensagensIf.AR_IMOVEL_CONDICAO_EXPLORACAO_INVALIDA, this)
						: null;
			}
		});
	}

	/**
	 * A participação deve estar entre 0 (exclusive) e 100%; abaixo de 100% deve haver participantes,
	 * cada um com o nome e com o CPF/CNPJ válido (no exterior o CPF/CNPJ pode faltar, mas, quando
	 * informado, deve ser válido).
	 */
	private RetornoValidacao validarParticipacao(ValidadorDefault validador) {
		// The checks run in order: empty, above 100, then below 100; only the first failure is
		// reported. Exactly 100 passes without looking at participants.
		if (participacao.isVazio()) {
			return erro(MensagensIf.AR_IMOVEL_PARTICIPACAO_EXPLORACAO_1, validador);
		}
		if (participacao.comparacao(">", PARTICIPACAO_TOTAL)) {
			return erro(MensagensIf.AR_IMOVEL_PARTICIPACAO_EXPLORACAO_2, validador);
		}
		if (participacao.comparacao("<", PARTICIPACAO_TOTAL)) {
			if (participantesImovelAR.isVazio()) {
				return erro(MensagensIf.AR_IMOVEL_PARTICIPACAO_EXPLORACAO_3, validador);
			}
			for (ParticipanteImovelAR p : participantesImovelAR.itens()) {
				// A missing CPF/CNPJ fails only where isNIParticipanteObrigatorio is true; one
				// that is given must always be valid.
				boolean niFalta = p.getNi().isVazio() && isNIParticipanteObrigatorio();
				if (niFalta || (!p.getNi().isVazio() && !p.getNi().isValido())) {
					return erro(MensagensIf.AR_IMOVEL_PARTICIPACAO_EXPLORACAO_NI_PARTICIPANTE, validador);
				}
				// For each participant, the name is checked after the CPF/CNPJ, and a name of only
				// spaces counts as empty.
				if (p.getNome().naoFormatado().trim().isEmpty()) {
					return erro(MensagensIf.AR_IMOVEL_PARTICIPACAO_EXPLORACAO_NOME_PARTICIPANTE, validador);
				}
			}
		}
		return null;
	}

	/** True quando o CPF/CNPJ de cada participante é obrigatório: nos imóveis do Brasil. */
	public boolean isNIParticipanteObrigatorio() {
		// Always false in this class, so here a participant may have no CPF/CNPJ.
		return false;
	}

	private static ValidadorDefault campoObrigatorio(Informacao<?> campo, String chave) {
		return new ValidadorDefault(ValidadorDefault.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				return campo.isVazio() ? erro(chave, this) : null;
			}
		};
	}

	/**
	 * Other classes of the package use this helper; the pending issue takes the severity of the
	 * validator passed in.
	 */
	static RetornoValidacao erro(String chave, ValidadorDefault validador) {
		return new RetornoValidacao(MensagemUtil.getMensagem(chave), validador.getSeveridade());
	}

	/** Vazio quando nada foi informado além do índice que a lista deu ao item. */
	@Override
	public boolean isVazio() {
		// The index is skipped because the list assigns it, so a new row with only its number
		// still counts as empty.
		for (Informacao<?> info : getRecursos()) {
			if (info != indice && !info.isVazio()) {
				return false;
			}
		}
		return participantesImovelAR.isVazio();
	}

	public Inteiro getIndice() {
		return indice;
	}

	public Codigo getCodigo() {
		return codigo;
	}

	public Alfa getNome() {
		return nome;
	}

	public Alfa getLocalizacao() {
		return localizacao;
	}

	public Valor getArea() {
		return area;
	}

	public Valor getParticipacao() {
		return participacao;
	}

	public Codigo getCondicaoExploracao() {
		return condicaoExploracao;
	}

	public ColecaoParticipantesImovelAR getParticipantesImovelAR() {
		return participantesImovelAR;
	}
}
