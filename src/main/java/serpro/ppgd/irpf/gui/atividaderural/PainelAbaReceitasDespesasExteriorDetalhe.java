/*
 * Shows and edits one foreign rural-activity revenue and expense item: country, gross revenue,
 * expense, and the result in original currency and in US dollars. The constructor binds each
 * editor to the item's own fields, so typing changes the item directly. When the panel is opened
 * for an existing item, it first keeps a copy so that cancelling can put the copy back into the
 * collection in place of the edited item. A new item has already been added to the collection by
 * the list panel, so cancelling removes it. Both back and cancel return to the revenue and expense
 * list panel, but only cancel undoes anything.
 */
package serpro.ppgd.irpf.gui.atividaderural;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.app.acoes.ImportarAtividadeRuralAction;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCodigo;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.atividaderural.exterior.ReceitaDespesa;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.NavegacaoIf;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.util.GuiUtil;

public class PainelAbaReceitasDespesasExteriorDetalhe extends PainelDemonstrativoAb {
	private static final long serialVersionUID = 1L;
	private static final String HELP_ID = "Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Receitas e Despesas - Exterior";

	// Receita e Despesa em edição
	private ReceitaDespesa receitaDespesa = null;
	// Item original informado
	private ReceitaDespesa itemInicial = null;
	/**
	 * True when the item already existed in the collection (opened from the list) and false when
	 * it was just created; executaCancelar uses it to choose between restoring the copy and
	 * removing the item.
	 */
	private boolean emEdicao;
	
	private JButton btnImportar;
    private JAutoCompleteEditCodigo cmbPais;
    private JEditValor edtDespesasCusteio;
    private JEditValor edtReceitaBrutaTotal;
    private JEditValor edtResultadoTotalDolar;
    private JEditValor edtResultadoTotalMoedaOriginal;
    private JPanel jPanel2;
    private JLabel lblDespesasCusteio;
    private JLabel lblPais;
    private JLabel lblReceitaBrutaTotal;
    private JLabel lblResultadoTotalDolar;
    private JLabel lblResultadoTotalMoedaOriginal;
    private JLabel lblTitulo;

	/**
	 * The receitaDespesa argument must not be null: with emEdicao true it is copied at once, and
	 * associarInformacao reads its fields in either case.
	 */
	public PainelAbaReceitasDespesasExteriorDetalhe(ReceitaDespesa receitaDespesa, boolean emEdicao) {
		this.receitaDespesa = receitaDespesa;
		this.emEdicao = emEdicao;

		// The copy is taken before any editor is bound, so it holds the values as they were when
		// the screen opened.
		if (emEdicao) {
			// Guarda uma cópia do item inicial, em caso de cancelar
			itemInicial = receitaDespesa.obterCopia();
		}

		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);

		// The components must exist before the negative-number flags, the listener and the
		// bindings below are applied, since all of them act on fields created here.
		this.initComponents();

		// Only the two result fields accept negative values, since a result can be a loss; the
		// revenue and expense editors keep the editor's default.
		this.edtResultadoTotalMoedaOriginal.setAceitaNumerosNegativos(true);
		this.edtResultadoTotalDolar.setAceitaNumerosNegativos(true);

		// Each panel gets a fresh import action, and the action is not handed this item, so the
		// action itself decides what it imports.
		btnImportar.addActionListener(new ImportarAtividadeRuralAction());

		this.associarInformacao();
	}

	/**
	 * Binds each editor to the matching field of the edited item, not of itemInicial, which stays
	 * untouched for a possible cancel.
	 */
	private void associarInformacao() {
		this.cmbPais.setInformacao(this.receitaDespesa.getPais());		
		this.edtReceitaBrutaTotal.setInformacao(this.receitaDespesa.getReceitaBruta());
		this.edtDespesasCusteio.setInformacao(this.receitaDespesa.getDespesaCusteio());
		this.edtResultadoTotalMoedaOriginal.setInformacao(this.receitaDespesa.getResultadoIMoedaOriginal());
		this.edtResultadoTotalDolar.setInformacao(this.receitaDespesa.getResultadoI_EmDolar());
	}

	@Override
	public void executaVoltar() {
		// Going back keeps whatever was typed, because the editors wrote straight into the item;
		// nothing is restored.
		ControladorGui.acionarPainel(NavegacaoIf.PAINEL_AR_RECEITAS_DESPESAS);
	}
	
	@Override
	public boolean isTelaComCancelar() {
		return true;
	}
	
	@Override
	public void executaCancelar() {
		// The same flag set in the constructor decides how cancel undoes the screen's work.
		if (this.emEdicao) {
			// The edited object is removed and the untouched copy from the constructor is added in
			// its place, which discards every change made on this screen.
			ControladorGui.getDemonstrativoAberto().getAtividadeRural().getExterior().getReceitasDespesas().remove(this.receitaDespesa);
			ControladorGui.getDemonstrativoAberto().getAtividadeRural().getExterior().getReceitasDespesas().add(this.itemInicial);
		} 
		else {
			// A new item was put into the collection before this panel opened, so cancelling drops
			// it entirely.
			ControladorGui.getDemonstrativoAberto().getAtividadeRural().getExterior().getReceitasDespesas().remove(this.receitaDespesa);
		}
		
		// After either branch the list panel is shown again, where the table reflects the restored
		// or removed item.
		ControladorGui.acionarPainel(NavegacaoIf.PAINEL_AR_RECEITAS_DESPESAS);
	}

    /**
     * Builds the widgets and two GroupLayouts: a white, bordered inner panel that stacks each
     * label over its editor, and the outer layout with the title, that panel and the Importar
     * button.
     */
    private void initComponents() {

        lblTitulo = new JLabel();
        jPanel2 = new JPanel();
        lblPais = new JLabel();
        cmbPais = new JAutoCompleteEditCodigo();
        lblReceitaBrutaTotal = new JLabel();
        edtReceitaBrutaTotal = new JEditValor();
        lblDespesasCusteio = new JLabel();
        edtDespesasCusteio = new JEditValor();
        lblResultadoTotalMoedaOriginal = new JLabel();
        edtResultadoTotalMoedaOriginal = new JEditValor();
        lblResultadoTotalDolar = new JLabel();
        edtResultadoTotalDolar = new JEditValor();
        btnImportar = new JButton();

        setBackground(new Color(241, 245, 249));
        setForeground(new Color(255, 255, 255));

        lblTitulo.setFont(FontesUtil.FONTE_TITULO_NORMAL);
        lblTitulo.setForeground(new Color(0, 74, 106));
        lblTitulo.setText("Dados de Receita e Despesa no País");

        jPanel2.setBackground(new Color(255, 255, 255));
        jPanel2.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

        lblPais.setFont(FontesUtil.FONTE_NORMAL);
        lblPais.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        lblPais.setLabelFor(cmbPais);
        lblPais.setText("País");

        cmbPais.setToolTipText("País");

        lblReceitaBrutaTotal.setFont(FontesUtil.FONTE_NORMAL);
        lblReceitaBrutaTotal.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        lblReceitaBrutaTotal.setText("Receita bruta total - moeda original");

        lblDespesasCusteio.setFont(FontesUtil.FONTE_NORMAL);
        lblDespesasCusteio.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        lblDespesasCusteio.setText("Despesa de custeio / investimento total - moeda original");

        lblResultadoTotalMoedaOriginal.setFont(FontesUtil.FONTE_NORMAL);
        lblResultadoTotalMoedaOriginal.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        lblResultadoTotalMoedaOriginal.setText("Resultado - moeda original");

        lblResultadoTotalDolar.setFont(FontesUtil.FONTE_NORMAL);
        lblResultadoTotalDolar.setForeground(FontesUtil.COR_TEXTO_NORMAL);
        lblResultadoTotalDolar.setText("Resultado - US$");

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // One left-aligned column: the country box is fixed at 339 px and each value editor at 222
        // px, with a trailing gap of at least 116 px that absorbs any extra width.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(cmbPais, GroupLayout.PREFERRED_SIZE, 339, GroupLayout.PREFERRED_SIZE)
                    .add(lblPais)
                    .add(edtReceitaBrutaTotal, GroupLayout.PREFERRED_SIZE, 222, GroupLayout.PREFERRED_SIZE)
                    .add(lblReceitaBrutaTotal)
                    .add(edtDespesasCusteio, GroupLayout.PREFERRED_SIZE, 222, GroupLayout.PREFERRED_SIZE)
                    .add(lblDespesasCusteio)
                    .add(edtResultadoTotalMoedaOriginal, GroupLayout.PREFERRED_SIZE, 222, GroupLayout.PREFERRED_SIZE)
                    .add(lblResultadoTotalMoedaOriginal)
                    .add(edtResultadoTotalDolar, GroupLayout.PREFERRED_SIZE, 222, GroupLayout.PREFERRED_SIZE)
                    .add(lblResultadoTotalDolar))
                .addContainerGap(116, Short.MAX_VALUE))
        );
        // Each label sits 1 px (country) or 2 px (values) above its editor, with the standard
        // related gap between pairs; the bottom gap grows to take any extra height.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(lblPais)
                .add(1, 1, 1)
                .add(cmbPais, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(lblReceitaBrutaTotal)
                .add(2, 2, 2)
                .add(edtReceitaBrutaTotal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(lblDespesasCusteio)
                .add(2, 2, 2)
                .add(edtDespesasCusteio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(lblResultadoTotalMoedaOriginal)
                .add(2, 2, 2)
                .add(edtResultadoTotalMoedaOriginal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(lblResultadoTotalDolar)
                .add(2, 2, 2)
                .add(edtResultadoTotalDolar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // These accessible names are what assistive technology reports for the editors, and some
        // differ in wording from the visible labels.
        cmbPais.getAccessibleContext().setAccessibleName("País");
        edtReceitaBrutaTotal.getAccessibleContext().setAccessibleName("Receita bruta total - moeda original");
        edtDespesasCusteio.getAccessibleContext().setAccessibleName("Despesas de custeio / investimento total - moeda original");
        edtResultadoTotalMoedaOriginal.getAccessibleContext().setAccessibleName("Resultado Um total - moeda original");
        edtResultadoTotalDolar.getAccessibleContext().setAccessibleName("Resultado Um total - Dólar");

        btnImportar.setMnemonic('i');
        btnImportar.setText("Importar");

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The title is indented 12 px, the field panel stretches to full width, and the 89 px
        // Importar button is pushed to the right by a gap of at least 392 px.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(12, 12, 12)
                        .add(lblTitulo))
                    .add(layout.createSequentialGroup()
                        .addContainerGap()
                        .add(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                        .addContainerGap(392, Short.MAX_VALUE)
                        .add(btnImportar, GroupLayout.PREFERRED_SIZE, 89, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // Vertically the field panel keeps its preferred height, so extra space goes to the gap
        // below the button.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(lblTitulo)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(btnImportar)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

	/**
	 * Focus starts on the country box, the first field in the column.
	 */
	public JComponent getDefaultFocus() {
		return this.cmbPais;
	}

	@Override
	public ImageIcon getImagemTitulo() {
		return GuiUtil.getImage("/icones/png40px/AR_receitas_despesas.png");
	}
	
	@Override
	public String getTituloPainel() {
		return "Receitas e Despesas";
	}
	@Override
	public boolean isTelaComVoltar() {
		return true;
	}

	@Override
	public String getHelpID() {
		return HELP_ID;
	}
	/**
	 * This detail screen is not offered as a favourite, unlike the tabbed result panel.
	 */
	@Override
	public boolean isTelaComFavoritos() {		
		return false;
	}

}
