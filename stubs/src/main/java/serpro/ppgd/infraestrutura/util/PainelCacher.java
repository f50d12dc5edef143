/*
 * Stand-in for the in-house framework's panel cache (serpro.ppgd.infraestrutura.util): creates a
 * panel by its class name, with the no-argument constructor, and hands out the same instance until
 * encerra().
 */
package serpro.ppgd.infraestrutura.util;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

import serpro.ppgd.negocio.util.LogPPGD;

public class PainelCacher {

	private static PainelCacher instancia;

	private final Map<String, JPanel> paineis = new HashMap<>();

	public static synchronized PainelCacher getInstancia() {
		if (instancia == null) {
			instancia = new PainelCacher();
		}
		return instancia;
	}

	/** The cached panel of that class, created now if there is none; null when it cannot be created. */
	public JPanel obtemUrgentemente(String nomeClasse) {
		JPanel painel = paineis.get(nomeClasse);
		if (painel == null) {
			try {
				painel = (JPanel) Class.forName(nomeClasse).getDeclaredConstructor().newInstance();
				paineis.put(nomeClasse, painel);
			} catch (ReflectiveOperationException | ClassCastException | LinkageError e) {
				LogPPGD.erro("Painel não criado: " + nomeClasse + ": " + e);
				Throwable causa = e.getCause() != null ? e.getCause() : e;
				causa.printStackTrace();
				return null;
			}
		}
		return painel;
	}

	/** True when a panel of that class is cached. */
	public boolean contem(String nomeClasse) {
		return paineis.containsKey(nomeClasse);
	}

	/** Drops every cached panel; the next request creates new ones. */
	public void encerra() {
		paineis.clear();
	}
}
