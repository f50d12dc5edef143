/*
 * Stand-in for the in-house framework's edit widget base (serpro.ppgd.gui.xbeans): a panel bound to
 * one Informacao. Child 0 is the editor (CENTER), child 1 a small label (EAST) for a validation
 * mark. What the user enters goes to the field; a change of the field made by code shows at once;
 * the field's read-only and enabled flags are followed. Every bound widget is registered in
 * MapeamentoInformacaoEditCampo, so a pendency can bring the focus to it.
 */
package serpro.ppgd.gui.xbeans;

import java.awt.BorderLayout;
import java.util.function.Supplier;

import javax.accessibility.AccessibleContext;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

import serpro.ppgd.gui.pendencia.MapeamentoInformacaoEditCampo;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.util.LogPPGD;

public abstract class JEditCampo extends JPanel {

	private static final long serialVersionUID = 1L;

	/** Gives the root object that setInformacaoAssociada paths start from (the open declaration). */
	private static Supplier<ObjetoNegocio> fonteInformacoes;

	private Informacao<?> informacao;
	private final ObservadorEdit observador = new ObservadorEdit();
	private boolean observadorAtivo = true;
	private boolean habilitadoPainel = true;
	private boolean montado;

	/**
	 * True while the widget writes to its field or shows the field's value: the notices and
	 * editor events this causes are then ignored, so nothing loops.
	 */
	protected boolean sincronizando;

	/** Child 1: where a validation mark may be shown. */
	protected final JLabel lblValidacao = new JLabel();

	protected JEditCampo() {
		super(new BorderLayout());
	}

	/** Binds to the field now; the subclass shows it once its editor is built (montaEditor). */
	protected JEditCampo(Informacao<?> informacao) {
		this();
		setInformacao(informacao);
	}

	public static void setFonteInformacoes(Supplier<ObjetoNegocio> fonte) {
		fonteInformacoes = fonte;
	}

	/**
	 * Places the editor (child 0, CENTER) and the validation label (child 1, EAST) and shows the
	 * field. With a null component nothing is added (the caller lays the panel out itself).
	 */
	protected final void montaEditor(JComponent componenteVisivel) {
		if (componenteVisivel != null) {
			add(componenteVisivel, BorderLayout.CENTER);
			add(lblValidacao, BorderLayout.EAST);
		}
		montado = true;
		atualizaComponente();
	}

	/** The component that edits the value (text field, combo, text area...). */
	public abstract JComponent getComponenteEditor();

	/** The component that takes the focus; the editor by default. */
	public JComponent getComponenteFoco() {
		return getComponenteEditor();
	}

	/** Shows the field's current value in the editor; called with sincronizando set. */
	protected abstract void exibeInformacao();

	/** Applies the field's read-only and enabled flags to the editor. */
	protected void aplicaEstado() {
		JComponent editor = getComponenteEditor();
		if (editor == null || editor == this) {
			return;
		}
		editor.setEnabled(isHabilitadoEfetivo());
		if (editor instanceof JTextComponent) {
			((JTextComponent) editor).setEditable(!informacao.isReadOnly());
		}
	}

	/** Enabled as a panel and as a field. */
	protected boolean isHabilitadoEfetivo() {
		return habilitadoPainel && (informacao == null || informacao.isHabilitado());
	}

	public Informacao<?> getInformacao() {
		return informacao;
	}

	/** Binds the widget to another field; the old field loses the widget's observer. Null is ignored. */
	public void setInformacao(Informacao<?> nova) {
		if (nova == null) {
			return;
		}
		if (informacao != null) {
			informacao.removeObservador(observador);
			MapeamentoInformacaoEditCampo.desassocia(informacao, this);
		}
		informacao = nova;
		nova.addObservador(observador);
		MapeamentoInformacaoEditCampo.associa(nova, this);
		atualizaComponente();
	}

	/**
	 * Binds to the Informacao found by walking the field names of caminho (e.g.
	 * "atividadeRural.brasil.apuracaoResultado.resultadoI") from the root given by
	 * setFonteInformacoes. When it cannot be found the binding stays as it was.
	 */
	public void setInformacaoAssociada(String caminho) {
		Supplier<ObjetoNegocio> fonte = fonteInformacoes;
		ObjetoNegocio raiz = fonte == null ? null : fonte.get();
		Informacao<?> info = ObjetoNegocio.resolveInformacao(raiz, caminho);
		if (info != null) {
			setInformacao(info);
		} else if (raiz != null) {
			LogPPGD.aviso("Informação não encontrada: " + caminho);
		}
	}

	/** Shows the field's value again and applies its flags. */
	public void atualizaComponente() {
		if (!montado || informacao == null) {
			return;
		}
		boolean antes = sincronizando;
		sincronizando = true;
		try {
			exibeInformacao();
		} finally {
			sincronizando = antes;
		}
		aplicaEstado();
	}

	/**
	 * Writes what the user entered to the field. With setObservadorAtivo(false) the field's
	 * observers are not told. A read-only field is left alone.
	 */
	protected void gravaNaInformacao(String conteudo) {
		Informacao<?> info = informacao;
		if (info == null || info.isReadOnly()) {
			return;
		}
		boolean antes = sincronizando;
		boolean ativos = info.isObservadoresAtivos();
		sincronizando = true;
		try {
			if (!observadorAtivo) {
				info.setObservadoresAtivos(false);
			}
			info.setConteudo(conteudo);
		} finally {
			if (!observadorAtivo) {
				info.setObservadoresAtivos(ativos);
			}
			sincronizando = antes;
		}
	}

	/** When false, what the user enters is written without telling the field's observers. */
	public void setObservadorAtivo(boolean ativo) {
		this.observadorAtivo = ativo;
	}

	/** Puts the focus in the editor; used to go to the field of a pendency. */
	public void aplicaFocoPendencia() {
		JComponent foco = getComponenteFoco();
		if (foco == null) {
			return;
		}
		foco.scrollRectToVisible(new java.awt.Rectangle(0, 0, foco.getWidth(), foco.getHeight()));
		foco.requestFocusInWindow();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		habilitadoPainel = enabled;
		if (montado && informacao != null) {
			aplicaEstado();
		}
	}

	@Override
	public void setToolTipText(String texto) {
		super.setToolTipText(texto);
		JComponent editor = getComponenteEditor();
		if (editor != null && editor != this) {
			editor.setToolTipText(texto);
		}
	}

	@Override
	public boolean requestFocusInWindow() {
		JComponent foco = getComponenteFoco();
		return foco != null && foco != this ? foco.requestFocusInWindow() : super.requestFocusInWindow();
	}

	@Override
	public void requestFocus() {
		JComponent foco = getComponenteFoco();
		if (foco != null && foco != this) {
			foco.requestFocus();
		} else {
			super.requestFocus();
		}
	}

	/** The accessible name and description given to the widget are given to its editor too. */
	@Override
	public AccessibleContext getAccessibleContext() {
		if (accessibleContext == null) {
			accessibleContext = new AccessibleJEditCampo();
		}
		return accessibleContext;
	}

	protected class AccessibleJEditCampo extends AccessibleJPanel {

		private static final long serialVersionUID = 1L;

		@Override
		public void setAccessibleName(String nome) {
			super.setAccessibleName(nome);
			JComponent foco = getComponenteFoco();
			if (foco != null && foco != JEditCampo.this) {
				foco.getAccessibleContext().setAccessibleName(nome);
			}
		}

		@Override
		public void setAccessibleDescription(String descricao) {
			super.setAccessibleDescription(descricao);
			JComponent foco = getComponenteFoco();
			if (foco != null && foco != JEditCampo.this) {
				foco.getAccessibleContext().setAccessibleDescription(descricao);
			}
		}
	}

	/** Follows the field: its value, and its read-only and enabled flags. */
	private final class ObservadorEdit extends Informacao.ObservadorEstado {

		@Override
		public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
			if (observado != informacao || !montado) {
				return;
			}
			if (ESTADO.equals(nomePropriedade)) {
				aplicaEstado();
			} else if (!sincronizando) {
				atualizaComponente();
			}
		}
	}
}
