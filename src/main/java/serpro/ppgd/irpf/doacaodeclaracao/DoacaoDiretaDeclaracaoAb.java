package serpro.ppgd.irpf.doacaodeclaracao;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import serpro.ppgd.irpf.rendpj.NI;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.Valor;

/**
 * Uma doação feita diretamente na declaração a um fundo (da criança e do adolescente ou da pessoa
 * idosa): o tipo do fundo ("N" nacional, "E" estadual ou distrital, "M" municipal), a UF e o
 * município do fundo quando o tipo os pede, o CNPJ do fundo e o valor. O DARF da doação é emitido
 * com esses dados.
 */
public abstract class DoacaoDiretaDeclaracaoAb extends ObjetoNegocio {

	public static final String FUNDO_NACIONAL = "N";
	public static final String FUNDO_ESTADUAL = "E";
	public static final String FUNDO_MUNICIPAL = "M";

	/** Os tipos de fundo (código, descrição). */
	public static final List<ElementoTabela> TIPOS_FUNDO = Collections.unmodifiableList(Arrays.asList(
			new ElementoTabela(FUNDO_NACIONAL, "Nacional"),
			new ElementoTabela(FUNDO_ESTADUAL, "Estadual/Distrital"),
			new ElementoTabela(FUNDO_MUNICIPAL, "Municipal")));

	/**
	 * Restricted to the TIPOS_FUNDO codes: "N", "E" or "M".
	 */
	private final Codigo tipoFundo = new Codigo(this, "Tipo de Fundo", TIPOS_FUNDO);
	private final Alfa uf = new Alfa(this, "UF", 2);
	private final Alfa municipio = new Alfa(this, "Município", 60);
	private final NI cnpjFundo = new NI(this, "CNPJ do Fundo");
	private final Valor valor = new Valor(this, "Valor");

	protected DoacaoDiretaDeclaracaoAb(String ficha) {
		tipoFundo.addValidador(new ValidadorDefault(ValidadorDefault.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				// A code outside the table gets the same message as a blank one.
				if (tipoFundo.isVazio() || !tipoFundo.isCodigoDaTabela()) {
					return new RetornoValidacao("Tipo de fundo não informado.", getSeveridade());
				}
				return null;
			}
		});
		uf.addValidador(new ValidadorDefault(ValidadorDefault.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				// Only state/district and municipal funds need a UF; for a national fund a blank
				// UF is never flagged.
				if (uf.isVazio() && isPedeUf()) {
					return new RetornoValidacao("UF do fundo não informada.", getSeveridade());
				}
				return null;
			}
		});
		municipio.addValidador(new ValidadorDefault(ValidadorDefault.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				// Trimmed, so a name made only of spaces counts as missing; required only for
				// municipal funds.
				if (municipio.naoFormatado().trim().isEmpty() && isPedeMunicipio()) {
					return new RetornoValidacao("Município do fundo não informado.", getSeveridade());
				}
				return null;
			}
		});
		cnpjFundo.addValidador(new ValidadorDefault(ValidadorDefault.ERRO) {
			@Override
			public RetornoValidacao validarImplementado() {
				if (cnpjFundo.isVazio()) {
					return new RetornoValidacao("CNPJ do fundo não informado.", getSeveridade());
				}
				// A well-formed CPF still fails here: the number must be a CNPJ and pass its
				// check.
				if (!cnpjFundo.isCNPJ() || !cnpjFundo.isValido()) {
					return new RetornoValidacao("CNPJ do fundo inválido.", getSeveridade());
				}
				return null;
			}
		});
		setFicha(ficha);
	}

	/** True quando o tipo do fundo pede a UF (estadual, distrital ou municipal). */
	public boolean isPedeUf() {
		// The district case has no code of its own; it shares "E" with the state funds.
		return FUNDO_ESTADUAL.equals(tipoFundo.naoFormatado()) || FUNDO_MUNICIPAL.equals(tipoFundo.naoFormatado());
	}

	/** True quando o tipo do fundo pede o município (municipal). */
	public boolean isPedeMunicipio() {
		return FUNDO_MUNICIPAL.equals(tipoFundo.naoFormatado());
	}

	/**
	 * True quando falta um dado de que o DARF precisa: o tipo do fundo, o CNPJ (válido), a UF dos
	 * fundos estaduais e municipais ou o município dos municipais.
	 */
	public boolean isDadosIncompletos() {
		// Mirrors the field validators, so the collection's check agrees with what validation
		// reports.
		return tipoFundo.isVazio() || !tipoFundo.isCodigoDaTabela() || !cnpjFundo.isCNPJ() || !cnpjFundo.isValido()
				|| (isPedeUf() && uf.isVazio()) || (isPedeMunicipio() && getNomeMunicipio().trim().isEmpty());
	}

	public Codigo getTipoFundo() {
		return tipoFundo;
	}

	public Alfa getUf() {
		return uf;
	}

	public Alfa getMunicipio() {
		return municipio;
	}

	/** O nome do município do fundo, como texto. */
	public String getNomeMunicipio() {
		// Returned raw and untrimmed; callers that test for blank trim it themselves.
		return municipio.naoFormatado();
	}

	public NI getCnpjFundo() {
		return cnpjFundo;
	}

	public Valor getValor() {
		return valor;
	}
}
