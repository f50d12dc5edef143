package serpro.ppgd.irpf.gui.gcap.bensmoveis.identificacao;

import javax.swing.JComponent;

import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.gui.xbeans.JFlipComponentes;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.gcap.PainelAbaGCAPAb;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP.Linha;

/**
 * Aba "Identificação/Aquisição" da alienação de bem móvel ou direito: o alienante (CPF, país,
 * período de permanência), onde o bem foi adquirido e, conforme o local, a identificação e a
 * aquisição no formato do Brasil (custo em reais) ou do exterior (moeda, cotação e custo pela
 * origem dos rendimentos).
 */
public class PainelAbaIdentificacaoBemMovel extends PainelAbaGCAPAb {

	private static final long serialVersionUID = 1L;

	public static final String NOME_ABA = "Identificação/Aquisição";
	public static final String HELP_ID = "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Móvel/Identificação";

	private final AlienacaoBemMovel alienacaoBemMovel;
	private final PainelIdentificacaoBrasil painelIdentificacaoBrasil;
	private final PainelIdentificacaoExterior painelIdentificacaoExterior;
	private final JFlipComponentes flipIdentificacao;
	private final Linha linhaLocal;
	private final JEditCPF edtCpf;

	public PainelAbaIdentificacaoBemMovel(PainelDemonstrativoIf painelPai) {
		super(painelPai, NOME_ABA, HELP_ID, "/icones/png40px/GC_moveis.png", "Dados do Bem ou Direito");
		this.alienacaoBemMovel = (AlienacaoBemMovel) getAlienacao();
		PainelFormularioGCAP form = new PainelFormularioGCAP();
		// Kept in a field because getDefaultFocus returns it.
		edtCpf = adicionarAlienante(form);
		// Created with no value; exibirLocal receives this line when it syncs the location.
		linhaLocal = form.adicionarAlfa("Local de Aquisição do Bem", null, 120);
		painelIdentificacaoBrasil = new PainelIdentificacaoBrasil(alienacaoBemMovel);
		painelIdentificacaoExterior = new PainelIdentificacaoExterior(painelPai, alienacaoBemMovel);
		// The flip is placed inside the form, so it scrolls together with the alienante fields.
		flipIdentificacao = form.adicionarComponente(criarFlipLocal(painelIdentificacaoBrasil, painelIdentificacaoExterior));
		form.fechar();
		adicionarFormularioRolavel(form);
		// Needed once at construction, and again by callers whenever the acquisition location
		// changes.
		atualizarSubPainelIdentificacao();
	}

	/** Mostra a identificação do Brasil, a do exterior ou nenhuma, conforme o local de aquisição. */
	public void atualizarSubPainelIdentificacao() {
		// Both binding methods are handed over; exibirLocal decides from the bem móvel which one,
		// if any, is used.
		exibirLocal(alienacaoBemMovel.getBemMovel(), linhaLocal, flipIdentificacao, painelIdentificacaoBrasil::associarInformacao,
				painelIdentificacaoExterior::associarInformacao);
	}

	/**
	 * A natureza mudou: no bem do exterior, a de crédito de juros de aplicação financeira não tem
	 * aquisição (a identificação do exterior esconde e limpa esses dados). As naturezas do Brasil não
	 * mudam a identificação.
	 */
	public void tratarMudancaNatureza() {
		// Only an exterior acquisition forwards the change. With a Brasil acquisition the exterior
		// panel is left untouched.
		if (alienacaoBemMovel.getBemMovel().isAdquiridoNoExterior()) {
			painelIdentificacaoExterior.tratarMudancaNatureza();
		}
	}

	@Override
	public JComponent getDefaultFocus() {
		return edtCpf;
	}
}
