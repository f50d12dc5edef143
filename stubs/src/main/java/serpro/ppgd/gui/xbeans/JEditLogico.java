/*
 * Stand-in for the in-house framework's yes/no edit widget (serpro.ppgd.gui.xbeans): two radio
 * buttons "Sim" and "Não" bound to a Logico (a new one by default), set to Logico.SIM / Logico.NAO;
 * neither is selected while the field is empty.
 */
package serpro.ppgd.gui.xbeans;

import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Logico;

public class JEditLogico extends JEditCampo {

	private static final long serialVersionUID = 1L;

	private final JPanel painelRadios = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
	private final ButtonGroup grupo = new ButtonGroup();
	private final Map<String, JRadioButton> radios = new LinkedHashMap<>();

	public JEditLogico() {
		this(new Logico());
	}

	public JEditLogico(Informacao<?> informacao) {
		super(informacao);
		painelRadios.setOpaque(false);
		adicionaRadio(Logico.SIM, "Sim");
		adicionaRadio(Logico.NAO, "Não");
		montaEditor(painelRadios);
	}

	private void adicionaRadio(String valor, String texto) {
		JRadioButton rdb = new JRadioButton(texto);
		rdb.setOpaque(false);
		rdb.addItemListener(e -> {
			if (e.getStateChange() == ItemEvent.SELECTED && !sincronizando) {
				gravaNaInformacao(valor);
			}
		});
		grupo.add(rdb);
		radios.put(valor, rdb);
		painelRadios.add(rdb);
	}

	/** The radio buttons keyed by their value (Logico.SIM, Logico.NAO). */
	public Map<String, JRadioButton> getRadios() {
		return Collections.unmodifiableMap(radios);
	}

	@Override
	public JComponent getComponenteEditor() {
		return painelRadios;
	}

	@Override
	public JComponent getComponenteFoco() {
		for (JRadioButton rdb : radios.values()) {
			if (rdb.isSelected()) {
				return rdb;
			}
		}
		return radios.get(Logico.SIM);
	}

	@Override
	protected void exibeInformacao() {
		JRadioButton rdb = radios.get(getInformacao().naoFormatado());
		if (rdb != null) {
			rdb.setSelected(true);
		} else {
			grupo.clearSelection();
		}
	}

	@Override
	protected void aplicaEstado() {
		boolean habilitado = isHabilitadoEfetivo() && !getInformacao().isReadOnly();
		for (JRadioButton rdb : radios.values()) {
			rdb.setEnabled(habilitado);
		}
	}
}
