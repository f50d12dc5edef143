/*
 * Acts as the static hub of the desktop client: it holds the one open declaration and the panel
 * currently shown, switches panels inside the main container, and sends events to weakly held
 * listener lists. The events cover open, close, save, count, header, message, help, favorites,
 * login, tables and evaluation. Opening a declaration registers the container and the main window
 * as listeners, loads the declaration through IRPFFacade and shows the dashboard. Closing saves
 * and backs up the declaration, tears that state down and returns to the welcome panel. Read-only
 * mode, entered for transmitted declarations, switches CacheNI off and makes shown panels
 * view-only. Server dates are cached between throttled queries that dataAtual and emFaseEntrega
 * share.
 */
package serpro.ppgd.irpf.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Objects;
import java.util.prefs.Preferences;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;

import serpro.ppgd.app.acoes.AbrirCalculadoraAction;
import serpro.ppgd.app.acoes.ConverterDeclaracaoAction;
import serpro.ppgd.cacheni.CacheNI;
import serpro.ppgd.formatosexternos.txt.excecao.GeracaoTxtException;
import serpro.ppgd.gui.pendencia.MapeamentoInformacaoEditCampo;
import serpro.ppgd.gui.xbeans.JButtonGroupPanel;
import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.gui.xbeans.JEditCodigo;
import serpro.ppgd.gui.xbeans.JEditInteiro;
import serpro.ppgd.gui.xbeans.JEditLogico;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCPF;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCodigo;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.PainelCacher;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.exception.AplicacaoException;
import serpro.ppgd.irpf.exception.BarramentoException;
import serpro.ppgd.irpf.gui.dashboard.fichas.ButtonFicha2;
import serpro.ppgd.irpf.gui.listener.CabecalhoFichaListener;
import serpro.ppgd.irpf.gui.listener.DemonstrativoListener;
import serpro.ppgd.irpf.gui.listener.FavoritoEvent;
import serpro.ppgd.irpf.gui.listener.FavoritoListener;
import serpro.ppgd.irpf.gui.listener.HabilitacaoAvaliacaoListener;
import serpro.ppgd.irpf.gui.listener.HelpListener;
import serpro.ppgd.irpf.gui.listener.LoginGovListener;
import serpro.ppgd.irpf.gui.listener.MensagemFichaListener;
import serpro.ppgd.irpf.gui.listener.TabelasAtualizadasListener;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.gui.util.ProcessoSwing;
import serpro.ppgd.irpf.gui.util.Tarefa;
import serpro.ppgd.irpf.nuvem.BarramentoIRPFService;
import serpro.ppgd.irpf.nuvem.UsuarioLogado;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.irpf.tabelas.CodigoTabelaMensagens;
import serpro.ppgd.irpf.tabelas.TabelaDatasIRPF;
import serpro.ppgd.irpf.txt.gravacaorestauracao.ImportadorTxt;
import serpro.ppgd.irpf.util.ConstantesGlobaisIRPF;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.negocio.util.LogPPGD;
import serpro.ppgd.persistenciagenerica.BackupInexistenteException;
import serpro.ppgd.persistenciagenerica.HashInvalidoException;

/**
 * Holds only static state and methods, so every caller shares the same open declaration, current
 * panel and listener lists; nothing here belongs to a window or an instance.
 */
public class ControladorGui {

	/**
	 * Stores each listener behind a WeakReference, so registering does not keep a listener alive:
	 * a listener with no other strong reference can be collected and then silently stops receiving
	 * events. Adding the same listener twice stores two entries, and it is then notified twice.
	 */
	public static class ListenerList<E> {
		private final ArrayList<WeakReference<E>> list = new ArrayList<>();

		public void add(E e) {
			list.add(new WeakReference<E>(e));
		}

		/**
		 * Removes every entry equal to o and, in the same pass, purges entries whose referent was
		 * collected; the result is true if anything was removed, even if only stale entries went.
		 */
		public boolean remove(Object o) {
			return list.removeIf(e -> e == null || e.get() == null || Objects.equals(e.get(), o));
		}

		/**
		 * Tests the stored references, not their referents, so a list holding only collected
		 * listeners still reports non-empty until a remove prunes it.
		 */
		public boolean isEmpty() {
			return list.isEmpty();
		}

		/**
		 * Returns a new list of the live listeners, so dispatch loops iterate a snapshot that is
		 * not disturbed if listeners add or remove themselves while being notified.
		 */
		public List<E> list() {
			return list.stream().filter(e -> e != null && e.get() != null).map(e -> e.get())
					.collect(Collectors.toList());
		}
	}

	/**
	 * Null means no declaration is open; isDemonstrativoAberto tests exactly this.
	 */
	private static DeclaracaoIRPF demonstrativoAberto = null;
	private static PainelDemonstrativoIf painelAtualmenteExibido = null;
	/**
	 * Each listener list stays null until its first add and is set back to null when a remove
	 * leaves it empty, which is why every dispatch method checks for null first.
	 */
	private static ListenerList<DemonstrativoListener> listaEscutadores = null;
	private static ListenerList<CabecalhoFichaListener> listaEscutadoresCabecalhoFicha = null;
	private static ListenerList<MensagemFichaListener> listaEscutadoresMensagemFicha = null;
	private static ListenerList<HelpListener> listaEscutadoresHelp = null;
	private static ListenerList<FavoritoListener> listaEscutadoresFavoritos = null;
	private static ListenerList<LoginGovListener> listaEscutadoresLoginGov = null;
	private static ListenerList<TabelasAtualizadasListener> listaEscutadoresTabelasAtualizadas = null;
	private static ListenerList<HabilitacaoAvaliacaoListener> listaEscutadoresHabilitacaoAvaliacao = null;
	/**
	 * Per-user preference node keyed by the DeclaracaoIRPF package, handed out to all callers by
	 * getIRPFPreferences.
	 */
	private static final Preferences preferences = Preferences.userNodeForPackage(DeclaracaoIRPF.class);
	public static final String CACHE_NI_LIGADO_PREF = "CacheNILigado";
	public static final String CACHE_NI_MSG_INICIAL_EXIBIDA_PREF = "CacheNIMsgInicial";
	/**
	 * The exercise is appended, so a "do not show again" choice stored under one exercise does not
	 * carry over to another.
	 */
	public static final String NAO_EXIBIR_NOVIDADES_IRPF = "NaoExibirNovidades" + ConstantesGlobais.EXERCICIO;
	public static final String NAO_EXIBIR_AVALIACAO = "NaoExibirAvaliacao" + ConstantesGlobais.EXERCICIO;

	private static boolean readOnly = false;
	/**
	 * CacheNI on/off state saved on entering read-only mode; null means nothing is saved, and
	 * leaving read-only mode then leaves CacheNI as it is.
	 */
	private static Boolean cacheNIHabilitado = null;
	/**
	 * Local time of the last successful server-date query, used by dataAtual and emFaseEntrega to
	 * throttle calls; null forces a query.
	 */
	private static Date dataConsultaDataAtual = null;
	/**
	 * Last server date obtained; both date methods return it unchanged while the throttle window
	 * is open.
	 */
	private static Date dataServidor = null;
	private static boolean foraPrazoHOM = false;

	/**
	 * Entering read-only mode remembers whether CacheNI was on and turns it off; leaving restores
	 * that value once and clears it. Calling with true twice in a row saves the already
	 * switched-off state on the second call, so leaving then keeps CacheNI off.
	 */
	public static void setReadOnlyMode(boolean readOnly) {
		ControladorGui.readOnly = readOnly;
		if (readOnly) {
			// desliga o CacheNI, guardando o estado anterior
			cacheNIHabilitado = CacheNI.getInstancia().isLigado();
			CacheNI.getInstancia().setLigado(false);
		} else {
			// restaura o estado anterior do CacheNI
			if (cacheNIHabilitado != null) {
				CacheNI.getInstancia().setLigado(cacheNIHabilitado);
				cacheNIHabilitado = null;
			}
		}
	}

	public static boolean isReadOnly() {
		return readOnly;
	}

	public static Preferences getIRPFPreferences() {
		return preferences;
	}

	/**
	 * Notifies listeners in registration order, iterating the snapshot from ListenerList.list();
	 * the other dispatch methods below follow the same pattern.
	 */
	private static void dispatchDemonstrativoAberto() {
		if (listaEscutadores != null) {
			for (DemonstrativoListener lListener : listaEscutadores.list()) {
				lListener.demonstrativoAberto();
			}
		}
	}

	/**
	 * Veto round before closing: it stops at the first listener that answers false and returns
	 * false, so later listeners are not asked. It returns true when there are no listeners.
	 */
	private static boolean dispatchDemonstrativoVaiFechar() {
		if (listaEscutadores != null) {
			for (DemonstrativoListener lListener : listaEscutadores.list()) {
				if (lListener.demonstrativoVaiFechar() == false) {
					return false;
				}
			}
		}
		return true;
	}

	private static void dispatchDemonstrativoFechado() {
		if (listaEscutadores != null) {
			for (DemonstrativoListener lListener : listaEscutadores.list()) {
				lListener.demonstrativoFechado();
			}
		}
	}

	private static void dispatchDemonstrativoSalvo() {
		if (listaEscutadores != null) {
			for (DemonstrativoListener lListener : listaEscutadores.list()) {
				lListener.demonstrativoSalvo();
			}
		}
	}

	private static void dispatchMudouNumeroDemonstrativos() {
		if (listaEscutadores != null) {
			for (DemonstrativoListener lListener : listaEscutadores.list()) {
				lListener.mudouNumeroDemonstrativos();
			}
		}

	}

	private static void dispatchAlterouOpcaoTributacao(DeclaracaoIRPF dec) {
		if (listaEscutadores != null) {
			for (DemonstrativoListener lListener : listaEscutadores.list()) {
				lListener.alterouOpcaoTributacao(dec);
			}
		}
	}

	/**
	 * Calls every listener and always returns true; unlike the close veto, a listener's answer
	 * cannot stop the save.
	 */
	private static boolean dispatchDemonstrativoVaiGravar() {
		if (listaEscutadores != null) {
			for (DemonstrativoListener lListener : listaEscutadores.list()) {
				lListener.demonstrativoVaiGravar();
			}
		}
		return true;
	}

	private static void dispatchDemonstrativoGravado() {
		if (listaEscutadores != null) {
			for (DemonstrativoListener lListener : listaEscutadores.list()) {
				lListener.demonstrativoGravado();
			}
		}
	}

	private static void dispatchMudouNumeroFavoritos(FavoritoEvent event) {
		if (listaEscutadoresFavoritos != null) {
			for (FavoritoListener lListener : listaEscutadoresFavoritos.list()) {
				lListener.mudouNumeroFavoritos(event);
			}
		}
	}

	private static void dispatchMudouCabecalho(String novoTextoCabecalho) {
		if (listaEscutadoresCabecalhoFicha != null) {
			for (CabecalhoFichaListener lListener : listaEscutadoresCabecalhoFicha.list()) {
				lListener.cabecalhoAlterado(novoTextoCabecalho);
			}
		}

	}

	private static void dispatchMudouMensagem(String novaMensagem) {
		if (listaEscutadoresMensagemFicha != null) {
			for (MensagemFichaListener lListener : listaEscutadoresMensagemFicha.list()) {
				lListener.mensagemAlterada(novaMensagem);
			}
		}

	}

	private static void dispatchMudouHelpId(String novoHelpId) {
		if (listaEscutadoresHelp != null) {
			for (HelpListener lListener : listaEscutadoresHelp.list()) {
				lListener.helpIdAlterado(novoHelpId);
			}
		}
	}

	/**
	 * Chooses one of the two evaluation events from the flag; what the menu does is left to the
	 * listeners.
	 */
	public static void atualizarMenuAvaliacao(boolean habilitada) {
		if (habilitada) {
			dispatchAvaliacaoHabilitada();
		} else {
			dispatchAvaliacaoDesabilitada();
		}
	}

	private static void dispatchAvaliacaoHabilitada() {
		if (listaEscutadoresHabilitacaoAvaliacao != null) {
			for (HabilitacaoAvaliacaoListener lListener : listaEscutadoresHabilitacaoAvaliacao.list()) {
				lListener.avaliacaoHabilitada();
			}
		}
	}

	private static void dispatchAvaliacaoDesabilitada() {
		if (listaEscutadoresHabilitacaoAvaliacao != null) {
			for (HabilitacaoAvaliacaoListener lListener : listaEscutadoresHabilitacaoAvaliacao.list()) {
				lListener.avaliacaoDesabilitada();
			}
		}
	}

	public static void addHabilitacaoAvaliacaoListener(HabilitacaoAvaliacaoListener pListener) {
		if (listaEscutadoresHabilitacaoAvaliacao == null) {
			listaEscutadoresHabilitacaoAvaliacao = new ListenerList<HabilitacaoAvaliacaoListener>();
		}
		listaEscutadoresHabilitacaoAvaliacao.add(pListener);
	}

	public static void removeHabilitacaoAvaliacaoListener(LoginGovListener pListener) {
		if (listaEscutadoresHabilitacaoAvaliacao != null) {
			listaEscutadoresHabilitacaoAvaliacao.remove(pListener);
			if (listaEscutadoresHabilitacaoAvaliacao.isEmpty()) {
				listaEscutadoresHabilitacaoAvaliacao = null;
			}
		}
	}

	/**
	 * A non-null user produces a login event carrying that user; null produces a logout event.
	 */
	public static void atualizarUsuarioLogado(UsuarioLogado usuario) {
		if (usuario != null) {
			dispatchUsuarioLogado(usuario);
		} else {
			dispatchUsuarioDeslogado();
		}
	}

	private static void dispatchUsuarioLogado(UsuarioLogado usuario) {
		if (listaEscutadoresLoginGov != null) {
			for (LoginGovListener lListener : listaEscutadoresLoginGov.list()) {
				lListener.usuarioLogado(usuario);
			}
		}
	}

	private static void dispatchUsuarioDeslogado() {
		if (listaEscutadoresLoginGov != null) {
			for (LoginGovListener lListener : listaEscutadoresLoginGov.list()) {
				lListener.usuarioDeslogado();
			}
		}
	}

	public static void addLoginGovListener(LoginGovListener pListener) {
		if (listaEscutadoresLoginGov == null) {
			listaEscutadoresLoginGov = new ListenerList<LoginGovListener>();
		}
		listaEscutadoresLoginGov.add(pListener);
	}

	public static void removeLoginGovListener(LoginGovListener pListener) {
		if (listaEscutadoresLoginGov != null) {
			listaEscutadoresLoginGov.remove(pListener);
			if (listaEscutadoresLoginGov.isEmpty()) {
				listaEscutadoresLoginGov = null;
			}
		}
	}

	public static void informarTabelasAtualizadas() {
		dispatchTabelasAtualizadas();
	}

	private static void dispatchTabelasAtualizadas() {
		if (listaEscutadoresTabelasAtualizadas != null) {
			for (TabelasAtualizadasListener lListener : listaEscutadoresTabelasAtualizadas.list()) {
				lListener.tabelasAtualizadas();
			}
		}
	}

	public static void addTabelasAtualizadasListener(TabelasAtualizadasListener pListener) {
		if (listaEscutadoresTabelasAtualizadas == null) {
			listaEscutadoresTabelasAtualizadas = new ListenerList<TabelasAtualizadasListener>();
		}
		listaEscutadoresTabelasAtualizadas.add(pListener);
	}

	public static void removeTabelasAtualizadasListener(TabelasAtualizadasListener pListener) {
		if (listaEscutadoresTabelasAtualizadas != null) {
			listaEscutadoresTabelasAtualizadas.remove(pListener);
			if (listaEscutadoresTabelasAtualizadas.isEmpty()) {
				listaEscutadoresTabelasAtualizadas = null;
			}
		}
	}

	public static void addDemonstrativoListener(DemonstrativoListener pListener) {
		if (listaEscutadores == null) {
			listaEscutadores = new ListenerList<DemonstrativoListener>();
		}
		listaEscutadores.add(pListener);
	}

	public static void removeDemonstrativoListener(DemonstrativoListener pListener) {
		if (listaEscutadores != null) {
			listaEscutadores.remove(pListener);
			if (listaEscutadores.isEmpty()) {
				listaEscutadores = null;
			}
		}
	}

	public static void addCabecalhoFichaListener(CabecalhoFichaListener pListener) {
		if (listaEscutadoresCabecalhoFicha == null) {
			listaEscutadoresCabecalhoFicha = new ListenerList<CabecalhoFichaListener>();
		}
		listaEscutadoresCabecalhoFicha.add(pListener);
	}

	public static void addMensagemFichaListener(MensagemFichaListener pListener) {
		if (listaEscutadoresMensagemFicha == null) {
			listaEscutadoresMensagemFicha = new ListenerList<MensagemFichaListener>();
		}
		listaEscutadoresMensagemFicha.add(pListener);
	}

	public static void removeMensagemFichaListener(MensagemFichaListener pListener) {
		if (listaEscutadoresMensagemFicha != null) {
			listaEscutadoresMensagemFicha.remove(pListener);
			if (listaEscutadoresMensagemFicha.isEmpty()) {
				listaEscutadoresMensagemFicha = null;
			}
		}
	}

	public static void addHelpListener(HelpListener pListener) {
		if (listaEscutadoresHelp == null) {
			listaEscutadoresHelp = new ListenerList<HelpListener>();
		}
		listaEscutadoresHelp.add(pListener);
	}

	public static void removeHelpListener(HelpListener pListener) {
		if (listaEscutadoresHelp != null) {
			listaEscutadoresHelp.remove(pListener);
			if (listaEscutadoresHelp.isEmpty()) {
				listaEscutadoresHelp = null;
			}
		}
	}

	public static void addFavoritoListener(FavoritoListener pListener) {
		if (listaEscutadoresFavoritos == null) {
			listaEscutadoresFavoritos = new ListenerList<FavoritoListener>();
		}
		listaEscutadoresFavoritos.add(pListener);
	}

	public static void removeFavoritoListener(FavoritoListener pListener) {
		if (listaEscutadoresFavoritos != null) {
			listaEscutadoresFavoritos.remove(pListener);
			if (listaEscutadoresFavoritos.isEmpty()) {
				listaEscutadoresFavoritos = null;
			}
		}
	}

	/**
	 * Sends the current open or closed state and the declaration count, so listeners registered
	 * before startup get in step. It then registers the welcome panel for declaration events and
	 * shows it; with no panel shown yet, acionarPainel switches without asking any panel for
	 * permission.
	 */
	public static void init() {

		if (isDemonstrativoAberto()) {
			dispatchDemonstrativoAberto();
		} else {
			dispatchDemonstrativoFechado();
		}
		dispatchMudouNumeroDemonstrativos();
		IRPFBemVindos painelBemVindos = (IRPFBemVindos) PainelCacher.getInstancia()
				.obtemUrgentemente(NavegacaoIf.PAINEL_BEM_VINDOS);
		addDemonstrativoListener(painelBemVindos);
		acionarPainel(painelBemVindos);
	}

	public static DeclaracaoIRPF getDemonstrativoAberto() {
		return demonstrativoAberto;
	}

	private static void setDemonstrativoAberto(DeclaracaoIRPF pDemonstrativoAberto) {
		demonstrativoAberto = pDemonstrativoAberto;
	}

	public static void setPainelAtualmenteExibido(PainelDemonstrativoIf pPainelAtualmenteExibido) {
		painelAtualmenteExibido = pPainelAtualmenteExibido;
	}

	public static PainelDemonstrativoIf getPainelAtualmenteExibido() {
		return painelAtualmenteExibido;
	}

	/**
	 * Only PainelDemonstrativoAb panels have a list to refresh; other panels, and a null current
	 * panel, are ignored.
	 */
	public static void atualizarListaPainelAtual() {
		PainelDemonstrativoIf painel = getPainelAtualmenteExibido();
		if (painel != null && painel instanceof PainelDemonstrativoAb) {
			((PainelDemonstrativoAb) painel).atualizarLista();
		}
	}

	/**
	 * Three outcomes. An AplicacaoException is shown to the user. A HashInvalidoException marks a
	 * corrupted file: the user is asked whether to restore the backup at its path and is then told
	 * of success or of the missing backup. Any other exception is only logged, with no dialog.
	 */
	public static void tratarException(Exception pExcecao) {
		if (pExcecao instanceof AplicacaoException) {
			GuiUtil.mostrarErro(pExcecao);
		} else {
			if (pExcecao instanceof HashInvalidoException) {
				HashInvalidoException ex = (HashInvalidoException) pExcecao;
				FabricaUtilitarios.printStackEmDesenvolvimento(pExcecao);
				int result = JOptionPane.showConfirmDialog(null,
						"Foi detectado que o arquivo desta declaração está corrompido. \nGostaria que o sistema restaurasse um backup deste arquivo?",
						"Erro ao Abrir", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE);

				if (result == JOptionPane.YES_OPTION) {
					try {
						IRPFFacade.getInstancia().restaurarBackup(ex.getPathArquivo());
						JOptionPane.showMessageDialog(null,
								"Declaração restaurada do backup com sucesso.",
								"Backup Restaurado", JOptionPane.INFORMATION_MESSAGE);

					} catch (BackupInexistenteException e) {
						JOptionPane.showMessageDialog(null,
								"Ocorreu um erro ao restaurar o backup. \nNão foi possível localizar o arquivo de backup em: "
										+ e.getArquivoBkp(),
								"Erro ao Restaurar Backup", JOptionPane.ERROR_MESSAGE);
					}
				}
			} else {
				LogPPGD.erro("Erro não Tratado: " + pExcecao);
			}
		}
	}

	/*
	 * Torna os campos editáveis do painel somente para leitura.
	 */
	public static void desabilitarTela(Container cont) {
		// Walks the direct children and recurses only into plain containers. JEditCampo
		// components, checkboxes and buttons are changed in place without visiting their children,
		// and ButtonFicha2 components are skipped entirely.
		Component[] components = cont.getComponents();
		for (int i = 0; i < components.length; i++) {
			if (!(components[i] instanceof ButtonFicha2)) {

				if (components[i] instanceof JEditCampo) {
					JEditCampo edt = (JEditCampo) components[i];
					Informacao<?> info = edt.getInformacao();
					String conteudo = info.formatado();

					// Code, CPF-autocomplete and integer fields are not made read-only in place:
					// their input component is disabled and hidden, and a new read-only JEditAlfa
					// showing the text is added in the center. For a Codigo, the default
					// description replaces the formatted value, so the field shows the description
					// instead of the code.
					if (components[i] instanceof JEditCodigo || components[i] instanceof JAutoCompleteEditCPF
							|| components[i] instanceof JAutoCompleteEditCodigo
							|| components[i] instanceof JEditInteiro) {
						if (info instanceof Codigo) {
							conteudo = ((Codigo) info).getDescricaoDefault();
						}

						JComponent cbo = edt.getComponenteFoco();
						cbo.setEnabled(false);
						cbo.setVisible(false);

						JEditAlfa alfa = new JEditAlfa();
						alfa.remove(1);

						alfa.getInformacao().setConteudo(conteudo);
						alfa.getInformacao().setReadOnly(true);
						// Copies the accessible name, so screen readers announce the replacement
						// field the same way as the hidden one.
						alfa.getComponenteFoco().getAccessibleContext()
								.setAccessibleName(edt.getComponenteFoco().getAccessibleContext().getAccessibleName());

						edt.add(alfa, BorderLayout.CENTER);
					} else if (components[i] instanceof JButtonGroupPanel) {
						JButtonGroupPanel grp = (JButtonGroupPanel) components[i];
						Enumeration<AbstractButton> buttons = grp.getGroup().getElements();
						while (buttons.hasMoreElements()) {
							AbstractButton button = buttons.nextElement();
							// Only the selected radio stays enabled and visible, so the group
							// shows the chosen answer and nothing else can be picked; with no
							// selection, every radio in the group is hidden.
							if (button instanceof JRadioButton) {
								button.setEnabled(button.isSelected());
								button.setVisible(button.isSelected());
							}
						}
					} else if (components[i] instanceof JEditLogico) {
						JEditLogico logico = (JEditLogico) components[i];
						for (JRadioButton rdb : logico.getRadios().values()) {
							rdb.setEnabled(rdb.isSelected());
							rdb.setVisible(rdb.isSelected());
						}
					} else {
						info.setReadOnly(true);
					}
					System.out.println("\n" + edt + "\n"
							+ edt.getComponenteFoco().getAccessibleContext().getAccessibleName() + ": " + conteudo);

				} else if (components[i] instanceof JCheckBox) {
					// Removing the mouse listeners and mapping the space key to null keeps the
					// checkbox visible with its current state but stops the usual mouse and
					// keyboard toggling.
					JCheckBox chk = (JCheckBox) components[i];
					for (MouseListener listener : chk.getMouseListeners()) {
						chk.removeMouseListener(listener);
					}
					InputMap im = SwingUtilities.getUIInputMap(chk, 0);
					im.put(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0), null);
				} else if (components[i] instanceof JButton) {
					JButton button = (JButton) components[i];
					// AbstractButton.getActionCommand falls back to the button text when no
					// command was set, so relabeling could change the command. The command is read
					// first and set back explicitly, so handlers matching "EDITAR" still fire.
					// Example: a button labeled "Editar" with no command keeps the command
					// "Editar" after its text becomes "Visualizar".
					if (button.getActionCommand().toUpperCase().equals("EDITAR")) {
						String command = button.getActionCommand();
						button.setText("Visualizar");
						button.setMnemonic('V');
						button.setToolTipText("Visualizar");
						button.setActionCommand(command);
					}
					// The comparison ignores case: buttons whose command is editar, fechar, ajuda,
					// cancelar or ok stay enabled, and every other button is disabled.
					if (!button.getActionCommand().toUpperCase().equals("EDITAR")
							&& !button.getActionCommand().toUpperCase().equals("FECHAR")
							&& !button.getActionCommand().toUpperCase().equals("AJUDA")
							&& !button.getActionCommand().toUpperCase().equals("CANCELAR")
							&& !button.getActionCommand().toUpperCase().equals("OK")) {
						components[i].setEnabled(false);
					}
				} else if (components[i] instanceof Container) {
					desabilitarTela((Container) components[i]);
				}
			}
		}
	}

	/**
	 * Uses the cached panel for the name, or else builds one by reflection, treating the name as a
	 * class with a no-argument constructor. Any failure, including a class that is not a JPanel or
	 * a PainelDemonstrativoIf, goes to tratarException, and the method returns false.
	 */
	public static boolean acionarPainel(String pPainelStr) {
		boolean lTrocouPainel = false;
		try {
			JPanel painelAcionado = null;
			painelAcionado = PainelCacher.getInstancia().obtemUrgentemente(pPainelStr);
			if (painelAcionado == null) {
				Class<?> c = Class.forName(pPainelStr);
				painelAcionado = (JPanel) c.newInstance();
			}
			lTrocouPainel = acionarPainel((PainelDemonstrativoIf) painelAcionado);
		} catch (Exception ex) {
			tratarException(ex);
		}
		return lTrocouPainel;
	}

	/**
	 * Returns true only when the panel was actually switched. With no current panel it switches
	 * directly. Otherwise it refuses when the requested panel's class is the current panel's class
	 * or a subclass of it, or when the current panel's isPodeSair says it cannot be left. Example:
	 * asking for the panel already shown returns false and nothing is redisplayed.
	 */
	public static boolean acionarPainel(PainelDemonstrativoIf pPainelAcionado) {
		PainelDemonstrativoIf painelAtual = getPainelAtualmenteExibido();
		GuiUtil.adicionarEnterComoTeclaDeNavegacao((JPanel) pPainelAcionado);
		if (painelAtual == null) {
			try {
				alterarPainel(pPainelAcionado);
				return true;
			} catch (Exception ex) {
				ex.printStackTrace();
				tratarException(ex);
				return false;
			}
		} else {
			if (getPainelAtualmenteExibido().getClass().isAssignableFrom(pPainelAcionado.getClass())
					|| !painelAtual.isPodeSair()) {
				return false;
			} else {
				try {
					// A PainelPrincipalAb has its table model refreshed before display, so its
					// list reflects data changed elsewhere; the cast requires that model to be an
					// IRPFTableModelAb.
					if (pPainelAcionado instanceof PainelPrincipalAb) {
						PainelPrincipalAb painelPrincipal = (PainelPrincipalAb) pPainelAcionado;
						IRPFTableModelAb gcapTableModel = (IRPFTableModelAb) painelPrincipal.getTabela().getModel();
						gcapTableModel.refresh();
					}
					alterarPainel(pPainelAcionado);
					return true;

				} catch (Exception ex) {
					ex.printStackTrace();
					tratarException(ex);
					return false;
				}
			}
		}
	}

	/**
	 * Order matters. preExibir runs before the open declaration is saved and the body swapped, and
	 * the new panel becomes current before posExibir. Read-only handling runs last, after
	 * posExibir. An exception midway leaves the steps already done in place, the save included.
	 */
	private static void alterarPainel(PainelDemonstrativoIf pPainelAcionado) throws Exception {

		pPainelAcionado.preExibir();
		PainelContainer lPainelBasico = obterPainelContainer();

		// Every panel switch saves the open declaration and so fires the saved and count events;
		// with nothing open, this does nothing.
		salvarDemonstrativoAberto();
		ImageIcon lImagem = pPainelAcionado.getImagemTitulo();
		if (lImagem != null) {
			lPainelBasico.setImagem(lImagem);
		}
		lPainelBasico.mudaCorpoPainelPrincipal(pPainelAcionado);
		setPainelAtualmenteExibido(pPainelAcionado);
		PlataformaPPGD.getPlataforma().mudaPainelExibido(lPainelBasico);

		JComponent lComponent = pPainelAcionado.getDefaultFocus();
		// Focus is not requested while the system state is ESTADO_NAVEGANDO_PENDENCIA.
		if (lComponent != null && IRPFUtil.getEstadoSistema() != IRPFUtil.ESTADO_NAVEGANDO_PENDENCIA) {
			lComponent.requestFocusInWindow();
		}
		pPainelAcionado.posExibir();

		if (pPainelAcionado instanceof PainelDemonstrativoAb) {
			((PainelDemonstrativoAb) pPainelAcionado).registrarCacheCampoNI();
		}

		// The welcome panel ends read-only mode; any other panel shown while read-only is walked
		// by desabilitarTela each time it is displayed.
		if (pPainelAcionado instanceof IRPFBemVindos) {
			setReadOnlyMode(false);
		} else if (pPainelAcionado instanceof Container && isReadOnly()) {
			desabilitarTela((Container) pPainelAcionado);
		}
	}

	public static PainelContainer obterPainelContainer() {

		return (PainelContainer) PainelCacher.getInstancia().obtemUrgentemente(PainelContainer.class.getName());
	}

	public static JanelaPrincipalIRPF getJanelaPrincipal() {

		return (JanelaPrincipalIRPF) PlataformaPPGD.getPlataforma().getJanelaPrincipal();
	}

	/**
	 * Acts only if a declaration is open and no listener vetoes. The declaration is saved and
	 * backed up before any state is torn down, so a failure there reaches tratarException with the
	 * declaration still open.
	 */
	public static void fecharDemonstrativo() {
		try {
			if (isDemonstrativoAberto()) {

				if (dispatchDemonstrativoVaiFechar()) {
					DeclaracaoIRPF lDemonstrativoAberto = getDemonstrativoAberto();
					IRPFFacade.getInstancia().salvarDeclaracao(lDemonstrativoAberto);
					IRPFFacade.getInstancia().fazerBackup(IRPFFacade.getInstancia().getIdDeclaracaoAberto());
					// Detaches observers of JPanel type from the declaration model, so panels from
					// this session no longer get its change notifications.
					lDemonstrativoAberto.removeObservadores(new Class<?>[] { JPanel.class });
					removeListeners();
					PainelCacher.getInstancia().encerra();
					setPainelAtualmenteExibido(null);
					setDemonstrativoAberto(null);
					getJanelaPrincipal().fechaTodasAbas();
					MapeamentoInformacaoEditCampo.limpaAssociacoes();
					IRPFFacade.limpaCacheDeclaracoes();
					dispatchDemonstrativoFechado();
					CacheNI.getInstancia().salvar();
					System.gc();
					// The panel cache was shut down just above, so the welcome panel is fetched
					// again. Removing it before adding keeps it from being registered twice.
					// Because the current panel was set to null, acionarPainel switches to it
					// without any isPodeSair check.
					IRPFBemVindos painelBemVindos = (IRPFBemVindos) PainelCacher.getInstancia()
							.obtemUrgentemente(NavegacaoIf.PAINEL_BEM_VINDOS);
					removeDemonstrativoListener(painelBemVindos);
					addDemonstrativoListener(painelBemVindos);
					acionarPainel(painelBemVindos);
					setReadOnlyMode(false);
				}
			}
		} catch (Exception e) {
			tratarException(e);
		}
	}

	/**
	 * Undoes registrations made when a declaration is opened by identifier: the container's
	 * message and help roles, its save-time panel and the main window's favorites role.
	 */
	private static void removeListeners() {
		PainelContainer painelContainer = obterPainelContainer();
		removeMensagemFichaListener(painelContainer);
		removeHelpListener(painelContainer);
		removeDemonstrativoListener(painelContainer.getHoraSalvamentoPanel1());
		removeFavoritoListener(getJanelaPrincipal());
	}

	/**
	 * Prepares a transmitted declaration for rectification. It restores the declaration from the
	 * transmitted file, marks it as rectifying with the given receipt, clears its creation date,
	 * saves it and opens it. A transmission type of "11" first shows a warning, using the
	 * message-table text or a built-in fallback when that text is empty.
	 */
	public static void retificarDeclaracaoTransmitida(IdentificadorDeclaracao pId, String numRecibo) {

		if (pId.getTpTransmitida().naoFormatado().equals("11")) {
			String mensagemTpTransmitida = CadastroTabelasIRPF.recuperarMensagem(CodigoTabelaMensagens.CODIGO_00519);
			if (mensagemTpTransmitida.isEmpty()) {
				mensagemTpTransmitida = "A declaração anterior foi transmitida pelo MIR. Se você prosseguir com a retificação, haverá perda de dados.";
			}
			GuiUtil.mostrarAviso(mensagemTpTransmitida);
		}

		boolean retificar = false;
		// Both branches mark the identifier as in progress and go on to rectify. Only when an
		// in-progress declaration already exists for the CPF is it deleted first, through
		// excluirDemonstrativo with the identifier just switched to the in-progress receipt.
		if (IRPFFacade.existeDeclaracaoEmPreenchimento(pId.getCpf().naoFormatado())) {
			// Quando existir outra declaração em preenchimento no mesmo CPF, ela é
			// excluída antes de a declaração a ser retificada ser aberta.
			pId.getNumReciboTransmitido().setConteudo(IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO);
			List<IdentificadorDeclaracao> idsExcluir = new ArrayList<>();
			idsExcluir.add(pId);
			excluirDemonstrativo(idsExcluir);
			retificar = true;
		} else {
			pId.getNumReciboTransmitido().setConteudo(IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO);
			retificar = true;
		}

		if (retificar) {
			try {
				DeclaracaoIRPF dec = new ImportadorTxt()
						.restaurarDeclaracao(new File(IRPFUtil.obterNomeCompletoArquivoTransmitido(pId)), false);
				dec.getContribuinte().getDeclaracaoRetificadora().setConteudo(Logico.SIM);
				dec.getContribuinte().getNumReciboDecRetif().setConteudo(numRecibo);
				dec.getIdentificadorDeclaracao().getDataCriacao().clear();

				// salvarDemonstrativo also fires the saved and count events. The facade cache is
				// cleared so that abrirDemonstrativo reloads the saved data instead of a cached
				// copy.
				salvarDemonstrativo(dec);
				IRPFFacade.limpaCacheDeclaracoes();
				abrirDemonstrativo(pId, false);

			} catch (GeracaoTxtException | IOException ex) {
				GuiUtil.mostrarErro("falha_importar_dec_para_retificar");
				LogPPGD.erro(ex.getMessage());
			} catch (Exception ex) {
				GuiUtil.mostrarErro("falha_informar_recibo_dec_retificadora");
				LogPPGD.erro(ex.getMessage());
			}
		}
	}

	/**
	 * With pExecutaProcessoSwing, the open runs through GuiUtil.executarTarefa: a
	 * HashInvalidoException is rethrown so the caller can offer backup restoration, and any other
	 * failure is only logged. Without it, the open runs on the calling thread and that exception
	 * propagates directly.
	 */
	public static void abrirDemonstrativo(IdentificadorDeclaracao pId, boolean pExecutaProcessoSwing)
			throws HashInvalidoException {
		if (pExecutaProcessoSwing) {
			try {
				GuiUtil.executarTarefa("Abrir Declaração", 300, () -> {
					abrirDemonstrativo(pId);
					return null;
				});
			} catch (HashInvalidoException e) {
				throw e;
			} catch (Exception e) {
				LogPPGD.erro("Erro ao abrir Declaração: " + e);
			}
		} else {
			abrirDemonstrativo(pId);
		}
	}

	/**
	 * Same choice for an in-memory declaration, run through ProcessoSwing; the private method it
	 * calls catches its own exceptions.
	 */
	public static void abrirDemonstrativo(DeclaracaoIRPF pDec, boolean pExecutaProcessoSwing) {
		if (pExecutaProcessoSwing) {
			ProcessoSwing.executarTarefa(new Tarefa() {
				@Override
				public Object definirTarefa() {
					ControladorGui.abrirDemonstrativo(pDec);
					return null;
				}
			});
		} else {
			abrirDemonstrativo(pDec);
		}
	}

	/**
	 * Opens a stored declaration. One whose receipt is not the in-progress marker has been
	 * transmitted and is opened read-only. Listeners are registered before loading so they get the
	 * open event, and the welcome panel stops listening. The main window is disabled during setup
	 * and enabled again after the open event; the general catch also re-enables it.
	 */
	private static void abrirDemonstrativo(IdentificadorDeclaracao pId) throws HashInvalidoException {
		try {
			if (!pId.getNumReciboTransmitido().naoFormatado().equals(IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO)) {
				// Se a declaração já foi transmitida não pode salvar alterações automaticas
				setReadOnlyMode(true);
				// se uma calculadora estiver aberta durante a abertura da declaração deve
				// fechá-la
				AbrirCalculadoraAction.fecharCalculadora();
			}
			PainelContainer pc = obterPainelContainer();
			addDemonstrativoListener(pc.getHoraSalvamentoPanel1());
			addCabecalhoFichaListener(pc);
			addMensagemFichaListener(pc);
			addHelpListener(pc);
			addFavoritoListener(getJanelaPrincipal());
			IRPFBemVindos painelBemVindos = (IRPFBemVindos) PainelCacher.getInstancia()
					.obtemUrgentemente(NavegacaoIf.PAINEL_BEM_VINDOS);
			removeDemonstrativoListener(painelBemVindos);

			if (!pId.getNumReciboTransmitido().naoFormatado().equals(IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO)) {
				// Importa o arquivo transmitido como modelo para corrigir o Renavam dos bens
				// da declaração aberta
				boolean existe = IRPFFacade.existeDeclaracaoEmPreenchimento(pId.getCpf().naoFormatado());
				DeclaracaoIRPF decModelo = new ImportadorTxt()
						.restaurarDeclaracao(new File(IRPFUtil.obterNomeCompletoArquivoTransmitido(pId)), false);
				IRPFFacade.abreDeclaracao(pId);
				IRPFFacade.getInstancia().getBens().corrigirCorrupcaoRenavam(IRPFFacade.getInstancia().getDeclaracao(),
						decModelo);
				if (!existe) {
					// Exclui a declaração criada a partir da importação, quando não existia uma
					// outra declaração em preenchimento no mesmo CPF.
					IRPFFacade.excluirDeclaracao(pId.getCpf().naoFormatado(), IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO);
				}

			} else {
				IRPFFacade.abreDeclaracao(pId);
			}
			PlataformaPPGD.getPlataforma().getJanelaPrincipal().setEnabled(false);
			IdentificadorDeclaracao idDeclaracao = IRPFFacade.getInstancia().getIdDeclaracaoAberto();
			// A declaration with no exercise gets the current one.
			if (idDeclaracao.getExercicio().isVazio()) {
				idDeclaracao.getExercicio().setConteudo(ConstantesGlobais.EXERCICIO);
			}
			// Fills a missing type from isCompleta(): TIPO_COMPLETA when complete, otherwise
			// TIPO_SIMPLIFICADA.
			if (idDeclaracao.getTipoDeclaracao().isVazio()) {
				if (idDeclaracao.isCompleta()) {
					idDeclaracao.getTipoDeclaracao().setConteudo(IdentificadorDeclaracao.TIPO_COMPLETA);
				} else {
					idDeclaracao.getTipoDeclaracao().setConteudo(IdentificadorDeclaracao.TIPO_SIMPLIFICADA);
				}
			}
			// The open declaration is set before the CacheNI import and the open event, so
			// listeners calling getDemonstrativoAberto see it.
			setDemonstrativoAberto(IRPFFacade.getInstancia().getDeclaracao());

			// nao salva automaticamente:'false' para a importaçao dos NI do banco de dados
			CacheNI.getInstancia().importarNIs(IRPFFacade.getInstancia().getDeclaracao(), false);

			getDemonstrativoAberto().limparTrabalhoNaoAssalariadoSemLancamento();
			getJanelaPrincipal().exibeDashboard();
			dispatchDemonstrativoAberto();
			PlataformaPPGD.getPlataforma().getJanelaPrincipal().setEnabled(true);

			// Salva CPF do contribuinte logado
			UsuarioLogado usuarioGovBr = BarramentoIRPFService.getUsuarioLogado();
			if (usuarioGovBr != null) {
				IRPFFacade.getInstancia().getDeclaracao().getUtlimoCPFAutenticado().setConteudo(usuarioGovBr.getCpf());
			}

			// Runs after the window is re-enabled, so a failure here goes to tratarException with
			// the declaration already open.
			IRPFFacade.getInstancia().getDeclaracao().getPagamentos().verificarLegadoPagamentos();

		} catch (HashInvalidoException e) {
			throw e;
		} catch (Exception e) {
			PlataformaPPGD.getPlataforma().getJanelaPrincipal().setEnabled(true);
			tratarException(e);
		}
	}

	/**
	 * Lighter path for a declaration already in memory. It has no read-only check, no header or
	 * favorites listener, no CacheNI import and no recording of the logged-in CPF. Otherwise it
	 * follows the same order and re-enables the window on error.
	 */
	private static void abrirDemonstrativo(DeclaracaoIRPF pDec) {
		try {
			PainelContainer pc = obterPainelContainer();
			addDemonstrativoListener(pc.getHoraSalvamentoPanel1());
			addMensagemFichaListener(pc);
			addHelpListener(pc);
			IRPFBemVindos painelBemVindos = (IRPFBemVindos) PainelCacher.getInstancia()
					.obtemUrgentemente(NavegacaoIf.PAINEL_BEM_VINDOS);
			removeDemonstrativoListener(painelBemVindos);
			PlataformaPPGD.getPlataforma().getJanelaPrincipal().setEnabled(false);
			IRPFFacade.abreDeclaracao(pDec);
			setDemonstrativoAberto(pDec);
			getDemonstrativoAberto().limparTrabalhoNaoAssalariadoSemLancamento();
			getJanelaPrincipal().exibeDashboard();
			dispatchDemonstrativoAberto();
			PlataformaPPGD.getPlataforma().getJanelaPrincipal().setEnabled(true);
		} catch (Exception e) {
			PlataformaPPGD.getPlataforma().getJanelaPrincipal().setEnabled(true);
			tratarException(e);
		}
	}

	public static boolean isDemonstrativoAberto() {
		return getDemonstrativoAberto() != null;
	}

	/**
	 * Saves only when a declaration is open; alterarPainel relies on this doing nothing otherwise.
	 */
	public static void salvarDemonstrativoAberto() throws Exception {
		DeclaracaoIRPF dec = getDemonstrativoAberto();
		if (dec != null) {
			salvarDemonstrativo(dec);
		}
	}

	/**
	 * Fires the saved event and then the count event, both only after the facade saves without
	 * throwing.
	 */
	public static void salvarDemonstrativo(DeclaracaoIRPF dec) throws Exception {
		IRPFFacade.getInstancia().salvarDeclaracao(dec);
		dispatchDemonstrativoSalvo();
		dispatchMudouNumeroDemonstrativos();
	}

	/**
	 * Deletes the declarations from storage only; the recorded and transmitted files stay.
	 */
	public static void excluirDemonstrativo(List<IdentificadorDeclaracao> pIds) {
		excluirDemonstrativo(pIds, false);
	}

	/**
	 * With heTransmitida, the recorded and the transmitted .DEC and .REC files are deleted too. An
	 * exception stops the loop, so later identifiers are not processed and the count event is not
	 * sent.
	 */
	public static void excluirDemonstrativo(List<IdentificadorDeclaracao> pIds, boolean heTransmitida) {
		try {
			for (IdentificadorDeclaracao identificadorDeclaracao : pIds) {
				IRPFFacade.excluirDeclaracao(identificadorDeclaracao);

				if (heTransmitida) {
					excluirDeclaracaoGravada(identificadorDeclaracao);
					excluirDeclaracaoTransmitida(identificadorDeclaracao);
				}
			}
			dispatchMudouNumeroDemonstrativos();
		} catch (Exception e) {
			tratarException(e);
		}
	}

	/**
	 * The receipt name is the declaration name with its last three characters replaced; for
	 * example, "ABC.DEC" becomes "ABC.REC". Each delete is tried on its own and a failure is only
	 * logged. FileUtils.forceDelete also throws when the file does not exist, so a missing file is
	 * logged.
	 */
	public static void excluirDeclaracaoGravada(IdentificadorDeclaracao identificadorDeclaracao) {
		String nomeDEC = IRPFUtil.obterNomeCompletoArquivoGravado(identificadorDeclaracao);
		String nomeREC = nomeDEC.substring(0, nomeDEC.length() - 3) + "REC";
		try {
			FileUtils.forceDelete(new File(nomeDEC));
		} catch (IOException ex) {
			LogPPGD.erro(ex.getMessage());
		}

		try {
			FileUtils.forceDelete(new File(nomeREC));
		} catch (IOException ex) {
			LogPPGD.erro(ex.getMessage());
		}
	}

	/**
	 * Same as excluirDeclaracaoGravada, applied to the transmitted file name.
	 */
	public static void excluirDeclaracaoTransmitida(IdentificadorDeclaracao identificadorDeclaracao) {
		String nomeDEC = IRPFUtil.obterNomeCompletoArquivoTransmitido(identificadorDeclaracao);
		String nomeREC = nomeDEC.substring(0, nomeDEC.length() - 3) + "REC";
		try {
			FileUtils.forceDelete(new File(nomeDEC));
		} catch (IOException ex) {
			LogPPGD.erro(ex.getMessage());
		}

		try {
			FileUtils.forceDelete(new File(nomeREC));
		} catch (IOException ex) {
			LogPPGD.erro(ex.getMessage());
		}
	}

	/**
	 * Any facade error is handled, and the method then reports that there are no declarations.
	 */
	public static boolean existemDemonstrativos() {
		try {
			return IRPFFacade.getInstancia().existeDeclaracoes();
		} catch (Exception e) {
			tratarException(e);
			return false;
		}
	}

	/**
	 * A null declaration uses the action's no-argument form; the tributation event is then sent
	 * with the same argument, null included. An exception from the action means the event is not
	 * sent.
	 */
	public static void alterarOpcaoTributacao(ActionEvent evt, DeclaracaoIRPF dec) {
		try {
			ConverterDeclaracaoAction cd;
			if (dec == null) {
				cd = new ConverterDeclaracaoAction();
			} else {
				cd = new ConverterDeclaracaoAction(dec);
			}
			cd.actionPerformed(evt);
			dispatchAlterouOpcaoTributacao(dec);
		} catch (Exception e) {
			tratarException(e);
		}
	}

	/**
	 * This wrapper and the similar ones below send any exception thrown by a listener to
	 * tratarException instead of the caller; a listener that throws also keeps the listeners after
	 * it from being notified.
	 */
	public static void alterarCabecalhoFicha(String novoTextoCabecalho) {
		try {
			dispatchMudouCabecalho(novoTextoCabecalho);
		} catch (Exception e) {
			tratarException(e);
		}
	}

	/**
	 * Goes straight to the container instead of through a listener list.
	 */
	public static void atualizarSubtitulo(String subtitulo) {
		obterPainelContainer().subtituloAlterado(subtitulo);
	}

	public static void alterarMensagemFicha(String novaMensagem) {
		try {
			dispatchMudouMensagem(novaMensagem);
		} catch (Exception e) {
			tratarException(e);
		}
	}

	public static void alterarHelpId(String novoHelpId) {
		try {
			dispatchMudouHelpId(novoHelpId);
		} catch (Exception e) {
			tratarException(e);
		}
	}

	public static void atualizarNumeroDemonstrativos() {
		try {
			dispatchMudouNumeroDemonstrativos();
		} catch (Exception e) {
			tratarException(e);
		}
	}

	public static void iniciarGravacaoDemonstrativo() {
		try {
			dispatchDemonstrativoVaiGravar();
		} catch (Exception e) {
			tratarException(e);
		}

	}

	public static void terminarGravacaoDemonstrativo() {
		try {
			dispatchDemonstrativoGravado();
		} catch (Exception e) {
			tratarException(e);
		}

	}

	public static void recalcularNumeroFavoritos(FavoritoEvent event) {
		try {
			dispatchMudouNumeroFavoritos(event);
		} catch (Exception e) {
			tratarException(e);
		}
	}

	/**
	 * Any exception while repainting is swallowed.
	 */
	public static void repaintTelaBemVindos() {
		try {
			if (getPainelAtualmenteExibido() instanceof IRPFBemVindos) {
				IRPFBemVindos tela = (IRPFBemVindos) getPainelAtualmenteExibido();
				tela.repaintPaineis();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Only in the test version: replaces the date with a fixed day in the exercise year, or a
	 * later fixed day when foraPrazoHOM is set, so delivery-phase checks can run without depending
	 * on the server date. Outside the test version, dataOriginal is left unchanged.
	 */
	public static void exibirPainelTestes(Data dataOriginal, String nomeCampo) {
		if (ConstantesGlobaisIRPF.VERSAO_TESTES) {
			String data = "01/04/" + ConstantesGlobais.EXERCICIO;
			if (isForaPrazoHOM()) {
				data = "01/07/" + ConstantesGlobais.EXERCICIO;
			}

			SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
			// Nao aceita datas inválidas, por exemplo: 99/99/9999
			df.setLenient(false);
			if (data != null) {
				try {
					dataOriginal.setConteudo(df.parse(data));
				} catch (ParseException e) {
					GuiUtil.mostrarErro(null, "Data inválida : " + data);
					exibirPainelTestes(dataOriginal, nomeCampo);
				}
			}
		}
	}

	/**
	 * Truncates toward zero, so 5,900 ms gives 5 seconds; the result is negative when dataFim
	 * precedes dataIni.
	 */
	private static long diferencaEmSegundos(Date dataIni, Date dataFim) {
		// cria um objeto Calendar com a a data de início
		Calendar date = Calendar.getInstance();
		date.setTime(dataIni);
		// cria um objeto Calendar com a data fim
		Calendar now = Calendar.getInstance();
		now.setTime(dataFim);

		// efetua a subtração dos milisegundos e converte o resultado para segundos
		long differenceInMillis = now.getTimeInMillis() - date.getTimeInMillis();
		return differenceInMillis / 1000L;
	}

	/**
	 * Queries the server only when no query has succeeded yet or more than 5 whole seconds have
	 * passed since the last one; otherwise it returns the cached date. Example: a call 3 s or 5.9
	 * s after a successful query gets the cache, since 5 is not greater than 5, while one after 6
	 * s queries again. A failure becomes an AplicacaoException and leaves the cache unchanged.
	 */
	public static Date dataAtual() throws AplicacaoException {
		// esta funcao acessa o Barramento para obter a data real do servidor
		int segundosEntreConsultas = 5;
		boolean permiteConsulta = dataConsultaDataAtual == null
				|| ControladorGui.diferencaEmSegundos(dataConsultaDataAtual, new Date()) > segundosEntreConsultas;

		if (permiteConsulta) {
			try {
				dataServidor = GuiUtil.executarTarefa("Obtendo data atual...", 5, () -> {
					return BarramentoIRPFService.obterDataServidor();
				});
				dataConsultaDataAtual = new Date();
			} catch (Exception e) {
				LogPPGD.erro(e.toString());
				throw new AplicacaoException(
						"Não foi possível executar esta funcionalidade. Verifique sua conexão com a Internet e tente mais tarde.",
						e, false);
			}
		}
		return dataServidor;
	}

	/**
	 * Uses the same throttle as dataAtual, with a 20-second window (3 seconds in the test
	 * version), and shares its cache, so a date fetched by either method serves the other inside
	 * the window. The result compares the current date with the delivery deadline from
	 * TabelaDatasIRPF, using the calamity deadline when emCalamidade is true.
	 */
	public static boolean emFaseEntrega(boolean emCalamidade) throws AplicacaoException {
		// esta funcao acessa o Barramento para obter se a data real do servidor
		// está dentro do intervalo para cadastro e entrega da declaração
		int segundosEntreConsultas = 20;

		if (ConstantesGlobaisIRPF.VERSAO_TESTES) {
			segundosEntreConsultas = 3;
		}
		boolean permiteConsulta = dataConsultaDataAtual == null
				|| ControladorGui.diferencaEmSegundos(dataConsultaDataAtual, new Date()) > segundosEntreConsultas;

		Data dataAtualFormatada = new Data();

		if (permiteConsulta) {
			try {
				// The task returns null instead of throwing when the bus fails, so a null date is
				// turned into an exception below and reported like any other failure.
				dataServidor = (Date) ProcessoSwing.executarTarefa(new Tarefa() {
					@Override
					public Object definirTarefa() {
						try {
							return BarramentoIRPFService.obterDataServidor();
						} catch (BarramentoException ex) {
							return null;
						}
					}
				});

				if (dataServidor != null) {

					dataConsultaDataAtual = new Date();
					dataAtualFormatada.setConteudo(dataServidor);
					// In the test version, this replaces the fetched date with the fixed test
					// date, and the replaced value is what gets cached; dataAtual then also
					// returns it until the window expires.
					exibirPainelTestes(dataAtualFormatada,
							"Data Confiável (Para Verificação de Fase de Entrega)");
					dataServidor = dataAtualFormatada.asDate();
				} else {
					throw new Exception();
				}
			} catch (Exception e) {
				LogPPGD.erro(e.toString());
				throw new AplicacaoException(
						"Não foi possível executar esta funcionalidade. Verifique sua conexão com a Internet e tente mais tarde.",
						e, false);
			}
		} else {
			// Uses whatever date was cached last; a date fetched by dataAtual never went through
			// exibirPainelTestes.
			dataAtualFormatada.setConteudo(dataServidor);
		}

		Data dataFimEntrega = new Data();
		if (emCalamidade) {
			dataFimEntrega.setConteudo(TabelaDatasIRPF.ConstantesDatas.dataFimRecepcaoCalamidade.getDataFormatada());
		} else {
			dataFimEntrega.setConteudo(TabelaDatasIRPF.ConstantesDatas.dataFimRecepcao.getDataFormatada());
		}
		// Returns the negation of maisNova, so the result is true unless the current date is
		// reported as newer than the deadline.
		return !dataAtualFormatada.maisNova(dataFimEntrega);
	}

	public static boolean isForaPrazoHOM() {
		return foraPrazoHOM;
	}

	/**
	 * Read only by exibirPainelTestes, to pick the later test date.
	 */
	public static void setForaPrazoHOM(boolean aForaPrazoHOM) {
		foraPrazoHOM = aForaPrazoHOM;
	}

}
