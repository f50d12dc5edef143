package serpro.ppgd.irpf.rendavariavel;

import java.lang.ref.WeakReference;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.calculos.CalculosFundosInvestimentosDependentes;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

/**
 * Operações em fundos de investimento imobiliário ou Fiagro dos dependentes: um item por
 * dependente. Os quatro totais são a soma dos totais dos itens, mantidos por
 * CalculosFundosInvestimentosDependentes, que a coleção registra ao ser criada (ele também põe em
 * cada item que entra a apuração dos meses e o cálculo dos totais do item). A coleção mantém ainda
 * a soma dos saldos de imposto retido que os itens não compensaram, que o resumo da declaração leva
 * ao imposto pago.
 */
public class ColecaoFundosInvestimentosDependente extends Colecao<ItemFundosInvestimentosDependente> implements ObjetoFicha {

	public static final String TOTAL_SALDO_IMPOSTO_RETIDO_COMPENSAR = "Total Saldo do Imposto Retido a Compensar";

	private final Valor totalBaseCalculo = new Valor(this, FundosInvestimentos.TOTAL_BASE_CALCULO);
	private final Valor totalImpostoDevido = new Valor(this, FundosInvestimentos.TOTAL_IMPOSTO_DEVIDO);
	private final Valor totalImpostoPago = new Valor(this, FundosInvestimentos.TOTAL_IMPOSTO_PAGO);
	private final Valor totalImpostoRetidoFonteLei11033 = new Valor(this, FundosInvestimentos.TOTAL_IMPOSTO_RETIDO_FONTE);
	private final Valor totalSaldoImpostoRetidoCompensar = new Valor(this, TOTAL_SALDO_IMPOSTO_RETIDO_COMPENSAR);

	private final transient CalculosFundosInvestimentosDependentes calculos;

	private transient WeakReference<DeclaracaoIRPF> declaracao;

	public ColecaoFundosInvestimentosDependente() {
		super(ItemFundosInvestimentosDependente.class.getName());
		setFicha(FundosInvestimentos.FICHA + " - Dependentes");
		calculos = new CalculosFundosInvestimentosDependentes(this);
		addObservador(calculos);
		addObservador(new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				if (OBJETO_INSERIDO.equals(nomePropriedade)) {
					ItemFundosInvestimentosDependente item = (ItemFundosInvestimentosDependente) valorNovo;
					DeclaracaoIRPF dec = declaracao == null ? null : declaracao.get();
					if (dec != null && !item.temDeclaracao()) {
						item.setDeclaracao(dec);
					}
					item.getFundosInvestimentos().addObservador(this);
					calcularSaldo();
				} else if (OBJETO_REMOVIDO.equals(nomePropriedade)) {
					ItemFundosInvestimentosDependente item = (ItemFundosInvestimentosDependente) valorNovo;
					if (!itens().contains(item)) {
						item.getFundosInvestimentos().removeObservador(this);
					}
					calcularSaldo();
				} else if (FundosInvestimentos.SALDO_IMPOSTO_RETIDO_COMPENSAR.equals(nomePropriedade)) {
					calcularSaldo();
				}
			}
		});
	}

	/** A soma dos saldos não compensados de imposto retido dos itens. */
	private void calcularSaldo() {
		Valor saldo = new Valor();
		for (ItemFundosInvestimentosDependente item : itens()) {
			saldo.append('+', item.getFundosInvestimentos().getSaldoImpostoRetidoCompensar());
		}
		totalSaldoImpostoRetidoCompensar.setConteudo(saldo);
	}

	/** A declaração da coleção, que os itens usam para conferir o dependente. */
	public void setDeclaracao(DeclaracaoIRPF dec) {
		declaracao = new WeakReference<DeclaracaoIRPF>(dec);
		for (ItemFundosInvestimentosDependente item : itens()) {
			item.setDeclaracao(dec);
		}
	}

	/** O cálculo dos totais registrado nesta coleção. */
	public CalculosFundosInvestimentosDependentes getCalculos() {
		return calculos;
	}

	@Override
	public String getClassePainel() {
		return FundosInvestimentos.CLASSE_PAINEL;
	}

	/** Quantos itens têm o CPF dado (com ou sem formatação). */
	public int contarDependentesComCPF(String cpf) {
		String procurado = ValidadoresDependente.digitos(cpf);
		int n = 0;
		if (!procurado.isEmpty()) {
			for (ItemFundosInvestimentosDependente item : itens()) {
				if (item.getCpf().naoFormatado().equals(procurado)) {
					n++;
				}
			}
		}
		return n;
	}

	/** True quando algum item é do dependente de CPF dado. */
	public boolean possuiDependenteComCPF(String cpf) {
		return contarDependentesComCPF(cpf) > 0;
	}

	/** True quando mais de um item é do dependente de CPF dado. */
	public boolean possuiMaisDeUmDependenteComCPF(String cpf) {
		return contarDependentesComCPF(cpf) > 1;
	}

	/** Vazia quando nenhum item tem dependente escolhido nem valor informado. */
	@Override
	public boolean isVazio() {
		for (ItemFundosInvestimentosDependente item : itens()) {
			if (!item.isVazio()) {
				return false;
			}
		}
		return true;
	}

	public Valor getTotalBaseCalculo() {
		return totalBaseCalculo;
	}

	public Valor getTotalImpostoDevido() {
		return totalImpostoDevido;
	}

	public Valor getTotalImpostoPago() {
		return totalImpostoPago;
	}

	public Valor getTotalImpostoRetidoFonteLei11033() {
		return totalImpostoRetidoFonteLei11033;
	}

	public Valor getTotalSaldoImpostoRetidoCompensar() {
		return totalSaldoImpostoRetidoCompensar;
	}
}
