/*
 * Stand-in for the in-house framework's name cache (serpro.ppgd.cacheni): remembers the name
 * typed beside each CPF/CNPJ (NI) in a declaration, keeps it in a file of the data folder, and
 * fills the name field of a page when a known NI is typed while the cache is on.
 */
package serpro.ppgd.cacheni;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.util.LogPPGD;
import serpro.ppgd.negocio.util.UtilitariosArquivo;

public class CacheNI {

	private static CacheNI instancia;

	private final Properties nomes = new Properties();
	private boolean ligado = true;
	private boolean carregado;

	public static synchronized CacheNI getInstancia() {
		if (instancia == null) {
			instancia = new CacheNI();
		}
		return instancia;
	}

	private File arquivo() {
		return new File(UtilitariosArquivo.getPathLib(), "cacheni.properties");
	}

	private void carregar() {
		if (carregado) {
			return;
		}
		carregado = true;
		File f = arquivo();
		if (f.exists()) {
			try (InputStream in = new FileInputStream(f)) {
				nomes.load(in);
			} catch (IOException e) {
				LogPPGD.erro("Cache de nomes ilegível: " + e);
			}
		}
	}

	public boolean isLigado() {
		return ligado;
	}

	public void setLigado(boolean ligado) {
		this.ligado = ligado;
	}

	/** O nome guardado para o NI, ou null. */
	public String getNome(String ni) {
		carregar();
		return nomes.getProperty(ni);
	}

	/** Guarda o arquivo do cache. */
	public void salvar() {
		carregar();
		try (OutputStream out = new FileOutputStream(arquivo())) {
			nomes.store(out, "CacheNI");
		} catch (IOException e) {
			LogPPGD.erro("Cache de nomes não gravado: " + e);
		}
	}

	/**
	 * Guarda os pares NI e nome do objeto e de todos os objetos que ele contém: o NI é um campo CPF
	 * (ou de nome com "CNPJ") e o nome o campo Alfa cujo nome começa por "Nome".
	 */
	public void importarNIs(ObjetoNegocio objeto, boolean salvarAoFim) {
		if (!ligado) {
			return;
		}
		carregar();
		importar(objeto, new java.util.IdentityHashMap<>());
		if (salvarAoFim) {
			salvar();
		}
	}

	private void importar(ObjetoNegocio objeto, java.util.Map<Object, Object> visitados) {
		if (visitados.put(objeto, objeto) != null) {
			return;
		}
		Informacao<?> ni = campoNI(objeto);
		Informacao<?> nome = campoNome(objeto);
		if (ni != null && nome != null && !ni.isVazio() && !nome.isVazio()) {
			nomes.setProperty(ni.naoFormatado(), nome.naoFormatado());
		}
		for (Object filho : objeto.getFilhos()) {
			if (filho instanceof ObjetoNegocio) {
				importar((ObjetoNegocio) filho, visitados);
			}
		}
		if (objeto instanceof serpro.ppgd.negocio.Colecao) {
			for (Object item : ((serpro.ppgd.negocio.Colecao<?>) objeto).itens()) {
				importar((ObjetoNegocio) item, visitados);
			}
		}
	}

	private static Informacao<?> campoNI(ObjetoNegocio o) {
		for (Informacao<?> i : o.getRecursos()) {
			if (i instanceof CPF || i.getNomeCampo().toUpperCase().contains("CNPJ")) {
				return i;
			}
		}
		return null;
	}

	private static Informacao<?> campoNome(ObjetoNegocio o) {
		for (Informacao<?> i : o.getRecursos()) {
			if (i instanceof Alfa && i.getNomeCampo().toLowerCase().startsWith("nome")) {
				return i;
			}
		}
		return null;
	}

	/**
	 * Nos campos de NI da página cujo objeto tem um campo de nome: quando o cache está ligado e o
	 * NI digitado é conhecido, o nome vazio é preenchido.
	 */
	public void registrarCampos(Container pagina) {
		for (Component c : pagina.getComponents()) {
			if (c instanceof JEditCampo) {
				Informacao<?> info = ((JEditCampo) c).getInformacao();
				ObjetoNegocio dono = info == null ? null : info.getOwner();
				if (dono != null && campoNI(dono) == info && campoNome(dono) != null) {
					info.addObservador(new PreencheNome(campoNome(dono)));
				}
			} else if (c instanceof Container) {
				registrarCampos((Container) c);
			}
		}
	}

	private final class PreencheNome extends Observador {
		private final Informacao<?> nome;

		PreencheNome(Informacao<?> nome) {
			this.nome = nome;
		}

		@Override
		public void notifica(Object observado, String propriedade, Object antigo, Object novo) {
			String conhecido = ligado && novo != null ? getNome(novo.toString()) : null;
			if (conhecido != null && nome.isVazio()) {
				nome.setConteudo(conhecido);
			}
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof PreencheNome && ((PreencheNome) o).nome == nome;
		}

		@Override
		public int hashCode() {
			return System.identityHashCode(nome);
		}
	}
}
