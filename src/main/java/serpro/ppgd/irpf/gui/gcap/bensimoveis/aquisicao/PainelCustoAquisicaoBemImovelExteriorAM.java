/*
 * Panel for the acquisition cost of a property abroad when the income that paid for it came partly
 * in national and partly in foreign currency. The constructor stores the sale record and builds
 * the widgets. It then wires two percentage labels to the model's national and foreign share
 * values, so the labels refresh whenever either value sends a change notification. The four value
 * editors stay unbound until associarInformacao points each one at its cost field in the same
 * acquisition object: national-origin cost in dollars and in reais, foreign-origin cost in
 * dollars, and total cost in dollars.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.aquisicao;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.negocio.Observador;

/** 
 * Custo de aquisição de imóvel no exterior com rendimentos de origem em moeda nacional e em moeda estrangeira.
 */
public class PainelCustoAquisicaoBemImovelExteriorAM extends JPanel {
	private static final long serialVersionUID = 1L;
	/**
	 * Sale record whose property acquisition supplies every bound value and both percentages; it
	 * is set once in the constructor and read again by each observer callback.
	 */
	private AlienacaoBemImovel alienacaoBemImovel;
	/**
	 * Value editors, one per acquisition cost field; each is created in initComponents and gets
	 * its model value only in associarInformacao.
	 */
	private JEditValor edtCustoAquisicaoMEDolar;
	private JEditValor edtCustoAquisicaoMNDolar;
	private JEditValor edtCustoAquisicaoMNReal;
	private JEditValor edtCustoAquisicaoTotalDolar;
	private javax.swing.JLabel jLabel4;
	private javax.swing.JLabel jLabel5;
	private javax.swing.JLabel jLabel7;
	private javax.swing.JLabel jLabel8;
	/**
	 * Show the national and foreign shares of the cost, each as the model's formatted value
	 * followed by a percent sign.
	 */
	private javax.swing.JLabel lblPercentualCustoAquisicaoME;
	private javax.swing.JLabel lblPercentualCustoAquisicaoMN;

	public PainelCustoAquisicaoBemImovelExteriorAM(AlienacaoBemImovel alienacao) {
		this.alienacaoBemImovel = alienacao;
		// Must run before the two setText calls below, because the labels are created there and
		// would still be null otherwise.
		initComponents();
		// Replaces the 100% text that initComponents put on both labels with the model's current
		// shares, so the labels are right before any change notification arrives.
		lblPercentualCustoAquisicaoMN.setText(alienacaoBemImovel.getBemImovel().getAquisicao().getPercentualCustoAquisicaoOrigemNacional().formatado() + "%");
		lblPercentualCustoAquisicaoME.setText(alienacaoBemImovel.getBemImovel().getAquisicao().getPercentualCustoAquisicaoOrigemME().formatado() + "%");
		// Each observer ignores valorNovo and re-reads the share from the model, so the label
		// always shows the model's own formatted text rather than the raw notified value.
		alienacaoBemImovel.getBemImovel().getAquisicao().getPercentualCustoAquisicaoOrigemNacional().addObservador(new Observador() {
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				lblPercentualCustoAquisicaoMN.setText(alienacaoBemImovel.getBemImovel().getAquisicao().getPercentualCustoAquisicaoOrigemNacional().formatado() + "%");
			}
		});

		alienacaoBemImovel.getBemImovel().getAquisicao().getPercentualCustoAquisicaoOrigemME().addObservador(new Observador() {
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				lblPercentualCustoAquisicaoME.setText(alienacaoBemImovel.getBemImovel().getAquisicao().getPercentualCustoAquisicaoOrigemME().formatado() + "%");
			}
		});
	}

	/**
	 * Binds the editors to the model; the constructor does not call this, so the editors hold no
	 * model value until it runs.
	 */
	public void associarInformacao() {
		edtCustoAquisicaoMNDolar.setInformacao(alienacaoBemImovel.getBemImovel().getAquisicao().getCustoAquisicaoOrigemNacionalDolar());
		edtCustoAquisicaoMNReal.setInformacao(alienacaoBemImovel.getBemImovel().getAquisicao().getCustoAquisicaoOrigemNacionalReal());
		edtCustoAquisicaoMEDolar.setInformacao(alienacaoBemImovel.getBemImovel().getAquisicao().getCustoAquisicaoOrigemMEDolar());
		edtCustoAquisicaoTotalDolar.setInformacao(alienacaoBemImovel.getBemImovel().getAquisicao().getCustoAquisicaoTotalDolar());
	}

	private void initComponents() {
		jLabel4 = new javax.swing.JLabel();
		edtCustoAquisicaoMNDolar = new JEditValor();
		jLabel5 = new javax.swing.JLabel();
		edtCustoAquisicaoTotalDolar = new JEditValor();
		edtCustoAquisicaoMNReal = new JEditValor();
		jLabel7 = new javax.swing.JLabel();
		edtCustoAquisicaoMEDolar = new JEditValor();
		jLabel8 = new javax.swing.JLabel();
		lblPercentualCustoAquisicaoMN = new javax.swing.JLabel();
		lblPercentualCustoAquisicaoME = new javax.swing.JLabel();
		// White background, matching the other acquisition-cost panels.
		setBackground(new java.awt.Color(255, 255, 255));
		// Only the two dollar-cost labels carry the red asterisk; the reais label and the total
		// label have none.
		jLabel4.setText("<html>Custo de Aquisição - (US$)&nbsp;<font color=red>*</font><br><font style=\"font-size: 90%\">Origem dos rendimentos em <br>moeda estrangeira</font></html>");
		jLabel5.setText("<html>Custo de Aquisição Total - (US$)</html>");
		jLabel7.setText("<html>Custo de Aquisição - (R$)&nbsp;<br><font style=\"font-size: 90%\">Origem dos rendimentos em <br>moeda nacional</font></html>");
		jLabel8.setText("<html>Custo de Aquisição - (US$)&nbsp;<font color=red>*</font><br><font style=\"font-size: 90%\">Origem dos rendimentos em <br>moeda nacional</font></html>");
		// Placeholder text, replaced by the constructor right after this method returns.
		lblPercentualCustoAquisicaoMN.setText("100%");
		lblPercentualCustoAquisicaoME.setText("100%");
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// Horizontally there is a top row of three columns: the national-origin dollar editor with
		// its percentage, a 46-pixel gap, the foreign-origin dollar editor with its percentage, a
		// 45-pixel gap, then the total. The reais label and editor sit under the first column.
		// Editors are fixed at 167 wide, and a gap of 0 to 62 takes up spare width at the right.
		layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(edtCustoAquisicaoMNReal, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE).addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGroup(layout.createSequentialGroup().addComponent(edtCustoAquisicaoMNDolar, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(lblPercentualCustoAquisicaoMN))).addGap(46, 46, 46).addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGroup(layout.createSequentialGroup().addComponent(edtCustoAquisicaoMEDolar, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(lblPercentualCustoAquisicaoME))).addGap(45, 45, 45).addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(edtCustoAquisicaoTotalDolar, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE)))).addGap(0, 62, Short.MAX_VALUE)));
		// Vertically the three top columns are bottom-aligned, each label above its editor, and
		// the editors and percentage labels share a baseline. The reais label and editor come 18
		// pixels below, followed by a stretchable gap of 0 to 19.
		layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(Alignment.TRAILING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(Alignment.LEADING).addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(jLabel5, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(edtCustoAquisicaoMEDolar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(edtCustoAquisicaoTotalDolar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(lblPercentualCustoAquisicaoME))).addGroup(layout.createSequentialGroup().addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(Alignment.BASELINE).addComponent(edtCustoAquisicaoMNDolar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(lblPercentualCustoAquisicaoMN)))).addGap(18, 18, 18).addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(ComponentPlacement.RELATED).addComponent(edtCustoAquisicaoMNReal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(0, 19, Short.MAX_VALUE)));
		// Screen-reader names for each editor; the descriptions are left empty.
		edtCustoAquisicaoMNDolar.getAccessibleContext().setAccessibleName("Custo de Aquisição  em dólar Origem dos rendimentos em moeda nacional");
		edtCustoAquisicaoMNDolar.getAccessibleContext().setAccessibleDescription("");
		edtCustoAquisicaoTotalDolar.getAccessibleContext().setAccessibleName("Custo de Aquisição Total  em dólar");
		edtCustoAquisicaoTotalDolar.getAccessibleContext().setAccessibleDescription("");
		edtCustoAquisicaoMNReal.getAccessibleContext().setAccessibleName("Custo de Aquisição Origem dos rendimentos em moeda nacional");
		edtCustoAquisicaoMNReal.getAccessibleContext().setAccessibleDescription("");
		edtCustoAquisicaoMEDolar.getAccessibleContext().setAccessibleName("Custo de Aquisição em dólar Origem dos rendimentos em moeda estrangeira");
		edtCustoAquisicaoMEDolar.getAccessibleContext().setAccessibleDescription("");
	}
}
