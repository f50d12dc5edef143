package serpro.ppgd.irpf.gui.alimentandos;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.FontesUtil;
import serpro.ppgd.irpf.alimentandos.Alimentando;
import serpro.ppgd.irpf.alimentandos.Alimentandos;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.util.GuiUtil;

/**
 * Detalhe de um alimentando: nome, data de nascimento e CPF, ligados aos campos do alimentando;
 * Voltar retorna à lista da ficha.
 */
public class PainelAlimentandoDetalhe extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;

	private static final String HELP_ID = "Fichas da Declaração/Alimentandos";

	private final Alimentando alimentando;
	private final JEditAlfa edtNome;
	private final JEditData edtDataNascimento;
	private final JEditCPF edtCpf;

	public PainelAlimentandoDetalhe(Alimentando alimentando) {
		this.alimentando = alimentando;
		edtNome = new JEditAlfa(alimentando.getNome());
		edtDataNascimento = new JEditData(alimentando.getDataNascimento());
		edtCpf = new JEditCPF(alimentando.getCpf());
		setBackground(new Color(241, 245, 249));
		setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
		setLayout(new GridBagLayout());
		adicionarCampo("Nome", edtNome, 0);
		adicionarCampo("Data de Nascimento", edtDataNascimento, 1);
		adicionarCampo("CPF", edtCpf, 2);
		GridBagConstraints resto = new GridBagConstraints();
		resto.gridy = 3;
		resto.weighty = 1;
		add(new JLabel(), resto);
		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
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

	public Alimentando getAlimentando() {
		return alimentando;
	}

	@Override
	public String getTituloPainel() {
		return Alimentandos.FICHA;
	}

	@Override
	public ImageIcon getImagemTitulo() {
		return GuiUtil.getImage("/icones/png40px/DE_alimentandos.png");
	}

	@Override
	public String getHelpID() {
		return HELP_ID;
	}

	@Override
	public JComponent getDefaultFocus() {
		return edtNome;
	}

	@Override
	public boolean isTelaComVoltar() {
		return true;
	}

	@Override
	public void executaVoltar() {
		ControladorGui.acionarPainel(PainelAlimentandosLista.class.getName());
	}
}
