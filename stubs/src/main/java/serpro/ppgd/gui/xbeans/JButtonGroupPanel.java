/*
 * Stand-in for the in-house framework's option group (serpro.ppgd.gui.xbeans): a panel, laid out by
 * the caller, holding PPGDRadioItem options bound to one Informacao (a new Alfa by default).
 * Selecting an option sets the field to the option's value and tells the GroupPanelListeners; the
 * field's value selects the matching option (none when no option has it). An option may join the
 * group without being shown (adicionaOpcao); a PPGDRadioItem added to the panel joins it too.
 */
package serpro.ppgd.gui.xbeans;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.RetornoValidacao;

public class JButtonGroupPanel extends JEditCampo {

	private static final long serialVersionUID = 1L;

	private final ButtonGroup group = new ButtonGroup();
	private final List<PPGDRadioItem> opcoes = new ArrayList<>();
	private final List<GroupPanelListener> ouvintes = new ArrayList<>();
	private final ItemListener ouvinteOpcao = this::opcaoMudou;
	private JButtonMensagem buttonMensagem;

	public JButtonGroupPanel() {
		this(new Alfa());
	}

	public JButtonGroupPanel(Informacao<?> informacao) {
		super(informacao);
		montaEditor(null);
	}

	@Override
	protected void addImpl(Component comp, Object constraints, int index) {
		super.addImpl(comp, constraints, index);
		if (comp instanceof PPGDRadioItem) {
			adicionaOpcao((PPGDRadioItem) comp);
		}
	}

	/** Puts the option in the group (it is not added to the panel). */
	public void adicionaOpcao(PPGDRadioItem opcao) {
		if (opcao == null || opcoes.contains(opcao)) {
			return;
		}
		opcoes.add(opcao);
		group.add(opcao);
		opcao.addItemListener(ouvinteOpcao);
		atualizaComponente();
	}

	public ButtonGroup getGroup() {
		return group;
	}

	public void addGroupPanelListener(GroupPanelListener ouvinte) {
		if (ouvinte != null) {
			ouvintes.add(ouvinte);
		}
	}

	public void setButtonMensagem(JButtonMensagem botao) {
		this.buttonMensagem = botao;
	}

	/** Validates the field and shows the most severe message on the message button, if one was set. */
	public void chamaValidacao() {
		Informacao<?> info = getInformacao();
		if (info == null) {
			return;
		}
		RetornoValidacao pior = info.validar().getPrimeiroRetornoValidacaoMaisSevero();
		if (buttonMensagem != null) {
			buttonMensagem.setRetornoValidacao(pior);
		}
	}

	private void opcaoMudou(ItemEvent e) {
		if (e.getStateChange() != ItemEvent.SELECTED || sincronizando) {
			return;
		}
		gravaNaInformacao(((PPGDRadioItem) e.getItem()).getValorSelecionadoTrue());
		GroupPanelEvent evento = new GroupPanelEvent(this);
		for (GroupPanelListener ouvinte : new ArrayList<>(ouvintes)) {
			ouvinte.atualizaPainel(evento);
		}
	}

	@Override
	public JComponent getComponenteEditor() {
		return this;
	}

	/** The selected option, or the first visible one, or the panel. */
	@Override
	public JComponent getComponenteFoco() {
		if (opcoes == null) {
			return this;
		}
		PPGDRadioItem primeira = null;
		for (PPGDRadioItem opcao : opcoes) {
			if (opcao.isSelected() && opcao.isVisible()) {
				return opcao;
			}
			if (primeira == null && opcao.getParent() != null && opcao.isVisible()) {
				primeira = opcao;
			}
		}
		return primeira != null ? primeira : this;
	}

	@Override
	protected void exibeInformacao() {
		String valor = getInformacao().naoFormatado();
		for (PPGDRadioItem opcao : opcoes) {
			if (opcao.getValorSelecionadoTrue().equals(valor)) {
				opcao.setSelected(true);
				return;
			}
		}
		group.clearSelection();
	}

	@Override
	protected void aplicaEstado() {
		boolean habilitado = isHabilitadoEfetivo() && !getInformacao().isReadOnly();
		for (PPGDRadioItem opcao : opcoes) {
			opcao.setEnabled(habilitado);
		}
	}
}
