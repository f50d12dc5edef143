package serpro.ppgd.irpf.gui.dashboard.fichas;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import serpro.ppgd.irpf.gui.JanelaPrincipalIRPF;
import serpro.ppgd.irpf.gui.util.GuiUtil;

/**
 * A grade das fichas da declaração no painel inicial: um botão por ficha que tem painel, que a
 * abre. atualizar() refaz a grade.
 */
public class ScrollGridFichas extends JScrollPane {

	private static final long serialVersionUID = 1L;

	private static final int COLUNAS = 3;

	private final JPanel grade = new JPanel(new GridLayout(0, COLUNAS, 8, 8));

	public ScrollGridFichas() {
		grade.setBackground(Color.WHITE);
		grade.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		setViewportView(grade);
		getViewport().setBackground(Color.WHITE);
		atualizar();
	}

	/** Refaz os botões das fichas. */
	public void atualizar() {
		grade.removeAll();
		for (JanelaPrincipalIRPF.Ficha ficha : JanelaPrincipalIRPF.FICHAS) {
			ButtonFicha2 botao = new ButtonFicha2("<html><center>" + ficha.getTitulo() + "</center></html>",
					GuiUtil.getImage(ficha.getIcone()), ficha.getClassePainel());
			botao.setPreferredSize(new Dimension(180, 80));
			grade.add(botao);
		}
		grade.revalidate();
		grade.repaint();
	}
}
