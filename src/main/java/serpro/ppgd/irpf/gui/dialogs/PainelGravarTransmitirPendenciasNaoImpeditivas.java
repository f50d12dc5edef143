package serpro.ppgd.irpf.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import serpro.ppgd.irpf.gui.util.GuiUtil;

/**
 * Antes da entrega de uma declaração com avisos (pendências que não impedem a entrega): o usuário
 * escolhe entregar assim mesmo, ver as pendências ou não entregar esta declaração. A escolha fica
 * em OPCAO_SELECIONADA: NAO_ENTREGAR (0), ENTREGAR (1) ou VER_PENDENCIAS (2).
 */
public class PainelGravarTransmitirPendenciasNaoImpeditivas extends JPanel {

	private static final long serialVersionUID = 1L;

	public static final int NAO_ENTREGAR = 0;
	public static final int ENTREGAR = 1;
	public static final int VER_PENDENCIAS = 2;

	public static int OPCAO_SELECIONADA = NAO_ENTREGAR;

	public PainelGravarTransmitirPendenciasNaoImpeditivas() {
		super(new BorderLayout(10, 10));
		// OPCAO_SELECIONADA is static and shared by every panel. It is reset here so that closing
		// the window without pressing a button reads NAO_ENTREGAR, not an earlier panel's choice.
		OPCAO_SELECIONADA = NAO_ENTREGAR;
		setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		add(new JLabel("<html>A declaração tem avisos (pendências que não impedem a entrega).<br>"
				+ "Verifique-os antes de entregar.</html>"), BorderLayout.CENTER);
		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		botoes.add(botao("Entregar", 'E', ENTREGAR));
		botoes.add(botao("Verificar Pendências", 'V', VER_PENDENCIAS));
		botoes.add(botao("Cancelar", 'C', NAO_ENTREGAR));
		add(botoes, BorderLayout.SOUTH);
	}

	private JButton botao(String texto, char mnemonico, int opcao) {
		JButton b = new JButton(texto);
		b.setMnemonic(mnemonico);
		b.addActionListener(e -> {
			// The choice is stored before the dialog closes, so it is already in place when the
			// caller reads it.
			OPCAO_SELECIONADA = opcao;
			GuiUtil.fecharDialog(this);
		});
		return b;
	}
}
