package serpro.ppgd.irpf.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import serpro.ppgd.app.acoes.GravarCopiaSegurancaAction;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.dashboard.PainelDashboard;
import serpro.ppgd.irpf.rendpj.RendPJTitular;
import serpro.ppgd.testes.Dialogos;
import serpro.ppgd.testes.Programa;

/**
 * The user's first jobs with a declaration, from the welcome list and the dashboard: open (the
 * dashboard shows the tax the model computes), close (saved and listed), open again, backup copy,
 * delete, and the corrupt-file question that restores the backup.
 */
class DeclaracoesTest {

	private static final String CPF = "39053344705";
	private static final String NOME = "MARIA DAS DORES";

	@TempDir
	File pastaCopia;

	@BeforeEach
	void criar() throws Exception {
		assertTrue(Programa.iniciar());
		Programa.naTela(() -> {
			IdentificadorDeclaracao id = new IdentificadorDeclaracao(CPF, IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO);
			id.getNome().setConteudo(NOME);
			IRPFFacade.criarDeclaracao(id);
			ControladorGui.atualizarNumeroDemonstrativos();
		});
	}

	@AfterEach
	void excluir() throws Exception {
		Programa.naTela(() -> {
			if (ControladorGui.isDemonstrativoAberto()) {
				ControladorGui.fecharDemonstrativo();
			}
			IRPFFacade.excluirDeclaracao(CPF, IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO);
			ControladorGui.atualizarNumeroDemonstrativos();
		});
	}

	private static IRPFBemVindos bemVindos() {
		return assertInstanceOf(IRPFBemVindos.class, ControladorGui.getPainelAtualmenteExibido());
	}

	/** Selects the declaration's row in the "Em Preenchimento" list. */
	private static PainelDeclaracoesPreenchimento selecionar() {
		PainelDeclaracoesPreenchimento painel = bemVindos().getPainelPreenchimento();
		TableSelecionaDeclaracaoPreenchimento tabela = procura(painel, TableSelecionaDeclaracaoPreenchimento.class);
		for (int i = 0; i < tabela.getRowCount(); i++) {
			if (tabela.getIdentificadorDeclaracao(tabela.convertRowIndexToModel(i)).getCpf().naoFormatado().equals(CPF)) {
				tabela.setRowSelectionInterval(i, i);
				return painel;
			}
		}
		throw new AssertionError("declaração não listada");
	}

	private static <T> T procura(Container c, Class<T> tipo) {
		for (Component f : c.getComponents()) {
			if (tipo.isInstance(f)) {
				return tipo.cast(f);
			}
			if (f instanceof Container) {
				T t = procura((Container) f, tipo);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	private static List<String> rotulos(Container c, List<String> textos) {
		for (Component f : c.getComponents()) {
			if (f instanceof JLabel && f.isVisible()) {
				textos.add(((JLabel) f).getText());
			}
			if (f instanceof Container) {
				rotulos((Container) f, textos);
			}
		}
		return textos;
	}

	@Test
	void abreNoPainelInicialComOImpostoFechaSalvandoEReabreComOsDados() throws Exception {
		Programa.naTela(() -> {
			selecionar().btnAbrirClick();
			PainelDashboard dashboard = assertInstanceOf(PainelDashboard.class, ControladorGui.getPainelAtualmenteExibido());
			RendPJTitular rend = new RendPJTitular();
			rend.getNIFontePagadora().setConteudo("11222333000181");
			rend.getRendRecebidoPJ().setConteudo("90.000,00");
			ControladorGui.getDemonstrativoAberto().getColecaoRendPJTitular().add(rend);
			dashboard.preExibir();
			assertTrue(rotulos(dashboard, new ArrayList<>()).contains("Imposto a Pagar"));

			ControladorGui.fecharDemonstrativo();
			assertFalse(ControladorGui.isDemonstrativoAberto());
			List<String> linha = new ArrayList<>();
			PainelDeclaracoesPreenchimento painel = selecionar();
			TableSelecionaDeclaracaoPreenchimento tabela = procura(painel, TableSelecionaDeclaracaoPreenchimento.class);
			for (int c = 0; c < tabela.getColumnCount(); c++) {
				linha.add(String.valueOf(tabela.getValueAt(tabela.getSelectedRow(), c)));
			}
			assertTrue(linha.contains("390.533.447-05") && linha.contains(NOME), linha.toString());

			painel.btnAbrirClick();
			assertEquals("90.000,00", ControladorGui.getDemonstrativoAberto().getColecaoRendPJTitular().itens().get(0)
					.getRendRecebidoPJ().formatado());
		});
	}

	@Test
	void gravaCopiaDeSegurancaNaPastaEscolhida() throws Exception {
		try (Dialogos dialogos = new Dialogos(pastaCopia, "OK")) {
			Programa.naTela(() -> selecionar().btnGravarClick());
		}
		File copia = new File(pastaCopia, new File(IRPFFacade.getArquivoDeclaracao(
				new IdentificadorDeclaracao(CPF, IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO))).getName());
		assertTrue(Files.readString(copia.toPath(), StandardCharsets.UTF_8).contains("identificadorDeclaracao.nome=" + NOME));
	}

	@Test
	void excluiComConfirmacaoDaListaEDoDisco() throws Exception {
		try (Dialogos dialogos = new Dialogos("Sim")) {
			Programa.naTela(() -> selecionar().btnExcluirClick(true));
		}
		assertFalse(IRPFFacade.existeDeclaracaoEmPreenchimento(CPF));
		Programa.naTela(() -> assertEquals(0, bemVindos().getPainelPreenchimento().obterNumeroDeclaracoes()));
	}

	@Test
	void arquivoAlteradoPerguntaERestauraOBackup() throws Exception {
		Programa.naTela(() -> {
			selecionar().btnAbrirClick();
			ControladorGui.fecharDemonstrativo();
		});
		File arquivo = new File(IRPFFacade.getArquivoDeclaracao(
				new IdentificadorDeclaracao(CPF, IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO)));
		String original = Files.readString(arquivo.toPath(), StandardCharsets.UTF_8);
		Files.writeString(arquivo.toPath(), original.replace(NOME, "OUTRO NOME"), StandardCharsets.UTF_8);
		try (Dialogos dialogos = new Dialogos("Sim", "OK")) {
			Programa.naTela(() -> selecionar().btnAbrirClick());
			assertTrue(dialogos.getMensagens().get(0).contains("corrompido"), dialogos.getMensagens().toString());
		}
		assertEquals(original, Files.readString(arquivo.toPath(), StandardCharsets.UTF_8));
		Programa.naTela(() -> {
			selecionar().btnAbrirClick();
			assertEquals(NOME, ControladorGui.getDemonstrativoAberto().getIdentificadorDeclaracao().getNome().formatado());
		});
	}
}
