/*
 * Swing editor panel for one acquisition-cost instalment held in a ColecaoParcelaAquisicao,
 * covering its date, the exchange rate and the cost in both foreign currency and reais. The
 * constructor snapshots those four values into parcelaCopia, builds the widgets and then binds
 * them to the live instalment, so edits go straight into the collection entry. Voltar returns to
 * the parent panel and keeps the edits. Cancelar removes a just-added instalment or writes the
 * snapshot back, then returns to the parent panel. The only data path is the instalment at
 * indiceParcela, reached again through getParcela on each use.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.aquisicao;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.gcap.aquisicao.ColecaoParcelaAquisicao;
import serpro.ppgd.irpf.gcap.aquisicao.ParcelaAquisicao;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.util.GuiUtil;

public class PainelParcelaCustoAquisicaoExteriorMN extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;
	public static final String TITULO = "Ganhos de Capital - Bens Imóveis";
	public static final String HELP_ID = "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Móvel/Identificação";

	/**
	 * Panel reactivated through ControladorGui.acionarPainel when the user leaves by Voltar or by
	 * Cancelar.
	 */
	private PainelDemonstrativoIf painelPai = null;
	private String subtitulo = null;
	private int indiceParcela = -1; // Indica o índice da parcela dentro das colecao
	/**
	 * Set by the caller when the instalment was added just for this screen. It decides whether
	 * Cancelar deletes the entry or restores its old values.
	 */
	private boolean novaParcela = false;
	private ColecaoParcelaAquisicao parcelas = null;
	/**
	 * Detached instance that holds the four values as they stood when the screen opened; the
	 * editors are never bound to it.
	 */
	private ParcelaAquisicao parcelaCopia = new ParcelaAquisicao();

	private JEditValor edtCotacaoDolar;
	private JEditValor edtCustoAquisicaoOrigemMNDolar;
	private JEditValor edtCustoAquisicaoOrigemMNReal;
	private JEditData edtData;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JLabel jLabel6;
	private JLabel jLabel7;
	private JPanel jPanel1;
	private JLabel lblTitulo;

	/**
	 * indiceParcela must address an existing entry of parcelas, because the constructor reads that
	 * entry through getParcela straight away.
	 */
	public PainelParcelaCustoAquisicaoExteriorMN(PainelDemonstrativoIf painelPai, String subtitulo, ColecaoParcelaAquisicao parcelas, int indiceParcela, boolean novaParcela) {
		this.painelPai = painelPai;
		this.subtitulo = subtitulo;
		this.parcelas = parcelas;
		this.indiceParcela = indiceParcela;
		this.novaParcela = novaParcela;
		// The snapshot is taken before any editor exists, so it records the values from before
		// this screen's edits.
		copiarParcela(parcelaCopia, getParcela());

		initComponents();
		// Runs after initComponents because the four editor fields are null until that method
		// creates them.
		associarInformacao();
	}

	/**
	 * Each editor is bound to the live instalment's Informacao object, not to the copy. This is
	 * why Voltar needs no saving step and Cancelar needs the snapshot.
	 */
	protected void associarInformacao() {
		edtData.setInformacao(getParcela().getData());
		edtCotacaoDolar.setInformacao(getParcela().getCotacaoDolar());
		edtCustoAquisicaoOrigemMNDolar.setInformacao(getParcela().getCustoAquisicaoOrigemNacionalDolar());
		edtCustoAquisicaoOrigemMNReal.setInformacao(getParcela().getCustoAquisicaoOrigemNacionalReal());
	}

	/**
	 * Copies date, exchange rate and the cost in both currencies through setConteudo. The target keeps
	 * its field objects, so bound editors still show the restored values.
	 */
	private void copiarParcela(ParcelaAquisicao parcelaCopia, ParcelaAquisicao parcela) {
		parcelaCopia.getData().setConteudo(parcela.getData());
		parcelaCopia.getCotacaoDolar().setConteudo(parcela.getCotacaoDolar());
		parcelaCopia.getCustoAquisicaoOrigemNacionalDolar().setConteudo(parcela.getCustoAquisicaoOrigemNacionalDolar());
		parcelaCopia.getCustoAquisicaoOrigemNacionalReal().setConteudo(parcela.getCustoAquisicaoOrigemNacionalReal());
	}

	/**
	 * The date editor is the top-left field, so it receives the initial focus.
	 */
	public JComponent getDefaultFocus() {
		return edtData;
	}

	public String getTituloPainel() {
		return TITULO;
	}

	public boolean isTelaComVoltar() {
		return true;
	}

	/**
	 * Returns to the parent panel without restoring anything, so edits are kept.
	 */
	public void executaVoltar() {
		ControladorGui.acionarPainel(painelPai);
	}

	public boolean isTelaComCancelar() {
		return true;
	}

	public ImageIcon getImagemTitulo() {
		return GuiUtil.getImage("/icones/png40px/GC_imoveis.png");
	}

	public String getHelpID() {
		return HELP_ID;
	}

	public boolean isTelaComSubtitulo() {
		return true;
	}

	public String getSubtitulo() {
		return subtitulo;
	}

	/**
	 * Reverses this screen's effect on the collection, then shows the parent panel.
	 */
	public void executaCancelar() {
		if (isNovaParcela()) {
			// Removes by position, which relies on the new instalment still sitting at
			// indiceParcela. For example, with indiceParcela 2 the third entry is deleted.
			getParcelas().remove(getIndiceParcela());
		} else {
			// For an existing instalment, the arguments are swapped compared with the constructor,
			// so the snapshot is copied back over the live fields.
			copiarParcela(getParcela(), parcelaCopia);
		}
		ControladorGui.acionarPainel(painelPai);
	}

	/**
	 * Reads the entry from the collection on each call, so the result follows the list's current
	 * contents at indiceParcela.
	 */
	private ParcelaAquisicao getParcela() {
		return (ParcelaAquisicao) getParcelas().itens().get(getIndiceParcela());
	}

	public int getIndiceParcela() {
		return indiceParcela;
	}

	public ColecaoParcelaAquisicao getParcelas() {
		return parcelas;
	}

	public boolean isNovaParcela() {
		return novaParcela;
	}

	/**
	 * Builds a white inner panel laid out as a two-by-two grid of label-over-editor stacks, with a
	 * bold title above it.
	 */
	private void initComponents() {

		jPanel1 = new JPanel();
		edtData = new JEditData();
		jLabel5 = new JLabel();
		jLabel4 = new JLabel();
		edtCustoAquisicaoOrigemMNDolar = new JEditValor();
		edtCotacaoDolar = new JEditValor();
		jLabel6 = new JLabel();
		jLabel7 = new JLabel();
		edtCustoAquisicaoOrigemMNReal = new JEditValor();
		lblTitulo = new JLabel();

		jPanel1.setBackground(new java.awt.Color(255, 255, 255));

		// Each HTML label ends with a red asterisk marking the field as required.
		jLabel5.setText("<html>Data&nbsp;<font color=red>*</font></html>");

		jLabel4.setText("<html>Custo de Aquisição - (XX$) <font color=red>*</font></html>");

		jLabel6.setText("<html>Cotação da Moeda Estrangeira&nbsp;<font color=red>*</font></html>");

		jLabel7.setText("<html>Custo de Aquisição - (R$) <font color=red>*</font></html>");

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		// Horizontally there are two rows. The first row has the date (120-pixel editor), a fixed
		// 52-pixel gap, then the rate (138-pixel editor). The second row has the foreign-currency
		// cost (167 pixels), a fixed 71-pixel gap, then the reais cost (167 pixels). The reais
		// stack is a non-resizable group, so its label and editor keep their preferred widths. A
		// trailing gap of at least 301 pixels takes up any extra width.
		jPanel1Layout.setHorizontalGroup(
		    jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		        .addGroup(jPanel1Layout.createSequentialGroup().addContainerGap().addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(edtData, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)).addGap(52, 52, 52).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(edtCotacaoDolar, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE))).addGroup(jPanel1Layout.createSequentialGroup().addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(edtCustoAquisicaoOrigemMNDolar, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE)).addGap(71, 71, 71).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(edtCustoAquisicaoOrigemMNReal, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE).addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))).addContainerGap(301, Short.MAX_VALUE))
		);
		// Vertically, the first row is aligned TRAILING so the date and rate editors share a
		// bottom edge even when their labels differ in height. An 18-pixel gap separates the rows,
		// and a bottom gap of at least 86 pixels takes up any extra height.
		jPanel1Layout.setVerticalGroup(
		    jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		        .addGroup(jPanel1Layout.createSequentialGroup().addContainerGap().addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addGroup(jPanel1Layout.createSequentialGroup().addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(edtData, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGroup(jPanel1Layout.createSequentialGroup().addComponent(jLabel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(edtCotacaoDolar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addGap(18, 18, 18).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(edtCustoAquisicaoOrigemMNDolar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGroup(jPanel1Layout.createSequentialGroup().addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(edtCustoAquisicaoOrigemMNReal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addContainerGap(86, Short.MAX_VALUE))
		);

		// Accessible names give screen readers text for each editor, because the labels are not
		// linked through setLabelFor.
		edtData.getAccessibleContext().setAccessibleName("Data");
		edtData.getAccessibleContext().setAccessibleDescription("");
		edtCustoAquisicaoOrigemMNDolar.getAccessibleContext().setAccessibleName("Custo de Aquisição em moeda estrangeira");
		edtCustoAquisicaoOrigemMNDolar.getAccessibleContext().setAccessibleDescription("");
		edtCotacaoDolar.getAccessibleContext().setAccessibleName("Cotação da Moeda Estrangeira");
		edtCotacaoDolar.getAccessibleContext().setAccessibleDescription("");
		edtCustoAquisicaoOrigemMNReal.getAccessibleContext().setAccessibleName("Custo de Aquisição em real");
		edtCustoAquisicaoOrigemMNReal.getAccessibleContext().setAccessibleDescription("");

		// Style 1 is Font.BOLD, at size 13.
		lblTitulo.setFont(new java.awt.Font("DejaVu Sans", 1, 13));
		lblTitulo.setForeground(new java.awt.Color(107, 151, 9));
		lblTitulo.setText("Desdobramento do Custo de Aquisição");

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// The title sits at the leading edge with free space after it, while jPanel1 is added with
		// TRAILING alignment and a maximum size of Short.MAX_VALUE, so it fills the width between
		// the container gaps.
		layout.setHorizontalGroup(
		    layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		        .addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(lblTitulo).addGap(0, 0, Short.MAX_VALUE)).addComponent(jPanel1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap())
		);
		// Vertically, the title comes first, then a related gap, then jPanel1, which stretches to
		// fill the remaining height.
		layout.setVerticalGroup(
		    layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addComponent(lblTitulo).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap())
		);
	}
}
