package serpro.ppgd.irpf.gui.gcap.psocietarias.identificacao;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoParticipacaoSocietaria;
import serpro.ppgd.irpf.gcap.psocietarias.ParticipacaoSocietaria;
import serpro.ppgd.irpf.gui.PainelAbaAb;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.util.IRPFUtil;

/**
 * Aba de identificação da alienação de participação societária: o alienante (CPF, país, período
 * de permanência) e a participação (a sociedade, o seu CNPJ e a espécie das quotas ou ações).
 */
public class PainelAbaIdentificacaoParticipacaoSocietaria extends PainelAbaAb {

	private static final long serialVersionUID = 1L;

	public static final String NOME_ABA = "Identificação";
	public static final String HELP_ID = "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Participação Societária";

	private final AlienacaoParticipacaoSocietaria alienacao;
	private final JEditCPF edtCpf;

	public PainelAbaIdentificacaoParticipacaoSocietaria(PainelDemonstrativoIf painelPai) {
		super(painelPai);
		this.alienacao = (AlienacaoParticipacaoSocietaria) ((PainelComAbasAb) painelPai).getDataSource();
		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
		setLayout(new BorderLayout(0, 6));
		setBackground(Color.WHITE);
		setBorder(BorderFactory.createTitledBorder(""));

		JLabel lblTitulo = new JLabel("Dados da Participação Societária");
		lblTitulo.setFont(new Font("DejaVu Sans", Font.BOLD, 13));
		lblTitulo.setForeground(new Color(107, 151, 9));
		add(lblTitulo, BorderLayout.NORTH);

		ParticipacaoSocietaria participacao = alienacao.getParticipacaoSocietaria();
		PainelFormularioGCAP form = new PainelFormularioGCAP();
		edtCpf = new JEditCPF(alienacao.getCpf());
		form.adicionarLinha("CPF do Alienante", null, edtCpf, 130);
		form.adicionarAlfa("País de Residência", alienacao.getNomePaisDeclarante(), 250);
		form.adicionarData("Início do Período de Permanência", alienacao.getDataInicioPermanencia());
		form.adicionarData("Fim do Período de Permanência", alienacao.getDataFimPermanencia());
		form.adicionarTitulo("Participação Societária");
		form.adicionarAlfa("<html>Nome da Sociedade/Participação <font color=red>*</font></html>", participacao.getNome(), 400);
		form.adicionarAlfa("CNPJ da Sociedade", participacao.getCnpj(), 150);
		form.adicionarAlfa("<html>Espécie <font color=red>*</font></html>", IRPFUtil.getCodigoAsAlfa(participacao.getEspecie(), 1, true), 300);
		form.fechar();

		JScrollPane scroll = new JScrollPane(form);
		scroll.setBorder(null);
		add(scroll, BorderLayout.CENTER);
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
		return edtCpf;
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
