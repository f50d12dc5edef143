package serpro.ppgd.irpf.rendpf;

import java.util.HashMap;
import java.util.Map;

import serpro.ppgd.app.MensagensIf;
import serpro.ppgd.irpf.ValidadorRegraIRPF;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoFicha;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.RetornosValidacoes;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.Valor;

/**
 * Rendimentos tributáveis recebidos de pessoa física e do exterior pelo titular (carnê-leão), mês a
 * mês; o mesmo objeto guarda os de cada dependente (ItemRendPFDependente.getRendimentos()).
 * <p>
 * O objeto se mantém coerente sozinho: o rendimento do trabalho não assalariado de cada mês
 * ("Pessoa Física") é a soma dos lançamentos (Conta) daquele mês em getContasAno(), e cada total
 * anual é a soma dos doze meses do campo correspondente. Quem observa o RendPF ouve também as
 * mudanças dos campos dos meses, com o nome do campo do mês (é assim que CalculosRendPFDependentes
 * acompanha os dependentes).
 * <p>
 * A ficha é editada no painel PainelDadosEscrituracao, na aba Titular ou na aba Dependentes: os
 * campos do objeto, dos meses e dos lançamentos levam a ficha e a aba do rendimento (as do titular,
 * ou as dos dependentes quando o objeto é o de um ItemRendPFDependente), para que as pendências deles
 * sejam listadas sob a ficha e levem ao campo.
 */
public class RendPF extends ObjetoNegocio implements ObjetoFicha {

	/**
	 * The ficha titles are also the titles of the ficha and of the campos of this object, its
	 * months and its lançamentos, so changing one changes where their pendências are listed.
	 */
	public static final String FICHA_TITULAR = "Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior pelo Titular";
	public static final String FICHA_DEPENDENTES = "Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior pelos Dependentes";

	/** As abas do painel da ficha (PainelDadosEscrituracao.ABA_TITULAR e ABA_DEPENDENTES). */
	public static final String ABA_TITULAR = "Titular";
	public static final String ABA_DEPENDENTES = "Dependentes";

	/** O painel da ficha (NavegacaoIf.PAINEL_REND_TRIB_RECEB_PF_EXT). */
	public static final String CLASSE_PAINEL = "serpro.ppgd.irpf.gui.rendpf.PainelDadosEscrituracao";

	private final Alfa nitPisPasep = new Alfa(this, "NIT/PIS/PASEP", 11);

	private final ContasAno contasAno = new ContasAno();

	private final MesRendPF janeiro = new MesRendPF();
	private final MesRendPF fevereiro = new MesRendPF();
	private final MesRendPF marco = new MesRendPF();
	private final MesRendPF abril = new MesRendPF();
	private final MesRendPF maio = new MesRendPF();
	private final MesRendPF junho = new MesRendPF();
	private final MesRendPF julho = new MesRendPF();
	private final MesRendPF agosto = new MesRendPF();
	private final MesRendPF setembro = new MesRendPF();
	private final MesRendPF outubro = new MesRendPF();
	private final MesRendPF novembro = new MesRendPF();
	private final MesRendPF dezembro = new MesRendPF();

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

	/**
	 * The array and the twelve month fields are the same objects; index 0 is janeiro and 11 is
	 * dezembro, and calcularPessoaFisica pairs index i with contasAno.getMeses()[i].
	 */
	private final transient MesRendPF[] meses = { janeiro, fevereiro, marco, abril, maio, junho, julho, agosto, setembro,
			outubro, novembro, dezembro };

	/** Total anual de cada campo do mês, pelo nome do campo do mês. */
	private final transient Map<String, Valor> totaisPorCampo = new HashMap<String, Valor>();

	/** A aba do painel em que os campos são editados: ABA_TITULAR ou ABA_DEPENDENTES. */
	private final transient String aba;

	/** Os rendimentos do titular. */
	public RendPF() {
		this(FICHA_TITULAR, ABA_TITULAR);
	}

	/**
	 * @param ficha o título da ficha (FICHA_TITULAR ou FICHA_DEPENDENTES)
	 * @param aba a aba do painel da ficha (ABA_TITULAR ou ABA_DEPENDENTES)
	 */
	public RendPF(String ficha, String aba) {
		// aba and the ficha must be set before marcarFichaAba runs, both here and inside
		// ObservadorLancamentos, because it copies them into every campo.
		this.aba = aba;
		setFicha(ficha);
		// The map is filled before any observer is registered, since the month observer looks
		// names up in it as soon as the first Pessoa Física value is set.
		totaisPorCampo.put(MesRendPF.PESSOA_FISICA, totalPessoaFisica);
		totaisPorCampo.put(MesRendPF.ALUGUEIS, totalAlugueis);
		totaisPorCampo.put(MesRendPF.OUTROS, totalOutros);
		totaisPorCampo.put(MesRendPF.EXTERIOR, totalExterior);
		totaisPorCampo.put(MesRendPF.PREVIDENCIA, totalPrevidencia);
		totaisPorCampo.put(MesRendPF.DEPENDENTES, totalDependentes);
		totaisPorCampo.put(MesRendPF.PENSAO, totalPensao);
		totaisPorCampo.put(MesRendPF.LIVRO_CAIXA, totalLivroCaixa);
		totaisPorCampo.put(MesRendPF.IMPOSTO_PAGO_EXTERIOR, totalImpostoPagoExteriorCompensar);
		totaisPorCampo.put(MesRendPF.DARF_PAGO, totalDarfPago);

		// Cada mudança de um campo de mês refaz o total do campo e é repassada a quem observa o RendPF.
		Observador observadorMeses = new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				// Only names that are keys of the map cause a total to be recomputed; a null name
				// or any other name is only forwarded.
				if (nomePropriedade != null && totaisPorCampo.containsKey(nomePropriedade)) {
					calcularTotal(nomePropriedade);
				}
				// Every event from a month is forwarded with the month's campo name, so observers
				// of RendPF cannot tell which month changed from the name alone.
				disparaObservadores(nomePropriedade, valorAntigo, valorNovo);
			}
		};
		// The month observer is registered before ObservadorLancamentos, so the Pessoa Física
		// values set by the lançamentos observers also refresh the annual total.
		for (MesRendPF mes : meses) {
			mes.addObservador(observadorMeses);
		}

		// Os lançamentos de cada mês dão o rendimento do trabalho não assalariado do mês.
		for (int i = 0; i < 12; i++) {
			// The instance is not stored in a field; its constructor registers it on the month's
			// lançamentos and computes the month's value once.
			new ObservadorLancamentos(i);
		}

		nitPisPasep.addValidador(new ValidadorRegraIRPF(ValidadorDefault.ERRO, MensagensIf.NIT_PIS_PASEP_INVALIDO, () -> {
			// Non-digits are removed before checking, and a blank NIT gives no error here; that
			// case is handled by the warning below.
			String nit = nitPisPasep.naoFormatado().replaceAll("[^0-9]", "");
			return !nit.isEmpty() && !isNitValido(nit);
		}));
		// This is only a warning, raised when the NIT is blank but the annual previdência total is
		// above zero.
		nitPisPasep.addValidador(new ValidadorRegraIRPF(ValidadorDefault.AVISO,
				MensagensIf.REND_PF_CONTRIBUINTE_PREVIDENCIA_PF_SEM_NIT_PIS_PASEP,
				() -> nitPisPasep.isVazio() && totalPrevidencia.comparacao(">", "0,00")));

		marcarFichaAba(this);
		for (MesRendPF mes : meses) {
			marcarFichaAba(mes);
		}
	}

	/**
	 * Observa os lançamentos de um mês: a coleção (inclusões e exclusões, também as trocas feitas
	 * com set) e o valor de cada lançamento; a cada mudança refaz o rendimento do mês.
	 */
	private class ObservadorLancamentos extends Observador {

		private final int indiceMes;

		ObservadorLancamentos(int indiceMes) {
			this.indiceMes = indiceMes;
			ContasMes contas = contasAno.getMeses()[indiceMes];
			contas.addObservador(this);
			for (Conta conta : contas.itens()) {
				conta.addObservador(this);
				marcarFichaAba(conta);
			}
			calcularPessoaFisica(indiceMes);
		}

		@Override
		public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
			if (Colecao.OBJETO_INSERIDO.equals(nomePropriedade)) {
				if (valorNovo instanceof Conta) {
					((Conta) valorNovo).addObservador(this);
					marcarFichaAba((Conta) valorNovo);
				}
				calcularPessoaFisica(indiceMes);
			} else if (Colecao.OBJETO_REMOVIDO.equals(nomePropriedade)) {
				// On removal, valorNovo is the removed item; it stays observed if the same Conta
				// is still in the month, for example after a set that puts it back.
				if (valorNovo instanceof Conta && !contasAno.getMeses()[indiceMes].itens().contains(valorNovo)) {
					((Conta) valorNovo).removeObservador(this);
				}
				calcularPessoaFisica(indiceMes);
			} else if (Conta.NOME_VALOR.equals(nomePropriedade)) {
				calcularPessoaFisica(indiceMes);
			}
		}
	}

	/** Dá aos campos do objeto (deste rendimento, de um mês ou de um lançamento) a ficha e a aba do rendimento. */
	private void marcarFichaAba(ObjetoNegocio objeto) {
		for (Informacao<?> campo : objeto.getRecursos()) {
			campo.setFicha(getFicha());
			campo.setAba(aba);
		}
	}

	@Override
	public String getClassePainel() {
		return CLASSE_PAINEL;
	}

	/** A aba do painel da ficha em que os campos são editados (ABA_TITULAR ou ABA_DEPENDENTES). */
	public String getAba() {
		return aba;
	}

	/** O rendimento do trabalho não assalariado do mês (0 a 11) passa a ser a soma dos seus lançamentos. */
	private void calcularPessoaFisica(int indiceMes) {
		// Setting this value goes through the month observer, which also refreshes
		// totalPessoaFisica.
		meses[indiceMes].getPessoaFisica().setConteudo(contasAno.getMeses()[indiceMes].obterTotal());
	}

	/** O total anual do campo de mês de nome dado passa a ser a soma dos doze meses. */
	private void calcularTotal(String nomeCampo) {
		// Summing into a new Valor means twelve empty months give an empty total; for example,
		// 1.000,00 in janeiro and 500,00 in março give 1.500,00.
		Valor soma = new Valor();
		for (MesRendPF mes : meses) {
			soma.append('+', mes.getCampo(nomeCampo));
		}
		// nomeCampo must be a key of totaisPorCampo.
		totaisPorCampo.get(nomeCampo).setConteudo(soma);
	}

	/** Refaz o rendimento do trabalho não assalariado de cada mês e todos os totais anuais. */
	public void recalcular() {
		// Month values are refreshed before the totals, so the totals include the new Pessoa
		// Física values.
		for (int i = 0; i < 12; i++) {
			calcularPessoaFisica(i);
		}
		for (String nome : MesRendPF.NOMES_CAMPOS) {
			calcularTotal(nome);
		}
	}

	/**
	 * Tira os lançamentos vazios e faz o rendimento do trabalho não assalariado de cada mês voltar a
	 * ser a soma dos lançamentos que restam: um mês sem lançamento fica sem esse rendimento.
	 */
	public void limparTrabalhoNaoAssalariadoSemLancamento() {
		contasAno.removerContasEmBranco();
		recalcular();
	}

	/** Atribui a ficha dada a todos os lançamentos, para que as pendências deles levem à ficha. */
	public void atribuirFichaLancamentos(String ficha) {
		for (ContasMes mes : contasAno.getMeses()) {
			for (Conta conta : mes.itens()) {
				conta.setFicha(ficha);
			}
		}
	}

	/** Regra do dígito verificador do NIT/PIS/PASEP: pesos 3,2,9,8,7,6,5,4,3,2 sobre os dez primeiros dígitos. */
	static boolean isNitValido(String nit) {
		// The value is rejected unless it has exactly 11 digits and not all of them are the same.
		if (nit.length() != 11 || nit.chars().distinct().count() == 1) {
			return false;
		}
		int[] pesos = { 3, 2, 9, 8, 7, 6, 5, 4, 3, 2 };
		int soma = 0;
		for (int i = 0; i < 10; i++) {
			soma += (nit.charAt(i) - '0') * pesos[i];
		}
		// For example, 1234567890 weighted gives 231, 231 % 11 = 0 and 11 - 0 = 11, which becomes
		// 0; so 12345678900 passes. A remainder of 1 also gives 0.
		int dv = 11 - (soma % 11);
		if (dv >= 10) {
			dv = 0;
		}
		return dv == nit.charAt(10) - '0';
	}

	public Alfa getNITPISPASEP() {
		return nitPisPasep;
	}

	public ContasAno getContasAno() {
		return contasAno;
	}

	/** Os doze meses, de janeiro (índice 0) a dezembro (índice 11). */
	public MesRendPF[] getMeses() {
		return meses;
	}

	/** O mês de número dado (1 a 12). */
	public MesRendPF getMes(int mes) {
		// Months here are numbered from 1, while getMeses() is indexed from 0.
		if (mes < 1 || mes > 12) {
			throw new IllegalArgumentException("Mês inválido: " + mes);
		}
		return meses[mes - 1];
	}

	public MesRendPF getJaneiro() {
		return janeiro;
	}

	public MesRendPF getFevereiro() {
		return fevereiro;
	}

	public MesRendPF getMarco() {
		return marco;
	}

	public MesRendPF getAbril() {
		return abril;
	}

	public MesRendPF getMaio() {
		return maio;
	}

	public MesRendPF getJunho() {
		return junho;
	}

	public MesRendPF getJulho() {
		return julho;
	}

	public MesRendPF getAgosto() {
		return agosto;
	}

	public MesRendPF getSetembro() {
		return setembro;
	}

	public MesRendPF getOutubro() {
		return outubro;
	}

	public MesRendPF getNovembro() {
		return novembro;
	}

	public MesRendPF getDezembro() {
		return dezembro;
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

	/** O total anual do campo de mês de nome dado (um de MesRendPF.NOMES_CAMPOS), ou null. */
	public Valor getTotal(String nomeCampoMes) {
		return totaisPorCampo.get(nomeCampoMes);
	}

	/** Sem NIT, sem valor em nenhum mês e sem lançamentos. */
	@Override
	public boolean isVazio() {
		// The totals are not checked, because they follow from the months.
		if (!nitPisPasep.isVazio() || !contasAno.isSemLancamentos()) {
			return false;
		}
		for (MesRendPF mes : meses) {
			if (!mes.isVazio()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void clear() {
		nitPisPasep.clear();
		contasAno.clear();
		for (MesRendPF mes : meses) {
			mes.clear();
		}
	}

	/** Valida o NIT, os meses e cada lançamento. */
	@Override
	public RetornosValidacoes validar() {
		// super.validar() covers this object's own campos; the months and the lançamentos are
		// separate objects and are validated here.
		RetornosValidacoes r = super.validar();
		for (MesRendPF mes : meses) {
			r.addAll(mes.validar());
		}
		for (ContasMes contas : contasAno.getMeses()) {
			r.addAll(contas.validar());
		}
		return r;
	}
}
