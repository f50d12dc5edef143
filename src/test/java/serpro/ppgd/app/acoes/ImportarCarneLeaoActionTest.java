/*
 * Writes a carnê-leão JSON for the CPF into the test service's data folder and registers the CPF's
 * access code and password there. It then creates and opens a declaration on the ficha of income
 * from individuals. Each test runs the ficha's import entry while Paineis answers the dialogs that
 * appear and Dialogos closes messages with OK. After import, the ficha's months and totals and the
 * summary's taxable income and carnê-leão are checked against the JSON; with a wrong password the
 * ficha stays empty.
 */
package serpro.ppgd.app.acoes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.NavegacaoIf;
import serpro.ppgd.irpf.gui.rendpf.PainelDadosEscrituracao;
import serpro.ppgd.irpf.gui.rendpf.nuvem.PainelImportacaoCarneLeao;
import serpro.ppgd.irpf.gui.rendpf.nuvem.PainelLoginGovBrOuCodigoAcesso;
import serpro.ppgd.irpf.gui.rendpf.nuvem.PainelSolicitarCodigoAcesso;
import serpro.ppgd.irpf.rendpf.RendPF;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.servidor.ServicosContribuinte;
import serpro.ppgd.testes.ContaGovBr;
import serpro.ppgd.testes.Dialogos;
import serpro.ppgd.testes.Paineis;
import serpro.ppgd.testes.Programa;
import serpro.ppgd.testes.ServidorTeste;

/**
 * Importing the carnê-leão into the open declaration's ficha of income from individuals, from the
 * service's data for the CPF: signed in with gov.br, or with the access code and password (a wrong
 * one is refused with the service's message and nothing changes).
 */
class ImportarCarneLeaoActionTest {

	private static final String CPF = "87379681907";
	private static final String NOME = "CARLOS LEAO IMPORTADOR";
	/**
	 * CODIGO and SENHA are what guardarCodigoAcesso stores for the CPF and what comCodigoDeAcesso
	 * types; the refusal test types another password instead.
	 */
	private static final String CODIGO = "K7QW2M9XPL4B";
	private static final String SENHA = "s3nha+Forte";

	/**
	 * January and March: the monthly totals (registros 02) and the payments received from individuals
	 * (registros 03), which make the month's "Pessoa Física".
	 */
	private static final String CARNE_LEAO = "{\"dados\":{"
			+ "\"registroIR\":{\"nrReg\":\"IR\",\"sistema\":\"CL\",\"anoExercicioIrpf\":\"" + ConstantesGlobais.EXERCICIO
			+ "\",\"anoPreenchimento\":\"" + ConstantesGlobais.EXERCICIO_ANTERIOR + "\",\"nrCpf\":\"" + CPF + "\",\"nrVersao\":\"1\"},"
			+ "\"registro01\":{\"nrReg\":\"01\",\"sistema\":\"CL\",\"ano\":\"" + ConstantesGlobais.EXERCICIO_ANTERIOR
			+ "\",\"nrCpf\":\"" + CPF + "\",\"nmNome\":\"" + NOME + "\",\"codOcupacaoPrincipal\":\"225\"},"
			+ "\"registros02\":["
			+ "{\"nrReg\":\"02\",\"mes\":\"01\",\"trabalhoNaoAssalariado\":\"3000.00\",\"alugueis\":\"1500.00\",\"outros\":\"0\","
			+ "\"exterior\":\"0\",\"previdenciaOficial\":\"330.00\",\"dependentes\":0,\"pensaoAlimenticia\":\"0\",\"livroCaixa\":\"200.00\","
			+ "\"impostoExteriorCompensar\":\"0\",\"impostoAPagar\":\"150.00\",\"impostoPago\":\"150.00\"},"
			+ "{\"nrReg\":\"02\",\"mes\":\"03\",\"trabalhoNaoAssalariado\":\"2500.00\",\"alugueis\":\"1500.00\",\"outros\":\"100.00\","
			+ "\"exterior\":\"0\",\"previdenciaOficial\":\"0\",\"dependentes\":0,\"pensaoAlimenticia\":\"0\",\"livroCaixa\":\"0\","
			+ "\"impostoExteriorCompensar\":\"0\",\"impostoAPagar\":\"80.50\",\"impostoPago\":\"80.50\"}],"
			+ "\"registros03\":["
			+ "{\"nrReg\":\"03\",\"data\":\"10/01/" + ConstantesGlobais.EXERCICIO_ANTERIOR + "\",\"cdTipoConta\":\"1\","
			+ "\"cpfTitular\":\"11144477735\",\"cpfBeneficiario\":\"11144477735\",\"valor\":\"1800.00\"},"
			+ "{\"nrReg\":\"03\",\"data\":\"25/01/" + ConstantesGlobais.EXERCICIO_ANTERIOR + "\",\"cdTipoConta\":\"1\","
			+ "\"cpfTitular\":\"52998224725\",\"cpfBeneficiario\":\"\",\"valor\":\"1200.00\"},"
			+ "{\"nrReg\":\"03\",\"data\":\"15/03/" + ConstantesGlobais.EXERCICIO_ANTERIOR + "\",\"cdTipoConta\":\"1\","
			+ "\"cpfTitular\":\"11144477735\",\"cpfBeneficiario\":\"11144477735\",\"valor\":\"2500.00\"}],"
			+ "\"registros04\":[]}}";

	/**
	 * The service's data folder, set in setup before guardarCodigoAcesso runs.
	 */
	private File pasta;

	@BeforeEach
	void abrirDeclaracaoNaFicha() throws Exception {
		Programa.iniciar();
		// Signing out first means a test that does not sign in starts without a gov.br session.
		ContaGovBr.sair();
		pasta = ServidorTeste.iniciar().getPastaDados();
		// The file name joins the CPF and ConstantesGlobais.EXERCICIO_ANTERIOR inside the
		// service's carnê-leão folder; mkdirs creates that folder on first use.
		File arquivo = new File(new File(pasta, ServicosContribuinte.PASTA_CARNE_LEAO),
				CPF + "-" + ConstantesGlobais.EXERCICIO_ANTERIOR + ".json");
		arquivo.getParentFile().mkdirs();
		Files.write(arquivo.toPath(), CARNE_LEAO.getBytes(StandardCharsets.UTF_8));
		guardarCodigoAcesso();
		DeclaracaoIRPF dec = Programa.criarDeclaracao(CPF, NOME);
		Programa.naTela(() -> {
			ControladorGui.abrirDemonstrativo(dec.getIdentificadorDeclaracao(), true);
			// The ficha's panel must be on screen, because importarPelaFicha takes the action from
			// the displayed PainelDadosEscrituracao.
			ControladorGui.acionarPainel(NavegacaoIf.PAINEL_REND_TRIB_RECEB_PF_EXT);
		});
	}

	@AfterEach
	void fecharEExcluir() throws Exception {
		ContaGovBr.sair();
		Programa.excluirDeclaracoes(CPF);
	}

	/** The access code and password of the CPF, among the service's (codigos-acesso.properties). */
	private void guardarCodigoAcesso() throws Exception {
		File arquivo = new File(pasta, ServicosContribuinte.ARQUIVO_CODIGOS_ACESSO);
		Properties codigos = new Properties();
		// Existing entries are loaded first, because store rewrites the whole file and other CPFs'
		// codes would otherwise be lost; when the file is absent, only this CPF's pair is written.
		if (arquivo.isFile()) {
			try (Reader r = Files.newBufferedReader(arquivo.toPath(), StandardCharsets.UTF_8)) {
				codigos.load(r);
			}
		}
		codigos.setProperty(CPF + ".codigo", CODIGO);
		codigos.setProperty(CPF + ".senha", SENHA);
		try (Writer w = Files.newBufferedWriter(arquivo.toPath(), StandardCharsets.UTF_8)) {
			codigos.store(w, null);
		}
	}

	/** Runs the ficha's import entry, as its button does. */
	private static void importarPelaFicha() throws Exception {
		// The action is called directly with a null event, inside naTela, instead of clicking the
		// button.
		Programa.naTela(() -> Programa.exibido(PainelDadosEscrituracao.class).obterImportacaoAction().actionPerformed(null));
	}

	/** The data belong to the holder: picks "Titular" and OK. */
	private static void escolherTitular(PainelImportacaoCarneLeao painel) {
		Paineis.clicar(painel, "Titular");
		// The OK button's label is HTML with the mnemonic letter underlined, so the click looks it
		// up by that exact text.
		Paineis.clicar(painel, "<html><u>O</u>K</html>");
	}

	/** Not signed in: picks the access code, fills the solicitor's CPF, the code and the password. */
	private static Paineis comCodigoDeAcesso(String senha) {
		// One handler per panel class: the choice between gov.br and the access code, and then the
		// access-code form.
		return new Paineis()
				.quando(PainelLoginGovBrOuCodigoAcesso.class,
						p -> Paineis.clicar(SwingUtilities.getRootPane(p), ImportarCarneLeaoAction.TEXTO_CODIGO_ACESSO))
				.quando(PainelSolicitarCodigoAcesso.class, p -> {
					p.getCodigoAcessoModel().getCpfSolicitante().setConteudo(CPF);
					p.getCodigoAcessoModel().getCodigoAcesso().setConteudo(CODIGO);
					// The password goes straight into the Swing field, while the CPF and code go
					// through the panel's model.
					Paineis.procura(p, JPasswordField.class).setText(senha);
					Paineis.clicar(p, "Entrar com código de acesso");
				});
	}

	private static RendPF ficha() {
		return IRPFFacade.getInstancia().getDeclaracao().getRendPFTitular();
	}

	private static void conferirMesesETotais() {
		RendPF rend = ficha();
		// January has two registros 03 in the JSON (1800.00 and 1200.00), so it has two items;
		// their sum, 3.000,00, is also January's Pessoa Física.
		assertEquals(2, rend.getContasAno().getMes(1).itens().size());
		assertEquals("01" + ConstantesGlobais.ANO_BASE, rend.getContasAno().getMes(1).itens().get(0).getDataMesAno().naoFormatado());
		assertEquals("3.000,00", rend.getMes(1).getPessoaFisica().formatado());
		assertEquals("1.500,00", rend.getMes(1).getAlugueis().formatado());
		assertEquals("330,00", rend.getMes(1).getPrevidencia().formatado());
		assertEquals("150,00", rend.getMes(1).getDarfPago().formatado());
		assertEquals("2.500,00", rend.getMes(3).getPessoaFisica().formatado());
		assertEquals("100,00", rend.getMes(3).getOutros().formatado());
		// February has no record in the JSON, so that month stays empty.
		assertTrue(rend.getMes(2).isVazio());
		// Totals over January and March: Pessoa Física 3.000 + 2.500 = 5.500, aluguéis 1.500 +
		// 1.500 = 3.000, DARF 150,00 + 80,50 = 230,50, and livro-caixa only January's 200,00.
		assertEquals("5.500,00", rend.getTotalPessoaFisica().formatado());
		assertEquals("3.000,00", rend.getTotalAlugueis().formatado());
		assertEquals("230,50", rend.getTotalDarfPago().formatado());
		assertEquals("200,00", rend.getTotalLivroCaixa().formatado());
		DeclaracaoIRPF dec = IRPFFacade.getInstancia().getDeclaracao();
		// Taxable income 8.600,00 equals Pessoa Física 5.500,00 plus aluguéis 3.000,00 plus
		// March's outros 100,00.
		assertEquals("8.600,00", dec.getResumo().getCalculoImposto().getTotalRendimentosTributaveis().formatado());
		assertEquals("230,50", dec.getResumo().getCalculoImposto().getCarneLeao().formatado());
	}

	@Test
	void importaComAContaGovBrEOsMesesEOsTotaisAparecemNaFicha() throws Exception {
		// Only the holder-choice panel gets a handler here, since the session comes from
		// ContaGovBr.entrar.
		ContaGovBr.entrar(CPF, NOME, "ouro");
		try (Paineis paineis = new Paineis().quando(PainelImportacaoCarneLeao.class, ImportarCarneLeaoActionTest::escolherTitular);
				Dialogos dialogos = new Dialogos("OK")) {
			importarPelaFicha();
			// The success message names the CPF in its formatted form.
			assertTrue(Dialogos.algumaContem(dialogos.getMensagens(), "CPF 873.796.819-07"),
					dialogos.getMensagens().toString());
		}
		Programa.naTela(ImportarCarneLeaoActionTest::conferirMesesETotais);
	}

	@Test
	void importaComOCodigoDeAcessoSemEntrarNoGovBr() throws Exception {
		try (Paineis paineis = comCodigoDeAcesso(SENHA).quando(PainelImportacaoCarneLeao.class,
				ImportarCarneLeaoActionTest::escolherTitular); Dialogos dialogos = new Dialogos("OK")) {
			importarPelaFicha();
			// Three panels are answered: the login choice, the access-code form and the holder
			// choice.
			assertEquals(3, paineis.getRespondidos().size());
		}
		Programa.naTela(ImportarCarneLeaoActionTest::conferirMesesETotais);
	}

	@Test
	void recusaCodigoDeAcessoErradoComAMensagemDoServicoENadaMuda() throws Exception {
		try (Paineis paineis = comCodigoDeAcesso("senhaErrada").quando(PainelImportacaoCarneLeao.class,
				ImportarCarneLeaoActionTest::escolherTitular); Dialogos dialogos = new Dialogos("OK")) {
			importarPelaFicha();
			// The refusal text is the service's, with the CPF formatted.
			assertTrue(Dialogos.algumaContem(dialogos.getMensagens(),
					"Código de acesso ou senha inválidos para o CPF 873.796.819-07"), dialogos.getMensagens().toString());
		}
		Programa.naTela(() -> {
			// An empty ficha with a zero total shows that a refused login imported nothing.
			assertTrue(ficha().isVazio());
			assertEquals("0,00", ficha().getTotalPessoaFisica().formatado());
		});
	}
}
