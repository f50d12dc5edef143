/*
 * Shows the outcome of a multi-file import as two read-only, scrollable name lists: imported files
 * under a blue label and failed ones under a red label, stacked above a right-aligned Ok button
 * that closes the enclosing dialog through GuiUtil. Both list panels start hidden. Each setter
 * fills its list and shows its panel only when the text has non-blank content, so a caller fills
 * the dialog by calling the setters after construction.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.gui.util.GuiUtil;

/**
 * Resumo de uma importação de vários arquivos: a lista dos arquivos importados e a dos que não
 * puderam ser importados, um nome por linha. Cada lista só aparece quando é informada; Ok fecha o
 * diálogo.
 */
public class PainelResultadoImportacao extends JPanel {

	private static final long serialVersionUID = 1L;

	private final JPanel pnlOK = new JPanel(new BorderLayout(0, 4));
	private final JPanel pnlErro = new JPanel(new BorderLayout(0, 4));
	/**
	 * criarLista is static because field initializers run before the constructor body, so it must
	 * not rely on instance state.
	 */
	private final JTextArea txtImportadasOK = criarLista();
	private final JTextArea txtImportadasErro = criarLista();
	private final JButton btnOk = new JButton("Ok");

	public PainelResultadoImportacao() {
		setLayout(new BorderLayout(0, 8));
		setBackground(Color.white);
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		JPanel listas = new JPanel();
		listas.setLayout(new BoxLayout(listas, BoxLayout.Y_AXIS));
		listas.setOpaque(false);
		// montar puts the label at the north and the scrolled list at the center of the
		// BorderLayout panel created at the field.
		montar(pnlOK, "Declarações importadas com sucesso:", txtImportadasOK, new Color(0, 74, 106));
		montar(pnlErro, "Declarações não importadas:", txtImportadasErro, new Color(160, 0, 0));
		// Hidden until a setter supplies names, so with no setter call the dialog shows only the
		// Ok button.
		pnlOK.setVisible(false);
		pnlErro.setVisible(false);
		listas.add(pnlOK);
		// The 8-pixel strut stays in the box even when one or both list panels are hidden.
		listas.add(Box.createVerticalStrut(8));
		listas.add(pnlErro);
		add(listas, BorderLayout.CENTER);

		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		botoes.setOpaque(false);
		btnOk.setMnemonic('o');
		btnOk.addActionListener(e -> GuiUtil.fecharDialog(this));
		botoes.add(btnOk);
		add(botoes, BorderLayout.SOUTH);
	}

	private static JTextArea criarLista() {
		// Four rows by thirty columns set the preferred size; without wrapping, a long file name
		// scrolls sideways inside its JScrollPane.
		JTextArea txt = new JTextArea(4, 30);
		txt.setEditable(false);
		txt.setLineWrap(false);
		return txt;
	}

	private static void montar(JPanel painel, String titulo, JTextArea lista, Color cor) {
		painel.setOpaque(false);
		JLabel lbl = new JLabel(titulo);
		lbl.setFont(FontesUtil.FONTE_NORMAL);
		lbl.setForeground(cor);
		lbl.setLabelFor(lista);
		painel.add(lbl, BorderLayout.NORTH);
		painel.add(new JScrollPane(lista), BorderLayout.CENTER);
	}

	/** Os nomes dos arquivos importados, um por linha. */
	public void setListaDeclaracoesImportadasOK(String lista) {
		// null becomes empty text, and trimming drops outer blank lines: "a.dec\nb.dec\n" shows
		// two lines.
		txtImportadasOK.setText(lista == null ? "" : lista.trim());
		// Moving the caret to the start makes the scroll pane show the first name.
		txtImportadasOK.setCaretPosition(0);
		// Blank input such as " \n" keeps the panel hidden even though the area was set to "".
		pnlOK.setVisible(lista != null && !lista.trim().isEmpty());
	}

	/** Os nomes dos arquivos que não puderam ser importados, um por linha. */
	public void setListaDeclaracoesImportadasErro(String lista) {
		txtImportadasErro.setText(lista == null ? "" : lista.trim());
		txtImportadasErro.setCaretPosition(0);
		pnlErro.setVisible(lista != null && !lista.trim().isEmpty());
	}

	public JButton getBtnOk() {
		return btnOk;
	}
}
