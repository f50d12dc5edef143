package serpro.ppgd.irpf.gui.gcap.psocietarias.apuracao;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoParticipacaoSocietaria;
import serpro.ppgd.irpf.gcap.apuracao.Apuracao;
import serpro.ppgd.irpf.gui.PainelAbaAb;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP;
import serpro.ppgd.irpf.gui.util.GuiUtil;

/**
 * Aba da apuração do ganho de capital da alienação de participação societária: valor de alienação,
 * corretagem, valor líquido, custo de aquisição (o total da apuração do custo) e o ganho.
 */
public class PainelAbaApuracaoPsocietaria extends PainelAbaAb {

	private static final long serialVersionUID = 1L;

	public static final String NOME_ABA = "Apuração";
	public static final String HELP_ID = "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Participação Societária/Apuração";

	private final AlienacaoParticipacaoSocietaria alienacao;

	public PainelAbaApuracaoPsocietaria(PainelDemonstrativoIf painelPai) {
		super(painelPai);
		this.alienacao = (AlienacaoParticipacaoSocietaria) ((PainelComAbasAb) painelPai).getDataSource();
		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
		setLayout(new BorderLayout(0, 6));
		setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		JLabel lblTitulo = new JLabel("Apuração do Ganho de Capital");
		lblTitulo.setFont(new Font("DejaVu Sans", Font.BOLD, 13));
		lblTitulo.setForeground(new Color(107, 151, 9));
		add(lblTitulo, BorderLayout.NORTH);
		Apuracao a = alienacao.getApuracao();
		PainelFormularioGCAP form = new PainelFormularioGCAP();
		form.adicionarValor("Valor de Alienação", "R$", a.getValorAlienacao());
		form.adicionarValor("Custo de Corretagem", "R$", a.getCustoCorretagem());
		form.adicionarValor("Valor Líquido de Alienação", "R$", a.getValorLiquidoAlienacao());
		form.adicionarValor("Custo de Aquisição", "R$", a.getCustoAquisicao());
		form.adicionarValor("<html><b>Ganho de Capital</b></html>", "R$", a.getGanhoCapital1());
		form.fechar();
		add(form, BorderLayout.CENTER);
	}

	@Override
	public String getNomeAba() {
		return NOME_ABA;
	}

	@Override
	public String getHelpID() {
		return HELP_ID;
	}

	@Override
	public JComponent getDefaultFocus() {
		return null;
	}

	@Override
	public ImageIcon getImagemTitulo() {
		return GuiUtil.getImage("/icones/png40px/GC_socio.png");
	}

	@Override
	public boolean isTelaComSubtitulo() {
		return true;
	}

	@Override
	public String getSubtitulo() {
		return alienacao.getParticipacaoSocietaria().getNome().naoFormatado();
	}
}
