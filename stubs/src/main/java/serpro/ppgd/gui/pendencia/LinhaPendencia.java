/*
 * Stand-in for the in-house framework's pendency row (serpro.ppgd.gui.pendencia): one line of a
 * pendency list, either the title of a ficha (severity 0, no Pendencia) or a pendency with the
 * text to show and the icon of its kind (warning for severity 2, error for 3 and 5).
 */
package serpro.ppgd.gui.pendencia;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.negocio.ValidadorDefault;

public class LinhaPendencia {

	public static final String ICONE_AVISO = "/icones/png14px/atencao.png";
	public static final String ICONE_ERRO = "/icones/png14px/erro.png";

	private static Icon iconeAviso;
	private static Icon iconeErro;

	private final byte severidade;
	private final String campo;
	private final Pendencia pendencia;

	public LinhaPendencia(byte severidade, String campo, Pendencia pendencia) {
		this.severidade = severidade;
		this.campo = campo == null ? "" : campo;
		this.pendencia = pendencia;
	}

	/** The pendency of the line; null on a ficha title. */
	public Pendencia getPendencia() {
		return pendencia;
	}

	public byte getSeveridade() {
		return severidade;
	}

	/** The text of the line: the ficha title, or the pendency's message. */
	public String getCampo() {
		return campo;
	}

	/** True when the line is a pendency that counts as an error (severity 3 or 5). */
	public boolean isErro() {
		return pendencia != null && (severidade == ValidadorDefault.ERRO || severidade == ValidadorDefault.ERRO_IMPEDITIVO);
	}

	/** True when the line is a warning (severity 2). */
	public boolean isAviso() {
		return pendencia != null && severidade == ValidadorDefault.AVISO;
	}

	/** The icon of the line's kind; null on a ficha title, or when the icon resource is missing. */
	public Icon getTipo() {
		if (isErro()) {
			if (iconeErro == null) {
				iconeErro = carregaIcone(ICONE_ERRO);
			}
			return iconeErro;
		}
		if (isAviso()) {
			if (iconeAviso == null) {
				iconeAviso = carregaIcone(ICONE_AVISO);
			}
			return iconeAviso;
		}
		return null;
	}

	private static Icon carregaIcone(String caminho) {
		URL url = LinhaPendencia.class.getResource(caminho);
		return url == null ? null : new ImageIcon(url);
	}

	@Override
	public String toString() {
		return campo;
	}
}
