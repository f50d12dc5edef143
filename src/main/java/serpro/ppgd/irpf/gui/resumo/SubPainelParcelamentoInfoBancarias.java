package serpro.ppgd.irpf.gui.resumo;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.dialogs.PainelImpostoPagarAcessivel;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.resumo.CalculoImposto;
import serpro.ppgd.irpf.resumo.DadosBancarios;

/**
 * O pagamento do imposto a pagar da declaração aberta, em duas abas: "Parcelamento" (saldo, número
 * e valor das quotas e débito automático, que se alteram no diálogo das quotas) e "Informações
 * Bancárias" (a conta do débito automático, SubPainelDadosBancarios).
 */
public class SubPainelParcelamentoInfoBancarias extends PainelComAbasAb {

	private static final long serialVersionUID = 1L;

	public static final String ABA_PARCELAMENTO = "Parcelamento";
	public static final String ABA_INFORMACOES_BANCARIAS = DadosBancarios.ABA;

	public SubPainelParcelamentoInfoBancarias() {
		// The cast chooses which superclass constructor receives the null.
		super((String) null);
	}

	private static DeclaracaoIRPF declaracao() {
		return IRPFFacade.getInstancia().getDeclaracao();
	}

	@Override
	protected void montarAbas() {
		getTabbedPane().addTab(ABA_PARCELAMENTO, new AbaParcelamento());
		// Mnemonic indexes 0 and 1 follow the order of the addTab calls. definirNomeAbas must list
		// the names in that same order.
		getTabbedPane().setMnemonicAt(0, 'P');
		SubPainelDadosBancarios dadosBancarios = new SubPainelDadosBancarios();
		// atualizarAba repeats setDeclaracao and configurarComponentes each time this tab is
		// selected, so the fields follow whichever declaration is open then.
		dadosBancarios.configurarTela(true, false);
		dadosBancarios.setDeclaracao(declaracao());
		dadosBancarios.configurarComponentes();
		getTabbedPane().addTab(ABA_INFORMACOES_BANCARIAS, dadosBancarios);
		getTabbedPane().setMnemonicAt(1, 'B');
	}

	@Override
	protected String[] definirNomeAbas() {
		return new String[] { ABA_PARCELAMENTO, ABA_INFORMACOES_BANCARIAS };
	}

	/** A aba exibida mostra os valores atuais da declaração. */
	@Override
	protected void tratarMudancaTabbedPane() {
		atualizarAba(getTabbedPane().getSelectedComponent());
	}

	/**
	 * Relê os valores da aba dada; a aba dos dados bancários é religada aos campos da declaração
	 * aberta, e passa a ser a edição a que as pendências desses campos levam.
	 */
	private void atualizarAba(Component aba) {
		// Any other component in the tabbed pane is left as it is.
		if (aba instanceof AbaParcelamento) {
			((AbaParcelamento) aba).atualizar();
		} else if (aba instanceof SubPainelDadosBancarios) {
			SubPainelDadosBancarios dadosBancarios = (SubPainelDadosBancarios) aba;
			dadosBancarios.setDeclaracao(declaracao());
			dadosBancarios.configurarComponentes();
		}
	}

	@Override
	protected void configObservadores() {
		// Os valores são relidos a cada troca de aba e depois do diálogo das quotas.
	}

	/** Todas as abas são relidas. */
	@Override
	public void preExibir() {
		// Every tab is reread, not only the selected one, so a tab selected later never shows
		// stale values.
		for (Component aba : getTabbedPane().getComponents()) {
			atualizarAba(aba);
		}
	}

	@Override
	public JComponent getDefaultFocus() {
		return getTabbedPane();
	}

	/** A aba das quotas: os valores do cálculo do imposto e o botão que abre o diálogo das quotas. */
	private final class AbaParcelamento extends JPanel {

		private static final long serialVersionUID = 1L;

		private final JLabel lblSaldo = new JLabel();
		private final JLabel lblNumQuotas = new JLabel();
		private final JLabel lblValorQuota = new JLabel();
		private final JLabel lblDebito = new JLabel();

		AbaParcelamento() {
			super(new GridBagLayout());
			setBackground(Color.WHITE);
			setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			adicionarLinha("Saldo de imposto a pagar (R$)", lblSaldo, 0);
			adicionarLinha("Número de quotas", lblNumQuotas, 1);
			adicionarLinha("Valor da quota (R$)", lblValorQuota, 2);
			adicionarLinha("Débito automático", lblDebito, 3);
			JButton btnAlterar = new JButton("Alterar Quotas e Débito Automático");
			btnAlterar.setMnemonic('A');
			btnAlterar.addActionListener(e -> alterarQuotas());
			GridBagConstraints c = new GridBagConstraints();
			c.gridx = 0;
			c.gridy = 4;
			c.gridwidth = 2;
			c.anchor = GridBagConstraints.WEST;
			c.insets = new Insets(10, 0, 0, 0);
			add(btnAlterar, c);
			GridBagConstraints resto = new GridBagConstraints();
			resto.gridy = 5;
			resto.weighty = 1;
			add(new JLabel(), resto);
			// Filled at construction so the labels have text before the first tab change.
			atualizar();
		}

		private void adicionarLinha(String rotulo, JLabel valor, int linha) {
			valor.setFont(FontesUtil.FONTE_NORMAL);
			GuiUtil.adicionarLinhaFormulario(this, new JLabel(rotulo), valor, linha, 3, GridBagConstraints.WEST, false);
		}

		/** Relê os valores do cálculo do imposto da declaração aberta. */
		void atualizar() {
			DeclaracaoIRPF dec = declaracao();
			// With no declaration open, the labels keep their previous text, which is empty on the
			// first build.
			if (dec == null) {
				return;
			}
			CalculoImposto calculo = dec.getModelo();
			int quotas = calculo.getNumQuotas().asInteger();
			lblSaldo.setText(calculo.getSaldoImpostoPagar().formatado());
			// Fewer than one quota (zero or negative) is shown as a single quota worth the whole
			// balance. With 0 quotas and a balance of 1200.00, the tab shows quota count 1 and
			// quota value 1200.00.
			lblNumQuotas.setText(quotas < 1 ? "1" : String.valueOf(quotas));
			lblValorQuota.setText(quotas < 1 ? calculo.getSaldoImpostoPagar().formatado() : calculo.getValorQuota().formatado());
			boolean autorizado = DadosBancarios.DEBITO_AUTORIZADO.equals(calculo.getDebitoAutomatico().naoFormatado());
			String debito = "Não";
			if (autorizado) {
				// Only "1" means debit from the first quota. Any other value, including empty,
				// reads as from the second.
				debito = "1".equals(calculo.getIndicadorPrimeiraQuota().naoFormatado()) ? "Sim, a partir da 1ª quota"
						: "Sim, a partir da 2ª quota";
			}
			lblDebito.setText(debito);
		}

		private void alterarQuotas() {
			DeclaracaoIRPF dec = declaracao();
			if (dec == null) {
				return;
			}
			GuiUtil.exibeDialog(new PainelImpostoPagarAcessivel(dec), true, "Quotas do Imposto a Pagar", false);
			// The dialog is modal, so this runs after it closes and shows what was changed in it.
			atualizar();
		}
	}
}
