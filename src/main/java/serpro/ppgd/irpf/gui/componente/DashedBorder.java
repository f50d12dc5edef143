package serpro.ppgd.irpf.gui.componente;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * Borda tracejada (a moldura de foco das listas de pendências): traços de comprimento dado,
 * separados por um espaço dado, com a espessura dada, desenhados na cor dada por dentro dos
 * limites do componente.
 */
public class DashedBorder extends AbstractBorder {

	private static final long serialVersionUID = 1L;

	private final Color cor;
	private final int comprimentoTraco;
	private final int espaco;
	private final int espessura;

	/**
	 * @param cor cor dos traços
	 * @param comprimentoTraco comprimento de cada traço, em pixels
	 * @param espaco espaço entre dois traços, em pixels
	 * @param espessura espessura da linha, em pixels (também a largura da borda)
	 */
	public DashedBorder(Color cor, int comprimentoTraco, int espaco, int espessura) {
		this.cor = cor;
		this.comprimentoTraco = Math.max(1, comprimentoTraco);
		this.espaco = Math.max(0, espaco);
		this.espessura = Math.max(1, espessura);
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int largura, int altura) {
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			g2.setColor(cor != null ? cor : c.getForeground());
			float[] padrao = espaco == 0 ? null : new float[] { comprimentoTraco, espaco };
			g2.setStroke(new BasicStroke(espessura, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, padrao, 0f));
			// The stroke is centred on the path, so the rectangle is moved in by half the thickness
			// to keep the whole line inside the border's insets.
			float meio = espessura / 2f;
			g2.draw(new java.awt.geom.Rectangle2D.Float(x + meio, y + meio, largura - espessura, altura - espessura));
		} finally {
			g2.dispose();
		}
	}

	@Override
	public Insets getBorderInsets(Component c) {
		return new Insets(espessura, espessura, espessura, espessura);
	}

	@Override
	public Insets getBorderInsets(Component c, Insets insets) {
		insets.top = espessura;
		insets.left = espessura;
		insets.bottom = espessura;
		insets.right = espessura;
		return insets;
	}

	@Override
	public boolean isBorderOpaque() {
		return false;
	}
}
