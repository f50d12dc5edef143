package serpro.ppgd.irpf.gui.gcap;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.gui.xbeans.JFlipComponentes;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gcap.alienacao.Alienacao;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBem;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoParticipacaoSocietaria;
import serpro.ppgd.irpf.gcap.bem.Bem;
import serpro.ppgd.irpf.gui.PainelAbaAb;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP.Linha;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.util.IRPFUtil;

/**
 * Base das abas de uma alienação do GCAP (a alienação é os dados da página pai): o título verde no
 * alto, a ajuda, o ícone da ficha e, por subtítulo, o bem ou a participação alienada. Traz também as
 * peças que as abas repetem: os dados do alienante e o sub-painel escolhido pelo local do bem.
 */
public abstract class PainelAbaGCAPAb extends PainelAbaAb {

	private static final long serialVersionUID = 1L;

	private final Alienacao alienacao;
	private final String nomeAba;
	private final String helpID;
	private final String icone;

	protected PainelAbaGCAPAb(PainelDemonstrativoIf painelPai, String nomeAba, String helpID, String icone, String titulo) {
		super(painelPai);
		// The parent must be a PainelComAbasAb whose data source is an Alienacao. Anything else
		// throws ClassCastException while the tab is being built.
		this.alienacao = (Alienacao) ((PainelComAbasAb) painelPai).getDataSource();
		this.nomeAba = nomeAba;
		this.helpID = helpID;
		this.icone = icone;
		// The help ID is registered on the platform here, and getHelpID returns the same value.
		PlataformaPPGD.getPlataforma().setHelpID(this, helpID);
		setLayout(new BorderLayout(0, 6));
		setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		JLabel lblTitulo = new JLabel(titulo);
		lblTitulo.setFont(new Font("DejaVu Sans", Font.BOLD, 13));
		lblTitulo.setForeground(new Color(107, 151, 9));
		// The title takes NORTH. adicionarFormularioRolavel puts the form in CENTER, so the two
		// never compete for the same region.
		add(lblTitulo, BorderLayout.NORTH);
	}

	/** O bem (a especificação) ou a participação (o nome) da alienação. */
	public static String subtitulo(Alienacao alienacao) {
		// Any alienation that is not an AlienacaoBem is treated as a participation. Another
		// subtype would throw ClassCastException here.
		if (alienacao instanceof AlienacaoBem) {
			return ((AlienacaoBem) alienacao).getBem().getEspecificacao().naoFormatado();
		}
		return ((AlienacaoParticipacaoSocietaria) alienacao).getParticipacaoSocietaria().getNome().naoFormatado();
	}

	protected Alienacao getAlienacao() {
		return alienacao;
	}

	/** Põe o formulário, rolável, no corpo da aba, com fundo branco e moldura. */
	protected void adicionarFormularioRolavel(PainelFormularioGCAP form) {
		setBackground(Color.WHITE);
		// This replaces the 8-pixel empty border set in the constructor with a titled border that
		// has no text.
		setBorder(BorderFactory.createTitledBorder(""));
		JScrollPane scroll = new JScrollPane(form);
		scroll.setBorder(null);
		add(scroll, BorderLayout.CENTER);
	}

	/** As linhas do alienante: CPF, país de residência e período de permanência; devolve o campo do CPF. */
	protected JEditCPF adicionarAlienante(PainelFormularioGCAP form) {
		// The CPF editor is returned so the caller can still reach it after the other lines are
		// added.
		JEditCPF edtCpf = new JEditCPF(alienacao.getCpf());
		form.adicionarLinha("CPF do Alienante", null, edtCpf, 130);
		form.adicionarAlfa("País de Residência", alienacao.getNomePaisDeclarante(), 250);
		form.adicionarData("Início do Período de Permanência", alienacao.getDataInicioPermanencia());
		form.adicionarData("Fim do Período de Permanência", alienacao.getDataFimPermanencia());
		return edtCpf;
	}

	/** O sub-painel do Brasil (A), o do exterior (B) ou nenhum (C), conforme o local do bem. */
	protected static JFlipComponentes criarFlipLocal(JComponent brasil, JComponent exterior) {
		JFlipComponentes flip = new JFlipComponentes();
		flip.setBackground(Color.WHITE);
		flip.setComponenteA(brasil);
		flip.setComponenteB(exterior);
		// C is always an empty panel. It is shown when the asset has neither location, so the
		// previous sub-panel does not stay visible.
		flip.setComponenteC(new PainelVazio());
		return flip;
	}

	/**
	 * Mostra o local do bem na linha e, no flip, o sub-painel do local, que se liga de novo ao
	 * modelo (associarBrasil, associarExterior); sem local, nenhum.
	 */
	protected static void exibirLocal(Bem bem, Linha linhaLocal, JFlipComponentes flip, Runnable associarBrasil,
			Runnable associarExterior) {
		// The line shows the location as the text "Brasil" or "Exterior", taken from the asset's
		// logical field.
		linhaLocal.getEditor().setInformacao(IRPFUtil.getLogicoAsAlfa(bem.getAdquiridoNoBrasil(), "Brasil", "Exterior", true));
		// Brazil is tested first. The rebinding runs only for the sub-panel being shown, so the
		// hidden one keeps its old binding until it is shown again.
		if (bem.isAdquiridoNoBrasil()) {
			flip.exibeComponenteA();
			associarBrasil.run();
		} else if (bem.isAdquiridoNoExterior()) {
			flip.exibeComponenteB();
			associarExterior.run();
		} else {
			flip.exibeComponenteC();
		}
	}

	@Override
	public String getNomeAba() {
		return nomeAba;
	}

	@Override
	public String getHelpID() {
		return helpID;
	}

	@Override
	public ImageIcon getImagemTitulo() {
		// The icon name is resolved through GuiUtil on every call. Nothing is cached here.
		return GuiUtil.getImage(icone);
	}

	@Override
	public boolean isTelaComSubtitulo() {
		return true;
	}

	@Override
	public String getSubtitulo() {
		return subtitulo(alienacao);
	}
}
