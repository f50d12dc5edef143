package serpro.ppgd.irpf.gui.gcap;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.function.BooleanSupplier;

import javax.swing.JLabel;
import javax.swing.JPanel;

import serpro.ppgd.irpf.gcap.alienacao.Alienacao;
import serpro.ppgd.irpf.gcap.alienacao.CalculoImposto;
import serpro.ppgd.irpf.util.MensagemUtil;

/**
 * Base do cálculo do imposto da alienação à vista: o ganho de capital tributável, a alíquota
 * média, o imposto devido e o imposto pago; no exterior, também o imposto pago no exterior passível
 * de compensação (país com acordo ou reciprocidade) e o devido no Brasil. Em vermelho, a razão do
 * imposto zero.
 */
public abstract class PainelCalculoImpostoAVistaAb extends JPanel {

	private static final long serialVersionUID = 1L;

	private final Alienacao alienacao;
	/**
	 * This is a supplier rather than a boolean, so each exibirTextoIsencao call reads the current
	 * answer.
	 */
	private final BooleanSupplier isentoPequenoValor;
	/**
	 * The label starts as a single space, not an empty string, so it keeps one text line of height
	 * before any message appears.
	 */
	private final JLabel lblMensagemIsencao = new JLabel(" ");

	/** isentoPequenoValor: se a alienação é isenta por ser de pequeno valor. */
	protected PainelCalculoImpostoAVistaAb(Alienacao alienacao, boolean exterior, BooleanSupplier isentoPequenoValor) {
		super(new BorderLayout(0, 6));
		this.alienacao = alienacao;
		this.isentoPequenoValor = isentoPequenoValor;
		setBackground(Color.WHITE);
		CalculoImposto calculo = alienacao.getCalculoImposto();
		PainelFormularioGCAP form = new PainelFormularioGCAP();
		// When exterior is set, the form also shows the tax paid abroad that can be compensated
		// and the tax due in Brazil (getImpostoDevido2).
		form.adicionarValor(exterior ? "Ganho de Capital Total" : "Ganho de Capital", "R$", calculo.getGanhoCapital());
		form.adicionarValor("Alíquota Média", "%", calculo.getAliquotaMedia());
		if (exterior) {
			form.adicionarValor("Imposto Devido", "R$", calculo.getImpostoDevido());
			form.adicionarValor("Imposto Pago no Exterior Passível de Compensação", "R$", calculo.getImpostoPagoExterior());
			form.adicionarValor("<html><b>Imposto Devido no Brasil</b></html>", "R$", calculo.getImpostoDevido2());
			form.adicionarValor("Imposto Pago no Brasil", "R$", calculo.getImpostoPago());
		} else {
			form.adicionarValor("<html><b>Imposto Devido</b></html>", "R$", calculo.getImpostoDevido());
			form.adicionarValor("Imposto Pago", "R$", calculo.getImpostoPago());
		}
		lblMensagemIsencao.setForeground(Color.RED);
		form.adicionarComponente(lblMensagemIsencao);
		form.fechar();
		add(form, BorderLayout.CENTER);
		// This runs once so the first message matches the initial values. It is public so it can
		// be called again after the values change.
		exibirTextoIsencao();
	}

	/**
	 * Explica o imposto zero: isenção de bem de pequeno valor, ou ganho zerado por reduções, isenção
	 * ou prejuízo. Com imposto devido, não há mensagem.
	 */
	public void exibirTextoIsencao() {
		// An empty tax-due field counts as zero tax.
		lblMensagemIsencao.setText(textoIsencao(isentoPequenoValor.getAsBoolean(),
				alienacao.getCalculoImposto().getImpostoDevido().isVazio()));
	}

	/** O texto do imposto zero (um espaço quando há imposto). */
	public static String textoIsencao(boolean isentoPequenoValor, boolean impostoZero) {
		if (!impostoZero) {
			return " ";
		}
		return MensagemUtil.getMensagem(isentoPequenoValor ? "impostoDevidoZeroPorBemPequenoValor" : "impostoDevidoZero");
	}
}
