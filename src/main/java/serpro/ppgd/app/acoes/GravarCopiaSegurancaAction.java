package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.JFileChooser;

import serpro.ppgd.gui.filechooser.FileChooser;
import serpro.ppgd.gui.filechooser.FileChooserFactory;
import serpro.ppgd.gui.filechooser.FileChooserResponse;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.util.GuiUtil;

/**
 * Grava uma cópia de segurança de uma declaração na pasta que o usuário escolhe: o arquivo da
 * declaração, no formato do programa, com o seu nome. Criada com o identificador, faz a cópia na
 * hora; sem ele, executada, copia a declaração aberta (depois de salvá-la).
 */
public class GravarCopiaSegurancaAction extends ActionAb {

	private static final long serialVersionUID = 1L;

	public GravarCopiaSegurancaAction() {
		super("Gravar Cópia de Segurança");
	}

	public GravarCopiaSegurancaAction(IdentificadorDeclaracao id) {
		this();
		// The copy, with its dialogs, runs during construction.
		gravarCopia(id);
	}

	@Override
	public void executarAcao(ActionEvent e) {
		if (!ControladorGui.isDemonstrativoAberto()) {
			GuiUtil.mostrarAviso("Abra uma declaração para gravar a cópia de segurança.");
			return;
		}
		try {
			// Saved first so the copied file has the edits made so far. A save failure stops
			// before any copy is made.
			ControladorGui.salvarDemonstrativoAberto();
		} catch (Exception ex) {
			ControladorGui.tratarException(ex);
			return;
		}
		gravarCopia(IRPFFacade.getInstancia().getIdDeclaracaoAberto());
	}

	/** Pergunta a pasta e copia para ela o arquivo da declaração; devolve a cópia, ou null. */
	public static File gravarCopia(IdentificadorDeclaracao id) {
		File origem = new File(IRPFFacade.getArquivoDeclaracao(id));
		if (!origem.exists()) {
			GuiUtil.mostrarErro("Declaração não encontrada: " + id.getCpf().formatado());
			return null;
		}
		FileChooser fc = FileChooserFactory.getInstance().createFileChooser();
		fc.setDialogTitle("Gravar Cópia de Segurança");
		fc.setApproveButtonText("Gravar");
		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		// Cancel, or no folder chosen, returns null without a message.
		if (fc.showSaveDialog(GuiUtil.getParent()) != FileChooserResponse.APPROVE_OPTION || fc.getSelectedFile() == null) {
			return null;
		}
		// The copy keeps the declaration file's own name.
		File destino = new File(fc.getSelectedFile(), origem.getName());
		try {
			// A file of the same name in the chosen folder is overwritten without asking.
			Files.copy(origem.toPath(), destino.toPath(), StandardCopyOption.REPLACE_EXISTING);
			GuiUtil.mostrarInfo(null, "Cópia de segurança gravada em " + destino.getAbsolutePath());
			return destino;
		} catch (IOException ex) {
			// Any I/O failure is shown as the no-permission message.
			GuiUtil.mostrarErro("gravar_pasta_sem_permissao");
			return null;
		}
	}
}
