/*
 * Shows the dialog for the late-filing fine DARF. If the user did not cancel and the
 * close-after-print property is true, it closes the open declaration.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.dialogs.PainelImprimirDARFMaed;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

public class ImprimirDarfMultaAction extends ActionAb {
    private static final long serialVersionUID = 1L;

    @Override
    public void executarAcao(ActionEvent e) {
        try {
            boolean fecharDeclaracao = Boolean.valueOf(FabricaUtilitarios.getProperties().getProperty("aplicacao.impressao.fechar.declaracao"));
            // Unlike the ECA, elderly-person and receipt actions, nothing is saved before this
            // panel is created.
            PainelImprimirDARFMaed p = new PainelImprimirDARFMaed();
            GuiUtil.exibeDialog(p, true, "Impressão de Darf de Multa por Atraso na Entrega", false);
            if (!p.isCancelou()) {
                if (fecharDeclaracao) ControladorGui.fecharDemonstrativo();
            }
        } catch (Exception ex) {
            ControladorGui.tratarException(ex);
        }
    }
    
    
    @Override
    public boolean isDesabilitadoVersaoBeta() {
        return true;
    }

	/**
	 * Returns true for the base class's close-required flag, as the receipt action does and the
	 * ECA and elderly-person actions do not.
	 */
	@Override
	public boolean isFecharDemonstrativoExigido() {
		return true;
	}
     
}
