package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;
import java.io.File;
import java.lang.reflect.Field;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.txt.gravacaorestauracao.ImportadorTxt;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Importação assistida: lê um arquivo de informes de rendimentos (no formato texto do programa, do
 * mesmo CPF) e acrescenta à declaração aberta os itens das suas fichas em lista (rendimentos,
 * pagamentos, bens...), marcando que a declaração usou a importação assistida.
 */
public class ImportarInformeRendimentosAction extends ActionAb {

	private static final long serialVersionUID = 1L;

	public ImportarInformeRendimentosAction() {
		super("Importar Assistida");
	}

	@Override
	public void executarAcao(ActionEvent e) {
		File arquivo = escolherArquivoImportacao("Importar Informes de Rendimentos",
				"Abra uma declaração para importar os informes de rendimentos.");
		if (arquivo == null) {
			return;
		}
		DeclaracaoIRPF dec = ControladorGui.getDemonstrativoAberto();
		try {
			int itens = importar(dec, arquivo);
			GuiUtil.mostrarInfo(null, itens + " item(ns) importado(s) dos informes de rendimentos.");
		} catch (Exception ex) {
			GuiUtil.mostrarErro(null, "Não foi possível importar os informes: " + ex.getMessage());
		}
	}

	/**
	 * Acrescenta à declaração cópias dos itens das coleções do arquivo; devolve quantos. Falha
	 * quando o arquivo está corrompido ou é de outro CPF.
	 */
	public static int importar(DeclaracaoIRPF dec, File arquivo) throws Exception {
		DeclaracaoIRPF informe = ImportadorTxt.lerDeclaracao(arquivo);
		String cpf = informe.getIdentificadorDeclaracao().getCpf().naoFormatado();
		// An empty CPF in the file matches any declaration; only a non-empty, different CPF is
		// rejected.
		if (!cpf.isEmpty() && !cpf.equals(dec.getIdentificadorDeclaracao().getCpf().naoFormatado())) {
			throw new IllegalArgumentException("o arquivo é do CPF " + informe.getIdentificadorDeclaracao().getCpf().formatado());
		}
		int itens = acrescentar(dec, informe);
		// The assisted-import flag is set only when at least one item was added. It is never
		// cleared here.
		if (itens > 0) {
			dec.getIdentificadorDeclaracao().getInUtilizouAssistidaFontePagadora().setConteudo(Logico.SIM);
		}
		return itens;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static int acrescentar(ObjetoNegocio destino, ObjetoNegocio origem) throws IllegalAccessException {
		int itens = 0;
		if (destino instanceof Colecao && origem instanceof Colecao) {
			for (Object item : ((Colecao) origem).itens()) {
				((Colecao) destino).add(((ObjetoNegocio) item).obterCopia());
				itens++;
			}
			return itens;
		}
		for (Field f : ObjetoNegocio.getCamposPersistentes(destino.getClass())) {
			Object d = f.get(destino);
			Object o = f.get(origem);
			if (d instanceof ObjetoNegocio && o instanceof ObjetoNegocio) {
				itens += acrescentar((ObjetoNegocio) d, (ObjetoNegocio) o);
			}
		}
		return itens;
	}
}
