/*
 * Holds the address of a sold property as two groups of fields side by side, one for an address in
 * Brazil and one abroad (the Ex suffix). Nothing here picks or clears a group, and each getter
 * hands back the same field object, so callers read and edit the address in place.
 */
package serpro.ppgd.irpf.gcap.bem;

import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Endereço do imóvel alienado: os campos do Brasil (logradouro, UF, município, CEP) e os do
 * exterior (sufixo Ex: logradouro, cidade, país, código postal).
 */
public class Endereco extends ObjetoNegocio {

	private final Alfa tipoLogradouro = new Alfa(this, "Tipo de Logradouro", 15);
	private final Alfa logradouro = new Alfa(this, "Logradouro", 40);
	private final Alfa numero = new Alfa(this, "Número", 6);
	private final Alfa complemento = new Alfa(this, "Complemento", 21);
	private final Alfa bairro = new Alfa(this, "Bairro", 19);
	/**
	 * UF, município and country take their allowed codes from the IRPF tables at construction; the
	 * município table is the full list, not one narrowed by the uf field.
	 */
	private final Codigo uf = new Codigo(this, "UF", CadastroTabelasIRPF.recuperarUFs());
	private final Codigo municipio = new Codigo(this, "Município", CadastroTabelasIRPF.recuperarMunicipios());
	private final Alfa cep = new Alfa(this, "CEP", 8);

	/**
	 * The foreign group has a city in place of UF and município and a postal code in place of the
	 * CEP, but no street-type field.
	 */
	private final Alfa logradouroEx = new Alfa(this, "Logradouro no Exterior", 40);
	private final Alfa numeroEx = new Alfa(this, "Número no Exterior", 6);
	private final Alfa complementoEx = new Alfa(this, "Complemento no Exterior", 21);
	private final Alfa bairroEx = new Alfa(this, "Bairro no Exterior", 19);
	private final Alfa cidadeEx = new Alfa(this, "Cidade no Exterior", 40);
	private final Codigo paisEx = new Codigo(this, "País", CadastroTabelasIRPF.recuperarPaises());
	private final Alfa codigoPostalEx = new Alfa(this, "Código Postal", 9);

	public Endereco() {
	}

	public Alfa getTipoLogradouro() {
		return tipoLogradouro;
	}

	public Alfa getLogradouro() {
		return logradouro;
	}

	public Alfa getNumero() {
		return numero;
	}

	public Alfa getComplemento() {
		return complemento;
	}

	public Alfa getBairro() {
		return bairro;
	}

	public Codigo getUf() {
		return uf;
	}

	public Codigo getMunicipio() {
		return municipio;
	}

	public Alfa getCep() {
		return cep;
	}

	public Alfa getLogradouroEx() {
		return logradouroEx;
	}

	public Alfa getNumeroEx() {
		return numeroEx;
	}

	public Alfa getComplementoEx() {
		return complementoEx;
	}

	public Alfa getBairroEx() {
		return bairroEx;
	}

	public Alfa getCidadeEx() {
		return cidadeEx;
	}

	public Codigo getPaisEx() {
		return paisEx;
	}

	public Alfa getCodigoPostalEx() {
		return codigoPostalEx;
	}
}
