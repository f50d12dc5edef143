/*
 * Edits which dependent, identified by CPF, a taxable-income record from individuals and abroad
 * belongs to. The constructor builds the form, fills the CPF autocomplete with the registered
 * dependents and links it to the item's CPF. The isNovo flag then decides what executaVoltar does
 * when the user goes back. In new mode, a CPF of 11 digits that no record already uses is written
 * into the item, and the item is appended to the declaration's dependent collection; in edit mode
 * nothing is added. In every case control then returns to the taxable-income panel.
 */
package serpro.ppgd.irpf.gui.rendpf;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;

import serpro.ppgd.gui.xbeans.autocomplete.JAutoCompleteEditCPF;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFLabelInfo;
import serpro.ppgd.irpf.gui.NavegacaoIf;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.rendpf.ColecaoRendPFDependente;
import serpro.ppgd.irpf.rendpf.ItemRendPFDependente;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.irpf.util.MensagemUtil;

public class PainelAbaSelecaoDependente extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;
	public static final String HELP_ID = "Fichas da Declaração/Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior/Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior pelos Dependentes";

	/**
	 * Record being edited; in new mode it is not in the collection until executaVoltar adds it.
	 */
	private ItemRendPFDependente itemRendPFDependente;
	/**
	 * True when the record was just created and still has to be added; false when editing one
	 * already listed.
	 */
	private boolean isNovo;

	private JAutoCompleteEditCPF cmbDependente;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private IRPFLabelInfo lblAvisoDependenteAlimentandoVazio;
	private JLabel lblDependente;
	
	/*
	 * Esse é o Modo_Edicao, caso independente isNovo for false
	 */
	public PainelAbaSelecaoDependente(final ItemRendPFDependente avItemRendPFDependente, boolean avIsNovo) {
		// initComponents runs before the item is stored and linked, so associarInformacao finds
		// cmbDependente already created; swapping the order would reach a null combo.
		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
		initComponents();
		this.itemRendPFDependente = avItemRendPFDependente;
		isNovo = avIsNovo;
		associarInformacao();
	}
	
	
	private void initComponents() {
        jPanel1=new JPanel();
        jPanel2=new JPanel();
        lblDependente=new JLabel();
        cmbDependente=new JAutoCompleteEditCPF();
        lblAvisoDependenteAlimentandoVazio=new IRPFLabelInfo(MensagemUtil.getMensagem("info_listagem",new String[]{"Dependentes"}));
        GroupLayout jPanel1Layout=new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(0,100,Short.MAX_VALUE));
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(0,100,Short.MAX_VALUE));
        setBackground(new Color(241,245,249));
        jPanel2.setBackground(new Color(255,255,255));
        jPanel2.setBorder(BorderFactory.createLineBorder(new Color(211,222,232)));
        lblDependente.setText("Dependente:");
        lblDependente.setVerticalAlignment(3);
        cmbDependente.setDados(CadastroTabelasIRPF.recuperarDependentes());
        GroupLayout jPanel2Layout=new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Label and notice share the first row; the CPF field sits below at a fixed width of 424,
        // with a trailing gap of at least 286 taking up any extra width.
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
          .add(jPanel2Layout.createSequentialGroup()
          .addContainerGap()
          .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
          .add(jPanel2Layout.createSequentialGroup()
          .add(lblDependente)
          .addPreferredGap(0)
          .add(lblAvisoDependenteAlimentandoVazio,-2,-1,-2)
          .add(0,0,Short.MAX_VALUE))
          .add(jPanel2Layout.createSequentialGroup()
          .add(cmbDependente,-2,424,-2)
          .addContainerGap(286,Short.MAX_VALUE)))));
        // The notice is pushed down by a container gap beside the 29-pixel-tall label, and the
        // final gap keeps the content at the top when the panel grows taller.
        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
          .add(jPanel2Layout.createSequentialGroup()
          .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
          .add(lblDependente,-2,29,-2)
          .add(jPanel2Layout.createSequentialGroup()
          .addContainerGap()
          .add(lblAvisoDependenteAlimentandoVazio,-2,-1,-2)))
          .addPreferredGap(0)
          .add(cmbDependente,-2,-1,-2)
          .addContainerGap(-1,Short.MAX_VALUE)));
        // Gives assistive technologies a name for the field, since the label is not attached to it
        // through setLabelFor.
        cmbDependente.getAccessibleContext().setAccessibleName("Dependente");
        GroupLayout layout=new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
          .add(layout.createSequentialGroup()
          .addContainerGap()
          .add(jPanel2,-1,-1,Short.MAX_VALUE)
          .addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
          .add(layout.createSequentialGroup()
          .addContainerGap()
          .add(jPanel2,-1,-1,Short.MAX_VALUE)
          .addContainerGap()));
      }
	
	
	
	

	/**
	 * Binds the combo to the item's CPF Informacao so it shows the current value; executaVoltar
	 * itself only writes the CPF back in new mode.
	 */
	private void associarInformacao() {
		cmbDependente.setInformacao(itemRendPFDependente.getCpf());		
	}
	

	@Override
	public void executaVoltar() {

		// Strips the mask, so "111.222.333-44" becomes "11122233344", 11 characters. Any other
		// length, such as an empty or partly typed field, skips the whole save step but still
		// navigates back.
		String cpf = cmbDependente.getConteudo().replaceAll("[.]", "").replaceAll("[-]", "");
		
		if (cpf.length() == 11) {
			ColecaoRendPFDependente colecao = IRPFFacade.getInstancia().
													getDeclaracao().
													getRendPFDependente();
			// Checked against the whole collection, so in new mode a CPF already used by another
			// record is caught.
			boolean rendPFComDependenteJaCadastrado = colecao.
														possuiDependenteComCPF(cpf);
			
			// Duplicate in new mode only shows a warning; the item is not added, and the
			// navigation below still happens.
			if (rendPFComDependenteJaCadastrado && isNovo) {								
				GuiUtil.mostrarAviso("rendpf_dependente_duplicado");							
			}					
			// Only path that adds a record: the cleaned CPF is stored first, so the item enters
			// the collection with its CPF already set.
			if (isNovo && !rendPFComDependenteJaCadastrado) {
				this.itemRendPFDependente.getCpf().setConteudo(cpf);
				colecao.add(this.itemRendPFDependente);
				
			}						
		}
		
		// Reached in every case, including the duplicate and the wrong-length cases.
		ControladorGui.acionarPainel(NavegacaoIf.PAINEL_REND_TRIB_RECEB_PF_EXT);
	}

	@Override
	public JComponent getDefaultFocus() {
		return cmbDependente;
	}

	@Override
	public ImageIcon getImagemTitulo() {
		return GuiUtil.getImage("/icones/png40px/DE_rend_pf.png");
	}

	@Override
	public String getTituloPainel() {
		return "Rendimentos Tributáveis Recebidos de Pessoa Física e do Exterior pelo Titular";
	}

	@Override
	public boolean isTelaComVoltar() {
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
}
