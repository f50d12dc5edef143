package serpro.ppgd.irpf.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.util.IRPFUtil;

/**
 * Grava uma cópia de segurança de uma declaração transmitida: o arquivo de entrega (.DEC) e o
 * recibo (.REC) guardados na pasta das transmitidas vão para a pasta que o usuário escolhe.
 */
public class PainelGravarCopiaDeclaracaoTransmitida extends JPanel {

	private static final long serialVersionUID = 1L;

	private final IdentificadorDeclaracao id;
	private final JTextField edtPasta = new JTextField(30);

	public PainelGravarCopiaDeclaracaoTransmitida(String numRecibo) {
		super(new BorderLayout(8, 8));
		id = IRPFFacade.getListaIdDeclaracoesTransmitidas().itens().stream()
				.filter(i -> i.getNumReciboTransmitido().naoFormatado().equals(numRecibo)).findFirst().orElse(null);
		setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		add(new JLabel("<html>Declaração transmitida, recibo " + numRecibo
				+ ".<br>Escolha a pasta onde gravar a cópia da declaração e do recibo:</html>"), BorderLayout.NORTH);
		JPanel pasta = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JButton procurar = new JButton("Procurar...");
		procurar.addActionListener(e -> escolherPasta());
		pasta.add(edtPasta);
		pasta.add(procurar);
		add(pasta, BorderLayout.CENTER);
		JButton gravar = new JButton("Gravar");
		gravar.setMnemonic('G');
		gravar.addActionListener(e -> gravar());
		JButton cancelar = new JButton("Cancelar");
		cancelar.setActionCommand("CANCELAR");
		cancelar.addActionListener(e -> GuiUtil.fecharDialog(this));
		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		botoes.add(gravar);
		botoes.add(cancelar);
		add(botoes, BorderLayout.SOUTH);
	}

	private void escolherPasta() {
		JFileChooser fc = new JFileChooser();
		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		if (fc.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
			edtPasta.setText(fc.getSelectedFile().getAbsolutePath());
		}
	}

	/** Copia o .DEC e o .REC para a pasta escolhida. */
	void gravar() {
		File pasta = new File(edtPasta.getText().trim());
		if (id == null) {
			GuiUtil.mostrarErro("Declaração transmitida não encontrada.");
			return;
		}
		if (edtPasta.getText().trim().isEmpty() || !pasta.isDirectory()) {
			GuiUtil.mostrarAviso("Escolha uma pasta existente.");
			return;
		}
		String dec = IRPFUtil.obterNomeCompletoArquivoTransmitido(id);
		File arqDec = new File(dec);
		File arqRec = new File(dec.substring(0, dec.length() - 3) + "REC");
		try {
			Files.copy(arqDec.toPath(), new File(pasta, arqDec.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
			if (arqRec.exists()) {
				Files.copy(arqRec.toPath(), new File(pasta, arqRec.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			GuiUtil.mostrarInfo(null, "Cópia gravada em " + pasta.getAbsolutePath());
			GuiUtil.fecharDialog(this);
		} catch (IOException e) {
			GuiUtil.mostrarErro("gravar_pasta_sem_permissao");
		}
	}
}
