package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;

import serpro.ppgd.app.MensagensIf;
import serpro.ppgd.gui.filechooser.FileChooser;
import serpro.ppgd.gui.filechooser.FileChooserFactory;
import serpro.ppgd.gui.filechooser.FileChooserResponse;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.util.AplicacaoPropertiesUtil;

/**
 * Base das ações do programa (menus, tarefas e botões). actionPerformed executa a ação depois das
 * verificações comuns: na versão beta as ações desabilitadas não rodam, e a ação que exige a
 * declaração fechada só roda depois de fechá-la.
 */
public abstract class ActionAb extends AbstractAction {

	private static final long serialVersionUID = 1L;

	public ActionAb() {
		super();
	}

	public ActionAb(String nome) {
		super(nome);
	}

	public abstract void executarAcao(ActionEvent e);

	@Override
	public void actionPerformed(ActionEvent e) {
		// The beta check comes first, so a blocked action never asks to close the declaration.
		if (isDesabilitadoVersaoBeta() && AplicacaoPropertiesUtil.isVersaoBeta()) {
			GuiUtil.mostrarAviso(MensagensIf.MSG_BETA);
			return;
		}
		// Stops when the user refuses or the declaration stays open.
		if (isFecharDemonstrativoExigido() && !verificarDemonstrativoFechado()) {
			return;
		}
		executarAcao(e);
	}

	/** Ações que não rodam na versão beta do programa. */
	public boolean isDesabilitadoVersaoBeta() {
		return false;
	}

	/** Ações que exigem a declaração aberta fechada antes de rodar. */
	public boolean isFecharDemonstrativoExigido() {
		return false;
	}

	/**
	 * True quando não há declaração aberta, ou quando o usuário aceita fechá-la e ela é fechada.
	 */
	protected boolean verificarDemonstrativoFechado() {
		if (!ControladorGui.isDemonstrativoAberto()) {
			return true;
		}
		// On refusal the declaration stays open and the result below is false.
		if (GuiUtil.mostrarConfirma("fechar_declaracao_para_continuar")) {
			ControladorGui.fecharDemonstrativo();
		}
		// The result is read from the controller after the attempt, not taken from the user's
		// answer.
		return !ControladorGui.isDemonstrativoAberto();
	}

	/**
	 * O arquivo que o usuário escolhe para importar para a declaração aberta, com o título dado; null
	 * quando ele desiste ou, depois de mostrar o aviso dado, quando não há declaração aberta.
	 */
	protected static File escolherArquivoImportacao(String titulo, String avisoSemDeclaracao) {
		// Checked before the chooser opens, so no file is asked for when there is no declaration.
		if (ControladorGui.getDemonstrativoAberto() == null) {
			GuiUtil.mostrarAviso(avisoSemDeclaracao);
			return null;
		}
		FileChooser fc = FileChooserFactory.getInstance().createFileChooser();
		fc.setDialogTitle(titulo);
		fc.setApproveButtonText("Importar");
		// Null when the dialog is not approved.
		return fc.showOpenDialog(GuiUtil.getParent()) == FileChooserResponse.APPROVE_OPTION ? fc.getSelectedFile() : null;
	}
}
