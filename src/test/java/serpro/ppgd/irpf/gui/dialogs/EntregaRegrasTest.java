/*
 * Checks the delivery rules one layer below the dialogs. Most tests call GravadorTXT,
 * ImportadorTxt, RepositorioDeclaracaoCentralTxt and the panels directly, against a JUnit
 * temporary folder. The refused-second-original test instead reuses EntregaDeclaracaoTest's
 * helpers and the real list. The evaluation test talks over HTTP to ServidorTeste. Setup and
 * teardown are EntregaDeclaracaoTest's, with the single CPF here, so the invitation stays off and
 * this CPF's files are removed afterwards.
 */
package serpro.ppgd.irpf.gui.dialogs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.exception.BarramentoException;
import serpro.ppgd.irpf.impressao.Relatorio;
import serpro.ppgd.irpf.nuvem.BarramentoIRPFService;
import serpro.ppgd.irpf.nuvem.RetornoBarramento;
import serpro.ppgd.irpf.resumo.CalculoImposto;
import serpro.ppgd.irpf.resumo.DadosBancarios;
import serpro.ppgd.irpf.txt.gravacaorestauracao.GravadorTXT;
import serpro.ppgd.irpf.txt.gravacaorestauracao.ImportadorTxt;
import serpro.ppgd.irpf.txt.gravacaorestauracao.RepositorioDeclaracaoCentralTxt;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.servidor.ServicosLogin;
import serpro.ppgd.testes.Dialogos;
import serpro.ppgd.testes.Paineis;
import serpro.ppgd.testes.Programa;
import serpro.ppgd.testes.ServidorTeste;

/**
 * The rules delivery rests on: the delivery file's name follows the rectifying mark of the
 * identification ficha; the receipt read back from the .REC and written into the .DEC, which stays
 * valid (a changed file does not); the quota dialog brings back the saved automatic debit; a second
 * original declaration that the transmission program refuses (the user is told, the declaration
 * stays in preparation, the earlier file kept as .BAK);
 * the evaluation link the service computes from the protocol, its page and the answer it keeps.
 */
class EntregaRegrasTest {

	/**
	 * The only CPF used here, so encerrar has just this one to clean up.
	 */
	private static final String CPF = "93786579741";
	private static final String EM_PREENCHIMENTO = IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO;

	/**
	 * Files written to this folder lie outside the folders that encerrar scans; JUnit deletes the
	 * folder after each test.
	 */
	@TempDir
	File pasta;

	private boolean naoExibirAvaliacao;

	@BeforeEach
	void iniciar() throws Exception {
		naoExibirAvaliacao = EntregaDeclaracaoTest.iniciarSemConvite();
	}

	@AfterEach
	void excluir() throws Exception {
		EntregaDeclaracaoTest.encerrar(naoExibirAvaliacao, CPF);
	}

	@Test
	void nomeDoArquivoDeEntregaSegueAMarcaDeRetificadoraDaFicha() throws Exception {
		DeclaracaoIRPF dec = new DeclaracaoIRPF(new IdentificadorDeclaracao(CPF, EM_PREENCHIMENTO));
		// The expected pattern for an original is CPF-IRPF-exercise-ORIGI.DEC inside the given
		// folder.
		assertEquals(new File(pasta, CPF + "-IRPF-" + serpro.ppgd.negocio.ConstantesGlobais.EXERCICIO + "-ORIGI.DEC").getPath(),
				GravadorTXT.montaNome(GravadorTXT.TIPO_DEC, pasta.getPath(), dec.getIdentificadorDeclaracao()));

		// The mark is set on the contribuinte ficha only; the identifier below reflects it without
		// being set itself.
		dec.getContribuinte().getDeclaracaoRetificadora().setConteudo(Logico.SIM);
		dec.getContribuinte().getNumReciboDecRetif().setConteudo("1234567890");
		IdentificadorDeclaracao id = dec.getIdentificadorDeclaracao();
		assertTrue(id.isRetificadora());
		assertEquals("1234567890", id.getNumReciboDecRetif().naoFormatado());
		// The .DEC and .REC both switch to the RETIF suffix together, so a receipt stays paired
		// with its file.
		assertTrue(GravadorTXT.montaNome(GravadorTXT.TIPO_DEC, pasta.getPath(), id).endsWith("-RETIF.DEC"));
		assertTrue(GravadorTXT.montaNome(GravadorTXT.TIPO_REC, pasta.getPath(), id).endsWith("-RETIF.REC"));

		// As stored and listed: the list's identifier keeps the mark, and names the same file.
		IRPFFacade.getInstancia().salvarDeclaracao(dec);
		IdentificadorDeclaracao listado = IRPFFacade.getListaIdDeclaracoesEmPreenchimento().itens().stream()
				.filter(i -> i.getCpf().naoFormatado().equals(CPF)).findFirst().orElseThrow();
		assertTrue(listado.isRetificadora());
		File arquivo = new File(GravadorTXT.montaNome(GravadorTXT.TIPO_DEC, pasta.getPath(), listado));
		// Writing by the listed identifier produces the file at the same path that montaNome gives
		// for it.
		GravadorTXT.gravarDeclaracao(listado, pasta.getPath());
		assertTrue(arquivo.isFile());
		// read back, the mark is the ficha's
		DeclaracaoIRPF lida = ImportadorTxt.lerDeclaracao(arquivo);
		assertEquals(Logico.SIM, lida.getContribuinte().getDeclaracaoRetificadora().naoFormatado());
		assertTrue(lida.getIdentificadorDeclaracao().isRetificadora());

		// taking the mark off names the original again
		lida.getContribuinte().getDeclaracaoRetificadora().setConteudo(Logico.NAO);
		lida.getContribuinte().getNumReciboDecRetif().clear();
		assertFalse(lida.getIdentificadorDeclaracao().isRetificadora());
		assertTrue(lida.getIdentificadorDeclaracao().getNumReciboDecRetif().isVazio());
	}

	@Test
	void asQuotasTrazemDeVoltaODebitoAutomaticoEscolhido() throws Exception {
		DeclaracaoIRPF dec = new DeclaracaoIRPF(new IdentificadorDeclaracao(CPF, EM_PREENCHIMENTO));
		// null for the withheld tax, so the whole tax on 120.000,00 of income is left to pay.
		Programa.adicionarRendimentoPJ(dec, "120.000,00", null);
		CalculoImposto calculo = dec.getModelo();
		// The saved choices: three quotas, automatic debit authorized, and indicator "0".
		calculo.getNumQuotas().setConteudo(3);
		calculo.getDebitoAutomatico().setConteudo(DadosBancarios.DEBITO_AUTORIZADO);
		calculo.getIndicadorPrimeiraQuota().setConteudo("0");
		Programa.naTela(() -> {
			PainelImpostoPagarAcessivel quotas = new PainelImpostoPagarAcessivel(dec);
			// Indicator "0" preselects "a partir da 2ª quota"; in EntregaDeclaracaoTest, "1" came
			// from the 1ª quota choice.
			assertTrue(Paineis.botao(quotas, "Sim, a partir da 2ª quota").isSelected());
			Paineis.clicar(quotas, "OK");
		});
		// Pressing OK with the preselection leaves all three saved values unchanged.
		assertEquals(List.of("3", DadosBancarios.DEBITO_AUTORIZADO, "0"), List.of(calculo.getNumQuotas().naoFormatado(),
				calculo.getDebitoAutomatico().naoFormatado(), calculo.getIndicadorPrimeiraQuota().naoFormatado()));
	}

	@Test
	void reciboLidoDoRecEGravadoNoDecQueContinuaValido() throws Exception {
		DeclaracaoIRPF dec = new DeclaracaoIRPF(new IdentificadorDeclaracao(CPF, EM_PREENCHIMENTO));
		dec.getIdentificadorDeclaracao().getNome().setConteudo("RODRIGO RECIBO");
		File arquivo = new File(GravadorTXT.montaNome(GravadorTXT.TIPO_DEC, pasta.getPath(), dec.getIdentificadorDeclaracao()));
		GravadorTXT.gravar(dec, arquivo);
		RepositorioDeclaracaoCentralTxt repositorio = new RepositorioDeclaracaoCentralTxt("ARQ_IRPF", arquivo);
		// A file just written by GravadorTXT passes validation without throwing.
		repositorio.validarDeclaracaoNaoPersistido();

		// the receipt the transmission leaves beside the file
		assertThrows(IOException.class, repositorio::recuperarNroRecibo);
		File rec = new File(GravadorTXT.montaNome(GravadorTXT.TIPO_REC, pasta.getPath(), dec.getIdentificadorDeclaracao()));
		// A .REC without a NUMERO_RECIBO line still throws; only the version below with that key
		// yields the number.
		Files.write(rec.toPath(), List.of("DATA_RECEPCAO=01/05/2026 10:00:00"), StandardCharsets.UTF_8);
		assertThrows(IOException.class, repositorio::recuperarNroRecibo);
		Files.write(rec.toPath(), List.of("NUMERO_RECIBO=0987654321", "DATA_RECEPCAO=01/05/2026 10:00:00"), StandardCharsets.UTF_8);
		assertEquals("0987654321", repositorio.recuperarNroRecibo());

		// Writes the receipt into the .DEC itself; the validation that follows still passes.
		repositorio.atualizarNroReciboTransmitida("0987654321");
		repositorio.validarDeclaracaoNaoPersistido();
		DeclaracaoIRPF lida = ImportadorTxt.lerDeclaracao(arquivo);
		assertEquals("0987654321", lida.getIdentificadorDeclaracao().getNumReciboTransmitido().naoFormatado());
		assertEquals("RODRIGO RECIBO", lida.getIdentificadorDeclaracao().getNome().naoFormatado());

		// a file changed after it was written is not a valid delivery file
		Files.writeString(arquivo.toPath(), Files.readString(arquivo.toPath()).replace("RODRIGO", "ROBERTO"));
		assertThrows(IOException.class, repositorio::validarDeclaracaoNaoPersistido);
	}

	@Test
	void segundaOriginalRecusadaFicaEmPreenchimentoEOArquivoAnteriorViraBak() throws Exception {
		// The first original is transmitted through the screens, so its .DEC and .REC sit in
		// gravadas.
		String primeira = EntregaDeclaracaoTest.transmitirRestituicao(CPF, "ROSANA RECUSADA");
		File dec = new File(EntregaDeclaracaoTest.arquivoGravado(CPF, false));
		// The delivered file's text, compared below with the .BAK made when the refused one is
		// written.
		String entregue = Files.readString(dec.toPath());

		// A new original for the same CPF, with other values: the transmission program refuses it.
		EntregaDeclaracaoTest.criar(CPF, "ROSANA RECUSADA", "61.000,00", "9.000,00",
				d -> EntregaDeclaracaoTest.dadosBancarios(d.getResumo().getDadosBancarios()));
		List<String> mensagens = Dialogos.executar(
				() -> Programa.selecionarEmPreenchimento(CPF).btnTransmitirClick(),
				new Paineis().quando(PainelDadosRestituicao.class, p -> Paineis.clicar(p, "Ok")));
		// The refusal is the only message: no receipt dialog and no further questions follow.
		assertEquals(1, mensagens.size(), mensagens.toString());
		assertTrue(mensagens.get(0).contains("Já foi entregue uma declaração original") && mensagens.get(0).contains(primeira)
				&& mensagens.get(0).contains("retificadora"), mensagens.toString());

		assertTrue(IRPFFacade.existeDeclaracaoEmPreenchimento(CPF));
		assertEquals(primeira, EntregaDeclaracaoTest.reciboTransmitido(CPF));
		// Still only one transmitted declaration for the CPF, with the first receipt.
		assertEquals(1, IRPFFacade.getListaIdDeclaracoesTransmitidas().itens().stream()
				.filter(i -> i.getCpf().naoFormatado().equals(CPF)).count());
		// the delivered file kept as .BAK (its receipt as .RAK), the refused one in its place
		assertEquals(entregue, Files.readString(new File(dec.getPath().replace(".DEC", ".BAK")).toPath()));
		assertTrue(Files.readString(new File(dec.getPath().replace(".DEC", ".RAK")).toPath()).contains("NUMERO_RECIBO=" + primeira));
		// The refused file was written in place, carrying the new income as rendRecebidoPJ=61000,
		// but no .REC was left for it.
		assertTrue(Files.readString(dec.toPath()).contains("rendRecebidoPJ=61000"), Files.readString(dec.toPath()));
		assertFalse(new File(dec.getPath().replace(".DEC", ".REC")).exists());
		Programa.naTela(() -> assertTrue(Programa.listados(Programa.bemVindos().getPainelTransmitidas())
				.contains("Recibo: " + Relatorio.formataRecibo(primeira))));
	}

	@Test
	void enderecoDeAvaliacaoCalculadoDoProtocoloComAPaginaEAResposta() throws Exception {
		String protocolo = "4455667788";
		// ServidorTeste keeps each answer in avaliacoes/<protocolo>.properties; deleting it first
		// means "já foi avaliada" can only come from this run.
		File guardada = new File(ServidorTeste.iniciar().getPastaDados(), "avaliacoes/" + protocolo + ".properties");
		Files.deleteIfExists(guardada.toPath());
		try {
			RetornoBarramento retorno = BarramentoIRPFService.obterLinkAvaliacaoUsuarioAnonimo(protocolo);
			// "00" is the success return code, with the link as the content.
			assertEquals("00", retorno.getCodigoRetorno());
			String endereco = retorno.getConteudo();
			assertTrue(endereco.startsWith(ServidorTeste.baseDoCliente()) && endereco.contains(protocolo), endereco);
			String pagina = get(endereco);
			assertTrue(pagina.contains("Protocolo da entrega: " + protocolo) && pagina.contains("name=\"nota\""), pagina);

			// The answer is sent as a query string; %20 decodes to the space checked in the stored
			// comment.
			String resposta = get(ServidorTeste.baseDoCliente() + "/avaliacao/resposta/" + protocolo
					+ "?perfil=anonimo&nota=4&comentario=Muito%20bom");
			assertTrue(resposta.contains("registrada") && resposta.contains("nota 4"), resposta);
			Properties p = new Properties();
			try (InputStream in = Files.newInputStream(guardada.toPath())) {
				// Read as UTF-8; Properties.load on a raw InputStream would use ISO-8859-1.
				p.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
			}
			assertEquals("4", p.getProperty("nota"));
			assertEquals("Muito bom", p.getProperty("comentario"));
			assertEquals("anonimo", p.getProperty("perfil"));
			// Once an answer is stored, the same link shows that the delivery was already
			// evaluated.
			assertTrue(get(endereco).contains("já foi avaliada"));

			BarramentoException invalido = assertThrows(BarramentoException.class,
					() -> BarramentoIRPFService.obterLinkAvaliacaoUsuarioAnonimo("12345"));
			assertTrue(invalido.getMessage().contains("Protocolo da entrega inválido"), invalido.getMessage());
			// without the gov.br sign-in the authenticated link is refused
			BarramentoException semConta = assertThrows(BarramentoException.class,
					() -> BarramentoIRPFService.obterLinkAvaliacaoUsuarioLogado(protocolo));
			assertEquals(ServicosLogin.RETORNO_NAO_AUTORIZADO, semConta.getCodigoRetorno());
		} finally {
			// The stored answer is deleted even when an assertion fails, so later runs start
			// without it.
			Files.deleteIfExists(guardada.toPath());
		}
	}

	/**
	 * GETs a URL and returns its body as UTF-8; getInputStream throws IOException for HTTP error
	 * statuses, and any other non-200 status fails the assertion.
	 */
	private static String get(String endereco) throws IOException {
		HttpURLConnection con = (HttpURLConnection) URI.create(endereco).toURL().openConnection();
		try (InputStream in = con.getInputStream()) {
			assertEquals(200, con.getResponseCode());
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} finally {
			// Disconnects even when reading or the status assertion fails.
			con.disconnect();
		}
	}
}
