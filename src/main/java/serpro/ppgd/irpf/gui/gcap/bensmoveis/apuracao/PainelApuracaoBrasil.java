/*
 * Shows the computation for an asset sale in Brazil as five currency fields: sale value, brokerage
 * cost, net sale value, acquisition cost and capital gain. Each field is a JEditValor linked to
 * the matching Informacao of an ApuracaoBemMovel. The constructor creates the widgets, then binds
 * them through associaInformacao, which is public so the binding can be repeated. Each field sits
 * on its own row with a caption on the left and an "(R$)" unit label between caption and field.
 * The rows appear from top to bottom in the order the values are bound.
 */
package serpro.ppgd.irpf.gui.gcap.bensmoveis.apuracao;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.gcap.apuracao.ApuracaoBemMovel;

public class PainelApuracaoBrasil extends JPanel {

	/**
	 * The source of all five values. It is kept so that associaInformacao can bind the editors
	 * again later.
	 */
	private ApuracaoBemMovel apuracao;
	private JEditValor edtCustoAquisicao;
	private JEditValor edtCustoCorretagem;
	private JEditValor edtGanho1;
	private JEditValor edtValorAlienacao;
	private JEditValor edtValorLiquidoAlienacao;
	private JLabel jLabel10;
	private JLabel jLabel11;
	private JLabel jLabel14;
	private JLabel jLabel15;
	private JLabel jLabel16;
	private JLabel jLabel17;
	private JLabel jLabel18;
	private JLabel jLabel5;
	private JLabel jLabel6;
	private JLabel jLabel7;

	public PainelApuracaoBrasil(ApuracaoBemMovel apuracao) {
		this.apuracao = apuracao;
		// Must come before associaInformacao, because the editors are created here; reversing the
		// two calls throws a NullPointerException.
		initComponents();
		associaInformacao();
	}

	public void associaInformacao() {
		// Binding follows the on-screen order from top to bottom: sale value, brokerage, net
		// value, acquisition cost, gain.
		edtValorAlienacao.setInformacao(apuracao.getValorAlienacao());
		edtCustoCorretagem.setInformacao(apuracao.getCustoCorretagem());
		edtValorLiquidoAlienacao.setInformacao(apuracao.getValorLiquidoAlienacao());
		edtCustoAquisicao.setInformacao(apuracao.getCustoAquisicao());
		// The gain field is bound to getGanhoCapital1, the field named with a "1" suffix in
		// ApuracaoBemMovel.
		edtGanho1.setInformacao(apuracao.getGanhoCapital1());
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {

		// Label numbers do not follow screen order. Captions are jLabel5 (sale value), 6
		// (brokerage), 7 (net value), 10 (acquisition cost) and 11 (gain). The unit labels
		// jLabel14 to 18 pair with those rows in the same order.
		edtValorAlienacao = new JEditValor();
		jLabel6 = new JLabel();
		jLabel5 = new JLabel();
		edtCustoAquisicao = new JEditValor();
		edtCustoCorretagem = new JEditValor();
		jLabel10 = new JLabel();
		jLabel7 = new JLabel();
		edtValorLiquidoAlienacao = new JEditValor();
		jLabel11 = new JLabel();
		edtGanho1 = new JEditValor();
		jLabel14 = new JLabel();
		jLabel15 = new JLabel();
		jLabel16 = new JLabel();
		jLabel17 = new JLabel();
		jLabel18 = new JLabel();

		setBackground(new Color(255, 255, 255));

		jLabel6.setText("Custo de Corretagem");
		// A one-pixel light-grey bottom border draws a rule under each caption.
		jLabel6.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

		jLabel5.setText("Valor de Aliena\u00e7\u00e3o");
		jLabel5.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

		jLabel10.setText("Custo de Aquisi\u00e7\u00e3o");
		jLabel10.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

		jLabel7.setText("Valor L\u00edquido de Aliena\u00e7\u00e3o");
		jLabel7.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

		jLabel11.setText("Ganho de Capital");
		jLabel11.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

		// Unit labels marking each value as reais.
		jLabel14.setText("(R$)");

		jLabel15.setText("(R$)");

		jLabel16.setText("(R$)");

		jLabel17.setText("(R$)");

		jLabel18.setText("(R$)");

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// Three columns: captions that stretch (the gain caption prefers 375), right-aligned unit
		// labels, and the editors. The editor group is created non-resizable, and edtGanho1
		// prefers 143.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(jLabel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(jLabel11, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 375, Short.MAX_VALUE)
					.addComponent(jLabel10, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(jLabel7, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(jLabel6, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(jLabel14, GroupLayout.Alignment.TRAILING)
					.addComponent(jLabel15, GroupLayout.Alignment.TRAILING)
					.addComponent(jLabel16, GroupLayout.Alignment.TRAILING)
					.addComponent(jLabel18, GroupLayout.Alignment.TRAILING)
					.addComponent(jLabel17, GroupLayout.Alignment.TRAILING))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
					.addComponent(edtGanho1, GroupLayout.DEFAULT_SIZE, 143, Short.MAX_VALUE)
					.addComponent(edtCustoAquisicao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(edtValorLiquidoAlienacao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(edtCustoCorretagem, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(edtValorAlienacao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addContainerGap())
		);
		// Each row aligns caption, unit label and editor on a shared baseline, with editors held
		// at their preferred height. The final container gap absorbs extra height, so the rows
		// stay at the top.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(jLabel5)
					.addComponent(edtValorAlienacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(jLabel14))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(edtCustoCorretagem, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(jLabel15)
					.addComponent(jLabel6))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(edtValorLiquidoAlienacao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(jLabel16)
					.addComponent(jLabel7))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(edtCustoAquisicao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(jLabel17)
					.addComponent(jLabel10))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(edtGanho1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(jLabel18)
					.addComponent(jLabel11))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		// The captions are separate JLabels not attached through setLabelFor, so each editor gets
		// its own accessible name matching its caption. Descriptions are set to empty strings.
		edtValorAlienacao.getAccessibleContext().setAccessibleName("Valor de Aliena\u00e7\u00e3o");
		edtValorAlienacao.getAccessibleContext().setAccessibleDescription("");
		edtCustoAquisicao.getAccessibleContext().setAccessibleName("Custo de Aquisi\u00e7\u00e3o");
		edtCustoAquisicao.getAccessibleContext().setAccessibleDescription("");
		edtCustoCorretagem.getAccessibleContext().setAccessibleName("Custo de Corretagem");
		edtCustoCorretagem.getAccessibleContext().setAccessibleDescription("");
		edtValorLiquidoAlienacao.getAccessibleContext().setAccessibleName("Valor L\u00edquido de  Aliena\u00e7\u00e3o");
		edtValorLiquidoAlienacao.getAccessibleContext().setAccessibleDescription("");
		edtGanho1.getAccessibleContext().setAccessibleName("Ganho de Capital");
		edtGanho1.getAccessibleContext().setAccessibleDescription("");
	}

}
