/*
 * Builds the holder's tab: a title label above a white, bordered panel that holds a scrolling
 * TableRendaVariavelFundosInvestimentos, arranged with GroupLayout. The constructor lays out the
 * components first and only then binds the table to the facade's investment-fund collection,
 * because the table object exists only after initComponents has run. Initial focus goes to the
 * scroll pane around the table.
 */
package serpro.ppgd.irpf.gui.rendavariavel;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.PainelAbaAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;

/**
 * Monta a tela com os dados sobre operacoes em FII ou Fiagro do titular.
 * 
 */
public class PainelAbaRendaVariavelFundosInvestTitular extends PainelAbaAb {

	private static final long serialVersionUID = 1L;

	public static final String NOME_ABA = "Titular";

	public PainelAbaRendaVariavelFundosInvestTitular(PainelDemonstrativoIf painelPai) {
		super(painelPai);

		// Must run before the next line, because until it does the table field is null.
		initComponents();
		
		this.tableRendaVariavelFundosInvestimentos.setObjetoNegocio(IRPFFacade.getInstancia().getFundosInvestimentos());
	}

	// Monta os componentes e o layout da tela
	private void initComponents() {
      lblTitulo = new JLabel();
      pnlTabela = new JPanel();
      scrollTabela = new JScrollPane();
      // The table is created here and then placed inside the scroll pane a few lines below.
      tableRendaVariavelFundosInvestimentos = new TableRendaVariavelFundosInvestimentos();
      setBackground(new Color(241, 245, 249));
      lblTitulo.setFont(FontesUtil.FONTE_TITULO_NORMAL);
      lblTitulo.setForeground(new Color(0, 74, 106));
      lblTitulo.setText("Ganhos Líquidos ou Perdas");
      pnlTabela.setBackground(new Color(255, 255, 255));
      pnlTabela.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));
      scrollTabela.setViewportView(tableRendaVariavelFundosInvestimentos);
      GroupLayout pnlTabelaLayout = new GroupLayout(pnlTabela);
      pnlTabela.setLayout(pnlTabelaLayout);

      // Horizontally, the scroll pane starts at its default width, prefers 629 pixels and can grow
      // without limit between the container gaps.
      pnlTabelaLayout.setHorizontalGroup(
      pnlTabelaLayout.createParallelGroup(GroupLayout.LEADING)
      .add(pnlTabelaLayout.createSequentialGroup()
      .addContainerGap()
      .add(scrollTabela, GroupLayout.DEFAULT_SIZE, 629, Short.MAX_VALUE)
      .addContainerGap()));
      // Vertically, the scroll pane is fixed at 350 pixels, and any spare height goes to the gap
      // below it.
      pnlTabelaLayout.setVerticalGroup(
      pnlTabelaLayout.createParallelGroup(GroupLayout.LEADING)
      .add(pnlTabelaLayout.createSequentialGroup()
      .addContainerGap()
      .add(scrollTabela, GroupLayout.PREFERRED_SIZE, 350, GroupLayout.PREFERRED_SIZE)
      .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
      

      GroupLayout layout = new GroupLayout(this);
      this.setLayout(layout);
      // The table panel and the title share one column that stretches with the width of this tab.
      layout.setHorizontalGroup(
      layout.createParallelGroup(GroupLayout.LEADING)
      .add(layout.createSequentialGroup()
      .addContainerGap()
      .add(layout.createParallelGroup(GroupLayout.LEADING)
      .add(pnlTabela, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      .add(lblTitulo))
      .addContainerGap()));
      // The title sits above the table panel with the related-components gap between them. The
      // panel keeps its preferred height, and leftover space collects at the bottom.
      layout.setVerticalGroup(
      layout.createParallelGroup(GroupLayout.LEADING)
      .add(layout.createSequentialGroup()
      .addContainerGap()
      .add(lblTitulo)
      .addPreferredGap(LayoutStyle.RELATED)
      .add(pnlTabela, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
      .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
   }

	/**
	 * The scroll pane, not the table itself, is returned as the component to focus first.
	 */
	public JComponent getDefaultFocus() {
		return scrollTabela;
	}

	@Override
	public String getNomeAba() {
		return NOME_ABA;
	}
	   // Variables declaration - do not modify
   private JLabel lblTitulo;
   private JPanel pnlTabela;
   private JScrollPane scrollTabela;
   private TableRendaVariavelFundosInvestimentos tableRendaVariavelFundosInvestimentos;
   // End of variables declaration

}
