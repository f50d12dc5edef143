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
 * Consolidação da alienação de bem móvel no exterior: além do que leva a do Brasil, o imposto pago
 * no exterior compensado e o imposto devido no Brasil.
 */
public class PainelAbaConsolidacaoExterior extends JPanel {

	private static final long serialVersionUID = 1L;

	public PainelAbaConsolidacaoExterior(AlienacaoBemMovel alienacaoBemMovel) {
		super(new BorderLayout(0, 6));
		setBackground(Color.WHITE);
		Consolidacao c = alienacaoBemMovel.getConsolidacao();
		PainelFormularioGCAP form = new PainelFormularioGCAP();
		form.adicionarComponente(new JLabel("Valores levados à declaração do ano-calendário de " + ConstantesGlobais.ANO_BASE));
		form.adicionarValor("Valor de Alienação em Reais (ou recebido no ano)", "R$", c.getValorAlienacao());
		form.adicionarValor("Rendimentos Isentos e Não Tributáveis", "R$", c.getRendimentosIsentos());
		form.adicionarValor("Rendimentos Sujeitos à Tributação Exclusiva/Definitiva", "R$", c.getRendimentosTributacaoExclusiva());
		form.adicionarValor("Imposto Devido", "R$", c.getImpostoDevido());
		form.adicionarValor("Imposto Pago no Exterior Passível de Compensação", "R$", c.getImpostoPagoExterior());
		form.adicionarValor("Imposto Devido no Brasil", "R$", c.getImpostoDevido2());
		form.adicionarValor("Imposto Pago no Brasil", "R$", c.getImpostoPago());
		form.fechar();
		add(form, BorderLayout.CENTER);
	}
}
