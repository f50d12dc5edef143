/*
 * Stand-in for the in-house framework's field (serpro.ppgd.negocio): one value of the model, with
 * its name, its owner, observers, validators and the read-only / enabled flags the edit widgets
 * follow. setConteudo tells the observers, under the field's name, only when the content really
 * changes; the owner's observers hear it too.
 */
package serpro.ppgd.negocio;

import java.util.ArrayList;
import java.util.List;

public abstract class Informacao<T> {

	private String nomeCampo = "";
	private transient ObjetoNegocio owner;
	private transient List<Observador> observadores = new ArrayList<>();
	private transient List<ValidadorDefault> validadores = new ArrayList<>();
	private boolean readOnly;
	private boolean habilitado = true;
	private boolean observadoresAtivos = true;
	private String ficha;
	private String aba;

	protected Informacao() {
	}

	protected Informacao(ObjetoNegocio owner, String nomeCampo) {
		this.owner = owner;
		this.nomeCampo = nomeCampo == null ? "" : nomeCampo;
		if (owner != null) {
			owner.registra(this);
		}
	}

	/** The content without formatting, as setConteudo(String) takes it back. */
	public abstract String naoFormatado();

	/** The content as shown to the user. */
	public abstract String formatado();

	/** Sets the content from its unformatted or formatted text. */
	protected abstract void atribuiConteudo(String conteudo);

	public void setConteudo(String conteudo) {
		String antigo = naoFormatado();
		atribuiConteudo(conteudo);
		alterou(antigo);
	}

	public void setConteudo(Informacao<?> outra) {
		setConteudo(outra == null ? "" : outra.naoFormatado());
	}

	public void setConteudo(int conteudo) {
		setConteudo(String.valueOf(conteudo));
	}

	/** Notifies the observers if the content differs from the old one. */
	protected void alterou(String antigo) {
		String novo = naoFormatado();
		if (!novo.equals(antigo)) {
			disparaObservadores(antigo, novo);
		}
	}

	public void disparaObservadores() {
		String atual = naoFormatado();
		disparaObservadores(atual, atual);
	}

	private void disparaObservadores(Object antigo, Object novo) {
		if (!observadoresAtivos) {
			return;
		}
		for (Observador o : new ArrayList<>(observadores)) {
			o.notifica(this, nomeCampo, antigo, novo);
		}
		if (owner != null) {
			owner.disparaObservadores(nomeCampo, antigo, novo);
		}
	}

	public String getConteudoFormatado() {
		return formatado();
	}

	public boolean isVazio() {
		return naoFormatado().trim().isEmpty();
	}

	public void clear() {
		setConteudo("");
	}

	public String getNomeCampo() {
		return nomeCampo;
	}

	public ObjetoNegocio getOwner() {
		return owner;
	}

	public String getFicha() {
		return ficha;
	}

	public void setFicha(String ficha) {
		this.ficha = ficha;
	}

	public String getAba() {
		return aba;
	}

	public void setAba(String aba) {
		this.aba = aba;
	}

	public void addObservador(Observador obs) {
		if (obs != null && !observadores.contains(obs)) {
			observadores.add(obs);
		}
	}

	public void removeObservador(Observador obs) {
		observadores.remove(obs);
	}

	public List<Observador> getObservadores() {
		return observadores;
	}

	public void setObservadoresAtivos(boolean ativos) {
		this.observadoresAtivos = ativos;
	}

	public boolean isObservadoresAtivos() {
		return observadoresAtivos;
	}

	public void addValidador(ValidadorDefault validador) {
		validador.setInformacao(this);
		validadores.add(validador);
	}

	/** Runs every validator; the results say what is wrong, each with its severity. */
	public RetornosValidacoes validar() {
		RetornosValidacoes retornos = new RetornosValidacoes();
		for (ValidadorDefault v : validadores) {
			RetornoValidacao r = v.validar();
			if (r != null) {
				retornos.add(r);
			}
		}
		return retornos;
	}

	/** True when no validator reports a problem. */
	public boolean isValido() {
		return validar().isValido();
	}

	/** The most severe result of validar(), or a valid one when nothing is wrong. */
	public RetornoValidacao getPrimeiroRetornoValidacaoMaisSevero() {
		return validar().getPrimeiroRetornoValidacaoMaisSevero();
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		boolean mudou = this.readOnly != readOnly;
		this.readOnly = readOnly;
		if (mudou) {
			notificaEstado();
		}
	}

	public boolean isHabilitado() {
		return habilitado;
	}

	public void setHabilitado(boolean habilitado) {
		boolean mudou = this.habilitado != habilitado;
		this.habilitado = habilitado;
		if (mudou) {
			notificaEstado();
		}
	}

	/** Tells the widgets bound to this field that its read-only or enabled state changed. */
	private void notificaEstado() {
		for (Observador o : new ArrayList<>(observadores)) {
			if (o instanceof ObservadorEstado) {
				o.notifica(this, ObservadorEstado.ESTADO, null, null);
			}
		}
	}

	/** Marker for the observers (edit widgets) that also follow the read-only and enabled state. */
	public abstract static class ObservadorEstado extends Observador {
		public static final String ESTADO = "#estado";
	}

	@Override
	public String toString() {
		return naoFormatado();
	}
}
