package serpro.ppgd.irpf.gui.componente;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;

import javax.swing.JPanel;

/**
 * Painel com fundo em degradê, da cor inicial no ponto de início à cor final no ponto de fim.
 */
public class JDegradePanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private Color corInicial = Color.WHITE;
	private Color corFinal = Color.WHITE;
	private Point pontoInicioDegrade = new Point(0, 0);
	private Point pontoFimDegrade = new Point(0, 100);

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setPaint(new GradientPaint(pontoInicioDegrade, corInicial, pontoFimDegrade, corFinal));
		g2.fillRect(0, 0, getWidth(), getHeight());
		g2.dispose();
	}

	public void setCorInicial(Color corInicial) {
		this.corInicial = corInicial;
		repaint();
	}

	public void setCorFinal(Color corFinal) {
		this.corFinal = corFinal;
		repaint();
	}

	public void setPontoInicioDegrade(Point ponto) {
		this.pontoInicioDegrade = ponto;
		repaint();
	}

	public void setPontoFimDegrade(Point ponto) {
		this.pontoFimDegrade = ponto;
		repaint();
	}
}
