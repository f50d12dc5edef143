package serpro.ppgd.irpf.gui.gcap.psocietarias.consolidacao;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoParticipacaoSocietaria;
import serpro.ppgd.irpf.gcap.consolidacao.Consolidacao;
import serpro.ppgd.irpf.gui.PainelAbaAb;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.ConstantesGlobais;

/**
 * Aba de consolidação da alienação de participação societária: o que ela leva à declaração do
 * ano-calendário (à vista, a operação do ano; a prazo, as parcelas recebidas no ano): valor de
 * alienação, ganho isento de pequeno valor, ganho tributável, imposto devido e imposto pago.
 */
public class PainelAbaConsolidacaoParticipacaoSocietaria extends PainelAbaAb {

	private static final long serialVersionUID = 1L;

	public static final String NOME_ABA = "Consolidação";
	public static final String HELP_ID = "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Participação Societária/Consolidação";

	private final AlienacaoParticipacaoSocietaria alienacao;

	public PainelAbaConsolidacaoParticipacaoSocietaria(PainelDemonstrativoIf painelPai) {
		super(painelPai);
		this.alienacao = (AlienacaoParticipacaoSocietaria) ((PainelComAbasAb) painelPai).getDataSource();
		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
		setLayout(new BorderLayout(0, 6));
		setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		JLabel lblTitulo = new JLabel("Consolidação da Participação Societária");
		lblTitulo.setFont(new Font("DejaVu Sans", Font.BOLD, 13));
		lblTitulo.setForeground(new Color(107, 151, 9));
		add(lblTitulo, BorderLayout.NORTH);
		Consolidacao c = alienacao.getConsolidacao();
		PainelFormularioGCAP form = new PainelFormularioGCAP();
		form.adicionarComponente(new JLabel("Valores levados à declaração do ano-calendário de " + ConstantesGlobais.ANO_BASE));
		form.adicionarValor("Valor de Alienação (ou recebido no ano)", "R$", c.getValorAlienacao());
		form.adicionarValor("Rendimentos Isentos e Não Tributáveis", "R$", c.getRendimentosIsentos());
		form.adicionarValor("Rendimentos Sujeitos à Tributação Exclusiva/Definitiva", "R$", c.getRendimentosTributacaoExclusiva());
		form.adicionarValor("Imposto Devido", "R$", c.getImpostoDevido());
		form.adicionarValor("Imposto Pago", "R$", c.getImpostoPago());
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
