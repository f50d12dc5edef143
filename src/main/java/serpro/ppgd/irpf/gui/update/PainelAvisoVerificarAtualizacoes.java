package serpro.ppgd.irpf.gui.update;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.gui.util.GuiUtil;

/**
 * Aviso da verificação de atualizações, mostrado num diálogo: o ícone, o título, a mensagem e até
 * dois botões. O botão de aceitar (Sim) marca isAtualizar(); qualquer botão fecha o diálogo. Um
 * texto de botão null deixa o botão de fora (o aviso de conclusão só tem OK).
 */
public class PainelAvisoVerificarAtualizacoes extends JPanel {

	private static final long serialVersionUID = 1L;

	/** Os ícones do aviso. */
	public enum IconeAvisoAtualizacao {
		/** Uma nova versão a instalar. */
		ICONE_ATUALIZAR("/icones/png16px/actualize-arrows-couple-in-circle.png", "OptionPane.questionIcon"),
		/** Um aviso (atualização manual, sem permissão). */
		ICONE_AVISO(null, "OptionPane.warningIcon"),
		/** Uma etapa concluída. */
		ICONE_OK(null, "OptionPane.informationIcon");

		private final String recurso;
		private final String chaveLookAndFeel;

		IconeAvisoAtualizacao(String recurso, String chaveLookAndFeel) {
			this.recurso = recurso;
			this.chaveLookAndFeel = chaveLookAndFeel;
		}

		/** O ícone do aviso: o da aparência do sistema para o tipo de mensagem, ou o do programa. */
		public Icon getIcone() {
			// The look-and-feel icon comes first, and the resource is only a fallback. ICONE_AVISO
			// and ICONE_OK have no resource, so they may return null, which leaves the label
			// without an icon.
			Icon icone = UIManager.getIcon(chaveLookAndFeel);
			if (icone == null && recurso != null) {
				icone = GuiUtil.getImage(recurso);
			}
			return icone;
		}
	}

	private final JLabel lblTitulo = new JLabel();
	private final JLabel lblMensagem = new JLabel();
	private final JButton btnSim = new JButton();
	private final JButton btnNao = new JButton();
	private boolean atualizar;

	/** Pergunta se atualiza agora: Sim / Não. */
	public PainelAvisoVerificarAtualizacoes(String titulo, String mensagem) {
		// Yes/No question with the update icon.
		this(titulo, mensagem, IconeAvisoAtualizacao.ICONE_ATUALIZAR, "Sim", "Não");
	}

	/** Aviso com os botões dados (aceitar e recusar). */
	public PainelAvisoVerificarAtualizacoes(String titulo, String mensagem, String textoSim, String textoNao) {
		// Same layout with the warning icon.
		this(titulo, mensagem, IconeAvisoAtualizacao.ICONE_AVISO, textoSim, textoNao);
	}

	/** Aviso com o ícone e os botões dados; um texto null deixa o botão de fora. */
	public PainelAvisoVerificarAtualizacoes(String titulo, String mensagem, IconeAvisoAtualizacao icone, String textoSim,
			String textoNao) {
		setLayout(new BorderLayout(12, 10));
		setBackground(Color.white);
		setBorder(BorderFactory.createEmptyBorder(14, 16, 10, 16));

		// A null icon leaves the label without an image.
		JLabel lblIcone = new JLabel(icone == null ? null : icone.getIcone());
		lblIcone.setVerticalAlignment(SwingConstants.TOP);
		add(lblIcone, BorderLayout.WEST);

		// A null title is shown as empty.
		lblTitulo.setText(titulo == null ? "" : titulo);
		lblTitulo.setFont(FontesUtil.FONTE_TITULO_NORMAL);
		lblTitulo.setForeground(new Color(0, 74, 106));
		lblMensagem.setText(html(mensagem));
		lblMensagem.setFont(FontesUtil.FONTE_NORMAL);
		lblMensagem.setVerticalAlignment(SwingConstants.TOP);
		JPanel textos = new JPanel(new BorderLayout(0, 8));
		textos.setOpaque(false);
		textos.add(lblTitulo, BorderLayout.NORTH);
		textos.add(lblMensagem, BorderLayout.CENTER);
		add(textos, BorderLayout.CENTER);

		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT, 8, 0));
		botoes.setOpaque(false);
		// With both texts null there is no button. The dialog then closes only from the window
		// controls, and isAtualizar stays false.
		if (textoSim != null) {
			btnSim.setText(textoSim);
			btnSim.addActionListener(e -> fechar(true));
			botoes.add(btnSim);
		}
		if (textoNao != null) {
			btnNao.setText(textoNao);
			btnNao.addActionListener(e -> fechar(false));
			botoes.add(btnNao);
		}
		add(botoes, BorderLayout.SOUTH);
		Dimension tamanho = getPreferredSize();
		// Measured after all contents are added, so larger content grows past the 480 x 170
		// minimum.
		setPreferredSize(new Dimension(Math.max(480, tamanho.width), Math.max(170, tamanho.height)));
	}

	/** A mensagem em HTML com largura fixa, para quebrar as linhas. */
	private static String html(String mensagem) {
		String m = mensagem == null ? "" : mensagem;
		// Text that is already HTML (checked ignoring case and leading spaces) is used as is,
		// without the width wrap.
		if (m.trim().toLowerCase().startsWith("<html")) {
			return m;
		}
		// The fixed body width makes Swing's HTML rendering wrap the lines. Newlines become <br>
		// because HTML ignores them.
		return "<html><body style='width:340px'>" + m.replace("\n", "<br>") + "</body></html>";
	}

	private void fechar(boolean aceitou) {
		// Set before closing, so a caller reading it after the modal dialog returns sees the
		// choice.
		atualizar = aceitou;
		GuiUtil.fecharDialog(this);
	}

	/** True quando o usuário aceitou (o primeiro botão). */
	public boolean isAtualizar() {
		// False until the first button is pressed. The second button or closing the window leaves
		// it false.
		return atualizar;
	}
}
