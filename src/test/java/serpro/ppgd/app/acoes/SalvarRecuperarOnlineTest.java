/*
 * Saves a declaration online and recovers it through the welcome screen's "Em Preenchimento" list.
 * Before the test the program starts signed out with a saved declaration for CPF holding one PJ
 * income of 72.500,00; afterwards it signs out and deletes every declaration of that CPF. The test
 * signs in, saves the selected row by answering the dialogs and reads the file the server wrote.
 * It then deletes the local copy and recovers the declaration through the same list, checking that
 * the row and the income come back.
 */
package serpro.ppgd.app.acoes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.PainelDeclaracoesPreenchimento;
import serpro.ppgd.irpf.gui.TableSelecionaDeclaracaoPreenchimento;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.servidor.ServicosContribuinte;
import serpro.ppgd.testes.ContaGovBr;
import serpro.ppgd.testes.Dialogos;
import serpro.ppgd.testes.Paineis;
import serpro.ppgd.testes.Programa;
import serpro.ppgd.testes.ServidorTeste;

/**
 * Saving a declaration online from the welcome list, signed in with gov.br, and recovering it into
 * the welcome list after the local copy is gone.
 */
class SalvarRecuperarOnlineTest {

	private static final String CPF = "04746038902";
	private static final String NOME = "ROBERTO SALVA ONLINE";

	@BeforeEach
	void criar() throws Exception {
		Programa.iniciar();
		ContaGovBr.sair();
		DeclaracaoIRPF dec = Programa.criarDeclaracao(CPF, NOME);
		Programa.naTela(() -> {
			// The income is added and the declaration saved inside naTela, so the list has a
			// stored declaration to show.
			Programa.adicionarRendimentoPJ(dec, "72.500,00", null);
			IRPFFacade.getInstancia().salvarDeclaracao(dec);
		});
	}

	@AfterEach
	void excluir() throws Exception {
		ContaGovBr.sair();
		Programa.excluirDeclaracoes(CPF);
	}

	private static PainelDeclaracoesPreenchimento lista() {
		// Looked up again on each call, so it reflects the welcome screen as it is at that moment.
		return Programa.bemVindos().getPainelPreenchimento();
	}

	/** Selects the declaration's row in the "Em Preenchimento" list; false when it is not listed. */
	private static boolean selecionar() {
		// selecionarCpf returns null when no row has the CPF. A row with the CPF but another name
		// also counts as not listed.
		IdentificadorDeclaracao id = Programa.selecionarCpf(
				Paineis.procura(lista(), TableSelecionaDeclaracaoPreenchimento.class), CPF);
		return id != null && NOME.equals(id.getNome().naoFormatado());
	}

	@Test
	void salvaOnlineERecuperaNaListaDeclaracoesEmPreenchimento() throws Exception {
		ContaGovBr.entrar(CPF, NOME, "prata");
		// The server keeps one file per CPF and exercise, named "<CPF>-<EXERCICIO>.txt". It is
		// deleted first so the content check can only pass on this save.
		File online = new File(new File(ServidorTeste.iniciar().getPastaDados(), ServicosContribuinte.PASTA_ONLINE),
				CPF + "-" + ConstantesGlobais.EXERCICIO + ".txt");
		Files.deleteIfExists(online.toPath());

		// "Sim" confirms the save and "OK" closes the result; the list holds every message shown
		// in between.
		List<String> mensagens = Dialogos.responder(() -> {
			assertTrue(selecionar());
			lista().btnSalvarClick();
		}, "Sim", "OK");
		assertTrue(Dialogos.algumaContem(mensagens, "Declaração salva on-line com sucesso"), mensagens.toString());
		// The stored file is text, and it must hold the declaration's name as the property
		// identificadorDeclaracao.nome.
		assertTrue(Files.readString(online.toPath(), StandardCharsets.UTF_8).contains("identificadorDeclaracao.nome=" + NOME));

		// Removing the local copy forces the recovery to come from the server; the row must be
		// gone first.
		Programa.excluirDeclaracoes(CPF);
		Programa.naTela(() -> assertFalse(selecionar()));

		mensagens = Dialogos.responder(() -> lista().btnRecuperarClick(), "OK");
		assertTrue(Dialogos.algumaContem(mensagens, "Declaração recuperada com sucesso"), mensagens.toString());
		Programa.naTela(() -> {
			assertTrue(selecionar());
			DeclaracaoIRPF recuperada = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(CPF,
					IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO);
			// The recovered first PJ income formats back to the value saved in the setup.
			assertEquals("72.500,00", recuperada.getColecaoRendPJTitular().itens().get(0).getRendRecebidoPJ().formatado());
		});
	}
}
