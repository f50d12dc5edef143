package serpro.ppgd.irpf.gui.atividaderural;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollPane;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.app.acoes.ImportarAtividadeRuralAction;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.IRPFTableModelAb;
import serpro.ppgd.irpf.gui.PainelAbaAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;

/**
 * Painel de receitas e despesas para a atividade rural do Brasil.
 */
public class PainelAbaReceitasDespesasBrasil extends PainelAbaAb {

	private static final long serialVersionUID = 1L;

	/** Nome da aba. */
	public static final String NOME_ABA = "Brasil";

	private JButton btnImportar;

	private JScrollPane jScrollPane1;

	private TableReceitasDespesasBrasil tableReceitasDespesasBrasil;

	/**
	 * Construtor.
	 * 
	 * @param painelPai
	 */
	public PainelAbaReceitasDespesasBrasil(PainelDemonstrativoIf painelPai) {
		super(painelPai);

		initComponents();
		// Seta no model a colecao de Receitas e Despesas do Brasil.
		tableReceitasDespesasBrasil.setObjetoNegocio(IRPFFacade.getInstancia().getAtividadeRural().getBrasil().getReceitasDespesas());

		// Same help topic path as the other Atividade Rural fichas.
		PlataformaPPGD.getPlataforma().setHelpID(this, "Demonstrativo da Atividade Rural/Atividade Rural - Fichas/Receitas e Despesas - Brasil");
	}

	/**
	 * Construtor da tela.
	 */
	private void initComponents() {

		jScrollPane1 = new JScrollPane();
		tableReceitasDespesasBrasil = new TableReceitasDespesasBrasil();
		btnImportar = new JButton();

		setBackground(new Color(212, 212, 212));

		jScrollPane1.setViewportView(tableReceitasDespesasBrasil);

		btnImportar.setMnemonic('i');
		btnImportar.setText("Importar");
		// The import writes into the declaration, so the handler refreshes the table model
		// afterwards to show the imported rows.
		btnImportar.addActionListener(evt -> btnImportarActionPerformed(evt));

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
				layout.createSequentialGroup().addContainerGap().add(
						layout.createParallelGroup(GroupLayout.LEADING).add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 654, Short.MAX_VALUE).add(GroupLayout.TRAILING,
								btnImportar, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
				layout.createSequentialGroup().addContainerGap().add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 293, GroupLayout.PREFERRED_SIZE).addPreferredGap(
						LayoutStyle.RELATED).add(btnImportar).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
	}

	/**
	 * Ação do botão importar.
	 * 
	 * @param evt
	 */
	private void btnImportarActionPerformed(ActionEvent evt) {

		// Executa a importação de dados da atividade rural.
		new ImportarAtividadeRuralAction().actionPerformed(evt);

		// Atualiza lista de Receitas e Despesas
		((IRPFTableModelAb) tableReceitasDespesasBrasil.getModel()).refresh();
	}

	/**
	 * Componente que recebe foco inicial.
	 * 
	 * @return JComponent
	 */
	public JComponent getDefaultFocus() {
		// Initial focus goes to the Importar button, not to the table.
		return btnImportar;
	}

	/**
	 * Nome da aba.
	 * 
	 * @return String
	 */
	public String getNomeAba() {
		return NOME_ABA;
	}

	/**
	 * Componente tabela de Receitas e Despesas.
	 * 
	 * @return TableReceitasDespesasBrasil
	 */
	public TableReceitasDespesasBrasil getTableReceitasDespesasBrasil() {
		return tableReceitasDespesasBrasil;
	}

}
