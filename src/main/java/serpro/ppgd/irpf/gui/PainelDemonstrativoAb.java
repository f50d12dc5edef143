package serpro.ppgd.irpf.gui;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;

import serpro.ppgd.cacheni.CacheNI;

/**
 * Base das páginas da janela principal, com o comportamento padrão de cada gancho: sem abas, sem
 * tabela, sem voltar nem cancelar, com ajuda e saída livre.
 */
public abstract class PainelDemonstrativoAb extends javax.swing.JPanel implements PainelDemonstrativoIf {

	private static final long serialVersionUID = 1L;

	public PainelDemonstrativoAb() {
	}

	@Override
	public void preExibir() {
	}

	@Override
	public void posExibir() {
	}

	@Override
	public ImageIcon getImagemTitulo() {
		return null;
	}

	@Override
	public JComponent getDefaultFocus() {
		return null;
	}

	@Override
	public boolean isPodeSair() {
		// By default the page never blocks leaving.
		return true;
	}

	@Override
	public String getTituloPainel() {
		return "";
	}

	@Override
	public String getHelpID() {
		return null;
	}

	@Override
	public boolean isTelaComVoltar() {
		return false;
	}

	@Override
	public void executaVoltar() {
	}

	@Override
	public boolean isTelaComCancelar() {
		return false;
	}

	@Override
	public void executaCancelar() {
	}

	@Override
	public boolean isTelaComFavoritos() {
		return false;
	}

	@Override
	public boolean isTelaComSubtitulo() {
		return false;
	}

	@Override
	public String getSubtitulo() {
		return "";
	}

	@Override
	public boolean isTelaComMensagem() {
		return false;
	}

	@Override
	public String getMensagemTela() {
		return "";
	}

	@Override
	public boolean isTelaComAjuda() {
		// The Ajuda button appears exactly when getHelpID is non-null; pages override getHelpID,
		// not this method.
		return getHelpID() != null;
	}

	@Override
	public boolean isTelaComImportacao() {
		return false;
	}

	@Override
	public String getLabelImportacao() {
		return "";
	}

	@Override
	public Action obterImportacaoAction() {
		// PainelContainer calls this when the import button is clicked, so pages that enable
		// import must override it.
		return null;
	}

	@Override
	public JTabbedPane getTabbedPane() {
		return null;
	}

	@Override
	public Object[] getAbas() {
		// An empty array, not null, so callers can iterate without a check.
		return new Component[0];
	}

	/** Seleciona a aba de nome dado, quando a página tem abas. */
	@Override
	public void acionarAba(String nomeAba, boolean foco) {
		JTabbedPane abas = getTabbedPane();
		int indice = getIndiceAbaPorNome(nomeAba);
		// A disabled tab is not selected. With no tabbed pane or an unknown name, nothing happens.
		if (abas != null && indice >= 0 && abas.isEnabledAt(indice)) {
			abas.setSelectedIndex(indice);
			if (foco) {
				abas.requestFocusInWindow();
			}
		}
	}

	@Override
	public int getIndiceAbaPorNome(String nomeAba) {
		JTabbedPane abas = getTabbedPane();
		// -1 when there is no tabbed pane, when the name is null, or when no tab has that title.
		return abas == null || nomeAba == null ? -1 : abas.indexOfTab(nomeAba);
	}

	@Override
	public IRPFTableAb getTabela() {
		return null;
	}

	/** Atualiza a lista exibida pela página, quando ela tem uma tabela. */
	public void atualizarLista() {
		IRPFTableAb tabela = getTabela();
		// Only tables whose model is an IRPFTableModelAb are refreshed; any other model is left as
		// it is.
		if (tabela != null && tabela.getModel() instanceof IRPFTableModelAb) {
			((IRPFTableModelAb) tabela.getModel()).refresh();
		}
	}

	/** Liga os campos de CPF/CNPJ da página ao cache de nomes (CacheNI). */
	public void registrarCacheCampoNI() {
		CacheNI.getInstancia().registrarCampos(this);
	}

	/** Encerra a edição em curso na tabela da página, se houver, gravando o valor digitado. */
	public void pararEdicao() {
		IRPFTableAb tabela = getTabela();
		if (tabela != null && tabela.getCellEditor() != null) {
			// stopCellEditing commits the typed value; if the editor rejects it, editing stays
			// open.
			tabela.getCellEditor().stopCellEditing();
		}
	}
}
