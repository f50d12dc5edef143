package serpro.ppgd.irpf.gui.componente;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JLabel;

import serpro.ppgd.infraestrutura.util.FontesUtil;

/**
 * Uma tarefa da janela principal (ficha da lista de fichas, tarefa do painel inicial): um texto com
 * ícone que, clicado, executa a sua ação. Com destaque, o texto aparece em negrito quando a
 * tarefa é a atual.
 */
public class JTaskAction extends JPanel {

	private static final long serialVersionUID = 1L;

	private final Action acao;
	private final JLabel rotulo;
	private final boolean destacarAtual;
	private boolean atual;

	public JTaskAction(String texto, Action acao, ImageIcon icone) {
		this(texto, acao, icone, true);
	}

	public JTaskAction(String texto, Action acao, ImageIcon icone, boolean destacarAtual) {
		this.acao = acao;
		this.destacarAtual = destacarAtual;
		setLayout(new BorderLayout());
		rotulo = new JLabel(texto, icone, JLabel.LEFT);
		rotulo.setFont(FontesUtil.FONTE_NORMAL);
		rotulo.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		rotulo.setBorder(BorderFactory.createEmptyBorder(3, 6, 3, 6));
		add(rotulo, BorderLayout.CENTER);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		getAccessibleContext().setAccessibleName(texto);
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				doClick(true);
			}
		});
	}

	/** Não cresce na vertical numa lista de tarefas. */
	@Override
	public java.awt.Dimension getMaximumSize() {
		return new java.awt.Dimension(Integer.MAX_VALUE, getPreferredSize().height);
	}

	/** Executa a ação; com marcarAtual, esta passa a ser a tarefa atual. */
	public void doClick(boolean marcarAtual) {
		if (marcarAtual) {
			setAtual(true);
		}
		if (acao != null) {
			acao.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getTexto()));
		}
	}

	public String getTexto() {
		return rotulo.getText();
	}

	public boolean isAtual() {
		return atual;
	}

	public void setAtual(boolean atual) {
		this.atual = atual;
		rotulo.setFont(destacarAtual && atual ? FontesUtil.FONTE_TITULO_MENOR : FontesUtil.FONTE_NORMAL);
		setBackground(atual ? new Color(231, 245, 249) : null);
		setOpaque(atual);
		repaint();
	}
}
