package serpro.ppgd.app.acoes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFBemVindos;
import serpro.ppgd.irpf.gui.PainelDeclaracoesPreenchimento;
import serpro.ppgd.irpf.gui.TableSelecionaDeclaracaoPreenchimento;
import serpro.ppgd.irpf.rendpj.RendPJTitular;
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
		Programa.naTela(() -> {
			IdentificadorDeclaracao id = new IdentificadorDeclaracao(CPF, IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO);
			id.getNome().setConteudo(NOME);
			IRPFFacade.criarDeclaracao(id);
			DeclaracaoIRPF dec = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(CPF, IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO);
			RendPJTitular rend = new RendPJTitular();
			rend.getNIFontePagadora().setConteudo("11222333000181");
			rend.getRendRecebidoPJ().setConteudo("72.500,00");
			dec.getColecaoRendPJTitular().add(rend);
			IRPFFacade.getInstancia().salvarDeclaracao(dec);
			ControladorGui.atualizarNumeroDemonstrativos();
		});
	}

	@AfterEach
	void excluir() throws Exception {
		ContaGovBr.sair();
		Programa.naTela(() -> {
			if (ControladorGui.isDemonstrativoAberto()) {
				ControladorGui.fecharDemonstrativo();
			}
			IRPFFacade.excluirDeclaracao(CPF, IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO);
			ControladorGui.atualizarNumeroDemonstrativos();
		});
	}

	private static PainelDeclaracoesPreenchimento lista() {
		return assertInstanceOf(IRPFBemVindos.class, ControladorGui.getPainelAtualmenteExibido()).getPainelPreenchimento();
	}

	/** Selects the declaration's row in the "Em Preenchimento" list; false when it is not listed. */
	private static boolean selecionar() {
		TableSelecionaDeclaracaoPreenchimento tabela = Paineis.procura(lista(), TableSelecionaDeclaracaoPreenchimento.class);
		for (int i = 0; i < tabela.getRowCount(); i++) {
			IdentificadorDeclaracao id = tabela.getIdentificadorDeclaracao(tabela.convertRowIndexToModel(i));
			if (id.getCpf().naoFormatado().equals(CPF)) {
				tabela.setRowSelectionInterval(i, i);
				return NOME.equals(id.getNome().naoFormatado());
			}
		}
		return false;
	}

	@Test
	void salvaOnlineERecuperaNaListaDeclaracoesEmPreenchimento() throws Exception {
		ContaGovBr.entrar(CPF, NOME, "prata");
		File online = new File(new File(ServidorTeste.iniciar().getPastaDados(), ServicosContribuinte.PASTA_ONLINE),
				CPF + "-" + ConstantesGlobais.EXERCICIO + ".txt");
		Files.deleteIfExists(online.toPath());

		try (Dialogos dialogos = new Dialogos("Sim", "OK")) {
			Programa.naTela(() -> {
				assertTrue(selecionar());
				lista().btnSalvarClick();
			});
			assertTrue(dialogos.getMensagens().stream().anyMatch(m -> m.replaceAll("\\s+", " ")
					.contains("Declaração salva on-line com sucesso")), dialogos.getMensagens().toString());
		}
		assertTrue(Files.readString(online.toPath(), StandardCharsets.UTF_8).contains("identificadorDeclaracao.nome=" + NOME));

		Programa.naTela(() -> {
			ControladorGui.fecharDemonstrativo();
			IRPFFacade.excluirDeclaracao(CPF, IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO);
			ControladorGui.atualizarNumeroDemonstrativos();
			assertFalse(selecionar());
		});

		try (Dialogos dialogos = new Dialogos("OK")) {
			Programa.naTela(() -> lista().btnRecuperarClick());
			assertTrue(dialogos.getMensagens().stream().anyMatch(m -> m.replaceAll("\\s+", " ")
					.contains("Declaração recuperada com sucesso")), dialogos.getMensagens().toString());
		}
		Programa.naTela(() -> {
			assertTrue(selecionar());
			DeclaracaoIRPF recuperada = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(CPF,
					IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO);
			assertEquals("72.500,00", recuperada.getColecaoRendPJTitular().itens().get(0).getRendRecebidoPJ().formatado());
		});
	}
}
