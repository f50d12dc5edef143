/*
 * Stand-in for the declaration web service (see ServidorBarramento): the DARF services. Each DARF
 * is a PDF computed from the posted values (DocumentoDarf); the due date of the final estate
 * declaration and the fine and interest of the emergency-aid DARF are computed from the request
 * and the server's clock, with the simplified rules written below.
 */
package serpro.ppgd.servidor;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.Base64;

import serpro.ppgd.servidor.ServidorBarramento.Resposta;

/**
 * Os serviços de DARF do substituto:
 * <ul>
 * <li>POST /darf/quota/{cpf}: a quota do imposto (código 0211);</li>
 * <li>POST /darf/eca/{cpf} e /darf/idoso/{cpf}: as doações diretamente na declaração aos fundos da
 * criança e do adolescente e da pessoa idosa, com o CNPJ do fundo em "Referencia";</li>
 * <li>POST /darf/maed/{cpf} e /darf/maedEspolio/{cpf}: a multa por atraso na entrega;</li>
 * <li>POST /darf/irpf/vencimentoDFE/{cpf}: o vencimento (dd/MM/yyyy) do DARF da declaração final de
 * espólio com partilha judicial;</li>
 * <li>POST /darfAuxilioEmergencial: a multa e os juros da devolução do auxílio emergencial (RetornoDarf
 * no nível de cima do JSON).</li>
 * </ul>
 * Os DARF voltam em "conteudo", em Base64. Os encargos de um pagamento depois do vencimento seguem
 * uma regra simplificada: multa de mora de 0,33% por dia de atraso, até 20%; juros de 1% por mês a
 * partir do mês seguinte ao do vencimento, até o mês do pagamento (a Selic do período é tomada como
 * 1% ao mês). A quota n (n &gt; 1) tem, no prazo, juros de (n - 1)%. Os códigos de receita são os
 * deste substituto.
 */
public final class ServicosDarf {

	static final DateTimeFormatter COM_BARRAS = DateTimeFormatter.ofPattern("dd/MM/yyyy");
	private static final DateTimeFormatter ISO = DateTimeFormatter.ISO_LOCAL_DATE;

	private static final BigDecimal CEM = new BigDecimal("100");
	private static final BigDecimal MULTA_DIA = new BigDecimal("0.33");
	private static final BigDecimal MULTA_MAXIMA = new BigDecimal("20.00");

	/** Os tipos de DARF: o código da receita e o título do documento. */
	enum Tipo {
		QUOTA("0211", "Imposto sobre a Renda da Pessoa Física - Quota"),
		ECA("3351", "Doação ao Fundo dos Direitos da Criança e do Adolescente"),
		IDOSO("3352", "Doação ao Fundo da Pessoa Idosa"),
		MAED("7161", "Multa por Atraso na Entrega da Declaração"),
		MAED_ESPOLIO("7162", "Multa por Atraso na Entrega da Declaração de Espólio"),
		AUXILIO("6185", "Devolução do Auxílio Emergencial");

		final String codigoReceita;
		final String titulo;

		Tipo(String codigoReceita, String titulo) {
			this.codigoReceita = codigoReceita;
			this.titulo = titulo;
		}
	}

	private ServicosDarf() {
	}

	/** Registra os serviços de DARF no servidor. */
	static void registrar(ServidorBarramento servidor) {
		servidor.registrar("/darf/quota", r -> quota(servidor, r));
		servidor.registrar("/darf/eca", r -> doacao(servidor, r, Tipo.ECA));
		servidor.registrar("/darf/idoso", r -> doacao(servidor, r, Tipo.IDOSO));
		servidor.registrar("/darf/maed", r -> maed(servidor, r, Tipo.MAED));
		servidor.registrar("/darf/maedEspolio", r -> maed(servidor, r, Tipo.MAED_ESPOLIO));
		servidor.registrar("/darf/irpf/vencimentoDFE", r -> vencimentoDFE(servidor, r));
		servidor.registrar("/darfAuxilioEmergencial", r -> auxilioEmergencial(servidor, r));
	}

	/** Os dados comuns a todos os DARF pedidos: contribuinte, textos, valor, datas. */
	private static DocumentoDarf lerComuns(Requisicao r, Tipo tipo) {
		r.exigirMetodo("POST");
		String cpf = r.segmento(0, "o CPF do contribuinte");
		if (!Requisicao.isCpfValido(cpf)) {
			throw new Requisicao.Invalida("CPF inválido: " + cpf + ".");
		}
		DocumentoDarf d = new DocumentoDarf(tipo);
		d.cpf = cpf;
		d.nome = r.parametroPreenchido("nomeContribuinte");
		d.observacoes = r.parametro("observacoes");
		d.descricaoPrincipal = r.parametro("descricaoPrincipal");
		d.descricoesAdicionais = r.parametro("descricoesAdicionais");
		d.principal = r.valorPositivo("principal");
		d.periodoApuracao = r.data("periodoApuracao");
		d.vencimento = r.data("dataVencimento");
		String municipio = r.parametro("codigoMunicipioContribuinte").trim();
		if (!municipio.matches("\\d*")) {
			throw new Requisicao.Invalida("Código de município inválido: " + municipio + ".");
		}
		d.codigoMunicipio = municipio;
		return d;
	}

	private static Resposta pdf(DocumentoDarf d) throws IOException {
		return Resposta.ok(Base64.getEncoder().encodeToString(d.gerarPdf()));
	}

	/** POST /darf/quota/{cpf}: a quota escolhida, com juros das quotas seguintes e encargos de atraso. */
	private static Resposta quota(ServidorBarramento s, Requisicao r) throws IOException {
		DocumentoDarf d = lerComuns(r, Tipo.QUOTA);
		int quota = r.inteiro("quota", 1, 8);
		r.data("dataFinalEntrega");
		LocalDate arrecadacao = r.dataOpcional("dataArrecadacao");
		d.referencia = String.format("%02d", quota);
		d.sequencia = quota;
		aplicarEncargos(d, arrecadacao != null ? arrecadacao : s.agora().toLocalDate(), quota - 1, true);
		return pdf(d);
	}

	/** POST /darf/eca|idoso/{cpf}: a doação ao fundo, paga até a data limite, sem encargos. */
	private static Resposta doacao(ServidorBarramento s, Requisicao r, Tipo tipo) throws IOException {
		DocumentoDarf d = lerComuns(r, tipo);
		LocalDate limite = r.data("dataLimitePagamento");
		String fundo = r.parametroPreenchido("Referencia");
		if (!Requisicao.isCnpjValido(fundo)) {
			throw new Requisicao.Invalida("CNPJ do fundo inválido: " + fundo + ".");
		}
		LocalDate hoje = s.agora().toLocalDate();
		if (hoje.isAfter(limite)) {
			throw new Requisicao.Invalida("O prazo para o pagamento da doação terminou em " + limite.format(COM_BARRAS) + ".");
		}
		d.referencia = fundo;
		d.multa = BigDecimal.ZERO.setScale(2);
		d.juros = BigDecimal.ZERO.setScale(2);
		d.validade = limite.isBefore(d.vencimento) ? limite : d.vencimento;
		return pdf(d);
	}

	/** POST /darf/maed|maedEspolio/{cpf}: a multa lançada; paga depois do vencimento, só juros. */
	private static Resposta maed(ServidorBarramento s, Requisicao r, Tipo tipo) throws IOException {
		DocumentoDarf d = lerComuns(r, tipo);
		d.referencia = "";
		aplicarEncargos(d, s.agora().toLocalDate(), 0, false);
		return pdf(d);
	}

	/**
	 * Multa e juros de um pagamento na data dada, e a validade do documento: no prazo, vale até o
	 * vencimento; em atraso de até 60 dias, vale no dia; depois, até o último dia útil do mês.
	 */
	static void aplicarEncargos(DocumentoDarf d, LocalDate pagamento, int jurosIniciais, boolean multaMora) {
		long dias = Math.max(0, ChronoUnit.DAYS.between(d.vencimento, pagamento));
		BigDecimal[] percentuais = percentuaisEncargos(d.vencimento, pagamento, multaMora);
		BigDecimal pctJuros = percentuais[1].add(new BigDecimal(jurosIniciais));
		d.multa = percentual(d.principal, percentuais[0]);
		d.juros = percentual(d.principal, pctJuros);
		if (dias == 0) {
			d.validade = d.vencimento;
		} else if (dias <= 60) {
			d.validade = pagamento;
		} else {
			d.validade = ultimoDiaUtil(pagamento.withDayOfMonth(1));
		}
	}

	/** Os percentuais {multa, juros} de um pagamento depois do vencimento (zeros no prazo). */
	static BigDecimal[] percentuaisEncargos(LocalDate vencimento, LocalDate pagamento, boolean multaMora) {
		long dias = ChronoUnit.DAYS.between(vencimento, pagamento);
		if (dias <= 0) {
			return new BigDecimal[] { BigDecimal.ZERO.setScale(2), BigDecimal.ZERO.setScale(2) };
		}
		BigDecimal multa = multaMora ? MULTA_DIA.multiply(new BigDecimal(dias)).min(MULTA_MAXIMA) : BigDecimal.ZERO;
		long meses = ChronoUnit.MONTHS.between(vencimento.withDayOfMonth(1), pagamento.withDayOfMonth(1));
		return new BigDecimal[] { multa.setScale(2), new BigDecimal(meses).setScale(2) };
	}

	private static BigDecimal percentual(BigDecimal valor, BigDecimal pct) {
		return valor.multiply(pct).divide(CEM, 2, RoundingMode.HALF_UP);
	}

	/** O último dia útil (segunda a sexta) do mês da data. */
	static LocalDate ultimoDiaUtil(LocalDate dia) {
		LocalDate d = dia.with(TemporalAdjusters.lastDayOfMonth());
		while (d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY) {
			d = d.minusDays(1);
		}
		return d;
	}

	/**
	 * POST /darf/irpf/vencimentoDFE/{cpf}: a declaração final de espólio com partilha judicial vence no
	 * último dia útil de maio do ano seguinte ao do trânsito em julgado. Um trânsito em julgado
	 * posterior ao ano atual é recusado com o código 406.
	 */
	private static Resposta vencimentoDFE(ServidorBarramento s, Requisicao r) {
		r.exigirMetodo("POST");
		String cpf = r.segmento(0, "o CPF do espólio");
		if (!Requisicao.isCpfValido(cpf)) {
			throw new Requisicao.Invalida("CPF inválido: " + cpf + ".");
		}
		String exercicio = r.parametroPreenchido("exercicio");
		if (!exercicio.matches("\\d{4}")) {
			throw new Requisicao.Invalida("Exercício inválido: " + exercicio + ".");
		}
		LocalDate periodo = r.data("periodoApuracao");
		LocalDate transito = r.data("DataTransitoJulgado");
		if (transito.getYear() > s.agora().getYear()) {
			throw new Requisicao.Invalida("406", "Data de trânsito em julgado posterior ao ano atual: "
					+ transito.format(COM_BARRAS) + ".");
		}
		if (periodo.isAfter(transito)) {
			throw new Requisicao.Invalida("O período de apuração não pode ser posterior ao trânsito em julgado.");
		}
		LocalDate vencimento = ultimoDiaUtil(LocalDate.of(transito.getYear() + 1, 5, 1));
		return Resposta.ok(vencimento.format(COM_BARRAS));
	}

	/** A resposta do cálculo do DARF do auxílio emergencial: os campos de RetornoDarf. */
	@SuppressWarnings("unused")
	private static final class RetornoAuxilio {
		String codigoRetorno = ServidorBarramento.RETORNO_OK;
		String mensagemRetorno = "Cálculo efetuado.";
		String cpf;
		String uf;
		Integer municipio;
		String nome;
		BigDecimal principal;
		BigDecimal saldoDevedorImposto;
		BigDecimal saldoDevedorMulta;
		BigDecimal saldoDevedorJuros;
		BigDecimal peMulta;
		BigDecimal peJuros;
		String dtPA;
		String vencimento;
		String dtDAC;
		String dtDACEmpregada;
		String dtLimitePagamento;
		String linhaEntrada;
	}

	/**
	 * POST /darfAuxilioEmergencial: a devolução vence no último dia útil de maio do exercício; paga
	 * hoje (relógio do servidor) depois disso, leva multa de mora e juros. O período de apuração é o
	 * último dia do ano-calendário.
	 */
	private static Resposta auxilioEmergencial(ServidorBarramento s, Requisicao r) {
		r.exigirMetodo("POST");
		String exercicio = r.parametroPreenchido("exercicio");
		if (!exercicio.matches("\\d{4}")) {
			throw new Requisicao.Invalida("Exercício inválido: " + exercicio + ".");
		}
		BigDecimal principal = r.valorPositivo("valorPrincipal");
		int ano = Integer.parseInt(exercicio);
		LocalDate vencimento = ultimoDiaUtil(LocalDate.of(ano, 5, 1));
		LocalDate hoje = s.agora().toLocalDate();
		BigDecimal[] pct = percentuaisEncargos(vencimento, hoje, true);

		DocumentoDarf d = new DocumentoDarf(Tipo.AUXILIO);
		d.cpf = "00000000000";
		d.principal = principal;
		d.vencimento = vencimento;
		d.periodoApuracao = LocalDate.of(ano - 1, 12, 31);
		aplicarEncargos(d, hoje, 0, true);

		RetornoAuxilio ret = new RetornoAuxilio();
		ret.principal = principal;
		ret.saldoDevedorImposto = principal;
		ret.saldoDevedorMulta = d.multa;
		ret.saldoDevedorJuros = d.juros;
		ret.peMulta = pct[0];
		ret.peJuros = pct[1];
		ret.dtPA = d.periodoApuracao.format(ISO);
		ret.vencimento = vencimento.format(ISO);
		ret.dtDAC = hoje.format(ISO);
		ret.dtDACEmpregada = hoje.format(ISO);
		ret.dtLimitePagamento = d.validade.format(ISO);
		ret.linhaEntrada = d.linhaDigitavel();
		return Resposta.json(ret);
	}
}
