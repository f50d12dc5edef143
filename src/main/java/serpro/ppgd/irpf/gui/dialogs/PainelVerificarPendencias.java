/*
 * Lists the errors and warnings of a declaration in a table, with a legend for the two icons and
 * fields showing the totals of each kind. The constructor only builds the widgets and stores the
 * list of pending items. preExibir loads that list into the table's TableModelPendencia, copies
 * the model's error and warning counts into fields, and writes them to the two total boxes. The
 * count getters therefore report zero until preExibir has run.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.gui.pendencia.TableModelPendencia;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.pendencias.EditTablePendenciasIRPF;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.Pendencia;

/**
 * Painel que lista os erros e avisos da declaração.
 */
public class PainelVerificarPendencias extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;
	private static final String HELP_ID = "Como fazer para.../Verificar Avisos e Erros";

	/**
	 * The only return code defined here; retorno starts with it and nothing in this class
	 * reassigns it.
	 */
	public static final int RETORNO_FECHAR = 1;

	private ImageIcon imagemTitulo;

	/**
	 * Holds the error count cached from the table model by preExibir; it stays 0 until then.
	 */
	private int totalErros = 0;

	/**
	 * Despite its name, holds the warning count, which getTotalAvisos and getQtdTotalAvisos
	 * return.
	 */
	private int totalAjuda = 0;

	private int retorno = RETORNO_FECHAR;
	
	/**
	 * The same list reference is kept and loaded into the table model again on each preExibir
	 * call.
	 */
	private List<Pendencia> listaPendencias;

	private JTextField edtTotalAvisos;
	private JTextField edtTotalErros;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JPanel jPanel4;
	private JScrollPane jScrollPane1;
	private JLabel lblTotalAvisos;
	private JLabel lblTotalErros;
	private EditTablePendenciasIRPF tblPendencia;

	/**
	 * Does not fill the table, so the counts stay 0 and the total fields stay empty until
	 * preExibir runs.
	 */
	public PainelVerificarPendencias(List<Pendencia> listaPendencias) {
		initComponents();
		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
		imagemTitulo = GuiUtil.getImage("/icones/png40px/DE_verificar_pendencias.png");
		this.listaPendencias = listaPendencias;
		
		edtTotalAvisos.setName("edtTotalAvisos");
		edtTotalErros.setName("edtTotalErros");
		
		
	}

	/**
	 * String forms of the cached counts, built by string concatenation; for example, a count of 3
	 * gives "3".
	 */
	protected String getTotalErros() {
		return "" + totalErros;
	}
	
	public int getQtdTotalErros() {
		return totalErros;
	}

	protected String getTotalAvisos() {
		return "" + totalAjuda;
	}
	
	public int getQtdTotalAvisos() {
		return totalAjuda;
	}

	private void initComponents() {

		jPanel2 = new JPanel();
		jLabel4 = new JLabel();
		jLabel5 = new JLabel();
		jPanel4 = new JPanel();
		jPanel1 = new JPanel();
		lblTotalErros = new JLabel();
		edtTotalErros = new JTextField();
		jPanel3 = new JPanel();
		lblTotalAvisos = new JLabel();
		edtTotalAvisos = new JTextField();
		jScrollPane1 = new JScrollPane();
		tblPendencia = new EditTablePendenciasIRPF();

		setBackground(new Color(241, 245, 249));

		jPanel2.setBackground(new Color(241, 245, 249));

		jPanel2.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(204, 204, 255)), BorderFactory.createEmptyBorder(10, 10, 10, 10)));
		// A GridLayout of one row with any number of columns, so the two legend labels sit side by
		// side with equal widths.
		jPanel2.setLayout(new GridLayout(1, 0));

		jLabel4.setFont(FontesUtil.FONTE_NORMAL);
		jLabel4.setForeground(new Color(0, 74, 106));
		jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel4.setIcon(new ImageIcon(getClass().getResource("/icones/png14px/erro.png"))); // NOI18N
		jLabel4.setText(" Impede a gravação da declaração para entrega à RFB.");
		jPanel2.add(jLabel4);

		jLabel5.setFont(FontesUtil.FONTE_NORMAL);
		jLabel5.setForeground(new Color(0, 74, 106));
		jLabel5.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel5.setIcon(new ImageIcon(getClass().getResource("/icones/png14px/atencao.png"))); // NOI18N
		jLabel5.setText(" Não impede a gravação da declaração para entrega à RFB.");
		jPanel2.add(jLabel5);

		jPanel4.setLayout(new BorderLayout());

		jPanel1.setBackground(new Color(241, 245, 249));
		jPanel1.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(204, 204, 255)), BorderFactory.createEmptyBorder(1, 10, 1, 1)));
		// A preferred height of 35 keeps the totals strip a thin band below the table in jPanel4's
		// SOUTH region.
		jPanel1.setPreferredSize(new Dimension(636, 35));
		jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));

		lblTotalErros.setFont(FontesUtil.FONTE_NORMAL);
		lblTotalErros.setForeground(new Color(0, 74, 106));
		lblTotalErros.setText("Total de Erros ");
		jPanel1.add(lblTotalErros);

		// Disabled and not editable: these fields only show the counts that preExibir writes into
		// them.
		edtTotalErros.setEditable(false);
		edtTotalErros.setHorizontalAlignment(SwingConstants.CENTER);
		edtTotalErros.setEnabled(false);
		edtTotalErros.setPreferredSize(new Dimension(45, 23));
		jPanel1.add(edtTotalErros);

		// An empty transparent panel that adds a 40-pixel-wide gap in the left-aligned row,
		// between the error total and the warning total.
		jPanel3.setMinimumSize(new Dimension(5, 100));
		jPanel3.setOpaque(false);
		jPanel3.setPreferredSize(new Dimension(40, 4));

		GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
		jPanel3.setLayout(jPanel3Layout);
		jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(GroupLayout.LEADING).add(0, 40, Short.MAX_VALUE));
		jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(GroupLayout.LEADING).add(0, 100, Short.MAX_VALUE));

		jPanel1.add(jPanel3);

		lblTotalAvisos.setFont(FontesUtil.FONTE_NORMAL);
		lblTotalAvisos.setForeground(new Color(0, 74, 106));
		lblTotalAvisos.setText("Total de Avisos");
		jPanel1.add(lblTotalAvisos);

		edtTotalAvisos.setEditable(false);
		edtTotalAvisos.setHorizontalAlignment(SwingConstants.CENTER);
		edtTotalAvisos.setEnabled(false);
		edtTotalAvisos.setPreferredSize(new Dimension(45, 23));
		jPanel1.add(edtTotalAvisos);

		jPanel4.add(jPanel1, java.awt.BorderLayout.SOUTH);

		jScrollPane1.setViewportView(tblPendencia);

		// A column margin of 0 removes the horizontal gap between adjacent cells.
		tblPendencia.getColumnModel().setColumnMargin(0);

		jPanel4.add(jScrollPane1, java.awt.BorderLayout.CENTER);

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// Both panels span the width with a preferred size of 730. Vertically, jPanel4 (table and
		// totals) takes the extra height, and the legend keeps its preferred height at the bottom.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(GroupLayout.LEADING).add(jPanel2, GroupLayout.PREFERRED_SIZE, 730, Short.MAX_VALUE).add(jPanel4, GroupLayout.DEFAULT_SIZE, 730, Short.MAX_VALUE)).addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(jPanel4, GroupLayout.DEFAULT_SIZE, 395, Short.MAX_VALUE).addPreferredGap(LayoutStyle.UNRELATED).add(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()));
	}

	public int getRetorno() {
		return retorno;
	}

	public JTable getTblPendencia() {
		return tblPendencia;
	}

	@Override
	public String getTituloPainel() {
		return "Avisos e Erros";
	}

	@Override
	public ImageIcon getImagemTitulo() {
		return imagemTitulo;
	}

	@Override
	public void preExibir() {
		// The cast requires EditTablePendenciasIRPF to install a TableModelPendencia as its model.
		TableModelPendencia model = (TableModelPendencia) tblPendencia.getModel();
		jScrollPane1.getViewport().setBackground(Color.white);

		// Reloading on every display makes the table and counts match the list's contents at the
		// moment the panel is shown.
		model.atualizaPendencias(listaPendencias);
		
		// The counts are cached so that the getters report them after display, even if the model
		// changes later.
		totalErros = model.getTotalErros();
		totalAjuda = model.getTotalAvisos();

		edtTotalErros.setText("" + model.getTotalErros());
		edtTotalAvisos.setText("" + model.getTotalAvisos());
	}

	@Override
	public String getMensagemTela() {
		
		return "<html>Para corrigir erro ou aviso, clique na respectiva descrição. O programa mostrará o campo a ser corrigido.</html>";
	}

	@Override
	public boolean isTelaComMensagem() {
		
		return true;
	}

	@Override
	public String getHelpID() {
		
		return HELP_ID;
	}

	@Override
	public boolean isTelaComFavoritos() {
		
		return false;
	}
	
	@Override
	public JComponent getDefaultFocus() {

		return edtTotalErros;
	}
}
