package serpro.ppgd.irpf.gui.gcap.bensmoveis.calculo;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;

import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;
import serpro.ppgd.irpf.gcap.alienacao.CalculoImposto;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP;
import serpro.ppgd.irpf.util.MensagemUtil;

/**
 * Cálculo do imposto da alienação à vista de bem móvel no Brasil: o ganho de capital tributável, a
 * alíquota média, o imposto devido e o imposto pago.
 */
public class PainelCalculoImpostoAVistaBrasil extends JPanel {

	private static final long serialVersionUID = 1L;

	private final AlienacaoBemMovel alienacaoBemMovel;
	private final JLabel lblMensagemIsencao = new JLabel(" ");

	public PainelCalculoImpostoAVistaBrasil(AlienacaoBemMovel alienacaoBemMovel) {
		super(new BorderLayout(0, 6));
		this.alienacaoBemMovel = alienacaoBemMovel;
		setBackground(Color.WHITE);
		CalculoImposto calculo = alienacaoBemMovel.getCalculoImposto();
		PainelFormularioGCAP form = new PainelFormularioGCAP();
		form.adicionarValor("Ganho de Capital", "R$", calculo.getGanhoCapital());
		form.adicionarValor("Alíquota Média", "%", calculo.getAliquotaMedia());
		form.adicionarValor("<html><b>Imposto Devido</b></html>", "R$", calculo.getImpostoDevido());
		form.adicionarValor("Imposto Pago", "R$", calculo.getImpostoPago());
		lblMensagemIsencao.setForeground(Color.RED);
		form.adicionarComponente(lblMensagemIsencao);
		form.fechar();
		add(form, BorderLayout.CENTER);
		exibirTextoIsencao();
	}

	/**
	 * Explica o imposto zero: isenção de bem de pequeno valor, ou ganho de capital zero ou negativo.
	 * Com imposto devido, não há mensagem.
	 */
	public void exibirTextoIsencao() {
		lblMensagemIsencao.setText(textoIsencao(alienacaoBemMovel, alienacaoBemMovel.getCalculoImposto().getImpostoDevido().isVazio()));
	}

	/** O texto do imposto zero (um espaço quando há imposto). */
	static String textoIsencao(AlienacaoBemMovel alienacao, boolean impostoZero) {
		if (!impostoZero) {
			return " ";
		}
		if (alienacao.isIsento()) {
			return mensagem("impostoDevidoZeroPorBemPequenoValor", "Não há imposto devido: o bem é de pequeno valor.");
		}
		return mensagem("impostoDevidoZero", "Não há imposto devido sobre este ganho de capital.");
	}

	private static String mensagem(String chave, String padrao) {
		return MensagemUtil.existeMensagem(chave) ? MensagemUtil.getMensagem(chave) : padrao;
	}
}
