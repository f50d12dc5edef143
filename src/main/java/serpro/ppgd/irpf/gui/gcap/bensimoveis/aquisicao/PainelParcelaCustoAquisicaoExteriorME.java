/*
 * Swing editor panel for one acquisition-cost instalment held in a ColecaoParcelaAquisicao,
 * showing its date and its US$ cost. The constructor snapshots the instalment into parcelaCopia,
 * builds the widgets and then binds them to the live instalment's fields, so typing edits the
 * collection entry itself. Voltar returns to the parent panel and keeps the edits. Cancelar either
 * drops a newly added instalment or writes the snapshot back, then returns to the parent panel.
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

public class PainelParcelaCustoAquisicaoExteriorME extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;
	public static final String TITULO = "Ganhos de Capital - Bens Imóveis";
	public static final String HELP_ID = "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Móvel/Identificação";

	/**
	 * Panel handed to ControladorGui.acionarPainel when the user leaves this screen by either
	 * Voltar or Cancelar.
	 */
	private PainelDemonstrativoIf painelPai = null;
	private String subtitulo = null;
	private int indiceParcela = -1; // Indica o índice da parcela dentro das colecao
	/**
	 * True when the caller has just added the instalment for this screen; executaCancelar uses it
	 * to choose between removing the entry and restoring it.
	 */
	private boolean novaParcela = false;
	private ColecaoParcelaAquisicao parcelas = null;
	/**
	 * Holds the instalment's values as they were at construction time. Only executaCancelar reads
	 * it back; the editors are never bound to it.
	 */
	private ParcelaAquisicao parcelaCopia = new ParcelaAquisicao();

	private JEditValor edtCustoAquisicaoOrigemME;
	private JEditData edtData;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JPanel jPanel1;
	private JLabel lblTitulo;

	/**
	 * The index must point at an existing entry of parcelas, because the constructor reads it
	 * through getParcela before doing anything else.
	 */
	public PainelParcelaCustoAquisicaoExteriorME(PainelDemonstrativoIf painelPai, String subtitulo, ColecaoParcelaAquisicao parcelas, int indiceParcela, boolean novaParcela) {
		this.painelPai = painelPai;
		this.subtitulo = subtitulo;
		this.parcelas = parcelas;
		this.indiceParcela = indiceParcela;
		this.novaParcela = novaParcela;
		// Taken before the editors are bound, so the snapshot holds the values from when the
		// screen opened and none of the later typing.
		copiarParcela(parcelaCopia, getParcela());

		initComponents();
		// Must follow initComponents, because the editor fields stay null until that method
		// creates them.
		associarInformacao();
	}

	/**
	 * Binds each editor to the live instalment's Informacao object, not to the copy, so edits go
	 * into the collection entry as they are made.
	 */
	protected void associarInformacao() {
		edtData.setInformacao(getParcela().getData());
		edtCustoAquisicaoOrigemME.setInformacao(getParcela().getCustoAquisicaoOrigemMEDolar());
	}

	/**
	 * Copies the date and the US$ cost from the second argument into the first via setConteudo.
	 * The constructor fills the snapshot this way, and executaCancelar runs it in the opposite
	 * direction to restore the entry.
	 */
	private void copiarParcela(ParcelaAquisicao parcelaCopia, ParcelaAquisicao parcela) {
		parcelaCopia.getData().setConteudo(parcela.getData());
		parcelaCopia.getCustoAquisicaoOrigemMEDolar().setConteudo(parcela.getCustoAquisicaoOrigemMEDolar());
	}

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
	 * Leaves without touching the collection, so whatever was typed stays in the instalment.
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

	public void executaCancelar() {
		if (isNovaParcela()) {
			// A new instalment is removed at its index, which relies on the caller having placed
			// it at indiceParcela.
			getParcelas().remove(getIndiceParcela());
		} else {
			// An existing instalment gets its two fields reset from the snapshot taken in the
			// constructor.
			copiarParcela(getParcela(), parcelaCopia);
		}
		ControladorGui.acionarPainel(painelPai);
	}

	/**
	 * Looks the instalment up in the collection on every call rather than caching it, so it always
	 * returns whatever entry sits at indiceParcela at that moment.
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
	 * Builds a white inner panel with the date and US$ cost editors side by side, each under its
	 * label, and a bold title above that panel.
	 */
	private void initComponents() {

		jPanel1 = new JPanel();
		edtData = new JEditData();
		jLabel5 = new JLabel();
		jLabel4 = new JLabel();
		edtCustoAquisicaoOrigemME = new JEditValor();
		lblTitulo = new JLabel();

		jPanel1.setBackground(new java.awt.Color(255, 255, 255));

		// The HTML label ends with a red asterisk, which marks the field as required.
		jLabel5.setText("<html>Data&nbsp;<font color=red>*</font></html>");

		jLabel4.setText("<html>Custo de Aquisição - (US$) <font color=red>*</font></html>");

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		// Horizontally, the date column has a 120-pixel editor, then a fixed 33-pixel gap, then
		// the cost column with a 167-pixel editor. A trailing gap of at least 181 pixels grows to
		// take up any extra width.
		jPanel1Layout.setHorizontalGroup(
		    jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		        .addGroup(jPanel1Layout.createSequentialGroup().addContainerGap().addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(edtData, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)).addGap(33, 33, 33).addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(edtCustoAquisicaoOrigemME, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE)).addContainerGap(181, Short.MAX_VALUE))
		);
		// Vertically, the two label-over-editor stacks sit side by side, and a bottom gap of at
		// least 152 pixels takes up any extra height.
		jPanel1Layout.setVerticalGroup(
		    jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		        .addGroup(jPanel1Layout.createSequentialGroup().addContainerGap().addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(edtData, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGroup(jPanel1Layout.createSequentialGroup().addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(edtCustoAquisicaoOrigemME, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addContainerGap(152, Short.MAX_VALUE))
		);

		// Accessible names give screen readers text for each editor, because no label is linked to
		// an editor through setLabelFor.
		edtData.getAccessibleContext().setAccessibleName("Data");
		edtData.getAccessibleContext().setAccessibleDescription("");
		edtCustoAquisicaoOrigemME.getAccessibleContext().setAccessibleName("Custo de Aquisição em dólar");
		edtCustoAquisicaoOrigemME.getAccessibleContext().setAccessibleDescription("");

		// Style 1 is Font.BOLD, at size 13.
		lblTitulo.setFont(new java.awt.Font("DejaVu Sans", 1, 13));
		lblTitulo.setForeground(new java.awt.Color(107, 151, 9));
		lblTitulo.setText("Desdobramento do Custo de Aquisição");

		// The outer layout puts the title above jPanel1 and lets jPanel1 stretch in both
		// directions.
		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(
		    layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		        .addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addComponent(lblTitulo).addGap(0, 0, Short.MAX_VALUE))).addContainerGap())
		);
		layout.setVerticalGroup(
		    layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addComponent(lblTitulo).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap())
		);
	}
}
