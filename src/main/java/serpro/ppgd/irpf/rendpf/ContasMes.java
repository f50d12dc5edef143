package serpro.ppgd.irpf.rendpf;

import java.text.Normalizer;
import java.util.ArrayList;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Valor;

/**
 * Os lançamentos (Conta) de um mês da escrituração do trabalho não assalariado. Os nomes dos meses
 * são os títulos das abas dos painéis: "Janeiro" a "Dezembro".
 */
public class ContasMes extends Colecao<Conta> {

	/** Os meses por extenso, na ordem do ano: são os nomes das abas de meses. */
	public static final String[] MESES = { "Janeiro", "Fevereiro", "Março", "Abril", "Maio", "Junho", "Julho", "Agosto",
			"Setembro", "Outubro", "Novembro", "Dezembro" };

	public ContasMes() {
		super(Conta.class.getName());
	}

	/** Retira do mês os lançamentos vazios (ver Conta.isEmpty). */
	public void removerContasEmBranco() {
		// The loop walks a copy, so removing from itens() does not disturb the iteration.
		for (Conta conta : new ArrayList<Conta>(itens())) {
			if (conta.isEmpty()) {
				itens().remove(conta);
			}
		}
	}

	/** A soma dos valores dos lançamentos do mês. */
	public Valor obterTotal() {
		Valor total = new Valor();
		for (Conta conta : itens()) {
			total.append('+', conta.getValor());
		}
		return total;
	}

	/**
	 * O número do mês (1 a 12) de um nome de mês: por extenso ("Março", com ou sem acento, em
	 * qualquer caixa), pela sigla de três letras ("MAR") ou pelo próprio número ("3", "03"). Devolve
	 * 0 para um nome desconhecido.
	 */
	public static int obterIndice(String mes) {
		if (mes == null) {
			return 0;
		}
		String s = semAcento(mes.trim()).toUpperCase();
		// The numeric form takes one or two digits, so "3" and "03" give 3 while "0" and "13" give
		// 0. Three or more digits fall through to the name search and end as 0.
		if (s.matches("\\d{1,2}")) {
			int n = Integer.parseInt(s);
			return n >= 1 && n <= 12 ? n : 0;
		}
		for (int i = 0; i < MESES.length; i++) {
			String nome = semAcento(MESES[i]).toUpperCase();
			// A three-letter form matches by prefix, so "MAR" gives 3 and "MAI" gives 5. Two or
			// four letters, such as "MA" or "MARC", match nothing.
			if (nome.equals(s) || (s.length() == 3 && nome.startsWith(s))) {
				return i + 1;
			}
		}
		return 0;
	}

	/** O número do mês com dois dígitos: "Janeiro" dá "01", "Dezembro" dá "12"; "" para um nome desconhecido. */
	public static String obterIndiceAsString(String mes) {
		int indice = obterIndice(mes);
		return indice == 0 ? "" : String.format("%02d", indice);
	}

	/** O nome do mês por extenso ("Março") a partir de qualquer forma aceita por obterIndice. */
	public static String obterNomeMesExtenso(String mes) {
		int indice = obterIndice(mes);
		// An unknown name is returned unchanged, and null becomes "".
		return indice == 0 ? (mes == null ? "" : mes) : MESES[indice - 1];
	}

	/** O nome da aba do mês de número dado (1 a 12): "Janeiro" a "Dezembro"; "" fora desse intervalo. */
	public static String obterSiglaMes(int mes) {
		// Despite the name, this returns the full month name: 3 gives "Março", not a three-letter
		// abbreviation.
		return mes >= 1 && mes <= 12 ? MESES[mes - 1] : "";
	}

	private static String semAcento(String s) {
		// NFD splits "ç" into "c" plus a combining mark, which is then removed. "Março" becomes
		// "Marco", so both spellings match.
		return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
	}
}
