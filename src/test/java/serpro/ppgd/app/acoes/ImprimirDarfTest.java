/*
 * Starts the test service and the program once for the class, and points user.home at a temporary
 * folder for each test so the DARF PDFs land there. Every declaration a test created is deleted
 * afterwards. Each test creates declarations through criar and runs a DARF action through
 * executar, while Paineis answers its dialogs and Dialogos collects the messages. It then finds
 * the PDF with darf and checks its text for value, due date, description and taxpayer. The two
 * tests that change the service's clock or stop it restore it in finally and make the program
 * forget the service date it holds, so the next test sees the normal state.
 */
package serpro.ppgd.app.acoes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;
import java.io.File;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.Action;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import serpro.ppgd.gui.xbeans.JEditCodigo;
import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.doacaodeclaracao.DoacaoDiretaDeclaracaoAb;
import serpro.ppgd.irpf.doacaodeclaracao.EstatutoCriancaAdolescente;
import serpro.ppgd.irpf.doacaodeclaracao.EstatutoIdoso;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.TableSelecionaDeclaracaoTransmitida;
import serpro.ppgd.irpf.gui.dialogs.PainelImprimirDARFCodigoBarras;
import serpro.ppgd.irpf.gui.dialogs.PainelImprimirDARFCodigoBarrasDemonstrativoAberto;
import serpro.ppgd.irpf.gui.dialogs.PainelImprimirDARFEscolherCota;
import serpro.ppgd.irpf.gui.dialogs.PainelImprimirDARFMaed;
import serpro.ppgd.irpf.gui.dialogs.PainelImprimirDarfECA;
import serpro.ppgd.irpf.gui.dialogs.PainelImprimirDarfEstatutoIdoso;
import serpro.ppgd.irpf.impressao.Relatorio;
import serpro.ppgd.irpf.resumo.CalculoImposto;
import serpro.ppgd.irpf.tabelas.TabelaDatasIRPF;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.testes.Dialogos;
import serpro.ppgd.testes.Paineis;
import serpro.ppgd.testes.Programa;
import serpro.ppgd.testes.ServidorTeste;

/**
 * The DARF jobs from the program's start, with the stand-in service: the quota chosen for the open
 * declaration (dashboard "Imprimir Darf") and for a transmitted one, the "no DARF" message below the
 * minimum, the donation DARFs (ECA and elderly fund), the late-filing fine, and the trusted date that
 * gates them, with the connection message and no DARF when the service is down. The PDFs go to the
 * user's folder, here a temporary one.
 */
@Timeout(120)
class ImprimirDarfTest {

	/**
	 * Each test works on its own CPF; the trusted-date test reuses CPF_QUOTA, which limpar removes
	 * after every test.
	 */
	private static final String CPF_QUOTA = "71460238001";
	private static final String CPF_SEM_IMPOSTO = "26837491555";
	private static final String CPF_TRANSMITIDA = "85391047684";
	private static final String CPF_DOACOES = "40612785920";
	private static final String CPF_MULTA = "59028461370";
	/**
	 * A receipt other than RECIBO_EM_PREENCHIMENTO, so the declaration is the one picked from the
	 * transmitted list.
	 */
	private static final String RECIBO_TRANSMITIDA = "1234567890";

	@TempDir
	File pastaUsuario;

	private String homeOriginal;
	/**
	 * CPFs created by the current test, passed to Programa.excluirDeclaracoes in limpar; criar
	 * records each right after creation, so a test that fails midway is still cleaned up.
	 */
	private final List<String> criadas = new ArrayList<>();

	@BeforeAll
	static void iniciar() throws Exception {
		// The service starts first, then the program, whose start must report success.
		ServidorTeste.iniciar();
		assertTrue(Programa.iniciar());
	}

	@BeforeEach
	void pastaDoUsuario() {
		homeOriginal = System.getProperty("user.home");
		// Swapped before each test and restored in limpar, so one test's PDFs never mix with
		// another's and the final empty-folder checks see only this test's files.
		System.setProperty("user.home", pastaUsuario.getAbsolutePath());
	}

	@AfterEach
	void limpar() throws Exception {
		System.setProperty("user.home", homeOriginal);
		Programa.excluirDeclaracoes(criadas.toArray(new String[0]));
	}

	/** Creates and saves a declaration; with a salary the model computes tax to pay. */
	private DeclaracaoIRPF criar(String cpf, String recibo, String nome, String salario, boolean completa) throws Exception {
		IdentificadorDeclaracao id = new IdentificadorDeclaracao(cpf, recibo);
		id.getNome().setConteudo(nome);
		if (completa) {
			id.getTipoDeclaracao().setConteudo(IdentificadorDeclaracao.TIPO_COMPLETA);
		}
		DeclaracaoIRPF dec = IRPFFacade.criarDeclaracao(id);
		// The CPF is recorded before the income and the save, so cleanup covers it even if those
		// steps throw.
		criadas.add(cpf);
		// With salario null no income is added, which the below-minimum test uses to get no tax to
		// pay.
		if (salario != null) {
			Programa.adicionarRendimentoPJ(dec, salario, null);
		}
		IRPFFacade.getInstancia().salvarDeclaracao(dec);
		// Refreshes the program's declaration counts after a save made outside its screens.
		ControladorGui.atualizarNumeroDemonstrativos();
		return dec;
	}

	private static void executar(Action acao) throws Exception {
		// The event's source is the test class and its command is empty; the action runs inside
		// naTela, like a click on screen.
		Programa.naTela(() -> acao.actionPerformed(new ActionEvent(ImprimirDarfTest.class, ActionEvent.ACTION_PERFORMED, "")));
	}

	/** The DARF file in the user's folder, told to the user. */
	private File darf(Dialogos dialogos, String nome) {
		File pdf = new File(pastaUsuario, nome);
		// The failure message lists the dialog messages, which tell why no PDF was written.
		assertTrue(pdf.isFile(), "sem " + nome + "; mensagens: " + dialogos.getMensagens());
		// The program must also give the user the file's absolute path in some message.
		assertTrue(dialogos.getMensagens().stream().anyMatch(m -> m.contains(pdf.getAbsolutePath())), dialogos.getMensagens().toString());
		return pdf;
	}

	@Test
	void darfDaQuotaEscolhidaParaADeclaracaoAbertaTemValorEVencimentoDela() throws Exception {
		// One-element arrays carry values out of the naTela lambdas.
		String[] valorQuota = new String[1];
		int[] operacao = new int[1];
		Programa.naTela(() -> {
			DeclaracaoIRPF dec = criar(CPF_QUOTA, IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO, "ANA DAS QUOTAS", "90.000,00", false);
			// Three quotas are set and saved before opening, and the reopened model must still
			// hold 3, so the quota value read is the one the PDF should carry.
			dec.getResumo().getCalculoImposto().getNumQuotas().setConteudo("3");
			IRPFFacade.getInstancia().salvarDeclaracao(dec);
			ControladorGui.abrirDemonstrativo(dec.getIdentificadorDeclaracao(), false);
			CalculoImposto calculo = ControladorGui.getDemonstrativoAberto().getResumo().getCalculoImposto();
			assertEquals(3, calculo.getNumQuotas().asInteger());
			valorQuota[0] = calculo.getValorQuota().formatado();
		});
		try (Dialogos dialogos = new Dialogos(); Paineis paineis = new Paineis().quando(PainelImprimirDARFEscolherCota.class, p -> {
			Paineis.procura(p, JEditCodigo.class).getInformacao().setConteudo("1");
			Paineis.clicar(p, "Ok");
		}).quando(PainelImprimirDARFCodigoBarrasDemonstrativoAberto.class, p -> {
			// After the DARF shown at once, the dialog offers to print it: choosing Imprimir clears Visualizar.
			Paineis.procura(p, JRadioButton.class, b -> "Imprimir".equals(b.getText())).doClick();
			// The operation type is read after the Imprimir click, then Cancelar closes the dialog
			// without printing; the check below expects Relatorio.IMPRIMIR.
			operacao[0] = p.getTipoOperacao();
			Paineis.clicar(p, "Cancelar");
		})) {
			executar(new ImprimirDarfCodBarrasAction());
			String texto = Dialogos.textoPdf(darf(dialogos, IRPFUtil.obterNomeArquivoDarfPDF(CPF_QUOTA, "origi", "2")));
			assertTrue(texto.contains(valorQuota[0]) && texto.contains("30/06/2026") && texto.contains("Segunda quota do IRPF 2026")
					&& texto.contains("ANA DAS QUOTAS") && texto.contains("714.602.380-01"), texto);
			// Exactly these two dialogs are answered, in this order: the quota choice, then the
			// print offer.
			assertEquals(List.of(PainelImprimirDARFEscolherCota.class, PainelImprimirDARFCodigoBarrasDemonstrativoAberto.class),
					paineis.getRespondidos());
			assertEquals(Relatorio.IMPRIMIR, operacao[0]);
		}
	}

	@Test
	void declaracaoAbaixoDoMinimoRecebeAMensagemSemDarf() throws Exception {
		Programa.naTela(() -> {
			DeclaracaoIRPF dec = criar(CPF_SEM_IMPOSTO, IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO, "BETO SEM IMPOSTO", null, false);
			ControladorGui.abrirDemonstrativo(dec.getIdentificadorDeclaracao(), false);
		});
		try (Dialogos dialogos = new Dialogos(); Paineis paineis = new Paineis()
				.quando(PainelImprimirDARFCodigoBarrasDemonstrativoAberto.class, p -> Paineis.clicar(p, "Cancelar"))) {
			executar(new ImprimirDarfCodBarrasAction());
			// The only message is the no-DARF text, and no file is written.
			assertEquals(List.of(MensagemUtil.getMensagem("darf_sem_info")), dialogos.getMensagens());
		}
		assertEquals(0, pastaUsuario.list().length);
	}

	@Test
	void darfDeDeclaracaoTransmitidaEscolhidaNaLista() throws Exception {
		Programa.naTela(() -> criar(CPF_TRANSMITIDA, RECIBO_TRANSMITIDA, "CARLA TRANSMITIDA", "60.000,00", false));
		// The quota value is read from the saved transmitted declaration, since it is not the open
		// one.
		String valor = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(CPF_TRANSMITIDA, RECIBO_TRANSMITIDA).getResumo()
				.getCalculoImposto().getValorQuota().formatado();
		try (Dialogos dialogos = new Dialogos(); Paineis paineis = new Paineis()
				.quando(PainelImprimirDARFCodigoBarras.class, p -> {
					// The second tab lists transmitted declarations; the CPF must be found there
					// before Ok.
					Paineis.procura(p, JTabbedPane.class).setSelectedIndex(1);
					assertNotNull(Programa.selecionarCpf(Paineis.procura(p, TableSelecionaDeclaracaoTransmitida.class), CPF_TRANSMITIDA));
					Paineis.clicar(p, "Ok");
				}).quando(PainelImprimirDARFEscolherCota.class, p -> Paineis.clicar(p, "Ok"))) {
			executar(new ImprimirDarfCodBarrasAction());
			String texto = Dialogos.textoPdf(darf(dialogos, IRPFUtil.obterNomeArquivoDarfPDF(CPF_TRANSMITIDA, "origi", "1")));
			assertTrue(texto.contains(valor) && texto.contains("29/05/2026") && texto.contains("Quota única do IRPF 2026"), texto);
		}
	}

	@Test
	void darfsDasDoacoesAosFundosDaCriancaEDaPessoaIdosa() throws Exception {
		Programa.naTela(() -> {
			DeclaracaoIRPF dec = criar(CPF_DOACOES, IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO, "DORA DOADORA", "120.000,00", true);
			EstatutoCriancaAdolescente eca = new EstatutoCriancaAdolescente();
			dec.getColecaoEstatutoCriancaAdolescente().add(eca);
			eca.getTipoFundo().setConteudo(DoacaoDiretaDeclaracaoAb.FUNDO_NACIONAL);
			eca.getCnpjFundo().setConteudo("11222333000181");
			eca.getValor().setConteudo("100,00");
			EstatutoIdoso idoso = new EstatutoIdoso();
			dec.getColecaoEstatutoIdoso().add(idoso);
			idoso.getTipoFundo().setConteudo(DoacaoDiretaDeclaracaoAb.FUNDO_ESTADUAL);
			idoso.getUf().setConteudo("SP");
			idoso.getCnpjFundo().setConteudo("11444777000161");
			idoso.getValor().setConteudo("50,00");
			IRPFFacade.getInstancia().salvarDeclaracao(dec);
			assertFalse(dec.getColecaoEstatutoCriancaAdolescente().getTotalDeducaoIncentivoBruto()
					.comparacao(">", dec.getColecaoEstatutoCriancaAdolescente().getTotalDeducaoIncentivoLiquido()));
			assertFalse(dec.getColecaoEstatutoIdoso().getTotalDeducaoIncentivoBruto()
					.comparacao(">", dec.getColecaoEstatutoIdoso().getTotalDeducaoIncentivoLiquido()));
		});
		try (Dialogos dialogos = new Dialogos(); Paineis paineis = new Paineis()
				.quando(PainelImprimirDarfECA.class, p -> {
					Programa.selecionar(p, CPF_DOACOES);
					Paineis.clicar(p, "Ok");
				}).quando(PainelImprimirDarfEstatutoIdoso.class, p -> {
					Programa.selecionar(p, CPF_DOACOES);
					Paineis.clicar(p, "Ok");
				})) {
			// Both actions share one Dialogos and one Paineis, so each panel handler serves only
			// its own action and darf searches all messages collected so far.
			executar(new ImprimirDarfECAAction());
			// The donation PDFs are named after each fund's CNPJ, unlike the quota DARFs, whose
			// names end in the quota number.
			String eca = Dialogos.textoPdf(darf(dialogos, IRPFUtil.obterNomeArquivoPDF(CPF_DOACOES, "origi", "darfeca", "11222333000181")));
			assertTrue(eca.contains("100,00") && eca.contains("Fundo Nacional - CNPJ 11.222.333/0001-81")
					&& eca.contains("Doações a Fundos ECA") && eca.contains("29/05/2026"), eca);

			executar(new ImprimirDarfEstatutoIdosoAction());
			String idoso = Dialogos.textoPdf(darf(dialogos, IRPFUtil.obterNomeArquivoPDF(CPF_DOACOES, "origi", "darfidoso", "11444777000161")));
			assertTrue(idoso.contains("50,00") && idoso.contains("Fundo Estadual - SP - CNPJ 11.444.777/0001-61")
					&& idoso.contains("Doações a Fundos Idoso"), idoso);
		}
	}

	@Test
	void darfDaMultaPorAtrasoNaEntregaComAMultaDoImpostoDevido() throws Exception {
		String[] devido = new String[1];
		Programa.naTela(() -> devido[0] = criar(CPF_MULTA, IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO, "EDU ATRASADO",
				"200.000,00", false).getResumo().getCalculoImposto().getTotalImpostoDevido().formatado());
		// The expected fine comes from the panel's own calcularMulta over the tax due with 2
		// months, the count the PDF text states.
		String multa = PainelImprimirDARFMaed.calcularMulta(new serpro.ppgd.negocio.Valor(devido[0]), 2).formatado();
		// Hoje (o do serviço) é 20/07; a declaração foi entregue em 15/06: maio e junho de atraso.
		ServidorTeste.iniciar().setRelogio(ServidorTeste.relogioEm(new Data(TabelaDatasIRPF.ConstantesDatas.dataFimRecepcao.getDataFormatada()), 52));
		// Clears the service date the program holds, so the new clock is read on the next DARF.
		ServidorTeste.esquecerDataServidor();
		try (Dialogos dialogos = new Dialogos(); Paineis paineis = new Paineis().quando(PainelImprimirDARFMaed.class, p -> {
			Paineis.procura(p, JEditData.class).getInformacao().setConteudo("15/06/2026");
			Programa.selecionar(p, CPF_MULTA);
			Paineis.clicar(p, "Ok");
		})) {
			executar(new ImprimirDarfMultaAction());
			// The fine's file name has an empty last part.
			String texto = Dialogos.textoPdf(darf(dialogos, IRPFUtil.obterNomeArquivoPDF(CPF_MULTA, "origi", "darfmaed", "")));
			assertTrue(texto.contains(multa) && texto.contains("15/07/2026") && texto.contains("Multa por Atraso na Entrega")
					&& texto.contains("2 meses de atraso"), multa + " / " + texto);
		} finally {
			// Puts back a clock inside the delivery period for the tests that follow, such as the
			// trusted-date test that asserts emFaseEntrega.
			ServidorTeste.iniciar().setRelogio(ServidorTeste.relogioNoPrazoDeEntrega());
			ServidorTeste.esquecerDataServidor();
		}
	}

	@Test
	void dataConfiavelEDoServicoESemEleHaAMensagemDeConexaoENenhumDarf() throws Exception {
		ServidorTeste.esquecerDataServidor();
		Date[] hoje = new Date[1];
		boolean[] emFase = new boolean[1];
		Programa.naTela(() -> {
			hoje[0] = ControladorGui.dataAtual();
			emFase[0] = ControladorGui.emFaseEntrega(false);
		});
		// The program's today must equal the service's today, not the machine's.
		assertEquals(ServidorTeste.iniciar().agora().toLocalDate(), hoje[0].toInstant().atZone(ZoneId.systemDefault()).toLocalDate());
		assertTrue(emFase[0], "o relógio do serviço está no período de entrega");

		Programa.naTela(() -> {
			DeclaracaoIRPF dec = criar(CPF_QUOTA, IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO, "ANA DAS QUOTAS", "90.000,00", false);
			ControladorGui.abrirDemonstrativo(dec.getIdentificadorDeclaracao(), false);
		});
		ServidorTeste.parar();
		try (Dialogos dialogos = new Dialogos(); Paineis paineis = new Paineis()
				.quando(PainelImprimirDARFCodigoBarrasDemonstrativoAberto.class, p -> Paineis.clicar(p, "Cancelar"))) {
			// With the service stopped, the date is forgotten again so the DARF action has to ask
			// the service, and it fails.
			ServidorTeste.esquecerDataServidor();
			executar(new ImprimirDarfCodBarrasAction());
			// There is exactly one message, the connection one, and the open-declaration panel is
			// still answered once.
			assertEquals(1, dialogos.getMensagens().size(), dialogos.getMensagens().toString());
			assertTrue(dialogos.getMensagens().get(0).contains("Verifique sua conex"), dialogos.getMensagens().toString());
			assertEquals(List.of(PainelImprimirDARFCodigoBarrasDemonstrativoAberto.class), paineis.getRespondidos());
		} finally {
			// religar brings the service back, and forgetting the date makes later tests fetch it
			// anew.
			ServidorTeste.religar();
			ServidorTeste.esquecerDataServidor();
		}
		// No PDF was written.
		assertEquals(0, pastaUsuario.list().length);
	}
}
