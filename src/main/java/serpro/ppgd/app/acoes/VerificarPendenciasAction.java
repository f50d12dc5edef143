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
 * Verifica a declaração aberta e mostra os avisos e erros (pendências) agrupados por ficha, com os
 * totais (PainelPendencias); sem pendências, diz que não há. Verificar de novo refaz a lista a
 * partir da declaração como está, também quando a lista anterior está na tela.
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
		// The pendências come from the declaration as it is now, before the old panel is left.
		List<Pendencia> pendencias = FabricaUtilitarios.verificarPendencias(dec);
		// A lista na tela é de uma verificação anterior: sai dela (o controlador não troca um painel
		// por outro da mesma classe) antes de mostrar a nova ou a mensagem.
		if (ControladorGui.getPainelAtualmenteExibido() instanceof PainelPendencias) {
			ControladorGui.getJanelaPrincipal().exibeDashboard();
		}
		// Even when the list is empty, any old list has already been left, so stale pendências
		// never stay on screen.
		if (pendencias.isEmpty()) {
			GuiUtil.mostrarInfo(MensagensIf.PENDENCIAS_NAO_ENCONTRADAS);
			return;
		}
		ControladorGui.acionarPainel(new PainelPendencias(pendencias));
	}
}
