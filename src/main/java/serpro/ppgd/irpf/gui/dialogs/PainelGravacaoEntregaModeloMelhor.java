package serpro.ppgd.irpf.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.util.GuiUtil;

/**
 * Antes da entrega: diz que o outro modelo de tributação dá resultado melhor, com os dois
 * resultados, e deixa o usuário trocar de modelo ou manter o escolhido.
 */
public class PainelGravacaoEntregaModeloMelhor extends JPanel {

	private static final long serialVersionUID = 1L;

	public PainelGravacaoEntregaModeloMelhor(DeclaracaoIRPF dec, boolean simplesEhMelhor) {
		super(new BorderLayout(10, 10));
		setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		String melhor = simplesEhMelhor ? "desconto simplificado" : "deduções legais";
		String texto = "<html>A tributação por " + melhor + " é mais vantajosa para você.<br><br>"
				+ "Resultado com deduções legais: " + dec.getModeloCompleta().getResultado().formatado() + "<br>"
				+ "Resultado com desconto simplificado: " + dec.getModeloSimplificada().getResultado().formatado()
				+ "<br><br>(resultado = imposto a restituir menos imposto a pagar)<br><br>"
				+ "Deseja mudar a opção de tributação para " + melhor + "?</html>";
		add(new JLabel(texto), BorderLayout.CENTER);
		JButton sim = new JButton("Sim");
		JButton nao = new JButton("Não");
		sim.setMnemonic('S');
		nao.setMnemonic('N');
		sim.addActionListener(e -> {
			dec.getIdentificadorDeclaracao().getTipoDeclaracao().setConteudo(
					simplesEhMelhor ? IdentificadorDeclaracao.TIPO_SIMPLIFICADA : IdentificadorDeclaracao.TIPO_COMPLETA);
			GuiUtil.fecharDialog(this);
		});
		nao.addActionListener(e -> GuiUtil.fecharDialog(this));
		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		botoes.add(sim);
		botoes.add(nao);
		add(botoes, BorderLayout.SOUTH);
	}
}
