/*
 * Starts a declaration from the previous year's file on the New Declaration page. The label says
 * what the import carries over, and the button runs ImportarAnoAnteriorAction. The title,
 * explanation and accessible name embed ConstantesGlobais year values at construction. The
 * declaration type is not stored here: each click reads it from the enclosing
 * PainelCriarNovaDeclaracao, so the panel must sit inside that page for a chosen type to reach the
 * action.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import serpro.ppgd.app.acoes.ImportarAnoAnteriorAction;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * "Iniciar Importando Declaração" (slot D da página Nova Declaração): diz o que a importação da
 * declaração do exercício anterior traz e, no botão, pede o arquivo e inicia a declaração do tipo
 * escolhido na página que contém o painel.
 */
public class SubPainelDeclaracaoAnoAnterior extends SubPainelNovaDeclaracaoAb {

	private static final long serialVersionUID = 1L;

	private JButton btnSelecionar;
	private JLabel lblExplicacao;

	public SubPainelDeclaracaoAnoAnterior() {
		// The superclass builds the title strip first, so initComponents can fetch it with
		// getPainelTitulo.
		super("Importar Declaração de " + ConstantesGlobais.ANO_BASE);
		initComponents();
	}

	private void initComponents() {
		lblExplicacao = new JLabel();
		btnSelecionar = new JButton();

		JPanel pntTitulo = getPainelTitulo();

		lblExplicacao.setForeground(new Color(0, 74, 106));
		// The 520px body width makes the JLabel's HTML wrap across several lines instead of
		// running on one.
		lblExplicacao.setText("<html><body style=\"width: 520px\">Escolha o arquivo da declaração de " + ConstantesGlobais.ANO_BASE
				+ " gravado por este programa. Dele vêm a identificação do contribuinte, os dependentes e os bens e "
				+ "direitos, com a situação em 31/12/" + ConstantesGlobais.ANO_BASE_ANTERIOR
				+ " levada à coluna do ano anterior.</body></html>");

		btnSelecionar.setMnemonic('s');
		btnSelecionar.setText("Selecionar Arquivo");
		btnSelecionar.addActionListener(evt -> importar());

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		setLayout(layout);
		// Horizontally the title spans the full width; below it come a 49-pixel indent, the label
		// (at least 420 pixels, free to grow), an 18-pixel gap, the button and the container gap.
		layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addComponent(pntTitulo, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addGroup(layout.createSequentialGroup()
				.addGap(49, 49, 49)
				.addComponent(lblExplicacao, javax.swing.GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE)
				.addGap(18, 18, 18)
				.addComponent(btnSelecionar)
				.addContainerGap()));
		// Vertically the label and the button, fixed at 27 pixels high, share one row below the
		// title and are centered on each other.
		layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addComponent(pntTitulo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
					.addComponent(lblExplicacao)
					.addComponent(btnSelecionar, javax.swing.GroupLayout.PREFERRED_SIZE, 27, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		getAccessibleContext().setAccessibleName("Importar declaração de " + ConstantesGlobais.ANO_BASE);
	}

	/** Inicia a importação com o tipo escolhido na página Nova Declaração que contém o painel. */
	private void importar() {
		// getAncestorOfClass returns null when no such page encloses the panel; iniciar then
		// receives null as the type.
		PainelCriarNovaDeclaracao pagina = (PainelCriarNovaDeclaracao) SwingUtilities
				.getAncestorOfClass(PainelCriarNovaDeclaracao.class, this);
		new ImportarAnoAnteriorAction().iniciar(pagina == null ? null : pagina.getTipoDeclaracao());
	}

	@Override
	public void obterFoco() {
		// The button takes the focus because the panel has no input fields.
		btnSelecionar.requestFocusInWindow();
	}
}
