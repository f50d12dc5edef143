package serpro.ppgd.irpf.tabelas;

import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF.TabelasBasicas;

/**
 * As datas do exercício (tabelas/datas.properties): prazos de entrega e de débito automático e os
 * vencimentos das quotas do imposto, com as datas próprias de quem está em área de calamidade.
 */
public final class TabelaDatasIRPF {

	private TabelaDatasIRPF() {
	}

	/** As datas da tabela, pelo nome que têm no arquivo. */
	public enum ConstantesDatas {
		dataInicioRecepcao, dataFimRecepcao, dataFimRecepcaoCalamidade, dataLimiteDebitoAutomatico,
		dataLimiteDebitoAutomaticoCalamidade;

		/** A data, dd/MM/yyyy. */
		public String getDataFormatada() {
			return TabelasBasicas.DATAS.getPropriedades().getProperty(name(), "");
		}
	}

	/** Os vencimentos das quotas, dd/MM/yyyy, num vetor novo a cada chamada. */
	public static String[] obterVencimentosQuotasComBarra(boolean emCalamidade) {
		String chave = emCalamidade ? "vencimentosQuotasCalamidade" : "vencimentosQuotas";
		String lista = TabelasBasicas.DATAS.getPropriedades().getProperty(chave, "");
		// A missing or empty key gives an empty array. Spaces around ";" are dropped, so "a ; b"
		// gives "a" and "b".
		return lista.isEmpty() ? new String[0] : lista.split("\\s*;\\s*");
	}

	/** Os vencimentos das quotas, ddMMyyyy. */
	public static String[] obterVencimentosQuotas(boolean emCalamidade) {
		String[] datas = obterVencimentosQuotasComBarra(emCalamidade);
		for (int i = 0; i < datas.length; i++) {
			// Editing in place is fine because the array is new on every call.
			datas[i] = datas[i].replace("/", "");
		}
		return datas;
	}
}
