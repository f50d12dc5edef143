package serpro.ppgd.irpf.gui.rendIsentos;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.gui.xbeans.JEditCodigo;
import serpro.ppgd.gui.xbeans.JEditMascara;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.rendIsentos.ItemQuadroAuxiliarAb;

/**
 * Detalhe de um lançamento de quadro auxiliar (fichas de rendimentos isentos e de tributação
 * exclusiva): tipo de rendimento, beneficiário (titular ou dependente, com o CPF), fonte pagadora e
 * valor, ligados aos campos do lançamento. O CPF do beneficiário só se edita quando o beneficiário
 * é um dependente. Voltar retorna ao painel da ficha.
 */
public class PainelItemQuadroAuxiliarDetalhe extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;

	private final ItemQuadroAuxiliarAb item;
	private final String titulo;
	private final ImageIcon imagemTitulo;
	private final String classePainelFicha;
	private final String helpId;
	private final JEditCodigo edtTipoRendimento;
	private final JEditCPF edtCpfBeneficiario;

	/**
	 * @param item o lançamento editado
	 * @param titulo o título da ficha
	 * @param imagemTitulo a imagem do título da ficha
	 * @param classePainelFicha o nome completo da classe do painel da ficha, ao qual Voltar leva
	 * @param helpId a ajuda da ficha
	 */
	public PainelItemQuadroAuxiliarDetalhe(ItemQuadroAuxiliarAb item, String titulo, ImageIcon imagemTitulo,
			String classePainelFicha, String helpId) {
		this.item = item;
		this.titulo = titulo;
		this.imagemTitulo = imagemTitulo;
		this.classePainelFicha = classePainelFicha;
		this.helpId = helpId;
		edtTipoRendimento = new JEditCodigo(item.getTipoRendimento());
		edtCpfBeneficiario = new JEditCPF(item.getCpfBeneficiario());
		JEditMascara edtNiFonte = new JEditMascara(item.getNiFontePagadora());
		edtNiFonte.setCaracteresValidos("0123456789");
		setBackground(new Color(241, 245, 249));
		setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
		setLayout(new GridBagLayout());
		adicionarCampo("Tipo de Rendimento", edtTipoRendimento, 0);
		JEditCodigo edtTipoBeneficiario = new JEditCodigo(item.getTipoBeneficiario());
		adicionarCampo("Beneficiário", edtTipoBeneficiario, 1);
		adicionarCampo("CPF do Dependente Beneficiário", edtCpfBeneficiario, 2);
		adicionarCampo("CNPJ/CPF da Fonte Pagadora", edtNiFonte, 3);
		adicionarCampo("Nome da Fonte Pagadora", new JEditAlfa(item.getNomeFontePagadora()), 4);
		adicionarCampo("Valor (R$)", new JEditValor(item.getValor()), 5);
		GridBagConstraints resto = new GridBagConstraints();
		resto.gridy = 6;
		resto.weighty = 1;
		add(new JLabel(), resto);
		// The choice is read after the widget has written it to the field, hence invokeLater.
		((JComboBox<?>) edtTipoBeneficiario.getComponenteEditor())
				.addItemListener(e -> SwingUtilities.invokeLater(this::habilitarCpfBeneficiario));
		habilitarCpfBeneficiario();
		PlataformaPPGD.getPlataforma().setHelpID(this, helpId);
	}

	/** O CPF do beneficiário vale só para um dependente; para o titular é limpo e fica desabilitado. */
	private void habilitarCpfBeneficiario() {
		boolean dependente = item.isBeneficiarioDependente();
		if (!dependente && !item.getCpfBeneficiario().isVazio()) {
			item.getCpfBeneficiario().clear();
		}
		edtCpfBeneficiario.setEnabled(dependente);
	}

	private void adicionarCampo(String rotulo, JComponent edit, int linha) {
		JLabel lbl = new JLabel(rotulo);
		lbl.setFont(FontesUtil.FONTE_NORMAL);
		lbl.setForeground(new Color(0, 74, 106));
		lbl.setLabelFor(edit);
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = linha;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(4, 0, 4, 10);
		add(lbl, c);
		c = new GridBagConstraints();
		c.gridx = 1;
		c.gridy = linha;
		c.weightx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(4, 0, 4, 0);
		add(edit, c);
		edit.getAccessibleContext().setAccessibleName(rotulo);
	}

	public ItemQuadroAuxiliarAb getItem() {
		return item;
	}

	@Override
	public String getTituloPainel() {
		return titulo;
	}

	@Override
	public ImageIcon getImagemTitulo() {
		return imagemTitulo;
	}

	@Override
	public String getHelpID() {
		return helpId;
	}

	@Override
	public JComponent getDefaultFocus() {
		return edtTipoRendimento;
	}

	/** O beneficiário pode ter mudado fora desta página. */
	@Override
	public void preExibir() {
		habilitarCpfBeneficiario();
	}

	@Override
	public boolean isTelaComVoltar() {
		return true;
	}

	@Override
	public void executaVoltar() {
		ControladorGui.acionarPainel(classePainelFicha);
	}
}
