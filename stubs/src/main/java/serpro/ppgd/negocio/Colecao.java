/*
 * Stand-in for the in-house framework's collection (serpro.ppgd.negocio): an ordered list of
 * business objects. Its observers are told "ObjetoInserido" and "ObjetoRemovido", with the item as
 * the new value, on every add and remove, also those made through the list that itens() returns.
 */
package serpro.ppgd.negocio;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class Colecao<T extends ObjetoNegocio> extends ObjetoNegocio {

	public static final String OBJETO_INSERIDO = "ObjetoInserido";
	public static final String OBJETO_REMOVIDO = "ObjetoRemovido";

	private final List<T> lista = new ArrayList<>();
	private final transient List<T> itensObservados = new ListaObservada();
	private String tipoItens;

	public Colecao() {
	}

	/** A collection whose new items, made by instanciaNovoObjeto(), are of the given class. */
	public Colecao(String tipoItens) {
		this.tipoItens = tipoItens;
	}

	private class ListaObservada extends AbstractList<T> {
		@Override
		public T get(int index) {
			return lista.get(index);
		}

		@Override
		public int size() {
			return lista.size();
		}

		@Override
		public void add(int index, T item) {
			lista.add(index, item);
			disparaObservadores(OBJETO_INSERIDO, null, item);
		}

		@Override
		public T set(int index, T item) {
			T antigo = lista.set(index, item);
			disparaObservadores(OBJETO_REMOVIDO, null, antigo);
			disparaObservadores(OBJETO_INSERIDO, null, item);
			return antigo;
		}

		@Override
		public T remove(int index) {
			T item = lista.remove(index);
			disparaObservadores(OBJETO_REMOVIDO, null, item);
			return item;
		}
	}

	/** The items; adding, setting or removing through this list notifies the observers. */
	public List<T> itens() {
		return itensObservados;
	}

	public List<T> recuperarLista() {
		return itensObservados;
	}

	public void add(T item) {
		itensObservados.add(item);
	}

	public void remove(T item) {
		itensObservados.remove(item);
	}

	public int size() {
		return lista.size();
	}

	@Override
	public boolean isVazio() {
		return lista.isEmpty();
	}

	/** Removes every item. */
	public void clearItens() {
		while (!lista.isEmpty()) {
			itensObservados.remove(lista.size() - 1);
		}
	}

	/** Removes the items whose fields are all empty. */
	public void excluirRegistrosEmBranco() {
		for (T item : new ArrayList<>(lista)) {
			if (item.isVazio()) {
				remove(item);
			}
		}
	}

	/** A new item of the collection's item class (given at construction), not yet added. */
	@SuppressWarnings("unchecked")
	public T instanciaNovoObjeto() {
		if (tipoItens == null) {
			throw new IllegalStateException("Tipo dos itens não definido em " + getClass().getName());
		}
		try {
			return (T) Class.forName(tipoItens).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public RetornosValidacoes validar() {
		RetornosValidacoes r = super.validar();
		for (T item : lista) {
			r.addAll(item.validar());
		}
		return r;
	}

	@Override
	void removeObservadores(Class<?>[] tipos, java.util.Map<Object, Object> visitados) {
		super.removeObservadores(tipos, visitados);
		for (T item : lista) {
			item.removeObservadores(tipos, visitados);
		}
	}

	/** Replaces the items by copies of the other collection's items. */
	@SuppressWarnings("unchecked")
	void copiaItensDe(Colecao<?> outra) {
		clearItens();
		for (ObjetoNegocio item : outra.lista) {
			add((T) item.obterCopia());
		}
	}
}
