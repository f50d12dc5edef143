package serpro.ppgd.irpf.gui.resumo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.gui.xbeans.JFlipComponentes;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.resumo.CalculoImposto;
import serpro.ppgd.negocio.Valor;

/**
 * Resumo da declaração - cálculo do imposto: os valores do cálculo da opção de tributação escolhida
 * (só leitura) e, abaixo, conforme o resultado, o parcelamento e a conta do débito automático
 * (imposto a pagar, SubPainelParcelamentoInfoBancarias) ou a conta da restituição (imposto a
 * restituir, SubPainelDadosBancarios), trocados num JFlipComponentes.
 */
public class PainelCalculoImposto extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;

	private static final String HELP_ID = "Fichas da Declaração/Resumo da Declaração/Cálculo do Imposto";

	private final JPanel pnlValores = new JPanel(new GridBagLayout());
	private final JFlipComponentes flipParcelamentoInfoBancarias = new JFlipComponentes();
	/**
	 * One edit per label in the constructor and per value in preExibir. The three lists must keep
	 * the same length and order.
	 */
	private final JEditValor[] edits = new JEditValor[6];
	private SubPainelParcelamentoInfoBancarias subPainelParcelamentoInfoBancarias;
	private SubPainelDadosBancarios subPainelDadosBancarios;

	public PainelCalculoImposto() {
		setLayout(new BorderLayout(0, 10));
		setBackground(new Color(241, 245, 249));
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		pnlValores.setBackground(Color.WHITE);
		pnlValores.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)),
				BorderFactory.createEmptyBorder(10, 10, 10, 10)));
		String[] rotulos = { "Base de Cálculo do Imposto", "Imposto Devido", "Total do Imposto Pago",
				"Saldo de Imposto a Pagar", "Imposto a Restituir", "Alíquota Efetiva (%)" };
		for (int i = 0; i < rotulos.length; i++) {
			edits[i] = new JEditValor();
			adicionarLinha(rotulos[i], edits[i], i);
		}
		add(pnlValores, BorderLayout.NORTH);
		add(flipParcelamentoInfoBancarias, BorderLayout.CENTER);
		// Created here so the flip has both sides before the first preExibir, which creates them
		// again.
		criarSubPaineis();
		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
	}

	private void adicionarLinha(String rotulo, JEditValor edit, int linha) {
		JLabel lbl = new JLabel(rotulo);
		lbl.setFont(FontesUtil.FONTE_NORMAL);
		lbl.setForeground(new Color(0, 74, 106));
		lbl.setLabelFor(edit);
		edit.getAccessibleContext().setAccessibleName(rotulo);
		// These values are only shown, never typed, so the edits stay disabled.
		edit.setEnabled(false);
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = linha;
		c.anchor = GridBagConstraints.WEST;
		c.weightx = 1;
		c.insets = new Insets(3, 0, 3, 10);
		pnlValores.add(lbl, c);
		c = new GridBagConstraints();
		c.gridx = 1;
		c.gridy = linha;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.ipadx = 120;
		c.insets = new Insets(3, 0, 3, 0);
		pnlValores.add(edit, c);
	}

	/**
	 * Cria os dois lados do flip para a declaração aberta: o parcelamento (imposto a pagar) e a conta
	 * da restituição.
	 */
	private void criarSubPaineis() {
		subPainelParcelamentoInfoBancarias = new SubPainelParcelamentoInfoBancarias();
		subPainelDadosBancarios = new SubPainelDadosBancarios();
		// Restitution account (not debit), editable. configurarTela comes first, and setDeclaracao
		// comes before configurarComponentes, which binds nothing while the declaration is null.
		subPainelDadosBancarios.configurarTela(false, false);
		subPainelDadosBancarios.setDeclaracao(IRPFFacade.getInstancia().getDeclaracao());
		subPainelDadosBancarios.configurarComponentes();
		// Side A is the installments panel and side B the restitution account. preExibir and
		// getDefaultFocus depend on this assignment.
		flipParcelamentoInfoBancarias.setComponenteA(subPainelParcelamentoInfoBancarias);
		flipParcelamentoInfoBancarias.setComponenteB(subPainelDadosBancarios);
	}

	/**
	 * Liga os valores ao cálculo da declaração aberta e escolhe o lado do flip: havendo imposto a
	 * restituir, a conta da restituição; senão, havendo saldo a pagar, o parcelamento; sem nenhum
	 * dos dois, o flip fica escondido. Os subpainéis são refeitos, para valerem para a declaração
	 * aberta e serem as edições a que as pendências levam.
	 */
	@Override
	public void preExibir() {
		DeclaracaoIRPF dec = IRPFFacade.getInstancia().getDeclaracao();
		// With no open declaration, nothing is rebound and the panel keeps whatever it showed
		// last.
		if (dec == null) {
			return;
		}
		CalculoImposto calculo = dec.getModelo();
		Valor[] valores = { calculo.getBaseCalculo(), calculo.getImpostoDevido(), calculo.getImpostoPago(),
				calculo.getSaldoImpostoPagar(), calculo.getImpostoRestituir(), calculo.getAliquotaEfetiva() };
		for (int i = 0; i < valores.length; i++) {
			edits[i].setInformacao(valores[i]);
		}
		// Rebuilt before each display, replacing the previous instances, so both sides are bound
		// to the declaration open now.
		criarSubPaineis();
		// Restitution is tested first, so it wins if both values were positive. The literal uses
		// the comma as decimal separator, "0,00".
		if (calculo.getImpostoRestituir().comparacao(">", "0,00")) {
			flipParcelamentoInfoBancarias.setVisible(true);
			flipParcelamentoInfoBancarias.exibeComponenteB();
		} else if (calculo.getSaldoImpostoPagar().comparacao(">", "0,00")) {
			flipParcelamentoInfoBancarias.setVisible(true);
			flipParcelamentoInfoBancarias.exibeComponenteA();
			// Rebinding makes the installments side's bank fields the ones a pendency focuses.
			subPainelParcelamentoInfoBancarias.preExibir();
		} else {
			flipParcelamentoInfoBancarias.setVisible(false);
		}
		revalidate();
		repaint();
	}

	/** O flip entre o parcelamento (lado A) e a conta da restituição (lado B). */
	public JFlipComponentes getFlipParcelamentoInfoBancarias() {
		return flipParcelamentoInfoBancarias;
	}

	@Override
	public String getTituloPainel() {
		return "Resumo da Declaração - Cálculo do Imposto";
	}

	@Override
	public ImageIcon getImagemTitulo() {
		return GuiUtil.getImage("/icones/png40px/DE_resumo.png");
	}

	@Override
	public String getHelpID() {
		return HELP_ID;
	}

	@Override
	public JComponent getDefaultFocus() {
		// A hidden flip has no active side, so focus falls to the first value.
		JComponent ativo = flipParcelamentoInfoBancarias.isVisible() ? flipParcelamentoInfoBancarias.getAtivo() : null;
		if (ativo instanceof SubPainelDadosBancarios) {
			return ((SubPainelDadosBancarios) ativo).getDefaultFocus();
		}
		if (ativo instanceof SubPainelParcelamentoInfoBancarias) {
			return ((SubPainelParcelamentoInfoBancarias) ativo).getDefaultFocus();
		}
		return edits[0];
	}
}
