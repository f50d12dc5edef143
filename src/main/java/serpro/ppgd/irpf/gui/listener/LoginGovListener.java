package serpro.ppgd.irpf.gui.listener;

import serpro.ppgd.irpf.nuvem.UsuarioLogado;

/**
 * Escutador da entrada e da saída do usuário autenticado no gov.br.
 */
public interface LoginGovListener {

	/**
	 * The user is never null here; PainelUsuarioGovBr reads its fields without a check.
	 */
	void usuarioLogado(UsuarioLogado usuario);

	/**
	 * Called when the gov.br user logs out.
	 */
	void usuarioDeslogado();
}
