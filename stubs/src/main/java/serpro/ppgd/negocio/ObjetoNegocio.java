/*
 * Stand-in for the in-house framework's business object (serpro.ppgd.negocio): a section of the
 * model whose fields are Informacao, ObjetoNegocio or Colecao members. An observer added here hears
 * every change of the object's own fields, under the field's name.
 */
package serpro.ppgd.negocio;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class ObjetoNegocio {

	private transient List<Observador> observadores = new ArrayList<>();
	private transient List<Informacao<?>> informacoes = new ArrayList<>();
	private String ficha;

	public ObjetoNegocio() {
	}

	void registra(Informacao<?> info) {
		informacoes.add(info);
	}

	/** The fields created with this object as owner, in creation order. */
	public List<Informacao<?>> getRecursos() {
		return informacoes;
	}

	public String getFicha() {
		return ficha;
	}

	public void setFicha(String ficha) {
		this.ficha = ficha;
		for (Informacao<?> info : informacoes) {
			if (info.getFicha() == null) {
				info.setFicha(ficha);
			}
		}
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

	/**
	 * Removes, from this object and from every field, sub-object and collection it holds, the
	 * observers that are instances of one of the given classes, or anonymous or inner classes
	 * declared in one.
	 */
	public void removeObservadores(Class<?>[] tipos) {
		removeObservadores(tipos, new java.util.IdentityHashMap<>());
	}

	void removeObservadores(Class<?>[] tipos, java.util.Map<Object, Object> visitados) {
		if (visitados.put(this, this) != null) {
			return;
		}
		observadores.removeIf(o -> ehDoTipo(o, tipos));
		for (Informacao<?> info : informacoes) {
			info.getObservadores().removeIf(o -> ehDoTipo(o, tipos));
		}
		for (Object filho : getFilhos()) {
			if (filho instanceof ObjetoNegocio) {
				((ObjetoNegocio) filho).removeObservadores(tipos, visitados);
			} else if (filho instanceof Informacao) {
				((Informacao<?>) filho).getObservadores().removeIf(o -> ehDoTipo(o, tipos));
			}
		}
	}

	static boolean ehDoTipo(Object o, Class<?>[] tipos) {
		for (Class<?> c = o.getClass(); c != null; c = c.getEnclosingClass()) {
			for (Class<?> t : tipos) {
				if (t.isAssignableFrom(c)) {
					return true;
				}
			}
		}
		return false;
	}

	/** The values of this object's persistent fields (ObjetoNegocio or Informacao, arrays unrolled). */
	public List<Object> getFilhos() {
		List<Object> filhos = new ArrayList<>();
		for (Field f : getCamposPersistentes(getClass())) {
			try {
				Object v = f.get(this);
				if (v instanceof Object[]) {
					for (Object e : (Object[]) v) {
						if (e != null) {
							filhos.add(e);
						}
					}
				} else if (v != null) {
					filhos.add(v);
				}
			} catch (IllegalAccessException e) {
				// inaccessible field: skipped
			}
		}
		return filhos;
	}

	/**
	 * The persistent fields of the class and its superclasses up to ObjetoNegocio: non-static,
	 * non-transient fields of an Informacao or ObjetoNegocio type, or arrays of one.
	 */
	public static List<Field> getCamposPersistentes(Class<?> c) {
		List<Field> campos = new ArrayList<>();
		List<Class<?>> hierarquia = new ArrayList<>();
		for (Class<?> k = c; k != null && k != ObjetoNegocio.class && k != Object.class; k = k.getSuperclass()) {
			hierarquia.add(0, k);
		}
		for (Class<?> k : hierarquia) {
			for (Field f : k.getDeclaredFields()) {
				int m = f.getModifiers();
				if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) {
					continue;
				}
				Class<?> tipo = f.getType().isArray() ? f.getType().getComponentType() : f.getType();
				if (Informacao.class.isAssignableFrom(tipo) || ObjetoNegocio.class.isAssignableFrom(tipo)) {
					f.setAccessible(true);
					campos.add(f);
				}
			}
		}
		return campos;
	}

	/**
	 * The Informacao reached from raiz by the field names of caminho ("a.b.c"), each looked up
	 * among the declared fields of the object's class and its superclasses; null when a step is
	 * missing or the last value is not an Informacao. The edit widgets bind by such paths.
	 */
	public static Informacao<?> resolveInformacao(ObjetoNegocio raiz, String caminho) {
		if (raiz == null || caminho == null || caminho.trim().isEmpty()) {
			return null;
		}
		Object atual = raiz;
		for (String nome : caminho.trim().split("\\.")) {
			if (atual == null) {
				return null;
			}
			atual = valorDoCampo(atual, nome.trim());
		}
		return atual instanceof Informacao ? (Informacao<?>) atual : null;
	}

	private static Object valorDoCampo(Object objeto, String nome) {
		for (Class<?> c = objeto.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(nome);
				f.setAccessible(true);
				return f.get(objeto);
			} catch (NoSuchFieldException e) {
				// not declared here: try the superclass
			} catch (ReflectiveOperationException | RuntimeException e) {
				return null;
			}
		}
		return null;
	}

	/** Tells this object's observers of a change. */
	public void disparaObservadores(String nomePropriedade, Object valorAntigo, Object valorNovo) {
		for (Observador o : new ArrayList<>(observadores)) {
			o.notifica(this, nomePropriedade, valorAntigo, valorNovo);
		}
	}

	public void disparaObservadores() {
		disparaObservadores(null, null, null);
	}

	/** Validates every field; the results of all are put together. */
	public RetornosValidacoes validar() {
		RetornosValidacoes r = new RetornosValidacoes();
		for (Informacao<?> info : informacoes) {
			r.addAll(info.validar());
		}
		return r;
	}

	/** True when every field of this object is empty. */
	public boolean isVazio() {
		for (Informacao<?> info : informacoes) {
			if (!info.isVazio()) {
				return false;
			}
		}
		return true;
	}

	/** Clears every field. */
	public void clear() {
		for (Informacao<?> info : informacoes) {
			info.clear();
		}
	}

	/**
	 * A copy with the same field values: a new instance made by the no-argument constructor, whose
	 * fields take this object's contents.
	 */
	@SuppressWarnings("unchecked")
	public <T extends ObjetoNegocio> T obterCopia() {
		try {
			java.lang.reflect.Constructor<? extends ObjetoNegocio> k = getClass().getDeclaredConstructor();
			k.setAccessible(true);
			ObjetoNegocio copia = k.newInstance();
			copia.copiaConteudoDe(this);
			return (T) copia;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Sem construtor sem argumentos: " + getClass().getName(), e);
		}
	}

	/**
	 * Copies the contents of the other object's fields into this object's fields of the same name
	 * (and, for a collection, copies of its items).
	 */
	public void copiaConteudoDe(ObjetoNegocio outro) {
		for (Field f : getCamposPersistentes(getClass())) {
			try {
				copia(f.get(this), f.get(outro));
			} catch (IllegalAccessException e) {
				// inaccessible field: skipped
			}
		}
		if (this instanceof Colecao && outro instanceof Colecao) {
			((Colecao<?>) this).copiaItensDe((Colecao<?>) outro);
		}
	}

	private static void copia(Object meu, Object dele) {
		if (meu instanceof Informacao && dele instanceof Informacao) {
			((Informacao<?>) meu).setConteudo(((Informacao<?>) dele).naoFormatado());
		} else if (meu instanceof ObjetoNegocio && dele instanceof ObjetoNegocio) {
			((ObjetoNegocio) meu).copiaConteudoDe((ObjetoNegocio) dele);
		} else if (meu instanceof Object[] && dele instanceof Object[]) {
			Object[] a = (Object[]) meu;
			Object[] b = (Object[]) dele;
			for (int i = 0; i < Math.min(a.length, b.length); i++) {
				copia(a[i], b[i]);
			}
		}
	}
}
