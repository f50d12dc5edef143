/*
 * A Swing detail screen for editing one installment of a movable asset's sale paid over time
 * abroad, showing dollar amounts, the dollar rate and the resulting gain and tax figures. The
 * constructor snapshots the installment, builds the components and hands each editor the matching
 * field of that installment, so edits go straight into the installment object. Going back
 * validates the installment, may ask the small-value question once, clears blank records from the
 * sale's installment collection and refreshes the list panel. Cancelling puts the snapshot back
 * into the same installment and returns to the parent panel without revalidating.
 */
package serpro.ppgd.irpf.gui.gcap.bensmoveis.calculo;

import java.awt.Color;
import java.awt.Font;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;
import serpro.ppgd.irpf.gcap.alienacao.ParcelaAlienacaoBem;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * Detail panel for a single installment, opened from a list panel and returning to a parent panel
 * when the user goes back or cancels.
 */
public class PainelParcelaExteriorMEDetalhe extends PainelDemonstrativoAb{

	private static final long serialVersionUID = 1L;
	/**
	 * Screen title, returned by getTituloPainel.
	 */
	public static final String TITULO = "Direitos/Bens Móveis - Cálculo do Imposto - Parcela da Alienação a Prazo";
	/**
	 * Help topic key, registered with the platform in the constructor and also returned by
	 * getHelpID.
	 */
	public static final String HELP_ID = "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Móvel/Adquirentes";
	
	/**
	 * Installment being edited; its field objects are handed to the editors in associarInformacao,
	 * and executaVoltar validates it.
	 */
	private ParcelaAlienacaoBem parcela = null;
	/**
	 * Copy of the installment taken in the constructor before any editing; executaCancelar reads
	 * it to undo the user's changes.
	 */
	private ParcelaAlienacaoBem parcelaAnterior = null;
	/**
	 * Sale that owns the installment; it supplies the subtitle, the large-value flag, the sale
	 * date and the installment collection cleaned on exit.
	 */
	private AlienacaoBemMovel alienacaoBemMovel;
	/**
	 * Panel reactivated through ControladorGui when this screen is left by either back or cancel.
	 */
	private PainelDemonstrativoIf painelPai;
	/**
	 * List of installments; on back it redraws its exemption text and reloads its table model.
	 */
	private PainelCalculoImpostoAPrazoExterior painelLista;
	/**
	 * Set once the small-value confirmation has been shown, so pressing back again on this same
	 * panel does not repeat the question.
	 */
	private boolean mostrouMensagemPequenoValor;
	
	/**
	 * The parcela argument must not be null, because obterCopia is called on it right away.
	 */
	public PainelParcelaExteriorMEDetalhe(PainelDemonstrativoIf painelPai, PainelCalculoImpostoAPrazoExterior painelLista,AlienacaoBemMovel alienacaoBemMovel,ParcelaAlienacaoBem parcela, boolean itemNovo) {
		this.painelPai = painelPai;
		this.alienacaoBemMovel = alienacaoBemMovel;
		this.parcela = parcela;
		// The snapshot is taken before initComponents and associarInformacao, so it holds the
		// values as they were when the screen opened, not anything typed later.
		this.parcelaAnterior = parcela.obterCopia();
		this.painelLista = painelLista;
		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
		// Must come before associarInformacao: the edit fields are only created here, and binding
		// them earlier would hit null references.
		initComponents();
		associarInformacao();
		// Starts false for each new panel, so the question can be asked once per opening of the
		// screen.
		mostrouMensagemPequenoValor = false;
	}
	
	/**
	 * Connects each editor to one field of the installment; values typed by the user land in those
	 * fields, which is why cancel has to restore from the snapshot.
	 */
	protected void associarInformacao() {
		// The last-installment flag is a logical value, so it is wrapped by
		// IRPFUtil.getLogicoAsAlfa with the labels Sim and Não to fit the alphanumeric editor.
		grpUltimaParcela.setInformacao(IRPFUtil.getLogicoAsAlfa(parcela.getUltimaParcela(),"Sim","Não",true));
		edtDataRecebimentoUltimaParcela.setInformacao(parcela.getDataRecebimento());
		// Value received, brokerage cost and net value are the dollar figures the user enters or
		// sees in US$.
		edtValorRecebido.setInformacao(parcela.getValorRecebidoDolar());
		edtCustoCorretagem.setInformacao(parcela.getCustoCorretagemDolar());
		edtValorLiquidoAlienacaoDolar.setInformacao(parcela.getValorLiquidoAlienacaoDolar());
		// Proportional acquisition cost and proportional gain are the original-currency figures
		// shown in dollars.
		edtCustoAquisicaoProporcionalDolar.setInformacao(parcela.getCustoAquisicaoProporcionalOrigemMEDolar());
		edtGanhoCapitalProporcionalDolar.setInformacao(parcela.getGanhoCapital1ProporcionalOrigemMEDolar());
		// The dollar rate on the receipt date converts the dollar gain into the reais gain bound
		// on the next line.
		edtCotacaoDolar.setInformacao(parcela.getCotacaoDolar());
		edtGanhoCapitalProporcionalReal.setInformacao(parcela.getGanhoCapital1ProporcionalOrigemMEReal());
		// The remaining editors show the tax side: average rate, tax due, tax paid abroad that can
		// be offset, tax due in Brazil and tax paid in Brazil.
		edtAliquotaMedia.setInformacao(parcela.getAliquotaMedia());
		edtImpostoDevido.setInformacao(parcela.getImpostoDevido());
		edtImpostoPagoExterior.setInformacao(parcela.getImpostoPagoExterior());
		edtImpostoDevido2.setInformacao(parcela.getImpostoDevido2());
		edtImpostoPago.setInformacao(parcela.getImpostoPago());	
	}	
	
	@Override
	public String getHelpID() {
		return HELP_ID;
	}
	
	@Override
	public String getTituloPainel() {
		return TITULO;
	}
	
	@Override
	public boolean isTelaComSubtitulo() {
		return true;
	}
	
	@Override
	public String getSubtitulo() {
		return alienacaoBemMovel.getBemMovel().getEspecificacao().naoFormatado();
	}
	
	@Override
	public JComponent getDefaultFocus() {
		return grpUltimaParcela;
	}
	
	/**
	 * Returning true marks the screen as offering a back action, handled by executaVoltar.
	 */
	public boolean isTelaComVoltar() {
		return true;
	}
	
	/**
	 * Returning true marks the screen as offering a cancel action, handled by executaCancelar.
	 */
	public boolean isTelaComCancelar() {
		return true;
	}
	
	/**
	 * Leaves the screen only when the installment has no error-level pendency; otherwise it shows
	 * one message and keeps the user here.
	 */
	@Override
	public void executaVoltar() {
		// Runs the platform validators on the installment and collects every pendency, of any
		// severity.
		List<Pendencia> pendencias =  FabricaUtilitarios.verificarPendencias(parcela);
		Pendencia erro = null;
		// Stops at the first pendency whose severity equals ValidadorDefault.ERRO; pendencies of
		// other severities never block leaving the screen.
		for (Pendencia pendencia : pendencias) {
			if (pendencia.getSeveridade() == ValidadorDefault.ERRO) {
				erro = pendencia;
				break;
			}
		}
		// Only the first error message is shown, with no parent component; the collection, the
		// list and the active panel stay as they were.
		if (erro != null) {
			GuiUtil.mostrarErro(null, erro.getMsg());
		} else {
			// The question is shown only if it has not been shown on this panel, the large-value
			// flag is still empty, the sale allows the small-value question per installment, and
			// both the dollar value received and the dollar rate are filled in. Once the flag gets
			// an answer, isVazio is false, so later back presses skip this block even without the
			// boolean.
			if (!mostrouMensagemPequenoValor && 
				alienacaoBemMovel.getBemGrandeValor().isVazio() && 
				alienacaoBemMovel.podeResponderPerguntaPequenoValorNoExteriorPorParcelas() && 
				!parcela.getValorRecebidoDolar().isVazio() &&
				!parcela.getCotacaoDolar().isVazio()) {
				// Month and year of the sale date, joined by a slash, become the first argument of
				// the confirmation message.
				String mesAno = alienacaoBemMovel.getDataAlienacao().getMes()+"/"+alienacaoBemMovel.getDataAlienacao().getAno();
				// The message key is filled with the month/year, the fixed amount text and the
				// word for operation; confirming sets the large-value flag to SIM.
				if (GuiUtil.mostrarConfirma("perguntaBemPequenoValorSemhtml", new String[] {mesAno,"35.000,00","operação"})) {
					alienacaoBemMovel.getBemGrandeValor().setConteudo(Logico.SIM);
				}
				else {
					// Declining sets the flag to NAO and then shows the warning stored under the
					// impostoDevidoZeroPorBemPequenoValor key.
					alienacaoBemMovel.getBemGrandeValor().setConteudo(Logico.NAO);
					GuiUtil.mostrarAviso("impostoDevidoZeroPorBemPequenoValor");
				}
				// Set after either answer, so a failed later step cannot make the dialog appear
				// twice for this panel.
				mostrouMensagemPequenoValor = true;
			}	
			// Blank records are removed from the sale's installment collection before the list is
			// shown again, so the table does not show empty rows.
			alienacaoBemMovel.getColecaoParcelaAlienacao().excluirRegistrosEmBranco();
			// The exemption text is redrawn after the large-value flag may have changed above.
			painelLista.exibirTextoIsencao();
			// The parent panel is activated first and the table model is reloaded after, so the
			// list shows the installment's current values.
			ControladorGui.acionarPainel(painelPai);
			painelLista.atualizarTableModel();
		}
	}
	
	@Override
	public void executaCancelar() {
		// Copies the snapshot's values back into the same installment object, so the editors and
		// the collection both see the original values.
		parcela.restaurar(parcelaAnterior);
		// The same blank-record cleanup as on the back path runs here, after the restore.
		alienacaoBemMovel.getColecaoParcelaAlienacao().excluirRegistrosEmBranco();
		ControladorGui.acionarPainel(painelPai);
	}

    /**
     * Builds every label and editor and lays them out with two GroupLayouts: one for the white
     * bordered panel of fields and one placing the title above that panel. It only creates and
     * places components; values come in later from associarInformacao.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        jLabel8 = new JLabel();
        edtDataRecebimentoUltimaParcela = new JEditData();
        jLabel5 = new JLabel();
        jLabel9 = new JLabel();
        edtValorRecebido = new JEditValor();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel10 = new JLabel();
        edtCustoCorretagem = new JEditValor();
        jLabel3 = new JLabel();
        jLabel11 = new JLabel();
        edtValorLiquidoAlienacaoDolar = new JEditValor();
        jLabel4 = new JLabel();
        jLabel12 = new JLabel();
        edtCotacaoDolar = new JEditValor();
        jLabel6 = new JLabel();
        jLabel13 = new JLabel();
        edtGanhoCapitalProporcionalReal = new JEditValor();
        jLabel7 = new JLabel();
        jLabel14 = new JLabel();
        edtCustoAquisicaoProporcionalDolar = new JEditValor();
        edtGanhoCapitalProporcionalDolar = new JEditValor();
        jLabel15 = new JLabel();
        jLabel16 = new JLabel();
        jLabel17 = new JLabel();
        edtAliquotaMedia = new JEditValor();
        jLabel18 = new JLabel();
        jLabel19 = new JLabel();
        edtImpostoDevido = new JEditValor();
        jLabel20 = new JLabel();
        jLabel25 = new JLabel();
        edtImpostoPago = new JEditValor();
        jLabel26 = new JLabel();
        jLabel22 = new JLabel();
        jLabel21 = new JLabel();
        edtImpostoPagoExterior = new JEditValor();
        jLabel24 = new JLabel();
        jLabel23 = new JLabel();
        edtImpostoDevido2 = new JEditValor();
        grpUltimaParcela = new JEditAlfa();
        lblTitulo = new JLabel();

        // White background with a thin light-blue line border sets the field block apart from the
        // screen background.
        jPanel1.setBackground(new Color(255, 255, 255));
        jPanel1.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

        // Labels are HTML so that a red asterisk can mark the field as required.
        jLabel8.setText("<html>Data de Recebimento da Parcela:<font color=red>*</font></html>");

        jLabel5.setText("<html>Esta é a última parcela? <font color=red>*</font></html>");

        jLabel9.setText("<html>Valor Recebido <font color=red>*</font></html>");
        // A one-pixel bottom matte border draws a faint rule under each row label; the same border
        // is repeated for the other row labels.
        jLabel9.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        // Unit labels such as (US$), (R$) and (%) are right-aligned so they sit flush against
        // their editor.
        jLabel1.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel1.setText("(US$)");

        jLabel2.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel2.setText("(US$)");

        jLabel10.setText("Custo de Corretagem");
        jLabel10.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        jLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel3.setText("(US$)");

        jLabel11.setText("Valor Líquido Recebido");
        jLabel11.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        jLabel4.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel4.setText("(R$)");

        jLabel12.setText("<html>Cotação do Dólar na Data do Recebimento da Parcela <font color=red>*</font></html>");
        jLabel12.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        jLabel6.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel6.setText("(R$)");

        jLabel13.setText("Ganho de Capital");
        jLabel13.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        jLabel7.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel7.setText("(US$)");

        jLabel14.setText("Custo de Aquisição Proporcional");
        jLabel14.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        jLabel15.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel15.setText("(US$)");

        jLabel16.setText("Ganho de Capital");
        jLabel16.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        jLabel17.setText("Alíquota Média");
        jLabel17.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        jLabel18.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel18.setText("(%)");

        jLabel19.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel19.setText("(R$)");

        jLabel20.setText("Imposto Devido");
        jLabel20.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        jLabel25.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel25.setText("(R$)");

        jLabel26.setText("Imposto Pago no Brasil");
        jLabel26.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        jLabel22.setText("Imposto Pago no Exterior Passível de Compensação");
        jLabel22.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        jLabel21.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel21.setText("(R$)");

        jLabel24.setText("Imposto Devido no Brasil");
        jLabel24.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

        jLabel23.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel23.setText("(R$)");

        // The inner panel gets its own GroupLayout; each component must be placed on both the
        // horizontal and the vertical axis, or GroupLayout raises an error when laying out.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Horizontal layout: most rows share a label column that stretches, a unit column about 36
        // pixels wide and an editor column of 146 pixels. The first row places the
        // last-installment field and the date field side by side. GroupLayout sets the axes
        // independently, so the order of groups here need not match the vertical row order.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(grpUltimaParcela, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addGap(14, 14, 14)
                            .addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(edtDataRecebimentoUltimaParcela, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE)
                            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addComponent(jLabel9)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(jLabel1)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(edtValorRecebido, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
                        .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(jLabel10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jLabel11, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addGap(6, 6, 6)
                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING, false)
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                    .addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(edtValorLiquidoAlienacaoDolar, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
                                .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                    .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(edtCustoCorretagem, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))))
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addComponent(jLabel13, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(jLabel6, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(edtGanhoCapitalProporcionalReal, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
                        .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                                .addComponent(jLabel20, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jLabel17, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jLabel16, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jLabel14, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                    .addComponent(jLabel19, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(edtImpostoDevido, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                    .addComponent(jLabel18, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(edtAliquotaMedia, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                    .addComponent(jLabel15, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(edtGanhoCapitalProporcionalDolar, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                    .addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(edtCustoAquisicaoProporcionalDolar, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))))
                        .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                            .addComponent(jLabel12)
                            .addGap(200, 200, 200))
                        .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                            .addGap(524, 524, 524)
                            .addComponent(jLabel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(edtCotacaoDolar, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))
                        .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(jLabel26, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jLabel22, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jLabel24, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(jLabel21, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel23, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel25, Alignment.TRAILING))
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING, false)
                                .addComponent(edtImpostoPagoExterior, GroupLayout.DEFAULT_SIZE, 146, Short.MAX_VALUE)
                                .addComponent(edtImpostoDevido2, GroupLayout.DEFAULT_SIZE, 146, Short.MAX_VALUE)
                                .addComponent(edtImpostoPago, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addGap(2, 2, 2))))
        );
        // Vertical layout: rows are stacked top to bottom, each a baseline group of editor, unit
        // label and row label. The order is last installment and date, value received, brokerage,
        // net value, acquisition cost, dollar gain, dollar rate, reais gain, average rate, tax
        // due, tax paid abroad, tax due in Brazil, tax paid in Brazil.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING, false)
                        .addComponent(edtDataRecebimentoUltimaParcela, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel5, Alignment.LEADING)
                        .addGroup(Alignment.LEADING, jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(jLabel8)
                            .addComponent(grpUltimaParcela, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(edtValorRecebido, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel1)
                        .addComponent(jLabel9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(edtCustoCorretagem, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel2)
                        .addComponent(jLabel10))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(edtValorLiquidoAlienacaoDolar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel3)
                        .addComponent(jLabel11))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(edtCustoAquisicaoProporcionalDolar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel7)
                        .addComponent(jLabel14))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(edtGanhoCapitalProporcionalDolar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel15)
                        .addComponent(jLabel16))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(edtCotacaoDolar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel4)
                        .addComponent(jLabel12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(edtGanhoCapitalProporcionalReal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel6)
                        .addComponent(jLabel13))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(edtAliquotaMedia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel18)
                        .addComponent(jLabel17))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(edtImpostoDevido, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel19)
                        .addComponent(jLabel20))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(edtImpostoPagoExterior, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel21)
                        .addComponent(jLabel22))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(edtImpostoDevido2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel23)
                        .addComponent(jLabel24))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(edtImpostoPago, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel25)
                        .addComponent(jLabel26))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The units sit in separate labels, so each editor gets an accessible name that spells out
        // the caption and currency, for example Valor Recebido em dólar, for screen readers.
        edtDataRecebimentoUltimaParcela.getAccessibleContext().setAccessibleName("Data de Recebimento da Parcela");
        edtDataRecebimentoUltimaParcela.getAccessibleContext().setAccessibleDescription("");
        edtValorRecebido.getAccessibleContext().setAccessibleName("Valor Recebido em dólar");
        edtValorRecebido.getAccessibleContext().setAccessibleDescription("");
        edtCustoCorretagem.getAccessibleContext().setAccessibleName("Custo de Corretagem em dólar");
        edtCustoCorretagem.getAccessibleContext().setAccessibleDescription("");
        edtValorLiquidoAlienacaoDolar.getAccessibleContext().setAccessibleName("Valor Líquido Recebido em dólar");
        edtValorLiquidoAlienacaoDolar.getAccessibleContext().setAccessibleDescription("");
        edtCotacaoDolar.getAccessibleContext().setAccessibleName("Cotação do Dólar na Data do Recebimento da Parcela");
        edtCotacaoDolar.getAccessibleContext().setAccessibleDescription("");
        edtGanhoCapitalProporcionalReal.getAccessibleContext().setAccessibleName("Ganho de Capital em reais");
        edtGanhoCapitalProporcionalReal.getAccessibleContext().setAccessibleDescription("");
        edtCustoAquisicaoProporcionalDolar.getAccessibleContext().setAccessibleName("Custo de Aquisição Proporcional em dólar");
        edtCustoAquisicaoProporcionalDolar.getAccessibleContext().setAccessibleDescription("");
        edtGanhoCapitalProporcionalDolar.getAccessibleContext().setAccessibleName("Ganho de Capital  em dólar");
        edtGanhoCapitalProporcionalDolar.getAccessibleContext().setAccessibleDescription("");
        edtAliquotaMedia.getAccessibleContext().setAccessibleName("Alíquota Média");
        edtAliquotaMedia.getAccessibleContext().setAccessibleDescription("");
        edtImpostoDevido.getAccessibleContext().setAccessibleName("Imposto Devido em reais");
        edtImpostoDevido.getAccessibleContext().setAccessibleDescription("");
        edtImpostoPago.getAccessibleContext().setAccessibleName("Imposto Pago no Brasil em reais");
        edtImpostoPago.getAccessibleContext().setAccessibleDescription("");
        edtImpostoPagoExterior.getAccessibleContext().setAccessibleName("Imposto Pago no Exterior Passível de Compensação em reais");
        edtImpostoPagoExterior.getAccessibleContext().setAccessibleDescription("");
        edtImpostoDevido2.getAccessibleContext().setAccessibleName("Imposto Devido no Brasil em reais");
        edtImpostoDevido2.getAccessibleContext().setAccessibleDescription("");
        // The last-installment field gets only an accessible name, with no accessible description
        // set.
        grpUltimaParcela.getAccessibleContext().setAccessibleName("Esta é a última parcela? ");

        // The title uses style 1, which is Font.BOLD, at size 15, in a green foreground and
        // centered.
        lblTitulo.setFont(new Font("DejaVu Sans", 1, 15));
        lblTitulo.setForeground(new Color(107, 151, 9));
        lblTitulo.setHorizontalAlignment(SwingConstants.CENTER);
        lblTitulo.setText("Dados da Parcela");

        // Outer layout for the panel itself: the title on top and the field block below, both as
        // wide as the panel.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(lblTitulo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addContainerGap())
        );
        // Vertically the title keeps its preferred height and the field block takes the remaining
        // space, with container gaps at top and bottom.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(lblTitulo)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addContainerGap())
        );

    }

   
    /**
     * Editors created in initComponents and bound to the installment in associarInformacao; they
     * stay null until initComponents has run.
     */
    private JEditValor edtAliquotaMedia;
    private JEditValor edtCotacaoDolar;
    private JEditValor edtCustoAquisicaoProporcionalDolar;
    private JEditValor edtCustoCorretagem;
    private JEditData edtDataRecebimentoUltimaParcela;
    private JEditValor edtGanhoCapitalProporcionalDolar;
    private JEditValor edtGanhoCapitalProporcionalReal;
    private JEditValor edtImpostoDevido;
    private JEditValor edtImpostoDevido2;
    private JEditValor edtImpostoPago;
    private JEditValor edtImpostoPagoExterior;
    private JEditValor edtValorLiquidoAlienacaoDolar;
    private JEditValor edtValorRecebido;
    private JEditAlfa grpUltimaParcela;
    /**
     * Labels used only for captions and units in the layout; no method reads them afterwards.
     */
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel24;
    private JLabel jLabel25;
    private JLabel jLabel26;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JLabel lblTitulo;
   
}
