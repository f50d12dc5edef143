package serpro.ppgd.irpf.gui.resumo;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.gui.xbeans.JEditLogico;
import serpro.ppgd.gui.xbeans.JEditMascara;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.resumo.DadosBancarios;

/**
 * Os dados bancários da declaração (DadosBancarios do resumo): banco, agência, conta e dígito e,
 * para a restituição, a opção pela chave PIX (o CPF do contribuinte), que dispensa a conta. Uso:
 * configurarTela(debito, somenteLeitura), setDeclaracao(dec) e configurarComponentes(), que liga
 * as edições aos campos da declaração.
 */
public class SubPainelDadosBancarios extends JPanel {

	private static final long serialVersionUID = 1L;

	private static final Color COR_TEXTO = new Color(0, 74, 106);

	private boolean debito;
	private boolean somenteLeitura;
	private DeclaracaoIRPF declaracao;

	private final JLabel lblTitulo = new JLabel();
	private final JLabel lblPix = new JLabel("Restituição por PIX (chave CPF)");
	private final JEditLogico edtPix = new JEditLogico();
	private final JEditMascara edtBanco = new JEditMascara();
	private final JEditMascara edtAgencia = new JEditMascara();
	private final JEditMascara edtConta = new JEditMascara();
	private final JEditMascara edtDvConta = new JEditMascara();

	public SubPainelDadosBancarios() {
		setBackground(Color.WHITE);
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		setLayout(new GridBagLayout());
		// Bank takes 3 digits, agency 4, account up to 13. The account check digit takes 2
		// characters, digits or X in either case.
		edtBanco.setCaracteresValidos("0123456789");
		edtBanco.setMascara("***");
		edtAgencia.setCaracteresValidos("0123456789");
		edtAgencia.setMascara("****");
		edtConta.setCaracteresValidos("0123456789");
		edtConta.setMascara("*************");
		edtDvConta.setCaracteresValidos("0123456789Xx");
		edtDvConta.setMascara("**");
		lblTitulo.setFont(FontesUtil.FONTE_TITULO_NORMAL);
		lblTitulo.setForeground(COR_TEXTO);
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 4;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(0, 0, 8, 0);
		add(lblTitulo, c);
		adicionarLinha(lblPix, edtPix, 1);
		adicionarLinha(new JLabel("Banco"), edtBanco, 2);
		adicionarLinha(new JLabel("Agência (sem DV)"), edtAgencia, 3);
		adicionarLinha(new JLabel("Conta"), edtConta, 4);
		adicionarLinha(new JLabel("DV da Conta"), edtDvConta, 5);
		GridBagConstraints resto = new GridBagConstraints();
		resto.gridy = 6;
		resto.weighty = 1;
		add(new JLabel(), resto);
		// Deferred so the enabled state is recomputed only after the radio's item event has been
		// fully handled, when isPix reads the new choice.
		ItemListener pix = e -> SwingUtilities.invokeLater(this::atualizarHabilitacao);
		for (JRadioButton rdb : edtPix.getRadios().values()) {
			rdb.addItemListener(pix);
		}
		// Until a caller configures it, the panel stands as an editable restitution account.
		configurarTela(false, false);
	}

	private void adicionarLinha(JLabel lbl, JEditCampo edit, int linha) {
		GuiUtil.adicionarLinhaFormulario(this, lbl, edit, linha, 3, GridBagConstraints.WEST, true);
	}

	/**
	 * @param debito true para o débito automático das quotas (sem a opção PIX); false para o
	 *            crédito da restituição
	 * @param somenteLeitura true para só mostrar os dados
	 */
	public void configurarTela(boolean debito, boolean somenteLeitura) {
		this.debito = debito;
		this.somenteLeitura = somenteLeitura;
		// In debit mode the PIX choice is hidden, since PIX applies only to the restitution.
		lblTitulo.setText(debito ? "Conta para o débito automático das quotas" : "Conta para o crédito da restituição");
		lblPix.setVisible(!debito);
		edtPix.setVisible(!debito);
		atualizarHabilitacao();
	}

	public void setDeclaracao(DeclaracaoIRPF declaracao) {
		this.declaracao = declaracao;
	}

	/** Liga as edições aos dados bancários da declaração dada em setDeclaracao. */
	public void configurarComponentes() {
		if (declaracao == null) {
			return;
		}
		DadosBancarios dados = declaracao.getResumo().getDadosBancarios();
		edtPix.setInformacao(dados.getRestituicaoPix());
		edtBanco.setInformacao(dados.getBanco());
		edtAgencia.setInformacao(dados.getAgencia());
		edtConta.setInformacao(dados.getConta());
		edtDvConta.setInformacao(dados.getDvConta());
		atualizarHabilitacao();
	}

	/** Só leitura desabilita tudo; na restituição por PIX a conta não se informa. */
	private void atualizarHabilitacao() {
		// PIX counts only outside debit mode and with a declaration set. Without one, the account
		// fields follow somenteLeitura alone.
		boolean pix = !debito && declaracao != null && declaracao.getResumo().getDadosBancarios().isPix();
		edtPix.setEnabled(!somenteLeitura);
		for (JEditCampo edit : new JEditCampo[] { edtBanco, edtAgencia, edtConta, edtDvConta }) {
			// Read-only disables everything. With PIX chosen, bank, agency, account and check
			// digit are disabled, since the CPF key replaces the account.
			edit.setEnabled(!somenteLeitura && !pix);
		}
	}

	/** A primeira edição da tela. */
	public JComponent getDefaultFocus() {
		// In debit mode the PIX choice is hidden, so focus starts at the bank.
		return debito ? edtBanco : edtPix;
	}
}
