package serpro.ppgd.irpf.gui.gcap.bensmoveis.apuracao;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;

import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;
import serpro.ppgd.irpf.gcap.apuracao.ApuracaoBemMovel;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP;

/**
 * Apuração do bem móvel adquirido no exterior com rendimentos das duas origens: o valor de
 * alienação, a corretagem e o valor líquido divididos pela parte (%) de cada origem no custo; na
 * origem em moeda nacional, o líquido convertido em reais menos o custo em reais; na estrangeira,
 * o ganho em dólar convertido pela cotação; e o ganho de capital total, a soma das duas.
 */
public class PainelApuracaoExteriorAmbas extends JPanel {

	private static final long serialVersionUID = 1L;

	private final AlienacaoBemMovel alienacaoBemMovel;
	private final PainelFormularioGCAP form = new PainelFormularioGCAP();
	private final JLabel lblOrigemMN;
	private final JLabel lblOrigemME;

	/** A origem dos rendimentos é lida da aquisição da alienação a cada associação (o parâmetro fica sem uso). */
	public PainelApuracaoExteriorAmbas(AlienacaoBemMovel alienacaoBemMovel, String origemRendimentos) {
		super(new BorderLayout());
		this.alienacaoBemMovel = alienacaoBemMovel;
		setBackground(Color.WHITE);
		lblOrigemMN = form.adicionarTitulo("Origem dos Rendimentos em Moeda Nacional");
		// Lines read through suppliers, so religar() picks up whatever getApuracao() returns at
		// that moment.
		form.adicionarValorReligavel("Valor de Alienação", "US$", () -> apuracao().getValorAlienacaoOrigemNacionalDolar());
		form.adicionarValorReligavel("Custo de Corretagem", "US$", () -> apuracao().getCustoCorretagemOrigemNacionalDolar());
		form.adicionarValorReligavel("Valor Líquido de Alienação", "US$", () -> apuracao().getValorLiquidoAlienacaoOrigemNacionalDolar());
		form.adicionarValorReligavel("Cotação do Dólar na Data de Alienação", "R$", () -> apuracao().getCotacaoDolarOrigemNacional());
		form.adicionarValorReligavel("Valor Líquido de Alienação", "R$", () -> apuracao().getValorLiquidoAlienacaoOrigemNacionalReal());
		form.adicionarValorReligavel("Custo de Aquisição", "R$", () -> apuracao().getCustoAquisicaoOrigemNacionalReal());
		form.adicionarValorReligavel("Ganho de Capital", "R$", () -> apuracao().getGanhoCapital1OrigemNacionalReal());
		lblOrigemME = form.adicionarTitulo("Origem dos Rendimentos em Moeda Estrangeira");
		form.adicionarValorReligavel("Valor de Alienação", "US$", () -> apuracao().getValorAlienacaoOrigemMEDolar());
		form.adicionarValorReligavel("Custo de Corretagem", "US$", () -> apuracao().getCustoCorretagemOrigemMEDolar());
		form.adicionarValorReligavel("Valor Líquido de Alienação", "US$", () -> apuracao().getValorLiquidoAlienacaoOrigemMEDolar());
		form.adicionarValorReligavel("Custo de Aquisição", "US$", () -> apuracao().getCustoAquisicaoOrigemMEDolar());
		form.adicionarValorReligavel("Ganho de Capital", "US$", () -> apuracao().getGanhoCapital1OrigemMEDolar());
		form.adicionarValorReligavel("Cotação do Dólar na Data de Alienação", "R$", () -> apuracao().getCotacaoDolarOrigemME());
		form.adicionarValorReligavel("Ganho de Capital", "R$", () -> apuracao().getGanhoCapital1OrigemMEReal());
		form.adicionarTitulo("Total");
		form.adicionarValorReligavel("<html><b>Ganho de Capital Total</b></html>", "R$", () -> apuracao().getGanhoCapitalTotal());
		form.fechar();
		add(form, BorderLayout.CENTER);
		// The percentage titles are set only here and in that method. They must be called again
		// when the percentages change.
		atualizarRotulosPercentualOrigemRendimentos();
	}

	private ApuracaoBemMovel apuracao() {
		return alienacaoBemMovel.getApuracao();
	}

	/** Liga as linhas aos valores da apuração da alienação. */
	public void associaInformacao() {
		// Does not refresh the percentage titles; atualizarRotulosPercentualOrigemRendimentos does
		// that.
		form.religar();
	}

	/** Põe nos títulos das origens a parte (%) de cada uma no custo de aquisição. */
	public void atualizarRotulosPercentualOrigemRendimentos() {
		lblOrigemMN.setText("Origem dos Rendimentos em Moeda Nacional (" + apuracao().getPercentualCustoAquisicaoOrigemMN().formatado() + "%)");
		lblOrigemME.setText("Origem dos Rendimentos em Moeda Estrangeira (" + apuracao().getPercentualCustoAquisicaoOrigemME().formatado() + "%)");
	}
}
