package serpro.ppgd.irpf.gui.gcap.bensmoveis.apuracao;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;

import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;
import serpro.ppgd.irpf.gcap.apuracao.ApuracaoBemMovel;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP.Linha;

/**
 * Apuração do bem móvel adquirido no exterior com rendimentos das duas origens: o valor de
 * alienação, a corretagem e o valor líquido divididos pela parte (%) de cada origem no custo; na
 * origem em moeda nacional, o líquido convertido em reais menos o custo em reais; na estrangeira,
 * o ganho em dólar convertido pela cotação; e o ganho de capital total, a soma das duas.
 */
public class PainelApuracaoExteriorAmbas extends JPanel {

	private static final long serialVersionUID = 1L;

	private final AlienacaoBemMovel alienacaoBemMovel;
	private final JLabel lblOrigemMN;
	private final JLabel lblOrigemME;
	private final Linha linhaValorAlienacaoMN;
	private final Linha linhaCorretagemMN;
	private final Linha linhaLiquidoMNDolar;
	private final Linha linhaCotacaoMN;
	private final Linha linhaLiquidoMNReal;
	private final Linha linhaCustoMNReal;
	private final Linha linhaGanhoMNReal;
	private final Linha linhaValorAlienacaoME;
	private final Linha linhaCorretagemME;
	private final Linha linhaLiquidoME;
	private final Linha linhaCustoME;
	private final Linha linhaGanhoMEDolar;
	private final Linha linhaCotacaoME;
	private final Linha linhaGanhoMEReal;
	private final Linha linhaGanhoTotal;

	/** A origem dos rendimentos é lida da aquisição da alienação a cada associação (o parâmetro fica sem uso). */
	public PainelApuracaoExteriorAmbas(AlienacaoBemMovel alienacaoBemMovel, String origemRendimentos) {
		super(new BorderLayout());
		this.alienacaoBemMovel = alienacaoBemMovel;
		setBackground(Color.WHITE);
		PainelFormularioGCAP form = new PainelFormularioGCAP();
		lblOrigemMN = form.adicionarTitulo("Origem dos Rendimentos em Moeda Nacional");
		linhaValorAlienacaoMN = form.adicionarValor("Valor de Alienação", "US$", null);
		linhaCorretagemMN = form.adicionarValor("Custo de Corretagem", "US$", null);
		linhaLiquidoMNDolar = form.adicionarValor("Valor Líquido de Alienação", "US$", null);
		linhaCotacaoMN = form.adicionarValor("Cotação do Dólar na Data de Alienação", "R$", null);
		linhaLiquidoMNReal = form.adicionarValor("Valor Líquido de Alienação", "R$", null);
		linhaCustoMNReal = form.adicionarValor("Custo de Aquisição", "R$", null);
		linhaGanhoMNReal = form.adicionarValor("Ganho de Capital", "R$", null);
		lblOrigemME = form.adicionarTitulo("Origem dos Rendimentos em Moeda Estrangeira");
		linhaValorAlienacaoME = form.adicionarValor("Valor de Alienação", "US$", null);
		linhaCorretagemME = form.adicionarValor("Custo de Corretagem", "US$", null);
		linhaLiquidoME = form.adicionarValor("Valor Líquido de Alienação", "US$", null);
		linhaCustoME = form.adicionarValor("Custo de Aquisição", "US$", null);
		linhaGanhoMEDolar = form.adicionarValor("Ganho de Capital", "US$", null);
		linhaCotacaoME = form.adicionarValor("Cotação do Dólar na Data de Alienação", "R$", null);
		linhaGanhoMEReal = form.adicionarValor("Ganho de Capital", "R$", null);
		form.adicionarTitulo("Total");
		linhaGanhoTotal = form.adicionarValor("<html><b>Ganho de Capital Total</b></html>", "R$", null);
		form.fechar();
		add(form, BorderLayout.CENTER);
		associaInformacao();
		atualizarRotulosPercentualOrigemRendimentos();
	}

	/** Liga as linhas aos valores da apuração da alienação. */
	public void associaInformacao() {
		ApuracaoBemMovel a = alienacaoBemMovel.getApuracao();
		linhaValorAlienacaoMN.getEditor().setInformacao(a.getValorAlienacaoOrigemNacionalDolar());
		linhaCorretagemMN.getEditor().setInformacao(a.getCustoCorretagemOrigemNacionalDolar());
		linhaLiquidoMNDolar.getEditor().setInformacao(a.getValorLiquidoAlienacaoOrigemNacionalDolar());
		linhaCotacaoMN.getEditor().setInformacao(a.getCotacaoDolarOrigemNacional());
		linhaLiquidoMNReal.getEditor().setInformacao(a.getValorLiquidoAlienacaoOrigemNacionalReal());
		linhaCustoMNReal.getEditor().setInformacao(a.getCustoAquisicaoOrigemNacionalReal());
		linhaGanhoMNReal.getEditor().setInformacao(a.getGanhoCapital1OrigemNacionalReal());
		linhaValorAlienacaoME.getEditor().setInformacao(a.getValorAlienacaoOrigemMEDolar());
		linhaCorretagemME.getEditor().setInformacao(a.getCustoCorretagemOrigemMEDolar());
		linhaLiquidoME.getEditor().setInformacao(a.getValorLiquidoAlienacaoOrigemMEDolar());
		linhaCustoME.getEditor().setInformacao(a.getCustoAquisicaoOrigemMEDolar());
		linhaGanhoMEDolar.getEditor().setInformacao(a.getGanhoCapital1OrigemMEDolar());
		linhaCotacaoME.getEditor().setInformacao(a.getCotacaoDolarOrigemME());
		linhaGanhoMEReal.getEditor().setInformacao(a.getGanhoCapital1OrigemMEReal());
		linhaGanhoTotal.getEditor().setInformacao(a.getGanhoCapitalTotal());
	}

	/** Põe nos títulos das origens a parte (%) de cada uma no custo de aquisição. */
	public void atualizarRotulosPercentualOrigemRendimentos() {
		ApuracaoBemMovel a = alienacaoBemMovel.getApuracao();
		lblOrigemMN.setText("Origem dos Rendimentos em Moeda Nacional (" + a.getPercentualCustoAquisicaoOrigemMN().formatado() + "%)");
		lblOrigemME.setText("Origem dos Rendimentos em Moeda Estrangeira (" + a.getPercentualCustoAquisicaoOrigemME().formatado() + "%)");
	}
}
