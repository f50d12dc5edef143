package serpro.ppgd.irpf.gui.gcap.bensmoveis.calculo;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;

import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;
import serpro.ppgd.irpf.gcap.alienacao.CalculoImposto;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP;

/**
 * Cálculo do imposto da alienação à vista de bem móvel no exterior: ganho de capital total (as
 * duas origens dos rendimentos), alíquota média, imposto devido, o imposto pago no exterior
 * passível de compensação (país com acordo ou reciprocidade), o devido no Brasil e o imposto pago.
 */
public class PainelCalculoImpostoAVistaExterior extends JPanel {

	private static final long serialVersionUID = 1L;

	private final AlienacaoBemMovel alienacaoBemMovel;
	private final JLabel lblMensagemIsencao = new JLabel(" ");

	public PainelCalculoImpostoAVistaExterior(AlienacaoBemMovel alienacaoBemMovel) {
		super(new BorderLayout(0, 6));
		this.alienacaoBemMovel = alienacaoBemMovel;
		setBackground(Color.WHITE);
		CalculoImposto calculo = alienacaoBemMovel.getCalculoImposto();
		PainelFormularioGCAP form = new PainelFormularioGCAP();
		form.adicionarValor("Ganho de Capital Total", "R$", calculo.getGanhoCapital());
		form.adicionarValor("Alíquota Média", "%", calculo.getAliquotaMedia());
		form.adicionarValor("Imposto Devido", "R$", calculo.getImpostoDevido());
		form.adicionarValor("Imposto Pago no Exterior Passível de Compensação", "R$", calculo.getImpostoPagoExterior());
		form.adicionarValor("<html><b>Imposto Devido no Brasil</b></html>", "R$", calculo.getImpostoDevido2());
		form.adicionarValor("Imposto Pago no Brasil", "R$", calculo.getImpostoPago());
		lblMensagemIsencao.setForeground(Color.RED);
		form.adicionarComponente(lblMensagemIsencao);
		form.fechar();
		add(form, BorderLayout.CENTER);
		exibirTextoIsencao();
	}

	/** Explica o imposto zero (ver PainelCalculoImpostoAVistaBrasil). */
	public void exibirTextoIsencao() {
		lblMensagemIsencao.setText(PainelCalculoImpostoAVistaBrasil.textoIsencao(alienacaoBemMovel,
				alienacaoBemMovel.getCalculoImposto().getImpostoDevido().isVazio()));
	}
}
