/*
 * Follows the same steps as the ECA action but with the elderly-person donation panel. It reads
 * the close flag, saves the open declaration, shows the dialog, and closes the declaration only
 * when the user did not cancel and the property is true.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.dialogs.PainelImprimirDarfEstatutoIdoso;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

public class ImprimirDarfEstatutoIdosoAction extends ActionAb {
	private static final long serialVersionUID = 1L;
	protected boolean salvarImagem = false;
	/**
	 * A subclass may override this title and salvarImagem, since both are protected and are read
	 * on each executarAcao call.
	 */
	protected String titulo = "Imprimir Darf - Doações Diretamente na Declaração - Pessoa Idosa";

	@Override
	public void executarAcao(ActionEvent e) {
		try {
			boolean fecharDeclaracao = Boolean.valueOf(FabricaUtilitarios.getProperties().getProperty("aplicacao.impressao.fechar.declaracao"));
			// Any exception here, including from saving, skips the dialog and ends in
			// tratarException.
			ControladorGui.salvarDemonstrativoAberto();
			PainelImprimirDarfEstatutoIdoso painelImprimirDarfIdoso = new PainelImprimirDarfEstatutoIdoso(salvarImagem);

			GuiUtil.exibeDialog(painelImprimirDarfIdoso, true, titulo, false);

			if (!painelImprimirDarfIdoso.isCancelou()) {
				if (fecharDeclaracao)
					ControladorGui.fecharDemonstrativo();
			}
		} catch (Exception ex) {
			ControladorGui.tratarException(ex);
		}
	}

	@Override
	public boolean isDesabilitadoVersaoBeta() {
		return true;
	}
}
