/*
 * Edits one acquisition-cost installment of a property: a date and a cost in reais, taken from a
 * shared collection by index. The constructor saves the installment's values into a private copy,
 * builds the Swing form and then binds both editors straight to the installment's own fields, so
 * typing changes the installment at once. Voltar goes back to the parent panel and keeps those
 * changes. Cancelar either removes a newly added installment from the collection or copies the
 * saved values back, then returns to the parent.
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

public class PainelParcelaCustoAquisicaoBrasil extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;

	public static final String TITULO = "Ganhos de Capital - Bens Imóveis";

	public static final String HELP_ID = "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Móvel/Identificação";

	/**
	 * Panel shown again by both Voltar and Cancelar; it is stored as given and not checked for
	 * null.
	 */
	private PainelDemonstrativoIf painelPai = null;

	private String subtitulo = null;

	/**
	 * Position of the edited installment in parcelas. It is -1 only until the constructor assigns
	 * it, and getParcela looks the installment up again on every call instead of keeping the
	 * object.
	 */
	private int indiceParcela = -1;

	/**
	 * Chooses the Cancel path: true removes the entry at indiceParcela, false restores it from
	 * parcelaCopia.
	 */
	private boolean novaParcela = false;

	private ColecaoParcelaAquisicao parcelas = null;
	
	// Cópia dos valores da parcela, restaurada ao cancelar
	private ParcelaAquisicao parcelaCopia = new ParcelaAquisicao();    
	private JEditValor edtCustoAquisicao;
	private JEditData edtData;
	private JLabel jLabel4;
	private JLabel jLabel5;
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
	public PainelParcelaCustoAquisicaoBrasil(PainelDemonstrativoIf painelPai, String subtitulo,
			ColecaoParcelaAquisicao parcelas, int indiceParcela, boolean novaParcela) {
		super();
		
		this.painelPai = painelPai;
		this.subtitulo = subtitulo;
		this.parcelas = parcelas;
		this.indiceParcela = indiceParcela;
		this.novaParcela = novaParcela;
		
		// The copy must be taken before associarInformacao binds the editors, so it holds the
		// values as they were when the panel opened. getParcela needs indiceParcela to be a valid
		// position in parcelas at this point.
		copiarParcela(parcelaCopia, getParcela());
		initComponents();
		associarInformacao();
	}
	
	
	/**
	 * Hands each editor the installment's own data object rather than a copy, which is why edits
	 * reach the collection without any save step.
	 */
	protected void associarInformacao() {
        edtData.setInformacao(getParcela().getData());   
        edtCustoAquisicao.setInformacao(getParcela().getCustoAquisicao());
    }	
	
	// Copia os valores de parcela para parcelaCopia
	private void copiarParcela (ParcelaAquisicao parcelaCopia, ParcelaAquisicao parcela) {		
		// The destination comes first. The constructor passes parcelaCopia as the target, and
		// Cancel passes the live installment. Only the date and the cost are carried, matching the
		// two editors.
		parcelaCopia.getData().setConteudo(parcela.getData());
		parcelaCopia.getCustoAquisicao().setConteudo(parcela.getCustoAquisicao());
	}
	
	public JComponent getDefaultFocus() {
		return edtData;
	}

	/**
	 * @return Título do Painel
	 */
	public String getTituloPainel() {
		// Title and help key come from the ExteriorAM panel's constants, which hold the same text
		// as this class's own TITULO and HELP_ID.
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
		// Nothing is restored here, so whatever the editors wrote into the installment stays, and
		// a new installment stays in the collection.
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
		// Removal uses the stored index, so the entry must still be at that position. After
		// removal, getParcela no longer reaches this installment.
		if (isNovaParcela()) {
			getParcelas().remove(getIndiceParcela());
		} else {
			// The argument order is the reverse of the constructor's call: the live installment is
			// the target and the saved copy is the source.
			copiarParcela (getParcela(), parcelaCopia);
		}
		ControladorGui.acionarPainel(painelPai);
	}
	
	private ParcelaAquisicao getParcela() {
		// Reads the collection on each call. If items before indiceParcela were inserted or
		// removed since construction, this returns a different installment.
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
        edtCustoAquisicao = new JEditValor();
        lblTitulo = new JLabel();

        jPanel1.setBackground(new Color(255, 255, 255));
  
        // The red asterisks only mark both fields as required on screen; this class does not check
        // them.
        jLabel5.setText("<html>Data&nbsp;<font color=red>*</font></html>");
        jLabel4.setText("<html>Custo de Aquisição - (R$) <font color=red>*</font></html>");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // One row: the date column (editor 120 px wide), then 33 px, then the cost column (editor
        // 167 px), then a trailing gap of at least 191 px that absorbs extra width.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(edtData, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                .addGap(33, 33, 33)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(edtCustoAquisicao, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(191, Short.MAX_VALUE))
        );
        // Each label sits above its editor with the look-and-feel's related gap, and the bottom
        // gap starts at 152 px and can grow.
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
                        .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(edtCustoAquisicao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(152, Short.MAX_VALUE))
        );

        edtData.getAccessibleContext().setAccessibleName("Data");
        edtData.getAccessibleContext().setAccessibleDescription("");
        edtCustoAquisicao.getAccessibleContext().setAccessibleName("Custo de Aquisição");
        edtCustoAquisicao.getAccessibleContext().setAccessibleDescription("");

        // Style 1 is Font.BOLD, so the title is bold at size 13.
        lblTitulo.setFont(new Font("DejaVu Sans", 1, 13)); // NOI18N
        lblTitulo.setForeground(new Color(107, 151, 9));
        lblTitulo.setText("Desdobramento do Custo de Aquisição");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The white inner panel stretches to the full width, while the title keeps its preferred
        // width with a growing gap after it.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(lblTitulo)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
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
