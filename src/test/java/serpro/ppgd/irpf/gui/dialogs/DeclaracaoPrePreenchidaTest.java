/*
 * Tests creating a declaration from the pre-filled one kept by the test server for a CPF. Setup
 * starts the program, signs out of gov.br, and writes a declaration with a name, an email and one
 * income as "<CPF>.txt" into the server's pre-filled folder. The test then sets up the test
 * account, asks for the pre-filled creation, and follows the sign-in through the browser path. It
 * waits for the import thread to finish before checking the dialogs, the signed-in user, and the
 * values of the opened declaration and its file.
 */
package serpro.ppgd.irpf.gui.dialogs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.NavegacaoIf;
import serpro.ppgd.irpf.nuvem.BarramentoIRPFService;
import serpro.ppgd.irpf.txt.gravacaorestauracao.GravadorTXT;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.servidor.ServicosContribuinte;
import serpro.ppgd.testes.ContaGovBr;
import serpro.ppgd.testes.Dialogos;
import serpro.ppgd.testes.Paineis;
import serpro.ppgd.testes.Programa;
import serpro.ppgd.testes.ServidorTeste;

/**
 * A new declaration from the pre-filled one: on the new-declaration page, "own declaration" asks for
 * the gov.br sign-in, the browser comes back through the local callback, and the declaration the
 * service holds for the CPF is created and opened with its values.
 */
class DeclaracaoPrePreenchidaTest {

	private static final String CPF = "95204313222";
	private static final String NOME = "PAULA PRE PREENCHIDA";

	@BeforeEach
	void guardarPrePreenchidaNoServico() throws Exception {
		Programa.iniciar();
		// Signing out first means the "Ok" click has to go through the gov.br sign-in.
		ContaGovBr.sair();
		DeclaracaoIRPF pre = new DeclaracaoIRPF(new IdentificadorDeclaracao(CPF, IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO));
		pre.getIdentificadorDeclaracao().getNome().setConteudo(NOME);
		pre.getContribuinte().getEmail().setConteudo("paula@exemplo.com.br");
		Programa.adicionarRendimentoPJ(pre, "84.000,00", null);
		File pasta = new File(ServidorTeste.iniciar().getPastaDados(), ServicosContribuinte.PASTA_PRE_PREENCHIDA);
		GravadorTXT.gravar(pre, new File(pasta, CPF + ".txt"));
	}

	@AfterEach
	void fecharEExcluir() throws Exception {
		ContaGovBr.sair();
		Programa.excluirDeclaracoes(CPF);
	}

	@Test
	void criaEAbreADeclaracaoComOsValoresDaPrePreenchidaDepoisDeEntrarNoGovBr() throws Exception {
		ContaGovBr.configurar(CPF, NOME, "prata");
		// With no answers given, Dialogos only collects the messages shown during the flow.
		try (Dialogos dialogos = new Dialogos()) {
			Programa.naTela(() -> {
				assertTrue(ControladorGui.acionarPainel(NavegacaoIf.PAINEL_NOVA_DECLARACAO));
				PainelCriarNovaDeclaracao pagina = Programa.exibido(PainelCriarNovaDeclaracao.class);
				// Both pages are cleared first, so no earlier input changes which creation path is
				// taken.
				pagina.limparTela();
				pagina.selecionarCriacaoPrePreenchida();
				SubPainelDeclaracaoPrePreenchida sub = Paineis.procura(pagina, SubPainelDeclaracaoPrePreenchida.class);
				assertNotNull(sub);
				sub.limparTela();
				Paineis.clicar(sub, "Ok");
			});
			// Follows the sign-in and its return to the local callback, which starts the import.
			ContaGovBr.navegarPelaEntrada();
			// The import runs on its own thread (TarefaImportar), which also opens the declaration:
			// wait for it to end.
			Programa.esperar("a declaração pré-preenchida aberta", () -> ControladorGui.isDemonstrativoAberto()
					&& CPF.equals(ControladorGui.getDemonstrativoAberto().getIdentificadorDeclaracao().getCpf().naoFormatado())
					&& Thread.getAllStackTraces().keySet().stream()
							.noneMatch(t -> t instanceof SubPainelDeclaracaoPrePreenchida.TarefaImportar && t.isAlive()));
			assertTrue(Dialogos.algumaContem(dialogos.getMensagens(), "A declaração pré-preenchida foi importada"),
					dialogos.getMensagens().toString());
		}

		// After the sign-in the service keeps the same CPF as the signed-in user.
		assertEquals(CPF, BarramentoIRPFService.getUsuarioLogado().getCpf());
		Programa.naTela(() -> {
			DeclaracaoIRPF aberta = ControladorGui.getDemonstrativoAberto();
			IdentificadorDeclaracao id = aberta.getIdentificadorDeclaracao();
			assertEquals(NOME, id.getNome().naoFormatado());
			// The opened declaration is marked as pre-filled and, like any declaration being
			// filled in, keeps the in-filling receipt.
			assertEquals(Logico.SIM, id.getPrepreenchida().naoFormatado());
			assertEquals("01", id.getTpIniciada().naoFormatado());
			assertEquals(IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO, id.getNumReciboTransmitido().naoFormatado());
			assertEquals("paula@exemplo.com.br", aberta.getContribuinte().getEmail().naoFormatado());
			assertEquals("84.000,00", aberta.getColecaoRendPJTitular().itens().get(0).getRendRecebidoPJ().formatado());
			// The taxable income total is 84.000,00, the same as the single income stored, so the
			// summary was recomputed after the import.
			assertEquals("84.000,00", aberta.getResumo().getCalculoImposto().getTotalRendimentosTributaveis().formatado());
		});
		assertTrue(IRPFFacade.existeDeclaracaoEmPreenchimento(CPF));
	}
}
