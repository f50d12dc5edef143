/*
 * Builds the main frame: a menu bar, a left column with one task per FICHAS entry, and a center
 * that holds the visited-page tabs above the display area. Menu actions and ficha tasks ask
 * ControladorGui to show a page, and a ficha's tab is added only when that request succeeds. The
 * frame also listens for declarations opening and closing, showing the ficha column and enabling
 * the declaration-only menu items while one is open. It also listens for the evaluation-invite
 * events that toggle habilitarAvaliacao. The constructor ends in the closed state.
 */
package serpro.ppgd.irpf.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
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
import serpro.ppgd.app.acoes.EntregarDeclaracaoAction;
import serpro.ppgd.app.acoes.GravarCopiaSegurancaAction;
import serpro.ppgd.app.acoes.HabilitarAvaliacaoAction;
import serpro.ppgd.app.acoes.ImportarAtividadeRuralAction;
import serpro.ppgd.app.acoes.ImportarInformeRendimentosAction;
import serpro.ppgd.app.acoes.ImprimirDarfCodBarrasAction;
import serpro.ppgd.app.acoes.ImprimirDarfECAAction;
import serpro.ppgd.app.acoes.ImprimirDarfEstatutoIdosoAction;
import serpro.ppgd.app.acoes.ImprimirDarfMultaAction;
import serpro.ppgd.app.acoes.ImprimirDeclaracaoAction;
import serpro.ppgd.app.acoes.ImprimirReciboAction;
import serpro.ppgd.app.acoes.LoginGovAction;
import serpro.ppgd.app.acoes.LogoutGovAction;
import serpro.ppgd.app.acoes.RecuperarDecOnlineAction;
import serpro.ppgd.app.acoes.RetificarDeclaracaoAction;
import serpro.ppgd.app.acoes.SalvarOnlineAction;
import serpro.ppgd.app.acoes.VerificarNovaVersaoAction;
import serpro.ppgd.app.acoes.VerificarPendenciasAction;
import serpro.ppgd.app.acoes.SairAction;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.gui.componente.JTaskAction;
import serpro.ppgd.irpf.gui.dialogs.PainelCreditos;
import serpro.ppgd.irpf.gui.dialogs.PainelCriarNovaDeclaracao;
import serpro.ppgd.irpf.gui.listener.DemonstrativoListener;
import serpro.ppgd.irpf.gui.listener.FavoritoEvent;
import serpro.ppgd.irpf.gui.listener.FavoritoListener;
import serpro.ppgd.irpf.gui.listener.HabilitacaoAvaliacaoListener;
import serpro.ppgd.irpf.gui.nuvem.PainelUsuarioGovBr;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.gui.util.tabs.JTaskTabs;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * A janela principal: os menus, a lista das fichas da declaração aberta (à esquerda, só com uma
 * declaração aberta), as abas das fichas visitadas e a área onde o ControladorGui mostra a página.
 */
public class JanelaPrincipalIRPF extends JFrame
		implements FavoritoListener, DemonstrativoListener, HabilitacaoAvaliacaoListener {

	private static final long serialVersionUID = 1L;

	/** Uma ficha da declaração que tem painel: título, classe do painel e ícone. */
	public static final class Ficha {
		private final String titulo;
		/**
		 * The class name is also the key that getTaskActionDoPainel matches against each task's
		 * component name.
		 */
		private final String classePainel;
		/**
		 * Icon resource path, which is null for several entries; montarFichas does not read it.
		 */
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
			new Ficha("Renda Variável - Operações Comuns/Day-Trade", NavegacaoIf.PAINEL_RENDA_VARIAVEL_OP_COMUNS_DAY_TRADE,
					"/icones/png40px/RV_daytrade.png"),
			new Ficha("Renda Variável - Fundos de Investimento Imobiliário/Fiagro",
					NavegacaoIf.PAINEL_RENDA_VARIAVEL_FUNDOS_INVEST, "/icones/png40px/RV_invimob.png"),
			new Ficha("Rendimentos Isentos e Não Tributáveis", "serpro.ppgd.irpf.gui.rendIsentos.PainelDadosRendIsentos", null),
			new Ficha("Rendimentos Sujeitos à Tributação Exclusiva/Definitiva",
					"serpro.ppgd.irpf.gui.rendTributacaoExclusiva.PainelDadosRendTributExclusiva", null),
			new Ficha("Atividade Rural - Dados do Imóvel Explorado", NavegacaoIf.PAINEL_AR_IDENTIFICACAO,
					"/icones/png40px/AR_dados_imovel.png"),
			new Ficha("Atividade Rural - Receitas e Despesas", NavegacaoIf.PAINEL_AR_RECEITAS_DESPESAS,
					"/icones/png40px/AR_receitas_despesas.png"),
			new Ficha("Atividade Rural - Apuração do Resultado", NavegacaoIf.PAINEL_AR_APURACAO_RESULTADO,
					"/icones/png40px/AR_ap_result.png"),
			new Ficha("Atividade Rural - Movimentação do Rebanho", NavegacaoIf.PAINEL_AR_MOVIMENTACAO_REBANHO, null),
			new Ficha("Atividade Rural - Dívidas Vinculadas", NavegacaoIf.PAINEL_AR_DIVIDAS, "/icones/png40px/AR_dividas.png"),
			new Ficha("Alimentandos", "serpro.ppgd.irpf.gui.alimentandos.PainelAlimentandosLista", null),
			new Ficha("Bens e Direitos", "serpro.ppgd.irpf.gui.bens.PainelBensLista", null),
			new Ficha("Ganhos de Capital - Bens Imóveis", NavegacaoIf.PAINEL_GCAP_BENS_IMOVEIS,
					"/icones/png40px/GC_imoveis.png"),
			new Ficha("Ganhos de Capital - Bens Móveis", NavegacaoIf.PAINEL_GCAP_BENS_MOVEIS, "/icones/png40px/GC_moveis.png"),
			new Ficha("Ganhos de Capital - Participações Societárias", NavegacaoIf.PAINEL_GCAP_PARTICIPACOES_SOCIETARIAS,
					"/icones/png40px/GC_socio.png"),
			new Ficha("Ganhos de Capital - Moeda Estrangeira em Espécie", NavegacaoIf.PAINEL_GCME_ESPECIE,
					"/icones/png40px/ME_especie.png"),
			new Ficha("Resumo - Cálculo do Imposto", "serpro.ppgd.irpf.gui.resumo.PainelCalculoImposto", null));

	/**
	 * Non-opaque so the light background of the center panel shows around the page.
	 */
	private final JPanel areaExibicao = new JPanel(new BorderLayout());
	private final JTaskTabs abas = new JTaskTabs();
	private final JPanel painelFichas = new JPanel();
	private final JScrollPane scrollFichas = new JScrollPane(painelFichas);
	/**
	 * Holds one task per FICHAS entry, in the same order; getTaskActionDoPainel searches it.
	 */
	private final List<JTaskAction> tarefasFichas = new ArrayList<>();
	private final JMenu menuDeclaracao = new JMenu("Declaração");
	private final JMenu menuDarf = new JMenu("Darf");
	private final JMenu menuFerramentas = new JMenu("Ferramentas");
	/**
	 * Items enabled only while a declaration is open; comDeclaracao fills it, and
	 * demonstrativoAberto and demonstrativoFechado toggle it.
	 */
	private final List<JMenuItem> itensComDeclaracao = new ArrayList<>();
	private final JMenu menuAjuda = new JMenu("Ajuda");
	private final HabilitarAvaliacaoAction habilitarAvaliacao = new HabilitarAvaliacaoAction();
	/**
	 * Kept in a field so demonstrativoAberto and demonstrativoFechado can toggle it; it closes the
	 * open declaration through ControladorGui.
	 */
	private final JMenuItem itemFechar = new JMenuItem(acao("Fechar", ControladorGui::fecharDemonstrativo));

	public JanelaPrincipalIRPF() {
		super("IRPF " + ConstantesGlobais.EXERCICIO + " - Declaração de Ajuste Anual");
		// The close button does nothing by itself; the listener below hands the close to
		// SairAction, passing it a null event.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				new SairAction().actionPerformed(null);
			}
		});
		// The title-bar icon is set only when the resource is found; otherwise the platform
		// default stays.
		javax.swing.ImageIcon icone = GuiUtil.getImage("/icones/png16px/Icon_barraTitulo_16px.png");
		if (icone != null) {
			setIconImage(icone.getImage());
		}
		// The menus and ficha tasks must exist before demonstrativoFechado runs at the end, since
		// it disables and hides them.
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
		// Bounds are first set to the usable screen area, which excludes task bars, so the frame
		// has a sensible normal size when it leaves the maximized state.
		setBounds(GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds());
		setExtendedState(MAXIMIZED_BOTH);
		// Starts as if no declaration were open: the ficha column is hidden, and Fechar and the
		// declaration-only items are disabled.
		demonstrativoFechado();
	}

	/**
	 * Wraps a Runnable as a Swing Action named for its menu item; the event is ignored.
	 */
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
		menuDeclaracao.add(new JMenuItem(acao("Abrir", this::abrirDeclaracao)));
		menuDeclaracao.add(itemFechar);
		menuDeclaracao.addSeparator();
		// Items added through comDeclaracao are disabled while no declaration is open; items added
		// directly, such as Entregar or Retificar, are never toggled by this frame.
		comDeclaracao(menuDeclaracao, new JMenuItem(acao("Início", this::exibeDashboard)));
		comDeclaracao(menuDeclaracao, new JMenuItem(new VerificarPendenciasAction()));
		comDeclaracao(menuDeclaracao, new JMenuItem(new ImprimirDeclaracaoAction()));
		comDeclaracao(menuDeclaracao, new JMenuItem(new GravarCopiaSegurancaAction()));
		comDeclaracao(menuDeclaracao, new JMenuItem(new ImportarInformeRendimentosAction()));
		comDeclaracao(menuDeclaracao, item(new ImportarAtividadeRuralAction(), "Importar Atividade Rural"));
		menuDeclaracao.addSeparator();
		menuDeclaracao.add(new JMenuItem(new EntregarDeclaracaoAction()));
		menuDeclaracao.add(new JMenuItem(new RetificarDeclaracaoAction()));
		menuDeclaracao.add(item(new ImprimirReciboAction(), "Imprimir Recibo"));
		menuDeclaracao.addSeparator();
		menuDeclaracao.add(new JMenuItem(new LoginGovAction()));
		menuDeclaracao.add(new JMenuItem(new LogoutGovAction()));
		comDeclaracao(menuDeclaracao, new JMenuItem(new SalvarOnlineAction()));
		menuDeclaracao.add(new JMenuItem(new RecuperarDecOnlineAction()));
		menuDeclaracao.addSeparator();
		menuDeclaracao.add(new JMenuItem(new SairAction()));
		menuDarf.setMnemonic('R');
		menuDarf.add(item(new ImprimirDarfCodBarrasAction(), "Imprimir Darf"));
		menuDarf.add(item(new ImprimirDarfECAAction(), "Darf - Doações ECA"));
		menuDarf.add(item(new ImprimirDarfEstatutoIdosoAction(), "Darf - Doações Pessoa Idosa"));
		menuDarf.add(item(new ImprimirDarfMultaAction(), "Darf de Multa por Atraso na Entrega"));
		menuFerramentas.setMnemonic('F');
		menuFerramentas.add(new JMenuItem(new AbrirCalculadoraAction()));
		menuFerramentas.add(item(new VerificarNovaVersaoAction(), "Verificar Nova Versão"));
		// Enabled only when the saved preference says the invite is hidden (false by default),
		// since only then is there something to turn back on; the two listener methods keep it in
		// step afterwards.
		habilitarAvaliacao.setEnabled(ControladorGui.getIRPFPreferences().getBoolean(ControladorGui.NAO_EXIBIR_AVALIACAO, false));
		menuFerramentas.add(new JMenuItem(habilitarAvaliacao));
		comDeclaracao(menuFerramentas, new JMenuItem(acao("Alterar Opção de Tributação",
				() -> ControladorGui.alterarOpcaoTributacao(null, ControladorGui.getDemonstrativoAberto()))));
		menuAjuda.setMnemonic('A');
		menuAjuda.add(item(new AjudaAction(), "Ajuda"));
		menuAjuda.add(new JMenuItem(acao("Créditos",
				() -> GuiUtil.exibeDialog(PainelCreditos.getInstance(), true, "Créditos", false).dispose())));
		barra.add(menuDeclaracao);
		barra.add(menuDarf);
		barra.add(menuFerramentas);
		barra.add(menuAjuda);
		// The glue takes the free width, pushing the user panel to the right end of the bar.
		barra.add(Box.createHorizontalGlue());
		barra.add(new PainelUsuarioGovBr());
		setJMenuBar(barra);
	}

	/**
	 * JMenuItem(Action) takes its text from the action's name; setting the text afterwards gives a
	 * menu label that differs from that name, e.g. "Imprimir Recibo".
	 */
	private static JMenuItem item(Action acao, String texto) {
		JMenuItem item = new JMenuItem(acao);
		item.setText(texto);
		return item;
	}

	/** Acrescenta ao menu um item que só vale com uma declaração aberta. */
	private void comDeclaracao(JMenu menu, JMenuItem item) {
		menu.add(item);
		itensComDeclaracao.add(item);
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
			// The lambda must refer to the task being built, which has no value yet when the
			// lambda is created; the one-element array is an effectively final holder that the
			// next statement fills.
			JTaskAction[] tarefa = new JTaskAction[1];
			tarefa[0] = new JTaskAction(ficha.getTitulo(), acao(ficha.getTitulo(), () -> abrirFicha(tarefa[0], classe)),
					null);
			// The component name holds the panel class, which is the key getTaskActionDoPainel
			// looks up.
			tarefa[0].setName(classe);
			// Left alignment under the vertical BoxLayout keeps the tasks against the left edge of
			// the column.
			tarefa[0].setAlignmentX(JComponent.LEFT_ALIGNMENT);
			tarefasFichas.add(tarefa[0]);
			painelFichas.add(tarefa[0]);
		}
		// Fixes the column width at 240 pixels; the height given does not matter because the WEST
		// region of BorderLayout stretches it to the frame.
		scrollFichas.setPreferredSize(new Dimension(240, 0));
	}

	/** Mostra a página de nova declaração, com o tipo Ajuste escolhido. */
	private void novaDeclaracao() {
		// limparTela runs only when the switch succeeded, and the cast relies on the page now
		// shown being the new-declaration panel.
		if (ControladorGui.acionarPainel(NavegacaoIf.PAINEL_NOVA_DECLARACAO)) {
			((PainelCriarNovaDeclaracao) ControladorGui.getPainelAtualmenteExibido()).limparTela();
		}
	}

	/** Leva à lista "Em Preenchimento" das boas-vindas, onde se abrem as declarações; fecha antes a aberta. */
	private void abrirDeclaracao() {
		ControladorGui.fecharDemonstrativo();
		// Goes on only if the close left nothing open; if a declaration is still open afterwards,
		// the view stays as it was.
		if (!ControladorGui.isDemonstrativoAberto()) {
			ControladorGui.acionarPainel(NavegacaoIf.PAINEL_BEM_VINDOS);
			// The type check skips the tab selection when the welcome page is not the one now
			// shown.
			if (ControladorGui.getPainelAtualmenteExibido() instanceof IRPFBemVindos bemVindos) {
				bemVindos.getTabbedPane().setSelectedIndex(IRPFBemVindos.ABA_PREENCHIMENTO);
			}
		}
	}

	/** O convite para avaliar voltou a ser exibido: não há o que habilitar. */
	@Override
	public void avaliacaoHabilitada() {
		// The enabled state is the inverse of the invite being shown; avaliacaoDesabilitada below
		// sets it back.
		habilitarAvaliacao.setEnabled(false);
	}

	@Override
	public void avaliacaoDesabilitada() {
		habilitarAvaliacao.setEnabled(true);
	}

	private void abrirFicha(JTaskAction tarefa, String classePainel) {
		// A tab is added only when ControladorGui accepted the panel switch.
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
		// A linear scan that returns the first task whose name matches; classePainel must not be
		// null, since equals is called on it.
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

	/**
	 * Changes to favorites do not affect this frame.
	 */
	@Override
	public void mudouNumeroFavoritos(FavoritoEvent event) {
	}

	@Override
	public void demonstrativoAberto() {
		// revalidate is needed because showing the WEST column changes the frame's layout.
		scrollFichas.setVisible(true);
		itemFechar.setEnabled(true);
		itensComDeclaracao.forEach(i -> i.setEnabled(true));
		revalidate();
	}

	@Override
	public void demonstrativoFechado() {
		// Mirrors demonstrativoAberto, and the constructor also calls it once.
		scrollFichas.setVisible(false);
		itemFechar.setEnabled(false);
		itensComDeclaracao.forEach(i -> i.setEnabled(false));
		revalidate();
	}
}
