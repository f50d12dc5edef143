/*
 * Tests the basic life of a declaration in the running program, starting from the welcome list of
 * declarations being filled in. Each test works on one declaration that is created before it and
 * deleted after it, so no test depends on the order the others run in. GUI steps run through
 * Programa.naTela. Dialogs are answered in order through Dialogos, by button text or, for a file
 * chooser, by a folder. The file checks read the declaration file whose path
 * IRPFFacade.getArquivoDeclaracao gives for the CPF and the in-filling receipt.
 */
package serpro.ppgd.irpf.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.dashboard.PainelDashboard;
import serpro.ppgd.testes.Dialogos;
import serpro.ppgd.testes.Paineis;
import serpro.ppgd.testes.Programa;

/**
 * The user's first jobs with a declaration, from the welcome list and the dashboard: open (the
 * dashboard shows the tax the model computes), close (saved and listed), open again, backup copy,
 * delete, and the corrupt-file question that restores the backup.
 */
class DeclaracoesTest {

	private static final String CPF = "39053344705";
	private static final String NOME = "MARIA DAS DORES";

	/**
	 * JUnit gives each test a new empty folder, used as the target of the backup copy.
	 */
	@TempDir
	File pastaCopia;

	@BeforeEach
	void criar() throws Exception {
		Programa.criarDeclaracao(CPF, NOME);
	}

	@AfterEach
	void excluir() throws Exception {
		Programa.excluirDeclaracoes(CPF);
	}

	/** Selects the declaration's row in the "Em Preenchimento" list. */
	private static PainelDeclaracoesPreenchimento selecionar() {
		return Programa.selecionarEmPreenchimento(CPF);
	}

	@Test
	void abreNoPainelInicialComOImpostoFechaSalvandoEReabreComOsDados() throws Exception {
		Programa.naTela(() -> {
			selecionar().btnAbrirClick();
			PainelDashboard dashboard = assertInstanceOf(PainelDashboard.class, ControladorGui.getPainelAtualmenteExibido());
			// The income is added straight to the open model, so preExibir has to run before the
			// dashboard texts show the tax computed from it.
			Programa.adicionarRendimentoPJ(ControladorGui.getDemonstrativoAberto(), "90.000,00", null);
			dashboard.preExibir();
			assertTrue(Paineis.textos(dashboard).contains("Imposto a Pagar"));

			ControladorGui.fecharDemonstrativo();
			assertFalse(ControladorGui.isDemonstrativoAberto());
			PainelDeclaracoesPreenchimento painel = selecionar();
			TableSelecionaDeclaracaoPreenchimento tabela = Paineis.procura(painel, TableSelecionaDeclaracaoPreenchimento.class);
			List<String> linha = Paineis.linha(tabela, tabela.getSelectedRow());
			// The row shows the CPF formatted with dots and a dash, while the constant holds the
			// bare digits.
			assertTrue(linha.contains("390.533.447-05") && linha.contains(NOME), linha.toString());

			// Opening again reloads the saved file, so reading the same 90.000,00 back proves the
			// income was written when the declaration was closed.
			painel.btnAbrirClick();
			assertEquals("90.000,00", ControladorGui.getDemonstrativoAberto().getColecaoRendPJTitular().itens().get(0)
					.getRendRecebidoPJ().formatado());
		});
	}

	@Test
	void gravaCopiaDeSegurancaNaPastaEscolhida() throws Exception {
		// The first answer picks the temp folder in the chooser and "OK" closes the message that
		// follows.
		Dialogos.responder(() -> selecionar().btnGravarClick(), pastaCopia, "OK");
		// The copy keeps the file name of the declaration's own file, with only the folder
		// changed.
		File copia = new File(pastaCopia, new File(IRPFFacade.getArquivoDeclaracao(
				new IdentificadorDeclaracao(CPF, IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO))).getName());
		assertTrue(Files.readString(copia.toPath(), StandardCharsets.UTF_8).contains("identificadorDeclaracao.nome=" + NOME));
	}

	@Test
	void excluiComConfirmacaoDaListaEDoDisco() throws Exception {
		// The true argument goes through the confirmation question, which is answered "Sim"; the
		// test then checks both the disk and the list count.
		Dialogos.responder(() -> selecionar().btnExcluirClick(true), "Sim");
		assertFalse(IRPFFacade.existeDeclaracaoEmPreenchimento(CPF));
		Programa.naTela(() -> assertEquals(0, Programa.bemVindos().getPainelPreenchimento().obterNumeroDeclaracoes()));
	}

	@Test
	void arquivoAlteradoPerguntaERestauraOBackup() throws Exception {
		Programa.naTela(() -> {
			selecionar().btnAbrirClick();
			// Opening and then closing writes the declaration, so the file exists before it is
			// edited by hand.
			ControladorGui.fecharDemonstrativo();
		});
		File arquivo = new File(IRPFFacade.getArquivoDeclaracao(
				new IdentificadorDeclaracao(CPF, IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO)));
		String original = Files.readString(arquivo.toPath(), StandardCharsets.UTF_8);
		// Changing only the name inside the file is enough for the program to treat the file as
		// corrupt on the next open.
		Files.writeString(arquivo.toPath(), original.replace(NOME, "OUTRO NOME"), StandardCharsets.UTF_8);
		// The first answer, "Sim", accepts the offer to restore the backup and "OK" closes the
		// message after it; leaving the block ends the answering.
		try (Dialogos dialogos = new Dialogos("Sim", "OK")) {
			Programa.naTela(() -> selecionar().btnAbrirClick());
			assertTrue(dialogos.getMensagens().get(0).contains("corrompido"), dialogos.getMensagens().toString());
		}
		// After the restore the file holds exactly the text it had before the hand edit.
		assertEquals(original, Files.readString(arquivo.toPath(), StandardCharsets.UTF_8));
		Programa.naTela(() -> {
			selecionar().btnAbrirClick();
			assertEquals(NOME, ControladorGui.getDemonstrativoAberto().getIdentificadorDeclaracao().getNome().formatado());
		});
	}
}
