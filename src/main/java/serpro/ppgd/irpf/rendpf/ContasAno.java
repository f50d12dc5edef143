package serpro.ppgd.irpf.rendpf;

import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * A escrituração do ano: os lançamentos de cada um dos doze meses.
 */
public class ContasAno extends ObjetoNegocio {

	private final ContasMes janeiro = new ContasMes();
	private final ContasMes fevereiro = new ContasMes();
	private final ContasMes marco = new ContasMes();
	private final ContasMes abril = new ContasMes();
	private final ContasMes maio = new ContasMes();
	private final ContasMes junho = new ContasMes();
	private final ContasMes julho = new ContasMes();
	private final ContasMes agosto = new ContasMes();
	private final ContasMes setembro = new ContasMes();
	private final ContasMes outubro = new ContasMes();
	private final ContasMes novembro = new ContasMes();
	private final ContasMes dezembro = new ContasMes();

	/**
	 * These are the same objects as the month fields, with index 0 for January. getMeses hands out
	 * this array itself.
	 */
	private final transient ContasMes[] meses = { janeiro, fevereiro, marco, abril, maio, junho, julho, agosto, setembro,
			outubro, novembro, dezembro };

	/** Os doze meses, de janeiro (índice 0) a dezembro (índice 11). */
	public ContasMes[] getMeses() {
		return meses;
	}

	/** Os lançamentos do mês de número dado (1 a 12). */
	public ContasMes getMes(int mes) {
		if (mes < 1 || mes > 12) {
			throw new IllegalArgumentException("Mês inválido: " + mes);
		}
		return meses[mes - 1];
	}

	/**
	 * Os lançamentos do mês cujo nome é o título da aba selecionada ("Janeiro" a "Dezembro"; também
	 * aceita a sigla ou o número, ver ContasMes.obterIndice).
	 */
	public ContasMes obterMesEscrituracaoAbaSelecionada(String mes) {
		int indice = ContasMes.obterIndice(mes);
		// obterIndice returns 0 for an unknown name. Without this check the lookup would use index
		// -1.
		if (indice == 0) {
			throw new IllegalArgumentException("Mês desconhecido: " + mes);
		}
		return meses[indice - 1];
	}

	/** Retira de todos os meses os lançamentos vazios. */
	public void removerContasEmBranco() {
		for (ContasMes mes : meses) {
			mes.removerContasEmBranco();
		}
	}

	/** True quando nenhum mês tem lançamento. */
	public boolean isSemLancamentos() {
		for (ContasMes mes : meses) {
			// Items are counted, not values, so a month holding only blank lançamentos still
			// counts as having lançamentos.
			if (!mes.itens().isEmpty()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean isVazio() {
		return isSemLancamentos();
	}

	@Override
	public void clear() {
		for (ContasMes mes : meses) {
			// Only the items are cleared; the twelve ContasMes objects stay in place.
			mes.clearItens();
		}
	}
}
