/*
 * Builds a white Swing panel that shows and edits the values of one movable-asset capital-gain
 * calculation (ApuracaoBemMovel), in seven rows. Each row has a caption, a currency tag and a
 * JEditValor editor. The constructor keeps the calculation, then calls initComponents to create
 * and lay out every component, then calls associaInformacao to bind each editor to one value
 * object taken from the calculation. That order is required, because binding dereferences editors
 * that only exist after initComponents has run. The panel does no arithmetic itself; it only
 * places and binds fields.
 */
package serpro.ppgd.irpf.gui.gcap.bensmoveis.apuracao;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.gcap.apuracao.ApuracaoBemMovel;

/**
 * Utilizando quando a declaracao é do tipo EXTERIOR para local de origem dos rendimentos NACIONAL.
 *
 */
public class PainelApuracaoExteriorNacional extends JPanel {

	// Variáveis declaradas - não modificar
	private JEditValor edtCotacaoDolarMN;
	private JEditValor edtCustoAquisicaoMNReal;
	private JEditValor edtCustoCorretagemMNDolar;
	private JEditValor edtGanho1MNReal;
	private JEditValor edtValAlienacaoMNDolar;
	private JEditValor edtValLiquidoAlienacaoMNDolar;
	private JEditValor edtValLiquidoAlienacaoMNReal;
	/**
	 * Caption labels (5 to 11) head the rows. Tag labels 19 to 21 read "(XX$)" and mark the three
	 * foreign-currency rows. Tag labels 22 to 25 read "(R$)" and mark the four rows below them.
	 */
	private JLabel jLabel10;
	private JLabel jLabel11;
	private JLabel jLabel19;
	private JLabel jLabel20;
	private JLabel jLabel21;
	private JLabel jLabel22;
	private JLabel jLabel23;
	private JLabel jLabel24;
	private JLabel jLabel25;
	private JLabel jLabel5;
	private JLabel jLabel6;
	private JLabel jLabel7;
	private JLabel jLabel8;
	private JLabel jLabel9;
	// Fim da declaração de variáveis
	
	private ApuracaoBemMovel apuracao;

    /**
     * Cria uma nova instancia do painel para entrada
     * de dados.
     */
    public PainelApuracaoExteriorNacional(ApuracaoBemMovel umaApuracao, String origemRendimentos) {
    	super();
    	// The calculation is kept in a field so that associaInformacao can read its getters after
    	// the editors exist; a null calculation fails there, not here.
    	apuracao = umaApuracao;
    	
        // Must come before associaInformacao: every editor field is still null until
        // initComponents assigns it, so reversing these calls throws NullPointerException at the
        // first setInformacao.
        initComponents();
        associaInformacao();
    }
    
	/**
	 * Hands each editor the matching value object from the stored calculation via setInformacao,
	 * one getter per editor. It is public, so it can be called again after construction, but only
	 * once initComponents has created the editors.
	 */
	public void associaInformacao() {
		
		// The first three bindings take the values the getters mark as Dolar: sale value,
		// brokerage cost and net sale value. These fill the rows tagged "(XX$)".
		edtValAlienacaoMNDolar.setInformacao(apuracao.getValorAlienacaoOrigemNacionalDolar());
		edtCustoCorretagemMNDolar.setInformacao(apuracao.getCustoCorretagemOrigemNacionalDolar());
		edtValLiquidoAlienacaoMNDolar.setInformacao(apuracao.getValorLiquidoAlienacaoOrigemNacionalDolar());
		// The remaining bindings take the getters marked Real or the exchange rate: net sale
		// value, acquisition cost and capital gain, plus the rate shown on the "Cotação" row.
		edtValLiquidoAlienacaoMNReal.setInformacao(apuracao.getValorLiquidoAlienacaoOrigemNacionalReal());
		edtCustoAquisicaoMNReal.setInformacao(apuracao.getCustoAquisicaoOrigemNacionalReal());
		edtCotacaoDolarMN.setInformacao(apuracao.getCotacaoDolarOrigemNacional());
		edtGanho1MNReal.setInformacao(apuracao.getGanhoCapital1OrigemNacionalReal());
		
	}

	/**
     * Metodo chamado pelo construtor para inicializar o componente.
     */
	private void initComponents() {
		// Every label and editor is created before any of them is configured, because the layout
		// groups below refer to all of them at once.
		edtCustoAquisicaoMNReal = new JEditValor();
		jLabel6 = new JLabel();
		jLabel5 = new JLabel();
		edtCustoCorretagemMNDolar = new JEditValor();
		jLabel10 = new JLabel();
		jLabel7 = new JLabel();
		edtValLiquidoAlienacaoMNDolar = new JEditValor();
		jLabel8 = new JLabel();
		edtCotacaoDolarMN = new JEditValor();
		edtValAlienacaoMNDolar = new JEditValor();
		edtValLiquidoAlienacaoMNReal = new JEditValor();
		jLabel9 = new JLabel();
		jLabel11 = new JLabel();
		edtGanho1MNReal = new JEditValor();
		jLabel19 = new JLabel();
		jLabel20 = new JLabel();
		jLabel21 = new JLabel();
		jLabel22 = new JLabel();
		jLabel23 = new JLabel();
		jLabel24 = new JLabel();
		jLabel25 = new JLabel();

		setBackground(new Color(255, 255, 255));

		// Each caption gets a 1-pixel light-grey matte border on its bottom edge only (top, left,
		// right are 0), which draws an underline across the caption's stretched width.
		jLabel6.setText("Custo de Corretagem");
		jLabel6.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

		jLabel5.setText("Valor de Alienação");
		jLabel5.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

		jLabel10.setText("Custo de Aquisição");
		jLabel10.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

		jLabel7.setText("Valor Líquido de Alienação");
		jLabel7.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

		jLabel8.setText("Cotação da Moeda Estrangeira na Data de Alienação");
		jLabel8.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
		// The name "lblMN" is set on jLabel8, jLabel9 and on all seven tag labels (19 to 25), so a
		// search by this name finds the whole group rather than one label.
		jLabel8.setName("lblMN"); // NOI18N

		jLabel9.setText("Valor Líquido de Alienação");
		jLabel9.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));
		jLabel9.setName("lblMN"); // NOI18N

		jLabel11.setText("Ganho de Capital");
		jLabel11.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

		jLabel19.setText("(XX$)");
		jLabel19.setName("lblMN"); // NOI18N

		jLabel20.setText("(XX$)");
		jLabel20.setName("lblMN"); // NOI18N

		jLabel21.setText("(XX$)");
		jLabel21.setName("lblMN"); // NOI18N

		// The "(R$)" tags are right-aligned so that, when their column is wider than the text, the
		// tag sits next to its editor.
		jLabel22.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel22.setText("(R$)");
		jLabel22.setName("lblMN"); // NOI18N

		jLabel23.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel23.setText("(R$)");
		jLabel23.setName("lblMN"); // NOI18N

		jLabel24.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel24.setText("(R$)");
		jLabel24.setName("lblMN"); // NOI18N

		jLabel25.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel25.setText("(R$)");
		jLabel25.setName("lblMN"); // NOI18N

		// GroupLayout works on this panel as its container, so the same instance must be installed
		// as the panel's layout before the groups are set.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// Horizontally, each row is a sequence: caption, gap, tag, gap, editor. Captions may grow
		// to 32767 while most editors are pinned at 147, so extra width goes to the captions and
		// the editors stay flush with the trailing edge. The "Cotação" and net-value-in-reais rows
		// share parallel groups, so their captions, tags and editors form common columns. The
		// net-value editor defaults to 147 and may stretch, and the rate editor matches it. The
		// capital-gain caption starts at a default width of 445.
		layout.setHorizontalGroup(
				layout.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, layout.createSequentialGroup()
						.addGroup(layout.createParallelGroup(Alignment.LEADING)
								.addComponent(jLabel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)
								.addComponent(jLabel9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(Alignment.LEADING, false)
								.addComponent(jLabel22, GroupLayout.DEFAULT_SIZE, 36, 32767)
								.addComponent(jLabel23, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
								.addComponent(edtValLiquidoAlienacaoMNReal, GroupLayout.DEFAULT_SIZE, 147, 32767)
								.addComponent(edtCotacaoDolarMN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)))
				.addGroup(Alignment.TRAILING, layout.createSequentialGroup()
						.addComponent(jLabel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(jLabel21)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(edtValLiquidoAlienacaoMNDolar, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE))
				.addGroup(Alignment.TRAILING, layout.createSequentialGroup()
						.addComponent(jLabel11, GroupLayout.DEFAULT_SIZE, 445, 32767)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(jLabel25, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(edtGanho1MNReal, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE))
				.addGroup(Alignment.TRAILING, layout.createSequentialGroup()
						.addComponent(jLabel10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(jLabel24, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addComponent(edtCustoAquisicaoMNReal, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE))
				.addGroup(Alignment.TRAILING, layout.createSequentialGroup()
						.addGroup(layout.createParallelGroup(Alignment.TRAILING)
								.addComponent(jLabel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)
								.addComponent(jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(Alignment.LEADING)
								.addGroup(Alignment.TRAILING, layout.createSequentialGroup()
										.addComponent(jLabel20)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(edtCustoCorretagemMNDolar, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE))
								.addGroup(Alignment.TRAILING, layout.createSequentialGroup()
										.addComponent(jLabel19)
										.addPreferredGap(ComponentPlacement.RELATED)
										.addComponent(edtValAlienacaoMNDolar, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE))))
				);
		// Vertically, the rows run top to bottom: sale value, brokerage cost, net sale value
		// (XX$), exchange rate, net sale value (R$), acquisition cost, capital gain. Rows are
		// separated by related gaps. Each row is a baseline-aligned parallel group, so caption,
		// tag and editor text share one baseline. Editors are held at their preferred height.
		layout.setVerticalGroup(
				layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addGroup(layout.createParallelGroup(Alignment.BASELINE)
								.addComponent(jLabel5)
								.addComponent(edtValAlienacaoMNDolar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(jLabel19))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(Alignment.BASELINE)
								.addComponent(jLabel6)
								.addComponent(edtCustoCorretagemMNDolar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(jLabel20))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(Alignment.BASELINE)
								.addComponent(jLabel7)
								.addComponent(edtValLiquidoAlienacaoMNDolar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(jLabel21))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(Alignment.BASELINE)
								.addComponent(jLabel8)
								.addComponent(edtCotacaoDolarMN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(jLabel22))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(Alignment.BASELINE)
								.addComponent(jLabel9)
								.addComponent(edtValLiquidoAlienacaoMNReal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(jLabel23))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(Alignment.BASELINE)
								.addComponent(jLabel10)
								.addComponent(edtCustoAquisicaoMNReal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(jLabel24))
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(Alignment.BASELINE)
								.addComponent(jLabel11)
								.addComponent(edtGanho1MNReal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(jLabel25)))
				);

		// Each editor gets an accessible name that joins caption and currency, for example "Custo
		// de Aquisição em reais". Assistive tools read the editor by this name, because the
		// visible caption and the currency tag are separate labels with no link to the editor.
		edtCustoAquisicaoMNReal.getAccessibleContext().setAccessibleName("Custo de Aquisição em reais");
		edtCustoAquisicaoMNReal.getAccessibleContext().setAccessibleDescription("");
		edtCustoCorretagemMNDolar.getAccessibleContext().setAccessibleName("Custo de Corretagem em Moeda Estrangeira");
		edtCustoCorretagemMNDolar.getAccessibleContext().setAccessibleDescription("");
		edtValLiquidoAlienacaoMNDolar.getAccessibleContext().setAccessibleName("Valor Líquido de  Alienação em Moeda Estrangeira");
		edtValLiquidoAlienacaoMNDolar.getAccessibleContext().setAccessibleDescription("");
		edtCotacaoDolarMN.getAccessibleContext().setAccessibleName("Cotação da Moeda Estrangeira na Data de Alienação");
		edtCotacaoDolarMN.getAccessibleContext().setAccessibleDescription("");
		edtValAlienacaoMNDolar.getAccessibleContext().setAccessibleName("Valor de Alienação em Moeda Estrangeira");
		edtValAlienacaoMNDolar.getAccessibleContext().setAccessibleDescription("");
		edtValLiquidoAlienacaoMNReal.getAccessibleContext().setAccessibleName("Valor Líquido de Alienação em reais");
		edtValLiquidoAlienacaoMNReal.getAccessibleContext().setAccessibleDescription("");
		edtGanho1MNReal.getAccessibleContext().setAccessibleName("Ganho de Capital em reais");
		edtGanho1MNReal.getAccessibleContext().setAccessibleDescription("");
	}

}
