package serpro.ppgd.irpf.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.util.TipoDeclaracaoAES;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * Explica os três tipos de declaração (Ajuste Anual, Final de Espólio e Saída Definitiva do País):
 * quem a apresenta e o período a que se refere. O tipo dado vem primeiro e destacado; Ok fecha.
 */
public class PainelInformacaoTipoDeclaracao extends JPanel {

	private static final long serialVersionUID = 1L;

	private static final String TITULO = "Tipos de Declaração";

	private final JEditorPane txtExplicacao = new JEditorPane();
	private final JButton btnOk = new JButton("Ok");

	/**
	 * Builds the panel for the given type; a null type shows the Ajuste Anual text first, as
	 * obterTexto does.
	 */
	public PainelInformacaoTipoDeclaracao(TipoDeclaracaoAES tipo) {
		setLayout(new BorderLayout(0, 8));
		setBackground(Color.white);
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		txtExplicacao.setContentType("text/html");
		txtExplicacao.setEditable(false);
		txtExplicacao.setText(obterTexto(tipo));
		// setText leaves the caret where the insert ended, so the caret is put back at 0 to open
		// the view on the first section, the highlighted type.
		txtExplicacao.setCaretPosition(0);
		txtExplicacao.getAccessibleContext().setAccessibleName(TITULO);
		JScrollPane rolagem = new JScrollPane(txtExplicacao);
		// Fixed preferred size of 560 by 240; text longer than that scrolls instead of growing the
		// dialog.
		rolagem.setPreferredSize(new Dimension(560, 240));
		add(rolagem, BorderLayout.CENTER);

		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		botoes.setOpaque(false);
		btnOk.setMnemonic('o');
		btnOk.addActionListener(e -> GuiUtil.fecharDialog(this));
		botoes.add(btnOk);
		add(botoes, BorderLayout.SOUTH);
	}

	/** Mostra a explicação, com o tipo dado (Ajuste Anual quando null) em destaque, e espera o Ok. */
	public static void exibir(TipoDeclaracaoAES tipo) {
		PainelInformacaoTipoDeclaracao painel = new PainelInformacaoTipoDeclaracao(tipo);
		// Queued, not called directly: a focus request on a component not yet in a visible window
		// has no effect, so it has to run from the event queue once the dialog is up.
		SwingUtilities.invokeLater(() -> painel.btnOk.requestFocusInWindow());
		GuiUtil.exibeDialog(painel, true, TITULO, false);
	}

	/** A explicação em HTML: o tipo dado primeiro, em destaque, e depois os outros dois. */
	public static String obterTexto(TipoDeclaracaoAES tipo) {
		// Null falls back to AJUSTE, the same default SubPainelDeclaracaoEmBranco uses when no
		// type is marked.
		TipoDeclaracaoAES escolhido = tipo == null ? TipoDeclaracaoAES.AJUSTE : tipo;
		StringBuilder sb = new StringBuilder("<html><body style=\"font-family: sans-serif; font-size: 11pt\">");
		sb.append(secao(escolhido, true));
		// Every type appears exactly once: the chosen one first, then the rest in enum order, e.g.
		// SAIDA chosen gives SAIDA and then the others as declared.
		for (TipoDeclaracaoAES t : TipoDeclaracaoAES.values()) {
			if (t != escolhido) {
				sb.append(secao(t, false));
			}
		}
		sb.append("</body></html>");
		return sb.toString();
	}

	private static String secao(TipoDeclaracaoAES tipo, boolean destaque) {
		String cor = destaque ? "#004A6A" : "#333333";
		return "<p style=\"margin-top: 6px\"><b style=\"color: " + cor + "\">" + tipo.getDescricao()
				+ (destaque ? " (tipo escolhido)" : "") + "</b><br>" + explicacao(tipo) + "</p>";
	}

	/** O que caracteriza o tipo: quem apresenta a declaração e o período a que ela se refere. */
	public static String explicacao(TipoDeclaracaoAES tipo) {
		String anoBase = ConstantesGlobais.ANO_BASE;
		// tipo must not be null, since a switch on a null enum throws NullPointerException; only
		// obterTexto replaces null before calling.
		switch (tipo) {
		case ESPOLIO:
			return "Apresentada em nome da pessoa falecida, pelo inventariante (ou, não havendo inventário, pelo "
					+ "cônjuge meeiro, companheiro ou sucessor), quando a partilha, a sobrepartilha ou a adjudicação "
					+ "dos bens foi decidida judicialmente ou lavrada em escritura pública em " + anoBase + ". "
					+ "Abrange os rendimentos e bens do espólio de 1º de janeiro até a data dessa decisão.";
		case SAIDA:
			return "Apresentada por quem deixou o Brasil em caráter permanente em " + anoBase
					+ ", ou completou doze meses de ausência, passando à condição de não residente. Abrange os "
					+ "rendimentos de 1º de janeiro até a véspera da data em que passou a não residente.";
		case AJUSTE:
		// Any constant without its own case gets the annual text.
		default:
			return "A declaração anual de quem residia no Brasil em " + anoBase + " e está obrigado a "
					+ "declarar (ou quer declarar para, por exemplo, receber restituição). Abrange os rendimentos, "
					+ "pagamentos, bens e dívidas de todo o ano-calendário de " + anoBase + ".";
		}
	}

	public JButton getBtnOk() {
		return btnOk;
	}

	public String getTexto() {
		return txtExplicacao.getText();
	}
}
