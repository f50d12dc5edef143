package serpro.ppgd.irpf.gui.dialogs;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import serpro.ppgd.infraestrutura.util.FontesUtil;

/**
 * Um quadro da página Nova Declaração (em branco, importando a do ano anterior): fundo branco,
 * borda e a faixa de título com o texto dado (getPainelTitulo), que a subclasse põe no alto do seu
 * layout.
 */
public abstract class SubPainelNovaDeclaracaoAb extends JPanel {

	private static final long serialVersionUID = 1L;

	/**
	 * One title strip per frame; it only shows once the subclass adds it to its own layout.
	 */
	private final JPanel pntTitulo = new JPanel();

	protected SubPainelNovaDeclaracaoAb(String titulo) {
		setBackground(new Color(254, 254, 254));
		setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

		JLabel lblAcaoIniciarDeclaracao = new JLabel(titulo);
		lblAcaoIniciarDeclaracao.setFont(FontesUtil.FONTE_MAIOR);
		lblAcaoIniciarDeclaracao.setForeground(new Color(0, 74, 106));
		pntTitulo.setBackground(new Color(205, 224, 239));
		GroupLayout pntTituloLayout = new GroupLayout(pntTitulo);
		pntTitulo.setLayout(pntTituloLayout);
		pntTituloLayout.setHorizontalGroup(pntTituloLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(pntTituloLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(lblAcaoIniciarDeclaracao)
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		// Height at least the label's own, preferred 28, and free to grow.
		pntTituloLayout.setVerticalGroup(pntTituloLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(lblAcaoIniciarDeclaracao, GroupLayout.DEFAULT_SIZE, 28, Short.MAX_VALUE));
	}

	/** A faixa de título do quadro. */
	protected JPanel getPainelTitulo() {
		return pntTitulo;
	}

	/** Põe o foco no primeiro campo do quadro. */
	public abstract void obterFoco();
}
