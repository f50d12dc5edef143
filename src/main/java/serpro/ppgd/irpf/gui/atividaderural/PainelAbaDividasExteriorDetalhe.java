/*
 * Shows and edits a single debt (DividaAR) from the foreign debts collection of the rural
 * activity. The constructor builds the form, points each edit field at the matching information of
 * the debt and, when an existing item is opened, keeps a copy of it. executaCancelar undoes the
 * work in that collection before going back to the list: a new item is removed, and an edited item
 * is swapped back for the copy at the same position. preExibir rewrites the two situation labels
 * from the open declaration's type (espólio, saída or normal).
 */
package serpro.ppgd.irpf.gui.atividaderural;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditMemo;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.atividaderural.DividaAR;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.NavegacaoIf;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.TransferFocus;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * Painel de Detalhe das Dividas.
 */
public class PainelAbaDividasExteriorDetalhe extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;

	/**
	 * Registered with the platform in the constructor and also returned by getHelpID, so both help
	 * paths lead to the same topic.
	 */
	private static final String HELP_ID = "Demonstrativo da Atividade Rural/Atividade Rural - Fichas/" + "Dívidas Vinculadas à Atividade Rural";

	/**
	 * Debt shown on this panel; it is an element of the foreign debts collection, since the list
	 * panel adds a new item to that collection before opening this panel.
	 */
	private DividaAR dividaAR = null;

	/**
	 * True when an existing item was opened. It decides whether a copy is taken and which undo
	 * path executaCancelar follows.
	 */
	private boolean emEdicao;

	/**
	 * Snapshot of the debt taken at construction; it stays null for a new item, where cancel only
	 * removes the item.
	 */
	private DividaAR itemInicial = null;

	private JEditMemo edtDiscriminacao;

	private JEditValor edtSituacaoAnterior;

	private JEditValor edtSituacaoAtual;

	private JEditValor edtValorPgtoAnual;

	private JPanel jPanel2;

	private JLabel lbValorPgtoAnual;

	private JLabel lblDiscriminacao;

	private JLabel lblSituacaoAnterior;

	private JLabel lblSituacaoAtual;

	private JLabel lblTitulo;

	/**
	 * Construtor.
	 * 
	 * @param dividaAR
	 * @param emEdicao
	 */
	public PainelAbaDividasExteriorDetalhe(DividaAR dividaAR, boolean emEdicao) {

		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);

		// initComponents must run before associarInformacao, because the edit fields it fills are
		// created there, and dividaAR must be assigned before that call.
		initComponents();
		this.dividaAR = dividaAR;
		this.emEdicao = emEdicao;

		// Associa a informacao do modelo com a tela.
		associarInformacao();

		// Se e edicao, guarda uma copia das informacoes antes de comecar.
		if (emEdicao) {
			// Taken at construction, before the user can type, so the copy holds the values the
			// debt had when the panel opened.
			itemInicial = dividaAR.obterCopia();
		}

		TransferFocus.patch(edtDiscriminacao.getComponenteFoco());

	}

	/**
	 * Associa a informacao do modelo aos campos da tela.
	 */

	private void associarInformacao() {
		// Binds the text field to the discriminação and the value fields to the previous-year
		// position, the current-year position and the amount paid in the year.
		edtDiscriminacao.setInformacao(dividaAR.getDiscriminacao());
		edtSituacaoAnterior.setInformacao(dividaAR.getContraidasAteExercicioAnterior());
		edtSituacaoAtual.setInformacao(dividaAR.getContraidasAteExercicioAtual());
		edtValorPgtoAnual.setInformacao(dividaAR.getValorPagamentoAnual());
	}

	/**
	 * Acionar painel.
	 */
	public void executaVoltar() {
		// Going back leaves the collection as it is, so whatever was typed into the debt is kept.
		ControladorGui.acionarPainel(NavegacaoIf.PAINEL_AR_DIVIDAS);
	}

	/**
	 * Se botao cancelar deve ou nao aparecer.
	 */
	public boolean isTelaComCancelar() {
		return true;
	}

	/**
	 * Cancela.
	 */
	public void executaCancelar() {

		// The index is read before removal because the debt can no longer be found afterwards. For
		// example, if the debt sits at index 2 of 5 items, removing it leaves 4 items, and adding
		// the copy at index 2 restores the original order.
		if (emEdicao) {
			// Encontra indice da antiga posicao na colecao de dividas do
			// exterior.
			int posicao = ControladorGui.getDemonstrativoAberto().getAtividadeRural().getExterior().getDividas().itens().indexOf(dividaAR);

			// Remove o item atual.
			ControladorGui.getDemonstrativoAberto().getAtividadeRural().getExterior().getDividas().remove(dividaAR);

			// Readiciona o objeto original na mesma posicao.
			ControladorGui.getDemonstrativoAberto().getAtividadeRural().getExterior().getDividas().itens().add(posicao, itemInicial);
		} else {
			// A new item was already added to the collection by the list panel, so cancelling
			// removes it completely.
			ControladorGui.getDemonstrativoAberto().getAtividadeRural().getExterior().getDividas().remove(dividaAR);
		}

		// Volta para o painel de lista
		ControladorGui.acionarPainel(NavegacaoIf.PAINEL_AR_DIVIDAS);
	}

	/**
	 * Constroi a tela.
	 */
	private void initComponents() {

		lblTitulo = new JLabel();
		jPanel2 = new JPanel();
		lblDiscriminacao = new JLabel();
		edtDiscriminacao = new JEditMemo();
		lblSituacaoAnterior = new JLabel();
		edtSituacaoAnterior = new JEditValor();
		lblSituacaoAtual = new JLabel();
		edtSituacaoAtual = new JEditValor();
		edtValorPgtoAnual = new JEditValor();
		lbValorPgtoAnual = new JLabel();

		// Colors are fixed RGB values: a light panel background, and a white background with a
		// light line border for the inner form panel.
		setBackground(new Color(241, 245, 249));
		setForeground(new Color(255, 255, 255));
		lblTitulo.setFont(FontesUtil.FONTE_TITULO_NORMAL);
		lblTitulo.setForeground(new Color(0, 74, 106));
		lblTitulo.setText("Dados da Dívida");

		jPanel2.setBackground(new Color(255, 255, 255));
		jPanel2.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));
		lblDiscriminacao.setFont(FontesUtil.FONTE_NORMAL);
		lblDiscriminacao.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblDiscriminacao.setText("Discriminação");

		// Limits the discriminação text to 512 characters.
		edtDiscriminacao.setMaxChars(512);

		lblSituacaoAnterior.setFont(FontesUtil.FONTE_NORMAL);
		lblSituacaoAnterior.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		// These year-based texts are only the initial labels; alterarLabel may replace them each
		// time the panel is shown.
		lblSituacaoAnterior.setText("Situação em 31/12/" + (ConstantesGlobais.ANO_BASE_ANTERIOR) + " (R$)");

		lblSituacaoAtual.setFont(FontesUtil.FONTE_NORMAL);
		lblSituacaoAtual.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lblSituacaoAtual.setText("Situação em 31/12/" + (ConstantesGlobais.ANO_BASE) + " (R$)");

		lbValorPgtoAnual.setFont(FontesUtil.FONTE_NORMAL);
		lbValorPgtoAnual.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		lbValorPgtoAnual.setText("Valor Pago em " + (ConstantesGlobais.ANO_BASE) + " (R$)");

		// Inner panel layout: the discriminação memo spans the full width on top, with the
		// previous-year, current-year and paid-value fields side by side below it.
		org.jdesktop.layout.GroupLayout jPanel2Layout = new org.jdesktop.layout.GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(
				jPanel2Layout.createSequentialGroup().addContainerGap().add(
						jPanel2Layout.createParallelGroup(GroupLayout.LEADING, false).add(edtDiscriminacao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
								Short.MAX_VALUE).add(
								jPanel2Layout.createSequentialGroup().add(
										jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(lblDiscriminacao).add(
												jPanel2Layout.createSequentialGroup().add(
														jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(edtSituacaoAnterior,
																GroupLayout.PREFERRED_SIZE, 216, GroupLayout.PREFERRED_SIZE).add(lblSituacaoAnterior))
														.addPreferredGap(LayoutStyle.RELATED).add(
																jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(edtSituacaoAtual,
																		GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE).add(lblSituacaoAtual)))).addPreferredGap(
										LayoutStyle.UNRELATED).add(
										jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(edtValorPgtoAnual, GroupLayout.PREFERRED_SIZE, 216,
												GroupLayout.PREFERRED_SIZE).add(lbValorPgtoAnual)))).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		// Gives both situation fields the same width, even though they are declared with preferred
		// widths of 216 and 170.
		jPanel2Layout.linkSize(new Component[] { edtSituacaoAnterior, edtSituacaoAtual }, GroupLayout.HORIZONTAL);

		// Vertically, each label sits 2 pixels above its field, and the memo is fixed at 103
		// pixels tall. The paid-value label shares the row of the current-year label so that their
		// value fields line up on a common baseline.
		jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(
				jPanel2Layout.createSequentialGroup().addContainerGap().add(lblDiscriminacao).add(2, 2, 2).add(edtDiscriminacao, GroupLayout.PREFERRED_SIZE, 103,
						GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(
						jPanel2Layout.createParallelGroup(GroupLayout.TRAILING).add(
								jPanel2Layout.createSequentialGroup().add(lblSituacaoAnterior).add(2, 2, 2).add(edtSituacaoAnterior, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).add(
								jPanel2Layout.createSequentialGroup().add(
										jPanel2Layout.createParallelGroup(GroupLayout.TRAILING).add(
												jPanel2Layout.createSequentialGroup().add(lblSituacaoAtual).add(2, 2, 2)).add(
												jPanel2Layout.createSequentialGroup().add(lbValorPgtoAnual).addPreferredGap(LayoutStyle.RELATED))).add(
										jPanel2Layout.createParallelGroup(GroupLayout.BASELINE).add(edtSituacaoAtual, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(edtValorPgtoAnual, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		// Outer layout: the title sits above the bordered panel, and the panel stretches to the
		// full width.
		org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
				layout.createSequentialGroup().addContainerGap().add(
						layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(jPanel2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
								org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(lblTitulo)).addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
				layout.createSequentialGroup().addContainerGap().add(lblTitulo).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(jPanel2,
						org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
						org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

	}

	/**
	 * Foco padrao.
	 * 
	 * @return JComponent
	 */
	public JComponent getDefaultFocus() {
		// The memo receives focus first, matching the component handed to TransferFocus in the
		// constructor.
		return edtDiscriminacao;
	}

	/**
	 * Imagem padrão do titulo.
	 * 
	 * @return Icone do titulo
	 */
	public ImageIcon getImagemTitulo() {
		return GuiUtil.getImage("/icones/png40px/AR_dividas.png");
	}

	/**
	 * Titulo.
	 * 
	 * @return String
	 */
	public String getTituloPainel() {
		return "Dívidas Vinculadas à Atividade Rural";
	}

	/**
	 * Botao voltar deve aparecer.
	 * 
	 * @return boolean
	 */
	public boolean isTelaComVoltar() {
		return true;
	}

	/**
	 * HelpID.
	 * 
	 * @return String
	 */
	public String getHelpID() {
		return HELP_ID;
	}

	/**
	 * Pre-exibir.
	 */
	public void preExibir() {
		// The labels are recomputed on every display, not only once at construction, so they
		// follow the declaration currently open.
		alterarLabel();
	}

	/**
	 * Informa se o contribuinte e de espolio.
	 */
	private boolean isEspolio() {
		return (IRPFFacade.getInstancia().getIdDeclaracaoAberto().isEspolio());
	}

	/**
	 * Indica se e declaracao de saida (meio - ano).
	 * 
	 * @return boolean
	 */
	private boolean isSaida() {
		return IRPFFacade.getInstancia().getIdDeclaracaoAberto().isSaida();
	}

	/**
	 * Interchange dos labels de situacao anterior e atual.
	 */
	private void alterarLabel() {
		// The espólio check comes first, so an espólio declaration never takes the saída texts.
		// Both the espólio branch and the normal branch set only the current-situation label.
		if (isEspolio()) {
			lblSituacaoAtual.setText("Situação na data da partilha (R$)");
		} else if (isSaida()) {
			// For a saída declaration where entrouSaiuNoMesmoAno is true, the previous-situation
			// label refers to the date residence began instead of 31/12 of the previous base year.
			// The HTML markup splits the long texts onto two lines.
			if (ControladorGui.getDemonstrativoAberto().entrouSaiuNoMesmoAno()) {
				lblSituacaoAnterior.setText("<HTML>Situação na data da caracterização<BR>da condição de residente (R$)</HTML>");
			} else {
				lblSituacaoAnterior.setText("Situação em 31/12/" + (ConstantesGlobais.ANO_BASE_ANTERIOR) + " (R$)");
			}
			lblSituacaoAtual.setText("<HTML>Situação na data da caracterização<BR>da condição de não residente (R$)</HTML>");
		} else {
			lblSituacaoAtual.setText("Situação em 31/12/" + (ConstantesGlobais.ANO_BASE) + " (R$)");
		}
	}

	/**
	 * Favoritos.
	 */
	public boolean isTelaComFavoritos() {
		// This panel offers no favorites option.
		return false;
	}

}
