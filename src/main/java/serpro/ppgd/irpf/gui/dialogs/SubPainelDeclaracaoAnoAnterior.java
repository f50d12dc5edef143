package serpro.ppgd.irpf.gui.dialogs;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import serpro.ppgd.app.acoes.ImportarAnoAnteriorAction;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * "Iniciar Importando Declaração" (slot D da página Nova Declaração): diz o que a importação da
 * declaração do exercício anterior traz e, no botão, pede o arquivo e inicia a declaração do tipo
 * escolhido na página que contém o painel.
 */
public class SubPainelDeclaracaoAnoAnterior extends JPanel {

	private static final long serialVersionUID = 1L;

	private JButton btnSelecionar;
	private JLabel lblAcaoIniciarDeclaracao;
	private JLabel lblExplicacao;
	private JPanel pntTitulo;

	public SubPainelDeclaracaoAnoAnterior() {
		initComponents();
	}

	private void initComponents() {
		pntTitulo = new JPanel();
		lblAcaoIniciarDeclaracao = new JLabel();
		lblExplicacao = new JLabel();
		btnSelecionar = new JButton();

		setBackground(new Color(254, 254, 254));
		setBorder(javax.swing.BorderFactory.createLineBorder(new Color(211, 222, 232)));

		pntTitulo.setBackground(new Color(205, 224, 239));
		lblAcaoIniciarDeclaracao.setFont(FontesUtil.FONTE_MAIOR);
		lblAcaoIniciarDeclaracao.setForeground(new Color(0, 74, 106));
		lblAcaoIniciarDeclaracao.setText("Importar Declaração de " + ConstantesGlobais.ANO_BASE);

		javax.swing.GroupLayout pntTituloLayout = new javax.swing.GroupLayout(pntTitulo);
		pntTitulo.setLayout(pntTituloLayout);
		pntTituloLayout.setHorizontalGroup(pntTituloLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(pntTituloLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(lblAcaoIniciarDeclaracao)
				.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		pntTituloLayout.setVerticalGroup(pntTituloLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addComponent(lblAcaoIniciarDeclaracao, javax.swing.GroupLayout.DEFAULT_SIZE, 28, Short.MAX_VALUE));

		lblExplicacao.setForeground(new Color(0, 74, 106));
		lblExplicacao.setText("<html><body style=\"width: 520px\">Escolha o arquivo da declaração de " + ConstantesGlobais.ANO_BASE
				+ " gravado por este programa. Dele vêm a identificação do contribuinte, os dependentes e os bens e "
				+ "direitos, com a situação em 31/12/" + ConstantesGlobais.ANO_BASE_ANTERIOR
				+ " levada à coluna do ano anterior.</body></html>");

		btnSelecionar.setMnemonic('s');
		btnSelecionar.setText("Selecionar Arquivo");
		btnSelecionar.addActionListener(evt -> importar());

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addComponent(pntTitulo, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addGroup(layout.createSequentialGroup()
				.addGap(49, 49, 49)
				.addComponent(lblExplicacao, javax.swing.GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE)
				.addGap(18, 18, 18)
				.addComponent(btnSelecionar)
				.addContainerGap()));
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
		PainelCriarNovaDeclaracao pagina = (PainelCriarNovaDeclaracao) SwingUtilities
				.getAncestorOfClass(PainelCriarNovaDeclaracao.class, this);
		new ImportarAnoAnteriorAction().iniciar(pagina == null ? null : pagina.getTipoDeclaracao());
	}

	public void obterFoco() {
		btnSelecionar.requestFocusInWindow();
	}
}
