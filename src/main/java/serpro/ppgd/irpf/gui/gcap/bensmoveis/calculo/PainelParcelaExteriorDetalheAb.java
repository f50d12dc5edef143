package serpro.ppgd.irpf.gui.gcap.bensmoveis.calculo;

import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;
import serpro.ppgd.irpf.gcap.alienacao.ParcelaAlienacaoBem;
import serpro.ppgd.irpf.gcap.apuracao.CadeiaReducoes;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.gcap.PainelParcelaDetalheAb;

/**
 * Base do detalhe de uma parcela recebida da alienação a prazo de bem móvel no exterior: a
 * subclasse acrescenta as linhas da origem dos rendimentos; a pergunta de pequeno valor, quando
 * cabe, remete à operação.
 */
public abstract class PainelParcelaExteriorDetalheAb extends PainelParcelaDetalheAb<ParcelaAlienacaoBem> {

	private static final long serialVersionUID = 1L;

	public static final String TITULO = "Direitos/Bens Móveis - Cálculo do Imposto - Parcela da Alienação a Prazo";
	public static final String HELP_ID = "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Móvel/Cálculo do Imposto";

	protected final PainelCalculoImpostoAPrazoExterior painelLista;
	protected final AlienacaoBemMovel alienacaoBemMovel;

	protected PainelParcelaExteriorDetalheAb(PainelDemonstrativoIf painelPai, PainelCalculoImpostoAPrazoExterior painelLista,
			AlienacaoBemMovel alienacaoBemMovel, ParcelaAlienacaoBem parcela) {
		// PainelParcelaDetalhePSocietaria passes null as the last argument here.
		super(painelPai, alienacaoBemMovel, parcela, TITULO, HELP_ID, "operação");
		// Assigned before any subclass calls montar(), so adicionarLinhas can rely on both fields
		// being set.
		this.painelLista = painelLista;
		this.alienacaoBemMovel = alienacaoBemMovel;
	}

	/** True quando a parcela leva a redução de pequeno valor (o enquadramento da sua posição). */
	protected boolean isParcelaPequenoValor() {
		// Only the last parcel takes the final enquadramento; every other parcel takes the initial
		// one. A change in the final enquadramento therefore alters only the last parcel's rows.
		int enquadramento = parcela.isUltimaParcela() ? alienacaoBemMovel.obterEnquadramentoFinal()
				: alienacaoBemMovel.obterEnquadramentoInicial();
		// Plain int comparison against the CadeiaReducoes constant.
		return enquadramento == CadeiaReducoes.ENQUADRAMENTO_BEM_PEQUENO_VALOR;
	}

	@Override
	protected void atualizarPainelLista() {
		// Called back so the list panel redraws its exemption text after this detail changes.
		painelLista.exibirTextoIsencao();
	}

	@Override
	protected void atualizarTabelaLista() {
		painelLista.atualizarTableModel();
	}
}
