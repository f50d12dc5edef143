package serpro.ppgd.app.acoes;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.function.Supplier;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import serpro.ppgd.app.MensagensIf;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.dependentes.Dependente;
import serpro.ppgd.irpf.exception.AplicacaoException;
import serpro.ppgd.irpf.exception.BarramentoException;
import serpro.ppgd.irpf.gui.rendpf.nuvem.CodigoAcessoModel;
import serpro.ppgd.irpf.gui.rendpf.nuvem.ImportacaoModel;
import serpro.ppgd.irpf.gui.rendpf.nuvem.PainelImportacaoCarneLeao;
import serpro.ppgd.irpf.gui.rendpf.nuvem.PainelLoginGovBrOuCodigoAcesso;
import serpro.ppgd.irpf.gui.rendpf.nuvem.PainelSolicitarCodigoAcesso;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.nuvem.BarramentoIRPFService;
import serpro.ppgd.irpf.nuvem.carneleao.CarneLeao;
import serpro.ppgd.irpf.nuvem.carneleao.Dados;
import serpro.ppgd.irpf.nuvem.carneleao.Registro02;
import serpro.ppgd.irpf.nuvem.carneleao.Registro03;
import serpro.ppgd.irpf.rendpf.Conta;
import serpro.ppgd.irpf.rendpf.ContasMes;
import serpro.ppgd.irpf.rendpf.ItemRendPFDependente;
import serpro.ppgd.irpf.rendpf.MesRendPF;
import serpro.ppgd.irpf.rendpf.RendPF;
import serpro.ppgd.irpf.tabelas.TabelaAliquotasIRPF.ConstantesAliquotas;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.CPF;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.Valor;
import serpro.ppgd.negocio.util.LogPPGD;

/**
 * Importa do serviço da Receita a escrituração do carnê-leão do ano-calendário para a ficha de
 * rendimentos recebidos de pessoa física e do exterior, do titular ou de um dependente.
 * <p>
 * Com o usuário já entrado no gov.br, a importação usa a conta dele; sem usuário, pergunta como
 * entrar: com o gov.br (LoginGovAction; a importação continua quando a entrada termina) ou com o
 * código de acesso (CPF do solicitante, código e senha). Sem um dependente dado no construtor, o
 * usuário escolhe de quem são os dados (PainelImportacaoCarneLeao).
 * <p>
 * Os registros 02 dão os valores de cada mês e os 03 os lançamentos (Conta) do trabalho não
 * assalariado; o rendimento "Pessoa Física" do mês não é escrito aqui, porque o RendPF o refaz a
 * partir dos lançamentos. Os meses importados são substituídos, depois de o usuário confirmar
 * quando já têm dados. No fim, finalizou() é chamado (quem usa a ação o sobrescreve para atualizar
 * as suas tabelas).
 */
public class ImportarCarneLeaoAction extends ActionAb {

	private static final long serialVersionUID = 1L;

	private static final String TITULO = "Importar Dados do Carnê-Leão";

	/** O texto do botão que leva à importação com o código de acesso, na pergunta de como entrar. */
	public static final String TEXTO_CODIGO_ACESSO = "Usar código de acesso";

	/** O item do dependente para onde os dados vão; null quando o usuário escolhe o contribuinte. */
	private final transient ItemRendPFDependente itemRendPFDependente;

	/** O usuário escolhe se os dados são do titular ou de um dependente. */
	public ImportarCarneLeaoAction() {
		this(null);
	}

	/**
	 * Os dados vão para o dependente do item dado; com null, o usuário escolhe se são do titular
	 * ou de um dependente.
	 */
	public ImportarCarneLeaoAction(ItemRendPFDependente itemRendPFDependente) {
		super(TITULO);
		this.itemRendPFDependente = itemRendPFDependente;
	}

	@Override
	public void executarAcao(ActionEvent e) {
		if (obterDeclaracaoAberta() == null) {
			return;
		}
		// A dependent item without a CPF stops here, because the service is queried by CPF.
		if (itemRendPFDependente != null && itemRendPFDependente.getCpf().isVazio()) {
			GuiUtil.mostrarAviso("Informe o dependente antes de importar os dados do carnê-leão.");
			return;
		}
		// A user already signed in skips the choice of how to sign in.
		if (BarramentoIRPFService.getUsuarioLogado() != null) {
			importarComLoginGovBr();
			return;
		}

		switch (escolherEntrada()) {
		case PainelLoginGovBrOuCodigoAcesso.OPT_GOVBR:
			try {
				// The import continues in the callback once sign-in ends. importarComLoginGovBr
				// checks again that a declaration is open.
				new LoginGovAction().iniciarLogon(usuario -> importarComLoginGovBr());
			} catch (AplicacaoException ex) {
				GuiUtil.mostrarErro(null, ex.getMessage());
			}
			break;
		case PainelLoginGovBrOuCodigoAcesso.OPT_CODIGO:
			importarComCodigoAcesso();
			break;
		// Cancelling, or closing the dialog, does nothing.
		default:
			break;
		}
	}

	/**
	 * Pergunta como entrar: o painel da entrada com o gov.br (PainelLoginGovBrOuCodigoAcesso, que só
	 * oferece o gov.br) e, abaixo dele, o botão TEXTO_CODIGO_ACESSO para importar com o código de
	 * acesso. Devolve a opção do painel (OPT_GOVBR ou OPT_CANCELAR) ou OPT_CODIGO.
	 */
	private static int escolherEntrada() {
		PainelLoginGovBrOuCodigoAcesso painelLogin = new PainelLoginGovBrOuCodigoAcesso();
		// An array so the button's listener can set the flag, since a lambda can only capture
		// effectively final locals.
		boolean[] codigo = { false };
		JPanel conteudo = new JPanel(new BorderLayout());
		conteudo.setBackground(painelLogin.getBackground());
		conteudo.add(painelLogin, BorderLayout.CENTER);
		JButton btnCodigo = new JButton(TEXTO_CODIGO_ACESSO);
		btnCodigo.setMnemonic('c');
		btnCodigo.addActionListener(ev -> {
			codigo[0] = true;
			// Hiding the window ends the modal dialog. The code button then takes precedence over
			// the panel's option.
			SwingUtilities.getWindowAncestor(conteudo).setVisible(false);
		});
		JPanel rodape = new JPanel(new FlowLayout(FlowLayout.CENTER));
		rodape.setOpaque(false);
		rodape.add(new JLabel("Ou use o código de acesso gerado no site da Receita Federal:"));
		rodape.add(btnCodigo);
		conteudo.add(rodape, BorderLayout.SOUTH);
		GuiUtil.exibeDialog(conteudo, true, TITULO, false).dispose();
		return codigo[0] ? PainelLoginGovBrOuCodigoAcesso.OPT_CODIGO : painelLogin.getOpcaoSelecionada();
	}

	/**
	 * Chamado depois de uma importação bem-sucedida, com os dados já na declaração. Quem usa a ação
	 * o sobrescreve para atualizar as suas tabelas.
	 */
	public void finalizou() {
		// Sem tabela a atualizar aqui: os painéis que usam a ação sobrescrevem.
	}

	/** A declaração aberta; sem declaração, avisa o usuário e devolve null. */
	private static DeclaracaoIRPF obterDeclaracaoAberta() {
		DeclaracaoIRPF dec = IRPFFacade.getInstancia().getDeclaracao();
		// Both the declaration and its identifier are required. If either is missing, it counts as
		// no open declaration.
		if (dec == null || IRPFFacade.getInstancia().getIdDeclaracaoAberto() == null) {
			GuiUtil.mostrarAviso("Abra uma declaração para importar os dados do carnê-leão.");
			return null;
		}
		return dec;
	}

	/** Importação com a conta gov.br do usuário entrado. */
	private void importarComLoginGovBr() {
		DeclaracaoIRPF dec = obterDeclaracaoAberta();
		if (dec == null) {
			return;
		}
		Destino destino = escolherDestino(dec, () -> new PainelImportacaoCarneLeao());
		if (destino == null) {
			return;
		}
		importar(dec, destino, () -> BarramentoIRPFService.importarCarneLeaoComLoginGovBr(destino.cpf));
	}

	/** Importação com o código de acesso: CPF do solicitante, código e senha. */
	private void importarComCodigoAcesso() {
		PainelSolicitarCodigoAcesso painelCodigo = new PainelSolicitarCodigoAcesso();
		GuiUtil.exibeDialog(painelCodigo, true, TITULO, false).dispose();
		CodigoAcessoModel codigo = painelCodigo.getCodigoAcessoModel();
		// Read before the option check, so the finally block wipes the password on every exit,
		// cancel included.
		char[] senha = codigo.getSenha();
		try {
			if (painelCodigo.getOpcaoSelecionada() != PainelSolicitarCodigoAcesso.OPT_ENTRAR) {
				return;
			}
			DeclaracaoIRPF dec = obterDeclaracaoAberta();
			if (dec == null) {
				return;
			}
			String cpfSolicitante = codigo.getCpfSolicitante().naoFormatado();
			String codigoAcesso = codigo.getCodigoAcesso().naoFormatado();
			Destino destino = escolherDestino(dec,
					() -> new PainelImportacaoCarneLeao(cpfSolicitante, codigoAcesso, senha));
			if (destino == null) {
				return;
			}
			// A null password is sent as an empty string.
			String textoSenha = senha == null ? "" : new String(senha);
			importar(dec, destino, () -> BarramentoIRPFService.importarCarneLeaoComCodigoAcesso(destino.cpf,
					cpfSolicitante, codigoAcesso, textoSenha));
		} finally {
			if (senha != null) {
				// Zeroes the entered characters on every exit.
				Arrays.fill(senha, '\0');
			}
		}
	}

	/** De quem são os dados importados: o titular ou o dependente de CPF dado. */
	private static final class Destino {
		private final boolean titular;
		private final String cpf;

		private Destino(boolean titular, String cpf) {
			this.titular = titular;
			this.cpf = cpf;
		}
	}

	/**
	 * O contribuinte dos dados: o dependente do item dado no construtor ou, sem ele, o que o usuário
	 * escolhe no painel criado por criarPainel. Null quando o usuário desiste.
	 */
	private Destino escolherDestino(DeclaracaoIRPF dec, Supplier<PainelImportacaoCarneLeao> criarPainel) {
		if (itemRendPFDependente != null) {
			// With a dependent item given, the user is never asked whose data these are.
			return new Destino(false, itemRendPFDependente.getCpf().naoFormatado());
		}
		PainelImportacaoCarneLeao painel = criarPainel.get();
		GuiUtil.exibeDialog(painel, true, TITULO, false).dispose();
		if (painel.getOpcaoSelecionada() != PainelImportacaoCarneLeao.OPT_OK) {
			return null;
		}
		ImportacaoModel escolha = painel.getImportacaoModel();
		if (ImportacaoModel.TIPO_DEPENDENTE.equals(escolha.getTipo().naoFormatado())) {
			String cpf = escolha.getCpfDependente().naoFormatado();
			// When the panel gives no CPF, the dependent is looked up by name in the Dependentes
			// sheet. A name not found, or a dependent without a CPF, stops the import.
			if (cpf.isEmpty()) {
				Dependente dependente = dec.getDependentes().getDependenteByNome(escolha.getDependente().naoFormatado());
				cpf = dependente == null ? "" : dependente.getCpfDependente().naoFormatado();
			}
			if (cpf.isEmpty()) {
				GuiUtil.mostrarAviso("Escolha um dependente com CPF informado na ficha Dependentes.");
				return null;
			}
			return new Destino(false, cpf);
		}
		// The holder's CPF comes from the open declaration's identifier.
		return new Destino(true, IRPFFacade.getInstancia().getIdDeclaracaoAberto().getCpf().naoFormatado());
	}

	/**
	 * Chama o serviço e leva a resposta à declaração: confere a resposta, pede confirmação para
	 * substituir os meses que já têm dados, transfere os dados e chama finalizou().
	 */
	private void importar(DeclaracaoIRPF dec, Destino destino, Callable<CarneLeao> chamada) {
		// Checked before the service call, so an invalid CPF never reaches the service.
		if (!CPF.validaCPF(destino.cpf)) {
			GuiUtil.mostrarErro(null, MensagemUtil.getMensagemOuPadrao(MensagensIf.IMPORTACAO_CARNE_LEAO_CPF_INVALIDO,
					"O CPF do contribuinte dos dados do carnê-leão é inválido."));
			return;
		}

		CarneLeao carneLeao;
		try {
			// Service and application errors are shown with their own message. Anything else is
			// logged and shown through the generic error display.
			carneLeao = GuiUtil.executarTarefa("Importando os dados do Carnê-Leão...", 10, chamada);
		} catch (BarramentoException | AplicacaoException ex) {
			GuiUtil.mostrarErro(null, ex.getMessage());
			return;
		} catch (Exception ex) {
			LogPPGD.erro("Importação do carnê-leão: " + ex);
			GuiUtil.mostrarErro(ex);
			return;
		}

		String cpfFormatado = new CPF(destino.cpf).formatado();
		Dados dados = carneLeao == null ? null : carneLeao.getDados();
		Set<Integer> meses = obterMesesImportados(dados);
		// No month in the answer means nothing to import, and this includes a null answer.
		if (meses.isEmpty()) {
			GuiUtil.mostrarInfo("Não há dados do Carnê-Leão de " + ConstantesGlobais.EXERCICIO_ANTERIOR + " para o CPF "
					+ cpfFormatado + ".");
			return;
		}
		String cpfDados = obterCpfDados(dados);
		// Data without a CPF are accepted. Data for another CPF are refused before anything
		// changes.
		if (!cpfDados.isEmpty() && !cpfDados.equals(destino.cpf)) {
			GuiUtil.mostrarErro(null, "Os dados recebidos do Carnê-Leão são do CPF " + new CPF(cpfDados).formatado()
					+ ", e não do CPF " + cpfFormatado + ". Nada foi importado.");
			return;
		}

		ItemRendPFDependente item = null;
		RendPF rendPF;
		if (destino.titular) {
			rendPF = dec.getRendPFTitular();
		} else {
			// For a dependent chosen in the panel, the item is looked up by CPF and may not exist
			// yet.
			item = itemRendPFDependente != null ? itemRendPFDependente
					: dec.getRendPFDependente().obterItemPorCPF(destino.cpf);
			rendPF = item == null ? null : item.getRendimentos();
		}

		// Confirmation comes before any change, so refusing leaves the declaration untouched.
		if (rendPF != null && existemDadosNosMeses(rendPF, meses)) {
			String pergunta = MensagemUtil.getMensagem(MensagensIf.CONFIRMACAO_IMPORTACAO_CL,
					nomesMeses(mesesComDados(rendPF, meses)));
			if (!GuiUtil.mostrarConfirma(null, pergunta)) {
				return;
			}
		}

		// A dependent without an item gets one here, only after all checks, so an import that
		// stops earlier adds nothing.
		if (rendPF == null) {
			item = new ItemRendPFDependente();
			item.getCpf().setConteudo(destino.cpf);
			dec.getRendPFDependente().add(item);
			rendPF = item.getRendimentos();
		}

		List<String> avisos = transferirDados(dados, rendPF, destino.cpf, dec);
		// finalizou runs after the data are in the declaration and before the success message.
		finalizou();

		StringBuilder msg = new StringBuilder(MensagemUtil.getMensagemOuPadrao(MensagensIf.SUCESSO_IMPORTACAO_CARNE_LEAO,
				"Os dados do Carnê-Leão foram importados."));
		msg.append("\n\nContribuinte: ").append(destino.titular ? "titular" : "dependente").append(", CPF ")
				.append(cpfFormatado).append(".");
		for (String aviso : avisos) {
			msg.append("\n\n").append(aviso);
		}
		GuiUtil.mostrarInfo(null, msg.toString());
	}

	// ------------------------------------------------------------------------------------------
	// Transferência dos registros do carnê-leão para o RendPF (sem interface com o usuário).
	// ------------------------------------------------------------------------------------------

	/** Os meses (1 a 12) que os registros 02 e 03 trazem; vazio quando não há dados. */
	public static Set<Integer> obterMesesImportados(Dados dados) {
		// TreeSet keeps months ascending and without repeats, so messages list each month once, in
		// order.
		Set<Integer> meses = new TreeSet<>();
		if (dados == null) {
			return meses;
		}
		if (dados.getRegistros02() != null) {
			for (Registro02 r : dados.getRegistros02()) {
				// Null records and index 0 are skipped as having no month.
				int mes = r == null ? 0 : ContasMes.obterIndice(r.getMes());
				if (mes != 0) {
					meses.add(mes);
				}
			}
		}
		if (dados.getRegistros03() != null) {
			for (Registro03 r : dados.getRegistros03()) {
				int mes = r == null ? 0 : obterMes(r.getData());
				if (mes != 0) {
					meses.add(mes);
				}
			}
		}
		return meses;
	}

	/** True quando algum dos meses dados tem lançamento ou valor informado. */
	public static boolean existemDadosNosMeses(RendPF rendPF, Set<Integer> meses) {
		return !mesesComDados(rendPF, meses).isEmpty();
	}

	private static Set<Integer> mesesComDados(RendPF rendPF, Set<Integer> meses) {
		Set<Integer> comDados = new TreeSet<>();
		for (int mes : meses) {
			// A month counts as filled if it has entries or any value.
			if (!rendPF.getContasAno().getMes(mes).itens().isEmpty() || !rendPF.getMes(mes).isVazio()) {
				comDados.add(mes);
			}
		}
		return comDados;
	}

	/**
	 * Leva os registros ao RendPF do contribuinte de CPF dado: cada mês importado é primeiro
	 * esvaziado (lançamentos e valores); os registros 02 dão os valores do mês e os 03 os
	 * lançamentos. Os meses em que a declaração não admite rendimentos
	 * (DeclaracaoIRPF.permiteInformarRendimento; dec pode ser null) ficam como estão. Devolve os
	 * avisos para o usuário: meses não importados, registros ignorados e meses em que o total do
	 * trabalho não assalariado informado no carnê-leão difere da soma dos lançamentos.
	 */
	public static List<String> transferirDados(Dados dados, RendPF destino, String cpfContribuinte, DeclaracaoIRPF dec) {
		List<String> avisos = new ArrayList<>();
		if (dados == null) {
			return avisos;
		}
		Set<Integer> naoPermitidos = new TreeSet<>();
		// Each month is emptied before any record is written, so it ends with only the imported
		// data. Months the declaration does not accept are left untouched.
		for (int mes : obterMesesImportados(dados)) {
			if (dec != null && !dec.permiteInformarRendimento(mes)) {
				naoPermitidos.add(mes);
			} else {
				esvaziarMes(destino, mes);
			}
		}

		int ignorados = 0;
		List<Registro02> registros02 = dados.getRegistros02() == null ? new ArrayList<>() : dados.getRegistros02();
		for (Registro02 r : registros02) {
			int mes = r == null ? 0 : ContasMes.obterIndice(r.getMes());
			if (mes == 0) {
				// Counts records without a valid month, null ones included, for the warning at the
				// end.
				ignorados++;
			} else if (!naoPermitidos.contains(mes)) {
				// When two 02 records share a month, the later one's values overwrite the earlier.
				transferirValoresMes(r, destino.getMes(mes));
			}
		}

		String ano = ConstantesGlobais.EXERCICIO_ANTERIOR;
		String cpf = digitos(cpfContribuinte);
		if (dados.getRegistros03() != null) {
			for (Registro03 r : dados.getRegistros03()) {
				int mes = r == null ? 0 : obterMes(r.getData());
				if (mes == 0) {
					ignorados++;
				} else if (!naoPermitidos.contains(mes)) {
					// mesAno is the two-digit month followed by the previous exercise year, e.g.
					// month 3 with year 2024 gives "032024".
					destino.getContasAno().getMes(mes).add(criarConta(r, cpf, String.format("%02d", mes) + ano));
				}
			}
		}

		// Compared only after all 03 records are in, because Pessoa Física follows the entries. A
		// difference is only reported, never corrected.
		for (Registro02 r : registros02) {
			int mes = r == null ? 0 : ContasMes.obterIndice(r.getMes());
			if (mes == 0 || naoPermitidos.contains(mes)) {
				continue;
			}
			BigDecimal informado = converterValor(r.getTrabalhoNaoAssalariado());
			Valor lancado = destino.getMes(mes).getPessoaFisica();
			// compareTo ignores scale, so 100.0 and 100.00 count as equal.
			if (informado.compareTo(lancado.getConteudo()) != 0) {
				avisos.add(ContasMes.obterSiglaMes(mes) + ": o Carnê-Leão informa "
						+ Valor.formata(informado, 2) + " de trabalho não assalariado, e os lançamentos importados somam "
						+ lancado.formatado() + ".");
			}
		}

		if (!naoPermitidos.isEmpty()) {
			avisos.add("Não foram importados os meses em que esta declaração não admite rendimentos: "
					+ nomesMeses(naoPermitidos) + ".");
		}
		if (ignorados > 0) {
			avisos.add(ignorados + " registro(s) do Carnê-Leão sem mês válido não foram importados.");
		}
		// 04 records are only counted for the warning, never written.
		if (dados.getRegistros04() != null && !dados.getRegistros04().isEmpty()) {
			avisos.add("Os rendimentos recebidos de pessoas jurídicas que constam do Carnê-Leão ("
					+ dados.getRegistros04().size()
					+ " fonte(s) pagadora(s)) não são importados nesta ficha; informe-os na ficha de rendimentos"
					+ " recebidos de pessoa jurídica.");
		}
		return avisos;
	}

	/** Tira os lançamentos do mês e limpa os valores informados; "Pessoa Física" segue os lançamentos. */
	private static void esvaziarMes(RendPF destino, int mes) {
		destino.getContasAno().getMes(mes).clearItens();
		MesRendPF mesRendPF = destino.getMes(mes);
		for (Valor campo : mesRendPF.getCampos()) {
			// Pessoa Física is skipped because it follows the entries cleared above.
			if (campo != mesRendPF.getPessoaFisica()) {
				campo.clear();
			}
		}
	}

	/** Os valores de um registro 02 nos campos do mês, exceto o trabalho não assalariado. */
	private static void transferirValoresMes(Registro02 r, MesRendPF mes) {
		mes.getAlugueis().setConteudo(converterValor(r.getAlugueis()));
		mes.getOutros().setConteudo(converterValor(r.getOutros()));
		mes.getExterior().setConteudo(converterValor(r.getExterior()));
		mes.getPrevidencia().setConteudo(converterValor(r.getPrevidenciaOficial()));
		// The record gives a count of dependents, which becomes a deduction amount.
		mes.getDependentes().setConteudo(calcularDeducaoDependentes(r.getDependentes()));
		mes.getPensao().setConteudo(converterValor(r.getPensaoAlimenticia()));
		mes.getLivroCaixa().setConteudo(converterValor(r.getLivroCaixa()));
		mes.getImpostoPagoCompensarExterior().setConteudo(converterValor(r.getImpostoExteriorCompensar()));
		mes.getDarfPago().setConteudo(converterValor(r.getImpostoPago()));
	}

	/**
	 * Um lançamento do trabalho não assalariado a partir de um registro 03. Sem CPF do beneficiário,
	 * o lançamento fica marcado como beneficiário sem CPF; com o mesmo CPF do titular do pagamento,
	 * como titular que é o beneficiário.
	 */
	private static Conta criarConta(Registro03 r, String cpfContribuinte, String mesAno) {
		Conta conta = new Conta();
		conta.getCpfContribuinte().setConteudo(cpfContribuinte);
		conta.getDataMesAno().setConteudo(mesAno);
		conta.getValor().setConteudo(converterValor(r.getValor()));
		String titular = digitos(r.getCpfTitular());
		String beneficiario = digitos(r.getCpfBeneficiario());
		conta.getCpfTitularPagamento().setConteudo(titular);
		if (beneficiario.isEmpty()) {
			conta.getIndBeneficiarioNaoPossuiCPF().setConteudo(Logico.SIM);
		} else {
			conta.getCpfBeneficiarioServico().setConteudo(beneficiario);
			if (beneficiario.equals(titular)) {
				conta.getIndTitularEhBeneficiario().setConteudo(Logico.SIM);
			}
		}
		return conta;
	}

	/**
	 * A dedução mensal dos dependentes: a quantidade de dependentes do registro 02 vezes a dedução
	 * anual por dependente da tabela de alíquotas dividida por doze.
	 */
	public static BigDecimal calcularDeducaoDependentes(Integer quantidade) {
		// A null, zero or negative count gives zero.
		if (quantidade == null || quantidade <= 0) {
			return BigDecimal.ZERO;
		}
		// Example: an annual deduction of 1,000.00 gives 83.33 a month (HALF_UP to cents). Three
		// dependents give 249.99, since the rounded monthly amount is what gets multiplied.
		BigDecimal mensal = ConstantesAliquotas.deducaoDependente.getValor().getConteudo()
				.divide(BigDecimal.valueOf(12), 2, RoundingMode.HALF_UP);
		return mensal.multiply(BigDecimal.valueOf(quantidade.longValue()));
	}

	/**
	 * Um valor do serviço como número: "1234.56" (ponto decimal) ou "1.234,56" (vírgula decimal);
	 * null ou vazio dá zero.
	 */
	public static BigDecimal converterValor(String texto) {
		if (texto == null || texto.trim().isEmpty()) {
			return BigDecimal.ZERO;
		}
		String s = texto.trim();
		// A comma means the Brazilian format, which is handed to Valor.parse.
		if (s.indexOf(',') >= 0) {
			return Valor.parse(s);
		}
		try {
			// Without a comma, a single dot is a decimal point: "1.234" is read as 1.234, not one
			// thousand two hundred thirty-four.
			return new BigDecimal(s);
		} catch (NumberFormatException e) {
			// Text that BigDecimal rejects, such as "1.234.567", falls back to Valor.parse.
			return Valor.parse(s);
		}
	}

	/**
	 * O mês (1 a 12) da data de um registro 03: "dd/MM/aaaa", "aaaa-MM-dd" (com ou sem hora),
	 * "MM/aaaa", "aaaa-MM", "ddMMaaaa", "aaaaMMdd", "MMaaaa" ou só o mês; 0 quando não se reconhece.
	 */
	public static int obterMes(String data) {
		if (data == null) {
			return 0;
		}
		List<String> partes = new ArrayList<>();
		// Splits on any run of non-digits, so "/", "-", "T" and ":" all work as separators. Empty
		// leading pieces are dropped.
		for (String p : data.trim().split("\\D+")) {
			if (!p.isEmpty()) {
				partes.add(p);
			}
		}
		String mes;
		if (partes.size() >= 2) {
			// Examples: "15/03/2024" and "2024-03-15T10:00" give "03" (second part); "03/2024"
			// gives "03" (first part); "2024-03" gives "03" (a four-digit first part means the
			// second).
			mes = partes.get(0).length() == 4 || partes.size() >= 3 ? partes.get(1) : partes.get(0);
		} else if (partes.size() == 1) {
			String s = partes.get(0);
			if (s.length() == 8) {
				// Eight digits: "15032024" ends in a year, so the middle "03" is taken. "20240315"
				// does not, so characters five and six give "03".
				mes = pareceAno(s.substring(4)) && mesValido(s.substring(2, 4)) ? s.substring(2, 4) : s.substring(4, 6);
			} else if (s.length() == 6) {
				// Six digits: "032024" gives the first two, "03"; "202403" gives the last two,
				// "03".
				mes = pareceAno(s.substring(2)) ? s.substring(0, 2) : s.substring(4);
			} else {
				// Anything else is taken as the month itself, e.g. "3". Longer text fails
				// mesValido and gives 0.
				mes = s;
			}
		} else {
			return 0;
		}
		return mesValido(mes) ? Integer.parseInt(mes) : 0;
	}

	private static boolean pareceAno(String s) {
		// A year here is four digits starting with 19 or 20.
		return s.length() == 4 && (s.startsWith("19") || s.startsWith("20"));
	}

	private static boolean mesValido(String s) {
		// At most two digits, so "003" is rejected.
		if (s == null || s.isEmpty() || s.length() > 2 || !s.chars().allMatch(Character::isDigit)) {
			return false;
		}
		int n = Integer.parseInt(s);
		return n >= 1 && n <= 12;
	}

	/** O CPF a que os registros se referem (registro 01 ou registro IR), só os dígitos; "" sem CPF. */
	private static String obterCpfDados(Dados dados) {
		// The 01 record is used when it has a CPF. Otherwise the IR record's CPF is used, and it
		// may itself be empty.
		if (dados.getRegistro01() != null && !digitos(dados.getRegistro01().getNrCpf()).isEmpty()) {
			return digitos(dados.getRegistro01().getNrCpf());
		}
		if (dados.getRegistroIR() != null) {
			return digitos(dados.getRegistroIR().getNrCpf());
		}
		return "";
	}

	private static String digitos(String s) {
		// Keeps only the digits, so a formatted CPF and its bare form compare equal.
		return s == null ? "" : s.replaceAll("[^0-9]", "");
	}

	private static String nomesMeses(Set<Integer> meses) {
		List<String> nomes = new ArrayList<>();
		for (int mes : meses) {
			nomes.add(ContasMes.obterSiglaMes(mes));
		}
		return String.join(", ", nomes);
	}
}
