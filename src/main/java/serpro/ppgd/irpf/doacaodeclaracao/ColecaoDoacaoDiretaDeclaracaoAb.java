package serpro.ppgd.irpf.doacaodeclaracao;

import java.util.HashSet;
import java.util.Set;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Valor;

/**
 * As doações feitas diretamente na declaração a um tipo de fundo, com os valores que
 * CalculosDeducoesIncentivos escreve: o espaço ainda disponível para doar (o calculado e o exibido,
 * este limpo quando negativo), a dedução líquida possível e o total doado (bruto).
 */
public abstract class ColecaoDoacaoDiretaDeclaracaoAb<T extends DoacaoDiretaDeclaracaoAb> extends Colecao<T> {

	private final Valor valorDisponivelDoacao = new Valor(this, "Valor Disponível para Doação (Calculado)");
	private final Valor valorDisponivelDoacaoExibido = new Valor(this, "Valor Disponível para Doação");
	private final Valor totalDeducaoIncentivoLiquido = new Valor(this, "Total da Dedução de Incentivo Líquido");
	private final Valor totalDeducaoIncentivoBruto = new Valor(this, "Total da Dedução de Incentivo Bruto");

	protected ColecaoDoacaoDiretaDeclaracaoAb(String tipoItens, String ficha) {
		super(tipoItens);
		setFicha(ficha);
		// Written by the deduction calculation, so none of them can be typed in.
		for (Valor v : new Valor[] { valorDisponivelDoacao, valorDisponivelDoacaoExibido, totalDeducaoIncentivoLiquido,
				totalDeducaoIncentivoBruto }) {
			v.setReadOnly(true);
		}
	}

	/** True quando dois itens têm o mesmo CNPJ de fundo (os DARFs são emitidos um por fundo). */
	public boolean existeMaisDeUmaDoacaoParaMesmoFundo() {
		// Set.add returns false on a repeat, which marks a second donation to the same fund.
		Set<String> fundos = new HashSet<>();
		for (T doacao : itens()) {
			String cnpj = doacao.getCnpjFundo().naoFormatado();
			// Blank CNPJs are skipped, so two items still lacking a CNPJ are not reported as
			// duplicates.
			if (!cnpj.isEmpty() && !fundos.add(cnpj)) {
				return true;
			}
		}
		return false;
	}

	/** True quando algum item não tem os dados de que o DARF precisa (ver isDadosIncompletos). */
	public boolean existeDoacaoComDadosIncompletos() {
		for (T doacao : itens()) {
			if (doacao.isDadosIncompletos()) {
				return true;
			}
		}
		return false;
	}

	/** True quando nenhum item tem valor (também quando não há itens). */
	public boolean todasDoacoesZeradas() {
		for (T doacao : itens()) {
			if (!doacao.getValor().isVazio()) {
				return false;
			}
		}
		// Also reached with no items at all.
		return true;
	}

	public Valor getValorDisponivelDoacao() {
		return valorDisponivelDoacao;
	}

	public Valor getValorDisponivelDoacaoExibido() {
		return valorDisponivelDoacaoExibido;
	}

	public Valor getTotalDeducaoIncentivoLiquido() {
		return totalDeducaoIncentivoLiquido;
	}

	public Valor getTotalDeducaoIncentivoBruto() {
		return totalDeducaoIncentivoBruto;
	}
}
