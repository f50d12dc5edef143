package serpro.ppgd.irpf.gui.rendIsentos;


import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.gui.xbeans.JEditCodigo;
import serpro.ppgd.gui.xbeans.JEditMascara;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.gui.PainelDetalheAb;
import serpro.ppgd.irpf.rendIsentos.ItemQuadroAuxiliarAb;

/**
 * Detalhe de um lançamento de quadro auxiliar (fichas de rendimentos isentos e de tributação
 * exclusiva): tipo de rendimento, beneficiário (titular ou dependente, com o CPF), fonte pagadora e
 * valor, ligados aos campos do lançamento. O CPF do beneficiário só se edita quando o beneficiário
 * é um dependente. Voltar retorna ao painel da ficha.
 */
public class PainelItemQuadroAuxiliarDetalhe extends PainelDetalheAb {

	private static final long serialVersionUID = 1L;

	private final ItemQuadroAuxiliarAb item;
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
		super(titulo, imagemTitulo, classePainelFicha, helpId);
		this.item = item;
		edtTipoRendimento = new JEditCodigo(item.getTipoRendimento());
		edtCpfBeneficiario = new JEditCPF(item.getCpfBeneficiario());
		JEditMascara edtNiFonte = new JEditMascara(item.getNiFontePagadora());
		// The payer's CNPJ/CPF accepts digits only.
		edtNiFonte.setCaracteresValidos("0123456789");
		adicionarCampo("Tipo de Rendimento", edtTipoRendimento);
		JEditCodigo edtTipoBeneficiario = new JEditCodigo(item.getTipoBeneficiario());
		adicionarCampo("Beneficiário", edtTipoBeneficiario);
		adicionarCampo("CPF do Dependente Beneficiário", edtCpfBeneficiario);
		adicionarCampo("CNPJ/CPF da Fonte Pagadora", edtNiFonte);
		adicionarCampo("Nome da Fonte Pagadora", new JEditAlfa(item.getNomeFontePagadora()));
		adicionarCampo("Valor (R$)", new JEditValor(item.getValor()));
		// All fields must be added before the form is finished.
		terminarFormulario();
		// The choice is read after the widget has written it to the field, hence invokeLater.
		((JComboBox<?>) edtTipoBeneficiario.getComponenteEditor())
				.addItemListener(e -> SwingUtilities.invokeLater(this::habilitarCpfBeneficiario));
		// Sets the initial state of the CPF field from the beneficiary already in the item.
		habilitarCpfBeneficiario();
	}

	/** O CPF do beneficiário vale só para um dependente; para o titular é limpo e fica desabilitado. */
	private void habilitarCpfBeneficiario() {
		// The field is cleared only when it holds a value, so an empty CPF causes no change.
		boolean dependente = item.isBeneficiarioDependente();
		if (!dependente && !item.getCpfBeneficiario().isVazio()) {
			item.getCpfBeneficiario().clear();
		}
		edtCpfBeneficiario.setEnabled(dependente);
	}

	public ItemQuadroAuxiliarAb getItem() {
		return item;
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
}
