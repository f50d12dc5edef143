/*
 * Offers view or print of the DARF for the one declaration held in dec, passing the chosen code to
 * ImprimirDarfCodBarrasAction.imprimirDARF. The one-argument constructor does not wait for the
 * user: it forces Visualizar and calls imprimir at once, so that DARF goes out with code 1. The
 * buttons stay wired, so Ok hides the enclosing JDialog and runs imprimir again with the current
 * choice. Cancel only hides the dialog and sets the flag read through isCancelou.
 */
package serpro.ppgd.irpf.gui.dialogs;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.app.acoes.ImprimirDarfCodBarrasAction;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.DeclaracaoIRPF;

public class PainelImprimirDARFCodigoBarrasDemonstrativoAberto extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * Only the Cancel handler sets this to true.
	 */
	private boolean cancelou = false;
	/**
	 * Set only by the one-argument constructor; after the no-argument constructor it stays null,
	 * and imprimir passes it on unchanged.
	 */
	private DeclaracaoIRPF dec;
	private JButton btnCancelar;
	private JButton btnOk;
	private ButtonGroup buttonGroup1;
	private JPanel jPanel1;
	private JRadioButton rbImprimir;
	private JRadioButton rbVisualizar;

	public PainelImprimirDARFCodigoBarrasDemonstrativoAberto() {
		initComponents();
	}

	/**
	 * this() must run first so the radio buttons exist. dec is assigned before imprimir so the
	 * call gets it, and forcing Visualizar makes getTipoOperacao return 1.
	 */
	public PainelImprimirDARFCodigoBarrasDemonstrativoAberto(DeclaracaoIRPF dec) {
		this();
		this.dec = dec;
		rbVisualizar.setSelected(true);
		imprimir();
		// The root is checked here because, during construction, the panel is usually not inside a
		// dialog yet; the button handlers cast without checking.
		if (SwingUtilities.getRoot(this) instanceof JDialog) {
			((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
		}
	}

	private void initComponents() {
		buttonGroup1 = new ButtonGroup();
		btnOk = new JButton();
		btnCancelar = new JButton();
		jPanel1 = new JPanel();
		rbVisualizar = new JRadioButton();
		rbImprimir = new JRadioButton();

		setBackground(new Color(241, 245, 249));
		setForeground(new Color(255, 255, 255));

		btnOk.setMnemonic('O');
		btnOk.setText("Ok");
		// Unlike the selection panel, Ok is enabled from the start because the declaration is
		// already fixed.
		btnOk.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				btnOkActionPerformed(evt);
			}
		});

		btnCancelar.setMnemonic('C');
		btnCancelar.setText("Cancelar");
		btnCancelar.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				btnCancelarActionPerformed(evt);
			}
		});

		jPanel1.setBackground(new Color(241, 245, 249));
		jPanel1.setBorder(BorderFactory.createTitledBorder(null,
				"Selecione a opção desejada:", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION,
				FontesUtil.FONTE_TITULO_NORMAL, new Color(0, 74, 106)));
		jPanel1.setForeground(new Color(255, 255, 255));

		rbVisualizar.setBackground(new Color(241, 245, 249));
		rbVisualizar.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
		rbVisualizar.setSelected(true);
		rbVisualizar.setText("Visualizar");
		rbImprimir.setBackground(new Color(241, 245, 249));
		rbImprimir.setFont(FontesUtil.FONTE_NORMAL); // NOI18N
		rbImprimir.setText("Imprimir");
		// Grouping makes the two options exclusive, so getTipoOperacao sees at most one selected.
		buttonGroup1.add(rbVisualizar);
		buttonGroup1.add(rbImprimir);
		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(jPanel1Layout
				.createParallelGroup(GroupLayout.LEADING)
				.add(
						jPanel1Layout
								.createSequentialGroup()
								.addContainerGap()
								.add(rbVisualizar)
								.addPreferredGap(LayoutStyle.RELATED, -1,
										Short.MAX_VALUE).add(rbImprimir)
								.add(40, 40, 40)));
		jPanel1Layout.setVerticalGroup(jPanel1Layout
				.createParallelGroup(GroupLayout.LEADING)
				.add(
						jPanel1Layout
								.createSequentialGroup()
								.addContainerGap()
								.add(
										jPanel1Layout
												.createParallelGroup(
														GroupLayout.LEADING)
												.add(
														jPanel1Layout
																.createSequentialGroup()
																.add(
																		rbVisualizar)
																.add(0, 0,
																		Short.MAX_VALUE))
												.add(
														rbImprimir,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.DEFAULT_SIZE,
														Short.MAX_VALUE))
								.addContainerGap()));
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout
				.createParallelGroup(GroupLayout.LEADING).add(
						layout.createSequentialGroup().addContainerGap().add(
								layout
										.createParallelGroup(GroupLayout.LEADING)
										.add(
												layout
														.createSequentialGroup()
														.add(btnOk,
																GroupLayout.PREFERRED_SIZE,
																104,
																GroupLayout.PREFERRED_SIZE)
														.add(133, 133, 133)
														.add(btnCancelar).add(
																0, 0,
																Short.MAX_VALUE))
										.add(jPanel1, GroupLayout.DEFAULT_SIZE,
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE))
								.addContainerGap()));
		// Makes Ok and Cancelar the same width; the vertical link below makes them the same
		// height.
		layout.linkSize(new Component[] { btnCancelar, btnOk },
				GroupLayout.HORIZONTAL);
		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.LEADING).add(
				layout.createSequentialGroup().addContainerGap().add(jPanel1,
						GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
						GroupLayout.PREFERRED_SIZE).add(18, 18, 18).add(
						layout.createParallelGroup(GroupLayout.BASELINE).add(
								btnOk).add(btnCancelar)).addContainerGap(
						GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		layout.linkSize(new Component[] { btnCancelar, btnOk },
				GroupLayout.VERTICAL);
	}

	/**
	 * Sets the flag before hiding so a caller sees it once the dialog closes. The cast requires
	 * the root to be a JDialog.
	 */
	private void btnCancelarActionPerformed(ActionEvent evt) {
		cancelou = true;
		((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
	}

	/**
	 * Hides the dialog before printing, then prints dec with the currently selected option.
	 */
	private void btnOkActionPerformed(ActionEvent evt) {
		((JDialog) SwingUtilities.getRoot(this)).setVisible(false);
		imprimir();
	}

	/**
	 * Shared by the constructor and Ok, so both pass dec and the current operation code the same
	 * way.
	 */
	private void imprimir() {
		ImprimirDarfCodBarrasAction.imprimirDARF(dec, getTipoOperacao());
	}

	/**
	 * Visualizar is tested first, so it wins if both are selected. These buttons are added to
	 * buttonGroup1, so selecting one clears the other. Codes: 1 view, 3 print, 0 when
	 * neither is selected.
	 */
	public int getTipoOperacao() {
		if (rbVisualizar.isSelected()) {
			return 1;
		} else if (rbImprimir.isSelected()) {
			return 3;
		} else {
			return 0;
		}
	}

	/**
	 * Read by the caller after the dialog hides: true means Cancel was pressed.
	 */
	public boolean isCancelou() {
		return cancelou;
	}
}
