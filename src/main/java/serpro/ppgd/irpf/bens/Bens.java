package serpro.ppgd.irpf.bens;

import java.util.List;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoFicha;

/**
 * Bens e direitos da declaração, editados na lista da ficha Bens e Direitos.
 */
public class Bens extends Colecao<Bem> implements ObjetoFicha {

	public static final String FICHA = "Bens e Direitos";

	/** O painel da ficha (NavegacaoIf: nome completo da classe). */
	public static final String CLASSE_PAINEL = "serpro.ppgd.irpf.gui.bens.PainelBensLista";

	public Bens() {
		super(Bem.class.getName());
		setFicha(FICHA);
	}

	@Override
	public String getClassePainel() {
		return CLASSE_PAINEL;
	}

	/**
	 * Repõe o Renavam dos bens da declaração aberta a partir da declaração modelo (a mesma
	 * declaração lida do arquivo transmitido): para cada bem de mesma posição, código e
	 * discriminação, o Renavam do modelo prevalece quando os dois diferem.
	 */
	public void corrigirCorrupcaoRenavam(DeclaracaoIRPF aberta, DeclaracaoIRPF modelo) {
		// With either declaration missing, nothing changes.
		if (aberta == null || modelo == null) {
			return;
		}
		List<Bem> bens = aberta.getBens().itens();
		List<Bem> bensModelo = modelo.getBens().itens();
		// Only positions present in both lists are compared. Extra items in either list are left
		// untouched.
		for (int i = 0; i < Math.min(bens.size(), bensModelo.size()); i++) {
			Bem bem = bens.get(i);
			Bem bemModelo = bensModelo.get(i);
			// The code and description must match exactly, unformatted, for the item to count as
			// the same one.
			boolean mesmoBem = bem.getCodigo().naoFormatado().equals(bemModelo.getCodigo().naoFormatado())
					&& bem.getDiscriminacao().naoFormatado().equals(bemModelo.getDiscriminacao().naoFormatado());
			if (mesmoBem && !bem.getRenavam().naoFormatado().equals(bemModelo.getRenavam().naoFormatado())) {
				// Only the Renavam is replaced. No other field of the item changes.
				bem.getRenavam().setConteudo(bemModelo.getRenavam());
			}
		}
	}

	/** Limpa o CPF de dependente dos bens cujo dependente não está mais na declaração. */
	public void limparReferenciasInvalidasDependente(DeclaracaoIRPF dec) {
		for (Bem bem : itens()) {
			String cpf = bem.getCpfDependente().naoFormatado();
			// Clears the CPF only when it is filled and no dependent has it.
			if (!cpf.isEmpty() && dec.getDependentes().getDependenteByCpf(cpf) == null) {
				bem.getCpfDependente().clear();
			}
		}
	}
}
