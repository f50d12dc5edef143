package serpro.ppgd.irpf.gui.dialogs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Desktop;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import serpro.ppgd.app.MensagensIf;
import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.bens.Bem;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFBemVindos;
import serpro.ppgd.irpf.gui.PainelDeclaracoesPreenchimento;
import serpro.ppgd.irpf.gui.PainelDeclaracoesTransmitidas;
import serpro.ppgd.irpf.gui.TableSelecionaDeclaracaoPreenchimento;
import serpro.ppgd.irpf.gui.dashboard.PainelDashboard;
import serpro.ppgd.irpf.gui.pendencias.PainelPendencias;
import serpro.ppgd.irpf.gui.resumo.PainelCalculoImposto;
import serpro.ppgd.irpf.gui.resumo.SubPainelDadosBancarios;
import serpro.ppgd.irpf.impressao.Relatorio;
import serpro.ppgd.irpf.rendpj.RendPJTitular;
import serpro.ppgd.irpf.resumo.CalculoImposto;
import serpro.ppgd.irpf.resumo.DadosBancarios;
import serpro.ppgd.irpf.txt.gravacaorestauracao.GravadorTXT;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.util.UtilitariosArquivo;
import serpro.ppgd.testes.Dialogos;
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

	private static final String CPF_GRAVAR = "52601815906";
	private static final String CPF_RESTITUIR = "08301661305";
	private static final String CPF_PAGAR = "18609139034";
	private static final String CPF_TRANSMITIDA = "99603082430";
	private static final String CPF_RETIFICAR = "62819482112";
	private static final String CPF_AVALIAR = "99351819019";
	private static final String[] CPFS = { CPF_GRAVAR, CPF_RESTITUIR, CPF_PAGAR, CPF_TRANSMITIDA, CPF_RETIFICAR,
			CPF_AVALIAR };
	private static final String EM_PREENCHIMENTO = IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO;

	@TempDir
	File pastaCopia;

	private boolean naoExibirAvaliacao;

	@BeforeEach
	void iniciar() throws Exception {
		assertTrue(Programa.iniciar());
		naoExibirAvaliacao = ControladorGui.getIRPFPreferences().getBoolean(ControladorGui.NAO_EXIBIR_AVALIACAO, false);
		// the invitation to evaluate is the subject of its own test only
		ControladorGui.getIRPFPreferences().putBoolean(ControladorGui.NAO_EXIBIR_AVALIACAO, true);
	}

	@AfterEach
	void excluir() throws Exception {
		ControladorGui.getIRPFPreferences().putBoolean(ControladorGui.NAO_EXIBIR_AVALIACAO, naoExibirAvaliacao);
		Programa.naTela(() -> {
			if (ControladorGui.isDemonstrativoAberto()) {
				ControladorGui.fecharDemonstrativo();
			}
			for (String cpf : CPFS) {
				excluirTudo(cpf);
			}
			ControladorGui.atualizarNumeroDemonstrativos();
			bemVindos().atualizarListaDeclaracoesRecentes();
		});
	}

	/** Deletes the CPF's declarations and every file the delivery left for it. */
	static void excluirTudo(String cpf) throws Exception {
		for (IdentificadorDeclaracao id : IRPFFacade.getListaIdDeclaracoes().itens()) {
			if (id.getCpf().naoFormatado().equals(cpf)) {
				IRPFFacade.excluirDeclaracao(id);
			}
		}
		for (String pasta : new String[] { UtilitariosArquivo.getPathGravadas(), UtilitariosArquivo.getPathTransmitidas(),
				UtilitariosArquivo.getPathDados() + File.separator + "receitanet" + File.separator + "recebidas",
				UtilitariosArquivo.getPathDados() + File.separator + Relatorio.PASTA_IMPRESSAO }) {
			File[] arquivos = new File(pasta).listFiles((d, n) -> n.contains(cpf));
			if (arquivos != null) {
				for (File f : arquivos) {
					Files.deleteIfExists(f.toPath());
				}
			}
		}
	}

	// ---------------------------------------------------------------- jobs

	@Test
	void gravaParaEntregaDepoisDasPendenciasEGuardaOAnteriorComoBak() throws Exception {
		criar(CPF_GRAVAR, "GERALDO GRAVADO", "60.000,00", "9.000,00", dec -> {
			Bem bem = new Bem();
			bem.getDiscriminacao().setConteudo("TERRENO SEM CODIGO");
			bem.getValorAtual().setConteudo("10.000,00");
			dec.getBens().add(bem);
			dadosBancarios(dec.getResumo().getDadosBancarios());
		});
		File dec = new File(GravadorTXT.montaNome(GravadorTXT.TIPO_DEC, UtilitariosArquivo.getPathGravadas(),
				new IdentificadorDeclaracao(CPF_GRAVAR, EM_PREENCHIMENTO)));
		assertTrue(dec.getName().endsWith("-ORIGI.DEC"), dec.getName());

		// An impeditive error (a bem without its code) stops it: nothing is written, and the user goes to the pendências.
		Programa.naTela(() -> selecionar(bemVindos().getPainelPreenchimento(), CPF_GRAVAR).btnAbrirClick());
		List<String> mensagens = executar(() -> itemMenu("Entregar Declaração").doClick(), new Paineis()
				.quando(PainelDadosRestituicao.class, p -> Paineis.clicar(p, "Ok")), "Sim", "Sim");
		assertTrue(mensagens.get(0).contains(MensagemUtil.getMensagem("fechar_declaracao_para_continuar")), mensagens.toString());
		assertTrue(mensagens.get(1).contains("526.018.159-06")
				&& mensagens.get(1).contains("erros que impedem a entrega"), mensagens.toString());
		assertFalse(dec.exists());
		Programa.naTela(() -> {
			PainelPendencias pendencias = assertInstanceOf(PainelPendencias.class, ControladorGui.getPainelAtualmenteExibido());
			assertEquals(1, pendencias.getQtdTotalErros());
			assertEquals(CPF_GRAVAR, ControladorGui.getDemonstrativoAberto().getIdentificadorDeclaracao().getCpf().naoFormatado());
			// the user mends the bem
			ControladorGui.getDemonstrativoAberto().getBens().itens().get(0).getCodigo().setConteudo("01");
		});

		// A file written for an earlier delivery is there; delivering the open declaration writes the new one.
		Files.writeString(dec.toPath(), "ENTREGA ANTERIOR", StandardCharsets.UTF_8);
		File rec = new File(dec.getPath().replace(".DEC", ".REC"));
		Files.writeString(rec.toPath(), "RECIBO ANTERIOR", StandardCharsets.UTF_8);
		mensagens = executar(() -> itemMenu("Entregar Declaração").doClick(), new Paineis()
				.quando(PainelDadosRestituicao.class, p -> Paineis.clicar(p, "Ok")), "Sim", "Não");
		assertEquals("ENTREGA ANTERIOR", Files.readString(new File(dec.getPath().replace(".DEC", ".BAK")).toPath()));
		assertEquals("RECIBO ANTERIOR", Files.readString(new File(dec.getPath().replace(".DEC", ".RAK")).toPath()));
		String gravada = Files.readString(dec.toPath(), StandardCharsets.UTF_8);
		assertTrue(gravada.startsWith(GravadorTXT.CABECALHO) && gravada.contains("identificadorDeclaracao.nome=GERALDO GRAVADO")
				&& gravada.contains("bens[0].codigo=01"), gravada);
		assertTrue(mensagens.get(1).contains("Número do recibo"), mensagens.toString());
	}

	@Test
	void transmiteDaListaComOsDadosDaRestituicaoEImprimeORecibo() throws Exception {
		criar(CPF_RESTITUIR, "RITA RESTITUIDA", "60.000,00", "9.000,00", dec -> {
		});

		// Declining the bank-data dialog skips the declaration.
		List<String> mensagens = executar(() -> selecionar(bemVindos().getPainelPreenchimento(), CPF_RESTITUIR).btnTransmitirClick(),
				new Paineis().quando(PainelDadosRestituicao.class, p -> Paineis.clicar(p, "Cancelar")));
		assertEquals(List.of("Entrega cancelada pelo usuário."), mensagens);
		assertTrue(IRPFFacade.existeDeclaracaoEmPreenchimento(CPF_RESTITUIR));
		assertFalse(new File(arquivoGravado(CPF_RESTITUIR, false)).exists());

		// With the bank account: transmitted, and the receipt printed.
		mensagens = executar(() -> selecionar(bemVindos().getPainelPreenchimento(), CPF_RESTITUIR).btnTransmitirClick(),
				new Paineis().quando(PainelDadosRestituicao.class, p -> {
					dadosBancarios(p);
					Paineis.clicar(p, "Ok");
				}), "Sim", "OK");
		String recibo = reciboTransmitido(CPF_RESTITUIR);
		assertTrue(mensagens.get(0).contains("Número do recibo: " + recibo), mensagens.toString());
		String texto = textoPdf(mensagens);
		assertTrue(texto.contains("Recibo de Entrega") && texto.contains("RITA RESTITUIDA") && texto.contains("083.016.613-05")
				&& texto.contains(Relatorio.formataRecibo(recibo)) && texto.contains("Imposto a Restituir"), texto);

		assertFalse(IRPFFacade.existeDeclaracaoEmPreenchimento(CPF_RESTITUIR));
		DeclaracaoIRPF transmitida = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(CPF_RESTITUIR, recibo);
		assertEquals("001", transmitida.getResumo().getDadosBancarios().getBanco().naoFormatado());
		assertEquals("N", transmitida.getModelo().getDebitoAutomatico().naoFormatado());
		// the delivery file carries the receipt; copies of it and of the receipt go to "transmitidas"
		assertTrue(Files.readString(new File(arquivoGravado(CPF_RESTITUIR, false)).toPath())
				.contains("identificadorDeclaracao.numReciboTransmitido=" + recibo));
		String copia = IRPFUtil.obterNomeCompletoArquivoTransmitido(transmitida.getIdentificadorDeclaracao());
		assertTrue(new File(copia).isFile() && new File(copia.replace(".DEC", ".REC")).isFile());
		assertTrue(new File(UtilitariosArquivo.getPathDados(), "receitanet/recebidas/" + new File(copia).getName()).isFile());
		Programa.naTela(() -> {
			assertTrue(listados(bemVindos().getPainelTransmitidas()).contains("Recibo: " + Relatorio.formataRecibo(recibo)));
			assertFalse(listados(bemVindos().getPainelPreenchimento()).stream().anyMatch(l -> l.contains("083.016.613-05")));
		});
	}

	@Test
	void entregaPelaJanelaPrincipalComQuotasEDebitoAutomatico() throws Exception {
		criar(CPF_PAGAR, "PAULO PAGADOR", "120.000,00", "5.000,00", dec -> dec.getIdentificadorDeclaracao()
				.getTipoDeclaracao().setConteudo(IdentificadorDeclaracao.TIPO_COMPLETA));
		DeclaracaoIRPF[] antes = new DeclaracaoIRPF[1];
		Programa.naTela(() -> antes[0] = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(CPF_PAGAR, EM_PREENCHIMENTO));
		assertTrue(antes[0].simplesEhMelhor());
		IRPFFacade.limpaCacheDeclaracoes();

		List<String> mensagens = executar(() -> itemMenu("Entregar Declaração").doClick(), new Paineis()
				.quando(PainelGravarTransmitir.class, p -> {
					selecionar(p, CPF_PAGAR);
					Paineis.clicar(p, "Ok");
				})
				// the simplified model is better: the user takes it
				.quando(PainelGravacaoEntregaModeloMelhor.class, p -> Paineis.clicar(p, "Sim"))
				.quando(PainelImpostoPagarAcessivel.class, p -> {
					Paineis.procura(p, JComboBox.class).setSelectedItem(3);
					Paineis.clicar(p, "Sim, a partir da 1ª quota");
					Paineis.clicar(p, "OK");
				})
				.quando(PainelDadosDebitoAutomatico.class, p -> {
					dadosBancarios(p);
					Paineis.clicar(p, "Ok");
				}), "Não");
		String recibo = reciboTransmitido(CPF_PAGAR);
		assertTrue(mensagens.get(0).contains("Número do recibo: " + recibo), mensagens.toString());

		DeclaracaoIRPF transmitida = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(CPF_PAGAR, recibo);
		assertEquals(IdentificadorDeclaracao.TIPO_SIMPLIFICADA, transmitida.getIdentificadorDeclaracao().getTipoDeclaracao().naoFormatado());
		CalculoImposto calculo = transmitida.getModelo();
		assertEquals(transmitida.getModeloSimplificada().getSaldoImpostoPagar().formatado(), calculo.getSaldoImpostoPagar().formatado());
		assertEquals("3", calculo.getNumQuotas().naoFormatado());
		assertEquals(calculo.getSaldoImpostoPagar().operacao('/', "3").formatado(), calculo.getValorQuota().formatado());
		assertEquals(DadosBancarios.DEBITO_AUTORIZADO, calculo.getDebitoAutomatico().naoFormatado());
		assertEquals("1", calculo.getIndicadorPrimeiraQuota().naoFormatado());
		assertEquals("123456", transmitida.getResumo().getDadosBancarios().getConta().naoFormatado());
	}

	@Test
	void transmitidaAbreSomenteLeituraImprimeOReciboEGravaCopia() throws Exception {
		String recibo = transmitirRestituicao(CPF_TRANSMITIDA, "TEREZA TRANSMITIDA");

		// Abrir: read-only, the fields locked.
		Programa.naTela(() -> {
			selecionar(bemVindos().getPainelTransmitidas(), CPF_TRANSMITIDA).btnAbrirClick();
			assertTrue(ControladorGui.isReadOnly());
			DeclaracaoIRPF dec = ControladorGui.getDemonstrativoAberto();
			assertEquals(recibo, dec.getIdentificadorDeclaracao().getNumReciboTransmitido().naoFormatado());
			PainelDashboard dashboard = assertInstanceOf(PainelDashboard.class, ControladorGui.getPainelAtualmenteExibido());
			JEditCampo banco = procura(dashboard, JEditCampo.class,
					e -> e.getInformacao() == dec.getResumo().getDadosBancarios().getBanco());
			assertNotNull(banco);
			assertTrue(dec.getResumo().getDadosBancarios().getBanco().isReadOnly());
			assertFalse(((JTextComponent) banco.getComponenteEditor()).isEditable());

			ControladorGui.getJanelaPrincipal().getTaskActionDoPainel(PainelCalculoImposto.class.getName()).doClick(true);
			PainelCalculoImposto resumo = assertInstanceOf(PainelCalculoImposto.class, ControladorGui.getPainelAtualmenteExibido());
			List<JEditCampo> campos = new ArrayList<>();
			todos(resumo, JEditCampo.class, campos);
			assertFalse(campos.isEmpty());
			for (JEditCampo campo : campos) {
				if (campo.getComponenteEditor() instanceof JTextComponent && campo.getComponenteEditor().isShowing()) {
					assertFalse(((JTextComponent) campo.getComponenteEditor()).isEditable(), campo.getInformacao().getNomeCampo());
				}
			}
			ControladorGui.fecharDemonstrativo();
			assertFalse(ControladorGui.isReadOnly());
			// nothing left in preparation for the CPF
			assertFalse(IRPFFacade.existeDeclaracaoEmPreenchimento(CPF_TRANSMITIDA));
		});

		// Recibo: the receipt PDF.
		List<String> mensagens = executar(() -> selecionar(bemVindos().getPainelTransmitidas(), CPF_TRANSMITIDA).btnReciboClick(),
				new Paineis().quando(PainelImprimirRecibo.class, p -> Paineis.clicar(p, "Ok")), "OK");
		String texto = textoPdf(mensagens);
		assertTrue(texto.contains("TEREZA TRANSMITIDA") && texto.contains(Relatorio.formataRecibo(recibo))
				&& texto.contains("Data e Hora da Recepção"), texto);

		// Gravar: the delivery file and its receipt copied to the folder chosen.
		mensagens = executar(() -> selecionar(bemVindos().getPainelTransmitidas(), CPF_TRANSMITIDA).btnGravarClick(),
				new Paineis().quando(PainelGravarCopiaDeclaracaoTransmitida.class, p -> {
					Paineis.clicar(p, "Procurar...");
					Paineis.clicar(p, "Gravar");
				}), pastaCopia, "OK");
		assertTrue(mensagens.get(0).contains("Cópia gravada em " + pastaCopia.getAbsolutePath()), mensagens.toString());
		File copiaDec = new File(pastaCopia, new File(arquivoGravado(CPF_TRANSMITIDA, false)).getName());
		assertTrue(Files.readString(copiaDec.toPath()).contains("identificadorDeclaracao.numReciboTransmitido=" + recibo));
		assertTrue(Files.readString(new File(copiaDec.getPath().replace(".DEC", ".REC")).toPath())
				.contains("NUMERO_RECIBO=" + recibo));
	}

	@Test
	void retificaDaListaEPelaJanelaPrincipalEEntregaARetificadora() throws Exception {
		String original = transmitirRestituicao(CPF_RETIFICAR, "RENATO RETIFICA");

		// From the "Transmitidas" list: the rectifying declaration opens editable, marked, with the original's receipt.
		Programa.naTela(() -> {
			selecionar(bemVindos().getPainelTransmitidas(), CPF_RETIFICAR).btnRetificarClick();
			assertFalse(ControladorGui.isReadOnly());
			DeclaracaoIRPF dec = ControladorGui.getDemonstrativoAberto();
			assertEquals(EM_PREENCHIMENTO, dec.getIdentificadorDeclaracao().getNumReciboTransmitido().naoFormatado());
			assertEquals(Logico.SIM, dec.getContribuinte().getDeclaracaoRetificadora().naoFormatado());
			assertEquals(original, dec.getContribuinte().getNumReciboDecRetif().naoFormatado());
			assertTrue(dec.getIdentificadorDeclaracao().isRetificadora());
			assertEquals(original, dec.getIdentificadorDeclaracao().getNumReciboDecRetif().naoFormatado());
			assertEquals("RENATO RETIFICA", dec.getIdentificadorDeclaracao().getNome().naoFormatado());
			assertFalse(dec.getResumo().getDadosBancarios().getBanco().isReadOnly());
			dec.getColecaoRendPJTitular().itens().get(0).getImpostoRetidoFonte().setConteudo("9.500,00");
			ControladorGui.fecharDemonstrativo();
			IRPFFacade.excluirDeclaracao(CPF_RETIFICAR, EM_PREENCHIMENTO);
			bemVindos().atualizarListaDeclaracoesRecentes();
		});

		// From the main window's "Retificar Declaração": the same, through PainelRetificarDeclaracao.
		List<String> mensagens = executar(() -> itemMenu("Retificar Declaração").doClick(), new Paineis()
				.quando(PainelRetificarDeclaracao.class, p -> {
					selecionar(p, CPF_RETIFICAR);
					Paineis.clicar(p, "Ok");
				}), "Sim");
		assertTrue(mensagens.get(0).contains("será disponibilizada na aba \"Em Preenchimento\""), mensagens.toString());
		Programa.naTela(() -> {
			DeclaracaoIRPF dec = ControladorGui.getDemonstrativoAberto();
			assertTrue(dec.getIdentificadorDeclaracao().isRetificadora());
			assertEquals(original, dec.getContribuinte().getNumReciboDecRetif().naoFormatado());
			dec.getColecaoRendPJTitular().itens().get(0).getImpostoRetidoFonte().setConteudo("9.500,00");
		});

		// Delivering it: a RETIF file, a new receipt that names the rectified one; it replaces the original in the list.
		mensagens = executar(() -> itemMenu("Entregar Declaração").doClick(), new Paineis()
				.quando(PainelDadosRestituicao.class, p -> Paineis.clicar(p, "Ok")), "Sim", "Sim", "OK");
		String retificadora = reciboTransmitido(CPF_RETIFICAR);
		assertFalse(original.equals(retificadora));
		assertTrue(new File(arquivoGravado(CPF_RETIFICAR, true)).isFile());
		String texto = textoPdf(mensagens);
		assertTrue(texto.contains("Retificadora") && texto.contains("Recibo da Declaração Retificada " + Relatorio.formataRecibo(original)),
				texto);
		Programa.naTela(() -> {
			List<String> listados = listados(bemVindos().getPainelTransmitidas());
			assertTrue(listados.contains("Recibo: " + Relatorio.formataRecibo(retificadora)), listados.toString());
			assertFalse(listados.contains("Recibo: " + Relatorio.formataRecibo(original)), listados.toString());
		});
	}

	@Test
	void aposATransmissaoConvidaAAvaliarComOEnderecoDoServico() throws Exception {
		ControladorGui.getIRPFPreferences().putBoolean(ControladorGui.NAO_EXIBIR_AVALIACAO, false);
		boolean semNavegador = !Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE);
		criar(CPF_AVALIAR, "AVELINO AVALIADOR", "60.000,00", "9.000,00", dec -> dadosBancarios(dec.getResumo().getDadosBancarios()));
		List<String> mensagens = executar(() -> selecionar(bemVindos().getPainelPreenchimento(), CPF_AVALIAR).btnTransmitirClick(),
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
		assertTrue(mensagens.get(0).contains(recibo), mensagens.toString());
	}

	// ---------------------------------------------------------------- the program's data and screens

	/** A declaration in preparation with an income from a company; the other fichas as the caller fills them. */
	static void criar(String cpf, String nome, String rendimento, String retido, Consumer<DeclaracaoIRPF> preencher)
			throws Exception {
		Programa.naTela(() -> {
			IdentificadorDeclaracao id = new IdentificadorDeclaracao(cpf, EM_PREENCHIMENTO);
			id.getNome().setConteudo(nome);
			DeclaracaoIRPF dec = IRPFFacade.criarDeclaracao(id);
			RendPJTitular rend = new RendPJTitular();
			rend.getNIFontePagadora().setConteudo("11222333000181");
			rend.getNomeFontePagadora().setConteudo("METALURGICA ALFA");
			rend.getRendRecebidoPJ().setConteudo(rendimento);
			rend.getImpostoRetidoFonte().setConteudo(retido);
			dec.getColecaoRendPJTitular().add(rend);
			preencher.accept(dec);
			IRPFFacade.getInstancia().salvarDeclaracao(dec);
			IRPFFacade.limpaCacheDeclaracoes();
			ControladorGui.atualizarNumeroDemonstrativos();
			bemVindos().atualizarListaDeclaracoesRecentes();
		});
	}

	/** Creates a declaration with a refund and transmits it from the list; returns its receipt. */
	static String transmitirRestituicao(String cpf, String nome) throws Exception {
		criar(cpf, nome, "60.000,00", "9.000,00", dec -> dadosBancarios(dec.getResumo().getDadosBancarios()));
		executar(() -> selecionar(bemVindos().getPainelPreenchimento(), cpf).btnTransmitirClick(),
				new Paineis().quando(PainelDadosRestituicao.class, p -> Paineis.clicar(p, "Ok")), "Não");
		return reciboTransmitido(cpf);
	}

	static void dadosBancarios(DadosBancarios dados) {
		dados.getBanco().setConteudo("001");
		dados.getAgencia().setConteudo("1234");
		dados.getConta().setConteudo("123456");
		dados.getDvConta().setConteudo("7");
	}

	/** Types the bank account in the dialog's bank fields (bound to the declaration's bank data). */
	static void dadosBancarios(Container dialogo) {
		SubPainelDadosBancarios sub = Paineis.procura(dialogo, SubPainelDadosBancarios.class);
		List<JEditCampo> campos = new ArrayList<>();
		todos(sub, JEditCampo.class, campos);
		String[] valores = { "001", "1234", "123456", "7" };
		int i = 0;
		for (JEditCampo campo : campos) {
			if (campo.getComponenteEditor() instanceof JTextComponent) {
				campo.getInformacao().setConteudo(valores[i++]);
			}
		}
		assertEquals(4, i);
	}

	/** The receipt of the CPF's transmitted declaration (the only one listed). */
	static String reciboTransmitido(String cpf) {
		for (IdentificadorDeclaracao id : IRPFFacade.getListaIdDeclaracoesTransmitidas().itens()) {
			if (id.getCpf().naoFormatado().equals(cpf)) {
				return id.getNumReciboTransmitido().naoFormatado();
			}
		}
		throw new AssertionError("nenhuma declaração transmitida do CPF " + cpf);
	}

	static String arquivoGravado(String cpf, boolean retificadora) {
		IdentificadorDeclaracao id = new IdentificadorDeclaracao(cpf, EM_PREENCHIMENTO);
		id.getDeclaracaoRetificadora().setConteudo(retificadora ? Logico.SIM : Logico.NAO);
		return GravadorTXT.montaNome(GravadorTXT.TIPO_DEC, UtilitariosArquivo.getPathGravadas(), id);
	}

	static IRPFBemVindos bemVindos() {
		return assertInstanceOf(IRPFBemVindos.class, ControladorGui.getPainelAtualmenteExibido());
	}

	/** Selects the CPF's row in the list of the container (a welcome tab or a dialog). */
	static <T extends Container> T selecionar(T painel, String cpf) {
		TableSelecionaDeclaracaoPreenchimento tabela = Paineis.procura(painel, TableSelecionaDeclaracaoPreenchimento.class);
		for (int i = 0; i < tabela.getRowCount(); i++) {
			if (tabela.getIdentificadorDeclaracao(tabela.convertRowIndexToModel(i)).getCpf().naoFormatado().equals(cpf)) {
				tabela.setRowSelectionInterval(i, i);
				return painel;
			}
		}
		throw new AssertionError("declaração não listada: " + cpf);
	}

	/** The texts of the rows of the list of the container. */
	static List<String> listados(Container painel) {
		TableSelecionaDeclaracaoPreenchimento tabela = Paineis.procura(painel, TableSelecionaDeclaracaoPreenchimento.class);
		List<String> linhas = new ArrayList<>();
		for (int i = 0; i < tabela.getRowCount(); i++) {
			StringBuilder sb = new StringBuilder();
			for (int c = 0; c < tabela.getColumnCount(); c++) {
				sb.append(c == 0 ? "" : " | ").append(tabela.getValueAt(i, c));
			}
			linhas.add(sb.toString());
		}
		List<String> celulas = new ArrayList<>();
		for (String l : linhas) {
			celulas.addAll(List.of(l.split(" \\| ")));
		}
		return celulas;
	}

	static JMenuItem itemMenu(String texto) {
		javax.swing.JMenuBar barra = PlataformaPPGD.getPlataforma().getJanelaPrincipal().getJMenuBar();
		for (int m = 0; m < barra.getMenuCount(); m++) {
			JMenu menu = barra.getMenu(m);
			for (int i = 0; i < menu.getItemCount(); i++) {
				if (menu.getItem(i) != null && texto.equals(menu.getItem(i).getText())) {
					return menu.getItem(i);
				}
			}
		}
		throw new AssertionError("sem o item de menu " + texto);
	}

	static <T> T procura(Container c, Class<T> tipo, Predicate<T> condicao) {
		for (Component f : c.getComponents()) {
			if (tipo.isInstance(f) && condicao.test(tipo.cast(f))) {
				return tipo.cast(f);
			}
			if (f instanceof Container) {
				T t = procura((Container) f, tipo, condicao);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	static <T> void todos(Container c, Class<T> tipo, List<T> achados) {
		for (Component f : c.getComponents()) {
			if (tipo.isInstance(f)) {
				achados.add(tipo.cast(f));
			}
			if (f instanceof Container) {
				todos((Container) f, tipo, achados);
			}
		}
	}

	/**
	 * Runs the user's action on the event thread, answering the program's dialog panels with the
	 * answers given and the message boxes with the texts (or folders) given, and waits for it to end;
	 * returns the texts of the message boxes.
	 */
	static List<String> executar(Programa.ThrowingRunnable acao, Paineis paineis, Object... respostas) throws Exception {
		CountDownLatch fim = new CountDownLatch(1);
		Throwable[] erro = new Throwable[1];
		try (Paineis p = paineis; Dialogos dialogos = new Dialogos(respostas)) {
			SwingUtilities.invokeLater(() -> {
				try {
					acao.run();
				} catch (Throwable t) {
					erro[0] = t;
				} finally {
					fim.countDown();
				}
			});
			assertTrue(fim.await(60, TimeUnit.SECONDS), "a ação não terminou; diálogos abertos: " + dialogosAbertos());
			if (erro[0] instanceof Error) {
				throw (Error) erro[0];
			}
			if (erro[0] != null) {
				throw new AssertionError(erro[0]);
			}
			return dialogos.getMensagens();
		}
	}

	private static List<String> dialogosAbertos() throws Exception {
		List<String> abertos = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					abertos.add(((JDialog) w).getTitle() + ": " + ((JDialog) w).getContentPane().getClass().getSimpleName());
				}
			}
		});
		return abertos;
	}

	/** The text of the PDF a message box says was written, with runs of white space as one space. */
	static String textoPdf(List<String> mensagens) throws Exception {
		String mensagem = mensagens.stream().filter(m -> m.contains("foi gravado em:")).findFirst().orElse(null);
		assertNotNull(mensagem, mensagens.toString());
		String[] linhas = mensagem.split("\n");
		File pdf = null;
		for (int i = 0; i + 1 < linhas.length; i++) {
			if (linhas[i].endsWith("foi gravado em:")) {
				pdf = new File(linhas[i + 1].trim());
			}
		}
		assertNotNull(pdf, mensagem);
		try (PDDocument documento = Loader.loadPDF(pdf)) {
			return new PDFTextStripper().getText(documento).replaceAll("\\s+", " ");
		}
	}
}
