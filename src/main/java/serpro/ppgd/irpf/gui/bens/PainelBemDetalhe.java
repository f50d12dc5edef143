package serpro.ppgd.irpf.gui.bens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;

import javax.swing.JComponent;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.gui.xbeans.JEditCodigo;
import serpro.ppgd.gui.xbeans.JEditMemo;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.irpf.bens.Bem;
import serpro.ppgd.irpf.gui.PainelDetalheAb;
import serpro.ppgd.irpf.gui.util.GuiUtil;

/**
 * Detalhe de um bem ou direito: código, discriminação, situação em 31/12 dos dois anos, Renavam e
 * o CPF do dependente dono do bem, ligados aos campos do bem; Voltar retorna à lista da ficha. O
 * código é escolhido na tabela de códigos do campo, ou digitado quando o campo não tem tabela.
 */
public class PainelBemDetalhe extends PainelDetalheAb {

	private static final long serialVersionUID = 1L;

	private static final String HELP_ID = "Fichas da Declaração/Bens e Direitos";

	private final Bem bem;
	private final JEditCampo edtCodigo;

	public PainelBemDetalhe(Bem bem) {
		super(PainelBensLista.TITULO, GuiUtil.getImage("/icones/png40px/DE_bens.png"), PainelBensLista.class.getName(),
				HELP_ID);
		this.bem = bem;
		edtCodigo = bem.getCodigo().getColecaoElementoTabela().isEmpty() ? new JEditAlfa(bem.getCodigo())
				: new JEditCodigo(bem.getCodigo());
		JEditMemo edtDiscriminacao = new JEditMemo(bem.getDiscriminacao());
		edtDiscriminacao.setMaxChars(512);
		edtDiscriminacao.setPreferredSize(new Dimension(400, 90));
		adicionarCampo("Código", edtCodigo);
		adicionarCampo("Discriminação", edtDiscriminacao);
		adicionarCampo("Situação em 31/12 do Ano Anterior (R$)", new JEditValor(bem.getValorAnterior()));
		adicionarCampo("Situação em 31/12 do Ano-Calendário (R$)", new JEditValor(bem.getValorAtual()));
		adicionarCampo("Renavam", new JEditAlfa(bem.getRenavam()));
		adicionarCampo("CPF do Dependente (bem de dependente)", new JEditCPF(bem.getCpfDependente()));
		terminarFormulario();
	}

	/** Os rótulos ficam no alto da linha, por causa da discriminação, de várias linhas. */
	@Override
	protected int getAncoraRotulos() {
		return GridBagConstraints.NORTHWEST;
	}

	public Bem getBem() {
		return bem;
	}

	@Override
	public JComponent getDefaultFocus() {
		return edtCodigo;
	}
}
