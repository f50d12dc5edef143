package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFBemVindos;
import serpro.ppgd.irpf.gui.dialogs.PainelGravarTransmitir;
import serpro.ppgd.irpf.gui.util.GuiUtil;

/**
 * Entrega de declarações ("Entregar Declaração"): cada declaração é gravada para a entrega (o
 * arquivo .DEC na pasta das gravadas, depois da verificação das pendências) e transmitida pelo
 * programa de transmissão; sem ele, fica só gravada e o usuário é avisado (PainelGravarTransmitir).
 * Com uma declaração em preenchimento aberta, ela é fechada (com a concordância do usuário) e
 * entregue; senão, a lista das declarações em preenchimento é mostrada para a escolha, com a opção do
 * certificado digital.
 */
public class EntregarDeclaracaoAction extends ActionAb {

	private static final long serialVersionUID = 1L;

	public EntregarDeclaracaoAction() {
		super("Entregar Declaração");
	}

	@Override
	public void executarAcao(ActionEvent e) {
		String cpfAberto = null;
		if (ControladorGui.isDemonstrativoAberto()) {
			// The CPF is read before closing, because afterwards there is no open declaration to
			// read it from.
			IdentificadorDeclaracao id = ControladorGui.getDemonstrativoAberto().getIdentificadorDeclaracao();
			// A transmitted declaration is not delivered directly; the flow falls through to the
			// list of declarations in progress.
			cpfAberto = id.isTransmitida() ? null : id.getCpf().naoFormatado();
			// If the user keeps the declaration open, nothing is delivered.
			if (!verificarDemonstrativoFechado()) {
				return;
			}
		}
		// Prepara o programa de transmissão; sem ele a entrega só grava o arquivo.
		PainelGravarTransmitir.verificaReceitanetOk();
		// Only the CPF of the declaration just closed skips the choice list.
		if (cpfAberto != null) {
			new PainelGravarTransmitir(cpfAberto, false);
		} else if (IRPFFacade.getListaIdDeclaracoesEmPreenchimento().itens().isEmpty()) {
			GuiUtil.mostrarInfo(IRPFBemVindos.SEM_DECLARACOES_PREENCHIMENTO);
		} else {
			GuiUtil.exibeDialog(new PainelGravarTransmitir(), true, "Entregar Declaração", true);
		}
	}
}
