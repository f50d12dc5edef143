package serpro.ppgd.irpf.gui.util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import serpro.ppgd.infraestrutura.util.FontesUtil;

/**
 * Painel de progresso de uma obtenção demorada (os DARF do serviço da declaração): o título, a
 * descrição do passo em curso, uma barra de progresso contínua e o botão Cancelar, cuja ação quem
 * usa o painel define. Mostrado num diálogo com GuiUtil.exibeDialog e fechado com
 * GuiUtil.fecharDialog.
 */
public class PainelDownloads extends JPanel {

	private static final long serialVersionUID = 1L;
	private static final String DESCRICAO_PADRAO = "Aguarde...";

	private final JLabel lblTitulo;
	private final JLabel lblDescricao;
	private final JProgressBar barraProgresso;
	private final JButton btnCancelar;

	/** descricao: o texto inicial do passo; null dá "Aguarde...". */
	public PainelDownloads(String titulo, String descricao) {
		// The vertical gap of 8 separates the text block, the bar and the button row.
		super(new BorderLayout(0, 8));
		setBackground(new Color(241, 245, 249));
		setBorder(BorderFactory.createEmptyBorder(14, 18, 12, 18));

		// A null title gives an empty label, so the label always has text.
		lblTitulo = new JLabel(titulo == null ? "" : titulo);
		lblTitulo.setFont(FontesUtil.FONTE_NORMAL.deriveFont(java.awt.Font.BOLD));
		lblDescricao = new JLabel(descricao == null ? DESCRICAO_PADRAO : descricao);
		lblDescricao.setFont(FontesUtil.FONTE_NORMAL);

		JPanel textos = new JPanel(new BorderLayout(0, 4));
		// The inner panels are transparent so the panel's light background shows behind the texts
		// and the button.
		textos.setOpaque(false);
		textos.add(lblTitulo, BorderLayout.NORTH);
		textos.add(lblDescricao, BorderLayout.CENTER);

		barraProgresso = new JProgressBar();
		// The bar only shows activity, never a proportion; progress is reported only through the
		// description label.
		barraProgresso.setIndeterminate(true);
		barraProgresso.setPreferredSize(new Dimension(320, 18));

		btnCancelar = new JButton("Cancelar");
		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		botoes.setOpaque(false);
		botoes.add(btnCancelar);

		add(textos, BorderLayout.NORTH);
		add(barraProgresso, BorderLayout.CENTER);
		add(botoes, BorderLayout.SOUTH);
	}

	public JLabel getLblTitulo() {
		return lblTitulo;
	}

	/** O texto do passo em curso ("Obtendo Darf 1 de 3"). */
	public JLabel getLblDescricao() {
		return lblDescricao;
	}

	/** O botão Cancelar; quem usa o painel lhe dá a ação (setAction). */
	public JButton getBtnCancelar() {
		return btnCancelar;
	}
}
