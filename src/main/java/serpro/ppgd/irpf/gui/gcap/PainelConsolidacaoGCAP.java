package serpro.ppgd.irpf.gui.gcap;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;

import serpro.ppgd.irpf.gcap.consolidacao.Consolidacao;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * O que uma alienação leva à declaração do ano-calendário (à vista, a operação do ano; a prazo, as
 * parcelas recebidas no ano): valor de alienação, ganho isento ou reduzido (rendimentos isentos e
 * não tributáveis), ganho tributável (tributação exclusiva), imposto devido e imposto pago; no
 * exterior, também o imposto pago no exterior compensado e o imposto devido no Brasil.
 */
public class PainelConsolidacaoGCAP extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * exterior adds the lines for tax paid abroad and tax due in Brazil, and renames the
	 * alienation value and tax paid lines. The editors stay bound to the fields of c.
	 */
	public PainelConsolidacaoGCAP(Consolidacao c, boolean exterior) {
		super(new BorderLayout(0, 6));
		setBackground(Color.WHITE);
		PainelFormularioGCAP form = new PainelFormularioGCAP();
		// The year in the heading comes from the constant ANO_BASE.
		form.adicionarComponente(new JLabel("Valores levados à declaração do ano-calendário de " + ConstantesGlobais.ANO_BASE));
		form.adicionarValor(exterior ? "Valor de Alienação em Reais (ou recebido no ano)" : "Valor de Alienação (ou recebido no ano)",
				"R$", c.getValorAlienacao());
		form.adicionarValor("Rendimentos Isentos e Não Tributáveis", "R$", c.getRendimentosIsentos());
		form.adicionarValor("Rendimentos Sujeitos à Tributação Exclusiva/Definitiva", "R$", c.getRendimentosTributacaoExclusiva());
		form.adicionarValor("Imposto Devido", "R$", c.getImpostoDevido());
		if (exterior) {
			form.adicionarValor("Imposto Pago no Exterior Passível de Compensação", "R$", c.getImpostoPagoExterior());
			form.adicionarValor("Imposto Devido no Brasil", "R$", c.getImpostoDevido2());
		}
		form.adicionarValor(exterior ? "Imposto Pago no Brasil" : "Imposto Pago", "R$", c.getImpostoPago());
		form.fechar();
		add(form, BorderLayout.CENTER);
	}
}
