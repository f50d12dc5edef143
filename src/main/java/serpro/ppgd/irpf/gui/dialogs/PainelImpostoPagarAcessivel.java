package serpro.ppgd.irpf.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.resumo.CalculoImposto;
import serpro.ppgd.irpf.resumo.DadosBancarios;
import serpro.ppgd.irpf.tabelas.TabelaAliquotasIRPF;
import serpro.ppgd.negocio.Valor;

/**
 * Antes da entrega de uma declaração com imposto a pagar: o número de quotas (cada quota de pelo
 * menos QUOTA_MINIMA, até o máximo da tabela) e o débito automático (não, a partir da 1ª quota ou a
 * partir da 2ª). A escolha fica no cálculo do imposto: número e valor da quota, "autorizado" ou "N"
 * no débito automático e "1"/"0" no indicador da primeira quota.
 */
public class PainelImpostoPagarAcessivel extends JPanel {

	private static final long serialVersionUID = 1L;

	/** O menor valor de uma quota, quando o saldo é dividido. */
	public static final String QUOTA_MINIMA = "50,00";

	private final CalculoImposto calculo;
	private final JComboBox<Integer> cmbQuotas = new JComboBox<>();
	private final JRadioButton rdbSemDebito = new JRadioButton("Não, pagarei por DARF", true);
	private final JRadioButton rdbDebitoPrimeira = new JRadioButton("Sim, a partir da 1ª quota");
	private final JRadioButton rdbDebitoSegunda = new JRadioButton("Sim, a partir da 2ª quota");
	private final JLabel lblValorQuota = new JLabel();

	public PainelImpostoPagarAcessivel(DeclaracaoIRPF dec) {
		super(new BorderLayout(10, 10));
		calculo = dec.getModelo();
		setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		for (int n = 1; n <= maximoQuotas(calculo.getSaldoImpostoPagar()); n++) {
			cmbQuotas.addItem(n);
		}
		int atual = calculo.getNumQuotas().asInteger();
		// A stored count outside the offered range falls back to 1. That covers 0 (empty) and a
		// count larger than the quotas that fit the current saldo.
		cmbQuotas.setSelectedItem(atual >= 1 && atual <= cmbQuotas.getItemCount() ? atual : 1);
		// The listener is added after the initial selection, so that selection does not trigger
		// it. The label for it is filled at the end of the constructor instead.
		cmbQuotas.addActionListener(e -> atualizaValorQuota());
		ButtonGroup grupo = new ButtonGroup();
		grupo.add(rdbSemDebito);
		grupo.add(rdbDebitoPrimeira);
		grupo.add(rdbDebitoSegunda);
		// Only "autorizado" brings back a debit choice. Indicator "1" selects the 1st quota and
		// any other value the 2nd. Otherwise the DARF option stays selected.
		if (DadosBancarios.DEBITO_AUTORIZADO.equals(calculo.getDebitoAutomatico().naoFormatado())) {
			("1".equals(calculo.getIndicadorPrimeiraQuota().naoFormatado()) ? rdbDebitoPrimeira : rdbDebitoSegunda)
					.setSelected(true);
		}
		JPanel campos = new JPanel(new GridLayout(0, 1, 4, 4));
		campos.add(new JLabel("Saldo de imposto a pagar: R$ " + calculo.getSaldoImpostoPagar().formatado()));
		JPanel quotas = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		quotas.add(new JLabel("Número de quotas: "));
		quotas.add(cmbQuotas);
		campos.add(quotas);
		campos.add(lblValorQuota);
		campos.add(new JLabel("Débito automático das quotas:"));
		campos.add(rdbSemDebito);
		campos.add(rdbDebitoPrimeira);
		campos.add(rdbDebitoSegunda);
		add(campos, BorderLayout.CENTER);
		JButton ok = new JButton("OK");
		ok.setMnemonic('O');
		ok.addActionListener(e -> confirmar());
		JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		botoes.add(ok);
		add(botoes, BorderLayout.SOUTH);
		atualizaValorQuota();
	}

	/** O maior número de quotas: cada uma de pelo menos QUOTA_MINIMA, até o máximo da tabela. */
	static int maximoQuotas(Valor saldo) {
		int maximo = Integer.parseInt(TabelaAliquotasIRPF.ConstantesAliquotas.qtdMaxQuota.getValor().naoFormatado());
		// The fraction is dropped. A saldo of 420,00 fits 8,4 quotas of 50,00, so this gives 8.
		int cabem = saldo.operacao('/', QUOTA_MINIMA).getConteudo().intValue();
		// The result is never below 1, so a saldo under 50,00, or zero, still offers one quota. It
		// is never above the table maximum.
		return Math.max(1, Math.min(maximo, cabem));
	}

	private int quotas() {
		// The combo always holds the items 1 to maximoQuotas, at least one, and one of them is
		// selected in the constructor.
		return (Integer) cmbQuotas.getSelectedItem();
	}

	private Valor valorQuota() {
		return calculo.getSaldoImpostoPagar().operacao('/', String.valueOf(quotas()));
	}

	private void atualizaValorQuota() {
		lblValorQuota.setText("Valor de cada quota: R$ " + valorQuota().formatado());
	}

	private void confirmar() {
		calculo.getNumQuotas().setConteudo(quotas());
		calculo.getValorQuota().setConteudo(valorQuota());
		boolean debito = !rdbSemDebito.isSelected();
		calculo.getDebitoAutomatico().setConteudo(debito ? "autorizado" : "N");
		// This is "0" both without debit and with debit from the 2nd quota, so the indicator alone
		// does not tell whether debit was authorized.
		calculo.getIndicadorPrimeiraQuota().setConteudo(rdbDebitoPrimeira.isSelected() ? "1" : "0");
		GuiUtil.fecharDialog(this);
	}
}
