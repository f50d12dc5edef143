/*
 * Stand-in for the in-house framework's date field (serpro.ppgd.negocio): a day written dd/MM/yyyy,
 * kept unformatted as the eight digits ddMMyyyy. A text that is not a real day is kept as typed
 * (so the user sees it) and reported by isValida().
 */
package serpro.ppgd.negocio;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Data extends Informacao<Data> {

	private String digitos = "";

	public Data() {
	}

	public Data(String conteudo) {
		atribuiConteudo(conteudo);
	}

	public Data(ObjetoNegocio owner, String nomeCampo) {
		super(owner, nomeCampo);
	}

	@Override
	protected void atribuiConteudo(String novo) {
		String s = novo == null ? "" : novo.replaceAll("[^0-9]", "");
		digitos = s.length() > 8 ? s.substring(0, 8) : s;
	}

	public void setConteudo(Date data) {
		setConteudo(data == null ? "" : new SimpleDateFormat("ddMMyyyy").format(data));
	}

	@Override
	public String naoFormatado() {
		return digitos;
	}

	@Override
	public String formatado() {
		if (digitos.length() != 8) {
			return digitos;
		}
		return digitos.substring(0, 2) + "/" + digitos.substring(2, 4) + "/" + digitos.substring(4);
	}

	/** True when the content is a real calendar day. */
	public boolean isValida() {
		return asDate() != null;
	}

	/** The day as a Date, or null when empty or not a real day. */
	public Date asDate() {
		if (digitos.length() != 8) {
			return null;
		}
		SimpleDateFormat df = new SimpleDateFormat("ddMMyyyy");
		df.setLenient(false);
		try {
			return df.parse(digitos);
		} catch (ParseException e) {
			return null;
		}
	}

	public String getDia() {
		return digitos.length() == 8 ? digitos.substring(0, 2) : "";
	}

	public String getMes() {
		return digitos.length() == 8 ? digitos.substring(2, 4) : "";
	}

	public String getAno() {
		return digitos.length() == 8 ? digitos.substring(4) : "";
	}

	/** yyyyMMdd, which orders as the days do. */
	private String chave() {
		return digitos.length() == 8 ? getAno() + getMes() + getDia() : "";
	}

	/** True when this day is after the other one; false when either is empty or invalid. */
	public boolean maisNova(Data outra) {
		return isValida() && outra != null && outra.isValida() && chave().compareTo(outra.chave()) > 0;
	}

	/** Orders by day; empty or invalid days come first. */
	public int compareTo(Data outra) {
		return chave().compareTo(outra.chave());
	}
}
