package serpro.ppgd.irpf.gui.gcap.bensimoveis.operacao;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;

import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gcap.aquisicao.Aquisicao;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP.Linha;

/**
 * Valores da operação de imóvel no exterior: cotação da moeda na data de alienação, valor de
 * alienação (ou da torna) e corretagem na moeda da operação (XX$ com rendimentos de origem em moeda
 * nacional, US$ nas demais) e, com origem em moeda nacional, os mesmos valores em reais.
 */
public class PainelOperacaoExterior extends JPanel {

	private static final long serialVersionUID = 1L;

	private final AlienacaoBemImovel alienacaoBemImovel;
	private final Linha linhaCotacao;
	private final Linha linhaValorAlienacao;
	private final Linha linhaCustoCorretagem;
	private final Linha linhaValorAlienacaoReal;
	private final Linha linhaCustoCorretagemReal;

	public PainelOperacaoExterior(AlienacaoBemImovel alienacaoBemImovel) {
		super(new BorderLayout());
		this.alienacaoBemImovel = alienacaoBemImovel;
		setBackground(Color.WHITE);
		PainelFormularioGCAP form = new PainelFormularioGCAP();
		form.setBorder(null);
		linhaCotacao = form.adicionarValor("<html>Cotação da Moeda Estrangeira na Data de Alienação <font color=red>*</font></html>",
				null, alienacaoBemImovel.getCotacaoDolarDataAlienacao());
		linhaValorAlienacao = form.adicionarValor("<html>Valor de Alienação <font color=red>*</font></html>", "US$",
				alienacaoBemImovel.getValorAlienacaoDolar());
		linhaCustoCorretagem = form.adicionarValor("Custo de Corretagem", "US$", alienacaoBemImovel.getValorCorretagemDolar());
		linhaValorAlienacaoReal = form.adicionarValor("Valor de Alienação", "R$", alienacaoBemImovel.getValorAlienacaoReal());
		linhaCustoCorretagemReal = form.adicionarValor("Custo de Corretagem", "R$", alienacaoBemImovel.getValorCorretagemReal());
		add(form, BorderLayout.CENTER);
		// Both run so currency, visibility and labels match the current origin and torna answer on
		// first display.
		exibirValoresReal();
		exibirTorna();
	}

	private boolean isOrigemMoedaNacional() {
		// Compares the unformatted code. Any other code, empty included, counts as not national.
		return Aquisicao.ORIGEM_MOEDA_NACIONAL.equals(alienacaoBemImovel.obterCodigoOrigemRendimentos().naoFormatado());
	}

	/**
	 * Com rendimentos de origem em moeda nacional, os valores estão na moeda estrangeira da operação
	 * (XX$) e aparecem também em reais; nas demais origens, estão em dólar e os valores em reais não
	 * aparecem.
	 */
	public void exibirValoresReal() {
		boolean mn = isOrigemMoedaNacional();
		// The unit text is shown as it stands. The same value lines change unit with the origin.
		String moeda = mn ? "XX$" : "US$";
		linhaValorAlienacao.setUnidade(moeda);
		linhaCustoCorretagem.setUnidade(moeda);
		linhaCotacao.setRotulo(mn ? "<html>Cotação da Moeda Estrangeira na Data de Alienação <font color=red>*</font></html>"
				: "<html>Cotação do Dólar na Data de Alienação <font color=red>*</font></html>");
		// The reais lines appear only with national-currency origin.
		linhaValorAlienacaoReal.setVisible(mn);
		linhaCustoCorretagemReal.setVisible(mn);
	}

	/** Na permuta com recebimento de torna, o valor informado é o da torna. */
	public void exibirTorna() {
		String rotulo = alienacaoBemImovel.isPermutaComTorna() ? "Valor da Torna" : "Valor de Alienação";
		linhaValorAlienacao.setRotulo("<html>" + rotulo + " <font color=red>*</font></html>");
		// The reais line takes the same label without the required mark.
		linhaValorAlienacaoReal.setRotulo(rotulo);
	}
}
