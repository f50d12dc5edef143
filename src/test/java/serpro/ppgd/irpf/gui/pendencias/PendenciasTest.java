package serpro.ppgd.irpf.gui.pendencias;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import serpro.ppgd.app.MensagensIf;
import serpro.ppgd.gui.pendencia.LinhaPendencia;
import serpro.ppgd.gui.pendencia.MapeamentoInformacaoEditCampo;
import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.alimentandos.Alimentando;
import serpro.ppgd.irpf.bens.Bem;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.alimentandos.PainelAlimentandoDetalhe;
import serpro.ppgd.irpf.gui.bens.PainelBemDetalhe;
import serpro.ppgd.irpf.gui.dashboard.PainelDashboard;
import serpro.ppgd.irpf.gui.rendIsentos.PainelItemQuadroAuxiliarDetalhe;
import serpro.ppgd.irpf.gui.rendpf.PainelAbaEscrituracaoDependente;
import serpro.ppgd.irpf.gui.rendpf.PainelAbaEscrituracaoDetalheTitular;
import serpro.ppgd.irpf.gui.rendpf.PainelDadosEscrituracao;
import serpro.ppgd.irpf.gui.resumo.PainelCalculoImposto;
import serpro.ppgd.irpf.rendIsentos.ItemQuadroAuxiliarAb;
import serpro.ppgd.irpf.rendIsentos.ItemRendIsento;
import serpro.ppgd.irpf.rendTributacaoExclusiva.ItemRendTributExclusiva;
import serpro.ppgd.irpf.rendpf.Conta;
import serpro.ppgd.irpf.rendpf.ItemRendPFDependente;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.testes.Dialogos;
import serpro.ppgd.testes.Paineis;
import serpro.ppgd.testes.Programa;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Checking the open declaration from the dashboard task "Verificar Avisos e Erros": the pending
 * items grouped by ficha with the totals, an item chosen (click or Space) opens its ficha's panel on
 * the item with the focus in the field, the mended field is gone from the next check, and a
 * declaration with nothing pending gets the "no pending items" message.
 */
class PendenciasTest {

	private static final String CPF = "20485717000";
	private static final String NOME = "ANA PENDENTE";
	/** An alimentando's CPF with a wrong check digit, and the right one. */
	private static final String CPF_ERRADO = "87615420912";
	private static final String CPF_CERTO = "87615420911";

	/** A new declaration on disk; the test fills it, and opens it with abrir(). */
	@BeforeEach
	void criar() throws Exception {
		Programa.criarDeclaracao(CPF, NOME);
	}

	private static IdentificadorDeclaracao id() {
		IdentificadorDeclaracao id = new IdentificadorDeclaracao(CPF, IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO);
		id.getNome().setConteudo(NOME);
		return id;
	}

	/** Changes the declaration on disk (read and written back as the program does). */
	private static void gravada(java.util.function.Consumer<DeclaracaoIRPF> alteracao) throws Exception {
		Programa.naTela(() -> {
			// Read, change and save run together in one naTela call. Clearing the cache after the
			// save makes the next abrir() start from what was written, not from an object still
			// held in memory.
			DeclaracaoIRPF dec = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(CPF, IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO);
			alteracao.accept(dec);
			IRPFFacade.getInstancia().salvarDeclaracao(dec);
			IRPFFacade.limpaCacheDeclaracoes();
		});
	}

	/** Opens the declaration from its file, with its dashboard, in the focused main window. */
	private static DeclaracaoIRPF abrir() throws Exception {
		Programa.naTela(() -> ControladorGui.abrirDemonstrativo(id(), false));
		focarJanela();
		// The array carries the result out of the lambda, which cannot assign a local.
		DeclaracaoIRPF[] dec = new DeclaracaoIRPF[1];
		Programa.naTela(() -> dec[0] = ControladorGui.getDemonstrativoAberto());
		return dec[0];
	}

	/**
	 * Gives the main window the keyboard focus, as the user's window has (a dialog answered by an
	 * earlier test may have left no window focused).
	 */
	private static void focarJanela() throws Exception {
		boolean[] focada = new boolean[1];
		// Each try asks again, because focus arrives asynchronously. It gives up after 40 tries of
		// 50 ms, about 2 s.
		for (int i = 0; i < 40 && !focada[0]; i++) {
			Programa.naTela(() -> {
				JFrame janela = ControladorGui.getJanelaPrincipal();
				focada[0] = janela.isFocused();
				if (!focada[0]) {
					janela.toFront();
					janela.requestFocus();
				}
			});
			// The sleep is outside naTela, so the event thread is free to deliver the focus events
			// meanwhile.
			Thread.sleep(50);
		}
		assertTrue(focada[0], "janela principal sem foco");
	}

	@AfterEach
	void fecharEExcluir() throws Exception {
		Programa.excluirDeclaracoes(CPF);
	}

	/** Runs the dashboard's "Verificar Avisos e Erros" task (the dashboard is shown first). */
	private static void verificar() {
		ControladorGui.getJanelaPrincipal().exibeDashboard();
		PainelDashboard dashboard = Programa.exibido(PainelDashboard.class);
		Paineis.tarefa(dashboard, "Verificar Avisos e Erros").doClick(true);
	}

	/** The row of a pendency of the first item of a list: the message without its period, and the item. */
	private static String item(String chave) {
		// For a message "CPF inválido." this gives "CPF inválido - Item nº 1". Only a final period
		// is dropped, and only the first item of a list matches.
		return MensagemUtil.getMensagem(chave).replaceAll("\\.$", "") + " - Item nº 1";
	}

	@SuppressWarnings("unchecked")
	private static JList<LinhaPendencia> lista(PainelPendencias painel) {
		// This relies on the panel's default focus being the pendency list itself.
		return (JList<LinhaPendencia>) painel.getDefaultFocus();
	}

	/** The rows of the list: a ficha title as "# title", a pendency as its text. */
	private static List<String> linhas(PainelPendencias painel) {
		List<String> linhas = new ArrayList<>();
		JList<LinhaPendencia> l = lista(painel);
		for (int i = 0; i < l.getModel().getSize(); i++) {
			LinhaPendencia linha = l.getModel().getElementAt(i);
			// A title row has no pendency, so a null pendency marks the ficha heading.
			linhas.add((linha.getPendencia() == null ? "# " : "") + linha.getCampo());
		}
		return linhas;
	}

	/** The row of the pendency of the field. */
	private static int linhaDoCampo(PainelPendencias painel, Informacao<?> campo) {
		JList<LinhaPendencia> l = lista(painel);
		for (int i = 0; i < l.getModel().getSize(); i++) {
			Pendencia p = l.getModel().getElementAt(i).getPendencia();
			// This compares identity: the row must point at this very Informacao object, not one
			// with equal content.
			if (p != null && p.getCampoInformacao() == campo) {
				return i;
			}
		}
		throw new AssertionError("campo não listado: " + campo.getNomeCampo() + " em " + linhas(painel));
	}

	/** Presses Space on the row, as the keyboard user does. */
	private static void espacoNaLinha(PainelPendencias painel, int linha) {
		JList<LinhaPendencia> l = lista(painel);
		l.setSelectedIndex(linha);
		// The row is selected first, and then the list's "selecionaPendencia" action runs directly
		// instead of a posted key event.
		l.getActionMap().get("selecionaPendencia").actionPerformed(new ActionEvent(l, ActionEvent.ACTION_PERFORMED, " "));
	}

	/** Clicks the row with the mouse. */
	private static void cliqueNaLinha(PainelPendencias painel, int linha) {
		JList<LinhaPendencia> l = lista(painel);
		// Layout and scrolling come first, so getCellBounds gives the row's real on-screen place.
		painel.getTopLevelAncestor().validate();
		l.ensureIndexIsVisible(linha);
		Rectangle r = l.getCellBounds(linha, linha);
		// Only a MOUSE_CLICKED event is dispatched, with no press or release. It lands 5 px from
		// the left, at the vertical middle of the row, with button 1 and one click.
		l.dispatchEvent(new MouseEvent(l, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, r.x + 5, r.y + r.height / 2, 1,
				false, MouseEvent.BUTTON1));
	}

	/** The component with the keyboard focus, once the focus requests made so far have run. */
	private static Component foco() throws Exception {
		// invokeAndWait lets focus requests already queued run before reading the owner. It throws
		// if called on the event thread, so this must run off it. It gives up after about 1 s and
		// returns null.
		for (int i = 0; i < 20; i++) {
			Component[] f = new Component[1];
			SwingUtilities.invokeAndWait(() -> f[0] = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner());
			if (f[0] != null) {
				return f[0];
			}
			Thread.sleep(50);
		}
		return null;
	}

	/** Checks that the field's edit widget has the focus. */
	private static void focoNoCampo(Informacao<?> campo) throws Exception {
		JEditCampo[] edit = new JEditCampo[1];
		Component f = null;
		for (int i = 0; i < 20; i++) {
			// The edit widget is looked up again each round, since it may have no edit on screen
			// yet.
			Programa.naTela(() -> edit[0] = MapeamentoInformacaoEditCampo.getEditAssociado(campo));
			f = foco();
			// The focus owner may be an inner component of the edit widget, so descent is checked
			// rather than equality.
			if (edit[0] != null && f != null && SwingUtilities.isDescendingFrom(f, edit[0])) {
				return;
			}
			Thread.sleep(50);
		}
		// This tells "no widget for the field" apart from "focus elsewhere".
		assertNotNull(edit[0], "campo sem edição na tela");
		throw new AssertionError("foco em " + f + ", não no campo " + campo.getNomeCampo());
	}

	@Test
	void listaPorFichaLevaAoCampoEAposCorrigirNaoListaMais() throws Exception {
		// On disk: a bem without its code nor values, and an alimentando with a wrong CPF.
		gravada(dec -> {
			Bem novo = new Bem();
			novo.getDiscriminacao().setConteudo("APARTAMENTO NA RUA DAS FLORES, 10");
			dec.getBens().add(novo);
			Alimentando outro = new Alimentando();
			outro.getNome().setConteudo("JOSE DA SILVA");
			outro.getDataNascimento().setConteudo("10/05/2010");
			outro.getCpf().setConteudo(CPF_ERRADO);
			dec.getAlimentandos().add(outro);
		});
		DeclaracaoIRPF dec = abrir();
		Bem bem = dec.getBens().itens().get(0);
		Alimentando alimentando = dec.getAlimentandos().itens().get(0);
		Programa.naTela(() -> {
			verificar();
			PainelPendencias painel = assertInstanceOf(PainelPendencias.class, ControladorGui.getPainelAtualmenteExibido());
			// After the CPF fix the errors go from 2 to 1 while the avisos stay at 1. So the CPF
			// pendency is an error, and the bem's two rows are one error and one aviso.
			assertEquals(2, painel.getQtdTotalErros());
			assertEquals(1, painel.getQtdTotalAvisos());
			// Fichas come as title rows, Bens before Alimentandos, each followed by its
			// pendencies.
			assertEquals(List.of("# Bens e Direitos", item(MensagensIf.BEM_CODIGO_BRANCO_INVALIDO),
					item(MensagensIf.BEM_VALOR_NAO_INFORMADO), "# Alimentandos",
					item(MensagensIf.ALIMENTANDO_CPF_INVALIDO)), linhas(painel));

			// Space on the alimentando's CPF: its detail panel, with the focus in the CPF.
			espacoNaLinha(painel, linhaDoCampo(painel, alimentando.getCpf()));
			PainelAlimentandoDetalhe detalhe = assertInstanceOf(PainelAlimentandoDetalhe.class,
					ControladorGui.getPainelAtualmenteExibido());
			assertNotNull(Paineis.campo(detalhe, alimentando.getCpf()));
		});
		// This waits and calls invokeAndWait, so it has to run outside naTela.
		focoNoCampo(alimentando.getCpf());

		Programa.naTela(() -> {
			// The user types the right CPF in the field and presses Enter.
			Paineis.digitar(MapeamentoInformacaoEditCampo.getEditAssociado(alimentando.getCpf()), CPF_CERTO);
			assertEquals(CPF_CERTO, alimentando.getCpf().naoFormatado());
			verificar();
			PainelPendencias painel = assertInstanceOf(PainelPendencias.class, ControladorGui.getPainelAtualmenteExibido());
			assertEquals(1, painel.getQtdTotalErros());
			assertEquals(1, painel.getQtdTotalAvisos());
			assertEquals(List.of("# Bens e Direitos", item(MensagensIf.BEM_CODIGO_BRANCO_INVALIDO),
					item(MensagensIf.BEM_VALOR_NAO_INFORMADO)), linhas(painel));

			// A click on the bem's code: the bem's detail panel, with the focus in the code.
			cliqueNaLinha(painel, linhaDoCampo(painel, bem.getCodigo()));
			PainelBemDetalhe detalhe = assertInstanceOf(PainelBemDetalhe.class, ControladorGui.getPainelAtualmenteExibido());
			assertNotNull(Paineis.campo(detalhe, bem.getCodigo()));
		});
		focoNoCampo(bem.getCodigo());

		// While open, the dialogs are answered "OK" and their messages collected. The list below
		// must hold exactly the one message.
		try (Dialogos dialogos = new Dialogos("OK")) {
			Programa.naTela(() -> {
				Paineis.digitar(MapeamentoInformacaoEditCampo.getEditAssociado(bem.getCodigo()), "11");
				Paineis.digitar(MapeamentoInformacaoEditCampo.getEditAssociado(bem.getValorAtual()), "250.000,00");
				verificar();
			});
			assertEquals(List.of(MensagemUtil.getMensagem(MensagensIf.PENDENCIAS_NAO_ENCONTRADAS)), dialogos.getMensagens());
		}
		// After the "none found" message, the dashboard stays the shown panel.
		Programa.naTela(() -> assertInstanceOf(PainelDashboard.class, ControladorGui.getPainelAtualmenteExibido()));
	}

	@Test
	void declaracaoSemPendenciasDizQueNaoHa() throws Exception {
		abrir();
		try (Dialogos dialogos = new Dialogos("OK")) {
			Programa.naTela(PendenciasTest::verificar);
			assertEquals(List.of(MensagemUtil.getMensagem(MensagensIf.PENDENCIAS_NAO_ENCONTRADAS)), dialogos.getMensagens());
		}
		// The class must be exactly PainelDashboard, not a subclass.
		Programa.naTela(() -> assertSame(PainelDashboard.class, ControladorGui.getPainelAtualmenteExibido().getClass()));
	}

	/** Space on the field's row, and the focus must go to the field in a panel of the given class. */
	private static void navega(Informacao<?> campo, Class<?> classePainel) throws Exception {
		Programa.naTela(() -> {
			verificar();
			PainelPendencias painel = assertInstanceOf(PainelPendencias.class, ControladorGui.getPainelAtualmenteExibido());
			espacoNaLinha(painel, linhaDoCampo(painel, campo));
			// The panel is checked right after Space, on the event thread. The focus is checked
			// afterwards, off it.
			assertInstanceOf(classePainel, ControladorGui.getPainelAtualmenteExibido(), campo.getNomeCampo());
		});
		focoNoCampo(campo);
	}

	@Test
	void cadaFichaComPainelLevaAoCampo() throws Exception {
		// These items are created outside the lambdas, so navega can pass their fields after the
		// declaration is filled.
		ItemRendIsento isento = new ItemRendIsento();
		ItemRendTributExclusiva exclusivo = new ItemRendTributExclusiva();
		Conta conta = new Conta();
		DeclaracaoIRPF[] dec = new DeclaracaoIRPF[1];
		dec[0] = abrir();
		Programa.naTela(() -> {
			// No valor is set here, and navega expects the pendency on getValor().
			isento.getTipoRendimento().setConteudo("08");
			isento.getTipoBeneficiario().setConteudo(ItemQuadroAuxiliarAb.BENEFICIARIO_TITULAR);
			dec[0].getRendIsentos().getItensRendIsentos().add(isento);
			// Everything but the payer's name is given, so the name is what stays pending.
			exclusivo.getTipoRendimento().setConteudo("01");
			exclusivo.getTipoBeneficiario().setConteudo(ItemQuadroAuxiliarAb.BENEFICIARIO_TITULAR);
			exclusivo.getNiFontePagadora().setConteudo("11222333000181");
			exclusivo.getValor().setConteudo("1.000,00");
			dec[0].getRendTributacaoExclusiva().getItensRendTributExclusiva().add(exclusivo);
			dec[0].getRendPFTitular().getNITPISPASEP().setConteudo("12345678901");
			conta.getCpfContribuinte().setConteudo(CPF);
			// This is month 03 of the base year, matching getMeses()[2]: the index is zero-based,
			// so 2 is March.
			conta.getDataMesAno().setConteudo("03" + ConstantesGlobais.ANO_BASE);
			conta.getValor().setConteudo("2.000,00");
			// A wrong check digit in the payment holder's CPF is what makes this row pending.
			conta.getCpfTitularPagamento().setConteudo(CPF_ERRADO);
			conta.getIndTitularEhBeneficiario().setConteudo(Logico.SIM);
			conta.getCpfBeneficiarioServico().setConteudo(CPF_CERTO);
			dec[0].getRendPFTitular().getContasAno().getMeses()[2].add(conta);
			// Imposto a restituir sem conta nem PIX: aviso nos dados bancários.
			Programa.adicionarRendimentoPJ(dec[0], "40.000,00", "9.000,00");
			// The resumo is recalculated so the imposto a restituir exists, and with it the
			// bank-data aviso.
			dec[0].recalcularResumo();
			Dependente filho = new Dependente();
			filho.getCodigo().setConteudo("21");
			filho.getNome().setConteudo("PEDRO PENDENTE");
			filho.getDataNascimento().setConteudo("01/02/2012");
			filho.getCpfDependente().setConteudo(CPF_CERTO);
			dec[0].getDependentes().add(filho);
			ItemRendPFDependente rendFilho = new ItemRendPFDependente();
			// This links the rendimento to the dependent by the same CPF.
			rendFilho.getCpf().setConteudo(CPF_CERTO);
			rendFilho.getRendimentos().getNITPISPASEP().setConteudo("12345678901");
			dec[0].getRendPFDependente().add(rendFilho);
		});
		// Nothing is corrected between calls, so every pendency is still listed when its turn
		// comes.
		navega(isento.getValor(), PainelItemQuadroAuxiliarDetalhe.class);
		navega(exclusivo.getNomeFontePagadora(), PainelItemQuadroAuxiliarDetalhe.class);
		navega(dec[0].getRendPFTitular().getNITPISPASEP(), PainelDadosEscrituracao.class);
		navega(conta.getCpfTitularPagamento(), PainelAbaEscrituracaoDetalheTitular.class);
		navega(dec[0].getResumo().getDadosBancarios().getBanco(), PainelCalculoImposto.class);
		navega(dec[0].getRendPFDependente().itens().get(0).getRendimentos().getNITPISPASEP(),
				PainelAbaEscrituracaoDependente.class);
	}
}
