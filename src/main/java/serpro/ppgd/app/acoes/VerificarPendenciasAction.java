package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;
import java.util.List;

import serpro.ppgd.app.MensagensIf;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.pendencias.PainelPendencias;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * Verifica a declaração aberta e mostra os avisos e erros (pendências) agrupados por ficha; sem
 * pendências, diz que não há.
 */
public class VerificarPendenciasAction extends ActionAb {

	private static final long serialVersionUID = 1L;

	public VerificarPendenciasAction() {
		super("Verificar Avisos e Erros");
	}

	@Override
	public void executarAcao(ActionEvent e) {
		DeclaracaoIRPF dec = ControladorGui.getDemonstrativoAberto();
		if (dec == null) {
			GuiUtil.mostrarAviso("Abra uma declaração para verificar as pendências.");
			return;
		}
		List<Pendencia> pendencias = FabricaUtilitarios.verificarPendencias(dec);
		if (pendencias.isEmpty()) {
			GuiUtil.mostrarInfo(MensagensIf.PENDENCIAS_NAO_ENCONTRADAS);
			return;
		}
		ControladorGui.acionarPainel(new PainelPendencias(pendencias));
	}
}
