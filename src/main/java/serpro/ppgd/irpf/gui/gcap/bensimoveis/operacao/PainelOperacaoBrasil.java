package serpro.ppgd.irpf.gui.gcap.bensimoveis.operacao;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;

import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP.Linha;

/**
 * Valores da operação de imóvel no Brasil: valor de alienação (ou da torna, na permuta com
 * recebimento de torna) e custo de corretagem, em reais.
 */
public class PainelOperacaoBrasil extends JPanel {

	private static final long serialVersionUID = 1L;

	private final AlienacaoBemImovel alienacaoBemImovel;
	private final Linha linhaValorAlienacao;
	private final Linha linhaCustoCorretagem;

	public PainelOperacaoBrasil(AlienacaoBemImovel alienacaoBemImovel) {
		super(new BorderLayout());
		this.alienacaoBemImovel = alienacaoBemImovel;
		setBackground(Color.WHITE);
		PainelFormularioGCAP form = new PainelFormularioGCAP();
		form.setBorder(null);
		linhaValorAlienacao = form.adicionarValor("<html>Valor de Alienação <font color=red>*</font></html>", "R$",
				alienacaoBemImovel.getValorAlienacao());
		linhaCustoCorretagem = form.adicionarValor("Custo de Corretagem", "R$", alienacaoBemImovel.getCustoCorretagem());
		add(form, BorderLayout.CENTER);
		// Called here so the label already matches the torna answer when the panel first appears.
		exibirTorna();
	}

	/** Na permuta com recebimento de torna, o valor informado é o da torna. */
	public void exibirTorna() {
		if (alienacaoBemImovel.isPermutaComTorna()) {
			linhaValorAlienacao.setRotulo("<html>Valor da Torna <font color=red>*</font></html>");
		} else {
			linhaValorAlienacao.setRotulo("<html>Valor de Alienação <font color=red>*</font></html>");
		}
		// Corretagem stays visible in the Brasil case, with or without torna.
		linhaCustoCorretagem.setVisible(true);
	}
}
