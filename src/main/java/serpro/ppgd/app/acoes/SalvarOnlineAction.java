/*
 * Saves the open declaration on the Receita service for the logged-in gov.br user. It first writes
 * the declaration locally, then joins the GravadorTXT lines with hash using "\n" and sends them
 * with the retificadora flag, exercise and unformatted CPF.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.app.MensagensIf;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.nuvem.BarramentoIRPFService;
import serpro.ppgd.irpf.nuvem.UsuarioLogado;
import serpro.ppgd.irpf.txt.gravacaorestauracao.GravadorTXT;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * Salva a declaração aberta no serviço da Receita (declaração on-line), com o usuário entrado no
 * gov.br: o texto da declaração no formato do programa.
 */
public class SalvarOnlineAction extends ActionAb {

	private static final long serialVersionUID = 1L;

	public SalvarOnlineAction() {
		super("Salvar On-line");
	}

	@Override
	public void executarAcao(ActionEvent e) {
		DeclaracaoIRPF dec = ControladorGui.getDemonstrativoAberto();
		UsuarioLogado usuario = BarramentoIRPFService.getUsuarioLogado();
		// The open declaration is checked before the login, so its warning comes first when both
		// are missing.
		if (dec == null) {
			GuiUtil.mostrarAviso("Abra uma declaração para salvá-la on-line.");
			return;
		}
		if (usuario == null) {
			GuiUtil.mostrarAviso(MensagensIf.NUVEM_ERRO_NAO_CONECTADO);
			return;
		}
		IdentificadorDeclaracao id = dec.getIdentificadorDeclaracao();
		try {
			// The local save runs before sending; if it throws, nothing is sent.
			ControladorGui.salvarDemonstrativoAberto();
			String texto = String.join("\n", GravadorTXT.linhasComHash(dec));
			BarramentoIRPFService.salvarDecOnline(texto, id.isRetificadora(), ConstantesGlobais.EXERCICIO,
					id.getCpf().naoFormatado());
			GuiUtil.mostrarInfo(MensagensIf.NUVEM_INFO_DECLARACAO_SALVA);
		} catch (Exception ex) {
			// Exceptions without a message fall back to toString, so the dialog never shows null.
			GuiUtil.mostrarErro(null, ex.getMessage() == null ? ex.toString() : ex.getMessage());
		}
	}
}
