package serpro.ppgd.irpf.gui.nuvem;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import serpro.ppgd.app.acoes.LoginGovAction;
import serpro.ppgd.app.acoes.LogoutGovAction;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.listener.LoginGovListener;
import serpro.ppgd.irpf.nuvem.BarramentoIRPFService;
import serpro.ppgd.irpf.nuvem.UsuarioLogado;
import serpro.ppgd.negocio.CPF;

/**
 * A conta gov.br em uso, para a janela principal (na barra de menus, por exemplo): o nome e o CPF
 * do usuário entrado, com o botão "Sair"; sem usuário, o botão "Entrar com gov.br". Escuta a
 * entrada e a saída (ControladorGui.addLoginGovListener) e começa mostrando o estado atual.
 */
public class PainelUsuarioGovBr extends JPanel implements LoginGovListener {

	private static final long serialVersionUID = 1L;

	private final JLabel lblUsuario = new JLabel();
	private final JButton btnEntrar = new JButton(new LoginGovAction());
	private final JButton btnSair = new JButton(new LogoutGovAction());

	public PainelUsuarioGovBr() {
		super(new FlowLayout(FlowLayout.RIGHT, 6, 0));
		setOpaque(false);
		lblUsuario.setFont(FontesUtil.FONTE_NORMAL);
		lblUsuario.setForeground(FontesUtil.COR_TEXTO_NORMAL);
		btnSair.setText("Sair");
		btnSair.setToolTipText("Sair da conta gov.br");
		btnEntrar.setFocusable(false);
		btnSair.setFocusable(false);
		add(lblUsuario);
		add(btnEntrar);
		add(btnSair);
		// The listener is registered before the current state is read, so a login or logout in
		// between still reaches the panel.
		ControladorGui.addLoginGovListener(this);
		UsuarioLogado atual = BarramentoIRPFService.getUsuarioLogado();
		if (atual != null) {
			usuarioLogado(atual);
		} else {
			usuarioDeslogado();
		}
	}

	@Override
	public void usuarioLogado(UsuarioLogado usuario) {
		// A user without a CPF is shown with an empty CPF rather than failing.
		String cpf = usuario.getCpf() == null ? "" : new CPF(usuario.getCpf()).formatado();
		lblUsuario.setText("gov.br: " + usuario.getNome() + " (CPF " + cpf + ")");
		// No tooltip is shown when the access level is unknown.
		lblUsuario.setToolTipText(usuario.getNivelAcessoGov() == null ? null : "Conta gov.br nível " + usuario.getNivelAcessoGov());
		btnEntrar.setVisible(false);
		btnSair.setVisible(true);
		// Showing one button and hiding the other changes the layout, so it must be redone.
		revalidate();
		repaint();
	}

	@Override
	public void usuarioDeslogado() {
		lblUsuario.setText("");
		lblUsuario.setToolTipText(null);
		btnEntrar.setVisible(true);
		btnSair.setVisible(false);
		revalidate();
		repaint();
	}

	/** O texto que mostra a conta em uso ("" sem conta). */
	public String getTextoUsuario() {
		return lblUsuario.getText();
	}

	/** True quando o botão "Sair" está à mostra (há conta em uso). */
	public boolean isSairVisivel() {
		return btnSair.isVisible();
	}
}
