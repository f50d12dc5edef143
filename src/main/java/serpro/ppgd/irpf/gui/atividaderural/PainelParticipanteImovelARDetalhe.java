package serpro.ppgd.irpf.gui.atividaderural;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.atividaderural.ParticipanteImovelAR;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.Colecao;

/**
 * Os dados de um participante da exploração de um imóvel rural, num diálogo aberto pela lista de
 * participantes: o CPF/CNPJ e o nome. Os campos escrevem direto no participante, que já está na
 * coleção; "Cancelar" tira o participante novo, ou põe de volta, na mesma posição, a cópia tirada
 * antes da edição.
 */
public class PainelParticipanteImovelARDetalhe extends JPanel {

	private static final long serialVersionUID = 1L;

	private final Colecao<ParticipanteImovelAR> colecao;
	private final ParticipanteImovelAR participante;
	private final ParticipanteImovelAR itemInicial;

	private final JEditAlfa edtNi = new JEditAlfa();
	private final JEditAlfa edtNome = new JEditAlfa();
	private final JButton btnOk = new JButton("Ok");
	private final JButton btnCancelar = new JButton("Cancelar");

	/**
	 * @param colecao os participantes do imóvel, onde o participante já está
	 * @param participante o participante editado
	 * @param emEdicao true para um participante que já existia (Cancelar desfaz a edição); false
	 *            para um novo (Cancelar o tira da coleção)
	 * @param exterior true para um imóvel no exterior, cujo participante pode não ter CPF/CNPJ
	 */
	public PainelParticipanteImovelARDetalhe(Colecao<ParticipanteImovelAR> colecao, ParticipanteImovelAR participante,
			boolean emEdicao, boolean exterior) {
		this.colecao = colecao;
		this.participante = participante;
		// The copy is taken before any field is bound, so it holds the state before this edit. A
		// new participant has no copy, and Cancelar only removes it.
		this.itemInicial = emEdicao ? participante.obterCopia() : null;
		initComponents(exterior);
		// The fields are bound to the participant's own informações, which is why confirmar has
		// nothing to copy back.
		edtNi.setInformacao(participante.getNi());
		edtNome.setInformacao(participante.getNome());
	}

	private void initComponents(boolean exterior) {
		setBackground(new Color(241, 245, 249));
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		// An abroad property accepts a participant without a CPF/CNPJ, and the label says so.
		JLabel lblNi = new JLabel(exterior ? "CPF/CNPJ (se houver)" : "CPF/CNPJ");
		JLabel lblNome = new JLabel("Nome");
		for (JLabel l : new JLabel[] { lblNi, lblNome }) {
			l.setFont(FontesUtil.FONTE_NORMAL);
			l.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		}
		lblNi.setLabelFor(edtNi);
		lblNome.setLabelFor(edtNome);
		edtNi.getAccessibleContext().setAccessibleName("CPF/CNPJ do participante");
		edtNome.getAccessibleContext().setAccessibleName("Nome do participante");
		btnOk.setMnemonic('o');
		btnCancelar.setMnemonic('c');
		btnOk.addActionListener(e -> confirmar());
		btnCancelar.addActionListener(e -> cancelar());

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// The CPF/CNPJ field is fixed at 200 px wide. The Nome field starts at 420 px and
		// stretches with the dialog. The buttons sit at the right edge.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
				.add(lblNi).add(edtNi, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
				.add(lblNome).add(edtNome, GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE)
				.add(GroupLayout.TRAILING, layout.createSequentialGroup().add(btnOk, GroupLayout.PREFERRED_SIZE, 90,
						GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(btnCancelar)));
		layout.setVerticalGroup(layout.createSequentialGroup().add(lblNi).add(2, 2, 2)
				.add(edtNi, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.RELATED).add(lblNome).add(2, 2, 2)
				.add(edtNome, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.add(12, 12, 12).add(layout.createParallelGroup(GroupLayout.BASELINE).add(btnOk).add(btnCancelar)));
	}

	/** Fecha o diálogo com os dados informados. */
	public void confirmar() {
		// Closes only; the edited values are already in the participant.
		GuiUtil.fecharDialog(this);
	}

	/** Desfaz a inclusão ou a edição e fecha o diálogo. */
	public void cancelar() {
		// When the participant is no longer in the collection, nothing is undone and the dialog
		// just closes.
		int posicao = colecao.itens().indexOf(participante);
		if (posicao >= 0) {
			// Removing and then inserting at the same position keeps the order of the other
			// participants.
			colecao.itens().remove(posicao);
			if (itemInicial != null) {
				colecao.itens().add(posicao, itemInicial);
			}
		}
		GuiUtil.fecharDialog(this);
	}

	public JEditAlfa getEdtNome() {
		return edtNome;
	}
}
