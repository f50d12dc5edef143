package serpro.ppgd.irpf.espolio;

import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.exception.AplicacaoException;
import serpro.ppgd.irpf.exception.BarramentoException;
import serpro.ppgd.irpf.nuvem.BarramentoIRPFService;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Declaração de espólio: se há bens a inventariar, a partilha (judicial ou por escritura) e as suas
 * datas.
 */
public class Espolio extends ObjetoNegocio {

	/**
	 * Transient: left out of the serialized form, supplied again through the constructor.
	 */
	private final transient IdentificadorDeclaracao identificador;

	private final Logico bensInventariar = new Logico(this, "Há Bens a Inventariar");
	private final Logico partilhaJudicial = new Logico(this, "Partilha ou Sobrepartilha Judicial");
	private final Data dataFalecimento = new Data(this, "Data do Falecimento");
	private final Data dataTransitoJulgado = new Data(this, "Data do Trânsito em Julgado");
	private final Data dataLavraturaEscritura = new Data(this, "Data da Lavratura da Escritura");

	public Espolio(IdentificadorDeclaracao identificador) {
		this.identificador = identificador;
	}

	/**
	 * O vencimento (dd/MM/yyyy) do DARF da declaração final de espólio com partilha judicial, que o
	 * serviço calcula da data do trânsito em julgado.
	 */
	public String obterDataVencimentoDFE() throws AplicacaoException, BarramentoException {
		// Sends the taxpayer's CPF, the limit date chosen below and the final-judgment date;
		// service failures surface as BarramentoException.
		return BarramentoIRPFService.obterDataVencimentoDFE(identificador.getCpf().naoFormatado(),
				obterDataLimiteParaCalculos().asDate(), dataTransitoJulgado.asDate());
	}

	public Data getDataFalecimento() {
		return dataFalecimento;
	}

	public Data getDataTransitoJulgado() {
		return dataTransitoJulgado;
	}

	public boolean isBensInventariarMarcado() {
		return Logico.SIM.equals(bensInventariar.naoFormatado());
	}

	public boolean isPartilhaSobrepartilhaJudicial() {
		return Logico.SIM.equals(partilhaJudicial.naoFormatado());
	}

	/**
	 * A data até a qual os cálculos do espólio vão: a do trânsito em julgado da partilha judicial, a
	 * da lavratura da escritura na partilha por escritura, e a do falecimento quando não há partilha.
	 */
	public Data obterDataLimiteParaCalculos() {
		// A judicial sharing with no judgment date falls through to the deed date, then to the
		// date of death.
		if (isPartilhaSobrepartilhaJudicial() && !dataTransitoJulgado.isVazio()) {
			return dataTransitoJulgado;
		}
		if (!dataLavraturaEscritura.isVazio()) {
			return dataLavraturaEscritura;
		}
		return dataFalecimento;
	}

	/** O DARF da declaração final de espólio só sai com a data da partilha informada. */
	public boolean podeImprimirDARFDFE() {
		// Judicial sharing needs a valid judgment date even with no assets marked; otherwise a
		// valid deed date, or no assets to inventory.
		return isPartilhaSobrepartilhaJudicial() ? dataTransitoJulgado.isValida()
				: dataLavraturaEscritura.isValida() || !isBensInventariarMarcado();
	}
}
