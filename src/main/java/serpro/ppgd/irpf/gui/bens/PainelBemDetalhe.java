package serpro.ppgd.irpf.gui.bens;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.gui.xbeans.JEditCampo;
import serpro.ppgd.gui.xbeans.JEditCodigo;
import serpro.ppgd.gui.xbeans.JEditMemo;
import serpro.ppgd.gui.xbeans.JEditValor;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.bens.Bem;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.util.GuiUtil;

/**
 * Detalhe de um bem ou direito: código, discriminação, situação em 31/12 dos dois anos, Renavam e
 * o CPF do dependente dono do bem, ligados aos campos do bem; Voltar retorna à lista da ficha. O
 * código é escolhido na tabela de códigos do campo, ou digitado quando o campo não tem tabela.
 */
public class PainelBemDetalhe extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;

	private static final String HELP_ID = "Fichas da Declaração/Bens e Direitos";

	private final Bem bem;
	private final JEditCampo edtCodigo;

	public PainelBemDetalhe(Bem bem) {
		this.bem = bem;
		edtCodigo = bem.getCodigo().getColecaoElementoTabela().isEmpty() ? new JEditAlfa(bem.getCodigo())
				: new JEditCodigo(bem.getCodigo());
		JEditMemo edtDiscriminacao = new JEditMemo(bem.getDiscriminacao());
		edtDiscriminacao.setMaxChars(512);
		edtDiscriminacao.setPreferredSize(new Dimension(400, 90));
		setBackground(new Color(241, 245, 249));
		setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
		setLayout(new GridBagLayout());
		adicionarCampo("Código", edtCodigo, 0);
		adicionarCampo("Discriminação", edtDiscriminacao, 1);
		adicionarCampo("Situação em 31/12 do Ano Anterior (R$)", new JEditValor(bem.getValorAnterior()), 2);
		adicionarCampo("Situação em 31/12 do Ano-Calendário (R$)", new JEditValor(bem.getValorAtual()), 3);
		adicionarCampo("Renavam", new JEditAlfa(bem.getRenavam()), 4);
		adicionarCampo("CPF do Dependente (bem de dependente)", new JEditCPF(bem.getCpfDependente()), 5);
		GridBagConstraints resto = new GridBagConstraints();
		resto.gridy = 6;
		resto.weighty = 1;
		add(new JLabel(), resto);
		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
	}

	/** Uma linha do formulário: o rótulo e a edição. */
	private void adicionarCampo(String rotulo, JComponent componente, int linha) {
		JLabel lbl = new JLabel(rotulo);
		lbl.setFont(FontesUtil.FONTE_NORMAL);
		lbl.setForeground(new Color(0, 74, 106));
		lbl.setLabelFor(componente);
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = linha;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.insets = new Insets(4, 0, 4, 10);
		add(lbl, c);
		c = new GridBagConstraints();
		c.gridx = 1;
		c.gridy = linha;
		c.weightx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(4, 0, 4, 0);
		add(componente, c);
		componente.getAccessibleContext().setAccessibleName(rotulo);
	}

	public Bem getBem() {
		return bem;
	}

	@Override
	public String getTituloPainel() {
		return PainelBensLista.TITULO;
	}

	@Override
	public ImageIcon getImagemTitulo() {
		return GuiUtil.getImage("/icones/png40px/DE_bens.png");
	}

	@Override
	public String getHelpID() {
		return HELP_ID;
	}

	@Override
	public JComponent getDefaultFocus() {
		return edtCodigo;
	}

	@Override
	public boolean isTelaComVoltar() {
		return true;
	}

	@Override
	public void executaVoltar() {
		ControladorGui.acionarPainel(PainelBensLista.class.getName());
	}
}
