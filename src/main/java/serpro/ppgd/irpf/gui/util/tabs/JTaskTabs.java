package serpro.ppgd.irpf.gui.util.tabs;

import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;

import serpro.ppgd.irpf.gui.componente.JTaskAction;

/**
 * As abas das fichas visitadas na declaração aberta, acima da página: cada aba volta à sua ficha;
 * a aba da ficha atual fica destacada.
 */
public class JTaskTabs extends JPanel {

	private static final long serialVersionUID = 1L;

	private final List<JTaskAction> tarefas = new ArrayList<>();

	public JTaskTabs() {
		setLayout(new FlowLayout(FlowLayout.LEFT, 2, 2));
		setOpaque(false);
	}

	/** Acrescenta a aba da tarefa, se ainda não existe; com atual, ela passa a ser a destacada. */
	public void atualizaAbas(JTaskAction tarefa, boolean atual) {
		// contains uses equals, so a task visited again keeps its first position.
		if (!tarefas.contains(tarefa)) {
			tarefas.add(tarefa);
		}
		if (atual) {
			for (JTaskAction t : tarefas) {
				// Only the given task is marked current; every other task is cleared.
				t.setAtual(t == tarefa);
			}
		}
		// Every call rebuilds all buttons, so old buttons and their listeners are dropped.
		removeAll();
		for (JTaskAction t : tarefas) {
			JButton aba = new JButton(t.getTexto());
			aba.setSelected(t.isAtual());
			// The current tab is disabled, so clicking it again does nothing.
			aba.setEnabled(!t.isAtual());
			aba.addActionListener(e -> t.doClick(true));
			add(aba);
		}
		revalidate();
		repaint();
	}

	/** Fecha todas as abas. */
	public void fechaTodas() {
		for (JTaskAction t : tarefas) {
			t.setAtual(false);
		}
		tarefas.clear();
		removeAll();
		revalidate();
		repaint();
	}
}
