/*
 * Shows the national-origin acquisition cost as two value editors side by side, one in dollars and
 * one in reais. Each editor is bound to its own field of the acquisition reached from the given
 * disposal record. Only the dollar column's label carries the red asterisk marker. The constructor
 * builds the widgets first and binds afterwards, so the editors exist before associarInformacao
 * touches them.
 */
package serpro.ppgd.irpf.gui.gcap.bensmoveis.aquisicao;

import java.awt.Color;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;

public class PainelAquisicaoMoedaNacional extends JPanel {

	private AlienacaoBemMovel alienacaoBemMovel ;
	private JEditValor edtCustoAquisicaoDolar;
	private JEditValor edtCustoAquisicaoReal;
	private JLabel jLabel10;
	private JLabel jLabel4;

	/**
	 * initComponents has to run first because associarInformacao calls methods on both editors and
	 * would hit null otherwise.
	 */
	public PainelAquisicaoMoedaNacional(AlienacaoBemMovel alienacaoBemMovel) {
		this.alienacaoBemMovel = alienacaoBemMovel ;
		initComponents();
		associarInformacao();
	}

	/**
	 * Binds each editor to a different field of the same acquisition. The chain is walked once per
	 * editor on every call, so a later call picks up the current asset and acquisition.
	 */
	public void associarInformacao(){
		edtCustoAquisicaoDolar.setInformacao(alienacaoBemMovel.getBemMovel().getAquisicao().getCustoAquisicaoOrigemNacionalDolar()) ;
		edtCustoAquisicaoReal.setInformacao(alienacaoBemMovel.getBemMovel().getAquisicao().getCustoAquisicaoOrigemNacionalReal()) ;
	}

	private void initComponents() {
		jLabel4 = new JLabel();
		jLabel10 = new JLabel();
		edtCustoAquisicaoDolar = new JEditValor();
		edtCustoAquisicaoReal = new JEditValor();
		setBackground(new Color(254, 254, 254));
		// The HTML text lets the label carry an inline red asterisk; jLabel10 is plain text and
		// has no marker.
		jLabel4.setText("<html>Custo de Aquisição - (XX$) <font color=red>*</font></html>");
		jLabel10.setText("Custo de Aquisição - (R$)");
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// Two columns, each a label over its editor, with a fixed 18 px gap between them; each
		// editor is pinned at 144 px, and the container gap can grow to fill any extra width.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(edtCustoAquisicaoDolar, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
				.addGap(18, 18, 18)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(edtCustoAquisicaoReal, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE)
					.addComponent(jLabel10))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		// Both labels share one top-aligned row, and the editors share a BASELINE row so their
		// text lines up even if the labels differ in height.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(jLabel10)
					.addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(edtCustoAquisicaoDolar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(edtCustoAquisicaoReal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			)
		);

		// Separate accessible names let screen readers tell the dollar and real editors apart,
		// since their labels differ only in the currency sign.
		edtCustoAquisicaoDolar.getAccessibleContext().setAccessibleName("Custo de Aquisição em dólar");
		edtCustoAquisicaoDolar.getAccessibleContext().setAccessibleDescription("");
		edtCustoAquisicaoReal.getAccessibleContext().setAccessibleName("Custo de Aquisição em reais");
		edtCustoAquisicaoReal.getAccessibleContext().setAccessibleDescription("");

	}

}
