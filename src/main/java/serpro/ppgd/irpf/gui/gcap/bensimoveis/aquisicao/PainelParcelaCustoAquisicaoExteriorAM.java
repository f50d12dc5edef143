/*
 * Edits one acquisition-cost installment of a property, taken by index from a shared collection.
 * It holds a date, a dollar exchange rate and costs split by where the funds came from: US$ and R$
 * for national-currency funds, US$ for foreign-currency funds, and a US$ total. The constructor
 * saves the installment's values, builds the Swing form and binds all six editors directly to the
 * installment's own fields, so edits change it immediately. Voltar keeps those edits, while
 * Cancelar removes a newly added installment or restores the saved values, then shows the parent
 * panel again. The class only binds values and computes no conversion or total.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.aquisicao;

import java.awt.Color;
import java.awt.Font;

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

public class PainelParcelaCustoAquisicaoExteriorAM extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;

	/**
	 * Read by getTituloPainel and getHelpID here and also by the Brasil panel, so changing either
	 * text affects both panels.
	 */
	public static final String TITULO = "Ganhos de Capital - Bens Imóveis";

	public static final String HELP_ID = "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Móvel/Identificação";

	/**
	 * Panel shown again after Voltar or Cancelar; it is stored as given.
	 */
	private PainelDemonstrativoIf painelPai = null;

	private String subtitulo = null;

	/**
	 * Index into parcelas. It is -1 only until the constructor assigns it, and getParcela resolves
	 * it anew on each call.
	 */
	private int indiceParcela = -1;

	/**
	 * Selects the Cancel path: remove the entry for a new installment, or restore the fields of an
	 * existing one.
	 */
	private boolean novaParcela = false;

	private ColecaoParcelaAquisicao parcelas = null;
	
	// Cópia dos valores da parcela, restaurada ao cancelar
	private ParcelaAquisicao parcelaCopia = new ParcelaAquisicao();    
	/**
	 * Each editor is wired in associarInformacao to the installment getter of the matching name,
	 * and the labels built in initComponents give each one its on-screen meaning.
	 */
	private JEditValor edtCotacaoDolar;
	private JEditValor edtCustoAquisicaoOrigemMEDolar;
	private JEditValor edtCustoAquisicaoOrigemMNDolar;
	private JEditValor edtCustoAquisicaoOrigemMNReal;
	private JEditValor edtCustoAquisicaoTotal;
	private JEditData edtData;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JLabel jLabel6;
	private JLabel jLabel7;
	private JLabel jLabel8;
	private JLabel jLabel9;
	private JPanel jPanel1;
	private JLabel lblTitulo;

	/**
	 * Cria o painel de edição de parcela
	 * 
	 * @param painelPai Painel para o qual deverá ser retornado após o 'Voltar'/'Cancelar'
	 * @param subtitulo Subtítulo para o Painel
	 * @param parcelas	Coleção de parcelas (ParcelaAquisicao)
	 * @param indiceParcela	Índice da parcela na coleção
	 * @param novaParcela Indica se é inclusão ou edição de parcela
	 */
	public PainelParcelaCustoAquisicaoExteriorAM(PainelDemonstrativoIf painelPai, String subtitulo,
			ColecaoParcelaAquisicao parcelas, int indiceParcela, boolean novaParcela) {
		super();
		
		this.painelPai = painelPai;
		this.subtitulo = subtitulo;
		this.parcelas = parcelas;
		this.indiceParcela = indiceParcela;
		this.novaParcela = novaParcela;
		
		// The copy is taken before the editors are bound, so it holds the values as opened.
		// indiceParcela must already be a valid position in parcelas for this lookup.
		copiarParcela(parcelaCopia, getParcela());
		initComponents();
		associarInformacao();
	}
	
	
	/**
	 * Each editor receives the installment's own data object, not a copy, so typing writes
	 * straight into the installment held by the collection. That is why Cancel needs the saved
	 * copy to undo anything.
	 */
	protected void associarInformacao() {
        edtData.setInformacao(getParcela().getData());   
        edtCotacaoDolar.setInformacao(getParcela().getCotacaoDolar());   
        edtCustoAquisicaoOrigemMNDolar.setInformacao(getParcela().getCustoAquisicaoOrigemNacionalDolar());
        edtCustoAquisicaoOrigemMNReal.setInformacao(getParcela().getCustoAquisicaoOrigemNacionalReal());
        edtCustoAquisicaoOrigemMEDolar.setInformacao(getParcela().getCustoAquisicaoOrigemMEDolar());   
        edtCustoAquisicaoTotal.setInformacao(getParcela().getCustoAquisicaoTotalDolar());
    }	
	
	// Copia os valores de parcela para parcelaCopia
	private void copiarParcela (ParcelaAquisicao parcelaCopia, ParcelaAquisicao parcela) {		
		// The destination comes first. The constructor copies the parcel into parcelaCopia, and
		// executaCancelar copies it back. Only five fields are carried: data, cotacaoDolar,
		// custoAquisicaoOrigemNacionalDolar, custoAquisicaoOrigemNacionalReal and
		// custoAquisicaoOrigemMEDolar. The US$ total is bound in associarInformacao but is not
		// saved here, so Cancel does not write it back. A field added to the form needs a line
		// here for Cancel to undo it.
		parcelaCopia.getData().setConteudo(parcela.getData());
		parcelaCopia.getCotacaoDolar().setConteudo(parcela.getCotacaoDolar());
		parcelaCopia.getCustoAquisicaoOrigemNacionalDolar().setConteudo(parcela.getCustoAquisicaoOrigemNacionalDolar());
		parcelaCopia.getCustoAquisicaoOrigemNacionalReal().setConteudo(parcela.getCustoAquisicaoOrigemNacionalReal());
		parcelaCopia.getCustoAquisicaoOrigemMEDolar().setConteudo(parcela.getCustoAquisicaoOrigemMEDolar());
	}
	
	public JComponent getDefaultFocus() {
		return edtData;
	}

	/**
	 * @return Título do Painel
	 */
	public String getTituloPainel() {
		return PainelParcelaCustoAquisicaoExteriorAM.TITULO;
	}

	/**
	 * @return Retorno se o Painel terá Botão "Voltar"
	 */
	public boolean isTelaComVoltar() {
		return true;
	}

	@SuppressWarnings("unchecked")
	public void executaVoltar() {
		// Returns without restoring anything, so edits to the installment stay, and a newly added
		// installment remains in the collection.
		ControladorGui.acionarPainel(painelPai);
	}

	/**
	 * @return Retorno se o Painel terá Botão "Cancelar"
	 */
	public boolean isTelaComCancelar() {
		return true;
	}

	/**
	 * @return Retorna imagem do título do Painel
	 */
	public ImageIcon getImagemTitulo() {
		return GuiUtil.getImage("/icones/png40px/GC_imoveis.png");
	}

	/**
	 * @return Retorna a chave do Help
	 */
	public String getHelpID() {
		return PainelParcelaCustoAquisicaoExteriorAM.HELP_ID;
	}

	public boolean isTelaComSubtitulo() {
		return true;
	}

	@Override
	public String getSubtitulo() {
		return subtitulo;
	}

	/**
	 * Quando o usuário clica sobre o botão "Cancelar", a parcela fica
	 * inalterada. Esse método faz a chamada ao Controlador, que restaura o
	 * painel de edição anterior.
	 */
	@SuppressWarnings("unchecked")
	public void executaCancelar() {
		// A new parcel is already in the collection while this panel is open, so cancelling takes
		// it out again. An existing one gets its five saved fields back. Removal is by index, so
		// the index must still point at this parcel.
		if (isNovaParcela()) {
			getParcelas().remove(getIndiceParcela());
		} else {
			copiarParcela (getParcela(), parcelaCopia);
		}
		// The parent is shown only after the collection has been restored or shortened, so it is
		// displayed with the final state.
		ControladorGui.acionarPainel(painelPai);
	}
	
	private ParcelaAquisicao getParcela() {
		// Looked up on every call instead of cached. If the collection gains or loses an item
		// before this index while the panel is open, later calls reach a different installment. It
		// must not be called after Cancel has removed a new entry, since the index then points
		// elsewhere or past the end.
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
        jLabel8 = new JLabel();
        edtCustoAquisicaoOrigemMEDolar = new JEditValor();
        jLabel9 = new JLabel();
        edtCustoAquisicaoTotal = new JEditValor();
        lblTitulo = new JLabel();

        // Only the inner field panel gets the white background; the title label sits outside it,
        // directly on this panel.
        jPanel1.setBackground(new Color(255, 255, 255));

        // Red asterisks mark the date, the rate and the two US$ origin costs as required on
        // screen; the R$ cost and the US$ total labels carry none. The cost labels use HTML line
        // breaks so their caption runs over up to three lines.
        jLabel5.setText("<html>Data&nbsp;<font color=red>*</font></html>");
        jLabel4.setText("<html>Custo de Aquisição - (US$)&nbsp;<font color=red>*</font><br><font style=\"font-size: 90%\">Origem dos rendimentos em <br>moeda nacional</font></html>");
        jLabel6.setText("<html>Cotação do Dólar&nbsp;<font color=red>*</font></html>");
        jLabel7.setText("<html>Custo de Aquisição - (R$)&nbsp;<br><font style=\"font-size: 90%\">Origem dos rendimentos em <br>moeda nacional</font></html>");
        jLabel8.setText("<html>Custo de Aquisição - (US$)&nbsp;<font color=red>*</font><br><font style=\"font-size: 90%\">Origem dos rendimentos em <br>moeda estrangeira</font></html>");
        jLabel9.setText("<html>Custo de Aquisição Total - (US$)</html>");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Every group starts at the left edge. The date editor (120 px) and rate editor (138 px)
        // are 50 px apart, and the R$ field and its label stand alone at 167 px. Then come three
        // columns, national-origin US$, a 61 px gap, foreign-origin US$, a 51 px gap, and the
        // total in US$, each editor 167 px wide. A trailing gap of at least 76 px takes any extra
        // width.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(edtData, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                        .addGap(50, 50, 50)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(edtCotacaoDolar, GroupLayout.PREFERRED_SIZE, 138, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(edtCustoAquisicaoOrigemMNReal, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(edtCustoAquisicaoOrigemMNDolar, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE))
                        .addGap(61, 61, 61)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(edtCustoAquisicaoOrigemMEDolar, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE))
                        .addGap(51, 51, 51)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(edtCustoAquisicaoTotal, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(76, Short.MAX_VALUE))
        );
        // The date and rate row comes first, 18 px above the cost block. In the first column the
        // R$ national-origin field sits 18 px below the US$ one. The total column starts 34 px
        // lower than the foreign-origin column beside it, and a bottom gap grows with spare
        // height.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(edtData, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(edtCotacaoDolar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(edtCustoAquisicaoOrigemMNDolar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(edtCustoAquisicaoOrigemMNReal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(34, 34, 34)
                        .addComponent(jLabel9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(edtCustoAquisicaoTotal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(edtCustoAquisicaoOrigemMEDolar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Accessible names give screen readers plain-text captions for the editors, whose visible
        // labels are HTML markup.
        edtData.getAccessibleContext().setAccessibleName("Data");
        edtData.getAccessibleContext().setAccessibleDescription("");
        edtCustoAquisicaoOrigemMNDolar.getAccessibleContext().setAccessibleName("Custo de Aquisição em dólar Origem dos rendimentos em moeda nacional");
        edtCustoAquisicaoOrigemMNDolar.getAccessibleContext().setAccessibleDescription("");
        edtCotacaoDolar.getAccessibleContext().setAccessibleName("Cotação do dólar");
        edtCotacaoDolar.getAccessibleContext().setAccessibleDescription("");
        edtCustoAquisicaoOrigemMNReal.getAccessibleContext().setAccessibleName("Custo de Aquisição em real Origem dos rendimentos em moeda nacional");
        edtCustoAquisicaoOrigemMNReal.getAccessibleContext().setAccessibleDescription("");
        edtCustoAquisicaoOrigemMEDolar.getAccessibleContext().setAccessibleName("Custo de Aquisição em do?ar Origem dos rendimentos em moeda estrangeira");
        edtCustoAquisicaoOrigemMEDolar.getAccessibleContext().setAccessibleDescription("");
        edtCustoAquisicaoTotal.getAccessibleContext().setAccessibleName("Custo de Aquisição Total em dólar");
        edtCustoAquisicaoTotal.getAccessibleContext().setAccessibleDescription("");

        // Style 1 is Font.BOLD, so the title is bold at size 13.
        lblTitulo.setFont(new Font("DejaVu Sans", 1, 13)); // NOI18N
        lblTitulo.setForeground(new Color(107, 151, 9));
        lblTitulo.setText("Desdobramento do Custo de Aquisição");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The inner panel is trailing-aligned and stretches to full width, while the title keeps
        // its preferred width with a growing gap after it.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(lblTitulo)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(jPanel1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The title comes first, then the field panel, which takes all remaining height between
        // the container gaps.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblTitulo)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        
	}	
	
}
