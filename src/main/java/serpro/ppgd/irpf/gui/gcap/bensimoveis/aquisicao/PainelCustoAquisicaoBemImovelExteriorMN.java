/*
 * Panel for the acquisition cost of a property abroad bought with national-currency income,
 * showing a dollar cost beside a cost in reais. The constructor only builds the widgets.
 * associarInformacao binds the two editors to the national-origin dollar and real cost fields of
 * the acquisition held by the sale record.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.aquisicao;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;

/**
 * Custo de aquisição de imóvel no exterior com rendimentos de origem em moeda nacional.
 */
public class PainelCustoAquisicaoBemImovelExteriorMN extends JPanel {
	private static final long serialVersionUID = 1L;
	private AlienacaoBemImovel alienacaoBemImovel;
	/**
	 * Bound by associarInformacao to the national-origin cost in dollars.
	 */
	private JEditValor edtCustoAquisicaoDolar;
	/**
	 * Bound by associarInformacao to the national-origin cost in reais.
	 */
	private JEditValor edtCustoAquisicaoReal;
	private javax.swing.JLabel jLabel4;
	private javax.swing.JLabel jLabel5;

	public PainelCustoAquisicaoBemImovelExteriorMN(AlienacaoBemImovel alienacao) {
		this.alienacaoBemImovel = alienacao;
		initComponents();
	}

	/**
	 * Both editors read from the same acquisition object, reached through the stored sale record;
	 * nothing is bound until this runs.
	 */
	public void associarInformacao() {
		edtCustoAquisicaoDolar.setInformacao(alienacaoBemImovel.getBemImovel().getAquisicao().getCustoAquisicaoOrigemNacionalDolar());
		edtCustoAquisicaoReal.setInformacao(alienacaoBemImovel.getBemImovel().getAquisicao().getCustoAquisicaoOrigemNacionalReal());
	}

	private void initComponents() {
		jLabel4 = new javax.swing.JLabel();
		edtCustoAquisicaoDolar = new JEditValor();
		jLabel5 = new javax.swing.JLabel();
		edtCustoAquisicaoReal = new JEditValor();
		// White background, matching the other acquisition-cost panels.
		setBackground(new java.awt.Color(255, 255, 255));
		// Only the first label carries the red required marker.
		jLabel4.setText("<html>Custo de Aquisição - (XX$) <font color=red>*</font></html>");
		jLabel5.setText("<html>Custo de Aquisição - (R$)</html>");
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// Two columns, each a label over a 167-wide editor, 18 pixels apart; a gap of 0 to 210
		// takes up the rest of the width.
		layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(edtCustoAquisicaoDolar, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE)).addGap(18, 18, 18).addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(edtCustoAquisicaoReal, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE)).addGap(0, 210, Short.MAX_VALUE)));
		// The labels share a baseline, the two editors share another one below them, and a
		// stretchable gap of 0 to 75 follows.
		layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(edtCustoAquisicaoDolar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(edtCustoAquisicaoReal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGap(0, 75, Short.MAX_VALUE)));
		// Screen-reader names for both editors, with empty descriptions.
		edtCustoAquisicaoDolar.getAccessibleContext().setAccessibleName("Custo de Aquisição em moeda estrangeira");
		edtCustoAquisicaoDolar.getAccessibleContext().setAccessibleDescription("");
		edtCustoAquisicaoReal.getAccessibleContext().setAccessibleName("Custo de Aquisição em real");
		edtCustoAquisicaoReal.getAccessibleContext().setAccessibleDescription("");
	}
}
