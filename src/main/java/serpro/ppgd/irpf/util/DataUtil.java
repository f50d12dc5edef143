package serpro.ppgd.irpf.util;

import java.text.SimpleDateFormat;
import java.util.Date;

import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Data;

/**
 * Utilidades de datas.
 */
public final class DataUtil {

	private DataUtil() {
	}

	/** A data como ddMMyyyy; vazio quando nula. */
	public static String formatarDataSemBarras(Date data) {
		// A new formatter is built on each call because SimpleDateFormat is not thread-safe.
		// Example: 5 March 2024 gives "05032024".
		return data == null ? "" : new SimpleDateFormat("ddMMyyyy").format(data);
	}

	/** True quando a data está preenchida e o seu ano é anterior ao ano dado. */
	public static boolean isAnoDataAnteriorAno(Data data, int ano) {
		// isValida is checked first, so getAno is parsed only for a valid date.
		return data != null && data.isValida() && Integer.parseInt(data.getAno()) < ano;
	}

	/** True quando a data está preenchida e o seu ano é anterior ao ano-calendário da declaração. */
	public static boolean isAnoDataAnteriorAoAnoExercicioGCAP(Data data) {
		return isAnoDataAnteriorAno(data, Integer.parseInt(ConstantesGlobais.ANO_BASE));
	}
}
