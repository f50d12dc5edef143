package serpro.ppgd.irpf.resumo;

import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.ItemLimiteDeducaoIncentivo;
import serpro.ppgd.irpf.calculos.CalculosDeducoesIncentivos;
import serpro.ppgd.irpf.impostopago.ImpostoPago;
import serpro.ppgd.irpf.rendacm.ColecaoRendAcmTitular;
import serpro.ppgd.irpf.rendpf.ColecaoRendPFDependente;
import serpro.ppgd.irpf.rendpf.ItemRendPFDependente;
import serpro.ppgd.irpf.rendpf.RendPF;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF.TabelasBasicas;
import serpro.ppgd.irpf.tabelas.TabelaAliquotasIRPF.ConstantesAliquotas;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

/**
 * O cálculo do imposto da declaração nos dois modelos, refeito a cada mudança das fichas que ele lê.
 * <p>
 * Dos mesmos totais saem os dois modelos. Rendimentos tributáveis: os recebidos de pessoa jurídica
 * (titular e dependentes), os de pessoa física e do exterior (trabalho não assalariado, aluguéis,
 * outros e exterior, do titular e dos dependentes) e os recebidos acumuladamente na opção pelo
 * ajuste anual. No modelo completo, as deduções legais: previdência oficial (das mesmas fichas),
 * dependentes (quantos há vezes a dedução por dependente da tabela), pensão alimentícia paga (do
 * carnê-leão e dos RRA no ajuste) e livro-caixa (limitado, em cada carnê-leão, ao trabalho não
 * assalariado); a base é o rendimento menos as deduções. No simplificado, o desconto é 20% dos
 * rendimentos até o limite da tabela (descontoSimplificado), e a base é o rendimento menos o
 * desconto. O imposto é o da tabela progressiva anual sobre a base (getImpostoDevido, o "imposto" que
 * CalculosDeducoesIncentivos lê do modelo completo); no modelo completo dele sai a dedução de
 * incentivo aceita, dando o imposto devido I; somado o imposto devido dos RRA na opção exclusiva,
 * tem-se o total do imposto devido. O imposto pago soma o retido pelas pessoas jurídicas, o
 * carnê-leão, o complementar, o pago no exterior, o retido pela Lei nº 11.033/2004 e o retido dos
 * RRA; a diferença é o saldo a pagar ou o imposto a restituir.
 * <p>
 * O modelo da opção escolhida (IdentificadorDeclaracao.getTipoDeclaracao(): "1" simplificada, senão
 * completa) é copiado para Resumo.getCalculoImposto(), e de novo a cada troca de opção. Lá, sem
 * escolha do contribuinte, o número de quotas é 1; o valor da quota é o saldo dividido pelo número
 * de quotas.
 */
public class CalculosResumo extends Observador {

	/** A chave, na tabela de alíquotas, do percentual do desconto simplificado (20 quando falta). */
	public static final String CHAVE_PERCENTUAL_DESCONTO_SIMPLIFICADO = "percentualDescontoSimplificado";

	/**
	 * calculando guards against re-entry. pendente records a change heard during a pass.
	 */
	private final DeclaracaoIRPF declaracao;
	private boolean calculando;
	private boolean pendente;

	public CalculosResumo(DeclaracaoIRPF declaracao) {
		this.declaracao = declaracao;
	}

	/**
	 * Põe este cálculo nas fichas que ele lê (os totais que os outros cálculos mantêm, os
	 * dependentes, as doações, a opção de tributação e o número de quotas) e faz o primeiro cálculo.
	 */
	public void registrar() {
		// Every field in entradas() gets this observer, so a field read by calcular but missing
		// from that list will not trigger a recalculation.
		for (Informacao<?> entrada : entradas()) {
			entrada.addObservador(this);
		}
		// Dependents are observed only at the collection level, because only their count
		// (itens().size()) enters the calculation.
		declaracao.getDependentes().addObservador(this);
		// The incentive limits come from these collections. Their items' own changes must reach
		// this calculation too, hence the forwarder.
		ObservadorItensColecao.observar(declaracao.getDoacoes(), this);
		ObservadorItensColecao.observar(declaracao.getColecaoEstatutoCriancaAdolescente(), this);
		ObservadorItensColecao.observar(declaracao.getColecaoEstatutoIdoso(), this);
		// The first calculation fills both models before any change is heard.
		recalcular();
	}

	/**
	 * Põe este cálculo também nos campos dados, de fichas que a declaração cria depois de registrá-lo
	 * (os saldos de imposto retido da renda variável), e refaz o cálculo.
	 */
	public void observarTambem(Informacao<?>... campos) {
		for (Informacao<?> campo : campos) {
			campo.addObservador(this);
		}
		recalcular();
	}

	/** Os campos cuja mudança refaz o cálculo. */
	private List<Informacao<?>> entradas() {
		List<Informacao<?>> e = new ArrayList<>();
		RendPF titular = declaracao.getRendPFTitular();
		ColecaoRendPFDependente pfDependentes = declaracao.getRendPFDependente();
		e.add(titular.getTotalPessoaFisica());
		e.add(titular.getTotalAlugueis());
		e.add(titular.getTotalOutros());
		e.add(titular.getTotalExterior());
		e.add(titular.getTotalPrevidencia());
		e.add(titular.getTotalPensao());
		e.add(titular.getTotalLivroCaixa());
		e.add(titular.getTotalDarfPago());
		e.add(pfDependentes.getTotalPessoaFisica());
		e.add(pfDependentes.getTotalAlugueis());
		e.add(pfDependentes.getTotalOutros());
		e.add(pfDependentes.getTotalExterior());
		e.add(pfDependentes.getTotalPrevidencia());
		e.add(pfDependentes.getTotalPensao());
		e.add(pfDependentes.getTotalLivroCaixa());
		e.add(pfDependentes.getTotalDarfPago());
		e.add(declaracao.getColecaoRendPJTitular().getTotaisRendRecebidoPJ());
		e.add(declaracao.getColecaoRendPJTitular().getTotaisContribuicaoPrevOficial());
		e.add(declaracao.getColecaoRendPJTitular().getTotaisImpostoRetidoFonte());
		e.add(declaracao.getColecaoRendPJDependente().getTotaisRendRecebidoPJ());
		e.add(declaracao.getColecaoRendPJDependente().getTotaisContribuicaoPrevOficial());
		e.add(declaracao.getColecaoRendPJDependente().getTotaisImpostoRetidoFonte());
		for (ColecaoRendAcmTitular acm : new ColecaoRendAcmTitular[] { declaracao.getColecaoRendAcmTitular(),
				declaracao.getColecaoRendAcmDependente() }) {
			e.add(acm.getTotaisRendRecebidosAjuste());
			e.add(acm.getTotaisContribuicaoPrevOficialAjuste());
			e.add(acm.getTotaisPensaoAlimenticiaAjuste());
			e.add(acm.getTotaisImpostoRetidoFonte());
			e.add(acm.getTotaisImpostoDevidoRRA());
		}
		ImpostoPago pago = declaracao.getImpostoPago();
		e.add(pago.getImpostoComplementar());
		e.add(pago.getImpostoPagoExterior());
		e.add(pago.getImpostoRetidoFonteLei11033());
		// Observing the option makes a switch re-copy the other model into the chosen calculation.
		e.add(declaracao.getIdentificadorDeclaracao().getTipoDeclaracao());
		// calcularQuotas writes this field itself. The resulting notification arrives while
		// calculando is true and only sets pendente.
		e.add(declaracao.getResumo().getCalculoImposto().getNumQuotas());
		return e;
	}

	@Override
	public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
		recalcular();
	}

	/**
	 * Refaz os dois modelos e a opção escolhida. Uma mudança ouvida durante o cálculo (o número de
	 * quotas que ele mesmo preenche, por exemplo) faz o cálculo ser refeito ao fim, uma vez.
	 */
	public void recalcular() {
		// A notification triggered by calcular's own writes lands here and asks for one more pass
		// instead of recursing.
		if (calculando) {
			pendente = true;
			return;
		}
		calculando = true;
		try {
			int voltas = 0;
			// At most 5 passes (voltas 0 to 4). A change still pending after the fifth pass is
			// dropped.
			do {
				pendente = false;
				calcular();
			} while (pendente && ++voltas < 5);
		} finally {
			// Reset even when calcular throws, so a failure does not block later recalculations.
			calculando = false;
		}
	}

	private void calcular() {
		Resumo resumo = declaracao.getResumo();
		// Totals are read once per pass, so both models see the same inputs.
		Totais t = new Totais();
		// Both models are computed whatever the choice, so the unchosen one is always current.
		calcularModelo(resumo.getModeloCompleta(), t, true);
		calcularModelo(resumo.getModeloSimplificada(), t, false);
		// Any value other than TIPO_SIMPLIFICADA, including empty, selects the completa model.
		boolean simplificada = IdentificadorDeclaracao.TIPO_SIMPLIFICADA
				.equals(declaracao.getIdentificadorDeclaracao().getTipoDeclaracao().naoFormatado());
		CalculoImposto escolhido = resumo.getCalculoImposto();
		copiarCalculo(simplificada ? resumo.getModeloSimplificada() : resumo.getModeloCompleta(), escolhido);
		// This must follow the copy, because it divides the chosen model's saldo.
		calcularQuotas(escolhido);
	}

	/** Os totais das fichas que os dois modelos usam. */
	private class Totais {
		final Valor rendimentos = new Valor();
		final Valor previdencia = new Valor();
		final Valor dependentes = new Valor();
		final Valor pensao = new Valor();
		final Valor livroCaixa = new Valor();
		final Valor impostoDevidoRRA = new Valor();
		final Valor retidoFonte = new Valor();
		final Valor carneLeao = new Valor();
		final Valor retidoRRA = new Valor();

		Totais() {
			RendPF titular = declaracao.getRendPFTitular();
			ColecaoRendPFDependente pfDependentes = declaracao.getRendPFDependente();
			ColecaoRendAcmTitular acmTitular = declaracao.getColecaoRendAcmTitular();
			ColecaoRendAcmTitular acmDependentes = declaracao.getColecaoRendAcmDependente();

			rendimentos.append('+', declaracao.getColecaoRendPJTitular().getTotaisRendRecebidoPJ());
			rendimentos.append('+', declaracao.getColecaoRendPJDependente().getTotaisRendRecebidoPJ());
			rendimentos.append('+', titular.getTotalPessoaFisica());
			rendimentos.append('+', titular.getTotalAlugueis());
			rendimentos.append('+', titular.getTotalOutros());
			rendimentos.append('+', titular.getTotalExterior());
			rendimentos.append('+', pfDependentes.getTotalPessoaFisica());
			rendimentos.append('+', pfDependentes.getTotalAlugueis());
			rendimentos.append('+', pfDependentes.getTotalOutros());
			rendimentos.append('+', pfDependentes.getTotalExterior());
			rendimentos.append('+', acmTitular.getTotaisRendRecebidosAjuste());
			rendimentos.append('+', acmDependentes.getTotaisRendRecebidosAjuste());

			previdencia.append('+', declaracao.getColecaoRendPJTitular().getTotaisContribuicaoPrevOficial());
			previdencia.append('+', declaracao.getColecaoRendPJDependente().getTotaisContribuicaoPrevOficial());
			previdencia.append('+', titular.getTotalPrevidencia());
			previdencia.append('+', pfDependentes.getTotalPrevidencia());
			previdencia.append('+', acmTitular.getTotaisContribuicaoPrevOficialAjuste());
			previdencia.append('+', acmDependentes.getTotaisContribuicaoPrevOficialAjuste());

			// The per-dependent deduction times the count. For example, 2 dependents at D each
			// give 2 × D. No dependents gives zero.
			dependentes.setConteudo(ConstantesAliquotas.deducaoDependente.getValor());
			dependentes.append('*', String.valueOf(declaracao.getDependentes().itens().size()));

			pensao.append('+', titular.getTotalPensao());
			pensao.append('+', pfDependentes.getTotalPensao());
			pensao.append('+', acmTitular.getTotaisPensaoAlimenticiaAjuste());
			pensao.append('+', acmDependentes.getTotaisPensaoAlimenticiaAjuste());

			// The cap applies per carnê-leão, not to the sum. One person's unused work income
			// cannot absorb another's book surplus.
			livroCaixa.append('+', livroCaixaDedutivel(titular));
			for (ItemRendPFDependente item : pfDependentes.itens()) {
				livroCaixa.append('+', livroCaixaDedutivel(item.getRendimentos()));
			}

			impostoDevidoRRA.append('+', acmTitular.getTotaisImpostoDevidoRRA());
			impostoDevidoRRA.append('+', acmDependentes.getTotaisImpostoDevidoRRA());

			retidoFonte.append('+', declaracao.getColecaoRendPJTitular().getTotaisImpostoRetidoFonte());
			retidoFonte.append('+', declaracao.getColecaoRendPJDependente().getTotaisImpostoRetidoFonte());
			carneLeao.append('+', titular.getTotalDarfPago());
			carneLeao.append('+', pfDependentes.getTotalDarfPago());
			retidoRRA.append('+', acmTitular.getTotaisImpostoRetidoFonte());
			retidoRRA.append('+', acmDependentes.getTotaisImpostoRetidoFonte());
		}
	}

	/** O livro-caixa dedutível de um carnê-leão: o escriturado, até o rendimento do trabalho não assalariado. */
	static Valor livroCaixaDedutivel(RendPF rend) {
		// Example: 5.000,00 recorded against 3.000,00 of work income gives 3.000,00.
		return menor(rend.getTotalLivroCaixa(), rend.getTotalPessoaFisica());
	}

	/** Calcula um modelo: completo (deduções legais e incentivo) ou simplificado (desconto). */
	private void calcularModelo(CalculoImposto modelo, Totais t, boolean completa) {
		Valor zero = new Valor();
		modelo.getTotalRendimentosTributaveis().setConteudo(t.rendimentos);
		Valor base = new Valor();
		base.setConteudo(t.rendimentos);
		if (completa) {
			Valor deducoes = new Valor();
			deducoes.append('+', t.previdencia);
			deducoes.append('+', t.dependentes);
			deducoes.append('+', t.pensao);
			deducoes.append('+', t.livroCaixa);
			modelo.getPrevidenciaOficial().setConteudo(t.previdencia);
			modelo.getDeducaoDependentes().setConteudo(t.dependentes);
			modelo.getPensaoAlimenticia().setConteudo(t.pensao);
			modelo.getLivroCaixa().setConteudo(t.livroCaixa);
			modelo.getTotalDeducoes().setConteudo(deducoes);
			// Every field of both models is written on each pass, so copiarCalculo never carries a
			// stale value from the other model.
			modelo.getDescontoSimplificado().setConteudo(zero);
			base.append('-', deducoes);
		} else {
			Valor desconto = calcularDescontoSimplificado(t.rendimentos);
			modelo.getPrevidenciaOficial().setConteudo(zero);
			modelo.getDeducaoDependentes().setConteudo(zero);
			modelo.getPensaoAlimenticia().setConteudo(zero);
			modelo.getLivroCaixa().setConteudo(zero);
			modelo.getTotalDeducoes().setConteudo(zero);
			modelo.getDescontoSimplificado().setConteudo(desconto);
			base.append('-', desconto);
		}
		// Deductions larger than the income give a base of zero, not a negative base.
		if (base.comparacao("<", "0,00")) {
			base.clear();
		}
		modelo.getBaseCalculo().setConteudo(base);

		Valor imposto = calcularImpostoTabela(base);
		modelo.getImpostoDevido().setConteudo(imposto);

		Valor incentivo = new Valor();
		if (completa) {
			// O modelo completo já tem o seu imposto; os limites do incentivo são partes dele.
			ItemLimiteDeducaoIncentivo limites = CalculosDeducoesIncentivos.calculaDeducaoIncentivo(declaracao, imposto);
			// Capped at the tax and floored at zero, so impostoDevidoI stays between zero and
			// imposto.
			incentivo.setConteudo(menor(limites.getValorAceitoDeducaoExercicio(), imposto));
			if (incentivo.comparacao("<", "0,00")) {
				incentivo.clear();
			}
		}
		modelo.getDeducaoIncentivo().setConteudo(incentivo);
		Valor devidoI = imposto.operacao('-', incentivo);
		modelo.getImpostoDevidoI().setConteudo(devidoI);
		modelo.getImpostoDevidoRRA().setConteudo(t.impostoDevidoRRA);
		Valor totalDevido = devidoI.operacao('+', t.impostoDevidoRRA);
		modelo.getTotalImpostoDevido().setConteudo(totalDevido);

		ImpostoPago pago = declaracao.getImpostoPago();
		modelo.getImpostoRetidoFonte().setConteudo(t.retidoFonte);
		modelo.getCarneLeao().setConteudo(t.carneLeao);
		modelo.getImpostoComplementar().setConteudo(pago.getImpostoComplementar());
		modelo.getImpostoPagoExterior().setConteudo(pago.getImpostoPagoExterior());
		// Renda variável: o imposto retido da Lei nº 11.033/2004 que os demonstrativos de
		// renda variável e de fundos de investimento não compensaram no ano soma-se ao informado.
		Valor retidoLei11033 = pago.getImpostoRetidoFonteLei11033().operacao('+',
				declaracao.obterSaldoIRFonteLei11033RendaVariavel());
		modelo.getImpostoRetidoFonteLei11033().setConteudo(retidoLei11033);
		modelo.getImpostoRetidoRRA().setConteudo(t.retidoRRA);
		Valor totalPago = new Valor();
		totalPago.append('+', t.retidoFonte);
		totalPago.append('+', t.carneLeao);
		totalPago.append('+', pago.getImpostoComplementar());
		totalPago.append('+', pago.getImpostoPagoExterior());
		totalPago.append('+', retidoLei11033);
		totalPago.append('+', t.retidoRRA);
		modelo.getImpostoPago().setConteudo(totalPago);

		Valor saldo = totalDevido.operacao('-', totalPago);
		// Example: a total due of 8.000,00 and a total paid of 9.200,00 give a saldo of -1.200,00,
		// so restituir is 1.200,00. A saldo of exactly zero goes to restituir as zero.
		if (saldo.comparacao(">", "0,00")) {
			modelo.getSaldoImpostoPagar().setConteudo(saldo);
			modelo.getImpostoRestituir().setConteudo(zero);
		} else {
			modelo.getSaldoImpostoPagar().setConteudo(zero);
			modelo.getImpostoRestituir().setConteudo(saldo.operacao('*', "-1"));
		}

		Valor aliquota = new Valor();
		// This skips the division when there is no income. The rate is then left empty.
		if (t.rendimentos.comparacao(">", "0,00")) {
			// Six decimals are kept through the multiply and divide.
			aliquota.converteQtdCasasDecimais(6);
			aliquota.setConteudo(devidoI);
			aliquota.append('*', "100");
			aliquota.append('/', t.rendimentos);
		}
		modelo.getAliquotaEfetiva().setConteudo(aliquota);
	}

	/** O desconto simplificado: o percentual da tabela (20%) dos rendimentos, até o limite da tabela. */
	public static Valor calcularDescontoSimplificado(Valor rendimentos) {
		String percentual = TabelasBasicas.ALIQUOTAS.getPropriedades()
				.getProperty(CHAVE_PERCENTUAL_DESCONTO_SIMPLIFICADO, "20");
		Valor desconto = new Valor();
		// Kept at 6 decimals while multiplying and dividing, then brought back to 2. For example,
		// 50.000,00 at 20 gives 10.000,00 before the table cap.
		desconto.converteQtdCasasDecimais(6);
		desconto.setConteudo(rendimentos);
		desconto.append('*', percentual);
		desconto.append('/', "100");
		desconto.converteQtdCasasDecimais(2);
		return menor(desconto, ConstantesAliquotas.descontoSimplificado.getValor());
	}

	/**
	 * O imposto da tabela progressiva anual: zero até limiteFaixa1; acima, a base vezes o percentual
	 * da faixa menos a parcela a deduzir da faixa (faixa 1 até limiteFaixa2, 2 até limiteFaixa3, 3 até
	 * limiteFaixa4, 4 acima), nunca negativo.
	 */
	public static Valor calcularImpostoTabela(Valor base) {
		Valor imposto = new Valor();
		// A base at or below limiteFaixa1 pays nothing.
		if (base.comparacao("<=", ConstantesAliquotas.limiteFaixa1.getValor())) {
			return imposto;
		}
		// Each row is {upper limit, percentage, amount to deduct}. The rows must stay in ascending
		// order because the first row whose limit holds is used. A null limit means no ceiling.
		ConstantesAliquotas[][] faixas = {
				{ ConstantesAliquotas.limiteFaixa2, ConstantesAliquotas.percentualFaixa1, ConstantesAliquotas.deducaoFaixa1 },
				{ ConstantesAliquotas.limiteFaixa3, ConstantesAliquotas.percentualFaixa2, ConstantesAliquotas.deducaoFaixa2 },
				{ ConstantesAliquotas.limiteFaixa4, ConstantesAliquotas.percentualFaixa3, ConstantesAliquotas.deducaoFaixa3 },
				{ null, ConstantesAliquotas.percentualFaixa4, ConstantesAliquotas.deducaoFaixa4 } };
		for (ConstantesAliquotas[] faixa : faixas) {
			if (faixa[0] == null || base.comparacao("<=", faixa[0].getValor())) {
				Valor calculo = new Valor();
				calculo.converteQtdCasasDecimais(6);
				calculo.setConteudo(base);
				calculo.append('*', faixa[1].getValor());
				calculo.append('/', "100");
				calculo.append('-', faixa[2].getValor());
				calculo.converteQtdCasasDecimais(2);
				// A result of zero or less leaves the tax empty, never negative.
				if (calculo.comparacao(">", "0,00")) {
					imposto.setConteudo(calculo);
				}
				break;
			}
		}
		return imposto;
	}

	/** Os valores calculados de um modelo, sempre na mesma ordem (a escolha do contribuinte fica de fora). */
	private static Valor[] calculados(CalculoImposto c) {
		// Both sides of copiarCalculo use this one list, so the indices line up. NumQuotas,
		// valorQuota and the debit indicators are left out and belong only to the chosen
		// calculation.
		return new Valor[] { c.getTotalRendimentosTributaveis(), c.getPrevidenciaOficial(), c.getDeducaoDependentes(),
				c.getPensaoAlimenticia(), c.getLivroCaixa(), c.getTotalDeducoes(), c.getDescontoSimplificado(),
				c.getBaseCalculo(), c.getImpostoDevido(), c.getDeducaoIncentivo(), c.getImpostoDevidoI(),
				c.getImpostoDevidoRRA(), c.getTotalImpostoDevido(), c.getImpostoRetidoFonte(), c.getCarneLeao(),
				c.getImpostoComplementar(), c.getImpostoPagoExterior(), c.getImpostoRetidoFonteLei11033(),
				c.getImpostoRetidoRRA(), c.getImpostoPago(), c.getImpostoRestituir(), c.getSaldoImpostoPagar(),
				c.getAliquotaEfetiva() };
	}

	private static void copiarCalculo(CalculoImposto de, CalculoImposto para) {
		Valor[] origem = calculados(de);
		Valor[] destino = calculados(para);
		for (int i = 0; i < origem.length; i++) {
			destino[i].setConteudo(origem[i]);
		}
	}

	/** Sem escolha do contribuinte, uma quota; o valor da quota é o saldo dividido pelo número de quotas. */
	private static void calcularQuotas(CalculoImposto calculo) {
		// An empty count or one below 1 becomes 1, which also avoids dividing by zero. For
		// example, 900,00 in 3 quotas gives 300,00 per quota.
		if (calculo.getNumQuotas().isVazio() || calculo.getNumQuotas().asInteger() < 1) {
			calculo.getNumQuotas().setConteudo(1);
		}
		calculo.getValorQuota().setConteudo(
				calculo.getSaldoImpostoPagar().operacao('/', String.valueOf(calculo.getNumQuotas().asInteger())));
	}

	private static Valor menor(Valor a, Valor b) {
		Valor r = new Valor();
		// On a tie the first argument is returned. The result is a new Valor, so writing to it
		// leaves a and b unchanged.
		r.setConteudo(a.comparacao("<=", b) ? a : b);
		return r;
	}
}
