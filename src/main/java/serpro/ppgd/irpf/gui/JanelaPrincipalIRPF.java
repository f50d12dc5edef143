package serpro.ppgd.irpf.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

import serpro.ppgd.app.acoes.AbrirCalculadoraAction;
import serpro.ppgd.app.acoes.AjudaAction;
import serpro.ppgd.app.acoes.SairAction;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.gui.componente.JTaskAction;
import serpro.ppgd.irpf.gui.dialogs.PainelCriarNovaDeclaracao;
import serpro.ppgd.irpf.gui.listener.DemonstrativoListener;
import serpro.ppgd.irpf.gui.listener.FavoritoEvent;
import serpro.ppgd.irpf.gui.listener.FavoritoListener;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.gui.util.tabs.JTaskTabs;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * A janela principal: os menus, a lista das fichas da declaração aberta (à esquerda, só com uma
 * declaração aberta), as abas das fichas visitadas e a área onde o ControladorGui mostra a página.
 */
public class JanelaPrincipalIRPF extends JFrame implements FavoritoListener, DemonstrativoListener {

	private static final long serialVersionUID = 1L;

	/** Uma ficha da declaração que tem painel: título, classe do painel e ícone. */
	public static final class Ficha {
		private final String titulo;
		private final String classePainel;
		private final String icone;

		Ficha(String titulo, String classePainel, String icone) {
			this.titulo = titulo;
			this.classePainel = classePainel;
			this.icone = icone;
		}

		public String getTitulo() {
			return titulo;
		}

		public String getClassePainel() {
			return classePainel;
		}

		public String getIcone() {
			return icone;
		}
	}

	/** As fichas da declaração que têm painel, na ordem da lista. */
	public static final List<Ficha> FICHAS = List.of(
			new Ficha("Rendimentos Tributáveis Recebidos de PF/Exterior", NavegacaoIf.PAINEL_REND_TRIB_RECEB_PF_EXT,
					"/icones/png40px/DE_rend_pf.png"),
			new Ficha("Rendimentos Isentos e Não Tributáveis", "serpro.ppgd.irpf.gui.rendIsentos.PainelDadosRendIsentos", null),
			new Ficha("Rendimentos Sujeitos à Tributação Exclusiva/Definitiva",
					"serpro.ppgd.irpf.gui.rendTributacaoExclusiva.PainelDadosRendTributExclusiva", null),
			new Ficha("Alimentandos", "serpro.ppgd.irpf.gui.alimentandos.PainelAlimentandosLista", null),
			new Ficha("Bens e Direitos", "serpro.ppgd.irpf.gui.bens.PainelBensLista", null),
			new Ficha("Ganhos de Capital - Bens Imóveis", NavegacaoIf.PAINEL_GCAP_BENS_IMOVEIS,
					"/icones/png40px/GC_imoveis.png"),
			new Ficha("Resumo - Cálculo do Imposto", "serpro.ppgd.irpf.gui.resumo.PainelCalculoImposto", null));

	private final JPanel areaExibicao = new JPanel(new BorderLayout());
	private final JTaskTabs abas = new JTaskTabs();
	private final JPanel painelFichas = new JPanel();
	private final JScrollPane scrollFichas = new JScrollPane(painelFichas);
	private final List<JTaskAction> tarefasFichas = new ArrayList<>();
	private final JMenu menuDeclaracao = new JMenu("Declaração");
	private final JMenu menuFerramentas = new JMenu("Ferramentas");
	private final JMenu menuAjuda = new JMenu("Ajuda");
	private final JMenuItem itemFechar = new JMenuItem(acao("Fechar", ControladorGui::fecharDemonstrativo));

	public JanelaPrincipalIRPF() {
		super("IRPF " + ConstantesGlobais.EXERCICIO + " - Declaração de Ajuste Anual");
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				new SairAction().actionPerformed(null);
			}
		});
		javax.swing.ImageIcon icone = GuiUtil.getImage("/icones/png16px/Icon_barraTitulo_16px.png");
		if (icone != null) {
			setIconImage(icone.getImage());
		}
		montarMenus();
		montarFichas();
		JPanel centro = new JPanel(new BorderLayout());
		centro.setBackground(new Color(241, 245, 249));
		centro.add(abas, BorderLayout.NORTH);
		centro.add(areaExibicao, BorderLayout.CENTER);
		areaExibicao.setOpaque(false);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(scrollFichas, BorderLayout.WEST);
		getContentPane().add(centro, BorderLayout.CENTER);
		setMinimumSize(new Dimension(900, 600));
		setSize(new Dimension(1100, 720));
		setLocationRelativeTo(null);
		demonstrativoFechado();
	}

	private static Action acao(String nome, Runnable r) {
		return new AbstractAction(nome) {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				r.run();
			}
		};
	}

	private void montarMenus() {
		JMenuBar barra = new JMenuBar();
		menuDeclaracao.setMnemonic('D');
		menuDeclaracao.add(new JMenuItem(acao("Nova", this::novaDeclaracao)));
		menuDeclaracao.add(itemFechar);
		menuDeclaracao.addSeparator();
		menuDeclaracao.add(new JMenuItem(new SairAction()));
		menuFerramentas.setMnemonic('F');
		menuFerramentas.add(new JMenuItem(new AbrirCalculadoraAction()));
		menuAjuda.setMnemonic('A');
		JMenuItem ajuda = new JMenuItem(new AjudaAction());
		ajuda.setText("Ajuda");
		menuAjuda.add(ajuda);
		barra.add(menuDeclaracao);
		barra.add(menuFerramentas);
		barra.add(menuAjuda);
		setJMenuBar(barra);
	}

	private void montarFichas() {
		painelFichas.setLayout(new BoxLayout(painelFichas, BoxLayout.Y_AXIS));
		painelFichas.setBackground(Color.WHITE);
		painelFichas.setBorder(BorderFactory.createEmptyBorder(8, 4, 8, 4));
		JLabel titulo = new JLabel("Fichas da Declaração");
		titulo.setFont(FontesUtil.FONTE_TITULO_MENOR);
		titulo.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		painelFichas.add(titulo);
		for (Ficha ficha : FICHAS) {
			String classe = ficha.getClassePainel();
			JTaskAction[] tarefa = new JTaskAction[1];
			tarefa[0] = new JTaskAction(ficha.getTitulo(), acao(ficha.getTitulo(), () -> abrirFicha(tarefa[0], classe)),
					null);
			tarefa[0].setName(classe);
			tarefa[0].setAlignmentX(JComponent.LEFT_ALIGNMENT);
			tarefasFichas.add(tarefa[0]);
			painelFichas.add(tarefa[0]);
		}
		scrollFichas.setPreferredSize(new Dimension(240, 0));
	}

	/** Mostra a página de nova declaração, com o tipo Ajuste escolhido. */
	private void novaDeclaracao() {
		if (ControladorGui.acionarPainel(NavegacaoIf.PAINEL_NOVA_DECLARACAO)) {
			((PainelCriarNovaDeclaracao) ControladorGui.getPainelAtualmenteExibido()).limparTela();
		}
	}

	private void abrirFicha(JTaskAction tarefa, String classePainel) {
		if (ControladorGui.acionarPainel(classePainel)) {
			abas.atualizaAbas(tarefa, true);
		}
	}

	/** O container onde as páginas são mostradas. */
	public JPanel getAreaExibicao() {
		return areaExibicao;
	}

	/** Mostra o painel inicial da declaração aberta. */
	public void exibeDashboard() {
		ControladorGui.acionarPainel(NavegacaoIf.PAINEL_DASHBOARD);
	}

	/** Fecha as abas das fichas visitadas. */
	public void fechaTodasAbas() {
		abas.fechaTodas();
	}

	/** A tarefa que abre o painel da classe dada, ou null. */
	public JTaskAction getTaskActionDoPainel(String classePainel) {
		for (JTaskAction t : tarefasFichas) {
			if (classePainel.equals(t.getName())) {
				return t;
			}
		}
		return null;
	}

	public JTaskTabs getAbas() {
		return abas;
	}

	public JMenu getJMenuFerramentas() {
		return menuFerramentas;
	}

	@Override
	public void mudouNumeroFavoritos(FavoritoEvent event) {
	}

	@Override
	public void demonstrativoAberto() {
		scrollFichas.setVisible(true);
		itemFechar.setEnabled(true);
		revalidate();
	}

	@Override
	public boolean demonstrativoVaiFechar() {
		return true;
	}

	@Override
	public void demonstrativoFechado() {
		scrollFichas.setVisible(false);
		itemFechar.setEnabled(false);
		revalidate();
	}

	@Override
	public void demonstrativoSalvo() {
	}

	@Override
	public void mudouNumeroDemonstrativos() {
	}

	@Override
	public void alterouOpcaoTributacao(DeclaracaoIRPF dec) {
	}

	@Override
	public boolean demonstrativoVaiGravar() {
		return true;
	}

	@Override
	public void demonstrativoGravado() {
	}
}
