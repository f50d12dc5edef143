package serpro.ppgd.irpf.gui.gcap.bensmoveis.consolidacao;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;

import serpro.ppgd.gui.xbeans.JFlipComponentes;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;
import serpro.ppgd.irpf.gui.PainelAbaIf;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.util.GuiUtil;

/**
 * Aba de consolidação da alienação de bem móvel ou direito: o que a alienação leva à declaração do
 * ano-calendário, no formato do Brasil ou do exterior conforme o local do bem.
 */
public class PainelAbaConsolidacao extends PainelDemonstrativoAb implements PainelAbaIf {

	private static final long serialVersionUID = 1L;

	public static final String TITULO = "Consolidação";
	public static final String NOME_ABA = "Consolidação";
	public static final String HELP_ID = "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Móvel/Consolidação";

	private final AlienacaoBemMovel alienacaoBemMovel;
	private final PainelDemonstrativoIf painelPai;
	private final JFlipComponentes flipConsolidacao = new JFlipComponentes();

	public PainelAbaConsolidacao(PainelDemonstrativoIf painelPai) {
		this.painelPai = painelPai;
		this.alienacaoBemMovel = (AlienacaoBemMovel) ((PainelComAbasAb) painelPai).getDataSource();
		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
		setLayout(new BorderLayout(0, 6));
		setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		JLabel lblTitulo = new JLabel("Consolidação do Bem");
		lblTitulo.setFont(new Font("DejaVu Sans", Font.BOLD, 13));
		lblTitulo.setForeground(new Color(107, 151, 9));
		add(lblTitulo, BorderLayout.NORTH);
		flipConsolidacao.setBackground(Color.WHITE);
		flipConsolidacao.setComponenteA(new PainelAbaConsolidacaoBrasil(alienacaoBemMovel));
		flipConsolidacao.setComponenteB(new PainelAbaConsolidacaoExterior(alienacaoBemMovel));
		add(flipConsolidacao, BorderLayout.CENTER);
		atualizaSubPainelConsolidacao();
	}

	/** Exibe a consolidação do Brasil ou a do exterior, conforme o local do bem. */
	public void atualizaSubPainelConsolidacao() {
		if (alienacaoBemMovel.isAlienacaoBrasil()) {
			flipConsolidacao.exibeComponenteA();
		} else {
			flipConsolidacao.exibeComponenteB();
		}
	}

	@Override
	public JComponent getDefaultFocus() {
		return null;
	}

	@Override
	public ImageIcon getImagemTitulo() {
		return GuiUtil.getImage("/icones/png40px/GC_moveis.png");
	}

	@Override
	public void aposCriarAbas() {
	}

	@Override
	public String getNomeAba() {
		return NOME_ABA;
	}

	@Override
	public PainelDemonstrativoIf getPainelPai() {
		return painelPai;
	}

	@Override
	public boolean isTelaComSubtitulo() {
		return true;
	}

	@Override
	public String getSubtitulo() {
		return alienacaoBemMovel.getBemMovel().getEspecificacao().naoFormatado();
	}
}
