package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import serpro.ppgd.app.MensagensIf;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.atividaderural.ArquivoAtividadeRural;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.txt.gravacaorestauracao.GravadorTXT;
import serpro.ppgd.irpf.txt.gravacaorestauracao.ImportadorTxt;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.persistenciagenerica.HashInvalidoException;

/**
 * Importa para a declaração aberta um arquivo de atividade rural: o formato texto do programa com
 * um ArquivoAtividadeRural como raiz (o CPF e a atividade rural), do exercício da declaração e
 * conferido pelo hash. O CPF do arquivo, quando informado, deve ser o do titular. Cada parte com
 * dados no arquivo (imóveis, receitas e despesas, apuração, rebanho, dívidas, do Brasil e do
 * exterior) substitui a mesma parte da declaração, depois de o usuário confirmar a substituição das
 * partes que já têm dados; os totais e as apurações do resultado são refeitos.
 */
public class ImportarAtividadeRuralAction extends ActionAb {

	private static final long serialVersionUID = 1L;

	/** O resultado de uma importação. */
	public enum Resultado {
		IMPORTADO, CANCELADO, SEM_DECLARACAO, ARQUIVO_INVALIDO, VERSAO_ERRADA, CPF_DIFERENTE, SEM_DADOS
	}

	public ImportarAtividadeRuralAction() {
		super("Importar Atividade Rural");
	}

	@Override
	public void executarAcao(ActionEvent e) {
		File arquivo = escolherArquivoImportacao("Importar Atividade Rural",
				"Abra uma declaração para importar a atividade rural.");
		// The list is refreshed only when the result is IMPORTADO.
		if (arquivo != null && importar(ControladorGui.getDemonstrativoAberto(), arquivo, true) == Resultado.IMPORTADO) {
			ControladorGui.atualizarListaPainelAtual();
		}
	}

	/**
	 * Importa o arquivo para a declaração. Com interativo, avisa cada erro, pede a confirmação para
	 * substituir as partes que a declaração já tem preenchidas e avisa o sucesso; sem ele, substitui
	 * sem perguntar e não mostra nada.
	 */
	public Resultado importar(DeclaracaoIRPF dec, File arquivo, boolean interativo) {
		// Returns at once, with no message even when interactive.
		if (dec == null) {
			return Resultado.SEM_DECLARACAO;
		}
		// The header is read first, so a file of another exercício is refused as VERSAO_ERRADA
		// before the full load and hash check.
		String exercicio = exercicioDoArquivo(arquivo);
		if (exercicio != null && !exercicio.equals(ConstantesGlobais.EXERCICIO)) {
			if (interativo) {
				GuiUtil.mostrarErro(MensagemUtil.getMensagemOuPadrao(MensagensIf.REND_PF_VERSAO_ARQUIVO_AR_ERRADO, "O arquivo " + arquivo.getName()
						+ " não é da atividade rural do exercício " + ConstantesGlobais.EXERCICIO + ".", arquivo.getName(),
						ConstantesGlobais.EXERCICIO));
			}
			return Resultado.VERSAO_ERRADA;
		}
		ArquivoAtividadeRural lido = new ArquivoAtividadeRural();
		try {
			// A file without a header becomes an IOException here, so it takes the same
			// ARQUIVO_INVALIDO path as a bad hash or unreadable content.
			if (exercicio == null) {
				throw new IOException("sem cabeçalho");
			}
			ImportadorTxt.carregar(arquivo, lido, true);
		} catch (IOException | HashInvalidoException | RuntimeException ex) {
			if (interativo) {
				GuiUtil.mostrarErro(MensagemUtil.getMensagemOuPadrao("importacao_ar_arquivo_invalido",
						"O arquivo " + arquivo.getName() + " não é um arquivo de atividade rural válido.", arquivo.getName()));
			}
			return Resultado.ARQUIVO_INVALIDO;
		}
		String titular = dec.getIdentificadorDeclaracao().getCpf().naoFormatado();
		// An empty CPF in the file is accepted. Only a filled-in CPF that differs from the
		// holder's is refused.
		if (!lido.getCpf().isVazio() && !lido.getCpf().naoFormatado().equals(titular)) {
			if (interativo) {
				GuiUtil.mostrarErro(MensagemUtil.getMensagemOuPadrao("importacao_ar_cpf_diferente", "O arquivo " + arquivo.getName()
						+ " é da atividade rural de outro contribuinte (CPF " + lido.getCpf().formatado() + ").",
						arquivo.getName(), lido.getCpf().formatado()));
			}
			return Resultado.CPF_DIFERENTE;
		}
		// A file without rural activity data is refused rather than emptying the declaration's
		// data.
		if (lido.getAtividadeRural().isVazio()) {
			if (interativo) {
				GuiUtil.mostrarErro(MensagemUtil.getMensagemOuPadrao("importacao_ar_sem_dados",
						"O arquivo " + arquivo.getName() + " não tem dados de atividade rural.", arquivo.getName()));
			}
			return Resultado.SEM_DADOS;
		}
		// Computed before importing, so the confirmation names only parts that already have data.
		// When there are none, nothing is asked.
		List<String> substituidas = dec.getAtividadeRural().partesSubstituidasPor(lido.getAtividadeRural());
		if (interativo && !substituidas.isEmpty() && !GuiUtil.mostrarConfirma(MensagemUtil.getMensagemOuPadrao(MensagensIf.CONFIRMACAO_IMPORTACAO_AR,
				"A atividade rural da declaração já tem dados em " + String.join(", ", substituidas)
						+ ", que serão substituídos pelos do arquivo. Deseja continuar?",
				String.join(", ", substituidas)))) {
			return Resultado.CANCELADO;
		}
		// In non-interactive use this replaces the data without asking.
		dec.getAtividadeRural().importar(lido.getAtividadeRural());
		if (interativo) {
			GuiUtil.mostrarInfo(null, MensagemUtil.getMensagemOuPadrao(MensagensIf.SUCESSO_IMPORTACAO_AR, "Atividade rural importada com sucesso."));
		}
		return Resultado.IMPORTADO;
	}

	/** O exercício do cabeçalho do arquivo ("IRPF|2025"), ou null quando o arquivo não o tem. */
	private static String exercicioDoArquivo(File arquivo) {
		try {
			// The whole file is read as UTF-8 just to see its first line. An unreadable file or
			// malformed UTF-8 gives null.
			List<String> linhas = Files.readAllLines(arquivo.toPath(), StandardCharsets.UTF_8);
			if (!linhas.isEmpty() && linhas.get(0).startsWith(GravadorTXT.CABECALHO)) {
				// The trimmed text after the header marker is the exercício, compared as text with
				// EXERCICIO.
				return linhas.get(0).substring(GravadorTXT.CABECALHO.length()).trim();
			}
		} catch (IOException | RuntimeException e) {
			// ilegível: tratado como arquivo inválido
		}
		return null;
	}
}
