package serpro.ppgd.irpf.gui.update;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import serpro.ppgd.infraestrutura.util.FontesUtil;

/**
 * Acompanhamento de uma transferência (atualização do programa, declaração pré-preenchida): o
 * título com o seu ícone, a descrição da etapa, a barra de progresso com o percentual e o botão
 * Cancelar. Quem usa o painel escreve a descrição e o progresso e trata o Cancelar; o painel não se
 * fecha sozinho.
 */
public class PainelDownloadAtualizacoes extends JPanel {

	private static final long serialVersionUID = 1L;

	private final JLabel lblTitulo = new JLabel();
	/**
	 * A single space keeps a line's height, so the layout does not jump when the first text is
	 * set.
	 */
	private final JLabel lblDescricao = new JLabel(" ");
	private final JLabel lblPercentual = new JLabel(" ");
	/**
	 * Range 0 to 100: callers set percentages, not byte counts.
	 */
	private final JProgressBar progressBar = new JProgressBar(0, 100);
	private final JButton btnCancelar = new JButton("Cancelar");

	public PainelDownloadAtualizacoes(String titulo, ImageIcon icone) {
		setLayout(new BorderLayout(0, 8));
		setBackground(Color.white);
		setBorder(BorderFactory.createEmptyBorder(10, 12, 10, 12));

		lblTitulo.setText(titulo);
		lblTitulo.setIcon(icone);
		lblTitulo.setFont(FontesUtil.FONTE_TITULO_NORMAL);
		lblTitulo.setForeground(new Color(0, 74, 106));
		add(lblTitulo, BorderLayout.NORTH);

		JPanel centro = new JPanel();
		centro.setOpaque(false);
		centro.setLayout(new BoxLayout(centro, BoxLayout.Y_AXIS));
		lblDescricao.setFont(FontesUtil.FONTE_NORMAL);
		// BoxLayout on the Y axis places children by alignmentX. All three use LEFT_ALIGNMENT so
		// they line up on the left edge.
		lblDescricao.setAlignmentX(LEFT_ALIGNMENT);
		progressBar.setAlignmentX(LEFT_ALIGNMENT);
		// The preferred width of 360 sets the panel's natural width.
		progressBar.setPreferredSize(new Dimension(360, 18));
		lblPercentual.setFont(FontesUtil.FONTE_NORMAL);
		lblPercentual.setAlignmentX(LEFT_ALIGNMENT);
		centro.add(lblDescricao);
		centro.add(progressBar);
		centro.add(lblPercentual);
		add(centro, BorderLayout.CENTER);

		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		botoes.setOpaque(false);
		// No listener is attached here. The user of the panel adds it through getBtnCancelar and
		// closes the panel itself.
		botoes.add(btnCancelar);
		add(botoes, BorderLayout.SOUTH);
	}

	public JLabel getLblTitulo() {
		return lblTitulo;
	}

	/** A etapa em curso ("Transferindo arquivo 1 de 3", "Importando..."). */
	public JLabel getLblDescricao() {
		return lblDescricao;
	}

	/** O percentual já transferido, por extenso. */
	public JLabel getLblPercentual() {
		return lblPercentual;
	}

	/** A barra de progresso, de 0 a 100 (ou indeterminada). */
	public JProgressBar getProgressBar() {
		return progressBar;
	}

	public JButton getBtnCancelar() {
		return btnCancelar;
	}
}
