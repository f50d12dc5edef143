/*
 * Shows the foreign-currency part of a movable asset's capital-gain calculation. Seven value
 * editors sit in labelled rows, each with a currency tag, and each editor is bound to one value of
 * the ApuracaoBemMovel passed in. The constructor keeps the model, builds and lays out the widgets
 * in initComponents, and only then binds them in associaInformacao. The editors exist only after
 * initComponents has run, so binding must come after it.
 */
package serpro.ppgd.irpf.gui.gcap.bensmoveis.apuracao;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.gcap.apuracao.ApuracaoBemMovel;

public class PainelApuracaoExteriorME extends JPanel {

	/**
	 * Model that supplies every value shown. It is set once in the constructor and read only by
	 * associaInformacao.
	 */
	private ApuracaoBemMovel apuracao;

	/**
	 * Builds the panel for the given model. Nothing here checks for null, so a null model fails
	 * with a NullPointerException when the editors are bound.
	 */
	public PainelApuracaoExteriorME(ApuracaoBemMovel apuracao,
			String origemRendimentos) {
		this.apuracao = apuracao;

		// Must come first: it creates the editor fields that associaInformacao dereferences. In
		// the reverse order those fields would still be null.
		initComponents();

		associaInformacao();
	}

	/**
	 * Gives each editor the information object returned by the matching getter of the stored
	 * model, so the editor shows that model value. Calling it again reads the getters of the same
	 * model and binds them once more.
	 */
	public void associaInformacao() {
		edtValAlienacaoMEDolar
				.setInformacao(apuracao.getValorAlienacaoOrigemMEDolar());
		edtCustoCorretagemMEDolar
				.setInformacao(apuracao.getCustoCorretagemOrigemMEDolar());
		edtValLiquidoAlienacaoMEDolar
				.setInformacao(apuracao.getValorLiquidoAlienacaoOrigemMEDolar());
		edtCustoAquisicaoMEDolar
				.setInformacao(apuracao.getCustoAquisicaoOrigemMEDolar());
		// The exchange rate is bound like the others, but its row is tagged in reais rather than
		// dollars. It is laid out between the dollar gain row and the real gain row.
		edtCotacaoDolarME.setInformacao(apuracao.getCotacaoDolarOrigemME());
		edtGanho1MEDolar.setInformacao(apuracao.getGanhoCapital1OrigemMEDolar());
		// This is the only value on the panel shown in reais besides the exchange rate.
		edtGanho1MEReal.setInformacao(apuracao.getGanhoCapital1OrigemMEReal());
	}

	/**
	 * Creates all labels and editors, sets their text and styling, arranges them with a
	 * GroupLayout, and gives the editors accessible names. It builds widgets only and binds no
	 * data.
	 */
	private void initComponents() {

		edtValAlienacaoMEDolar = new JEditValor();
		jLabel6 = new JLabel();
		jLabel5 = new JLabel();
		edtCustoAquisicaoMEDolar = new JEditValor();
		edtCustoCorretagemMEDolar = new JEditValor();
		jLabel10 = new JLabel();
		jLabel7 = new JLabel();
		edtValLiquidoAlienacaoMEDolar = new JEditValor();
		jLabel11 = new JLabel();
		edtGanho1MEDolar = new JEditValor();
		jLabel12 = new JLabel();
		edtGanho1MEReal = new JEditValor();
		jLabel13 = new JLabel();
		lblME1 = new JLabel();
		jLabel15 = new JLabel();
		jLabel16 = new JLabel();
		jLabel17 = new JLabel();
		jLabel18 = new JLabel();
		jLabel27 = new JLabel();
		jLabel29 = new JLabel();
		jLabel30 = new JLabel();
		edtCotacaoDolarME = new JEditValor();

		// A white background is used so the light gray row separators below stay visible.
		setBackground(new java.awt.Color(255, 255, 255));

		jLabel6.setText("Custo de Corretagem");
		// The matte border widths are top, left, bottom, right, so (0, 0, 1, 0) draws only a
		// one-pixel light gray line under the label. This marks the row.
		jLabel6.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0,
				new java.awt.Color(230, 230, 230)));

		jLabel5.setText("Valor de Aliena\u00e7\u00e3o");
		jLabel5.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0,
				new java.awt.Color(230, 230, 230)));

		jLabel10.setText("Custo de Aquisi\u00e7\u00e3o");
		jLabel10.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0,
				new java.awt.Color(230, 230, 230)));

		jLabel7.setText("Valor L\u00edquido de  Aliena\u00e7\u00e3o");
		jLabel7.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0,
				new java.awt.Color(230, 230, 230)));

		jLabel11.setText("Ganho de Capital");
		jLabel11.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0,
				new java.awt.Color(230, 230, 230)));

		jLabel12.setText("Ganho de Capital");
		jLabel12.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0,
				new java.awt.Color(230, 230, 230)));
		// Several labels share this same component name, so the name does not identify one label
		// on its own.
		jLabel12.setName("lblME"); // NOI18N

		// The reais tags are right-aligned within their column, while the dollar tags keep the
		// default alignment.
		jLabel13.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel13.setText("(R$)");
		jLabel13.setName("lblME"); // NOI18N

		lblME1.setText("(US$)");
		lblME1.setName("lblME"); // NOI18N

		jLabel15.setText("(US$)");
		jLabel15.setName("lblME"); // NOI18N

		jLabel16.setText("(US$)");
		jLabel16.setName("lblME"); // NOI18N

		jLabel17.setText("(US$)");
		jLabel17.setName("lblME"); // NOI18N

		jLabel18.setText("(US$)");
		jLabel18.setName("lblME"); // NOI18N

		// Font style 1 is Font.BOLD, at 13 points. If no font named FreeSans is installed, Java
		// falls back to its default logical font.
		jLabel27.setFont(new Font("FreeSans", 1, 13));
		// Wrapping the title in html lets Swing render it as HTML, so it can wrap across lines
		// when its space is narrow.
		jLabel27.setText("<html>Origem em Moeda Estrangeira</html>");

		jLabel29.setText("Cota\u00e7\u00e3o do D\u00f3lar na Data de Aliena\u00e7\u00e3o");
		jLabel29.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0,
				new java.awt.Color(230, 230, 230)));
		jLabel29.setName("lblME"); // NOI18N

		jLabel30.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel30.setText("(R$)");
		jLabel30.setName("lblME"); // NOI18N

		// Only this panel is managed by the layout. Every label and editor placed in it must
		// appear in both the horizontal and the vertical group.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// Horizontally, the row labels can stretch up to 32767 pixels and take up any extra width.
		// The editors are pinned to their preferred size (-2) of 149 or 150 pixels, so the value
		// column keeps its width while the panel is resized. A size of -1 means the component's
		// default size.
		layout.setHorizontalGroup(layout.createParallelGroup(
		        GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(jLabel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(lblME1).addGap(6, 6, 6)).addGroup(layout.createSequentialGroup().addComponent(jLabel27, -2, GroupLayout.DEFAULT_SIZE, -2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, 32767))).addComponent(edtValAlienacaoMEDolar, -2, 149, -2)).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(jLabel29, GroupLayout.DEFAULT_SIZE, 439, 32767).addComponent(jLabel11, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767).addComponent(jLabel12, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)).addGap(6, 6, 6).addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(jLabel18, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, -1, 32767).addComponent(jLabel30, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, -1, 32767).addComponent(jLabel13, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, -1, 32767))).addGroup(layout.createSequentialGroup().addComponent(jLabel10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel17))).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addGap(6, 6, 6).addComponent(edtCustoAquisicaoMEDolar, -2, 149, -2)).addGroup(layout.createSequentialGroup().addGap(5, 5, 5).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(edtCotacaoDolarME, -2, 150, -2).addComponent(edtGanho1MEDolar, -2, 150, -2).addComponent(edtGanho1MEReal, -2, 150, -2))))).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(jLabel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767).addComponent(jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addComponent(jLabel15).addGap(6, 6, 6).addComponent(edtCustoCorretagemMEDolar, -2, 149, -2)).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addComponent(jLabel16).addGap(6, 6, 6).addComponent(edtValLiquidoAlienacaoMEDolar, -2, 149, -2)))));
		// Vertically, the rows run in this order: title, sale value, brokerage, net sale value,
		// acquisition cost, dollar gain, exchange rate, real gain. Each row is baseline-aligned,
		// so label, editor and currency tag share one text line. The final container gap can grow
		// to 32767 and absorbs any extra height below the last row.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(jLabel27, -2, GroupLayout.DEFAULT_SIZE, -2).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel5).addComponent(edtValAlienacaoMEDolar, -2, GroupLayout.DEFAULT_SIZE, -2).addComponent(lblME1)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel6).addComponent(edtCustoCorretagemMEDolar, -2, GroupLayout.DEFAULT_SIZE, -2).addComponent(jLabel15)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel7).addComponent(edtValLiquidoAlienacaoMEDolar, -2, GroupLayout.DEFAULT_SIZE, -2).addComponent(jLabel16)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel10).addComponent(edtCustoAquisicaoMEDolar, -2, GroupLayout.DEFAULT_SIZE, -2).addComponent(jLabel17)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel11).addComponent(edtGanho1MEDolar, -2, GroupLayout.DEFAULT_SIZE, -2).addComponent(jLabel18)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel29).addComponent(edtCotacaoDolarME, -2, GroupLayout.DEFAULT_SIZE, -2).addComponent(jLabel30)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel12).addComponent(edtGanho1MEReal, -2, GroupLayout.DEFAULT_SIZE, -2).addComponent(jLabel13)).addContainerGap(-1, 32767)));

		// The row labels are not linked to the editors through setLabelFor, so each editor gets
		// its own accessible name for assistive technology. The accessible descriptions are set to
		// empty strings.
		edtValAlienacaoMEDolar.getAccessibleContext().setAccessibleName(
				"Valor de Aliena\u00e7\u00e3o em d\u00f3lar");
		edtValAlienacaoMEDolar.getAccessibleContext()
				.setAccessibleDescription("");

		edtCustoAquisicaoMEDolar.getAccessibleContext().setAccessibleName(
				"Custo de Aquisi\u00e7\u00e3o em d\u00f3lar");
		edtCustoAquisicaoMEDolar.getAccessibleContext().setAccessibleDescription(
		        "");

		edtCustoCorretagemMEDolar.getAccessibleContext().setAccessibleName(
				"Custo de Corretagem em d\u00f3lar");
		edtCustoCorretagemMEDolar.getAccessibleContext().setAccessibleDescription(
		        "");

		edtValLiquidoAlienacaoMEDolar.getAccessibleContext().setAccessibleName(
				"Valor L\u00edquido de  Aliena\u00e7\u00e3o em d\u00f3lar");
		edtValLiquidoAlienacaoMEDolar.getAccessibleContext().setAccessibleDescription(
		        "");

		edtGanho1MEDolar.getAccessibleContext().setAccessibleName(
				"Ganho de Capital em d\u00f3lar");
		edtGanho1MEDolar.getAccessibleContext().setAccessibleDescription("");

		edtGanho1MEReal.getAccessibleContext().setAccessibleName(
				"Ganho de Capital em reais");
		edtGanho1MEReal.getAccessibleContext().setAccessibleDescription("");

		edtCotacaoDolarME.getAccessibleContext().setAccessibleName(
				"Cota\u00e7\u00e3o do D\u00f3lar na Data de Aliena\u00e7\u00e3o");
		edtCotacaoDolarME.getAccessibleContext().setAccessibleDescription("");
	}

	/**
	 * These widget fields are assigned only in initComponents and are null until it runs.
	 */
	private JEditValor edtCotacaoDolarME;
	private JEditValor edtCustoAquisicaoMEDolar;
	private JEditValor edtCustoCorretagemMEDolar;
	private JEditValor edtGanho1MEDolar;
	private JEditValor edtGanho1MEReal;
	private JEditValor edtValAlienacaoMEDolar;
	private JEditValor edtValLiquidoAlienacaoMEDolar;
	/**
	 * The labels keep their numbered names. The row they belong to is fixed only by their place in
	 * the layout groups above.
	 */
	private JLabel jLabel10;
	private JLabel jLabel11;
	private JLabel jLabel12;
	private JLabel jLabel13;
	private JLabel jLabel15;
	private JLabel jLabel16;
	private JLabel jLabel17;
	private JLabel jLabel18;
	private JLabel jLabel27;
	private JLabel jLabel29;
	private JLabel jLabel30;
	private JLabel jLabel5;
	private JLabel jLabel6;
	private JLabel jLabel7;
	private JLabel lblME1;
}
