/*
 * Checks the rules on the declaration model's fields by calling validar() on single fields. It
 * collects the messages of failed results and compares them with the MensagemUtil text of
 * MensagensIf keys. Items are built standalone for rules about one field, and added to one
 * declaration for rules that look across fichas, such as duplicates or a CPF that must belong to a
 * dependent. The last two tests run FabricaUtilitarios.verificarPendencias over a whole
 * declaration: first one with no data, then one whose pending items must come grouped by ficha
 * with their panel, tab and item number.
 */
package serpro.ppgd.irpf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import serpro.ppgd.app.MensagensIf;
import serpro.ppgd.irpf.alimentandos.Alimentando;
import serpro.ppgd.irpf.alimentandos.Alimentandos;
import serpro.ppgd.irpf.bens.Bem;
import serpro.ppgd.irpf.bens.Bens;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.dependentes.Dependentes;
import serpro.ppgd.irpf.pagamentos.Pagamento;
import serpro.ppgd.irpf.rendIsentos.ColecaoItemRendIsento;
import serpro.ppgd.irpf.rendIsentos.ItemQuadroAuxiliarAb;
import serpro.ppgd.irpf.rendIsentos.ItemRendIsento;
import serpro.ppgd.irpf.rendTributacaoExclusiva.ItemRendTributExclusiva;
import serpro.ppgd.irpf.rendacm.RendAcmDependente;
import serpro.ppgd.irpf.rendacm.RendAcmTitular;
import serpro.ppgd.irpf.rendpf.Conta;
import serpro.ppgd.irpf.rendpf.ItemRendPFDependente;
import serpro.ppgd.irpf.rendpf.RendPF;
import serpro.ppgd.irpf.rendpj.RendPJDependente;
import serpro.ppgd.irpf.rendpj.RendPJTitular;
import serpro.ppgd.irpf.rendpjexigibilidade.RendPJComExigibilidadeTitular;
import serpro.ppgd.irpf.resumo.DadosBancarios;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * The filling rules the model's fields carry, as the check of the declaration finds them: required
 * fields, CPF and CNPJ check digits, dates, values, the rules that cross fichas, and the fichas and
 * panels the pending items are grouped under. Each message is the text of its key in the message
 * file.
 */
class ValidacoesPendenciasTest {

	/**
	 * The CPF set on every declaration, which the "equal to the titular" rules compare against.
	 */
	private static final String CPF_TITULAR = "30192837443";
	/**
	 * CPF_A and CNPJ pass the check-digit rules below. CPF_B is used where a CPF must match no
	 * dependent.
	 */
	private static final String CPF_A = "67123450906";
	private static final String CPF_B = "55566677720";
	private static final String CNPJ = "11222333000181";

	private static DeclaracaoIRPF declaracao() {
		// Only the titular's CPF is filled, so the rules that check across fichas have a titular
		// to compare with.
		DeclaracaoIRPF dec = new DeclaracaoIRPF();
		dec.getIdentificadorDeclaracao().getCpf().setConteudo(CPF_TITULAR);
		return dec;
	}

	private static String msg(String chave) {
		// Returns the key's text without arguments; messages with arguments call MensagemUtil
		// directly.
		return MensagemUtil.getMensagem(chave);
	}

	/** The messages of the field's failed rules. */
	private static List<String> erros(Informacao<?> campo) {
		List<String> msgs = new ArrayList<>();
		// Keeps only invalid results, in the order validar returns them; a field whose rules all
		// pass gives an empty list.
		for (RetornoValidacao r : campo.validar().getLista()) {
			if (!r.isValido()) {
				msgs.add(r.getMensagemValidacao());
			}
		}
		return msgs;
	}

	private static void falha(Informacao<?> campo, String chave) {
		// Other failed rules are tolerated; only the key's message must be among them.
		assertTrue(erros(campo).contains(msg(chave)), campo.getNomeCampo() + ": " + erros(campo) + " sem " + msg(chave));
	}

	private static void passa(Informacao<?> campo) {
		// Warnings are invalid results too, so passa demands that no rule of any severity fails.
		assertEquals(List.of(), erros(campo), campo.getNomeCampo());
	}

	private static Dependente dependente(String cpf) {
		// Every required field is filled, so only the field a test changes can fail.
		Dependente d = new Dependente();
		d.getCodigo().setConteudo("21");
		d.getNome().setConteudo("FILHO " + cpf);
		d.getDataNascimento().setConteudo("01/02/2012");
		d.getCpfDependente().setConteudo(cpf);
		return d;
	}

	private static Alimentando alimentando(String cpf, String nome) {
		// Filled the same way, so only the CPF or name under test can fail.
		Alimentando a = new Alimentando();
		a.getNome().setConteudo(nome);
		a.getDataNascimento().setConteudo("03/04/2015");
		a.getCpf().setConteudo(cpf);
		return a;
	}

	@Test
	void camposObrigatorios() {
		// A freshly built item has every required field blank.
		Dependente d = new Dependente();
		falha(d.getCodigo(), MensagensIf.DEPENDENTE_CODIGO_BRANCO);
		falha(d.getNome(), MensagensIf.DEPENDENTE_NOME_BRANCO);
		falha(d.getDataNascimento(), MensagensIf.DEPENDENTE_DATA_BRANCO);
		falha(d.getCpfDependente(), MensagensIf.DEPENDENTE_CPF_BRANCO);
		Alimentando a = new Alimentando();
		falha(a.getNome(), MensagensIf.ALIMENTANDO_NOME_BRANCO);
		falha(a.getDataNascimento(), MensagensIf.ALIMENTANDO_DATA_NASCIMENTO_BRANCO);
		falha(a.getCpf(), MensagensIf.ALIMENTANDO_CPF_BRANCO);
		Bem b = new Bem();
		falha(b.getCodigo(), MensagensIf.BEM_CODIGO_BRANCO_INVALIDO);
		falha(b.getDiscriminacao(), MensagensIf.BEM_DISCRIMINACAO_BRANCO);
		RendPJTitular pj = new RendPJTitular();
		falha(pj.getNIFontePagadora(), MensagensIf.NI_FONTE_PAGADORA_BRANCO);
		falha(pj.getNomeFontePagadora(), MensagensIf.NOME_FONTE_PAGADORA_AUSENTE);
		RendPJDependente pjDep = new RendPJDependente();
		falha(pjDep.getCpf(), MensagensIf.REND_PJ_DEPENDENTE_CPF_BRANCO);
		RendAcmTitular rra = new RendAcmTitular();
		falha(rra.getNIFontePagadora(), MensagensIf.REND_ACM_CPF_CNPJ_FONTE_PAGADORA_BRANCO);
		falha(rra.getNomeFontePagadora(), MensagensIf.REND_ACM_NOME_AUSENTE);
		falha(rra.getOpcaoTributacao(), MensagensIf.REND_ACM_OPCAO_TRIBUTACAO_NAO_INFORMADA);
		Pagamento pg = new Pagamento();
		falha(pg.getCodigo(), MensagensIf.PAGAMENTO_CODIGO_BRANCO);
		falha(pg.getNiBeneficiario(), MensagensIf.PAGAMENTO_NI_BENEFICIARIO_BRANCO);
		falha(pg.getNomeBeneficiario(), MensagensIf.PAGAMENTO_BENEFICIARIO_BRANCO);
		// Conditional: the dependent's CPF of the isento only when the beneficiary is a dependent; the
		// name of the paying source only with its CPF/CNPJ.
		ItemRendIsento isento = new ItemRendIsento();
		// With no beneficiary type and no paying-source number, neither field is required.
		passa(isento.getCpfBeneficiario());
		passa(isento.getNomeFontePagadora());
		// Choosing a dependent beneficiary and giving a CNPJ makes both fields required.
		isento.getTipoBeneficiario().setConteudo(ItemQuadroAuxiliarAb.BENEFICIARIO_DEPENDENTE);
		isento.getNiFontePagadora().setConteudo(CNPJ);
		falha(isento.getCpfBeneficiario(), MensagensIf.DEPENDENTE_CPF_BRANCO);
		falha(isento.getNomeFontePagadora(), MensagensIf.RENDIMENTOS_ISENTOS_NOME_FONTE_PAGADORA_AUSENTE);
		ItemRendTributExclusiva exclusivo = new ItemRendTributExclusiva();
		exclusivo.getNiFontePagadora().setConteudo(CNPJ);
		falha(exclusivo.getNomeFontePagadora(), MensagensIf.RENDIMENTOS_TRIBUTACAO_EXCLUSIVA_NOME_FONTE_PAGADORA_AUSENTE);
		// The generic required rule names the field.
		ValidadorNaoNuloIRPF naoNulo = new ValidadorNaoNuloIRPF(ValidadorDefault.ERRO);
		d.getNome().addValidador(naoNulo);
		assertEquals(msg(MensagensIf.MENSAGEM_VALIDADOR_NAO_NULO).replace("{0}", "Nome"), naoNulo.validar().getMensagemValidacao());
		d.getNome().setConteudo("ANA");
		assertNull(naoNulo.validar());
	}

	@Test
	void digitosVerificadoresDeCpfCnpjENit() {
		// This value differs from CPF_A only in the last digit and is rejected.
		Dependente d = dependente("67123450905");
		falha(d.getCpfDependente(), MensagensIf.DEPENDENTE_CPF_INVALIDO);
		d.getCpfDependente().setConteudo(CPF_A);
		passa(d.getCpfDependente());
		// Differs from CPF_B only in the last digit.
		Alimentando a = alimentando("55566677721", "ANA");
		falha(a.getCpf(), MensagensIf.ALIMENTANDO_CPF_INVALIDO);
		Conta conta = new Conta();
		// A CPF of one repeated digit gets the generic CPF message.
		conta.getCpfTitularPagamento().setConteudo("11111111111");
		falha(conta.getCpfTitularPagamento(), MensagensIf.CPF_INVALIDO);
		falha(conta.getCpfBeneficiarioServico(), MensagensIf.CPF_BRANCO);
		// The beneficiary's CPF is required until the flag saying the beneficiary has no CPF is
		// set to Logico.SIM.
		conta.getIndBeneficiarioNaoPossuiCPF().setConteudo(Logico.SIM);
		passa(conta.getCpfBeneficiarioServico());
		RendPJTitular pj = new RendPJTitular();
		// Differs from CNPJ only in the last digit; the field takes both CPF and CNPJ, hence the
		// combined message.
		pj.getNIFontePagadora().setConteudo("11222333000182");
		falha(pj.getNIFontePagadora(), MensagensIf.CPF_CNPJ_INVALIDO);
		pj.getNIFontePagadora().setConteudo(CNPJ);
		passa(pj.getNIFontePagadora());
		RendPJDependente pjDep = new RendPJDependente();
		pjDep.getCpf().setConteudo("67123450907");
		falha(pjDep.getCpf(), MensagensIf.REND_PJ_DEPENDENTE_CPF_INVALIDO);
		Pagamento pg = new Pagamento();
		pg.getNiBeneficiario().setConteudo("123");
		falha(pg.getNiBeneficiario(), MensagensIf.PAGAMENTO_NI_BENEFICIARIO_INVALIDO);
		RendPF rendPF = new RendPF();
		// The two NITs differ only in the last digit; the first fails and the second passes.
		rendPF.getNITPISPASEP().setConteudo("12345678901");
		falha(rendPF.getNITPISPASEP(), MensagensIf.NIT_PIS_PASEP_INVALIDO);
		rendPF.getNITPISPASEP().setConteudo("12345678900");
		passa(rendPF.getNITPISPASEP());
	}

	@Test
	void datas() {
		Dependente d = dependente(CPF_A);
		// 31 February is not a real date; a year before 1900 has a message of its own.
		d.getDataNascimento().setConteudo("31/02/2012");
		falha(d.getDataNascimento(), MensagensIf.DATA_NASCIMENTO_INVALIDA);
		d.getDataNascimento().setConteudo("01/01/1899");
		falha(d.getDataNascimento(), MensagensIf.DATA_ANO_1900);
		// The year after ANO_BASE, for example 2025 when ANO_BASE is "2024". It must give only the
		// later-year message, with ANO_BASE as its argument.
		int depois = Integer.parseInt(ConstantesGlobais.ANO_BASE) + 1;
		d.getDataNascimento().setConteudo("01/01/" + depois);
		assertEquals(List.of(MensagemUtil.getMensagem(MensagensIf.DATA_ANO_POSTERIOR_ANO_CALENDARIO, ConstantesGlobais.ANO_BASE)),
				erros(d.getDataNascimento()));
		// The last day of the calendar year passes.
		d.getDataNascimento().setConteudo("31/12/" + ConstantesGlobais.ANO_BASE);
		passa(d.getDataNascimento());
		DeclaracaoIRPF dec = declaracao();
		// The saída date must fall within the calendar year.
		dec.getSaida().getDtCondicaoNaoResidente().setConteudo("15/06/" + depois);
		falha(dec.getSaida().getDtCondicaoNaoResidente(), MensagensIf.SAIDA_DATA_EXCLUSIVAMENTE_ANO_CALENDARIO);
		dec.getSaida().getDtCondicaoNaoResidente().setConteudo("15/06/" + ConstantesGlobais.ANO_BASE);
		passa(dec.getSaida().getDtCondicaoNaoResidente());
		// The taxpayer's own birth date has the same invalid-date rule.
		dec.getContribuinte().getDataNascimento().setConteudo("30/02/1980");
		falha(dec.getContribuinte().getDataNascimento(), MensagensIf.DATA_NASCIMENTO_INVALIDA);
	}

	@Test
	void valoresELimites() {
		RendPJTitular pj = new RendPJTitular();
		falha(pj.getRendRecebidoPJ(), MensagensIf.RENDIMENTO_PJ_SEM_VALOR);
		pj.getImpostoRetidoFonte().setConteudo("100,00");
		// With only the withheld tax filled, the income's sole message changes from "no value" to
		// "values missing".
		assertEquals(List.of(msg(MensagensIf.REND_PJ_FALTAM_VALORES)), erros(pj.getRendRecebidoPJ()));
		pj.getRendRecebidoPJ().setConteudo("1.000,00");
		passa(pj.getRendRecebidoPJ());
		RendPJComExigibilidadeTitular exig = new RendPJComExigibilidadeTitular();
		falha(exig.getRendExigSuspensa(), MensagensIf.RENDIMENTO_PJ_EXIGIBILIDADE_SUSPENSA_SEM_VALOR);
		exig.getDepositoJudicial().setConteudo("10,00");
		assertEquals(List.of(msg(MensagensIf.REND_PJ_EXIG_SUSP_FALTAM_VALORES)), erros(exig.getRendExigSuspensa()));
		RendAcmTitular rra = new RendAcmTitular();
		falha(rra.getRendRecebidos(), MensagensIf.REND_ACM_SEM_VALOR);
		rra.getImpostoRetidoFonte().setConteudo("10,00");
		assertEquals(List.of(msg(MensagensIf.REND_ACM_FALTAM_VALORES)), erros(rra.getRendRecebidos()));
		// The number of months is required only under the exclusive taxation option.
		rra.getOpcaoTributacao().setConteudo(RendAcmTitular.OPCAO_EXCLUSIVA);
		falha(rra.getNumMeses(), MensagensIf.REND_ACM_NUMERO_MESES_BRANCO);
		rra.getOpcaoTributacao().setConteudo(RendAcmTitular.OPCAO_AJUSTE);
		passa(rra.getNumMeses());
		Conta conta = new Conta();
		falha(conta.getValor(), MensagensIf.REND_NAO_INFORMADO);
		ItemRendIsento isento = new ItemRendIsento();
		falha(isento.getValor(), MensagensIf.REND_NAO_INFORMADO);
		Pagamento pg = new Pagamento();
		falha(pg.getValorPago(), MensagensIf.PAGAMENTO_VALOR_PAGO_BRANCO);
		pg.getValorPago().setConteudo("100,00");
		// A non-deductible part of 150,00 above the 100,00 paid is rejected.
		pg.getParcelaNaoDedutivel().setConteudo("150,00");
		falha(pg.getParcelaNaoDedutivel(), MensagensIf.PAGAMENTO_VALOR_REEMBOLSADO);
		// A bem without value in both years is a warning, not an error.
		Bem b = new Bem();
		// Blank values in both years give a warning, yet falha still finds it because erros keeps
		// every invalid result.
		assertEquals(ValidadorDefault.AVISO, b.getValorAtual().getPrimeiroRetornoValidacaoMaisSevero().getSeveridade());
		falha(b.getValorAtual(), MensagensIf.BEM_VALOR_NAO_INFORMADO);
		// A value in the previous year alone clears the rule on the current value.
		b.getValorAnterior().setConteudo("1,00");
		passa(b.getValorAtual());
		// Previdência oficial in the carnê-leão asks for the NIT (warning).
		RendPF rendPF = new RendPF();
		// Official previdência in month 5 is enough to ask for the NIT.
		rendPF.getMes(5).getPrevidencia().setConteudo("120,00");
		falha(rendPF.getNITPISPASEP(), MensagensIf.REND_PF_CONTRIBUINTE_PREVIDENCIA_PF_SEM_NIT_PIS_PASEP);
		// Débito automático authorized needs the bank account while there is tax to pay, not once it
		// turns into a refund.
		DeclaracaoIRPF dec = declaracao();
		RendPJTitular salario = new RendPJTitular();
		dec.getColecaoRendPJTitular().itens().add(salario);
		salario.getNIFontePagadora().setConteudo(CNPJ);
		// 60.000,00 of income with nothing withheld leaves tax to pay.
		salario.getRendRecebidoPJ().setConteudo("60.000,00");
		DadosBancarios dados = dec.getResumo().getDadosBancarios();
		// Without authorized automatic debit, the bank is not required.
		passa(dados.getBanco());
		dec.getResumo().getCalculoImposto().getDebitoAutomatico().setConteudo(DadosBancarios.DEBITO_AUTORIZADO);
		falha(dados.getBanco(), MensagensIf.CALCULO_IMPOSTO_INFO_BANCARIAS_VAZIO);
		// The agência message is a literal text, not a key.
		assertEquals(List.of("Agência não informada."), erros(dados.getAgencia()));
		// Withholding 20.000,00 turns the result into a refund, so the bank's message changes and
		// agência and conta pass.
		salario.getImpostoRetidoFonte().setConteudo("20.000,00");
		assertTrue(dec.getModelo().getImpostoRestituir().comparacao(">", "0,00"));
		assertEquals(List.of("Informe a conta bancária ou a chave PIX (CPF) para o crédito da restituição."), erros(dados.getBanco()));
		passa(dados.getAgencia());
		passa(dados.getConta());
	}

	@Test
	void regrasQueCruzamFichas() {
		DeclaracaoIRPF dec = declaracao();
		Dependente d1 = dependente(CPF_A);
		// d1 and d2 share CPF_A, and d3 carries the titular's CPF.
		Dependente d2 = dependente(CPF_A);
		Dependente d3 = dependente(CPF_TITULAR);
		dec.getDependentes().add(d1);
		dec.getDependentes().add(d2);
		dec.getDependentes().add(d3);
		falha(d1.getCpfDependente(), MensagensIf.DEPENDENTE_CPF_DUPLICADO);
		falha(d3.getCpfDependente(), MensagensIf.CPF_IGUAL_TITULAR);
		// Removing d2 leaves CPF_A once, which clears the duplicate.
		dec.getDependentes().remove(d2);
		passa(d1.getCpfDependente());

		Alimentando a1 = alimentando(CPF_A, "MARIA");
		// a2 repeats a3's CPF. Its name "maria " matches a1's "MARIA" apart from case and the
		// trailing space, and a1's name is flagged as a duplicate with warning severity.
		Alimentando a2 = alimentando(CPF_B, "maria ");
		Alimentando a3 = alimentando(CPF_B, "JOAO");
		dec.getAlimentandos().add(a1);
		dec.getAlimentandos().add(a2);
		dec.getAlimentandos().add(a3);
		// a1 shares CPF_A with d1, and the rule is reported on both sides.
		falha(a1.getCpf(), MensagensIf.ALIMENTANDO_CPF_IGUAL_DEPENDENTE);
		falha(d1.getCpfDependente(), MensagensIf.DEPENDENTE_CPF_IGUAL_ALIMENTANDO);
		falha(a2.getCpf(), MensagensIf.ALIMENTANDO_CPF_REPETIDO);
		falha(a1.getNome(), MensagensIf.ALIMENTANDO_NOME_DUPLICADO);
		assertEquals(ValidadorDefault.AVISO, a1.getNome().getPrimeiroRetornoValidacaoMaisSevero().getSeveridade());
		Alimentando a4 = alimentando(CPF_TITULAR, "ALICE");
		// Inserted at the head of the underlying list instead of through add, and the rule still
		// finds it.
		dec.getAlimentandos().itens().add(0, a4);
		falha(a4.getCpf(), MensagensIf.ALIMENTANDO_CPF_IGUAL_TITULAR);

		Bem bem = new Bem();
		// CPF_B belongs to no dependent; CPF_A belongs to d1, so it passes.
		bem.getCpfDependente().setConteudo(CPF_B);
		dec.getBens().add(bem);
		falha(bem.getCpfDependente(), MensagensIf.CPF_NAO_EXISTE);
		bem.getCpfDependente().setConteudo(CPF_A);
		passa(bem.getCpfDependente());

		RendPJTitular pj = new RendPJTitular();
		// A PJ paying source may be neither the titular nor a dependent.
		pj.getNIFontePagadora().setConteudo(CPF_TITULAR);
		dec.getColecaoRendPJTitular().add(pj);
		falha(pj.getNIFontePagadora(), MensagensIf.NI_FONTE_PAGADORA_IGUAL_DECLARANTE);
		pj.getNIFontePagadora().setConteudo(CPF_A);
		falha(pj.getNIFontePagadora(), MensagensIf.NI_FONTE_PAGADORA_IGUAL_DEPENDENTE);
		RendPJDependente pjDep = new RendPJDependente();
		pjDep.getCpf().setConteudo(CPF_B);
		dec.getColecaoRendPJDependente().add(pjDep);
		// A dependent's PJ income must use the CPF of a listed dependent.
		falha(pjDep.getCpf(), MensagensIf.REND_PJ_DEPENDENTE_CPF_NAO_EXISTE);

		RendAcmTitular rra1 = new RendAcmTitular();
		rra1.getNIFontePagadora().setConteudo(CNPJ);
		rra1.getOpcaoTributacao().setConteudo(RendAcmTitular.OPCAO_AJUSTE);
		RendAcmTitular rra2 = new RendAcmTitular();
		rra2.getNIFontePagadora().setConteudo(CNPJ);
		rra2.getOpcaoTributacao().setConteudo(RendAcmTitular.OPCAO_EXCLUSIVA);
		dec.getColecaoRendAcmTitular().add(rra1);
		dec.getColecaoRendAcmTitular().add(rra2);
		// Two RRA items from the same CNPJ with different options are flagged; matching options
		// clears it.
		falha(rra1.getOpcaoTributacao(), MensagensIf.REND_ACM_OPCAO_TRIBUTACAO_DIFERENTE_MESMA_FONTE);
		rra2.getOpcaoTributacao().setConteudo(RendAcmTitular.OPCAO_AJUSTE);
		passa(rra1.getOpcaoTributacao());
		// An RRA paying source equal to the titular has its own message.
		rra1.getNIFontePagadora().setConteudo(CPF_TITULAR);
		falha(rra1.getNIFontePagadora(), MensagensIf.REND_ACM_NI_FONTE_PAGADORA_IGUAL_DECLARANTE);
		RendAcmDependente rraDep = new RendAcmDependente();
		rraDep.getCpf().setConteudo(CPF_B);
		dec.getColecaoRendAcmDependente().add(rraDep);
		falha(rraDep.getCpf(), MensagensIf.REND_ACM_DEPENDENTE_CPF_NAO_EXISTE);

		ItemRendPFDependente pf1 = new ItemRendPFDependente();
		pf1.getCpf().setConteudo(CPF_A);
		ItemRendPFDependente pf2 = new ItemRendPFDependente();
		pf2.getCpf().setConteudo(CPF_A);
		dec.getRendPFDependente().add(pf1);
		dec.getRendPFDependente().add(pf2);
		// Two PF items for the same dependent are duplicates; moving pf2 to CPF_B clears pf1 but
		// fails pf2, since CPF_B is no dependent.
		falha(pf1.getCpf(), MensagensIf.REND_PF_DEPENDENTE_DUPLICADO);
		pf2.getCpf().setConteudo(CPF_B);
		passa(pf1.getCpf());
		falha(pf2.getCpf(), MensagensIf.CPF_NAO_EXISTE);
		dec.getRendPFTitular().getNITPISPASEP().setConteudo("12345678900");
		pf1.getRendimentos().getNITPISPASEP().setConteudo("12345678900");
		// A dependent's NIT equal to the titular's NIT is rejected.
		falha(pf1.getRendimentos().getNITPISPASEP(), MensagensIf.REND_PF_NIT_DEPENDENTE_IGUAL_TITULAR);

		ItemRendIsento isento = new ItemRendIsento();
		isento.getTipoBeneficiario().setConteudo(ItemQuadroAuxiliarAb.BENEFICIARIO_DEPENDENTE);
		isento.getCpfBeneficiario().setConteudo(CPF_B);
		dec.getRendIsentos().getItensRendIsentos().add(isento);
		// An isento for a dependent beneficiary needs a listed dependent's CPF; the exclusivo item
		// with CPF_A passes.
		falha(isento.getCpfBeneficiario(), MensagensIf.RENDIMENTOS_ISENTOS_BENEFICIARIO_NAO_DEPENDENTE);
		ItemRendTributExclusiva exclusivo = new ItemRendTributExclusiva();
		exclusivo.getTipoBeneficiario().setConteudo(ItemQuadroAuxiliarAb.BENEFICIARIO_DEPENDENTE);
		exclusivo.getCpfBeneficiario().setConteudo(CPF_A);
		dec.getRendTributacaoExclusiva().getItensRendTributExclusiva().add(exclusivo);
		passa(exclusivo.getCpfBeneficiario());

		// A copy of the declaration carries the same rules on its own items.
		DeclaracaoIRPF copia = dec.obterCopia();
		// Index 0 is a4, inserted at the head earlier, so the copy keeps the item order and the
		// titular's CPF.
		falha(copia.getAlimentandos().itens().get(0).getCpf(), MensagensIf.ALIMENTANDO_CPF_IGUAL_TITULAR);
	}

	@Test
	void contribuinteConfereSoOsDadosPreenchidos() {
		DeclaracaoIRPF dec = declaracao();
		// A declaration with only the titular's CPF has no pending items; the rules below check
		// fields only once they are filled.
		assertEquals(List.of(), FabricaUtilitarios.verificarPendencias(dec), "declaração nova, sem pendências");
		dec.getContribuinte().getCep().setConteudo("1234");
		falha(dec.getContribuinte().getCep(), MensagensIf.CEP_INVALIDO);
		dec.getContribuinte().getEmail().setConteudo("ana@exemplo");
		falha(dec.getContribuinte().getEmail(), MensagensIf.EMAIL_INVALIDO);
		dec.getContribuinte().getEmail().setConteudo("ana@exemplo.com.br");
		passa(dec.getContribuinte().getEmail());
		dec.getContribuinte().getUf().setConteudo("XX");
		falha(dec.getContribuinte().getUf(), MensagensIf.UF_INVALIDA);
		dec.getContribuinte().getUf().setConteudo("DF");
		passa(dec.getContribuinte().getUf());
		// Marking the declaration as retificadora makes the receipt number required.
		dec.getContribuinte().getDeclaracaoRetificadora().setConteudo(Logico.SIM);
		falha(dec.getContribuinte().getNumReciboDecRetif(), MensagensIf.NUMERO_RECIBO_DECLARACAO_RETIFICADORA_BRANCO);
	}

	@Test
	void pendenciasAgrupadasPorFichaComOPainelEAAba() {
		DeclaracaoIRPF dec = declaracao();
		// Each line adds one source of pending items: a bad alimentando CPF, a blank dependent, a
		// blank bem, two NITs and a blank isento.
		dec.getAlimentandos().add(alimentando("55566677721", "ANA"));
		Dependente sem = new Dependente();
		dec.getDependentes().add(sem);
		dec.getBens().add(new Bem());
		ItemRendPFDependente pf = new ItemRendPFDependente();
		pf.getRendimentos().getNITPISPASEP().setConteudo("1");
		dec.getRendPFDependente().add(pf);
		dec.getRendPFTitular().getNITPISPASEP().setConteudo("2");
		ItemRendIsento isento = new ItemRendIsento();
		dec.getRendIsentos().getItensRendIsentos().add(isento);

		List<Pendencia> pendencias = FabricaUtilitarios.verificarPendencias(dec);
		List<String> fichas = new ArrayList<>();
		for (Pendencia p : pendencias) {
			String ficha = p.getCampoInformacao().getFicha();
			// A new group starts whenever the ficha differs from the previous item's. The
			// assertion demands that each ficha forms a single run.
			if (fichas.isEmpty() || !fichas.get(fichas.size() - 1).equals(ficha)) {
				assertTrue(!fichas.contains(ficha), "ficha em dois grupos: " + ficha);
				fichas.add(ficha);
			}
		}
		// Groups come in this fixed order, not the order the items were added; alimentandos were
		// added first but come last.
		assertEquals(List.of(Dependentes.FICHA, RendPF.FICHA_TITULAR, RendPF.FICHA_DEPENDENTES, Bens.FICHA,
				ColecaoItemRendIsento.FICHA, Alimentandos.FICHA), fichas);
		for (Pendencia p : pendencias) {
			Informacao<?> campo = p.getCampoInformacao();
			// The blank dependent has no panel, and the item number counts from 1.
			if (campo.getOwner() == sem) {
				assertNull(p.getClassePainel(), "Dependentes não tem painel");
				assertEquals(1, p.getNumItem());
			} else if (campo == dec.getRendPFTitular().getNITPISPASEP()) {
				assertEquals(RendPF.CLASSE_PAINEL, p.getClassePainel());
				assertEquals(RendPF.ABA_TITULAR, campo.getAba());
				// The titular's NIT is not in a collection, so its item number is -1.
				assertEquals(-1, p.getNumItem());
			} else if (campo == pf.getRendimentos().getNITPISPASEP()) {
				assertEquals(RendPF.CLASSE_PAINEL, p.getClassePainel());
				assertEquals(RendPF.ABA_DEPENDENTES, campo.getAba());
				assertEquals(1, p.getNumItem());
			} else if (campo.getOwner() == isento) {
				assertEquals(ColecaoItemRendIsento.CLASSE_PAINEL, p.getClassePainel());
				assertEquals(ColecaoItemRendIsento.NOME_ABA, campo.getAba());
			} else if (campo.getFicha().equals(Bens.FICHA)) {
				assertEquals(Bens.CLASSE_PAINEL, p.getClassePainel());
			}
		}
	}
}
