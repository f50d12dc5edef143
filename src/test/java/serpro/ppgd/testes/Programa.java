package serpro.ppgd.testes;

import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

import serpro.ppgd.app.IRPFPGD;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFBemVindos;
import serpro.ppgd.irpf.gui.NavegacaoIf;
import serpro.ppgd.irpf.gui.PainelDeclaracoesPreenchimento;
import serpro.ppgd.irpf.gui.PainelDeclaracoesTransmitidas;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelListaAb;
import serpro.ppgd.irpf.gui.TableSelecionaDeclaracaoPreenchimento;
import serpro.ppgd.irpf.gui.componente.JTaskAction;
import serpro.ppgd.irpf.rendpj.RendPJTitular;

/**
 * Starts the program once per test JVM, through its own start class, on the event thread, after the
 * stand-in web service (so the client's base URL points at it); and does what the tests do with the
 * program's declarations and pages: create, open and delete a declaration, pick it in the welcome
 * lists, open a ficha by its task, open a list row, go back (the page methods run on the event
 * thread).
 */
public final class Programa {

	private Programa() {
	}

	/** Runs the program's start unless it already ran; true when the program is up. */
	public static synchronized boolean iniciar() throws Exception {
		ServidorTeste.iniciar();
		// No main window means the start has not run, or did not bring the window up; in either
		// case it is tried again.
		if (PlataformaPPGD.getPlataforma().getJanelaPrincipal() == null) {
			boolean[] iniciou = new boolean[1];
			// Must not be called on the event thread, where invokeAndWait throws an Error. The
			// array carries the result out of the lambda.
			SwingUtilities.invokeAndWait(() -> iniciou[0] = new IRPFPGD().executar());
			return iniciou[0];
		}
		return true;
	}

	/** Runs the code on the event thread (at once when already there) and waits, rethrowing what it throws. */
	public static void naTela(ThrowingRunnable codigo) throws Exception {
		// invokeAndWait from the event thread would throw an Error, so the code runs directly
		// there.
		if (SwingUtilities.isEventDispatchThread()) {
			codigo.run();
			return;
		}
		// Kept apart so they are rethrown as they are, not wrapped in InvocationTargetException; a
		// test's AssertionError thus stays a failure.
		Exception[] erro = new Exception[1];
		Error[] falha = new Error[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				codigo.run();
			} catch (Exception e) {
				erro[0] = e;
			} catch (Error e) {
				falha[0] = e;
			}
		});
		if (falha[0] != null) {
			throw falha[0];
		}
		if (erro[0] != null) {
			throw erro[0];
		}
	}

	/**
	 * Runs the code later on the event thread, without waiting (for an action that shows a modal
	 * dialog and returns only when it closes); its end, or what it threw.
	 */
	public static CompletableFuture<Void> naTelaDepois(ThrowingRunnable codigo) {
		// The future completes only when the code returns, for example when the dialog closes. A
		// test can drive the dialog in between, then wait on it.
		CompletableFuture<Void> fim = new CompletableFuture<>();
		SwingUtilities.invokeLater(() -> {
			try {
				codigo.run();
				fim.complete(null);
			} catch (Throwable t) {
				fim.completeExceptionally(t);
			}
		});
		return fim;
	}

	/** Waits (up to 30 s) until the condition, checked on the event thread, holds. */
	public static void esperar(String oQue, BooleanSupplier condicao) throws Exception {
		long limite = System.currentTimeMillis() + 30_000;
		boolean[] ok = new boolean[1];
		while (true) {
			// The condition is checked before the deadline, so it always runs at least once. On
			// the event thread this loop sleeps there, and nothing on that thread can change
			// meanwhile.
			naTela(() -> ok[0] = condicao.getAsBoolean());
			if (ok[0]) {
				return;
			}
			if (System.currentTimeMillis() > limite) {
				throw new AssertionError("esperou demais por: " + oQue);
			}
			Thread.sleep(100);
		}
	}

	/** Creates the declaration in preparation of the CPF, with the name, and lists it (the program started first). */
	public static DeclaracaoIRPF criarDeclaracao(String cpf, String nome) throws Exception {
		if (!iniciar()) {
			throw new AssertionError("o programa não iniciou");
		}
		DeclaracaoIRPF[] dec = new DeclaracaoIRPF[1];
		naTela(() -> {
			// The name is set on the identifier before the declaration is created from it.
			IdentificadorDeclaracao id = new IdentificadorDeclaracao(cpf, IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO);
			id.getNome().setConteudo(nome);
			dec[0] = IRPFFacade.criarDeclaracao(id);
			ControladorGui.atualizarNumeroDemonstrativos();
		});
		return dec[0];
	}

	/** Creates the declaration in preparation of the CPF, with the name, and opens it (its dashboard). */
	public static void abrirDeclaracao(String cpf, String nome) throws Exception {
		DeclaracaoIRPF dec = criarDeclaracao(cpf, nome);
		naTela(() -> ControladorGui.abrirDemonstrativo(dec.getIdentificadorDeclaracao(), false));
	}

	/**
	 * Adds to the declaration an income from the company METALURGICA ALFA (11.222.333/0001-81), with
	 * the tax withheld when given; the income.
	 */
	public static RendPJTitular adicionarRendimentoPJ(DeclaracaoIRPF dec, String rendimento, String retido) {
		// Not wrapped in naTela: runs on the caller's thread. The CNPJ goes in as bare digits.
		RendPJTitular rend = new RendPJTitular();
		rend.getNIFontePagadora().setConteudo("11222333000181");
		rend.getNomeFontePagadora().setConteudo("METALURGICA ALFA");
		rend.getRendRecebidoPJ().setConteudo(rendimento);
		if (retido != null) {
			rend.getImpostoRetidoFonte().setConteudo(retido);
		}
		dec.getColecaoRendPJTitular().add(rend);
		return rend;
	}

	/** Adds a dependent with the CPF and the name to the open declaration. */
	public static void adicionarDependente(String cpf, String nome) throws Exception {
		naTela(() -> {
			Dependente dependente = new Dependente();
			dependente.getCpfDependente().setConteudo(cpf);
			dependente.getNome().setConteudo(nome);
			ControladorGui.getDemonstrativoAberto().getDependentes().add(dependente);
		});
	}

	/**
	 * Closes the open declaration, deletes every declaration of the CPFs (in preparation and
	 * transmitted) and leaves the welcome page showing, its lists up to date.
	 */
	public static void excluirDeclaracoes(String... cpfs) throws Exception {
		naTela(() -> {
			if (ControladorGui.isDemonstrativoAberto()) {
				ControladorGui.fecharDemonstrativo();
			}
			for (String cpf : cpfs) {
				// The declaration in preparation is deleted by its fixed key; the transmitted ones
				// are found in the list below.
				IRPFFacade.excluirDeclaracao(cpf, IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO);
				// A copy is iterated, since excluirDeclaracao may change the list.
				for (IdentificadorDeclaracao id : new ArrayList<>(IRPFFacade.getListaIdDeclaracoes().itens())) {
					if (id.getCpf().naoFormatado().equals(cpf)) {
						IRPFFacade.excluirDeclaracao(id);
					}
				}
			}
			ControladorGui.atualizarNumeroDemonstrativos();
			ControladorGui.acionarPainel(NavegacaoIf.PAINEL_BEM_VINDOS);
			// The recent list is refreshed only when the welcome page actually came up.
			if (ControladorGui.getPainelAtualmenteExibido() instanceof IRPFBemVindos) {
				((IRPFBemVindos) ControladorGui.getPainelAtualmenteExibido()).atualizarListaDeclaracoesRecentes();
			}
		});
	}

	/** The page on show, which must be of the class. */
	public static <T> T exibido(Class<T> tipo) {
		Object painel = ControladorGui.getPainelAtualmenteExibido();
		if (!tipo.isInstance(painel)) {
			throw new AssertionError("a página exibida é " + (painel == null ? null : painel.getClass().getName())
					+ ", não " + tipo.getName());
		}
		return tipo.cast(painel);
	}

	/** The welcome page, which must be on show. */
	public static IRPFBemVindos bemVindos() {
		return exibido(IRPFBemVindos.class);
	}

	/**
	 * Selects the CPF's row in the declarations table; the declaration of the row, null when the CPF
	 * is not listed.
	 */
	public static IdentificadorDeclaracao selecionarCpf(TableSelecionaDeclaracaoPreenchimento tabela, String cpf) {
		for (int i = 0; i < tabela.getRowCount(); i++) {
			// The row is selected by view index and read by model index, so a sorted table still
			// gives the declaration of the selected row.
			IdentificadorDeclaracao id = tabela.getIdentificadorDeclaracao(tabela.convertRowIndexToModel(i));
			if (id.getCpf().naoFormatado().equals(cpf)) {
				tabela.setRowSelectionInterval(i, i);
				return id;
			}
		}
		return null;
	}

	/** Selects the CPF's row in the declarations list of the container (a welcome tab or a dialog); the container. */
	public static <T extends Container> T selecionar(T painel, String cpf) {
		if (selecionarCpf(Paineis.procura(painel, TableSelecionaDeclaracaoPreenchimento.class), cpf) == null) {
			throw new AssertionError("declaração não listada: " + cpf);
		}
		return painel;
	}

	/** Selects the CPF's row in the welcome page's "Em Preenchimento" list; the list. */
	public static PainelDeclaracoesPreenchimento selecionarEmPreenchimento(String cpf) {
		return selecionar(bemVindos().getPainelPreenchimento(), cpf);
	}

	/** Selects the CPF's row in the welcome page's "Transmitidas" list; the list. */
	public static PainelDeclaracoesTransmitidas selecionarTransmitida(String cpf) {
		return selecionar(bemVindos().getPainelTransmitidas(), cpf);
	}

	/** The cells of the rows of the declarations list of the container, as shown. */
	public static List<String> listados(Container painel) {
		List<String> celulas = new ArrayList<>();
		Paineis.linhas(Paineis.procura(painel, TableSelecionaDeclaracaoPreenchimento.class)).forEach(celulas::addAll);
		return celulas;
	}

	/** Opens the ficha by the main window's task when there is one, else by its name, as the detail pages do; the page. */
	public static PainelDemonstrativoIf abrirFicha(String classe) {
		JTaskAction tarefa = ControladorGui.getJanelaPrincipal().getTaskActionDoPainel(classe);
		if (tarefa != null) {
			tarefa.doClick(true);
		} else {
			ControladorGui.acionarPainel(classe);
		}
		// Whatever page is on show afterwards, which need not be the ficha asked for.
		return ControladorGui.getPainelAtualmenteExibido();
	}

	/** Opens the list row with "Abrir"; the page then on show. */
	public static PainelDemonstrativoIf abrir(PainelListaAb lista, int linha) {
		// The row is a view index.
		lista.getTabela().setRowSelectionInterval(linha, linha);
		lista.getToolbar().getBtnAbrir().doClick();
		return ControladorGui.getPainelAtualmenteExibido();
	}

	/** "Voltar" on the page on show. */
	public static void voltar() {
		// Throws AssertionError when the page on show is not a PainelDemonstrativoAb.
		exibido(PainelDemonstrativoAb.class).executaVoltar();
	}

	/** Code that may throw. */
	public interface ThrowingRunnable {
		void run() throws Exception;
	}
}
