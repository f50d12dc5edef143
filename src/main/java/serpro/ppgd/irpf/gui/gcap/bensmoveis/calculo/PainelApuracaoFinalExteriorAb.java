package serpro.ppgd.irpf.gui.gcap.bensmoveis.calculo;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;

import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;
import serpro.ppgd.irpf.gcap.apuracao.ApuracaoFinal;
import serpro.ppgd.irpf.gcap.apuracao.CadeiaReducoes;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP.Linha;

/**
 * Base da apuração relativa às parcelas recebidas da alienação a prazo de bem móvel no exterior,
 * numa origem dos rendimentos: as somas que a subclasse acrescenta e, sendo a operação de pequeno
 * valor, o ganho isento e o que resta.
 */
public abstract class PainelApuracaoFinalExteriorAb extends JPanel {

	private static final long serialVersionUID = 1L;

	protected final AlienacaoBemMovel alienacaoBemMovel;
	private final PainelFormularioGCAP form = new PainelFormularioGCAP("Apuração relativa às parcelas recebidas");
	private final Linha linhaReducaoPequenoValor;
	private final Linha linhaGanhoTributavel;

	/** A origem em moeda estrangeira (origemME) ou nacional escolhe o ganho isento e o tributável. */
	protected PainelApuracaoFinalExteriorAb(AlienacaoBemMovel alienacaoBemMovel, boolean origemME) {
		super(new BorderLayout());
		this.alienacaoBemMovel = alienacaoBemMovel;
		setBackground(Color.WHITE);
		// Called from this constructor, so subclass fields are not yet set. Only alienacaoBemMovel
		// and apuracaoFinal() are usable. Its lines sit above the isento and tributável lines.
		adicionarLinhas(form);
		// origemME is fixed per panel and picks the ME or MN getter on each religar().
		linhaReducaoPequenoValor = form.adicionarValorReligavel("Ganho Isento - Bem de Pequeno Valor", "R$",
				() -> origemME ? apuracaoFinal().getValorReducaoBemPequenoValorOrigemME() : apuracaoFinal().getValorReducaoBemPequenoValorOrigemMN());
		linhaGanhoTributavel = form.adicionarValorReligavel("Ganho de Capital Tributável", "R$",
				() -> origemME ? apuracaoFinal().getGanhoCapital5OrigemMEReal() : apuracaoFinal().getGanhoCapital5OrigemMNReal());
		form.fechar();
		add(form, BorderLayout.CENTER);
		// Initial binding and visibility, before the panel is shown.
		associarInformacao();
	}

	/** As somas da origem, ligadas por fonte aos valores da apuração das parcelas (apuracaoFinal()). */
	protected abstract void adicionarLinhas(PainelFormularioGCAP form);

	/** A apuração das parcelas recebidas. */
	protected ApuracaoFinal apuracaoFinal() {
		return alienacaoBemMovel.getApuracaoFinal();
	}

	/** Liga as linhas aos valores da apuração das parcelas e mostra o ganho isento só no pequeno valor. */
	public void associarInformacao() {
		form.religar();
		boolean pequenoValor = alienacaoBemMovel.obterEnquadramentoFinal() == CadeiaReducoes.ENQUADRAMENTO_BEM_PEQUENO_VALOR;
		linhaReducaoPequenoValor.setVisible(pequenoValor);
		// The taxable-gain line follows the same flag as the exempt line.
		linhaGanhoTributavel.setVisible(pequenoValor);
	}
}
