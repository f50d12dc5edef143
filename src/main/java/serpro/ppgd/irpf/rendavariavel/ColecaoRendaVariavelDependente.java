package serpro.ppgd.irpf.rendavariavel;

import java.lang.ref.WeakReference;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.calculos.CalculosRendaVariavelDependentes;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

/**
 * Renda variável - operações comuns e day-trade dos dependentes: um item por dependente. Os cinco
 * totais são a soma dos totais dos itens, mantidos por CalculosRendaVariavelDependentes, que a
 * coleção registra ao ser criada (ele também põe em cada item que entra o cálculo dos totais do
 * item). A coleção mantém ainda a soma dos saldos de imposto retido da Lei nº 11.033/2004 que os
 * itens não compensaram, que o resumo da declaração leva ao imposto pago.
 */
public class ColecaoRendaVariavelDependente extends Colecao<ItemRendaVariavelDependente> implements ObjetoFicha {

	public static final String TOTAL_SALDO_IR_FONTE_LEI_11033 = "Total Saldo IR Fonte Lei 11.033 a Compensar";

	private final Valor totalBaseCalculo = new Valor(this, RendaVariavel.TOTAL_BASE_CALCULO);
	private final Valor totalImpostoAPagar = new Valor(this, RendaVariavel.TOTAL_IMPOSTO_A_PAGAR);
	private final Valor totalImpostoPago = new Valor(this, RendaVariavel.TOTAL_IMPOSTO_PAGO);
	private final Valor totalIRFonteDayTrade = new Valor(this, RendaVariavel.TOTAL_IR_FONTE_DAY_TRADE);
	private final Valor totalImpostoRetidoFonteLei11033 = new Valor(this, RendaVariavel.TOTAL_IR_FONTE_LEI_11033);
	private final Valor totalSaldoIRFonteLei11033Compensar = new Valor(this, TOTAL_SALDO_IR_FONTE_LEI_11033);

	private final transient CalculosRendaVariavelDependentes calculos;

	private transient WeakReference<DeclaracaoIRPF> declaracao;

	public ColecaoRendaVariavelDependente() {
		super(ItemRendaVariavelDependente.class.getName());
		setFicha(RendaVariavel.FICHA + " - Dependentes");
		calculos = new CalculosRendaVariavelDependentes(this);
		addObservador(calculos);
		addObservador(new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				if (OBJETO_INSERIDO.equals(nomePropriedade)) {
					ItemRendaVariavelDependente item = (ItemRendaVariavelDependente) valorNovo;
					DeclaracaoIRPF dec = declaracao == null ? null : declaracao.get();
					if (dec != null && !item.temDeclaracao()) {
						item.setDeclaracao(dec);
					}
					item.getRendaVariavel().addObservador(this);
					calcularSaldo();
				} else if (OBJETO_REMOVIDO.equals(nomePropriedade)) {
					ItemRendaVariavelDependente item = (ItemRendaVariavelDependente) valorNovo;
					if (!itens().contains(item)) {
						item.getRendaVariavel().removeObservador(this);
					}
					calcularSaldo();
				} else if (RendaVariavel.SALDO_IR_FONTE_LEI_11033.equals(nomePropriedade)) {
					calcularSaldo();
				}
			}
		});
	}

	/** A soma dos saldos não compensados de imposto retido da Lei nº 11.033/2004 dos itens. */
	private void calcularSaldo() {
		Valor saldo = new Valor();
		for (ItemRendaVariavelDependente item : itens()) {
			saldo.append('+', item.getRendaVariavel().getSaldoIRFonteLei11033Compensar());
		}
		totalSaldoIRFonteLei11033Compensar.setConteudo(saldo);
	}

	/** A declaração da coleção, que os itens usam para conferir o dependente. */
	public void setDeclaracao(DeclaracaoIRPF dec) {
		declaracao = new WeakReference<DeclaracaoIRPF>(dec);
		for (ItemRendaVariavelDependente item : itens()) {
			item.setDeclaracao(dec);
		}
	}

	/** O cálculo dos totais registrado nesta coleção. */
	public CalculosRendaVariavelDependentes getCalculos() {
		return calculos;
	}

	@Override
	public String getClassePainel() {
		return RendaVariavel.CLASSE_PAINEL;
	}

	/** Quantos itens têm o CPF dado (com ou sem formatação). */
	public int contarDependentesComCPF(String cpf) {
		String procurado = ValidadoresDependente.digitos(cpf);
		int n = 0;
		if (!procurado.isEmpty()) {
			for (ItemRendaVariavelDependente item : itens()) {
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
		for (ItemRendaVariavelDependente item : itens()) {
			if (!item.isVazio()) {
				return false;
			}
		}
		return true;
	}

	public Valor getTotalBaseCalculo() {
		return totalBaseCalculo;
	}

	public Valor getTotalImpostoAPagar() {
		return totalImpostoAPagar;
	}

	public Valor getTotalImpostoPago() {
		return totalImpostoPago;
	}

	public Valor getTotalIRFonteDayTrade() {
		return totalIRFonteDayTrade;
	}

	public Valor getTotalImpostoRetidoFonteLei11033() {
		return totalImpostoRetidoFonteLei11033;
	}

	public Valor getTotalSaldoIRFonteLei11033Compensar() {
		return totalSaldoIRFonteLei11033Compensar;
	}
}
