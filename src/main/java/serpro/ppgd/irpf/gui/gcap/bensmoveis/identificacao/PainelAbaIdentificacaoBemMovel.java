package serpro.ppgd.irpf.gui.gcap.bensmoveis.identificacao;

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
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;
import serpro.ppgd.irpf.gui.PainelAbaAb;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP.Linha;
import serpro.ppgd.irpf.gui.gcap.PainelVazio;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.util.IRPFUtil;

/**
 * Aba "Identificação/Aquisição" da alienação de bem móvel ou direito: o alienante (CPF, país,
 * período de permanência), onde o bem foi adquirido e, conforme o local, a identificação e a
 * aquisição no formato do Brasil (custo em reais) ou do exterior (moeda, cotação e custo pela
 * origem dos rendimentos).
 */
public class PainelAbaIdentificacaoBemMovel extends PainelAbaAb {

	private static final long serialVersionUID = 1L;

	public static final String NOME_ABA = "Identificação/Aquisição";
	public static final String HELP_ID = "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Móvel/Identificação";

	private final AlienacaoBemMovel alienacaoBemMovel;
	private final PainelIdentificacaoBrasil painelIdentificacaoBrasil;
	private final PainelIdentificacaoExterior painelIdentificacaoExterior;
	private final JFlipComponentes flipIdentificacao = new JFlipComponentes();
	private final Linha linhaLocal;
	private final JEditCPF edtCpf;

	public PainelAbaIdentificacaoBemMovel(PainelDemonstrativoIf painelPai) {
		super(painelPai);
		this.alienacaoBemMovel = (AlienacaoBemMovel) ((PainelComAbasAb) painelPai).getDataSource();
		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
		setLayout(new BorderLayout(0, 6));
		setBackground(Color.WHITE);
		setBorder(BorderFactory.createTitledBorder(""));

		JLabel lblTitulo = new JLabel("Dados do Bem ou Direito");
		lblTitulo.setFont(new Font("DejaVu Sans", Font.BOLD, 13));
		lblTitulo.setForeground(new Color(107, 151, 9));
		add(lblTitulo, BorderLayout.NORTH);

		PainelFormularioGCAP form = new PainelFormularioGCAP();
		edtCpf = new JEditCPF(alienacaoBemMovel.getCpf());
		form.adicionarLinha("CPF do Alienante", null, edtCpf, 130);
		form.adicionarAlfa("País de Residência", alienacaoBemMovel.getNomePaisDeclarante(), 250);
		form.adicionarData("Início do Período de Permanência", alienacaoBemMovel.getDataInicioPermanencia());
		form.adicionarData("Fim do Período de Permanência", alienacaoBemMovel.getDataFimPermanencia());
		linhaLocal = form.adicionarAlfa("Local de Aquisição do Bem", null, 120);
		painelIdentificacaoBrasil = new PainelIdentificacaoBrasil(alienacaoBemMovel);
		painelIdentificacaoExterior = new PainelIdentificacaoExterior(painelPai, alienacaoBemMovel);
		flipIdentificacao.setBackground(Color.WHITE);
		flipIdentificacao.setComponenteA(painelIdentificacaoBrasil);
		flipIdentificacao.setComponenteB(painelIdentificacaoExterior);
		flipIdentificacao.setComponenteC(new PainelVazio());
		form.adicionarComponente(flipIdentificacao);
		form.fechar();

		JScrollPane scroll = new JScrollPane(form);
		scroll.setBorder(null);
		add(scroll, BorderLayout.CENTER);
		atualizarSubPainelIdentificacao();
	}

	/** Mostra a identificação do Brasil, a do exterior ou nenhuma, conforme o local de aquisição. */
	public void atualizarSubPainelIdentificacao() {
		linhaLocal.getEditor().setInformacao(IRPFUtil.getLogicoAsAlfa(alienacaoBemMovel.getBemMovel().getAdquiridoNoBrasil(),
				"Brasil", "Exterior", true));
		if (alienacaoBemMovel.getBemMovel().isAdquiridoNoBrasil()) {
			flipIdentificacao.exibeComponenteA();
			painelIdentificacaoBrasil.associarInformacao();
		} else if (alienacaoBemMovel.getBemMovel().isAdquiridoNoExterior()) {
			flipIdentificacao.exibeComponenteB();
			painelIdentificacaoExterior.associarInformacao();
		} else {
			flipIdentificacao.exibeComponenteC();
		}
	}

	/**
	 * A natureza mudou: no bem do exterior, a de crédito de juros de aplicação financeira não tem
	 * aquisição (a identificação do exterior esconde e limpa esses dados). As naturezas do Brasil não
	 * mudam a identificação.
	 */
	public void tratarMudancaNatureza() {
		if (alienacaoBemMovel.getBemMovel().isAdquiridoNoExterior()) {
			painelIdentificacaoExterior.tratarMudancaNatureza();
		}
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
		return GuiUtil.getImage("/icones/png40px/GC_moveis.png");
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
