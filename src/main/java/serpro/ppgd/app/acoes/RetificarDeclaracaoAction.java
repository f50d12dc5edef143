package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.IRPFBemVindos;
import serpro.ppgd.irpf.gui.dialogs.PainelRetificarDeclaracao;
import serpro.ppgd.irpf.gui.util.GuiUtil;

/**
 * Retificação de uma declaração transmitida ("Retificar Declaração"): mostra a lista das
 * transmitidas (PainelRetificarDeclaracao); a escolhida vira a declaração retificadora em
 * preenchimento, com o recibo da original, e é aberta. Exige a declaração aberta fechada antes.
 */
public class RetificarDeclaracaoAction extends ActionAb {

	private static final long serialVersionUID = 1L;

	public RetificarDeclaracaoAction() {
		super("Retificar Declaração");
	}

	@Override
	public void executarAcao(ActionEvent e) {
		// With no transmitted declarations the panel would have nothing to list, so only the
		// message is shown.
		if (IRPFFacade.getListaIdDeclaracoesTransmitidas().itens().isEmpty()) {
			GuiUtil.mostrarInfo(IRPFBemVindos.SEM_DECLARACOES_TRANSMITIDAS);
			return;
		}
		GuiUtil.exibeDialog(new PainelRetificarDeclaracao(), true, "Retificar Declaração", true);
	}

	@Override
	public boolean isFecharDemonstrativoExigido() {
		return true;
	}
}
