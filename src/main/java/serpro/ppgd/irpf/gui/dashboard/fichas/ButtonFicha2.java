package serpro.ppgd.irpf.gui.dashboard.fichas;

import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingConstants;

import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.componente.JTaskAction;

/**
 * O botão de uma ficha na grade do painel inicial da declaração: abre a ficha, como a tarefa da
 * ficha na janela principal.
 */
public class ButtonFicha2 extends JButton {

	private static final long serialVersionUID = 1L;

	private final String classePainel;

	public ButtonFicha2(String nomeFicha, ImageIcon icone, String classePainel) {
		super(nomeFicha, icone);
		this.classePainel = classePainel;
		setFont(FontesUtil.FONTE_NORMAL);
		setForeground(FontesUtil.COR_TEXTO_NORMAL);
		setBackground(Color.WHITE);
		setVerticalTextPosition(SwingConstants.BOTTOM);
		setHorizontalTextPosition(SwingConstants.CENTER);
		setFocusPainted(false);
		getAccessibleContext().setAccessibleName(nomeFicha);
		addActionListener(e -> abrirFicha());
	}

	public String getClassePainel() {
		return classePainel;
	}

	/** Abre a ficha pela tarefa da janela principal, ou diretamente quando ela não tem tarefa. */
	public void abrirFicha() {
		JTaskAction tarefa = ControladorGui.getJanelaPrincipal().getTaskActionDoPainel(classePainel);
		if (tarefa != null) {
			tarefa.doClick(true);
		} else {
			ControladorGui.acionarPainel(classePainel);
		}
	}
}
