/*
 * Shows the totals of one alienated-currency consolidation as read-only values: tax paid, exempt
 * and non-taxable income, and income subject to definitive taxation. The constructor builds the
 * Swing layout, then binds each of the three edit fields to a ValorPositivo field, then gives the
 * fields accessible names. That order matters because binding and naming both need the fields that
 * initComponents creates. Before the panel is shown, preExibir sums every month of the
 * TotalizacaoMoedasAlienadas into those bound values. It then sends the summed capital gain to one
 * of the two income totals, depending on whether the summed tax due is empty. The back action
 * returns to the parent panel passed at construction.
 */
package serpro.ppgd.irpf.gui.gcap.especie;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.ValorPositivo;
import serpro.ppgd.irpf.gcap.especie.MoedasAlienadasMensal;
import serpro.ppgd.irpf.gcap.especie.TotalizacaoMoedasAlienadas;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelAbaIf;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;

public class PainelAbaConsolidacaoMoeda extends PainelDemonstrativoAb implements PainelAbaIf {

	private static final long serialVersionUID = 1L;
	public static final String TITULO = "Moedas em Espécie";
	public static final String NOME_ABA = "Consolidação";
	public static final String HELP_ID = "Índice";
	
	/**
	 * Panel that executaVoltar reactivates, so the user returns to where this detail view was
	 * opened from.
	 */
	private PainelDemonstrativoIf painelPai;
	
	/**
	 * Source of the monthly figures that preExibir sums; the panel only reads its months.
	 */
	private TotalizacaoMoedasAlienadas totalizacaoMoedasAlienadas;
	
	/**
	 * Running sums built in preExibir; ganhoCapital and impostoDevido are intermediate and never
	 * bound to a field, while the other three are what the screen displays.
	 */
	private ValorPositivo ganhoCapital = new ValorPositivo();
	private ValorPositivo impostoDevido = new ValorPositivo();
	private ValorPositivo impostoPago = new ValorPositivo();
	private ValorPositivo rendIsentos = new ValorPositivo();
	private ValorPositivo rendExclusivo = new ValorPositivo();

	
	private JEditValor edtImpostoPago;
	private JEditValor edtRendExclusiva;
	private JEditValor edtRendIsentos;
	private JLabel jLabel1;
	private JLabel jLabel10;
	private JLabel jLabel12;
	private JLabel jLabel4;
	private JLabel jLabel6;
	private JLabel jLabel7;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JPanel jPanel5;
	private JLabel lblTitulo;

	public PainelAbaConsolidacaoMoeda(PainelDemonstrativoIf painelPai, TotalizacaoMoedasAlienadas  totalizacaoMoedasAlienadas) {
		this.painelPai = painelPai;
		this.totalizacaoMoedasAlienadas = totalizacaoMoedasAlienadas;
		// The help topic is registered before the components exist; it is keyed on this panel
		// instance, not on any child field.
		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
		// Must run before associarInformacao and configurarAcessibilidade, which dereference the
		// edit fields created here and would throw NullPointerException if they were still null.
		initComponents();
		associarInformacao();
		configurarAcessibilidade();
	}

	/**
	 * Variant that replaces the default heading after full construction; lblTitulo exists only
	 * once the delegated constructor has run initComponents.
	 */
	public PainelAbaConsolidacaoMoeda(PainelDemonstrativoIf painelPai, String titulo, TotalizacaoMoedasAlienadas  totalizacaoMoedasAlienadas) {
			this(painelPai, totalizacaoMoedasAlienadas);
			lblTitulo.setText(titulo);
	}
	

	@Override
	public void preExibir() {
		// Adds each month's gain, tax due and tax paid to the matching accumulator with
		// append('+', ...), so the totals are the plain sum over all months in the consolidation.
		for (MoedasAlienadasMensal mes : totalizacaoMoedasAlienadas.getMeses()) {
			ganhoCapital.append('+', mes.getGanhosCapital());
			impostoDevido.append('+', mes.getImpostoDevido());
			impostoPago.append('+', mes.getImpostoPago());
		}
		
		// Only one of the two income totals receives the summed gain. For example, monthly gains
		// of 100 and 50 put 150 into rendIsentos when the summed tax due is empty, and 150 into
		// rendExclusivo when it is not; the other total is left untouched.
		if(impostoDevido.isVazio()) {
			rendIsentos.append('+', ganhoCapital);
			
		} else {
			rendExclusivo.append('+', ganhoCapital);  
		}
		
	
		
		// Only the three values bound to edit fields are made read-only, so the user cannot
		// overwrite the computed totals through the screen.
		impostoPago.setReadOnly(true);
		rendIsentos.setReadOnly(true);
		rendExclusivo.setReadOnly(true);
	}

	/**
	 * Binds the fields to the same ValorPositivo instances that preExibir later adds to, so
	 * preExibir updates values the fields already hold and does no rebinding.
	 */
	protected void associarInformacao() {
		edtImpostoPago.setInformacao(impostoPago);
		edtRendIsentos.setInformacao(rendIsentos);			
		edtRendExclusiva.setInformacao(rendExclusivo);		
	}

	/**
	 * Accessible names repeat the titled-border captions, because screen readers do not read a
	 * field's name from the border of its container.
	 */
	public void configurarAcessibilidade() {
		edtImpostoPago.getAccessibleContext().setAccessibleName("Imposto Pago");
		edtRendIsentos.getAccessibleContext().setAccessibleName("Rendimentos Isentos e Não Tributáveis");			
		edtRendExclusiva.getAccessibleContext().setAccessibleName("Rendimentos Sujeitos à Tributação Definitiva");		
	}

	/**
	 * Builds a bold 13-point title (Font style 1) above a white bordered panel with three titled
	 * sections stacked vertically: tax paid, exempt income and definitive-taxation income. Each
	 * section has the same row: a stretching "Total" label, a "(R$)" label and a 194-pixel value
	 * field.
	 */
	private void initComponents() {
	     lblTitulo = new JLabel();
	        jPanel1 = new JPanel();
	        jPanel2 = new JPanel();
	        edtImpostoPago = new JEditValor();
	        jLabel1 = new JLabel();
	        jLabel7 = new JLabel();
	        jPanel3 = new JPanel();
	        edtRendIsentos = new JEditValor();
	        jLabel4 = new JLabel();
	        jLabel10 = new JLabel();
	        jPanel5 = new JPanel();
	        edtRendExclusiva = new JEditValor();
	        jLabel6 = new JLabel();
	        jLabel12 = new JLabel();

	        lblTitulo.setFont(new Font("DejaVu Sans", 1, 13)); // NOI18N
	        lblTitulo.setForeground(new Color(107, 151, 9));
	        lblTitulo.setText("Consolidação de Moedas em Espécie");

	        jPanel1.setBackground(new Color(255, 255, 255));
	        jPanel1.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

	        jPanel2.setBackground(Color.white);
	        jPanel2.setBorder(BorderFactory.createTitledBorder(null, "Imposto Pago", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 0, 12), new Color(0, 74, 106)));

	        jLabel1.setText("(R$)");

	        jLabel7.setText("Total");
	        jLabel7.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

	        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
	        jPanel2.setLayout(jPanel2Layout);
	        // The "Total" label absorbs extra width (maximum Short.MAX_VALUE), so the currency
	        // label and the fixed 194-pixel field stay pinned to the right edge as the panel
	        // widens.
	        jPanel2Layout.setHorizontalGroup(
	            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
	                .addContainerGap()
	                .addComponent(jLabel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
	                .addComponent(jLabel1)
	                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
	                .addComponent(edtImpostoPago, GroupLayout.PREFERRED_SIZE, 194, GroupLayout.PREFERRED_SIZE)
	                .addContainerGap())
	        );
	        // The leading flexible gap pushes the row to the bottom of the titled section, and
	        // BASELINE alignment lines up the text of the two labels and the field.
	        jPanel2Layout.setVerticalGroup(
	            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addGroup(jPanel2Layout.createSequentialGroup()
	                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
	                    .addComponent(edtImpostoPago, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	                    .addComponent(jLabel1)
	                    .addComponent(jLabel7))
	                .addContainerGap())
	        );

	        jPanel3.setBackground(Color.white);
	        jPanel3.setBorder(BorderFactory.createTitledBorder(null, "Rendimentos Isentos e Não Tributáveis", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 0, 12), new Color(0, 74, 106)));

	        jLabel4.setText("(R$)");

	        jLabel10.setText("Total");
	        jLabel10.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

	        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
	        jPanel3.setLayout(jPanel3Layout);
	        // Same row layout as the tax-paid section, except that the "Total" label prefers 364
	        // pixels, which sets this section's preferred width and, through the shared parallel
	        // group in jPanel1, the width of the others.
	        jPanel3Layout.setHorizontalGroup(
	            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
	                .addContainerGap()
	                .addComponent(jLabel10, GroupLayout.DEFAULT_SIZE, 364, Short.MAX_VALUE)
	                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
	                .addComponent(jLabel4)
	                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
	                .addComponent(edtRendIsentos, GroupLayout.PREFERRED_SIZE, 194, GroupLayout.PREFERRED_SIZE)
	                .addContainerGap())
	        );
	        jPanel3Layout.setVerticalGroup(
	            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addGroup(jPanel3Layout.createSequentialGroup()
	                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
	                    .addComponent(edtRendIsentos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	                    .addComponent(jLabel4)
	                    .addComponent(jLabel10))
	                .addContainerGap())
	        );

	        jPanel5.setBackground(Color.white);
	        jPanel5.setBorder(BorderFactory.createTitledBorder(null, "Rendimentos Sujeitos à Tributação Definitiva", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 0, 12), new Color(0, 74, 106)));

	        jLabel6.setText("(R$)");

	        jLabel12.setText("Total");
	        jLabel12.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(230, 230, 230)));

	        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
	        jPanel5.setLayout(jPanel5Layout);
	        jPanel5Layout.setHorizontalGroup(
	            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addGroup(GroupLayout.Alignment.TRAILING, jPanel5Layout.createSequentialGroup()
	                .addContainerGap()
	                .addComponent(jLabel12, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
	                .addComponent(jLabel6)
	                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
	                .addComponent(edtRendExclusiva, GroupLayout.PREFERRED_SIZE, 194, GroupLayout.PREFERRED_SIZE)
	                .addContainerGap())
	        );
	        jPanel5Layout.setVerticalGroup(
	            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addGroup(jPanel5Layout.createSequentialGroup()
	                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
	                    .addComponent(edtRendExclusiva, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	                    .addComponent(jLabel6)
	                    .addComponent(jLabel12))
	                .addContainerGap())
	        );

	        // All three sections share one parallel group with unbounded maximum width, so they
	        // always match the inner panel's width.
	        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
	        jPanel1.setLayout(jPanel1Layout);
	        jPanel1Layout.setHorizontalGroup(
	            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addGroup(jPanel1Layout.createSequentialGroup()
	                .addContainerGap()
	                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	                    .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	                    .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
	                .addContainerGap())
	        );
	        // Sections keep their preferred heights; the gap before the last section is UNRELATED,
	        // so it sits a little farther from the first two, and the trailing flexible gap keeps
	        // all three at the top.
	        jPanel1Layout.setVerticalGroup(
	            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addGroup(jPanel1Layout.createSequentialGroup()
	                .addContainerGap()
	                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
	                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
	                .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
	                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
	        );

	        GroupLayout layout = new GroupLayout(this);
	        setLayout(layout);
	        // The title keeps its natural width, with a zero-minimum elastic gap after it, while
	        // jPanel1 stretches to fill the remaining width and height.
	        layout.setHorizontalGroup(
	            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addGroup(layout.createSequentialGroup()
	                .addContainerGap()
	                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	                    .addGroup(layout.createSequentialGroup()
	                        .addComponent(lblTitulo)
	                        .addGap(0, 0, Short.MAX_VALUE))
	                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
	                .addContainerGap())
	        );
	        layout.setVerticalGroup(
	            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	            .addGroup(layout.createSequentialGroup()
	                .addContainerGap()
	                .addComponent(lblTitulo)
	                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
	                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
	                .addContainerGap())
	        );

	    }
	
	
	@Override
	public void aposCriarAbas() {

	}

	@Override
	public String getNomeAba() {
		return NOME_ABA;
	}

	public PainelDemonstrativoIf getPainelPai() {
		return painelPai;
	}

	/**
	 * Focus starts on the tax-paid field, the first section; after preExibir that field is
	 * read-only, so focus lands there without allowing edits.
	 */
	public JComponent getDefaultFocus() {
		return edtImpostoPago;
	}
 
	@Override
	public boolean isTelaComVoltar() {
		// Returning true enables the back control, whose handler is executaVoltar below.
		return true;
	}
	@Override
	public void executaVoltar() {
		ControladorGui.acionarPainel(painelPai);
	}
	@Override
	public String getHelpID() {
		 // The constructor registers HELP_ID with the platform, while this method reports a
		 // different topic string to the caller.
		 return "Demonstrativo de Ganhos de Capital (GCAP 2022)";
	}
}
