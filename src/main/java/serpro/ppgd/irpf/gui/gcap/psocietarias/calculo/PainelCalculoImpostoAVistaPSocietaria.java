package serpro.ppgd.irpf.gui.gcap.psocietarias.calculo;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;

import serpro.ppgd.irpf.gcap.alienacao.AlienacaoParticipacaoSocietaria;
import serpro.ppgd.irpf.gcap.alienacao.CalculoImposto;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP;
import serpro.ppgd.irpf.util.MensagemUtil;

/**
 * Cálculo do imposto da alienação à vista de participação societária: o ganho de capital
 * tributável, a alíquota média, o imposto devido e o imposto pago.
 */
public class PainelCalculoImpostoAVistaPSocietaria extends JPanel {

	private static final long serialVersionUID = 1L;

	private final AlienacaoParticipacaoSocietaria alienacao;
	private final JLabel lblMensagemIsencao = new JLabel(" ");

	public PainelCalculoImpostoAVistaPSocietaria(AlienacaoParticipacaoSocietaria alienacao) {
		super(new BorderLayout(0, 6));
		this.alienacao = alienacao;
		setBackground(Color.WHITE);
		CalculoImposto calculo = alienacao.getCalculoImposto();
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
	 * Explica o imposto zero: isenção de pequeno valor, ou ganho de capital zero ou negativo. Com
	 * imposto devido, não há mensagem.
	 */
	public void exibirTextoIsencao() {
		String texto = " ";
		if (alienacao.getCalculoImposto().getImpostoDevido().isVazio()) {
			texto = alienacao.isIsento() ? mensagem("impostoDevidoZeroPorBemPequenoValor", "Não há imposto devido: alienação de pequeno valor.")
					: mensagem("impostoDevidoZero", "Não há imposto devido sobre este ganho de capital.");
		}
		lblMensagemIsencao.setText(texto);
	}

	private static String mensagem(String chave, String padrao) {
		return MensagemUtil.existeMensagem(chave) ? MensagemUtil.getMensagem(chave) : padrao;
	}
}
