/*
 * Builds a two-tab page of saved declarations, with a button bar under it that acts on the
 * in-progress list. Each tab pairs a notice label with a list panel. montarTabPane creates both
 * list panels anew on every call and swaps them into the fields. The buttons, the getters and the
 * refresh methods read those fields at use time, so they always reach the panels from the latest
 * rebuild. The notices are shown or hidden from each panel's declaration count after every rebuild
 * or refresh.
 */
package serpro.ppgd.irpf.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.gui.listener.DemonstrativoListener;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * A página de boas-vindas, exibida quando não há declaração aberta: as abas "Em Preenchimento" e
 * "Transmitidas" com as declarações guardadas, e os botões de salvar on-line a declaração
 * selecionada e de recuperar a salva. Quando uma lista está vazia, a aba o diz. As listas
 * são refeitas quando o número de declarações muda.
 */
public class IRPFBemVindos extends PainelDemonstrativoAb implements DemonstrativoListener {

	private static final long serialVersionUID = 1L;

	public static final int ABA_PREENCHIMENTO = 0;
	public static final int ABA_TRANSMITIDAS = 1;
	public static final String SEM_DECLARACOES_PREENCHIMENTO = "Não há declarações em preenchimento.";
	public static final String SEM_DECLARACOES_TRANSMITIDAS = "Não há declarações transmitidas.";

	private final JTabbedPane tabbedPane = new JTabbedPane();
	/**
	 * Stays null until montarTabPane runs, so the constructor must call it before any refresh,
	 * repaint or button click.
	 */
	private PainelDeclaracoesPreenchimento painelPreenchimento;
	private PainelDeclaracoesTransmitidas painelTransmitidas;
	/**
	 * Each label is created once and added to each new tab panel on a rebuild, so its visibility
	 * carries over until atualizarAvisos sets it again.
	 */
	private final JLabel lblSemPreenchimento = aviso(SEM_DECLARACOES_PREENCHIMENTO);
	private final JLabel lblSemTransmitidas = aviso(SEM_DECLARACOES_TRANSMITIDAS);

	public IRPFBemVindos() {
		setLayout(new BorderLayout());
		setBackground(new Color(241, 245, 249));
		setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
		add(tabbedPane, BorderLayout.CENTER);
		add(montarBotoesOnline(), BorderLayout.SOUTH);
		montarTabPane(ABA_PREENCHIMENTO);
	}

	private static JLabel aviso(String texto) {
		JLabel l = new JLabel(texto);
		l.setFont(FontesUtil.FONTE_NORMAL);
		l.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		l.setBorder(BorderFactory.createEmptyBorder(6, 12, 0, 0));
		return l;
	}

	/** Salvar on-line a declaração selecionada na lista em preenchimento; recuperar a salva. */
	private JPanel montarBotoesOnline() {
		JButton salvar = new JButton("Salvar On-line");
		salvar.setMnemonic('S');
		// The lambda reads the field when clicked, not when built, so after a rebuild it acts on
		// the new panel.
		salvar.addActionListener(e -> {
			// Saving goes ahead only when the panel holds a table with a selected row; with no
			// table or a selection index of -1, the user gets the notice instead.
			JTable tabela = procuraTabela(painelPreenchimento);
			if (tabela == null || tabela.getSelectedRow() < 0) {
				GuiUtil.mostrarInfo(null, "Selecione uma declaração");
			} else {
				painelPreenchimento.btnSalvarClick();
			}
		});
		JButton recuperar = new JButton("Recuperar On-line");
		recuperar.setMnemonic('R');
		recuperar.addActionListener(e -> painelPreenchimento.btnRecuperarClick());
		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		botoes.setOpaque(false);
		botoes.add(salvar);
		botoes.add(recuperar);
		return botoes;
	}

	/**
	 * Walks the component tree depth-first in child order and returns the first JTable it meets,
	 * or null when the tree has none.
	 */
	private static JTable procuraTabela(Container c) {
		for (Component filho : c.getComponents()) {
			if (filho instanceof JTable) {
				return (JTable) filho;
			}
			if (filho instanceof Container) {
				JTable t = procuraTabela((Container) filho);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	private static JPanel aba(JLabel aviso, JPanel lista) {
		JPanel p = new JPanel(new BorderLayout());
		p.setOpaque(false);
		p.add(aviso, BorderLayout.NORTH);
		p.add(lista, BorderLayout.CENTER);
		return p;
	}

	/** Refaz as duas abas, com as listas lidas de novo, e seleciona a aba dada. */
	public void montarTabPane(int abaSelecionada) {
		painelPreenchimento = new PainelDeclaracoesPreenchimento();
		painelTransmitidas = new PainelDeclaracoesTransmitidas();
		// Clearing first keeps exactly two tabs, so their indices 0 and 1 match ABA_PREENCHIMENTO
		// and ABA_TRANSMITIDAS used for the mnemonics and the selection below.
		tabbedPane.removeAll();
		tabbedPane.addTab("Em Preenchimento", aba(lblSemPreenchimento, painelPreenchimento));
		tabbedPane.addTab("Transmitidas", aba(lblSemTransmitidas, painelTransmitidas));
		tabbedPane.setMnemonicAt(ABA_PREENCHIMENTO, 'P');
		tabbedPane.setMnemonicAt(ABA_TRANSMITIDAS, 'T');
		// An index outside 0..1, such as -1, changes nothing, and the pane keeps the first tab it
		// selected when the tabs were added.
		if (abaSelecionada >= 0 && abaSelecionada < tabbedPane.getTabCount()) {
			tabbedPane.setSelectedIndex(abaSelecionada);
		}
		atualizarAvisos();
	}

	/** Relê as listas das duas abas. */
	public void atualizarListaDeclaracoesRecentes() {
		painelPreenchimento.atualizarListaDeclaracoesPreenchimento();
		painelTransmitidas.atualizarListaDeclaracoesTransmitidas();
		atualizarAvisos();
	}

	private void atualizarAvisos() {
		// A notice is visible only when its panel reports zero declarations; for example, 3 in
		// progress and 0 transmitted shows only the transmitted notice.
		lblSemPreenchimento.setVisible(painelPreenchimento.obterNumeroDeclaracoes() == 0);
		lblSemTransmitidas.setVisible(painelTransmitidas.obterNumeroDeclaracoes() == 0);
	}

	public void repaintPaineis() {
		painelPreenchimento.repaint();
		painelTransmitidas.repaint();
	}

	public PainelDeclaracoesPreenchimento getPainelPreenchimento() {
		return painelPreenchimento;
	}

	public PainelDeclaracoesTransmitidas getPainelTransmitidas() {
		return painelTransmitidas;
	}

	@Override
	public JTabbedPane getTabbedPane() {
		return tabbedPane;
	}

	@Override
	public void preExibir() {
		// The lists are re-read each time the page is about to be shown, so they reflect changes
		// made elsewhere.
		atualizarListaDeclaracoesRecentes();
	}

	@Override
	public String getTituloPainel() {
		return "Bem-vindo ao IRPF " + ConstantesGlobais.EXERCICIO;
	}

	@Override
	public String getHelpID() {
		return "Índice";
	}

	@Override
	public void mudouNumeroDemonstrativos() {
		// A change in the number of declarations triggers the same re-read, without rebuilding the
		// tabs.
		atualizarListaDeclaracoesRecentes();
	}
}
