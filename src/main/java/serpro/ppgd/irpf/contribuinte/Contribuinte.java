package serpro.ppgd.irpf.contribuinte;

import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Identificação do contribuinte: dados pessoais, endereço e ocupação, e se a declaração é
 * retificadora (com o recibo da declaração retificada).
 */
public class Contribuinte extends ObjetoNegocio {

	private final Data dataNascimento = new Data(this, "Data de Nascimento");
	private final Alfa tituloEleitor = new Alfa(this, "Título Eleitoral", 13);
	private final Codigo uf = new Codigo(this, "UF");
	private final Codigo municipio = new Codigo(this, "Município");
	private final Alfa logradouro = new Alfa(this, "Logradouro", 40);
	private final Alfa numero = new Alfa(this, "Número", 6);
	private final Alfa bairro = new Alfa(this, "Bairro/Distrito", 19);
	private final Alfa cep = new Alfa(this, "CEP", 8);
	private final Alfa email = new Alfa(this, "E-mail", 60);
	private final Codigo naturezaOcupacao = new Codigo(this, "Natureza da Ocupação");
	private final Codigo ocupacaoPrincipal = new Codigo(this, "Ocupação Principal");
	private final Logico declaracaoRetificadora = new Logico(this, "Declaração Retificadora", Logico.NAO);
	private final Alfa numReciboDecRetif = new Alfa(this, "Número do Recibo da Declaração Anterior", 12);

	public Data getDataNascimento() {
		return dataNascimento;
	}

	public Alfa getTituloEleitor() {
		return tituloEleitor;
	}

	public Codigo getUf() {
		return uf;
	}

	public Codigo getMunicipio() {
		return municipio;
	}

	public Alfa getLogradouro() {
		return logradouro;
	}

	public Alfa getNumero() {
		return numero;
	}

	public Alfa getBairro() {
		return bairro;
	}

	public Alfa getCep() {
		return cep;
	}

	public Alfa getEmail() {
		return email;
	}

	public Codigo getNaturezaOcupacao() {
		return naturezaOcupacao;
	}

	public Codigo getOcupacaoPrincipal() {
		return ocupacaoPrincipal;
	}

	public Logico getDeclaracaoRetificadora() {
		return declaracaoRetificadora;
	}

	public Alfa getNumReciboDecRetif() {
		return numReciboDecRetif;
	}
}
