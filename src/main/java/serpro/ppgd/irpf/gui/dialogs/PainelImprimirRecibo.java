/*
 * Builds a dialog panel for the delivery receipt of a transmitted declaration and turns that
 * receipt into a Relatorio. The chosen declaration, plus the optional .REC file beside its
 * delivery file, feeds the report. The numbered constructor normalises the receipt number and
 * looks it up among the transmitted declarations. If it is found, the panel shows that
 * declaration's description; otherwise it shows a single-selection list of transmitted
 * declarations. Ok and imprimirDec both build the report with montarRecibo, using the
 * Visualizar/Imprimir radio choice, clear cancelou and call visualizar. Ok also closes the dialog
 * first.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.ListSelectionModel;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.gui.util.PdfUtil;
import serpro.ppgd.irpf.impressao.Relatorio;
import serpro.ppgd.irpf.impressao.SecaoRelatorio;
import serpro.ppgd.irpf.resumo.CalculoImposto;
import serpro.ppgd.irpf.txt.gravacaorestauracao.ImportadorTxt;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.util.LogPPGD;
import serpro.ppgd.persistenciagenerica.HashInvalidoException;

/**
 * Impressão do recibo de entrega de uma declaração transmitida: o recibo dado (ou, sem ele, o
 * escolhido na lista das transmitidas) é visualizado ou impresso como PDF. Logo após a
 * transmissão, imprimirDec gera o recibo a partir do arquivo de entrega (.DEC) e do seu recibo
 * (.REC, ao lado).
 */
public class PainelImprimirRecibo extends JPanel {

	private static final long serialVersionUID = 1L;
	private static final String HELP_ID = "Como fazer para.../Imprimir Recibo";
	private static final Color FUNDO = new Color(241, 245, 249);
	/** As linhas do arquivo .REC. */
	private static final String REC_NUMERO = "NUMERO_RECIBO";
	private static final String REC_DATA = "DATA_RECEPCAO";
	private static final String REC_CERTIFICADO = "CERTIFICADO_DIGITAL";

	/** Fica false só quando o recibo foi gerado; fechar a janela conta como cancelar. */
	private boolean cancelou = true;
	/**
	 * The receipt number with dots removed and blanks trimmed; null for the no-argument
	 * constructor.
	 */
	private final String numRecibo;
	/**
	 * Set only by the numbered constructor when a transmitted declaration has that receipt. When
	 * it is null, the list decides, or Ok only warns.
	 */
	private IdentificadorDeclaracao identificador;
	/**
	 * Created only when the panel shows the list. Ok uses a non-null value to read the table
	 * selection.
	 */
	private SubpainelDeclaracoesTransmitidas subpainelDeclaracoesTransmitidas;
	private JLabel lblDeclaracao;
	private JRadioButton rbVisualizar;
	private JRadioButton rbImprimir;
	private JButton btnOk;
	private JButton btnCancelar;

	/** Para imprimirDec, logo após a transmissão: só a escolha entre visualizar e imprimir. */
	public PainelImprimirRecibo() {
		// No lookup happens here and no help id is set. initComponents(false) shows the header
		// with an empty description, because descricao(null) returns "".
		this.numRecibo = null;
		initComponents(false);
	}

	/**
	 * O recibo da declaração transmitida com esse número; sem número (ou quando nenhuma
	 * transmitida o tem), o usuário escolhe a declaração na lista das transmitidas.
	 */
	public PainelImprimirRecibo(String numRecibo) {
		// Example: " 1234.5678 " becomes "12345678", which is compared against the unformatted
		// receipts in procurarTransmitida.
		this.numRecibo = numRecibo == null ? null : numRecibo.replace(".", "").trim();
		this.identificador = procurarTransmitida(this.numRecibo);
		initComponents(identificador == null);
		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
	}

	/** A declaração transmitida com esse recibo, ou null. */
	private static IdentificadorDeclaracao procurarTransmitida(String recibo) {
		// A blank or absent number skips the search, so the constructor falls back to the list.
		if (recibo == null || recibo.isEmpty()) {
			return null;
		}
		// Returns the first transmitted declaration whose unformatted receipt equals the number
		// exactly. Later duplicates are never reached.
		for (IdentificadorDeclaracao id : IRPFFacade.getListaIdDeclaracoesTransmitidas().itens()) {
			if (recibo.equals(id.getNumReciboTransmitido().naoFormatado())) {
				return id;
			}
		}
		return null;
	}

	/**
	 * escolherNaLista selects the left column: a title plus either the transmitted list or a fixed
	 * description. The right column always holds the operation choice and the buttons.
	 */
	private void initComponents(boolean escolherNaLista) {
		setLayout(new GridBagLayout());
		setBackground(FUNDO);
		setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(3, 3, 3, 3);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;

		JLabel jLabel1 = new JLabel();
		jLabel1.setFont(FontesUtil.FONTE_TITULO_MENOR);
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1;
		if (escolherNaLista) {
			jLabel1.setText("Selecione a declaração transmitida cujo recibo deseja imprimir:");
			add(jLabel1, gbc);
			subpainelDeclaracoesTransmitidas = new SubpainelDeclaracoesTransmitidas();
			subpainelDeclaracoesTransmitidas.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			subpainelDeclaracoesTransmitidas.setPreferredSize(new Dimension(520, 220));
			// Preselects the first row when any exist, so Ok works without a click. With an empty
			// list, Ok warns instead.
			if (subpainelDeclaracoesTransmitidas.getTabela().getRowCount() > 0) {
				subpainelDeclaracoesTransmitidas.getTabela().setRowSelectionInterval(0, 0);
			}
			// The list or description starts at row 1 and spans rows 1 to 5 next to the five
			// right-hand rows. weighty 1 gives it the vertical space the dialog has to spare.
			gbc.gridy = 1;
			gbc.gridheight = 5;
			gbc.weighty = 1;
			gbc.fill = GridBagConstraints.BOTH;
			add(subpainelDeclaracoesTransmitidas, gbc);
		} else {
			jLabel1.setText("Recibo de entrega da declaração:");
			add(jLabel1, gbc);
			lblDeclaracao = new JLabel(descricao(identificador));
			lblDeclaracao.setFont(FontesUtil.FONTE_NORMAL);
			gbc.gridy = 1;
			gbc.gridheight = 5;
			gbc.weighty = 1;
			add(lblDeclaracao, gbc);
		}

		JLabel jLabel2 = new JLabel("Selecione o tipo de operação:");
		jLabel2.setFont(FontesUtil.FONTE_NORMAL);
		rbVisualizar = new JRadioButton("Visualizar", true);
		rbVisualizar.setBackground(FUNDO);
		rbVisualizar.setFont(FontesUtil.FONTE_NORMAL);
		rbImprimir = new JRadioButton("Imprimir");
		rbImprimir.setBackground(FUNDO);
		rbImprimir.setFont(FontesUtil.FONTE_NORMAL);
		ButtonGroup btgTipoOperacao = new ButtonGroup();
		btgTipoOperacao.add(rbVisualizar);
		btgTipoOperacao.add(rbImprimir);

		btnOk = new JButton("Ok");
		btnOk.setMnemonic('O');
		btnOk.addActionListener(e -> btnOkActionPerformed());
		btnCancelar = new JButton("Cancelar");
		btnCancelar.setMnemonic('C');
		btnCancelar.addActionListener(e -> btnCancelarActionPerformed());
		// Both buttons take a width of 99 and the preferred height of Cancelar, so they line up in
		// the right column.
		Dimension botao = new Dimension(99, btnCancelar.getPreferredSize().height);
		btnOk.setPreferredSize(botao);
		btnCancelar.setPreferredSize(botao);

		GridBagConstraints dir = new GridBagConstraints();
		dir.gridx = 1;
		dir.insets = new Insets(3, 14, 3, 3);
		dir.anchor = GridBagConstraints.NORTHWEST;
		dir.gridy = 0;
		add(jLabel2, dir);
		dir.gridy = 1;
		add(rbVisualizar, dir);
		dir.gridy = 2;
		add(rbImprimir, dir);
		dir.gridy = 3;
		// The extra top inset sets Ok apart from the radio buttons. The inset is reset for
		// Cancelar below.
		dir.insets = new Insets(24, 14, 3, 3);
		add(btnOk, dir);
		dir.gridy = 4;
		dir.insets = new Insets(3, 14, 3, 3);
		add(btnCancelar, dir);
	}

	/**
	 * Returns HTML with name, CPF and formatted receipt. A null id gives an empty label.
	 */
	private static String descricao(IdentificadorDeclaracao id) {
		if (id == null) {
			return "";
		}
		return "<html>" + id.getNome().formatado() + "<br>CPF " + id.getCpf().formatado() + "<br>Recibo nº "
				+ Relatorio.formataRecibo(id.getNumReciboTransmitido().naoFormatado()) + "</html>";
	}

	private void btnOkActionPerformed() {
		IdentificadorDeclaracao id = identificador;
		// A selected row in the list overrides identificador. The view index goes through
		// convertRowIndexToModel, so a sorted table still maps to the right declaration.
		if (subpainelDeclaracoesTransmitidas != null) {
			int linha = subpainelDeclaracoesTransmitidas.getTabela().getSelectedRow();
			if (linha >= 0) {
				int modelo = subpainelDeclaracoesTransmitidas.getTabela().convertRowIndexToModel(linha);
				id = subpainelDeclaracoesTransmitidas.getTabela().getIdentificadorDeclaracao(modelo);
			}
		}
		if (id == null) {
			GuiUtil.mostrarAviso(GuiUtil.getParent(this), "Selecione a declaração transmitida cujo recibo deseja imprimir.");
			return;
		}
		String cpf = id.getCpf().naoFormatado();
		String recibo = id.getNumReciboTransmitido().naoFormatado();
		// The declaration is reloaded by CPF and receipt. A missing one shows an error and keeps
		// the dialog open with cancelou unchanged.
		DeclaracaoIRPF dec = IRPFFacade.getInstancia().recuperarDeclaracaoIRPF(cpf, recibo);
		if (dec == null) {
			GuiUtil.mostrarErro(GuiUtil.getParent(this), "A declaração transmitida com o recibo " + Relatorio.formataRecibo(recibo)
					+ " não foi encontrada.");
			return;
		}
		// The delivery file is passed only if it exists on disk. Otherwise montarRecibo gets null,
		// reads no .REC and adds no file-date line.
		File arquivoDec = new File(IRPFUtil.obterNomeCompletoArquivoTransmitido(dec.getIdentificadorDeclaracao()));
		Relatorio relatorio = montarRecibo(dec, arquivoDec.isFile() ? arquivoDec : null, getTipoOperacao());
		// The operation is read from the radio buttons before the panel is closed. cancelou is
		// cleared before closing, so a caller reading it after the dialog sees the confirmed
		// choice.
		cancelou = false;
		GuiUtil.fecharDialog(this);
		relatorio.visualizar();
	}

	private void btnCancelarActionPerformed() {
		cancelou = true;
		GuiUtil.fecharDialog(this);
	}

	/**
	 * O recibo da declaração do arquivo de entrega, com a data de recepção do seu .REC, visualizado
	 * ou impresso conforme a escolha do painel (visualizar, quando ele não foi mostrado). Um arquivo
	 * ilegível é informado ao usuário.
	 */
	public void imprimirDec(String pathDEC) {
		File arquivo = new File(pathDEC);
		DeclaracaoIRPF dec;
		try {
			// A read failure or hash mismatch is logged and shown through PdfUtil. The method then
			// returns without touching cancelou, which stays true by default.
			dec = ImportadorTxt.lerDeclaracao(arquivo);
		} catch (IOException | HashInvalidoException e) {
			LogPPGD.erro("Recibo: arquivo de declaração ilegível " + pathDEC + ": " + e);
			PdfUtil.avisarErro("Não foi possível ler o arquivo da declaração " + arquivo.getName() + ".");
			return;
		}
		Relatorio relatorio = montarRecibo(dec, arquivo, getTipoOperacao());
		// No dialog is closed here, because this path can run without the panel ever being shown.
		cancelou = false;
		relatorio.visualizar();
	}

	/**
	 * O relatório do recibo: identificação, número do recibo, data da recepção (do .REC ao lado do
	 * arquivo de entrega, quando há) e o resultado do cálculo do imposto.
	 */
	public static Relatorio montarRecibo(DeclaracaoIRPF dec, File arquivoDec, int tipoOperacao) {
		IdentificadorDeclaracao id = dec.getIdentificadorDeclaracao();
		Map<String, String> rec = lerRec(arquivoDec);
		// A receipt number in the .REC wins over the one stored in the declaration's identifier.
		// The chosen number also names the PDF.
		String recibo = rec.containsKey(REC_NUMERO) ? rec.get(REC_NUMERO) : id.getNumReciboTransmitido().naoFormatado();
		String tipo = id.isRetificadora() ? "retif" : "origi";
		String nomePdf = IRPFUtil.obterNomeArquivoPDF(id.getCpf().naoFormatado(), tipo, "recibo", recibo);
		Relatorio relatorio = new Relatorio("Recibo de Entrega", "ReciboIRPF" + ConstantesGlobais.EXERCICIO + ".jasper",
				arquivoDec == null ? null : arquivoDec.getPath(), "/recibo", tipoOperacao, nomePdf, false);
		relatorio.setDeclaracao(dec);

		SecaoRelatorio secao = relatorio.novaSecao("recibo", "Recibo de Entrega da Declaração do Imposto sobre a Renda da Pessoa Física", true);
		secao.addLinha("Nome", id.getNome().formatado());
		secao.addLinha("CPF", id.getCpf().formatado());
		// An empty exercício falls back to the program's exercise constant. anoCalendario then
		// derives the calendar year from it.
		String exercicio = id.getExercicio().isVazio() ? ConstantesGlobais.EXERCICIO : id.getExercicio().naoFormatado();
		secao.addLinha("Exercício", exercicio);
		secao.addLinha("Ano-calendário", anoCalendario(exercicio));
		secao.addLinha("Tipo de Declaração", Relatorio.descricaoTipo(id));
		secao.addLinha("Número do Recibo", Relatorio.formataRecibo(recibo));
		if (id.isRetificadora() && !id.getNumReciboDecRetif().isVazio()) {
			secao.addLinha("Recibo da Declaração Retificada", Relatorio.formataRecibo(id.getNumReciboDecRetif().naoFormatado()));
		}
		// Reception time from the .REC comes first. Without it, the delivery file's last-modified
		// time is shown, formatted day/month/year with 24-hour time. Without a file, neither line
		// appears.
		if (rec.containsKey(REC_DATA)) {
			secao.addLinha("Data e Hora da Recepção", rec.get(REC_DATA));
		} else if (arquivoDec != null && arquivoDec.isFile()) {
			secao.addLinha("Data da Gravação do Arquivo",
					new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date(arquivoDec.lastModified())));
		}
		if (rec.containsKey(REC_CERTIFICADO)) {
			// Only "S", in any case, prints Sim; any other value of the key prints Não.
			secao.addLinha("Transmitida com Certificado Digital", "S".equalsIgnoreCase(rec.get(REC_CERTIFICADO)) ? "Sim" : "Não");
		}

		CalculoImposto calculo = dec.getResumo().getCalculoImposto();
		SecaoRelatorio imposto = relatorio.novaSecao("imposto", "Resultado da Declaração", false);
		imposto.addLinha(calculo.getBaseCalculo().getNomeCampo(), calculo.getBaseCalculo().formatado());
		imposto.addLinha(calculo.getImpostoDevido().getNomeCampo(), calculo.getImpostoDevido().formatado());
		imposto.addLinha(calculo.getImpostoPago().getNomeCampo(), calculo.getImpostoPago().formatado());
		imposto.addLinha(calculo.getImpostoRestituir().getNomeCampo(), calculo.getImpostoRestituir().formatado());
		imposto.addLinha(calculo.getSaldoImpostoPagar().getNomeCampo(), calculo.getSaldoImpostoPagar().formatado());
		// Instalment and direct-debit lines appear only when there is a balance to pay. The
		// imposto-a-pagar panel writes "autorizado" or "N" for the debit. Either "autorizado" (any
		// case) or Logico.SIM prints Autorizado.
		if (!calculo.getSaldoImpostoPagar().isVazio()) {
			imposto.addLinha(calculo.getNumQuotas().getNomeCampo(), calculo.getNumQuotas().formatado());
			imposto.addLinha(calculo.getValorQuota().getNomeCampo(), calculo.getValorQuota().formatado());
			String debito = calculo.getDebitoAutomatico().naoFormatado();
			imposto.addLinha(calculo.getDebitoAutomatico().getNomeCampo(),
					"autorizado".equalsIgnoreCase(debito) || Logico.SIM.equals(debito) ? "Autorizado" : "Não autorizado");
		}
		// The closing text goes to the receipt section, not the tax section created above.
		secao.addTexto("Declaração recebida sob o número de recibo acima. Guarde este recibo junto com a cópia da declaração.");
		return relatorio;
	}

	private static String anoCalendario(String exercicio) {
		try {
			// A numeric exercício gives the previous number: an exercício N, after trimming,
			// yields N-1. An empty or non-numeric value yields ConstantesGlobais.ANO_BASE.
			return String.valueOf(Integer.parseInt(exercicio.trim()) - 1);
		} catch (NumberFormatException e) {
			return ConstantesGlobais.ANO_BASE;
		}
	}

	/** As linhas "CHAVE=valor" do .REC ao lado do arquivo de entrega; vazio quando não há. */
	private static Map<String, String> lerRec(File arquivoDec) {
		Map<String, String> valores = new LinkedHashMap<>();
		if (arquivoDec == null) {
			return valores;
		}
		String p = arquivoDec.getPath();
		// Swaps the last extension for .REC, so "dir/decl.DEC" becomes "dir/decl.REC". When the
		// last dot lies in a directory name, as in "a.b/decl", ".REC" is appended to the whole
		// path instead.
		int ponto = p.lastIndexOf('.');
		File rec = new File((ponto > p.lastIndexOf(File.separatorChar) ? p.substring(0, ponto) : p) + ".REC");
		if (!rec.isFile()) {
			return valores;
		}
		try {
			// Lines without "=", or starting with it, are skipped. Keys and values are trimmed,
			// and a repeated key keeps its last value.
			for (String linha : Files.readAllLines(rec.toPath(), StandardCharsets.UTF_8)) {
				int igual = linha.indexOf('=');
				if (igual > 0) {
					valores.put(linha.substring(0, igual).trim(), linha.substring(igual + 1).trim());
				}
			}
		} catch (IOException e) {
			LogPPGD.aviso("Recibo ilegível " + rec + ": " + e);
		}
		return valores;
	}

	public boolean isCancelou() {
		return cancelou;
	}

	/**
	 * Lets a caller override the flag, for example before reusing the panel through imprimirDec.
	 */
	public void setCancelou(boolean cancelou) {
		this.cancelou = cancelou;
	}

	/** 1 para visualizar, 3 para imprimir (a operação dada a Relatorio). */
	public int getTipoOperacao() {
		if (rbVisualizar.isSelected()) {
			return Relatorio.VISUALIZAR;
		} else if (rbImprimir.isSelected()) {
			return Relatorio.IMPRIMIR;
		}
		// Reached only when neither radio button is selected. Visualizar starts selected.
		return 0;
	}
}
