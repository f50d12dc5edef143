package serpro.ppgd.irpf.gui.gcap.bensimoveis.calculo;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;

import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gcap.alienacao.CalculoImposto;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP;
import serpro.ppgd.irpf.util.MensagemUtil;

/**
 * Cálculo do imposto da alienação à vista de imóvel no Brasil: o ganho de capital tributável
 * (Resultado 5 da apuração), a alíquota média, o imposto devido e o imposto pago.
 */
public class PainelCalculoImpostoAVistaBrasil extends JPanel {

	private static final long serialVersionUID = 1L;

	private final AlienacaoBemImovel alienacaoBemImovel;
	private final JLabel lblMensagemIsencao = new JLabel(" ");

	public PainelCalculoImpostoAVistaBrasil(AlienacaoBemImovel alienacaoBemImovel) {
		super(new BorderLayout(0, 6));
		this.alienacaoBemImovel = alienacaoBemImovel;
		setBackground(Color.WHITE);
		CalculoImposto calculo = alienacaoBemImovel.getCalculoImposto();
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
	 * Explica o imposto zero: isenção de bem de pequeno valor, ou ganho zerado por reduções, isenção
	 * ou prejuízo. Com imposto devido, não há mensagem.
	 */
	public void exibirTextoIsencao() {
		lblMensagemIsencao.setText(textoIsencao(alienacaoBemImovel, alienacaoBemImovel.getCalculoImposto().getImpostoDevido().isVazio()));
	}

	/** O texto do imposto zero (um espaço quando há imposto). */
	static String textoIsencao(AlienacaoBemImovel alienacao, boolean impostoZero) {
		if (!impostoZero) {
			return " ";
		}
		if (alienacao.isIsentoPorPequenoValor()) {
			return mensagem("impostoDevidoZeroPorBemPequenoValor",
					"<html>Não há imposto devido: alienação de bem de pequeno valor (isenta).</html>");
		}
		return mensagem("impostoDevidoZero", "<html>Não há imposto devido: o ganho de capital apurado é zero.</html>");
	}

	private static String mensagem(String chave, String padrao) {
		return MensagemUtil.existeMensagem(chave) ? MensagemUtil.getMensagem(chave) : padrao;
	}
}
