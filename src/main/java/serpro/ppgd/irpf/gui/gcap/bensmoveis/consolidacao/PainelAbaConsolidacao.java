package serpro.ppgd.irpf.gui.gcap.bensmoveis.consolidacao;

import java.awt.BorderLayout;
import java.awt.Color;

import serpro.ppgd.gui.xbeans.JFlipComponentes;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.gcap.PainelAbaGCAPAb;

/**
 * Aba de consolidação da alienação de bem móvel ou direito: o que a alienação leva à declaração do
 * ano-calendário, no formato do Brasil ou do exterior conforme o local do bem.
 */
public class PainelAbaConsolidacao extends PainelAbaGCAPAb {

	private static final long serialVersionUID = 1L;

	public static final String TITULO = "Consolidação";
	public static final String NOME_ABA = "Consolidação";
	public static final String HELP_ID = "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Móvel/Consolidação";

	private final AlienacaoBemMovel alienacaoBemMovel;
	/**
	 * Both sub-panels are built once and kept. Switching location only flips which one is shown.
	 */
	private final JFlipComponentes flipConsolidacao = new JFlipComponentes();

	public PainelAbaConsolidacao(PainelDemonstrativoIf painelPai) {
		super(painelPai, NOME_ABA, HELP_ID, "/icones/png40px/GC_moveis.png", "Consolidação do Bem");
		// The cast requires the parent's alienação to be an AlienacaoBemMovel; any other type
		// throws ClassCastException.
		this.alienacaoBemMovel = (AlienacaoBemMovel) getAlienacao();
		flipConsolidacao.setBackground(Color.WHITE);
		// A is always Brasil and B is always exterior; atualizaSubPainelConsolidacao depends on
		// this assignment.
		flipConsolidacao.setComponenteA(new PainelAbaConsolidacaoBrasil(alienacaoBemMovel));
		flipConsolidacao.setComponenteB(new PainelAbaConsolidacaoExterior(alienacaoBemMovel));
		add(flipConsolidacao, BorderLayout.CENTER);
		// Sets the initial side. Callers must invoke it again whenever the bem's location changes,
		// or the wrong format stays visible.
		atualizaSubPainelConsolidacao();
	}

	/** Exibe a consolidação do Brasil ou a do exterior, conforme o local do bem. */
	public void atualizaSubPainelConsolidacao() {
		if (alienacaoBemMovel.isAlienacaoBrasil()) {
			flipConsolidacao.exibeComponenteA();
		} else {
			flipConsolidacao.exibeComponenteB();
		}
	}
}
