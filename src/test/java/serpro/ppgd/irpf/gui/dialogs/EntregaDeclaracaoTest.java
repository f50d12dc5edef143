/*
 * Drives the program's delivery flows end to end through its Swing screens. Screen work runs
 * through Programa.naTela, and dialogs are answered through Dialogos.executar with panel handlers
 * and option labels, which returns the messages shown. Each test builds a declaration in
 * preparation with criar and acts through a list button or a menu item. It then checks the files
 * in the gravadas, transmitidas and receitanet folders, the declaration recovered from IRPFFacade,
 * and the welcome screen's lists. Setup turns the evaluation invitation off, and teardown restores
 * it and removes every declaration and file whose name holds a CPF in CPFS. The static helpers are
 * shared with EntregaRegrasTest.
 */
package serpro.ppgd.irpf.gui.dialogs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Desktop;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import serpro.ppgd.app.MensagensIf;
import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.bens.Bem;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.dashboard.PainelDashboard;
import serpro.ppgd.irpf.gui.pendencias.PainelPendencias;
import serpro.ppgd.irpf.gui.resumo.PainelCalculoImposto;
import serpro.ppgd.irpf.gui.resumo.SubPainelDadosBancarios;
import serpro.ppgd.irpf.impressao.Relatorio;
import serpro.ppgd.irpf.resumo.CalculoImposto;
import serpro.ppgd.irpf.resumo.DadosBancarios;
import serpro.ppgd.irpf.txt.gravacaorestauracao.GravadorTXT;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.util.UtilitariosArquivo;
import serpro.ppgd.testes.Dialogos;
import serpro.ppgd.testes.Menus;
import serpro.ppgd.testes.Paineis;
import serpro.ppgd.testes.Programa;

/**
 * Delivering declarations, from the program's start: saving for delivery (the .DEC in the "gravadas"
 * folder after the pendências check, an older file kept as .BAK), transmitting from the "Em
 * Preenchimento" list and from the main window's "Entregar Declaração" (bank data for a refund;
 * quotas and automatic debit for tax to pay), the "Transmitidas" list (open read-only, receipt,
 * copy), rectifying (from the list and from "Retificar Declaração"), and the evaluation invitation
 * after a transmission. The stand-in transmission program takes the file and leaves the receipt.
 */
class EntregaDeclaracaoTest {

	/**
	 * One CPF per test, so each test's declarations and files can be told apart by name and no
	 * test sees another's data.
	 */
	private static final String CPF_GRAVAR = "52601815906";
	private static final String CPF_RESTITUIR = "08301661305";
	private static final String CPF_PAGAR = "18609139034";
	private static final String CPF_TRANSMITIDA = "99603082430";
	private static final String CPF_RETIFICAR = "62819482112";
	private static final String CPF_AVALIAR = "99351819019";
	/**
	 * encerrar deletes only files whose names contain one of these CPFs, so a CPF added for a new
	 * test must also be added here or its files stay behind.
	 */
	private static final String[] CPFS = { CPF_GRAVAR, CPF_RESTITUIR, CPF_PAGAR, CPF_TRANSMITIDA, CPF_RETIFICAR,
			CPF_AVALIAR };
	/**
	 * The receipt value that marks a declaration as still in preparation; paired with a CPF, it
	 * identifies the declaration before any transmission.
	 */
	private static final String EM_PREENCHIMENTO = IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO;

	/**
	 * A fresh folder for each test, given as the answer to the copy dialog's folder chooser; JUnit
	 * deletes it afterwards.
	 */
	@TempDir
	File pastaCopia;

	/**
	 * The invitation preference as it was before the test, so excluir can put it back.
	 */
	private boolean naoExibirAvaliacao;

	@BeforeEach
	void iniciar() throws Exception {
		// Runs before each test, so the invitation dialog never appears in flows whose handlers do
		// not answer it.
		naoExibirAvaliacao = iniciarSemConvite();
	}

	@AfterEach
	void excluir() throws Exception {
		encerrar(naoExibirAvaliacao, CPFS);
	}

	/**
	 * Starts the program with the invitation to evaluate turned off (the subject of its own test
	 * only); the preference it had.
	 */
	static boolean iniciarSemConvite() throws Exception {
		// The program must start before its preferences can be read; the test fails here if it
		// does not.
		assertTrue(Programa.iniciar());
		// Reads false when the preference was never set, so restoring it afterwards writes an
		// explicit false.
		boolean antes = ControladorGui.getIRPFPreferences().getBoolean(ControladorGui.NAO_EXIBIR_AVALIACAO, false);
		// true suppresses the invitation after a transmission, for every test until encerrar
		// restores the old value.
		ControladorGui.getIRPFPreferences().putBoolean(ControladorGui.NAO_EXIBIR_AVALIACAO, true);
		return antes;
	}

	/**
	 * Gives the invitation's preference back; deletes the CPFs' declarations and every file the
	 * delivery left for them.
	 */
	static void encerrar(boolean naoExibirAvaliacao, String... cpfs) throws Exception {
		// The preference is restored first, so it is back even if a file deletion below throws.
		ControladorGui.getIRPFPreferences().putBoolean(ControladorGui.NAO_EXIBIR_AVALIACAO, naoExibirAvaliacao);
		// Removes the declarations from the program's own store; the loop below clears the files
		// that deliveries leave in other folders.
		Programa.excluirDeclaracoes(cpfs);
		for (String cpf : cpfs) {
			// The four folders a delivery writes into: saved delivery files, transmitted copies,
			// the receitanet received folder and printed reports.
			for (String pasta : new String[] { UtilitariosArquivo.getPathGravadas(), UtilitariosArquivo.getPathTransmitidas(),
					UtilitariosArquivo.getPathDados() + File.separator + "receitanet" + File.separator + "recebidas",
					UtilitariosArquivo.getPathDados() + File.separator + Relatorio.PASTA_IMPRESSAO }) {
				// Matches by substring, so every file whose name holds the unformatted CPF goes,
				// whatever its extension (.DEC, .REC, .BAK, .RAK, PDFs).
				File[] arquivos = new File(pasta).listFiles((d, n) -> n.contains(cpf));
				// listFiles returns null when the folder does not exist, as happens when no
				// delivery reached it.
				if (arquivos != null) {
					for (File f : arquivos) {
						Files.deleteIfExists(f.toPath());
					}
				}
			}
		}
	}

	// ---------------------------------------------------------------- jobs

	@Test
	void gravaParaEntregaDepoisDasPendenciasEGuardaOAnteriorComoBak() throws Exception {
		// The bem has no code, which is the single impeditive error checked below
		// (getQtdTotalErros is 1); bank data is filled so that the refund details are complete.
		criar(CPF_GRAVAR, "GERALDO GRAVADO", "60.000,00", "9.000,00", dec -> {
			Bem bem = new Bem();
			bem.getDiscriminacao().setConteudo("TERRENO SEM CODIGO");
			bem.getValorAtual().setConteudo("10.000,00");
			dec.getBens().add(bem);
			dadosBancarios(dec.getResumo().getDadosBancarios());
		});
		// The path the delivery will write: an original in preparation, so the name ends in
		// -ORIGI.DEC.
		File dec = new File(GravadorTXT.montaNome(GravadorTXT.TIPO_DEC, UtilitariosArquivo.getPathGravadas(),
				new IdentificadorDeclaracao(CPF_GRAVAR, EM_PREENCHIMENTO)));
		assertTrue(dec.getName().endsWith("-ORIGI.DEC"), dec.getName());

		// An impeditive error (a bem without its code) stops it: nothing is written, and the user goes to the pendências.
		Programa.naTela(() -> Programa.selecionarEmPreenchimento(CPF_GRAVAR).btnAbrirClick());
		List<String> mensagens = Dialogos.executar(() -> Menus.item("Entregar Declaração").doClick(), new Paineis()
				.quando(PainelDadosRestituicao.class, p -> Paineis.clicar(p, "Ok")), "Sim", "Sim");
		assertTrue(mensagens.get(0).contains(MensagemUtil.getMensagem("fechar_declaracao_para_continuar")), mensagens.toString());
		assertTrue(mensagens.get(1).contains("526.018.159-06")
				&& mensagens.get(1).contains("erros que impedem a entrega"), mensagens.toString());
		// The pendências check runs before saving, so no .DEC exists after the refusal.
		assertFalse(dec.exists());
		Programa.naTela(() -> {
			PainelPendencias pendencias = assertInstanceOf(PainelPendencias.class, ControladorGui.getPainelAtualmenteExibido());
			// The program lands on the pendências panel with exactly the one error from the
			// missing code, still on this CPF's declaration.
			assertEquals(1, pendencias.getQtdTotalErros());
			assertEquals(CPF_GRAVAR, ControladorGui.getDemonstrativoAberto().getIdentificadorDeclaracao().getCpf().naoFormatado());
			// the user mends the bem
			ControladorGui.getDemonstrativoAberto().getBens().itens().get(0).getCodigo().setConteudo("01");
		});

		// A file written for an earlier delivery is there; delivering the open declaration writes the new one.
		Files.writeString(dec.toPath(), "ENTREGA ANTERIOR", StandardCharsets.UTF_8);
		File rec = new File(dec.getPath().replace(".DEC", ".REC"));
		Files.writeString(rec.toPath(), "RECIBO ANTERIOR", StandardCharsets.UTF_8);
		mensagens = Dialogos.executar(() -> Menus.item("Entregar Declaração").doClick(), new Paineis()
				.quando(PainelDadosRestituicao.class, p -> Paineis.clicar(p, "Ok")), "Sim", "Não");
		// The .BAK and .RAK hold exactly the earlier contents, so the previous .DEC and .REC were
		// moved aside, not overwritten.
		assertEquals("ENTREGA ANTERIOR", Files.readString(new File(dec.getPath().replace(".DEC", ".BAK")).toPath()));
		assertEquals("RECIBO ANTERIOR", Files.readString(new File(dec.getPath().replace(".DEC", ".RAK")).toPath()));
		String gravada = Files.readString(dec.toPath(), StandardCharsets.UTF_8);
		// The new file starts with the writer's header and carries the mended code "01" as a
		// key=value line.
		assertTrue(gravada.startsWith(GravadorTXT.CABECALHO) && gravada.contains("identificadorDeclaracao.nome=GERALDO GRAVADO")
				&& gravada.contains("bens[0].codigo=01"), gravada);
		assertTrue(mensagens.get(1).contains("Número do recibo"), mensagens.toString());
	}

	@Test
	void transmiteDaListaComOsDadosDaRestituicaoEImprimeORecibo() throws Exception {
		// No bank data is filled in, so the refund dialog is the only place where it can be given.
		criar(CPF_RESTITUIR, "RITA RESTITUIDA", "60.000,00", "9.000,00", dec -> {
		});

		// Declining the bank-data dialog skips the declaration.
		List<String> mensagens = Dialogos.executar(() -> Programa.selecionarEmPreenchimento(CPF_RESTITUIR).btnTransmitirClick(),
				new Paineis().quando(PainelDadosRestituicao.class, p -> Paineis.clicar(p, "Cancelar")));
		// The cancellation is the only message; the declaration stays in preparation, and no .DEC
		// is written.
		assertEquals(List.of("Entrega cancelada pelo usuário."), mensagens);
		assertTrue(IRPFFacade.existeDeclaracaoEmPreenchimento(CPF_RESTITUIR));
		assertFalse(new File(arquivoGravado(CPF_RESTITUIR, false)).exists());

		// With the bank account: transmitted, and the receipt printed.
		mensagens = Dialogos.executar(() -> Programa.selecionarEmPreenchimento(CPF_RESTITUIR).btnTransmitirClick(),
				new Paineis().quando(PainelDadosRestituicao.class, p -> {
					dadosBancarios(p);
					Paineis.clicar(p, "Ok");
				}), "Sim", "OK");
		// Read from the facade's transmitted list; reciboTransmitido fails the test if the CPF has
		// no transmitted declaration.
		String recibo = reciboTransmitido(CPF_RESTITUIR);
		assertTrue(mensagens.get(0).contains("Número do recibo: " + recibo), mensagens.toString());
		// The text of the printed receipt PDF, reached through the messages shown.
		String texto = Dialogos.textoPdf(mensagens);
		// The CPF appears formatted in the receipt, and the receipt number in Relatorio's format.
		assertTrue(texto.contains("Recibo de Entrega") && texto.contains("RITA RESTITUIDA") && texto.contains("083.016.613-05")
				&& texto.contains(Relatorio.formataRecibo(recibo)) && texto.contains("Imposto a Restituir"), texto);

		// A transmitted declaration leaves the preparation list.
		assertFalse(IRPFFacade.existeDeclaracaoEmPreenchimento(CPF_RESTITUIR));
		DeclaracaoIRPF transmitida = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(CPF_RESTITUIR, recibo);
		// Bank "001" comes from the dialog, and automatic debit is "N" because the declaration has
		// a refund and no tax to pay.
		assertEquals("001", transmitida.getResumo().getDadosBancarios().getBanco().naoFormatado());
		assertEquals("N", transmitida.getModelo().getDebitoAutomatico().naoFormatado());
		// the delivery file carries the receipt; copies of it and of the receipt go to "transmitidas"
		assertTrue(Files.readString(new File(arquivoGravado(CPF_RESTITUIR, false)).toPath())
				.contains("identificadorDeclaracao.numReciboTransmitido=" + recibo));
		// The path of the transmitted copy is derived from the transmitted identifier, which now
		// carries the receipt.
		String copia = IRPFUtil.obterNomeCompletoArquivoTransmitido(transmitida.getIdentificadorDeclaracao());
		assertTrue(new File(copia).isFile() && new File(copia.replace(".DEC", ".REC")).isFile());
		// The receitanet received folder holds a file under the same name as the transmitted copy.
		assertTrue(new File(UtilitariosArquivo.getPathDados(), "receitanet/recebidas/" + new File(copia).getName()).isFile());
		Programa.naTela(() -> {
			// The welcome screen's tabs are read on the event thread: the receipt is listed under
			// Transmitidas, and the CPF is gone from Em Preenchimento.
			assertTrue(Programa.listados(Programa.bemVindos().getPainelTransmitidas()).contains("Recibo: " + Relatorio.formataRecibo(recibo)));
			assertFalse(Programa.listados(Programa.bemVindos().getPainelPreenchimento()).stream().anyMatch(l -> l.contains("083.016.613-05")));
		});
	}

	@Test
	void entregaPelaJanelaPrincipalComQuotasEDebitoAutomatico() throws Exception {
		// A complete-model declaration with 120.000,00 of income and 5.000,00 withheld, so that
		// the simplified model comes out better and tax is left to pay.
		criar(CPF_PAGAR, "PAULO PAGADOR", "120.000,00", "5.000,00", dec -> dec.getIdentificadorDeclaracao()
				.getTipoDeclaracao().setConteudo(IdentificadorDeclaracao.TIPO_COMPLETA));
		DeclaracaoIRPF[] antes = new DeclaracaoIRPF[1];
		// A one-element array, because the lambda run by naTela cannot assign a local variable.
		Programa.naTela(() -> antes[0] = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(CPF_PAGAR, EM_PREENCHIMENTO));
		// Precondition for the PainelGravacaoEntregaModeloMelhor handler below: without it, that
		// dialog would not appear.
		assertTrue(antes[0].simplesEhMelhor());
		// Drops the instance just loaded from the facade's cache, so the delivery does not work on
		// it.
		IRPFFacade.limpaCacheDeclaracoes();

		// No declaration is open, so the menu item first shows PainelGravarTransmitir to choose
		// the CPF.
		List<String> mensagens = Dialogos.executar(() -> Menus.item("Entregar Declaração").doClick(), new Paineis()
				.quando(PainelGravarTransmitir.class, p -> {
					Programa.selecionar(p, CPF_PAGAR);
					Paineis.clicar(p, "Ok");
				})
				// the simplified model is better: the user takes it
				.quando(PainelGravacaoEntregaModeloMelhor.class, p -> Paineis.clicar(p, "Sim"))
				.quando(PainelImpostoPagarAcessivel.class, p -> {
					// Item 3 of the combo box selects three quotas, checked below as NumQuotas
					// "3".
					Paineis.procura(p, JComboBox.class).setSelectedItem(3);
					Paineis.clicar(p, "Sim, a partir da 1ª quota");
					Paineis.clicar(p, "OK");
				})
				.quando(PainelDadosDebitoAutomatico.class, p -> {
					dadosBancarios(p);
					Paineis.clicar(p, "Ok");
				}), "Não");
		// The final "Não" declines the last question; the delivery has already produced a receipt.
		String recibo = reciboTransmitido(CPF_PAGAR);
		assertTrue(mensagens.get(0).contains("Número do recibo: " + recibo), mensagens.toString());

		DeclaracaoIRPF transmitida = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(CPF_PAGAR, recibo);
		// Accepting the better model changed the transmitted declaration to the simplified type.
		assertEquals(IdentificadorDeclaracao.TIPO_SIMPLIFICADA, transmitida.getIdentificadorDeclaracao().getTipoDeclaracao().naoFormatado());
		CalculoImposto calculo = transmitida.getModelo();
		// The model in use is now the simplified one, so its balance is the one the quotas split.
		assertEquals(transmitida.getModeloSimplificada().getSaldoImpostoPagar().formatado(), calculo.getSaldoImpostoPagar().formatado());
		assertEquals("3", calculo.getNumQuotas().naoFormatado());
		// The quota value is the balance divided by 3 with the same operacao; for example, a
		// balance of 900,00 gives 300,00.
		assertEquals(calculo.getSaldoImpostoPagar().operacao('/', "3").formatado(), calculo.getValorQuota().formatado());
		assertEquals(DadosBancarios.DEBITO_AUTORIZADO, calculo.getDebitoAutomatico().naoFormatado());
		// "1" records the choice "a partir da 1ª quota"; EntregaRegrasTest shows that "0" selects
		// the 2ª quota.
		assertEquals("1", calculo.getIndicadorPrimeiraQuota().naoFormatado());
		// The account typed into the automatic-debit dialog by dadosBancarios(Container).
		assertEquals("123456", transmitida.getResumo().getDadosBancarios().getConta().naoFormatado());
	}

	@Test
	void transmitidaAbreSomenteLeituraImprimeOReciboEGravaCopia() throws Exception {
		// The declaration is transmitted from the list with its bank data already filled in.
		String recibo = transmitirRestituicao(CPF_TRANSMITIDA, "TEREZA TRANSMITIDA");

		// Abrir: read-only, the fields locked.
		Programa.naTela(() -> {
			// Opening a transmitted declaration puts the whole GUI into read-only mode.
			Programa.selecionarTransmitida(CPF_TRANSMITIDA).btnAbrirClick();
			assertTrue(ControladorGui.isReadOnly());
			DeclaracaoIRPF dec = ControladorGui.getDemonstrativoAberto();
			assertEquals(recibo, dec.getIdentificadorDeclaracao().getNumReciboTransmitido().naoFormatado());
			PainelDashboard dashboard = assertInstanceOf(PainelDashboard.class, ControladorGui.getPainelAtualmenteExibido());
			JEditCampo banco = Paineis.campo(dashboard, dec.getResumo().getDadosBancarios().getBanco());
			assertNotNull(banco);
			// Both the field's model and its editor are locked, so neither a program change nor a
			// keystroke reaches it.
			assertTrue(dec.getResumo().getDadosBancarios().getBanco().isReadOnly());
			assertFalse(((JTextComponent) banco.getComponenteEditor()).isEditable());

			// Switches to the tax-calculation panel through its task action, to check a second
			// panel's fields.
			ControladorGui.getJanelaPrincipal().getTaskActionDoPainel(PainelCalculoImposto.class.getName()).doClick(true);
			PainelCalculoImposto resumo = assertInstanceOf(PainelCalculoImposto.class, ControladorGui.getPainelAtualmenteExibido());
			List<JEditCampo> campos = Paineis.todos(resumo, JEditCampo.class);
			assertFalse(campos.isEmpty());
			for (JEditCampo campo : campos) {
				// Only text editors that are showing are checked; hidden or non-text editors are
				// skipped.
				if (campo.getComponenteEditor() instanceof JTextComponent && campo.getComponenteEditor().isShowing()) {
					assertFalse(((JTextComponent) campo.getComponenteEditor()).isEditable(), campo.getInformacao().getNomeCampo());
				}
			}
			// Closing the declaration ends read-only mode, so later tests open declarations
			// editable.
			ControladorGui.fecharDemonstrativo();
			assertFalse(ControladorGui.isReadOnly());
			// nothing left in preparation for the CPF
			assertFalse(IRPFFacade.existeDeclaracaoEmPreenchimento(CPF_TRANSMITIDA));
		});

		// Recibo: the receipt PDF.
		List<String> mensagens = Dialogos.executar(() -> Programa.selecionarTransmitida(CPF_TRANSMITIDA).btnReciboClick(),
				new Paineis().quando(PainelImprimirRecibo.class, p -> Paineis.clicar(p, "Ok")), "OK");
		String texto = Dialogos.textoPdf(mensagens);
		assertTrue(texto.contains("TEREZA TRANSMITIDA") && texto.contains(Relatorio.formataRecibo(recibo))
				&& texto.contains("Data e Hora da Recepção"), texto);

		// Gravar: the delivery file and its receipt copied to the folder chosen.
		mensagens = Dialogos.executar(() -> Programa.selecionarTransmitida(CPF_TRANSMITIDA).btnGravarClick(),
				new Paineis().quando(PainelGravarCopiaDeclaracaoTransmitida.class, p -> {
					// "Procurar..." opens the folder chooser, which executar answers with
					// pastaCopia.
					Paineis.clicar(p, "Procurar...");
					Paineis.clicar(p, "Gravar");
				}), pastaCopia, "OK");
		assertTrue(mensagens.get(0).contains("Cópia gravada em " + pastaCopia.getAbsolutePath()), mensagens.toString());
		// The copy keeps the file name used in the gravadas folder.
		File copiaDec = new File(pastaCopia, new File(arquivoGravado(CPF_TRANSMITIDA, false)).getName());
		assertTrue(Files.readString(copiaDec.toPath()).contains("identificadorDeclaracao.numReciboTransmitido=" + recibo));
		// The receipt copy carries NUMERO_RECIBO, the same key that recuperarNroRecibo reads in
		// EntregaRegrasTest.
		assertTrue(Files.readString(new File(copiaDec.getPath().replace(".DEC", ".REC")).toPath())
				.contains("NUMERO_RECIBO=" + recibo));
	}

	@Test
	void retificaDaListaEPelaJanelaPrincipalEEntregaARetificadora() throws Exception {
		// The original is transmitted first, since only a transmitted declaration can be
		// rectified.
		String original = transmitirRestituicao(CPF_RETIFICAR, "RENATO RETIFICA");

		// From the "Transmitidas" list: the rectifying declaration opens editable, marked, with the original's receipt.
		Programa.naTela(() -> {
			// Rectifying creates a new declaration in preparation, opened editable, rather than
			// opening the transmitted one.
			Programa.selecionarTransmitida(CPF_RETIFICAR).btnRetificarClick();
			assertFalse(ControladorGui.isReadOnly());
			DeclaracaoIRPF dec = ControladorGui.getDemonstrativoAberto();
			// The new declaration has no receipt of its own yet, so it is back to the
			// in-preparation value.
			assertEquals(EM_PREENCHIMENTO, dec.getIdentificadorDeclaracao().getNumReciboTransmitido().naoFormatado());
			assertEquals(Logico.SIM, dec.getContribuinte().getDeclaracaoRetificadora().naoFormatado());
			// The original's receipt is recorded both in the contribuinte ficha and in the
			// identifier, so they agree.
			assertEquals(original, dec.getContribuinte().getNumReciboDecRetif().naoFormatado());
			assertTrue(dec.getIdentificadorDeclaracao().isRetificadora());
			assertEquals(original, dec.getIdentificadorDeclaracao().getNumReciboDecRetif().naoFormatado());
			assertEquals("RENATO RETIFICA", dec.getIdentificadorDeclaracao().getNome().naoFormatado());
			assertFalse(dec.getResumo().getDadosBancarios().getBanco().isReadOnly());
			// Raising the withheld tax makes the rectifying declaration differ from the original.
			dec.getColecaoRendPJTitular().itens().get(0).getImpostoRetidoFonte().setConteudo("9.500,00");
			// The in-preparation copy is closed and deleted, and the welcome list refreshed, so
			// the menu route below creates it anew.
			ControladorGui.fecharDemonstrativo();
			IRPFFacade.excluirDeclaracao(CPF_RETIFICAR, EM_PREENCHIMENTO);
			Programa.bemVindos().atualizarListaDeclaracoesRecentes();
		});

		// From the main window's "Retificar Declaração": the same, through PainelRetificarDeclaracao.
		List<String> mensagens = Dialogos.executar(() -> Menus.item("Retificar Declaração").doClick(), new Paineis()
				.quando(PainelRetificarDeclaracao.class, p -> {
					Programa.selecionar(p, CPF_RETIFICAR);
					Paineis.clicar(p, "Ok");
				}), "Sim");
		// "Sim" accepts creating the rectifying declaration, and the message tells where it will
		// be listed.
		assertTrue(mensagens.get(0).contains("será disponibilizada na aba \"Em Preenchimento\""), mensagens.toString());
		Programa.naTela(() -> {
			DeclaracaoIRPF dec = ControladorGui.getDemonstrativoAberto();
			assertTrue(dec.getIdentificadorDeclaracao().isRetificadora());
			assertEquals(original, dec.getContribuinte().getNumReciboDecRetif().naoFormatado());
			// The same change as on the list route, so the delivered rectifying declaration
			// differs from the original.
			dec.getColecaoRendPJTitular().itens().get(0).getImpostoRetidoFonte().setConteudo("9.500,00");
		});

		// Delivering it: a RETIF file, a new receipt that names the rectified one; it replaces the original in the list.
		mensagens = Dialogos.executar(() -> Menus.item("Entregar Declaração").doClick(), new Paineis()
				.quando(PainelDadosRestituicao.class, p -> Paineis.clicar(p, "Ok")), "Sim", "Sim", "OK");
		String retificadora = reciboTransmitido(CPF_RETIFICAR);
		// The rectifying declaration gets a receipt of its own.
		assertFalse(original.equals(retificadora));
		// The saved file carries the RETIF suffix because the declaration is marked as rectifying.
		assertTrue(new File(arquivoGravado(CPF_RETIFICAR, true)).isFile());
		String texto = Dialogos.textoPdf(mensagens);
		assertTrue(texto.contains("Retificadora") && texto.contains("Recibo da Declaração Retificada " + Relatorio.formataRecibo(original)),
				texto);
		Programa.naTela(() -> {
			List<String> listados = Programa.listados(Programa.bemVindos().getPainelTransmitidas());
			assertTrue(listados.contains("Recibo: " + Relatorio.formataRecibo(retificadora)), listados.toString());
			// The original's receipt is no longer listed once the rectifying one is transmitted.
			assertFalse(listados.contains("Recibo: " + Relatorio.formataRecibo(original)), listados.toString());
		});
	}

	@Test
	void aposATransmissaoConvidaAAvaliarComOEnderecoDoServico() throws Exception {
		// Turns the invitation on for this test only; excluir restores the earlier value.
		ControladorGui.getIRPFPreferences().putBoolean(ControladorGui.NAO_EXIBIR_AVALIACAO, false);
		// true when the platform cannot open a browser; clicking "Avaliar o IRPF" then only shows
		// a message, so the test can press it safely.
		boolean semNavegador = !Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE);
		criar(CPF_AVALIAR, "AVELINO AVALIADOR", "60.000,00", "9.000,00", dec -> dadosBancarios(dec.getResumo().getDadosBancarios()));
		List<String> mensagens = Dialogos.executar(() -> Programa.selecionarEmPreenchimento(CPF_AVALIAR).btnTransmitirClick(),
				new Paineis().quando(PainelDadosRestituicao.class, p -> Paineis.clicar(p, "Ok"))
						.quando(PainelAvisoAvaliacao.class, p -> {
							if (semNavegador) {
								Paineis.clicar(p, "Avaliar o IRPF");
							} else {
								// a browser would open: the test only closes the invitation
								((JDialog) SwingUtilities.getRoot(p)).dispose();
							}
						}), "Não", "OK");
		String recibo = reciboTransmitido(CPF_AVALIAR);
		if (semNavegador) {
			// the link came from the stand-in (a failure would say so); here no browser can show it
			assertEquals(MensagemUtil.getMensagem(MensagensIf.NAVEGADOR_NAO_ENCONTRADO), mensagens.get(1), mensagens.toString());
		}
		// The first message is the delivery's and carries the new receipt.
		assertTrue(mensagens.get(0).contains(recibo), mensagens.toString());
	}

	// ---------------------------------------------------------------- the program's data and screens

	/** A declaration in preparation with an income from a company; the other fichas as the caller fills them. */
	static void criar(String cpf, String nome, String rendimento, String retido, Consumer<DeclaracaoIRPF> preencher)
			throws Exception {
		// Runs on the event thread, since it refreshes the welcome screen that the tests later
		// select from.
		Programa.naTela(() -> {
			IdentificadorDeclaracao id = new IdentificadorDeclaracao(cpf, EM_PREENCHIMENTO);
			id.getNome().setConteudo(nome);
			DeclaracaoIRPF dec = IRPFFacade.criarDeclaracao(id);
			Programa.adicionarRendimentoPJ(dec, rendimento, retido);
			preencher.accept(dec);
			// The declaration is saved and then evicted from the cache, so later reads come from
			// the saved copy.
			IRPFFacade.getInstancia().salvarDeclaracao(dec);
			IRPFFacade.limpaCacheDeclaracoes();
			// The welcome list is refreshed so that selecionarEmPreenchimento can find the new
			// declaration.
			ControladorGui.atualizarNumeroDemonstrativos();
			Programa.bemVindos().atualizarListaDeclaracoesRecentes();
		});
	}

	/** Creates a declaration with a refund and transmits it from the list; returns its receipt. */
	static String transmitirRestituicao(String cpf, String nome) throws Exception {
		// 60.000,00 of income with 9.000,00 withheld, so there is a refund; the bank data is
		// filled in, so the refund dialog only needs Ok.
		criar(cpf, nome, "60.000,00", "9.000,00", dec -> dadosBancarios(dec.getResumo().getDadosBancarios()));
		// "Não" declines the last question after the transmission.
		Dialogos.executar(() -> Programa.selecionarEmPreenchimento(cpf).btnTransmitirClick(),
				new Paineis().quando(PainelDadosRestituicao.class, p -> Paineis.clicar(p, "Ok")), "Não");
		return reciboTransmitido(cpf);
	}

	/**
	 * Fills the bank data in the model directly, with the same values that the Container overload
	 * types into the dialog.
	 */
	static void dadosBancarios(DadosBancarios dados) {
		dados.getBanco().setConteudo("001");
		dados.getAgencia().setConteudo("1234");
		dados.getConta().setConteudo("123456");
		dados.getDvConta().setConteudo("7");
	}

	/** Types the bank account in the dialog's bank fields (bound to the declaration's bank data). */
	static void dadosBancarios(Container dialogo) {
		// The values are given in the order banco, agência, conta, DV, assuming the text fields
		// come in that order.
		SubPainelDadosBancarios sub = Paineis.procura(dialogo, SubPainelDadosBancarios.class);
		String[] valores = { "001", "1234", "123456", "7" };
		// Counts the text editors filled; non-text editors in the sub-panel are skipped without
		// using a value.
		int i = 0;
		for (JEditCampo campo : Paineis.todos(sub, JEditCampo.class)) {
			if (campo.getComponenteEditor() instanceof JTextComponent) {
				campo.getInformacao().setConteudo(valores[i++]);
			}
		}
		// Exactly four text fields must be found; a fifth would overrun valores with an index
		// exception, and fewer fail here.
		assertEquals(4, i);
	}

	/** The receipt of the CPF's transmitted declaration (the only one listed). */
	static String reciboTransmitido(String cpf) {
		// Returns the first match in the list's order, so with several transmitted declarations
		// for a CPF, only the first receipt is seen.
		for (IdentificadorDeclaracao id : IRPFFacade.getListaIdDeclaracoesTransmitidas().itens()) {
			if (id.getCpf().naoFormatado().equals(cpf)) {
				return id.getNumReciboTransmitido().naoFormatado();
			}
		}
		throw new AssertionError("nenhuma declaração transmitida do CPF " + cpf);
	}

	/**
	 * The expected delivery path in gravadas: the name depends only on the CPF and the rectifying
	 * mark, ending -ORIGI.DEC or -RETIF.DEC.
	 */
	static String arquivoGravado(String cpf, boolean retificadora) {
		IdentificadorDeclaracao id = new IdentificadorDeclaracao(cpf, EM_PREENCHIMENTO);
		id.getDeclaracaoRetificadora().setConteudo(retificadora ? Logico.SIM : Logico.NAO);
		return GravadorTXT.montaNome(GravadorTXT.TIPO_DEC, UtilitariosArquivo.getPathGravadas(), id);
	}
}
