/*
 * Fetches the logged-in gov.br user's online declaration for the current exercise as text and
 * saves it as that CPF's in-progress declaration. The text is written to a temporary file so
 * ImportadorTxt can read it. Its receipt is then reset to the in-progress value, and the user is
 * asked first when that CPF already has one. Without a logged-in user only a warning is shown, and
 * any failure shows the exception message.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import serpro.ppgd.app.MensagensIf;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.nuvem.BarramentoIRPFService;
import serpro.ppgd.irpf.nuvem.UsuarioLogado;
import serpro.ppgd.irpf.txt.gravacaorestauracao.ImportadorTxt;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * Recupera do serviço da Receita a declaração salva on-line do usuário entrado no gov.br e a guarda
 * como a declaração em preenchimento do seu CPF (perguntando antes quando já há uma).
 */
public class RecuperarDecOnlineAction extends ActionAb {

	private static final long serialVersionUID = 1L;

	public RecuperarDecOnlineAction() {
		super("Recuperar On-line");
	}

	@Override
	public boolean isFecharDemonstrativoExigido() {
		return true;
	}

	@Override
	public void executarAcao(ActionEvent e) {
		UsuarioLogado usuario = BarramentoIRPFService.getUsuarioLogado();
		if (usuario == null) {
			GuiUtil.mostrarAviso(MensagensIf.NUVEM_ERRO_NAO_CONECTADO);
			return;
		}
		try {
			String texto = BarramentoIRPFService.recuperarDecOnline(ConstantesGlobais.EXERCICIO, usuario.getCpf());
			// ImportadorTxt reads from a File, so the downloaded text goes through a temporary
			// file; the finally below deletes it on every path, including the early return when
			// the user declines.
			File temporario = File.createTempFile("irpf-online", ".txt");
			try {
				Files.write(temporario.toPath(), texto.getBytes(StandardCharsets.UTF_8));
				DeclaracaoIRPF dec = ImportadorTxt.lerDeclaracao(temporario);
				IdentificadorDeclaracao id = dec.getIdentificadorDeclaracao();
				// Setting the in-progress receipt makes the save below write the CPF's in-progress
				// file rather than a transmitted copy.
				id.getNumReciboTransmitido().setConteudo(IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO);
				if (IRPFFacade.existeDeclaracaoEmPreenchimento(id.getCpf().naoFormatado())
						&& !GuiUtil.mostrarConfirma(MensagensIf.NUVEM_INFO_JA_EXISTE_DECLARACAO)) {
					// Declining leaves the existing in-progress declaration untouched.
					return;
				}
				// Also drops the cached identifier list, so later listings reread the files.
				IRPFFacade.limpaCacheDeclaracoes();
				IRPFFacade.getInstancia().salvarDeclaracao(dec);
				ControladorGui.atualizarNumeroDemonstrativos();
				GuiUtil.mostrarInfo(MensagensIf.NUVEM_INFO_DECLARACAO_RECUPERADA);
			} finally {
				Files.deleteIfExists(temporario.toPath());
			}
		} catch (Exception ex) {
			GuiUtil.mostrarErro(null, ex.getMessage());
		}
	}
}
