/*
 * Shows the transmitted declarations in a table and lets the user pick one to retify, opening a
 * copy of it for editing. The constructor builds the widgets, attaches help IDs, and then wires
 * the table, in that order because the wiring needs the components to exist. Selecting a row
 * enables the Ok button, and a double click on a selected row runs the same Ok handler. That
 * handler closes the dialog and finds the declaration for the selected row. It may show a warning,
 * asks for confirmation, and on acceptance passes the declaration and its receipt number to
 * ControladorGui.retificarDeclaracaoTransmitida.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableRowSorter;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.tabelas.CadastroTabelasIRPF;
import serpro.ppgd.irpf.tabelas.CodigoTabelaMensagens;
import serpro.ppgd.irpf.util.MensagemUtil;

/**
 * Painel usado para selecionar a declaração transmitida que será retificada.
 */
public class PainelRetificarDeclaracao extends JPanel {
	
	private static final long serialVersionUID = 1L;
	/**
	 * The same help ID is registered for the panel and for the Ajuda button, so both open the same
	 * help topic; the button gets no ActionListener here, so it reaches help only through this
	 * registration.
	 */
	private static final String HELP_ID = "Declaração de Ajuste Anual/Retificação da Declaração";
	
	private JButton btnAjuda;
	private JButton btnCancelar;
	private JButton btnOk;
	private JLabel jLabel1;
	private JPanel jPanel2;
	/**
	 * Supplies both the declarations table and the receipt number of the selected row that
	 * btnOkActionPerformed reads.
	 */
	private SubpainelDeclaracoesTransmitidas subpainelDeclaracoesTransmitidas;

	public PainelRetificarDeclaracao(){
		
		// Must run before the help IDs and listeners are attached, because the fields they use are
		// only created inside initComponents.
		initComponents();
		PlataformaPPGD.getPlataforma().setHelpID(this,HELP_ID);
		PlataformaPPGD.getPlataforma().setHelpID(btnAjuda,HELP_ID);
		
		configurarPainelDeclaracoes();
	}
	
	private void configurarPainelDeclaracoes(){
		
		// Single selection means getSelectedRow in btnOkActionPerformed names exactly one
		// declaration.
		subpainelDeclaracoesTransmitidas.getTabela().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		subpainelDeclaracoesTransmitidas.getTabela().addDeclaracaoSelectionListener(new ListSelectionListener() {
			
			@Override
			public void valueChanged(ListSelectionEvent e) {
				
				// Ties the Ok button to the selection: when the selection is cleared the button is
				// disabled again, so a click on it never runs with getSelectedRow returning -1.
				if(subpainelDeclaracoesTransmitidas.getTabela().getSelectedRowCount()>0){
					btnOk.setEnabled(true);
				}else{
					btnOk.setEnabled(false);
				}
			}
		});
		
		subpainelDeclaracoesTransmitidas.getTabela().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				
				// A double click stands in for pressing Ok; the button's enabled state is not
				// checked on this path, so the row count test repeats that guard.
				if (e.getClickCount() == 2){
					
					if(subpainelDeclaracoesTransmitidas.getTabela().getSelectedRowCount()>0){
						// Passing null is harmless because btnOkActionPerformed never reads its
						// event argument.
						btnOkActionPerformed(null);
					}
				}
			}
		});
		
	}

    private void initComponents() {
        jLabel1 = new JLabel();
        jPanel2 = new JPanel();
        btnOk = new JButton();
        btnCancelar = new JButton();
        btnAjuda = new JButton();
        subpainelDeclaracoesTransmitidas = new SubpainelDeclaracoesTransmitidas();

        setBackground(new Color(241, 245, 249));
        setForeground(new Color(255, 255, 255));
        jLabel1.setFont(FontesUtil.FONTE_NORMAL);
        jLabel1.setForeground(new Color(0, 74, 106));
        jLabel1.setText("Selecione a declaração que deseja retificar");

        jPanel2.setBackground(new Color(241, 245, 249));
        jPanel2.setForeground(new Color(255, 255, 255));
        btnOk.setMnemonic('O');
        btnOk.setText("Ok");
        // Starts disabled because nothing is selected yet; only the selection listener turns it
        // on.
        btnOk.setEnabled(false);
        btnOk.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });

        btnCancelar.setMnemonic('C');
        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        btnAjuda.setMnemonic('A');
        btnAjuda.setText("Ajuda");

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                .add(btnOk, GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
                .add(btnCancelar, GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
                .add(btnAjuda, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap()));
        // Linking sizes makes the three buttons share the largest width, and the vertical link
        // below gives them the same height.
        jPanel2Layout.linkSize(new Component[]{btnAjuda, btnCancelar, btnOk}, GroupLayout.HORIZONTAL);

        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel2Layout.createSequentialGroup()
                .add(btnOk)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(btnCancelar)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(btnAjuda)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        jPanel2Layout.linkSize(new Component[]{btnAjuda, btnCancelar, btnOk}, GroupLayout.VERTICAL);

        btnOk.getAccessibleContext().setAccessibleName("OK");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The table subpanel stretches horizontally from 782 up to Short.MAX_VALUE, while the
        // button column stays at its preferred width on the right.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
                .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                .add(jLabel1)
                .add(layout.createSequentialGroup()
                .add(subpainelDeclaracoesTransmitidas, GroupLayout.DEFAULT_SIZE, 782, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .add(6, 6, 6)));
        // The button column and the subpanel sit side by side; the button column ends with a fixed
        // 36-pixel gap, and the subpanel grows vertically from 326.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel1)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .add(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(36, 36, 36))
                .add(layout.createSequentialGroup()
                .add(subpainelDeclaracoesTransmitidas, GroupLayout.DEFAULT_SIZE, 326, Short.MAX_VALUE)
                .addContainerGap()))));

        // This accessible name is longer than the visible text and tells screen-reader users how
        // to move the focus into the table and step through its rows with the keyboard.
        jLabel1.getAccessibleContext().setAccessibleName("Selecione a declaração que deseja abrir. Para colocar o foco na tabela de declarações, aperte a tecla TAB, e utilize as setas para cima e para baixo para navegar pelas declarações.");
    }

	
	/**
	 * Hides the enclosing dialog without disposing it; the cast requires this panel's root to be a
	 * JDialog.
	 */
	private void btnCancelarActionPerformed(ActionEvent evt) {


		((JDialog)SwingUtilities.getRoot(this)).setVisible(false);

	}

	private void btnOkActionPerformed(ActionEvent evt) {
	
		// The dialog is closed before the warning and confirmation prompts, so those prompts are
		// shown on their own.
		GuiUtil.fecharDialog(PainelRetificarDeclaracao.this);
			
		// The selected view index is converted to a model index because sorting can reorder rows.
		// For example, view row 0 after a sort may be model row 3, and getIdentificadorDeclaracao
		// is given the model index.
		int linha = ((TableRowSorter<?>)subpainelDeclaracoesTransmitidas.getTabela().getRowSorter()).convertRowIndexToModel(subpainelDeclaracoesTransmitidas.getTabela().getSelectedRow());
		IdentificadorDeclaracao id = subpainelDeclaracoesTransmitidas.getTabela().getIdentificadorDeclaracao(linha);
		
		String cpf = id.getCpf().naoFormatado();
		
		// Type "11" only adds a warning. Execution then continues to the confirmation step either
		// way, so the warning never stops the retification.
		if (id.getTpTransmitida().naoFormatado().equals("11")) {
			
			String mensagemTpTransmitida = CadastroTabelasIRPF.recuperarMensagem(CodigoTabelaMensagens.CODIGO_00519);
			
			// If the message table returns an empty text, this fixed text is used instead.
			if (mensagemTpTransmitida.isEmpty()) {
				
				mensagemTpTransmitida = "A declaração anterior foi transmitida pelo MIR. Se você prosseguir com a retificação, haverá perda de dados.";
			}
			
			GuiUtil.mostrarAviso(mensagemTpTransmitida);
		}
		
		// Both branches make the same retification call and differ only in the confirmation text.
		// The text depends on whether this CPF already has a declaration being filled in.
		if(!IRPFFacade.existeDeclaracaoEmPreenchimento(cpf)){
			
			if(GuiUtil.mostrarConfirma(null,"Uma cópia da declaração selecionada será disponibilizada na aba \"Em Preenchimento\". \nDeseja continuar?")){
				
				// The receipt number comes from the subpanel's current selection, not from the id
				// looked up above.
				ControladorGui.retificarDeclaracaoTransmitida(id,subpainelDeclaracoesTransmitidas.getNumeroReciboSelecionado());
			}
		}else{
			
			if(GuiUtil.mostrarConfirma(null, MensagemUtil.getMensagem("ja_existe_declaracao_preenchimento"))){
				
				ControladorGui.retificarDeclaracaoTransmitida(id,subpainelDeclaracoesTransmitidas.getNumeroReciboSelecionado());					
			}
		}			
	}

}
