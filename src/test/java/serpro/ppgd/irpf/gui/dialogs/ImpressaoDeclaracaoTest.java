package serpro.ppgd.irpf.gui.dialogs;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.bens.Bem;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.dashboard.PainelDashboard;
import serpro.ppgd.irpf.gui.util.PdfUtil;
import serpro.ppgd.irpf.txt.gravacaorestauracao.GravadorTXT;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.testes.Dialogos;
import serpro.ppgd.testes.Menus;
import serpro.ppgd.testes.Paineis;
import serpro.ppgd.testes.Programa;

/**
 * Printing a declaration, from the program's start: the whole declaration from the dashboard's task
 * (identification and every ficha with data, "Visualizar"), chosen fichas from the main window's
 * menu ("Imprimir": only those), and from the "Em Preenchimento" and "Transmitidas" lists'
 * "Imprimir" for declarations that are not open. The dialog's choices are made with its own
 * controls; on this machine no viewer opens the PDF and there is no printer, so the program says so
 * and names the file, which is read back with PDFBox.
 */
class ImpressaoDeclaracaoTest {

	/**
	 * Three CPFs so the open declaration, the "Em Preenchimento" list entry and the transmitted
	 * one never clash. The list test formats them as, for example, "734.512.098-88".
	 */
	private static final String CPF = "61827364530";
	private static final String CPF_LISTA = "73451209888";
	private static final String CPF_TRANSMITIDA = "82640135708";
	private static final String RECIBO = "1234567890";
	private static final String EM_PREENCHIMENTO = IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO;

	@BeforeEach
	void criar() throws Exception {
		assertTrue(Programa.iniciar());
		Programa.naTela(() -> {
			criarDeclaracao(CPF, EM_PREENCHIMENTO, "JOANA IMPRESSA");
			ControladorGui.atualizarNumeroDemonstrativos();
		});
	}

	@AfterEach
	void excluir() throws Exception {
		// Runs after every test. deleteIfExists lets tests that never wrote the transmitted copy
		// pass as well.
		Programa.excluirDeclaracoes(CPF, CPF_LISTA, CPF_TRANSMITIDA);
		Files.deleteIfExists(new File(IRPFUtil.obterNomeCompletoArquivoTransmitido(
				new IdentificadorDeclaracao(CPF_TRANSMITIDA, RECIBO))).toPath());
	}

	/** A declaration with income from a company, a dependent and a property; the other fichas empty. */
	private static DeclaracaoIRPF criarDeclaracao(String cpf, String recibo, String nome) throws Exception {
		IdentificadorDeclaracao id = new IdentificadorDeclaracao(cpf, recibo);
		id.getNome().setConteudo(nome);
		DeclaracaoIRPF dec = IRPFFacade.criarDeclaracao(id);
		Programa.adicionarRendimentoPJ(dec, "84.321,00", null);
		Dependente dependente = new Dependente();
		dependente.getCodigo().setConteudo("21");
		dependente.getNome().setConteudo("PEDRO FILHO");
		dec.getDependentes().add(dependente);
		Bem bem = new Bem();
		bem.getDiscriminacao().setConteudo("CASA NA RUA DAS FLORES");
		bem.getValorAtual().setConteudo("250.000,00");
		dec.getBens().add(bem);
		IRPFFacade.getInstancia().salvarDeclaracao(dec);
		return dec;
	}

	@Test
	void declaracaoInteiraPelaTarefaDoPainelTrazIdentificacaoEFichasComDados() throws Exception {
		// Printing from the dashboard's task needs the declaration open first.
		Programa.naTela(() -> Programa.selecionarEmPreenchimento(CPF).btnAbrirClick());
		PainelSelecaoTipoImpressaoNova dialogo = abrirDialogo(() -> {
			PainelDashboard dashboard = assertInstanceOf(PainelDashboard.class, ControladorGui.getPainelAtualmenteExibido());
			Paineis.tarefa(dashboard, "Imprimir Declaração").doClick(false);
		});
		Programa.naTela(() -> {
			dialogo.rdTodaDeclaracao.doClick();
			Paineis.clicar(dialogo, "Visualizar");
		});
		// Called after abrirDialogo, whose acaoTerminou future it waits on.
		List<String> mensagens = confirmar(dialogo);

		String texto = textoPdf(mensagens, "Não foi possível abrir um visualizador de PDF");
		assertTrue(texto.contains("Identificação do Contribuinte") && texto.contains("JOANA IMPRESSA")
				&& texto.contains("618.273.645-30"), texto);
		assertTrue(texto.contains("Rendimentos Tributáveis Recebidos de Pessoa Jurídica pelo Titular")
				&& texto.contains("METALURGICA ALFA") && texto.contains("84.321,00"), texto);
		assertTrue(texto.contains("Dependentes") && texto.contains("PEDRO FILHO"), texto);
		assertTrue(texto.contains("Declaração de Bens e Direitos") && texto.contains("CASA NA RUA DAS FLORES")
				&& texto.contains("250.000,00"), texto);
		assertTrue(texto.contains("Resumo da Declaração"), texto);
		// The status line of a declaration still in preparation.
		assertTrue(texto.contains("Em preenchimento"), texto);
		// Fichas without data stay out of the whole declaration.
		assertFalse(texto.contains("Sem informações") || texto.contains("Pagamentos Efetuados")
				|| texto.contains("Rendimentos Isentos e Não Tributáveis") || texto.contains("Alimentandos"), texto);
		// Printing from the dashboard leaves the declaration open.
		Programa.naTela(() -> assertTrue(ControladorGui.isDemonstrativoAberto()));
	}

	@Test
	void fichasEscolhidasPeloMenuVaoAImpressoraSoElas() throws Exception {
		// A printer would bring up the system's modal print dialog, which nothing here answers, so
		// the test is skipped then.
		assumeFalse(PdfUtil.isImpressoraDisponivel(), "com impressora, o diálogo de impressão do sistema se abriria");
		Programa.naTela(() -> Programa.selecionarEmPreenchimento(CPF).btnAbrirClick());
		PainelSelecaoTipoImpressaoNova dialogo = abrirDialogo(() -> Menus.item("Imprimir Declaração").doClick());
		Programa.naTela(() -> dialogo.rdPartes.doClick());
		Programa.naTela(() -> {
			// the radio's listener enables the boxes on a later turn of the event queue
			assertTrue(dialogo.chkDependentes.isEnabled());
			dialogo.chkDependentes.doClick();
			dialogo.chkBens.doClick();
			Paineis.clicar(dialogo, "Imprimir");
		});
		List<String> mensagens = confirmar(dialogo);

		String texto = textoPdf(mensagens, "Não há impressora disponível");
		assertTrue(texto.contains("Dependentes") && texto.contains("PEDRO FILHO"), texto);
		assertTrue(texto.contains("Declaração de Bens e Direitos") && texto.contains("CASA NA RUA DAS FLORES"), texto);
		assertFalse(texto.contains("Identificação do Contribuinte") || texto.contains("METALURGICA ALFA")
				|| texto.contains("Pessoa Jurídica") || texto.contains("Resumo da Declaração")
				|| texto.contains("Pagamentos Efetuados"), texto);
	}

	@Test
	void dasListasImprimeDeclaracoesQueNaoEstaoAbertas() throws Exception {
		Programa.naTela(() -> {
			criarDeclaracao(CPF_LISTA, EM_PREENCHIMENTO, "ROSA DA LISTA");
			DeclaracaoIRPF transmitida = criarDeclaracao(CPF_TRANSMITIDA, RECIBO, "TIAGO TRANSMITIDO");
			// the copy the transmission keeps, which printing a transmitted declaration reads
			GravadorTXT.gravar(transmitida, new File(IRPFUtil.obterNomeCompletoArquivoTransmitido(
					transmitida.getIdentificadorDeclaracao())));
			// Both declarations were created after the welcome page was built, so its counts and
			// recent lists are refreshed before rows are picked from them.
			ControladorGui.atualizarNumeroDemonstrativos();
			Programa.bemVindos().atualizarListaDeclaracoesRecentes();
		});

		// "Em Preenchimento": the whole declaration
		PainelSelecaoTipoImpressaoNova dialogo = abrirDialogo(
				() -> Programa.selecionarEmPreenchimento(CPF_LISTA).btnImprimirClick());
		// No choice is made, so this checks the dialog's default: the whole declaration.
		List<String> mensagens = confirmar(dialogo);
		String texto = textoPdf(mensagens, "foi gravado em");
		assertTrue(texto.contains("ROSA DA LISTA") && texto.contains("734.512.098-88")
				&& texto.contains("METALURGICA ALFA") && texto.contains("Em preenchimento"), texto);

		// "Transmitidas": chosen fichas of the transmitted declaration
		PainelSelecaoTipoImpressaoNova transmitida = abrirDialogo(
				() -> Programa.selecionarTransmitida(CPF_TRANSMITIDA).btnImprimirClick());
		// The check boxes are clicked on a separate event-thread turn, for the same reason as in
		// the menu test.
		Programa.naTela(() -> transmitida.rdPartes.doClick());
		Programa.naTela(() -> {
			transmitida.chkRendPJTitular.doClick();
			transmitida.chkResumoDeclaracao.doClick();
		});
		mensagens = confirmar(transmitida);
		texto = textoPdf(mensagens, "foi gravado em");
		// RECIBO "1234567890" appears grouped as 1.234.567.890.
		assertTrue(texto.contains("TIAGO TRANSMITIDO") && texto.contains("Transmitida - recibo nº 1.234.567.890"), texto);
		assertTrue(texto.contains("METALURGICA ALFA") && texto.contains("Resumo da Declaração"), texto);
		assertFalse(texto.contains("PEDRO FILHO") || texto.contains("CASA NA RUA DAS FLORES"), texto);

		Programa.naTela(() -> {
			// Printing from the lists does not open the declaration.
			assertFalse(ControladorGui.isDemonstrativoAberto());
			Programa.bemVindos();
			// printing the transmitted one left no declaration in preparation behind
			assertFalse(IRPFFacade.existeDeclaracaoEmPreenchimento(CPF_TRANSMITIDA));
		});
	}

	// ---------------------------------------------------------------- driving the program

	private CompletableFuture<Void> acaoTerminou;

	/**
	 * Runs the user's action later on the event thread (it shows the modal print dialog, so it ends
	 * only when the dialog closes) and waits for the dialog.
	 */
	private PainelSelecaoTipoImpressaoNova abrirDialogo(Programa.ThrowingRunnable acao) throws Exception {
		// The action is not run inline. The modal dialog would block the event thread until
		// closed, so it runs later and the test thread waits for the dialog. The future is kept
		// for confirmar.
		acaoTerminou = Programa.naTelaDepois(acao);
		return Paineis.esperar(PainelSelecaoTipoImpressaoNova.class);
	}

	/** Presses the dialog's "Ok", answering the message boxes, and returns their texts. */
	private List<String> confirmar(PainelSelecaoTipoImpressaoNova dialogo) throws Exception {
		List<String> mensagens = Dialogos.responder(() -> Paineis.clicar(dialogo, "Ok"), "OK");
		// The action returns only once the modal dialog is gone. The 30 seconds bound a hang.
		acaoTerminou.get(30, TimeUnit.SECONDS);
		Programa.naTela(() -> assertFalse(dialogo.isShowing()));
		return mensagens;
	}

	/**
	 * The message that says what could not be done and where the PDF was written; the text of that
	 * PDF, with runs of white space as one space.
	 */
	private static String textoPdf(List<String> mensagens, String aviso) throws Exception {
		// Only the message naming the written file counts. The expected wording of the warning is
		// checked next.
		String mensagem = mensagens.stream().filter(m -> m.contains("foi gravado em:")).findFirst().orElse(null);
		// When a system viewer opened the PDF, no such message appears. The test is then aborted
		// rather than failed.
		if (mensagem == null && aviso.startsWith("Não foi possível abrir") && PdfUtil.isVisualizadorDisponivel()) {
			throw new org.opentest4j.TestAbortedException("o visualizador de PDF do sistema abriu o arquivo");
		}
		assertNotNull(mensagem, mensagens.toString());
		assertTrue(mensagem.contains(aviso), mensagem);
		File pdf = Dialogos.pdfGravado(List.of(mensagem));
		assertTrue(pdf.isFile(), pdf.getPath());
		try {
			return Dialogos.textoPdf(pdf);
		} finally {
			// The PDF is removed even when reading it throws.
			Files.deleteIfExists(pdf.toPath());
		}
	}
}
