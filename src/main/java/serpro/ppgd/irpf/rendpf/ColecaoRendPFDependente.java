package serpro.ppgd.irpf.rendpf;

import serpro.ppgd.irpf.calculos.CalculosRendPFDependentes;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.Valor;

/**
 * Rendimentos recebidos de pessoa física e do exterior pelos dependentes: um item por dependente.
 * Os totais são a soma dos totais dos itens, mantidos por CalculosRendPFDependentes, que a coleção
 * registra como seu observador ao ser criada. A ficha é a aba Dependentes de PainelDadosEscrituracao.
 */
public class ColecaoRendPFDependente extends Colecao<ItemRendPFDependente> implements ObjetoFicha {

	/**
	 * Each total is named "Total " plus the matching MesRendPF field name, for example "Total
	 * Aluguéis". Renaming a month field renames its total.
	 */
	private final Valor totalPessoaFisica = new Valor(this, "Total " + MesRendPF.PESSOA_FISICA);
	private final Valor totalAlugueis = new Valor(this, "Total " + MesRendPF.ALUGUEIS);
	private final Valor totalOutros = new Valor(this, "Total " + MesRendPF.OUTROS);
	private final Valor totalExterior = new Valor(this, "Total " + MesRendPF.EXTERIOR);
	private final Valor totalPrevidencia = new Valor(this, "Total " + MesRendPF.PREVIDENCIA);
	private final Valor totalDependentes = new Valor(this, "Total " + MesRendPF.DEPENDENTES);
	private final Valor totalPensao = new Valor(this, "Total " + MesRendPF.PENSAO);
	private final Valor totalLivroCaixa = new Valor(this, "Total " + MesRendPF.LIVRO_CAIXA);
	private final Valor totalImpostoPagoExteriorCompensar = new Valor(this, "Total " + MesRendPF.IMPOSTO_PAGO_EXTERIOR);
	private final Valor totalDarfPago = new Valor(this, "Total " + MesRendPF.DARF_PAGO);

	private final transient CalculosRendPFDependentes calculos;

	public ColecaoRendPFDependente() {
		super(ItemRendPFDependente.class.getName());
		// The calculation is created and registered here, so the totals follow changes to the
		// items from the moment the collection exists.
		calculos = new CalculosRendPFDependentes(this);
		addObservador(calculos);
		setFicha(RendPF.FICHA_DEPENDENTES);
	}

	@Override
	public String getClassePainel() {
		return RendPF.CLASSE_PAINEL;
	}

	/** O cálculo dos totais registrado nesta coleção. */
	public CalculosRendPFDependentes getCalculos() {
		return calculos;
	}

	private static String digitos(String cpf) {
		// Every non-digit is removed, so "123.456.789-09" and "12345678909" are the same key. Null
		// gives "".
		return cpf == null ? "" : cpf.replaceAll("[^0-9]", "");
	}

	/** Quantos itens têm o CPF dado (com ou sem formatação). */
	public int contarDependentesComCPF(String cpf) {
		String procurado = digitos(cpf);
		// A CPF with no digits matches nothing, not even items whose CPF is blank.
		if (procurado.isEmpty()) {
			return 0;
		}
		int n = 0;
		for (ItemRendPFDependente item : itens()) {
			// The item's CPF is compared unformatted against the digits-only key.
			if (item.getCpf().naoFormatado().equals(procurado)) {
				n++;
			}
		}
		return n;
	}

	/** True quando algum item é do dependente de CPF dado (com ou sem formatação). */
	public boolean possuiDependenteComCPF(String cpf) {
		return contarDependentesComCPF(cpf) > 0;
	}

	/** True quando mais de um item é do dependente de CPF dado: o mesmo dependente informado duas vezes. */
	public boolean possuiMaisDeUmDependenteComCPF(String cpf) {
		// A count above one means the same dependent was informed in more than one item.
		return contarDependentesComCPF(cpf) > 1;
	}

	/** O item do dependente de CPF dado, ou null. */
	public ItemRendPFDependente obterItemPorCPF(String cpf) {
		String procurado = digitos(cpf);
		for (ItemRendPFDependente item : itens()) {
			// An empty key returns null. With duplicates, the first item in the collection wins.
			if (!procurado.isEmpty() && item.getCpf().naoFormatado().equals(procurado)) {
				return item;
			}
		}
		return null;
	}

	/** True quando todo item tem o CPF do dependente preenchido (também quando não há itens). */
	public boolean todosCpfsPreenchidos() {
		for (ItemRendPFDependente item : itens()) {
			if (item.getCpf().isVazio()) {
				return false;
			}
		}
		return true;
	}

	/** Vazia quando nenhum item tem dependente escolhido nem rendimento informado. */
	@Override
	public boolean isVazio() {
		// A single non-empty item is enough to make the whole collection non-empty.
		for (ItemRendPFDependente item : itens()) {
			if (!item.isVazio()) {
				return false;
			}
		}
		return true;
	}

	/** Em cada item, tira os lançamentos vazios e refaz os meses (ver RendPF). */
	public void limparTrabalhoNaoAssalariadoSemLancamento() {
		for (ItemRendPFDependente item : itens()) {
			item.getRendimentos().limparTrabalhoNaoAssalariadoSemLancamento();
		}
	}

	/** Atribui a ficha dada aos lançamentos de todos os itens. */
	public void atribuirFichaLancamentos(String ficha) {
		for (ItemRendPFDependente item : itens()) {
			item.getRendimentos().atribuirFichaLancamentos(ficha);
		}
	}

	public Valor getTotalPessoaFisica() {
		return totalPessoaFisica;
	}

	public Valor getTotalAlugueis() {
		return totalAlugueis;
	}

	public Valor getTotalOutros() {
		return totalOutros;
	}

	public Valor getTotalExterior() {
		return totalExterior;
	}

	public Valor getTotalPrevidencia() {
		return totalPrevidencia;
	}

	public Valor getTotalDependentes() {
		return totalDependentes;
	}

	public Valor getTotalPensao() {
		return totalPensao;
	}

	public Valor getTotalLivroCaixa() {
		return totalLivroCaixa;
	}

	public Valor getTotalImpostoPagoExteriorCompensar() {
		return totalImpostoPagoExteriorCompensar;
	}

	public Valor getTotalDarfPago() {
		return totalDarfPago;
	}
}
