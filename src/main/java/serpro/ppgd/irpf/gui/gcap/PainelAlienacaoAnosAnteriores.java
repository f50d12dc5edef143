/*
 * Builds a white panel titled "Anos Anteriores" with three money fields for an Alienacao's
 * prior-year amounts: value received, brokerage cost and net value received. initComponents
 * creates and lays out the widgets. The Alienacao constructor then flags the model's net value
 * read-only and binds each field to its matching Alienacao value through associarInformacao. The
 * no-argument constructor only builds the widgets and leaves them unbound.
 */
package serpro.ppgd.irpf.gui.gcap;

import java.awt.Color;
import java.awt.Font;
import java.lang.ref.WeakReference;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.gcap.alienacao.Alienacao;
import serpro.ppgd.irpf.util.MensagemUtil;

public class PainelAlienacaoAnosAnteriores extends JPanel 
{
	private static final long serialVersionUID = 1L;
	/**
	 * Held as a WeakReference, so this panel alone does not keep the Alienacao reachable. It is
	 * null until the Alienacao constructor sets it.
	 */
	private WeakReference<Alienacao> weakAlienacao = null;

	private JEditValor edtCustoCorretagem;
	private JEditValor edtValorLiquidoRecebidoAnosAnteriores;
	private JEditValor edtValorRecebidoAnosAnteriores;
	/**
	 * Whatever its name says, this info icon sits right after the value-received field and carries
	 * that field's help text.
	 */
	private GCAPLabelInfo infoPaisExterior;
	private JLabel jLabel1;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JPanel jPanel3;

	
	public PainelAlienacaoAnosAnteriores()
	{
		initComponents();
	}

	/**
	 * initComponents must run first, because associarInformacao writes into the edit fields it
	 * creates. The net value is flagged read-only on the model before the fields are bound.
	 */
	public PainelAlienacaoAnosAnteriores(Alienacao alienacao)
	{
		initComponents();
		weakAlienacao = new WeakReference<Alienacao>(alienacao);
		weakAlienacao.get().getValorLiquidoRecebidoAnosAnteriores().setReadOnly(true);
		associarInformacao();
	}


	/**
	 * Requires weakAlienacao to be set, which only the Alienacao constructor does. Each line
	 * fetches the referent again and attaches one Alienacao value to its edit field.
	 */
	public void associarInformacao()
	{
		edtCustoCorretagem.setInformacao(weakAlienacao.get().getCorretagemAnosAnteriores());
		edtValorRecebidoAnosAnteriores.setInformacao(weakAlienacao.get().getValorRecebidoAnosAnteriores());
		edtValorLiquidoRecebidoAnosAnteriores.setInformacao(weakAlienacao.get().getValorLiquidoRecebidoAnosAnteriores());
	}

	private void initComponents()
	{

		jPanel3 = new JPanel();
		jLabel3 = new JLabel();
		jLabel4 = new JLabel();
		edtCustoCorretagem = new JEditValor();
		edtValorLiquidoRecebidoAnosAnteriores = new JEditValor();
		jLabel1 = new JLabel();
		edtValorRecebidoAnosAnteriores = new JEditValor();
		infoPaisExterior = new GCAPLabelInfo();

		setOpaque(false);

		jPanel3.setBackground(new Color(255, 255, 255));
		jPanel3.setBorder(BorderFactory.createTitledBorder(null, "Anos Anteriores", 0, 0, new Font("Dialog", 0, 12), new Color(0, 74, 106)));

		// Only this label carries the red HTML asterisk; the brokerage label has none.
		jLabel3.setText("<html>Valor Recebido (R$) <font color=red>*</font></html>");

		jLabel4.setText("<html>Custo de Corretagem (R$) </html>");

		// The widget is disabled here, matching the read-only flag the Alienacao constructor puts
		// on the model's net value.
		edtValorLiquidoRecebidoAnosAnteriores.setEnabled(false);

		jLabel1.setText("Valor Líquido Recebido (R$):");

		// A click on the icon shows the text MensagemUtil returns for the key
		// AjudaValorRecebidoAnosAnteriores.
		infoPaisExterior.setMensagem(MensagemUtil.getMensagemComQuebraDeLinha("AjudaValorRecebidoAnosAnteriores"));

		GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
		jPanel3.setLayout(jPanel3Layout);
		// One row, left to right: received label, received field fixed at 119px, info icon, 12px
		// gap, brokerage label, 26px gap, brokerage field at 113px, net label, net field at 113px.
		// The trailing container gap can grow up to Short.MAX_VALUE, so extra width goes to the
		// right edge and the fields do not stretch.
		jPanel3Layout.setHorizontalGroup(
				jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel3Layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(edtValorRecebidoAnosAnteriores, GroupLayout.PREFERRED_SIZE, 119, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(infoPaisExterior, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addGap(12, 12, 12)
						.addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
						.addGap(26, 26, 26)
						.addComponent(edtCustoCorretagem, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jLabel1)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(edtValorLiquidoRecebidoAnosAnteriores, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE)
						.addContainerGap(-1, Short.MAX_VALUE))
						);
		// The three labels and three fields share one baseline group. The info icon sits beside
		// that group in the outer leading group, so it is top-aligned instead. Below the row is a
		// gap of 0 to 4px preferred that may stretch.
		jPanel3Layout.setVerticalGroup(
				jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel3Layout.createSequentialGroup()
						.addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
										.addComponent(edtValorLiquidoRecebidoAnosAnteriores, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
										.addComponent(jLabel1)
										.addComponent(edtCustoCorretagem, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
										.addComponent(edtValorRecebidoAnosAnteriores, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
										.addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
										.addComponent(infoPaisExterior, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
										.addGap(0, 4, Short.MAX_VALUE))
						);

		// Each money field gets a spoken name for assistive technology; the descriptions are set
		// empty.
		edtCustoCorretagem.getAccessibleContext().setAccessibleName("Custo Corretagem");
		edtCustoCorretagem.getAccessibleContext().setAccessibleDescription("");
		edtValorLiquidoRecebidoAnosAnteriores.getAccessibleContext().setAccessibleName("Valor Líquido Recebido");
		edtValorLiquidoRecebidoAnosAnteriores.getAccessibleContext().setAccessibleDescription("");
		edtValorRecebidoAnosAnteriores.getAccessibleContext().setAccessibleName("Valor Recebido");
		edtValorRecebidoAnosAnteriores.getAccessibleContext().setAccessibleDescription("");

		// The outer layout stretches jPanel3 to fill this panel in both directions. Together with
		// setOpaque(false), only the white inner panel paints a background.
		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				);
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				);
	}
}
