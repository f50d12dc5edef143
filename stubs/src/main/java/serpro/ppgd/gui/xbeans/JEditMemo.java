/*
 * Stand-in for the in-house framework's long-text edit widget (serpro.ppgd.gui.xbeans): a wrapping
 * text area in a scroll pane, bound to an Alfa (a new one by default). Every change is written as it
 * is typed; setMaxChars limits the length.
 */
package serpro.ppgd.gui.xbeans;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Informacao;

public class JEditMemo extends JEditCampoTexto {

	private static final long serialVersionUID = 1L;

	private int maxChars;

	public JEditMemo() {
		this(new Alfa());
	}

	public JEditMemo(Informacao<?> informacao) {
		this(informacao, novaArea());
	}

	private JEditMemo(Informacao<?> informacao, JTextArea area) {
		super(informacao, area, new JScrollPane(area));
		setFiltro(null, () -> maxChars);
	}

	private static JTextArea novaArea() {
		JTextArea area = new JTextArea(3, 20);
		area.setLineWrap(true);
		area.setWrapStyleWord(true);
		return area;
	}

	/** The most characters the text may have (0: no limit). */
	public void setMaxChars(int maxChars) {
		this.maxChars = maxChars;
	}

	@Override
	protected boolean isGravaAoDigitar() {
		return true;
	}
}
