package serpro.ppgd.irpf.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileSystemView;

import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.exception.AplicacaoException;
import serpro.ppgd.irpf.exception.BarramentoException;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.TableSelecionaDeclaracaoPreenchimento;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.gui.util.PainelDownloads;
import serpro.ppgd.irpf.gui.util.PdfUtil;
import serpro.ppgd.irpf.nuvem.BarramentoIRPFService;
import serpro.ppgd.irpf.tabelas.TabelaDatasIRPF;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.Valor;

/**
 * Imprime o DARF da multa por atraso na entrega da declaração (MAED): o usuário escolhe uma
 * declaração, em preenchimento ou transmitida, e a data da entrega (em branco, a data de hoje, a do
 * serviço). Entregue depois do prazo do exercício (o de calamidade para quem está nessa condição), a
 * multa é de 1% do total do imposto devido por mês-calendário ou fração de atraso, no máximo 20% do
 * imposto devido e no mínimo R$ 165,74; vence 30 dias depois da entrega. O serviço da declaração
 * devolve o DARF (o de espólio para a declaração final de espólio), que é gravado na pasta do usuário
 * e mostrado.
 */
public class PainelImprimirDARFMaed extends JPanel {

	private static final long serialVersionUID = 1L;

	private static final String HELP_ID = "Como fazer para.../Imprimir Darf de Multa por Atraso na Entrega";

	/** A multa mínima, em reais. */
	public static final String MULTA_MINIMA = "165,74";
	/** O percentual da multa por mês-calendário ou fração de atraso. */
	public static final int PERCENTUAL_POR_MES = 1;
	/** O percentual máximo da multa, sobre o imposto devido. */
	public static final int PERCENTUAL_MAXIMO = 20;
	/** Os dias, contados da entrega, para o pagamento da multa. */
	public static final int DIAS_PARA_PAGAMENTO = 30;

	/** Só o Cancelar liga; o Ok deixa falso. */
	private boolean cancelou = false;
	/** A data da entrega informada (vazia: hoje). */
	private final Data dataEntrega = new Data();

	private SubpainelDeclaracoesPreenchimento subpainelDeclaracoesPreenchimento;
	private SubpainelDeclaracoesTransmitidas subpainelDeclaracoesTransmitidas;
	private JTabbedPane tabPaneDeclaracoes;
	private JEditData edtDataEntrega;
	private JButton btnOk;
	private JButton btnCancelar;
	private JButton btnAjuda;

	public PainelImprimirDARFMaed() {
		initComponents();
		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
		PlataformaPPGD.getPlataforma().setHelpID(btnAjuda, HELP_ID);
		subpainelDeclaracoesPreenchimento = new SubpainelDeclaracoesPreenchimento();
		subpainelDeclaracoesPreenchimento.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		subpainelDeclaracoesTransmitidas = new SubpainelDeclaracoesTransmitidas();
		subpainelDeclaracoesTransmitidas.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tabPaneDeclaracoes.addTab("Em Preenchimento",
				new ImageIcon(getClass().getResource("/icones/png16px/Icon_barraTitulo_16px.png")),
				subpainelDeclaracoesPreenchimento);
		tabPaneDeclaracoes.addTab("Transmitidas", new ImageIcon(getClass().getResource("/icones/png16px/AB_transmitido.png")),
				subpainelDeclaracoesTransmitidas);
		tabPaneDeclaracoes.setMnemonicAt(0, KeyEvent.VK_E);
		tabPaneDeclaracoes.setMnemonicAt(1, KeyEvent.VK_R);
		configurarSelecao(subpainelDeclaracoesPreenchimento.getTabela(), 0);
		configurarSelecao(subpainelDeclaracoesTransmitidas.getTabela(), 1);
		// Listeners in configurarSelecao hold the tab index, so this order must match it: 0 is Em
		// Preenchimento and 1 is Transmitidas.
		tabPaneDeclaracoes.addChangeListener(e -> {
			// Só a aba visível guarda uma seleção.
			if (tabPaneDeclaracoes.getSelectedIndex() == 0) {
				subpainelDeclaracoesTransmitidas.getTabela().getSelectionModel().clearSelection();
			} else {
				subpainelDeclaracoesPreenchimento.getTabela().getSelectionModel().clearSelection();
			}
			// Ok is checked again because after the switch only the newly visible table's
			// selection counts.
			atualizarBotaoOk();
		});
	}

	/** O Ok segue a seleção da tabela da aba visível; o clique duplo numa linha vale o Ok. */
	private void configurarSelecao(TableSelecionaDeclaracaoPreenchimento tabela, int aba) {
		tabela.addDeclaracaoSelectionListener(e -> atualizarBotaoOk());
		tabela.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent me) {
				// A double click counts only on the visible tab's table and only with a row
				// selected.
				if (me.getClickCount() == 2 && tabPaneDeclaracoes.getSelectedIndex() == aba && tabela.getSelectedRowCount() > 0) {
					btnOkActionPerformed();
				}
			}
		});
	}

	private void atualizarBotaoOk() {
		btnOk.setEnabled(getIdentificadorSelecionado() != null);
	}

	private void initComponents() {
		Color fundo = new Color(241, 245, 249);
		setBackground(fundo);
		setLayout(new BorderLayout(10, 10));
		setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

		JLabel lblInstrucao = new JLabel("Selecione a declaração cuja multa por atraso na entrega deseja pagar:");
		lblInstrucao.setFont(FontesUtil.FONTE_NORMAL);
		lblInstrucao.setForeground(new Color(0, 74, 106));
		add(lblInstrucao, BorderLayout.NORTH);

		tabPaneDeclaracoes = new JTabbedPane();
		add(tabPaneDeclaracoes, BorderLayout.CENTER);

		JPanel botoes = new JPanel(new GridLayout(3, 1, 0, 6));
		botoes.setOpaque(false);
		btnOk = new JButton("Ok");
		btnOk.setMnemonic('O');
		// Ok stays disabled until a row is selected in the visible tab.
		btnOk.setEnabled(false);
		btnOk.addActionListener(e -> btnOkActionPerformed());
		btnCancelar = new JButton("Cancelar");
		btnCancelar.setMnemonic('C');
		btnCancelar.addActionListener(e -> btnCancelarActionPerformed());
		btnAjuda = new JButton("Ajuda");
		btnAjuda.setMnemonic('A');
		botoes.add(btnOk);
		botoes.add(btnCancelar);
		botoes.add(btnAjuda);
		JPanel colunaBotoes = new JPanel(new BorderLayout());
		colunaBotoes.setOpaque(false);
		colunaBotoes.add(botoes, BorderLayout.NORTH);
		add(colunaBotoes, BorderLayout.EAST);

		JPanel rodape = new JPanel(new BorderLayout(0, 6));
		rodape.setOpaque(false);
		JPanel linhaData = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		linhaData.setOpaque(false);
		JLabel lblDataEntrega = new JLabel("Data da entrega da declaração (em branco, a data de hoje):  ");
		lblDataEntrega.setFont(FontesUtil.FONTE_NORMAL);
		linhaData.add(lblDataEntrega);
		edtDataEntrega = new JEditData();
		edtDataEntrega.setInformacao(dataEntrega);
		edtDataEntrega.setToolTipText("Informe a data da entrega com dois dígitos para dia e mês e quatro para o ano");
		linhaData.add(edtDataEntrega);
		rodape.add(linhaData, BorderLayout.NORTH);
		JLabel lblInformativo = new JLabel("<html>A multa é de " + PERCENTUAL_POR_MES
				+ "% do imposto devido por mês-calendário ou fração de atraso, limitada a " + PERCENTUAL_MAXIMO
				+ "% do imposto devido, com valor mínimo de R$ " + MULTA_MINIMA + ".<br>O Darf vence "
				+ DIAS_PARA_PAGAMENTO + " dias depois da entrega da declaração.</html>");
		lblInformativo.setFont(FontesUtil.FONTE_NORMAL);
		rodape.add(lblInformativo, BorderLayout.CENTER);
		add(rodape, BorderLayout.SOUTH);
		lblInstrucao.getAccessibleContext().setAccessibleName(
				"Selecione a declaração. Para colocar o foco na tabela de declarações, aperte a tecla TAB, e utilize as setas para cima e para baixo para navegar pelas declarações.");
	}

	/** O identificador da declaração selecionada na aba visível (null sem seleção). */
	private IdentificadorDeclaracao getIdentificadorSelecionado() {
		// Index 1 is Transmitidas. Any other index, including -1 with no tab selected, uses the
		// in-progress table.
		TableSelecionaDeclaracaoPreenchimento tabela = tabPaneDeclaracoes.getSelectedIndex() == 1
				? subpainelDeclaracoesTransmitidas.getTabela()
				: subpainelDeclaracoesPreenchimento.getTabela();
		if (tabela == null || tabela.getSelectedRow() < 0) {
			return null;
		}
		// The view row is converted to a model row, so sorting or filtering the table does not
		// pick another declaration.
		return tabela.getIdentificadorDeclaracao(tabela.convertRowIndexToModel(tabela.getSelectedRow()));
	}

	private void btnCancelarActionPerformed() {
		cancelou = true;
		((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
	}

	/** Fecha o diálogo e emite o DARF da declaração selecionada. */
	private void btnOkActionPerformed() {
		IdentificadorDeclaracao id = getIdentificadorSelecionado();
		if (id == null) {
			return;
		}
		((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
		// This runs with the dialog already hidden, so its messages and the download dialog show
		// on their own.
		imprimirDarf(id);
	}

	/**
	 * Confere a declaração e a data da entrega, calcula a multa e pede o DARF ao serviço; as falhas
	 * vão ao usuário como mensagens.
	 */
	private void imprimirDarf(IdentificadorDeclaracao id) {
		try {
			DeclaracaoIRPF dec = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(id.getCpf().naoFormatado(),
					id.getNumReciboTransmitido().naoFormatado());
			if (dec == null) {
				throw new AplicacaoException("Declaração não encontrada.", false);
			}
			// A data de hoje é a do serviço (a data confiável); sem ele, não há DARF.
			Date hoje = ControladorGui.dataAtual();
			// An empty date means today. A filled but invalid date is rejected rather than
			// replaced by today.
			if (!dataEntrega.isVazio() && !dataEntrega.isValida()) {
				throw new AplicacaoException("darf_maed_data_entrega_invalida");
			}
			Date entrega = dataEntrega.isVazio() ? hoje : dataEntrega.asDate();
			// The comparison is by calendar day in the system time zone, so any time today passes
			// and only a later day is future.
			if (paraDia(entrega).isAfter(paraDia(hoje))) {
				throw new AplicacaoException("darf_maed_data_entrega_futura");
			}
			Data prazo = new Data(dec.getEmCalamidade() ? TabelaDatasIRPF.ConstantesDatas.dataFimRecepcaoCalamidade.getDataFormatada()
					: TabelaDatasIRPF.ConstantesDatas.dataFimRecepcao.getDataFormatada());
			// The deadline is the calamity one when the declaration is in that condition.
			int meses = contarMesesAtraso(prazo.asDate(), entrega);
			// Zero means delivery on or before the deadline: no DARF is issued, and the deadline
			// is shown instead.
			if (meses == 0) {
				GuiUtil.mostrarInfo("darf_maed_sem_atraso", new String[] { prazo.formatado() });
				return;
			}
			Valor multa = calcularMulta(dec.getResumo().getCalculoImposto().getTotalImpostoDevido(), meses);
			exibirPdfDarfMaed(dec, entrega, meses, multa);
		} catch (AplicacaoException e) {
			GuiUtil.mostrarErro(GuiUtil.getParent(this), e.getMessage());
		}
	}

	private static LocalDate paraDia(Date data) {
		// Both dates go through the same zone, so day comparisons and month counts agree.
		return data.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
	}

	/**
	 * Os meses-calendário ou fração de atraso: do dia seguinte ao prazo até a entrega, conta cada mês
	 * do calendário em que há dia de atraso (prazo 29/05 e entrega 30/05 dão 1; entrega 01/06, 2). Zero
	 * na entrega até o prazo.
	 */
	public static int contarMesesAtraso(Date prazo, Date entrega) {
		// Counting starts the day after the deadline, so delivery on the deadline day gives 0.
		LocalDate inicio = paraDia(prazo).plusDays(1);
		LocalDate fim = paraDia(entrega);
		if (fim.isBefore(inicio)) {
			return 0;
		}
		// The count is the distance between the first days of the two months, plus one. Deadline
		// 31/05 and delivery 01/06 gives 0 + 1 = 1. Deadline 29/05 and delivery 15/07 gives May to
		// July, 2 + 1 = 3.
		return (int) ChronoUnit.MONTHS.between(inicio.withDayOfMonth(1), fim.withDayOfMonth(1)) + 1;
	}

	/**
	 * A multa: {@value #PERCENTUAL_POR_MES}% do imposto devido por mês de atraso, no máximo
	 * {@value #PERCENTUAL_MAXIMO}% do imposto devido, e nunca menos que R$ {@value #MULTA_MINIMA}.
	 */
	public static Valor calcularMulta(Valor impostoDevido, int mesesAtraso) {
		// A null tax counts as zero, so the fine is the minimum.
		BigDecimal imposto = impostoDevido == null ? BigDecimal.ZERO : impostoDevido.asBigDecimal();
		// The percentage is capped: 25 months give min(25, 20) = 20%.
		int percentual = Math.min(mesesAtraso * PERCENTUAL_POR_MES, PERCENTUAL_MAXIMO);
		// Rounded half up to cents. Tax 10.000,00 over 3 months gives 300,00. Tax 2.000,00 over 3
		// months gives 60,00, which is then raised to 165,74.
		BigDecimal multa = imposto.multiply(BigDecimal.valueOf(percentual)).divide(BigDecimal.valueOf(100), 2,
				RoundingMode.HALF_UP);
		BigDecimal minimo = Valor.parse(MULTA_MINIMA);
		Valor resultado = new Valor();
		resultado.setConteudo(multa.max(minimo));
		return resultado;
	}

	/** Pede o DARF ao serviço, fora da linha da tela, e mostra o PDF gravado na pasta do usuário. */
	private void exibirPdfDarfMaed(DeclaracaoIRPF dec, Date entrega, int meses, Valor multa) {
		final PainelDownloads painelDownloads = new PainelDownloads("Darf de Multa por Atraso na Entrega", null);
		SwingWorker<byte[], Integer> sw = new SwingWorker<byte[], Integer>() {

			@Override
			protected byte[] doInBackground() throws Exception {
				// This is called only so that process updates the status text on the event thread;
				// no values are passed.
				publish();
				return obterPdfDarfMaed(dec, entrega, meses, multa);
			}

			@Override
			protected void process(List<Integer> chunks) {
				painelDownloads.getLblDescricao().setText("Obtendo Darf");
			}

			@Override
			protected void done() {
				// Reached through the Cancelar of the download panel. The code returns before get,
				// which would throw for a cancelled task.
				if (isCancelled()) {
					GuiUtil.mostrarAviso(GuiUtil.getParent(PainelImprimirDARFMaed.this), "OperacaoCancelada pelo usuário");
					return;
				}
				try {
					// The progress dialog closes before the PDF or any error message is shown.
					GuiUtil.fecharDialog(painelDownloads);
					byte[] darf = get();
					String cpf = dec.getIdentificadorDeclaracao().getCpf().naoFormatado();
					String tipo = dec.getContribuinte().getDeclaracaoRetificadora().formatado().equals(Logico.SIM) ? "retif" : "origi";
					String nomeArq = IRPFUtil.obterNomeArquivoPDF(cpf, tipo, "darfmaed", "");
					PdfUtil.exibirPdf(darf, "Darf - Multa por Atraso na Entrega",
							new File(FileSystemView.getFileSystemView().getDefaultDirectory(), nomeArq).getAbsolutePath());
				} catch (Exception e) {
					// get wraps the task's failure, so the cause is unwrapped. Application and
					// service messages reach the user as they are; anything else gets a generic
					// text.
					Throwable causa = e.getCause();
					if (causa instanceof AplicacaoException || causa instanceof BarramentoException) {
						GuiUtil.mostrarErro(GuiUtil.getParent(PainelImprimirDARFMaed.this), causa.getMessage());
					} else {
						GuiUtil.mostrarErro(GuiUtil.getParent(PainelImprimirDARFMaed.this),
								"Ocorreu um erro durante a geração do Darf");
					}
				}
			}
		};
		painelDownloads.getBtnCancelar().setAction(new AbstractAction("Cancelar") {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent e) {
				// cancel(true) also interrupts the worker thread. done still runs and shows the
				// cancel warning.
				sw.cancel(true);
				GuiUtil.fecharDialog(painelDownloads);
			}
		});
		// The task starts before the dialog is shown, and done closes that dialog.
		sw.execute();
		GuiUtil.exibeDialog(painelDownloads, true, "Imprimir Darf", false);
	}

	/**
	 * Os dados do DARF: período de apuração na data da entrega, vencimento {@value #DIAS_PARA_PAGAMENTO}
	 * dias depois, a multa como principal; o serviço de espólio para a declaração final de espólio.
	 */
	private static byte[] obterPdfDarfMaed(DeclaracaoIRPF dec, Date entrega, int meses, Valor multa)
			throws AplicacaoException, BarramentoException {
		IdentificadorDeclaracao id = dec.getIdentificadorDeclaracao();
		String cpf = id.getCpf().naoFormatado();
		String nomeContribuinte = id.getNome().naoFormatado();
		String observacoes = "Caso seja feriado local, antecipe o pagamento||" + "Multa por atraso na entrega da DIRPF "
				+ ConstantesGlobais.EXERCICIO;
		String descricaoPrincipal = "Multa por Atraso na Entrega da Declaração";
		String tipoDeclaracao;
		// Espólio is checked before saída, so a declaration that is both is described as espólio.
		if (id.isEspolio()) {
			tipoDeclaracao = "Declaração Final de Espólio";
		} else if (id.isSaida()) {
			tipoDeclaracao = "Declaração de Saída Definitiva do País";
		} else {
			tipoDeclaracao = "Declaração de Ajuste Anual";
		}
		// The parts are separated by "|". Three months gives "Declaração de Ajuste Anual|Exercício
		// " + EXERCICIO + " - 3 meses de atraso|".
		String descricoesAdicionais = tipoDeclaracao + "|" + "Exercício " + ConstantesGlobais.EXERCICIO + " - " + meses
				+ (meses == 1 ? " mês" : " meses") + " de atraso|";
		// Due date is delivery day plus 30, at the start of the day in the system zone. Delivery
		// 10/06 gives 10/07.
		Date vencimento = Date.from(paraDia(entrega).plusDays(DIAS_PARA_PAGAMENTO).atStartOfDay(ZoneId.systemDefault()).toInstant());
		// Built from the integer and decimal parts joined by a dot: 165 and 74 give 165.74.
		Double valor = Double.valueOf(multa.getParteInteira() + "." + multa.getParteDecimal());
		String municipio = dec.getContribuinte().getMunicipio().naoFormatado();
		// Espólio declarations go to the espólio DARF service, all others to the standard one.
		if (id.isEspolio()) {
			return BarramentoIRPFService.obterPdfDarfMaedEspolio(cpf, nomeContribuinte, observacoes, descricaoPrincipal,
					descricoesAdicionais, entrega, vencimento, valor, municipio);
		}
		return BarramentoIRPFService.obterPdfDarfMaed(cpf, nomeContribuinte, observacoes, descricaoPrincipal,
				descricoesAdicionais, entrega, vencimento, valor, municipio);
	}

	public boolean isCancelou() {
		return cancelou;
	}
}
