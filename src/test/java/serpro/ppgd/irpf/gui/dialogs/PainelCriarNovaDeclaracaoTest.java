/*
 * Runs the New Declaration page and the previous-year import against the running program. Each
 * test starts the program and deletes the declarations of its own CPFs before and after it runs.
 * Swing work goes through Programa.naTela, and the stored result is checked through IRPFFacade.
 * The blank-declaration test types into the sub-panel, collects the messages shown through
 * Dialogos, and checks what was created and opened. The import test writes a previous-year file
 * with GravadorTXT and calls ImportarAnoAnteriorAction.importar without interaction three times,
 * to cover success, a failed save and a wrong exercise.
 */
package serpro.ppgd.irpf.gui.dialogs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import serpro.ppgd.app.acoes.ImportarAnoAnteriorAction;
import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.bens.Bem;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.NavegacaoIf;
import serpro.ppgd.irpf.txt.gravacaorestauracao.GravadorTXT;
import serpro.ppgd.irpf.util.TipoDeclaracaoAES;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.testes.Dialogos;
import serpro.ppgd.testes.Paineis;
import serpro.ppgd.testes.Programa;

/** A página Nova Declaração: a declaração em branco criada, aberta e recusada; a importação do ano anterior. */
class PainelCriarNovaDeclaracaoTest {

	/** CPFs só deste teste. */
	private static final String CPF = cpf("418273605");
	/**
	 * A separate CPF keeps the declaration written by the import apart from the one the
	 * blank-declaration test creates.
	 */
	private static final String CPF_ANO_ANTERIOR = cpf("418273606");
	/**
	 * These are the same nine digits as CPF, with "00" in place of the check digits that cpf
	 * computes; the test expects this value to be refused as an invalid CPF.
	 */
	private static final String CPF_INVALIDO = "41827360500";
	/** Nunca usado numa declaração: o cache de nomes (CacheNI) não o conhece e não preenche o nome. */
	private static final String CPF_SEM_NOME = cpf("418273607");

	/**
	 * Programa.iniciar must report success, and limpar then removes anything a failed earlier run
	 * left behind, so existeDeclaracaoEmPreenchimento starts out false for every CPF used.
	 */
	@BeforeEach
	void iniciar() throws Exception {
		assertTrue(Programa.iniciar());
		limpar();
	}

	/**
	 * Also runs after a failed test. CPF_INVALIDO is not listed because no declaration is ever
	 * created for it.
	 */
	@AfterEach
	void limpar() throws Exception {
		Programa.excluirDeclaracoes(CPF, CPF_ANO_ANTERIOR, CPF_SEM_NOME);
	}

	@Test
	void criaEAbreADeclaracaoEmBrancoERecusaDadosInvalidosECpfRepetido() throws Exception {
		// A one-element array lets the lambda run by Programa.naTela hand the sub-panel back,
		// since a captured local variable must be effectively final.
		SubPainelDeclaracaoEmBranco[] sub = new SubPainelDeclaracaoEmBranco[1];
		Programa.naTela(() -> sub[0] = abrirEmBranco(null));

		try (Dialogos dialogos = new Dialogos()) {
			// CPF com dígitos verificadores errados, depois nome vazio: recusados, nada criado.
			preencherEConfirmar(sub[0], CPF_INVALIDO, "Fulano de Tal");
			preencherEConfirmar(sub[0], CPF_SEM_NOME, "");
			// Dialogos records every message shown while it is open, so the two refusals must come
			// in exactly this order.
			assertEquals(List.of("CPF do declarante inválido.", "Nome não informado(a)."), dialogos.getMensagens());
			assertFalse(IRPFFacade.existeDeclaracaoEmPreenchimento(CPF_INVALIDO));
			assertFalse(IRPFFacade.existeDeclaracaoEmPreenchimento(CPF_SEM_NOME));
			assertFalse(IRPFFacade.existeDeclaracaoEmPreenchimento(CPF));
			assertFalse(ControladorGui.isDemonstrativoAberto());

			// CPF e nome válidos: criada e aberta, de ajuste (nenhum tipo marcado), completa, do exercício.
			preencherEConfirmar(sub[0], CPF, "Fulano de Tal");
			// The count stays at 2, so a successful creation shows no message of its own.
			assertEquals(2, dialogos.getMensagens().size(), dialogos.getMensagens().toString());
			assertTrue(IRPFFacade.existeDeclaracaoEmPreenchimento(CPF));
			Programa.naTela(() -> {
				DeclaracaoIRPF aberta = ControladorGui.getDemonstrativoAberto();
				assertNotNull(aberta);
				IdentificadorDeclaracao id = aberta.getIdentificadorDeclaracao();
				assertEquals(CPF, id.getCpf().naoFormatado());
				assertEquals("Fulano de Tal", id.getNome().naoFormatado());
				assertEquals(ConstantesGlobais.EXERCICIO, id.getExercicio().naoFormatado());
				assertEquals(IdentificadorDeclaracao.AJUSTE, id.getTipoDeclaracaoAES().naoFormatado());
				assertTrue(id.isCompleta());
				// Once the declaration is created, the sub-panel's data are cleared, so another
				// use of the page starts empty.
				assertEquals("", sub[0].getDados().getCpf().naoFormatado());
				assertTrue(IRPFFacade.getListaIdDeclaracoesEmPreenchimento().itens().stream()
						.anyMatch(i -> CPF.equals(i.getCpf().naoFormatado())));
			});

			// O mesmo CPF de novo, agora como espólio: recusado, e a declaração existente fica como era.
			Programa.naTela(() -> ControladorGui.fecharDemonstrativo());
			// The page is opened again with the espólio type marked, so the repeated CPF is
			// refused even though the type differs.
			Programa.naTela(() -> sub[0] = abrirEmBranco(TipoDeclaracaoAES.ESPOLIO));
			preencherEConfirmar(sub[0], CPF, "Outro Nome");
			List<String> mensagens = dialogos.getMensagens();
			assertEquals(3, mensagens.size(), mensagens.toString());
			assertTrue(mensagens.get(2).startsWith("Já existe declaração"), mensagens.toString());
			assertFalse(ControladorGui.isDemonstrativoAberto());
			// The stored declaration keeps its first name, which shows the refused attempt wrote
			// nothing.
			assertEquals("Fulano de Tal", IRPFFacade.getInstancia().recuperarIdDeclaracao(CPF,
					IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO).getNome().naoFormatado());
		}
	}

	@Test
	void importaODoAnoAnteriorComOsBensPassadosParaOAnoAnterior(@TempDir File pasta) throws Exception {
		// The receipt number is not RECIBO_EM_PREENCHIMENTO, and the exercise is ANO_BASE, which
		// is the year importar accepts as the previous one.
		IdentificadorDeclaracao idAnterior = new IdentificadorDeclaracao(CPF_ANO_ANTERIOR, "1234567890");
		idAnterior.getNome().setConteudo("Beltrana");
		idAnterior.getExercicio().setConteudo(ConstantesGlobais.ANO_BASE);
		DeclaracaoIRPF anterior = new DeclaracaoIRPF(idAnterior);
		anterior.getContribuinte().getEmail().setConteudo("beltrana@exemplo.com.br");
		Dependente dependente = new Dependente();
		dependente.getNome().setConteudo("Filho");
		anterior.getDependentes().add(dependente);
		Bem bem = new Bem();
		bem.getDiscriminacao().setConteudo("Apartamento");
		// Worked case: the previous value 100.000,00 is dropped, and the current 150.000,00 must
		// come back in the previous-year column of the new declaration.
		bem.getValorAnterior().setConteudo("100.000,00");
		bem.getValorAtual().setConteudo("150.000,00");
		anterior.getBens().add(bem);
		File arquivo = new File(pasta, "anterior.DEC");
		GravadorTXT.gravar(anterior, arquivo);

		ImportarAnoAnteriorAction acao = new ImportarAnoAnteriorAction();
		ImportarAnoAnteriorAction.Resultado[] resultado = new ImportarAnoAnteriorAction.Resultado[1];
		// Non-interactive mode: no dialogs appear, any existing declaration is replaced without a
		// question, and nothing is opened; the SAIDA type must show up as isSaida.
		Programa.naTela(() -> resultado[0] = acao.importar(arquivo, TipoDeclaracaoAES.SAIDA, false));
		assertEquals(ImportarAnoAnteriorAction.Resultado.IMPORTADO, resultado[0]);
		DeclaracaoIRPF nova = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(CPF_ANO_ANTERIOR,
				IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO);
		assertNotNull(nova);
		assertEquals("Beltrana", nova.getIdentificadorDeclaracao().getNome().naoFormatado());
		assertEquals(ConstantesGlobais.EXERCICIO, nova.getIdentificadorDeclaracao().getExercicio().naoFormatado());
		assertTrue(nova.getIdentificadorDeclaracao().isSaida());
		assertEquals("beltrana@exemplo.com.br", nova.getContribuinte().getEmail().naoFormatado());
		assertEquals("Filho", nova.getDependentes().itens().get(0).getNome().naoFormatado());
		Bem bemNovo = nova.getBens().itens().get(0);
		assertEquals("150.000,00", bemNovo.getValorAnterior().formatado());
		// Either an empty field or a zero is accepted for the cleared current value.
		assertTrue(bemNovo.getValorAtual().isVazio() || bemNovo.getValorAtual().asBigDecimal().signum() == 0);

		// Importada de novo, a gravação falha: a declaração em preenchimento do CPF fica como era.
		File bloqueio = new File(IRPFFacade.getArquivoDeclaracao(nova.getIdentificadorDeclaracao()) + ".tmp");
		// A directory created at the declaration file's path plus ".tmp" makes the second save
		// fail. mkdir must return true, so nothing was at that path before.
		assertTrue(bloqueio.mkdir());
		try {
			Programa.naTela(() -> resultado[0] = acao.importar(arquivo, null, false));
		} finally {
			// The directory is removed even if importar throws, so the cleanup after the test can
			// still delete the declaration.
			bloqueio.delete();
		}
		assertEquals(ImportarAnoAnteriorAction.Resultado.ERRO_GRAVACAO, resultado[0]);
		// After ERRO_GRAVACAO, the declaration from the first import is still there.
		assertTrue(IRPFFacade.existeDeclaracaoEmPreenchimento(CPF_ANO_ANTERIOR));

		// Uma declaração que não é do exercício anterior é recusada.
		File doExercicio = new File(pasta, "atual.DEC");
		// This file carries EXERCICIO rather than ANO_BASE, so importar refuses it before it
		// checks for an existing declaration or tries to save.
		GravadorTXT.gravar(nova, doExercicio);
		Programa.naTela(() -> resultado[0] = acao.importar(doExercicio, null, false));
		assertEquals(ImportarAnoAnteriorAction.Resultado.EXERCICIO_INVALIDO, resultado[0]);
	}

	/** Abre a página pelo nome, marca o tipo (nenhum quando null) e escolhe "Iniciar Declaração em Branco". */
	private static SubPainelDeclaracaoEmBranco abrirEmBranco(TipoDeclaracaoAES tipo) {
		// acionarPainel must report success before the page can be looked up as the one shown.
		assertTrue(ControladorGui.acionarPainel(NavegacaoIf.PAINEL_NOVA_DECLARACAO));
		PainelCriarNovaDeclaracao pagina = Programa.exibido(PainelCriarNovaDeclaracao.class);
		// With null, no type is clicked and the page keeps its default; the first test then
		// expects a declaration of ajuste.
		if (tipo != null) {
			Paineis.clicar(pagina, tipo.getDescricao());
			assertEquals(tipo, pagina.getTipoDeclaracao());
		}
		Paineis.clicar(pagina, "Iniciar Declaração em Branco");
		SubPainelDeclaracaoEmBranco sub = Paineis.procura(pagina, SubPainelDeclaracaoEmBranco.class);
		assertNotNull(sub);
		assertTrue(sub.isShowing());
		return sub;
	}

	/** Digita o CPF e o nome e aciona Ok, esperando o fim da ação (e dos diálogos que ela mostrar). */
	private static void preencherEConfirmar(SubPainelDeclaracaoEmBranco sub, String cpf, String nome) throws Exception {
		Programa.naTela(() -> {
			digitar(sub.getEdtCpf(), cpf);
			digitar(sub.getEdtNome(), nome);
		});
		Programa.naTela(() -> sub.getBtnOk().doClick());
	}

	/**
	 * The text is set directly on the editor component, which must be a JTextField; any other
	 * editor would throw ClassCastException.
	 */
	private static void digitar(JEditCampo edit, String texto) {
		((JTextField) edit.getComponenteEditor()).setText(texto);
	}

	/** Os nove dígitos com os dois verificadores do CPF. */
	private static String cpf(String nove) {
		String s = nove;
		// Pass n=9 weights the first nine digits from 10 down to 2; pass n=10 weights all ten, the
		// new check digit included, from 11 down to 2. For example, "111111111" gives 54,
		// remainder 10, digit 1; then 65, remainder 10, digit 1, so the result is "11111111111".
		for (int n = 9; n <= 10; n++) {
			int soma = 0;
			for (int i = 0; i < n; i++) {
				soma += (s.charAt(i) - '0') * (n + 1 - i);
			}
			int resto = soma % 11;
			// A remainder of 0 or 1 gives the digit 0, and any other gives 11 minus the remainder;
			// appending the int to the String adds it as a single character.
			s += resto < 2 ? 0 : 11 - resto;
		}
		return s;
	}
}
