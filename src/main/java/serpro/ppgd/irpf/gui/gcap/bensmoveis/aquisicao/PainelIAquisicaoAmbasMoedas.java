/*
 * Edits the acquisition cost of an asset paid from both national and foreign funds. Four value
 * editors hold the dollar cost of each origin, the dollar total and the real cost of national
 * origin. Two labels show the percentage share of each origin, and the panel only formats these
 * from the acquisition's percentage fields without computing them. The constructor builds the
 * widgets, binds the editors, fills the percentages once and then attaches focus listeners. After
 * that, the percentages refresh whenever either dollar-by-origin editor loses focus, but only
 * while the acquisition's origin code reads "3" unless a caller forces it. limparPercental puts
 * both labels back to "0%".
 */
package serpro.ppgd.irpf.gui.gcap.bensmoveis.aquisicao;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;

public class PainelIAquisicaoAmbasMoedas extends JPanel {

	/**
	 * Kept so that binding and each percentage refresh can read the acquisition through
	 * getBemMovel().getAquisicao() at the moment they run.
	 */
	private AlienacaoBemMovel alienacaoBemMovel;
	private JEditValor edtCustoAquisicaoAmbasOrigemEstrangeira;
	private JEditValor edtCustoAquisicaoAmbasOrigemNacional;
	private JEditValor edtCustoAquisicaoAmbasOrigemNacionalReal;
	private JEditValor edtCustoAquisicaoAmbasTotal;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JLabel jLabel6;
	private JLabel jLabel7;
	/**
	 * Holds text only, never a number; its initial "0%" stays in place until a refresh or
	 * limparPercental replaces it.
	 */
	private JLabel lblPercentualExterior;
	private JLabel lblPercentualNacional;

	/**
	 * Widgets must exist before binding and before the first refresh. Passing false means the
	 * labels keep the "0%" set in initComponents unless the origin code already reads "3".
	 * Listeners are added last, so nothing triggers a refresh before the panel is fully set up.
	 */
	public PainelIAquisicaoAmbasMoedas(AlienacaoBemMovel alienacaoBemMovel) {
		this.alienacaoBemMovel = alienacaoBemMovel;
		initComponents();
		associarInformacao();
		atualizarPercentualAquisicaoMoeda(false);
		adicionarListenersPercentualAquisicaoMoeda();
	}

	/**
	 * Listens on the inner component that getComponenteFoco returns, cast to JTextField, so that
	 * component must be a JTextField or the cast throws ClassCastException. Only the two
	 * dollar-by-origin editors trigger a refresh; edits to the total or real editor do not.
	 */
	private void adicionarListenersPercentualAquisicaoMoeda() {
		((JTextField) edtCustoAquisicaoAmbasOrigemNacional.getComponenteFoco()).addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// Passes false, so a refresh on focus loss is still skipped while the origin code
				// is anything other than "3".
				atualizarPercentualAquisicaoMoeda(false);
			}
		});

		((JTextField) edtCustoAquisicaoAmbasOrigemEstrangeira.getComponenteFoco()).addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				atualizarPercentualAquisicaoMoeda(false);
			}
		});
	}

	/**
	 * Resets both labels without checking the origin code and without touching the model, so the
	 * next refresh that passes the check overwrites them again.
	 */
	public void limparPercental() {
		lblPercentualNacional.setText("0%");
		lblPercentualExterior.setText("0%");
	}

	/**
	 * Binds all four editors to the acquisition reached now; the national dollar, foreign dollar
	 * and national real fields come from the same getters that the single-currency panels use.
	 */
	public void associarInformacao() {
		edtCustoAquisicaoAmbasOrigemNacional.setInformacao(alienacaoBemMovel.getBemMovel().getAquisicao().getCustoAquisicaoOrigemNacionalDolar());
		edtCustoAquisicaoAmbasOrigemEstrangeira.setInformacao(alienacaoBemMovel.getBemMovel().getAquisicao().getCustoAquisicaoOrigemMEDolar());
		edtCustoAquisicaoAmbasTotal.setInformacao(alienacaoBemMovel.getBemMovel().getAquisicao().getCustoAquisicaoTotalDolar());
		edtCustoAquisicaoAmbasOrigemNacionalReal.setInformacao(alienacaoBemMovel.getBemMovel().getAquisicao().getCustoAquisicaoOrigemNacionalReal());
	}

	/**
	 * forcar set to true skips the origin check. Otherwise the labels change only when the
	 * origin's unformatted text equals "3", and calling equals on the literal avoids a
	 * NullPointerException when that text is null. When the check fails, the labels keep whatever
	 * text they last held.
	 */
	public void atualizarPercentualAquisicaoMoeda(boolean forcar) {
		if (forcar || "3".equals(alienacaoBemMovel.getBemMovel().getAquisicao().getOrigemRendimentos().naoFormatado())) {
			// formatado() supplies the number text and "%" is appended here; for example, if
			// formatado() returns "25" the label reads "25%".
			lblPercentualNacional.setText(alienacaoBemMovel.getBemMovel().getAquisicao().getPercentualCustoAquisicaoOrigemNacional().formatado() + "%");
			lblPercentualExterior.setText(alienacaoBemMovel.getBemMovel().getAquisicao().getPercentualCustoAquisicaoOrigemME().formatado() + "%");
		}
	}

	private void initComponents() {
		jLabel7 = new JLabel();
		jLabel4 = new JLabel();
		jLabel5 = new JLabel();
		jLabel6 = new JLabel();
		lblPercentualNacional = new JLabel();
		lblPercentualExterior = new JLabel();
		edtCustoAquisicaoAmbasOrigemNacional = new JEditValor();
		edtCustoAquisicaoAmbasOrigemEstrangeira = new JEditValor();
		edtCustoAquisicaoAmbasTotal = new JEditValor();
		edtCustoAquisicaoAmbasOrigemNacionalReal = new JEditValor();
		setBackground(new Color(254, 254, 254));
		// HTML with <br> lets each label wrap onto three lines and carry a smaller-font note; only
		// the two dollar-by-origin labels have the red asterisk.
		jLabel7.setText("<html>Custo de Aquisição - (R$)<br><font style=\"font-size: 90%\">origem dos rendimentos em <br>moeda nacional</font></html>");
		jLabel4.setText("<html>Custo de Aquisição - (US$)&nbsp;<font color=red>*</font><br><font style=\"font-size: 90%\">origem dos rendimentos em <br>moeda nacional</font></html>");
		jLabel5.setText("<html>Custo de Aquisição - (US$)&nbsp;<font color=red>*</font><br><font style=\"font-size: 90%\">origem dos rendimentos em <br>moeda estrangeira</font></html>");
		jLabel6.setText("<html>Custo de Aquisição Total- (US$)</html>");
		// The percentage labels use a smaller font and are right-aligned, and both start at "0%"
		// to match the value limparPercental restores.
		lblPercentualNacional.setFont(new Font("Ubuntu", 0, 11));
		lblPercentualNacional.setHorizontalAlignment(SwingConstants.RIGHT);
		lblPercentualNacional.setText("0%");
		lblPercentualExterior.setFont(new Font("Ubuntu", 0, 11));
		lblPercentualExterior.setHorizontalAlignment(SwingConstants.RIGHT);
		lblPercentualExterior.setText("0%");
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// The top row holds three columns separated by fixed gaps of 47 and 55 px: national dollar
		// editor (136 px) with its percentage, foreign dollar editor (136 px) with its percentage,
		// and the total (135 px). The real label and editor stack in the first column, and the
		// trailing gap (0 to 140 preferred) absorbs extra width.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addComponent(edtCustoAquisicaoAmbasOrigemNacionalReal, GroupLayout.PREFERRED_SIZE, 136, GroupLayout.PREFERRED_SIZE)
					.addGroup(layout.createSequentialGroup()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addGroup(layout.createSequentialGroup()
								.addComponent(edtCustoAquisicaoAmbasOrigemNacional, GroupLayout.PREFERRED_SIZE, 136, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(lblPercentualNacional)))
						.addGap(47, 47, 47)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addGroup(layout.createSequentialGroup()
								.addComponent(edtCustoAquisicaoAmbasOrigemEstrangeira, GroupLayout.PREFERRED_SIZE, 136, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(lblPercentualExterior)))
						.addGap(55, 55, 55)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(jLabel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(edtCustoAquisicaoAmbasTotal, GroupLayout.PREFERRED_SIZE, 135, GroupLayout.PREFERRED_SIZE))))
				.addGap(0, 140, Short.MAX_VALUE))
		);
		// A TRAILING parallel group bottom-aligns the foreign column with the national-and-total
		// column, so all three editors share one row even if the labels differ in height.
		// lblPercentualExterior may stretch vertically. A fixed 18 px gap then separates the real
		// label and editor below.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
					.addGroup(layout.createSequentialGroup()
						.addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(edtCustoAquisicaoAmbasOrigemEstrangeira, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(lblPercentualExterior, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
					.addGroup(layout.createSequentialGroup()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(jLabel6, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(edtCustoAquisicaoAmbasOrigemNacional, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(lblPercentualNacional)
							.addComponent(edtCustoAquisicaoAmbasTotal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
				.addGap(18, 18, 18)
				.addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(edtCustoAquisicaoAmbasOrigemNacionalReal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addContainerGap())
		);

		// The accessible names spell out the currency and origin, which the visible labels only
		// show across HTML line breaks.
		edtCustoAquisicaoAmbasOrigemNacional.getAccessibleContext().setAccessibleName("Custo de Aquisição em dólar origem dos rendimentos em moeda nacional");
		edtCustoAquisicaoAmbasOrigemNacional.getAccessibleContext().setAccessibleDescription("");
		edtCustoAquisicaoAmbasOrigemEstrangeira.getAccessibleContext().setAccessibleName("Custo de Aquisição em dólar origem dos rendimentos em moeda estrangeira");
		edtCustoAquisicaoAmbasTotal.getAccessibleContext().setAccessibleName("Custo de Aquisição Total em dólar");
		edtCustoAquisicaoAmbasTotal.getAccessibleContext().setAccessibleDescription("");
		edtCustoAquisicaoAmbasOrigemNacionalReal.getAccessibleContext().setAccessibleName("Custo de Aquisição em reais origem dos rendimentos em moeda nacional");
	}

}
