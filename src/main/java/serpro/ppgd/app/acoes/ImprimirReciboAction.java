/*
 * Prints the filing receipt. It first tries to save the open declaration but continues even if
 * saving fails, then shows the receipt dialog for the chosen receipt. The declaration is closed
 * only after a non-cancelled dialog when the close-after-print property is true.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.dialogs.PainelImprimirRecibo;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

public class ImprimirReciboAction extends ActionAb {
    private static final long serialVersionUID = 1L;

    /**
     * Stays null when the no-argument constructor is used. It is passed unchanged to
     * PainelImprimirRecibo.
     */
    private String reciboSelecionado = null;

    public ImprimirReciboAction() {
    }

    public ImprimirReciboAction(String reciboSelecionado) {
        this.reciboSelecionado = reciboSelecionado;
    }

    @Override
    public void executarAcao(ActionEvent e) {
        try {
			try {
				//Uma falha ao salvar não impede a impressão do recibo
				ControladorGui.salvarDemonstrativoAberto();
			} catch (Exception ex) {
				// The failure is reported here and execution falls through, so the receipt dialog
				// still opens. The outer catch only sees errors raised from the property read
				// onward.
				ControladorGui.tratarException(ex);
			}
        	
            boolean fecharDeclaracao = Boolean.valueOf(FabricaUtilitarios.getProperties().getProperty("aplicacao.impressao.fechar.declaracao"));
            PainelImprimirRecibo painelImprimirRecibo = new PainelImprimirRecibo(reciboSelecionado);
            GuiUtil.exibeDialog(painelImprimirRecibo, true, "Impressão do Recibo", false);
            // Cancelling the dialog always leaves the declaration open, whatever the property
            // says.
            if (!painelImprimirRecibo.isCancelou()) {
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
    
	@Override
	public boolean isFecharDemonstrativoExigido() {
		return true;
	}
}
