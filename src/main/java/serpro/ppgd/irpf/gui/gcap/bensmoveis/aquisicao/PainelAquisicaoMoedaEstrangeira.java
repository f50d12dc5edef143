/*
 * Shows one value editor for the acquisition cost in US dollars of foreign-currency origin. The
 * editor sits below a label marked with a red asterisk, on a near-white panel. It is bound to the
 * matching field of the acquisition reached from the given disposal record.
 */
package serpro.ppgd.irpf.gui.gcap.bensmoveis.aquisicao;

import java.awt.Color;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;

public class PainelAquisicaoMoedaEstrangeira extends JPanel {

	/**
	 * Kept so that associarInformacao can walk from the record to its asset and then to the
	 * acquisition each time it runs.
	 */
	private AlienacaoBemMovel alienacaoBemMovel;
	private JEditValor edtCustoAquisicao;
	private JLabel jLabel4;

	/**
	 * The order matters: associarInformacao calls setInformacao on edtCustoAquisicao, which stays
	 * null until initComponents creates it.
	 */
	public PainelAquisicaoMoedaEstrangeira(AlienacaoBemMovel alienacaoBemMovel) {
		this.alienacaoBemMovel = alienacaoBemMovel ;
		initComponents();
		associarInformacao();
	}

	/**
	 * Reads the getBemMovel().getAquisicao() chain afresh on each call, so calling it again binds
	 * the editor to whatever field that chain returns at that moment.
	 */
	public void associarInformacao() {
		edtCustoAquisicao.setInformacao(alienacaoBemMovel.getBemMovel().getAquisicao().getCustoAquisicaoOrigemMEDolar()) ;
	}
	private void initComponents() {
		jLabel4 = new JLabel();
		edtCustoAquisicao = new JEditValor();
		setBackground(new Color(254, 254, 254));
		jLabel4.setText("<html>Custo de Aquisição - (US$) <font color=red>*</font></html>");
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// Label and editor share one left-aligned column; min and max equal to preferred fix the
		// editor at 144 px, and the trailing gap (min 0, preferred 8, max Short.MAX_VALUE) takes
		// up any extra width.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(edtCustoAquisicao, GroupLayout.PREFERRED_SIZE, 144, GroupLayout.PREFERRED_SIZE))
				.addGap(0, 8, Short.MAX_VALUE))
		);
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(edtCustoAquisicao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		);

		// Screen readers get this spelled-out name, since the visible label is HTML with a marker
		// rather than a name attached to the editor.
		edtCustoAquisicao.getAccessibleContext().setAccessibleName("Custo de Aquisição em dólar");
		edtCustoAquisicao.getAccessibleContext().setAccessibleDescription("");

	}
}
