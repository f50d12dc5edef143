package serpro.ppgd.irpf.gcap.psocietarias;

import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.irpf.gcap.adquirente.ColecaoAdquirente;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Codigo;
import serpro.ppgd.negocio.ElementoTabela;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * A participação societária alienada: a sociedade (nome e CNPJ), a espécie da participação e os
 * adquirentes. A espécie "A" (ações negociadas no mercado de balcão) tem limite de pequeno valor
 * próprio (R$ 20.000,00 no mês); as demais, o dos bens em geral.
 */
public class ParticipacaoSocietaria extends ObjetoNegocio {

	public static final String ESPECIE_ACOES_MERCADO_BALCAO = "A";
	public static final String ESPECIE_QUOTAS = "Q";
	public static final String ESPECIE_OUTRAS = "O";

	private final Alfa nome = new Alfa(this, "Nome", 150);
	private final Alfa cnpj = new Alfa(this, "CNPJ da Sociedade", 14);
	private final Codigo especie = new Codigo(this, "Espécie", tabelaEspecies());
	private final ColecaoAdquirente adquirentes = new ColecaoAdquirente();

	public ParticipacaoSocietaria() {
	}

	/** As espécies de participação (código;descrição). */
	public static List<ElementoTabela> tabelaEspecies() {
		// Returns a new list on each call.
		List<ElementoTabela> t = new ArrayList<>();
		t.add(new ElementoTabela(ESPECIE_ACOES_MERCADO_BALCAO, "Ações negociadas no mercado de balcão"));
		t.add(new ElementoTabela(ESPECIE_QUOTAS, "Quotas"));
		t.add(new ElementoTabela(ESPECIE_OUTRAS, "Outras participações societárias"));
		return t;
	}

	/** True para ações negociadas no mercado de balcão (limite de pequeno valor de R$ 20.000,00). */
	public boolean isAcoesMercadoBalcao() {
		// Compares the unformatted code. Any species other than "A" falls under the general limit.
		return ESPECIE_ACOES_MERCADO_BALCAO.equals(especie.naoFormatado());
	}

	public Alfa getNome() {
		return nome;
	}

	public Alfa getCnpj() {
		return cnpj;
	}

	public Codigo getEspecie() {
		return especie;
	}

	public ColecaoAdquirente getAdquirentes() {
		return adquirentes;
	}
}
