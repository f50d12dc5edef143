/*
 * Stand-in for the in-house framework's field-to-widget map (serpro.ppgd.gui.pendencia): every edit
 * widget registers the Informacao it is bound to, so that a pendency on a field can find the widget
 * and put the focus in it. The map is keyed by identity and holds both sides weakly.
 */
package serpro.ppgd.gui.pendencia;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.negocio.Informacao;

public final class MapeamentoInformacaoEditCampo {

	private static final Map<Integer, List<Par>> MAPA = new HashMap<>();
	private static int associacoesDesdeLimpeza;

	private static final class Par {
		final WeakReference<Informacao<?>> informacao;
		final WeakReference<JEditCampo> edit;

		Par(Informacao<?> informacao, JEditCampo edit) {
			this.informacao = new WeakReference<>(informacao);
			this.edit = new WeakReference<>(edit);
		}

		boolean morto() {
			return informacao.get() == null || edit.get() == null;
		}
	}

	private MapeamentoInformacaoEditCampo() {
	}

	/** The widget bound last to the field is the one found for it. */
	public static synchronized void associa(Informacao<?> informacao, JEditCampo edit) {
		if (informacao == null || edit == null) {
			return;
		}
		if (++associacoesDesdeLimpeza > 1000) {
			removeMortos();
		}
		List<Par> pares = MAPA.computeIfAbsent(System.identityHashCode(informacao), k -> new ArrayList<>());
		pares.removeIf(p -> p.morto() || p.informacao.get() == informacao);
		pares.add(new Par(informacao, edit));
	}

	/** Forgets the field's widget if it is this one (the widget was bound to another field). */
	public static synchronized void desassocia(Informacao<?> informacao, JEditCampo edit) {
		List<Par> pares = informacao == null ? null : MAPA.get(System.identityHashCode(informacao));
		if (pares != null) {
			pares.removeIf(p -> p.morto() || (p.informacao.get() == informacao && p.edit.get() == edit));
			if (pares.isEmpty()) {
				MAPA.remove(System.identityHashCode(informacao));
			}
		}
	}

	/** The widget bound to the field, or null. */
	public static synchronized JEditCampo getEditAssociado(Informacao<?> informacao) {
		List<Par> pares = informacao == null ? null : MAPA.get(System.identityHashCode(informacao));
		if (pares != null) {
			for (Par p : pares) {
				if (p.informacao.get() == informacao) {
					return p.edit.get();
				}
			}
		}
		return null;
	}

	public static synchronized void limpaAssociacoes() {
		MAPA.clear();
		associacoesDesdeLimpeza = 0;
	}

	private static void removeMortos() {
		for (Iterator<List<Par>> it = MAPA.values().iterator(); it.hasNext();) {
			List<Par> pares = it.next();
			pares.removeIf(Par::morto);
			if (pares.isEmpty()) {
				it.remove();
			}
		}
		associacoesDesdeLimpeza = 0;
	}
}
