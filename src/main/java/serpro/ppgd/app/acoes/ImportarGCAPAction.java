package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.util.Set;

import serpro.ppgd.app.MensagensIf;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gcap.GCAP;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.txt.gravacaorestauracao.ImportadorTxt;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.persistenciagenerica.HashInvalidoException;

/**
 * Importa para a declaração aberta um demonstrativo de ganhos de capital (GCAP): o arquivo, no
 * formato texto do programa com o GCAP como raiz, é lido e conferido pelo hash; as alienações devem
 * ser do titular ou de um dependente; o demonstrativo de cada CPF importado substitui o que a
 * declaração já tiver desse CPF (depois de o usuário confirmar). Em seguida são refeitas as
 * consolidações, os totais levados à declaração e a numeração das operações.
 */
public class ImportarGCAPAction extends ActionAb {

	private static final long serialVersionUID = 1L;

	/** O resultado de uma importação. */
	public enum Resultado {
		IMPORTADO, CANCELADO, SEM_DECLARACAO, ARQUIVO_INVALIDO, SEM_ALIENACOES, CPF_INVALIDO
	}

	public ImportarGCAPAction() {
		super("Importar Demonstrativo de Ganhos de Capital");
	}

	@Override
	public void executarAcao(ActionEvent e) {
		File arquivo = escolherArquivoImportacao("Importar Demonstrativo de Ganhos de Capital",
				"Abra uma declaração para importar o demonstrativo de ganhos de capital.");
		// The list is refreshed only when the import went through; a cancelled or rejected file
		// leaves the screen as it was.
		if (arquivo != null && importar(ControladorGui.getDemonstrativoAberto(), arquivo, true) == Resultado.IMPORTADO) {
			ControladorGui.atualizarListaPainelAtual();
		}
	}

	/**
	 * Importa o arquivo para a declaração. Com interativo, avisa o usuário de cada erro, pede a
	 * confirmação para substituir demonstrativos existentes e avisa o sucesso; sem ele, substitui
	 * sem perguntar e não mostra nada.
	 */
	public Resultado importar(DeclaracaoIRPF dec, File arquivo, boolean interativo) {
		if (dec == null) {
			return Resultado.SEM_DECLARACAO;
		}
		// The file is read into a fresh GCAP, so a file that fails to load, is empty or has a
		// foreign CPF leaves the declaration's demonstrativo untouched.
		GCAP importado = new GCAP();
		try {
			ImportadorTxt.carregar(arquivo, importado, true);
		} catch (IOException | HashInvalidoException | RuntimeException ex) {
			if (interativo) {
				GuiUtil.mostrarErro(MensagemUtil.getMensagemOuPadrao(MensagensIf.ERRO_IMPORTACAO_GCAP,
						"O arquivo " + arquivo.getName() + " não é um demonstrativo de ganhos de capital válido."));
			}
			return Resultado.ARQUIVO_INVALIDO;
		}
		// A file that loads but has no alienations gets its own result, distinct from an invalid
		// file.
		if (importado.isVazio()) {
			if (interativo) {
				GuiUtil.mostrarErro(MensagemUtil.getMensagemOuPadrao(MensagensIf.ERRO_IMPORTACAO_GCAP,
						"O arquivo " + arquivo.getName() + " não tem alienações a importar."));
			}
			return Resultado.SEM_ALIENACOES;
		}
		Set<String> cpfs = importado.obterCpfsDemonstrativos();
		String titular = dec.getIdentificadorDeclaracao().getCpf().naoFormatado();
		boolean existente = false;
		// Every CPF is checked before anything changes: one CPF outside the titular and dependents
		// rejects the whole file. A single confirmation covers all CPFs that already have a
		// demonstrativo.
		for (String cpf : cpfs) {
			if (!cpf.equals(titular) && !dec.getDependentes().isExisteCpf(cpf)) {
				if (interativo) {
					GuiUtil.mostrarErro(MensagemUtil.getMensagemOuPadrao(MensagensIf.IMPORTACAO_GCAP_CPF_INVALIDO,
							"O CPF " + formatar(cpf) + " do demonstrativo não é do titular nem de um dependente da declaração.",
							formatar(cpf)));
				}
				return Resultado.CPF_INVALIDO;
			}
			existente |= dec.getGCAP().obterCpfsDemonstrativos().contains(cpf);
		}
		// Without interaction the question is skipped and existing demonstrativos are replaced.
		if (interativo && existente && !GuiUtil.mostrarConfirma(MensagemUtil.getMensagemOuPadrao(MensagensIf.IMPORTACAO_GCAP_CONFIRMACAO,
				"A declaração já tem demonstrativo de ganhos de capital deste CPF. Deseja substituí-lo?"))) {
			return Resultado.CANCELADO;
		}
		GCAP gcap = dec.getGCAP();
		gcap.importarDemonstrativo(importado);
		// These steps run after the import, so the consolidations, the declaration totals and the
		// operation numbering all include the imported operations.
		gcap.recalcularConsolidacoes();
		gcap.recalcularGCAPDeclaracaoIRPF();
		gcap.atualizarCodigosOperacao();
		if (interativo) {
			GuiUtil.mostrarInfo(null, MensagemUtil.getMensagemOuPadrao(MensagensIf.SUCESSO_IMPORTACAO_GCAP,
					"Demonstrativo de ganhos de capital importado com sucesso."));
		}
		return Resultado.IMPORTADO;
	}

	private static String formatar(String cpf) {
		return new serpro.ppgd.negocio.CPF(cpf).formatado();
	}
}
