package serpro.ppgd.irpf;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import serpro.ppgd.app.MensagensIf;
import serpro.ppgd.irpf.alimentandos.Alimentando;
import serpro.ppgd.irpf.bens.Bem;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.rendIsentos.ItemQuadroAuxiliarAb;
import serpro.ppgd.irpf.rendacm.RendAcmDependente;
import serpro.ppgd.irpf.rendacm.RendAcmTitular;
import serpro.ppgd.irpf.rendpf.ItemRendPFDependente;
import serpro.ppgd.irpf.rendpjexigibilidade.RendPJComExigibilidadeDependente;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.ValidadorDefault;

/**
 * As regras de preenchimento que olham mais de uma ficha da declaração: CPFs de dependentes e de
 * alimentandos únicos e diferentes do do titular, dependentes informados em outras fichas que estão
 * na ficha Dependentes, fonte pagadora diferente do declarante e dos dependentes, mesma opção de
 * tributação para os rendimentos acumulados de uma mesma fonte, NIT do dependente diferente do do
 * titular.
 * <p>
 * Cada regra é um validador (ValidadorRegraIRPF, com o texto da chave de MensagensIf) posto no
 * campo do item da coleção: nos itens que a coleção já tem e em cada item que ela recebe depois
 * (evento "ObjetoInserido"), uma vez por item. A declaração registra as regras ao ser criada.
 */
public final class ValidacoesCruzadasDeclaracao {

	private ValidacoesCruzadasDeclaracao() {
	}

	/** Registra as regras nas coleções da declaração. */
	public static void registrar(DeclaracaoIRPF dec) {
		emCadaItem(dec.getDependentes(), d -> regrasDependente(dec, d));
		emCadaItem(dec.getAlimentandos(), a -> regrasAlimentando(dec, a));
		emCadaItem(dec.getBens(), b -> regrasBem(dec, b));
		emCadaItem(dec.getRendPFDependente(), item -> regrasRendPFDependente(dec, item));
		emCadaItem(dec.getColecaoRendPJTitular(), r -> regrasFontePagadora(dec, r.getNIFontePagadora(),
				MensagensIf.NI_FONTE_PAGADORA_IGUAL_DECLARANTE));
		emCadaItem(dec.getColecaoRendPJDependente(), r -> {
			regrasFontePagadora(dec, r.getNIFontePagadora(), MensagensIf.NI_FONTE_PAGADORA_IGUAL_DECLARANTE);
			regraDependenteCadastrado(dec, r.getCpf(), MensagensIf.REND_PJ_DEPENDENTE_CPF_NAO_EXISTE);
		});
		emCadaItem(dec.getColecaoRendPJComExigibilidadeTitular(), r -> regrasFontePagadora(dec, r.getNIFontePagadora(),
				MensagensIf.NI_FONTE_PAGADORA_IGUAL_DECLARANTE));
		emCadaItem(dec.getColecaoRendPJComExigibilidadeDependente(), r -> {
			regrasFontePagadora(dec, r.getNIFontePagadora(), MensagensIf.NI_FONTE_PAGADORA_IGUAL_DECLARANTE);
			regraDependenteCadastrado(dec, ((RendPJComExigibilidadeDependente) r).getCpf(),
					MensagensIf.REND_PJ_DEPENDENTE_CPF_NAO_EXISTE);
		});
		// The collection is passed explicitly so that tributação options are compared only within
		// the same ficha.
		emCadaItem(dec.getColecaoRendAcmTitular(), r -> regrasRendAcm(dec, dec.getColecaoRendAcmTitular(), r));
		emCadaItem(dec.getColecaoRendAcmDependente(), r -> {
			regrasRendAcm(dec, dec.getColecaoRendAcmDependente(), r);
			regraDependenteCadastrado(dec, ((RendAcmDependente) r).getCpf(), MensagensIf.REND_ACM_DEPENDENTE_CPF_NAO_EXISTE);
		});
		emCadaItem(dec.getRendIsentos().getItensRendIsentos(), item -> regraBeneficiarioDependente(dec, item));
		emCadaItem(dec.getRendTributacaoExclusiva().getItensRendTributExclusiva(),
				item -> regraBeneficiarioDependente(dec, item));
	}

	/**
	 * Aplica as regras a cada item da coleção: aos que ela tem e aos que receber depois. Um item
	 * recolocado na coleção não recebe as regras de novo.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends ObjetoNegocio> void emCadaItem(Colecao<T> colecao, Consumer<T> regras) {
		// Tracks which items already carry the rules, so an item inserted again does not get a
		// second copy of each validator. The weak keys let items dropped from the collection be
		// collected. Membership follows the items' equals/hashCode, as in any WeakHashMap.
		Set<Object> comRegras = Collections.newSetFromMap(new WeakHashMap<>());
		Consumer<Object> aplicar = item -> {
			if (comRegras.add(item)) {
				regras.accept((T) item);
			}
		};
		// Items already in the collection get their rules here. The observer below only covers
		// later insertions.
		for (T item : colecao.itens()) {
			aplicar.accept(item);
		}
		colecao.addObservador(new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				// Only insertions matter here. A removal leaves the item's validators in place,
				// and a null new value is ignored.
				if (Colecao.OBJETO_INSERIDO.equals(nomePropriedade) && valorNovo != null) {
					aplicar.accept(valorNovo);
				}
			}
		});
	}

	private static void regra(Informacao<?> campo, byte severidade, String chave, BooleanSupplier falha) {
		campo.addValidador(new ValidadorRegraIRPF(severidade, chave, falha));
	}

	/** Os dígitos do número (CPF, CNPJ). */
	private static String digitos(Informacao<?> campo) {
		// Strips the mask so formatted and bare numbers compare equal: "123.456.789-09" and
		// "12345678909" both give "12345678909".
		return campo.naoFormatado().replaceAll("[^0-9]", "");
	}

	/** True quando o campo está preenchido com o mesmo número do outro. */
	private static boolean mesmoNumero(Informacao<?> campo, Informacao<?> outro) {
		String n = digitos(campo);
		// An empty field never matches anything, not even another empty field. Two blank CPFs
		// therefore never count as duplicates or as equal to the titular.
		return !n.isEmpty() && n.equals(digitos(outro));
	}

	private static boolean igualTitular(DeclaracaoIRPF dec, Informacao<?> campo) {
		return mesmoNumero(campo, dec.getIdentificadorDeclaracao().getCpf());
	}

	private static boolean igualDependente(DeclaracaoIRPF dec, Informacao<?> campo) {
		// Checked for emptiness first so that a blank CPF is never reported as belonging to a
		// dependent.
		return !digitos(campo).isEmpty() && dec.getDependentes().isExisteCpf(digitos(campo));
	}

	private static boolean igualAlimentando(DeclaracaoIRPF dec, Informacao<?> campo) {
		for (Alimentando a : dec.getAlimentandos().itens()) {
			if (mesmoNumero(campo, a.getCpf())) {
				return true;
			}
		}
		return false;
	}

	private static void regrasDependente(DeclaracaoIRPF dec, Dependente d) {
		regra(d.getCpfDependente(), ValidadorDefault.ERRO, MensagensIf.CPF_IGUAL_TITULAR,
				() -> igualTitular(dec, d.getCpfDependente()));
		regra(d.getCpfDependente(), ValidadorDefault.ERRO, MensagensIf.DEPENDENTE_CPF_DUPLICADO, () -> {
			for (Dependente outro : dec.getDependentes().itens()) {
				// Identity comparison skips the item being validated. The whole collection is
				// rescanned on every validation.
				if (outro != d && mesmoNumero(d.getCpfDependente(), outro.getCpfDependente())) {
					return true;
				}
			}
			return false;
		});
		regra(d.getCpfDependente(), ValidadorDefault.ERRO, MensagensIf.DEPENDENTE_CPF_IGUAL_ALIMENTANDO,
				() -> igualAlimentando(dec, d.getCpfDependente()));
	}

	private static void regrasAlimentando(DeclaracaoIRPF dec, Alimentando a) {
		regra(a.getCpf(), ValidadorDefault.ERRO, MensagensIf.ALIMENTANDO_CPF_IGUAL_TITULAR, () -> igualTitular(dec, a.getCpf()));
		regra(a.getCpf(), ValidadorDefault.ERRO, MensagensIf.ALIMENTANDO_CPF_REPETIDO, () -> {
			for (Alimentando outro : dec.getAlimentandos().itens()) {
				if (outro != a && mesmoNumero(a.getCpf(), outro.getCpf())) {
					return true;
				}
			}
			return false;
		});
		regra(a.getCpf(), ValidadorDefault.ERRO, MensagensIf.ALIMENTANDO_CPF_IGUAL_DEPENDENTE,
				() -> igualDependente(dec, a.getCpf()));
		regra(a.getNome(), ValidadorDefault.AVISO, MensagensIf.ALIMENTANDO_NOME_DUPLICADO, () -> {
			String nome = a.getNome().naoFormatado().trim();
			for (Alimentando outro : dec.getAlimentandos().itens()) {
				// Names are compared trimmed and case-insensitively, so "Ana " and "ANA" clash. A
				// blank name never clashes, and this rule only warns.
				if (outro != a && !nome.isEmpty() && nome.equalsIgnoreCase(outro.getNome().naoFormatado().trim())) {
					return true;
				}
			}
			return false;
		});
	}

	private static void regrasBem(DeclaracaoIRPF dec, Bem b) {
		// For a Bem, a CPF not found among the dependents is only a warning. In the rendimentos
		// fichas the same situation is an error.
		regra(b.getCpfDependente(), ValidadorDefault.AVISO, MensagensIf.CPF_NAO_EXISTE,
				() -> !b.getCpfDependente().isVazio() && !igualDependente(dec, b.getCpfDependente()));
	}

	/** O CPF de dependente informado numa ficha de rendimentos deve estar na ficha Dependentes. */
	private static void regraDependenteCadastrado(DeclaracaoIRPF dec, Informacao<?> cpf, String chave) {
		regra(cpf, ValidadorDefault.ERRO, chave, () -> !cpf.isVazio() && !igualDependente(dec, cpf));
	}

	/** A fonte pagadora não pode ser o próprio declarante nem um dos seus dependentes. */
	private static void regrasFontePagadora(DeclaracaoIRPF dec, Informacao<?> ni, String chaveIgualDeclarante) {
		regra(ni, ValidadorDefault.ERRO, chaveIgualDeclarante, () -> igualTitular(dec, ni));
		regra(ni, ValidadorDefault.ERRO, MensagensIf.NI_FONTE_PAGADORA_IGUAL_DEPENDENTE, () -> igualDependente(dec, ni));
	}

	/**
	 * Rendimentos acumulados: a fonte pagadora como nas demais fichas, e uma só opção de tributação
	 * para os rendimentos da mesma fonte (do mesmo dependente, na ficha dos dependentes).
	 */
	private static void regrasRendAcm(DeclaracaoIRPF dec, Colecao<RendAcmTitular> colecao, RendAcmTitular r) {
		regrasFontePagadora(dec, r.getNIFontePagadora(), MensagensIf.REND_ACM_NI_FONTE_PAGADORA_IGUAL_DECLARANTE);
		regra(r.getOpcaoTributacao(), ValidadorDefault.ERRO, MensagensIf.REND_ACM_OPCAO_TRIBUTACAO_DIFERENTE_MESMA_FONTE, () -> {
			// An empty option never conflicts. The loop also skips other items whose option is
			// empty.
			if (r.getOpcaoTributacao().isVazio()) {
				return false;
			}
			for (RendAcmTitular outro : colecao.itens()) {
				// A conflict needs the same fonte pagadora by digits, the same beneficiary, both
				// options filled, and the options different.
				if (outro != r && mesmoNumero(r.getNIFontePagadora(), outro.getNIFontePagadora())
						&& mesmoBeneficiario(r, outro) && !outro.getOpcaoTributacao().isVazio()
						&& !outro.getOpcaoTributacao().naoFormatado().equals(r.getOpcaoTributacao().naoFormatado())) {
					return true;
				}
			}
			return false;
		});
	}

	private static boolean mesmoBeneficiario(RendAcmTitular r, RendAcmTitular outro) {
		// Dependent items are the same beneficiary only when their unformatted CPFs are exactly
		// equal. Unlike mesmoNumero, this comparison keeps the mask. Any other pairing counts as
		// the same beneficiary.
		if (r instanceof RendAcmDependente && outro instanceof RendAcmDependente) {
			return ((RendAcmDependente) r).getCpf().naoFormatado().equals(((RendAcmDependente) outro).getCpf().naoFormatado());
		}
		return true;
	}

	/**
	 * Carnê-leão de um dependente: o dependente está na ficha Dependentes e é escriturado uma só vez,
	 * e o NIT dele não é o do titular.
	 */
	private static void regrasRendPFDependente(DeclaracaoIRPF dec, ItemRendPFDependente item) {
		regra(item.getCpf(), ValidadorDefault.ERRO, MensagensIf.CPF_NAO_EXISTE,
				() -> !item.getCpf().isVazio() && !igualDependente(dec, item.getCpf()));
		regra(item.getCpf(), ValidadorDefault.ERRO, MensagensIf.REND_PF_DEPENDENTE_DUPLICADO,
				() -> dec.getRendPFDependente().possuiMaisDeUmDependenteComCPF(item.getCpf().naoFormatado()));
		regra(item.getRendimentos().getNITPISPASEP(), ValidadorDefault.ERRO, MensagensIf.REND_PF_NIT_DEPENDENTE_IGUAL_TITULAR,
				() -> mesmoNumero(item.getRendimentos().getNITPISPASEP(), dec.getRendPFTitular().getNITPISPASEP()));
	}

	/** O beneficiário dependente de um rendimento isento ou de tributação exclusiva está na ficha Dependentes. */
	private static void regraBeneficiarioDependente(DeclaracaoIRPF dec, ItemQuadroAuxiliarAb item) {
		// The check applies only when the item marks the beneficiary as a dependent and the CPF is
		// filled.
		regra(item.getCpfBeneficiario(), ValidadorDefault.ERRO, item.getChaveBeneficiarioNaoDependente(),
				() -> item.isBeneficiarioDependente() && !item.getCpfBeneficiario().isVazio()
						&& !igualDependente(dec, item.getCpfBeneficiario()));
	}
}
