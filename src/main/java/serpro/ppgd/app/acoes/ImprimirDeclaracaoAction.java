package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.dialogs.PainelSelecaoTipoImpressaoNova;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * Imprime a declaração aberta: o diálogo de escolha do que imprimir (a declaração toda ou fichas).
 */
public class ImprimirDeclaracaoAction extends ActionAb {

	private static final long serialVersionUID = 1L;

	public ImprimirDeclaracaoAction() {
		super("Imprimir Declaração");
	}

	@Override
	public void executarAcao(ActionEvent e) {
		if (!ControladorGui.isDemonstrativoAberto()) {
			GuiUtil.mostrarAviso("Abra uma declaração para imprimi-la.");
			return;
		}
		PainelSelecaoTipoImpressaoNova painel = new PainelSelecaoTipoImpressaoNova(
				IRPFFacade.getInstancia().getIdDeclaracaoAberto());
		GuiUtil.exibeDialog(painel, true, "IRPF " + ConstantesGlobais.EXERCICIO + " Impressão", false);
	}
}
