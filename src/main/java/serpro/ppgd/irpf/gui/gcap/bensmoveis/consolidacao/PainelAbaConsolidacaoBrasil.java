package serpro.ppgd.irpf.gui.gcap.bensmoveis.consolidacao;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;

import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;
import serpro.ppgd.irpf.gcap.consolidacao.Consolidacao;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * Consolidação da alienação de bem móvel no Brasil: o que ela leva à declaração do ano-calendário
 * (à vista, a operação do ano; a prazo, as parcelas recebidas no ano): valor de alienação, ganho
 * isento de pequeno valor (rendimentos isentos e não tributáveis), ganho tributável (tributação
 * exclusiva), imposto devido e imposto pago.
 */
public class PainelAbaConsolidacaoBrasil extends JPanel {

	private static final long serialVersionUID = 1L;

	public PainelAbaConsolidacaoBrasil(AlienacaoBemMovel alienacaoBemMovel) {
		super(new BorderLayout(0, 6));
		setBackground(Color.WHITE);
		Consolidacao c = alienacaoBemMovel.getConsolidacao();
		PainelFormularioGCAP form = new PainelFormularioGCAP();
		form.adicionarComponente(new JLabel("Valores levados à declaração do ano-calendário de " + ConstantesGlobais.ANO_BASE));
		form.adicionarValor("Valor de Alienação (ou recebido no ano)", "R$", c.getValorAlienacao());
		form.adicionarValor("Rendimentos Isentos e Não Tributáveis", "R$", c.getRendimentosIsentos());
		form.adicionarValor("Rendimentos Sujeitos à Tributação Exclusiva/Definitiva", "R$", c.getRendimentosTributacaoExclusiva());
		form.adicionarValor("Imposto Devido", "R$", c.getImpostoDevido());
		form.adicionarValor("Imposto Pago", "R$", c.getImpostoPago());
		form.fechar();
		add(form, BorderLayout.CENTER);
	}
}
