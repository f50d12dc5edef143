package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.util.Locale;

import serpro.ppgd.gui.filechooser.FileChooser;
import serpro.ppgd.gui.filechooser.FileChooserFactory;
import serpro.ppgd.gui.filechooser.FileChooserResponse;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.bens.Bem;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.txt.gravacaorestauracao.ImportadorTxt;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.irpf.util.TipoDeclaracaoAES;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.util.LogPPGD;
import serpro.ppgd.negocio.util.UtilitariosArquivo;
import serpro.ppgd.persistenciagenerica.HashInvalidoException;

/**
 * Inicia a declaração do exercício a partir da declaração do exercício anterior: o usuário escolhe
 * o arquivo da declaração de {ANO_BASE} no formato texto do programa (o arquivo da declaração em
 * preenchimento, .irpf, ou o de entrega, .DEC), que é lido e conferido pelo hash. A declaração nova,
 * em preenchimento e do tipo escolhido, traz do arquivo a identificação do contribuinte (CPF, nome
 * e dados pessoais e de endereço), os dependentes e os bens e direitos, com a situação em 31/12 do
 * ano anterior passada para a coluna do ano anterior. Os rendimentos, pagamentos e demais fichas
 * começam vazios. Uma declaração em preenchimento do mesmo CPF só é substituída com a confirmação
 * do usuário.
 */
public class ImportarAnoAnteriorAction extends ActionAb {

	private static final long serialVersionUID = 1L;

	/** O código de natureza da ocupação do espólio, fixado na declaração final de espólio. */
	private static final String NATUREZA_OCUPACAO_ESPOLIO = "81";

	/** O resultado de uma importação. */
	public enum Resultado {
		IMPORTADO, CANCELADO, ARQUIVO_INVALIDO, EXERCICIO_INVALIDO, ERRO_GRAVACAO
	}

	public ImportarAnoAnteriorAction() {
		super("Importar Declaração de " + ConstantesGlobais.ANO_BASE);
	}

	/** Pelo menu: inicia uma declaração de ajuste anual. */
	@Override
	public void executarAcao(ActionEvent e) {
		iniciar(TipoDeclaracaoAES.AJUSTE);
	}

	@Override
	public boolean isFecharDemonstrativoExigido() {
		return true;
	}

	/**
	 * Pede o arquivo da declaração do ano anterior e inicia com ele a declaração do tipo dado (de
	 * ajuste quando null: a página Nova Declaração passa null enquanto nenhum tipo foi marcado). Uma
	 * declaração aberta é fechada antes, se o usuário aceitar.
	 */
	public void iniciar(TipoDeclaracaoAES tipoDeclaracao) {
		if (!verificarDemonstrativoFechado()) {
			return;
		}
		FileChooser fc = FileChooserFactory.getInstance().createFileChooser();
		fc.setDialogTitle("Importar Declaração de " + ConstantesGlobais.ANO_BASE);
		fc.setApproveButtonText("Importar");
		fc.setApproveButtonToolTipText("Inicia a declaração de " + ConstantesGlobais.EXERCICIO
				+ " com os dados da declaração de " + ConstantesGlobais.ANO_BASE);
		fc.setAcceptAllFileFilterUsed(true);
		fc.setFileFilter(new FiltroDeclaracao());
		fc.setMultiSelectionEnabled(false);
		fc.setCurrentDirectory(new File(UtilitariosArquivo.getPathGravadas()));
		if (fc.showOpenDialog(ControladorGui.getJanelaPrincipal()) != FileChooserResponse.APPROVE_OPTION
				|| fc.getSelectedFile() == null) {
			return;
		}
		importar(fc.getSelectedFile(), tipoDeclaracao, true);
	}

	/**
	 * Importa o arquivo. Com interativo, avisa o usuário de cada recusa, pede a confirmação para
	 * substituir a declaração em preenchimento do mesmo CPF, e ao final abre a declaração nova; sem
	 * ele, substitui sem perguntar, não mostra nada e não abre a declaração.
	 */
	public Resultado importar(File arquivo, TipoDeclaracaoAES tipoDeclaracao, boolean interativo) {
		TipoDeclaracaoAES tipo = tipoDeclaracao == null ? TipoDeclaracaoAES.AJUSTE : tipoDeclaracao;
		DeclaracaoIRPF anterior;
		try {
			anterior = ImportadorTxt.lerDeclaracao(arquivo);
		} catch (IOException | HashInvalidoException | RuntimeException e) {
			LogPPGD.erro("Declaração do ano anterior ilegível: " + arquivo + ": " + e);
			if (interativo) {
				GuiUtil.mostrarErro(ControladorGui.getJanelaPrincipal(),
						MensagemUtil.getMensagem("importar_ano_anterior_arquivo_invalido", arquivo.getName()));
			}
			return Resultado.ARQUIVO_INVALIDO;
		}
		IdentificadorDeclaracao idAnterior = anterior.getIdentificadorDeclaracao();
		if (!ConstantesGlobais.ANO_BASE.equals(idAnterior.getExercicio().naoFormatado())
				|| !idAnterior.getCpf().isValido()) {
			if (interativo) {
				GuiUtil.mostrarErro(ControladorGui.getJanelaPrincipal(), MensagemUtil.getMensagem(
						"importar_ano_anterior_exercicio_invalido", arquivo.getName(), ConstantesGlobais.ANO_BASE));
			}
			return Resultado.EXERCICIO_INVALIDO;
		}
		String cpf = idAnterior.getCpf().naoFormatado();
		boolean existe = IRPFFacade.existeDeclaracaoEmPreenchimento(cpf);
		if (existe && interativo && !GuiUtil.mostrarConfirma(ControladorGui.getJanelaPrincipal(),
				MensagemUtil.getMensagem("ja_existe_declaracao_preenchimento"))) {
			return Resultado.CANCELADO;
		}
		DeclaracaoIRPF nova = montarDeclaracao(anterior, tipo);
		IdentificadorDeclaracao id = nova.getIdentificadorDeclaracao();
		try {
			// A gravação troca o arquivo da declaração em preenchimento do CPF só quando termina.
			IRPFFacade.getInstancia().salvarDeclaracao(nova);
		} catch (IOException e) {
			LogPPGD.erro("Declaração não gravada: " + e);
			if (interativo) {
				GuiUtil.mostrarErro(ControladorGui.getJanelaPrincipal(),
						MensagemUtil.getMensagem("nova_declaracao_erro_gravar", e.getMessage()));
			}
			return Resultado.ERRO_GRAVACAO;
		}
		ControladorGui.atualizarNumeroDemonstrativos();
		if (interativo) {
			GuiUtil.mostrarInfo(ControladorGui.getJanelaPrincipal(), MensagemUtil.getMensagem(
					"importar_ano_anterior_sucesso", ConstantesGlobais.ANO_BASE, id.getCpf().formatado()));
			try {
				ControladorGui.abrirDemonstrativo(id, false);
			} catch (HashInvalidoException e) {
				ControladorGui.tratarException(e);
			}
		}
		return Resultado.IMPORTADO;
	}

	/**
	 * A declaração nova, do exercício atual e do tipo dado, com os dados que passam da declaração
	 * anterior de um ano para o outro.
	 */
	public static DeclaracaoIRPF montarDeclaracao(DeclaracaoIRPF anterior, TipoDeclaracaoAES tipo) {
		IdentificadorDeclaracao idAnterior = anterior.getIdentificadorDeclaracao();
		IdentificadorDeclaracao id = new IdentificadorDeclaracao(idAnterior.getCpf().naoFormatado(),
				IdentificadorDeclaracao.RECIBO_EM_PREENCHIMENTO);
		id.getNome().setConteudo(idAnterior.getNome());
		id.getExercicio().setConteudo(ConstantesGlobais.EXERCICIO);
		id.getTipoDeclaracaoAES().setConteudo((tipo == null ? TipoDeclaracaoAES.AJUSTE : tipo).getTipo());
		id.getTipoDeclaracao().setConteudo(IdentificadorDeclaracao.TIPO_COMPLETA);
		id.getInNovaDeclaracao().setConteudo(Logico.NAO);
		DeclaracaoIRPF nova = new DeclaracaoIRPF(id);

		// Identificação do contribuinte; a declaração nova é original, não retificadora.
		nova.getContribuinte().copiaConteudoDe(anterior.getContribuinte());
		nova.getContribuinte().getDeclaracaoRetificadora().setConteudo(Logico.NAO);
		nova.getContribuinte().getNumReciboDecRetif().clear();
		if (id.isEspolio()) {
			nova.getContribuinte().getNaturezaOcupacao().setConteudo(NATUREZA_OCUPACAO_ESPOLIO);
			nova.getContribuinte().getNaturezaOcupacao().setHabilitado(false);
		}

		for (Dependente dependente : anterior.getDependentes().itens()) {
			Dependente copia = new Dependente();
			copia.copiaConteudoDe(dependente);
			nova.getDependentes().add(copia);
		}

		// A situação em 31/12 do ano anterior de cada bem é a do ano-calendário da declaração
		// anterior; a do ano-calendário atual fica para o usuário informar.
		for (Bem bem : anterior.getBens().itens()) {
			Bem copia = new Bem();
			copia.copiaConteudoDe(bem);
			copia.getValorAnterior().setConteudo(bem.getValorAtual());
			copia.getValorAtual().clear();
			nova.getBens().add(copia);
		}
		return nova;
	}

	/** Os arquivos de declaração do programa: em preenchimento (.irpf) e de entrega (.DEC). */
	public static class FiltroDeclaracao extends javax.swing.filechooser.FileFilter {

		@Override
		public boolean accept(File f) {
			if (f == null) {
				return false;
			}
			String nome = f.getName().toLowerCase(Locale.ROOT);
			return f.isDirectory() || nome.endsWith(".dec") || nome.endsWith(".irpf");
		}

		@Override
		public String getDescription() {
			return "Declarações do IRPF (*.DEC, *.irpf)";
		}
	}
}
