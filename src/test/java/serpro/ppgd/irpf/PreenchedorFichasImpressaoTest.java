/*
 * Builds Relatorio reports over small declarations for one taxpayer and reads back the generated
 * PDF's text with PDFBox, along with the titles the report records as printed. fichas() pairs each
 * ficha title with a filler that puts in one value and the text that value prints as. The first
 * test prints a fresh declaration for each ficha with only that filler applied. The second applies
 * every filler to one declaration, runs PreenchedorFichasImpressao.preencheTodas, and picks
 * sections with string flags. The third checks that saída and espólio print only in declarations
 * of that type.
 */
package serpro.ppgd.irpf;

import static org.junit.jupiter.api.Assertions.assertAll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import serpro.ppgd.irpf.alimentandos.Alimentando;
import serpro.ppgd.irpf.bens.Bem;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.doacaodeclaracao.EstatutoCriancaAdolescente;
import serpro.ppgd.irpf.doacoes.Doacao;
import serpro.ppgd.irpf.impressao.Relatorio;
import serpro.ppgd.irpf.pagamentos.Pagamento;
import serpro.ppgd.irpf.rendIsentos.ItemRendIsento;
import serpro.ppgd.irpf.rendTributacaoExclusiva.ItemRendTributExclusiva;
import serpro.ppgd.irpf.rendacm.RendAcmDependente;
import serpro.ppgd.irpf.rendacm.RendAcmTitular;
import serpro.ppgd.irpf.rendpf.ItemRendPFDependente;
import serpro.ppgd.irpf.rendpj.RendPJDependente;
import serpro.ppgd.irpf.rendpj.RendPJTitular;
import serpro.ppgd.irpf.rendpjexigibilidade.RendPJComExigibilidadeDependente;
import serpro.ppgd.irpf.rendpjexigibilidade.RendPJComExigibilidadeTitular;

/**
 * The rules the printing jobs rest on: each ficha of the model is found and printed with its values
 * when it has data, and the whole declaration leaves the empty ones out; fichas chosen by their
 * flags print alone, an empty one saying so; saída and espólio fichas only in those declarations.
 */
class PreenchedorFichasImpressaoTest {

	/**
	 * These two sections are the only ones an empty whole declaration prints.
	 */
	private static final String IDENTIFICACAO = "Identificação do Contribuinte";
	private static final String RESUMO = "Resumo da Declaração";

	/** Each ficha's title, how one value gets into it, and how that value prints. */
	private static Map<String, Object[]> fichas() {
		// LinkedHashMap keeps the listed order, so failures come out in this order and the second
		// test fills the fichas in it.
		Map<String, Object[]> f = new LinkedHashMap<>();
		f.put("Dependentes", caso(d -> {
			Dependente dep = new Dependente();
			dep.getNome().setConteudo("ANA DEPENDENTE");
			d.getDependentes().add(dep);
		}, "ANA DEPENDENTE"));
		f.put("Alimentandos", caso(d -> {
			Alimentando a = new Alimentando();
			a.getNome().setConteudo("BRUNO ALIMENTANDO");
			d.getAlimentandos().add(a);
		}, "BRUNO ALIMENTANDO"));
		f.put("Rendimentos Tributáveis Recebidos de Pessoa Jurídica pelo Titular", caso(d -> {
			RendPJTitular r = new RendPJTitular();
			r.getRendRecebidoPJ().setConteudo("11.111,11");
			d.getColecaoRendPJTitular().add(r);
		}, "11.111,11"));
		f.put("Rendimentos Tributáveis Recebidos de Pessoa Jurídica pelos Dependentes", caso(d -> {
			RendPJDependente r = new RendPJDependente();
			r.getRendRecebidoPJ().setConteudo("12.121,21");
			d.getColecaoRendPJDependente().add(r);
		}, "12.121,21"));
		f.put("Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior pelo Titular",
				caso(d -> d.getRendPFTitular().getJaneiro().getPessoaFisica().setConteudo("2.222,22"), "2.222,22"));
		f.put("Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior pelos Dependentes", caso(d -> {
			ItemRendPFDependente item = new ItemRendPFDependente();
			item.getRendimentos().getJaneiro().getAlugueis().setConteudo("2.323,23");
			d.getRendPFDependente().add(item);
		}, "2.323,23"));
		f.put("Rendimentos Isentos e Não Tributáveis", caso(d -> {
			ItemRendIsento item = new ItemRendIsento();
			item.getValor().setConteudo("3.333,33");
			d.getRendIsentos().getItensRendIsentos().add(item);
		}, "3.333,33"));
		f.put("Rendimentos Sujeitos à Tributação Exclusiva/Definitiva", caso(d -> {
			ItemRendTributExclusiva item = new ItemRendTributExclusiva();
			item.getValor().setConteudo("3.434,34");
			d.getRendTributacaoExclusiva().getItensRendTributExclusiva().add(item);
		}, "3.434,34"));
		f.put("Rendimentos Tributáveis de Pessoa Jurídica Recebidos pelo Titular com Exigibilidade Suspensa", caso(d -> {
			RendPJComExigibilidadeTitular r = new RendPJComExigibilidadeTitular();
			r.getRendExigSuspensa().setConteudo("4.444,44");
			d.getColecaoRendPJComExigibilidadeTitular().add(r);
		}, "4.444,44"));
		f.put("Rendimentos Tributáveis de Pessoa Jurídica Recebidos pelos Dependentes com Exigibilidade Suspensa",
				caso(d -> {
					RendPJComExigibilidadeDependente r = new RendPJComExigibilidadeDependente();
					r.getRendExigSuspensa().setConteudo("4.545,45");
					d.getColecaoRendPJComExigibilidadeDependente().add(r);
				}, "4.545,45"));
		f.put("Rendimentos Recebidos Acumuladamente pelo Titular", caso(d -> {
			RendAcmTitular r = new RendAcmTitular();
			r.getNomeFontePagadora().setConteudo("FONTE RRA TITULAR");
			d.getColecaoRendAcmTitular().add(r);
		}, "FONTE RRA TITULAR"));
		f.put("Rendimentos Recebidos Acumuladamente pelos Dependentes", caso(d -> {
			RendAcmDependente r = new RendAcmDependente();
			r.getNomeFontePagadora().setConteudo("FONTE RRA DEPENDENTE");
			d.getColecaoRendAcmDependente().add(r);
		}, "FONTE RRA DEPENDENTE"));
		// Filled on a single field of the declaration, like the PF titular ficha above.
		f.put("Imposto Pago/Retido", caso(d -> d.getImpostoPago().getImpostoComplementar().setConteudo("555,55"), "555,55"));
		f.put("Pagamentos Efetuados", caso(d -> {
			Pagamento p = new Pagamento();
			p.getNomeBeneficiario().setConteudo("CLINICA SAUDE");
			d.getPagamentos().add(p);
		}, "CLINICA SAUDE"));
		f.put("Doações Efetuadas", caso(d -> {
			Doacao doacao = new Doacao();
			doacao.getNomeBeneficiario().setConteudo("INSTITUTO DOADO");
			d.getDoacoes().add(doacao);
		}, "INSTITUTO DOADO"));
		f.put("Declaração de Bens e Direitos", caso(d -> {
			Bem bem = new Bem();
			bem.getDiscriminacao().setConteudo("TERRENO NO LITORAL");
			d.getBens().add(bem);
		}, "TERRENO NO LITORAL"));
		f.put("Doações Diretamente na Declaração", caso(d -> {
			EstatutoCriancaAdolescente eca = new EstatutoCriancaAdolescente();
			eca.getValor().setConteudo("66,66");
			d.getColecaoEstatutoCriancaAdolescente().add(eca);
		}, "66,66"));
		return f;
	}

	private static Object[] caso(Consumer<DeclaracaoIRPF> preenche, String valor) {
		// Index 0 holds the filler and index 1 the printed text; callers cast back, hence the
		// unchecked suppressions.
		return new Object[] { preenche, valor };
	}

	@SuppressWarnings("unchecked")
	@Test
	void declaracaoInteiraTrazCadaFichaComDadosEDeixaAsVaziasDeFora() throws Exception {
		Map<String, Object[]> fichas = fichas();
		// The empty declaration is printed once; its text is stored so the lambdas below can
		// capture it.
		Relatorio vazia = inteira(declaracao());
		String textoVazia = texto(vazia);
		// The checks are gathered and run by one assertAll, so one ficha failing does not hide the
		// others.
		List<Executable> verificacoes = new ArrayList<>();
		verificacoes.add(() -> assertEquals(List.of(IDENTIFICACAO, RESUMO), titulos(vazia), textoVazia));
		verificacoes.add(() -> assertFalse(textoVazia.contains("Sem informações"), textoVazia));
		for (Map.Entry<String, Object[]> ficha : fichas.entrySet()) {
			// A fresh declaration for each ficha, so each report holds only that ficha beyond the
			// always-printed ones.
			DeclaracaoIRPF dec = declaracao();
			((Consumer<DeclaracaoIRPF>) ficha.getValue()[0]).accept(dec);
			Relatorio relatorio = inteira(dec);
			String texto = texto(relatorio);
			// A ficha passes only when its title is among the printed sections and both its title
			// and its value appear in the text.
			verificacoes.add(() -> assertTrue(titulos(relatorio).contains(ficha.getKey())
					&& texto.contains(ficha.getKey()) && texto.contains((String) ficha.getValue()[1]),
					ficha.getKey() + ":\n" + texto));
		}
		assertAll(verificacoes);
	}

	@SuppressWarnings("unchecked")
	@Test
	void fichasEscolhidasSaemSoElasEAVaziaDizQueNaoTemInformacoes() throws Exception {
		DeclaracaoIRPF dec = declaracao();
		for (Object[] caso : fichas().values()) {
			((Consumer<DeclaracaoIRPF>) caso[0]).accept(dec);
		}
		// Clearing the alimentandos leaves that ficha chosen but with no data, which is what gives
		// the "Sem informações." line.
		dec.getAlimentandos().itens().clear();
		// No setDeclaracao and no emPreenchimento here; the data reaches the report only through
		// preencheTodas.
		Relatorio relatorio = new Relatorio("Declaração", "DIRPF.jasper", null, "/result", Relatorio.VISUALIZAR, "x.pdf", true);
		// as the dialog does: every filler runs, the flags choose
		PreenchedorFichasImpressao.preencheTodas(relatorio, dec);
		// Every other flag is switched off with the string "false"; the three chosen flags get
		// "true".
		for (String flag : new String[] { "fichaContribuinte", "fichaDependentes", "fichaRendimentosTributaveisPJTitular",
				"fichaRendimentosTributaveisPFTitular", "fichaRendimentosTributaveisPFDependente",
				"fichaRendimentosTributaveisPFDependenteSemCPF", "fichaRendimentosIsentosNaoTributaveis",
				"fichaRendimentosSujTribExclusiva", "fichaRendimentosPJComExigibilidadeTitular",
				"fichaRendimentosPJComExigibilidadeDependente", "fichaRendimentosAcmTitular", "fichaRendimentosAcmDependente",
				"fichaImpostoPago", "fichaPagamentos", "fichaDoacoes", "fichaDividasOnusReais", "fichaDoacoesEleitorais",
				"fichaARBrasil", "fichaARExterior", "fichaGCAP", "fichaRendaVariavelTitular", "fichaRendaVariavelDependente",
				"fichaRendaVariavelFundoInvestimentoTitular", "fichaRendaVariavelFundoInvestimentoDependente",
				"fichaDoacoesDiretamenteDeclaracao", "fichaResumo" }) {
			relatorio.addParametro(flag, "false");
		}
		relatorio.addParametro("fichaAlimentandos", "true");
		relatorio.addParametro("fichaRendimentosTributaveisPJDependente", "true");
		relatorio.addParametro("fichaBensDireitos", "true");
		String texto = texto(relatorio);

		// Exactly the three chosen sections print, in this order, with neither Identificação nor
		// Resumo.
		assertEquals(List.of("Alimentandos", "Rendimentos Tributáveis Recebidos de Pessoa Jurídica pelos Dependentes",
				"Declaração de Bens e Direitos"), titulos(relatorio), texto);
		// An empty chosen ficha still prints its title followed by "Sem informações.".
		assertTrue(texto.contains("Alimentandos Sem informações."), texto);
		assertTrue(texto.contains("Rendimentos Tributáveis Recebidos de Pessoa Jurídica pelos Dependentes")
				&& texto.contains("12.121,21"), texto);
		assertTrue(texto.contains("Declaração de Bens e Direitos") && texto.contains("TERRENO NO LITORAL"), texto);
		// The header keeps the taxpayer's name even though the identification section is off.
		assertTrue(texto.contains("Nome: CARLA FICHAS"), "o cabeçalho traz o contribuinte: " + texto);
		// Values filled into fichas that were not chosen must not leak into the text.
		assertFalse(texto.contains("ANA DEPENDENTE") || texto.contains("11.111,11") || texto.contains("CLINICA SAUDE")
				|| texto.contains(IDENTIFICACAO) || texto.contains(RESUMO), texto);
	}

	@Test
	void saidaEEspolioSoNasDeclaracoesDesseTipo() throws Exception {
		DeclaracaoIRPF ajuste = declaracao();
		ajuste.getSaida().getDtCondicaoNaoResidente().setConteudo("15/06/2025");
		Relatorio relatorio = new Relatorio("Declaração", "DIRPF.jasper", null, "/result", Relatorio.VISUALIZAR, "x.pdf", true);
		// With the declaration left as an ordinary ajuste, preencheSaida called directly adds no
		// section, even with the date set.
		PreenchedorFichasImpressao.preencheSaida(ajuste, relatorio, true);
		assertTrue(relatorio.getSecoes().isEmpty(), "a ficha de saída não existe na declaração de ajuste");

		DeclaracaoIRPF saida = declaracao();
		// Only after the type is set to SAIDA does the whole report show the saída ficha and its
		// date.
		saida.getIdentificadorDeclaracao().getTipoDeclaracaoAES().setConteudo(IdentificadorDeclaracao.SAIDA);
		saida.getSaida().getDtCondicaoNaoResidente().setConteudo("15/06/2025");
		String texto = texto(inteira(saida));
		assertTrue(texto.contains("Declaração de Saída Definitiva do País") && texto.contains("15/06/2025"), texto);

		DeclaracaoIRPF espolio = declaracao();
		// The espólio case follows the same pattern, with the death date as the printed value.
		espolio.getIdentificadorDeclaracao().getTipoDeclaracaoAES().setConteudo(IdentificadorDeclaracao.ESPOLIO);
		espolio.getEspolio().getDataFalecimento().setConteudo("02/03/2025");
		texto = texto(inteira(espolio));
		assertTrue(texto.contains("Espólio") && texto.contains("02/03/2025"), texto);
	}

	private static DeclaracaoIRPF declaracao() {
		// Every declaration uses the same CPF and receipt type, and the name the second test's
		// header check looks for.
		DeclaracaoIRPF dec = new DeclaracaoIRPF(new IdentificadorDeclaracao("91736452061", IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO));
		dec.getIdentificadorDeclaracao().getNome().setConteudo("CARLA FICHAS");
		return dec;
	}

	/** The whole declaration, as the dialog's "Toda a declaração" asks for it (no ficha flag). */
	private static Relatorio inteira(DeclaracaoIRPF dec) {
		// No ficha flag is set, which is what makes the report print the whole declaration.
		// emPreenchimento is passed as a Boolean, while the ficha flags elsewhere are strings.
		Relatorio relatorio = new Relatorio("Declaração", "DIRPF.jasper", null, "/result", Relatorio.VISUALIZAR, "x.pdf", true);
		relatorio.setDeclaracao(dec);
		relatorio.addParametro("emPreenchimento", Boolean.TRUE);
		return relatorio;
	}

	/** The text of the report's PDF, with runs of white space as one space. */
	private static String texto(Relatorio relatorio) throws Exception {
		try (PDDocument doc = Loader.loadPDF(relatorio.gerarPdf())) {
			// Runs of white space, line breaks included, become one space, so "Alimentandos\nSem
			// informações." matches "Alimentandos Sem informações.".
			return new PDFTextStripper().getText(doc).replaceAll("\\s+", " ");
		}
	}

	/** The titles of the sections the PDF printed, in order. */
	private static List<String> titulos(Relatorio relatorio) {
		List<String> titulos = new ArrayList<>();
		// At every call site this runs after texto(relatorio) has generated the PDF for the same
		// report.
		relatorio.getSecoesImpressas().forEach(s -> titulos.add(s.getTitulo()));
		return titulos;
	}
}
