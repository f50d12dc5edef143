package serpro.ppgd.irpf.gui.gcap.bensimoveis.identificacao;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.gui.xbeans.JEditMemo;
import serpro.ppgd.gui.xbeans.JFlipComponentes;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gui.PainelAbaAb;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP.Linha;
import serpro.ppgd.irpf.gui.gcap.PainelVazio;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.negocio.Observador;

/**
 * Aba de identificação da alienação de imóvel: o alienante (CPF, país, período de permanência), a
 * especificação do imóvel, onde ele fica (Brasil ou exterior) e o endereço, no formato do Brasil ou
 * do exterior conforme o local.
 */
public class PainelAbaIdentificacaoBemImovel extends PainelAbaAb {

	private static final long serialVersionUID = 1L;

	public static final String NOME_ABA = "Identificação";
	public static final String HELP_ID = "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Imóvel";

	private final AlienacaoBemImovel alienacaoBemImovel;
	private final PainelEnderecoBrasil painelEnderecoBrasil;
	private final PainelEnderecoExterior painelEnderecoExterior;
	private final JFlipComponentes flipEndereco = new JFlipComponentes();
	private final Linha linhaLocal;
	private final JEditCPF edtCpf;

	public PainelAbaIdentificacaoBemImovel(PainelDemonstrativoIf painelPai) {
		super(painelPai);
		this.alienacaoBemImovel = (AlienacaoBemImovel) ((PainelComAbasAb) painelPai).getDataSource();
		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
		setLayout(new BorderLayout(0, 6));
		setBackground(Color.WHITE);
		setBorder(BorderFactory.createTitledBorder(""));

		JLabel lblTitulo = new JLabel("Dados do Imóvel");
		lblTitulo.setFont(new Font("DejaVu Sans", Font.BOLD, 13));
		lblTitulo.setForeground(new Color(107, 151, 9));
		add(lblTitulo, BorderLayout.NORTH);

		PainelFormularioGCAP form = new PainelFormularioGCAP();
		edtCpf = new JEditCPF(alienacaoBemImovel.getCpf());
		form.adicionarLinha("CPF do Alienante", null, edtCpf, 130);
		form.adicionarAlfa("País de Residência", alienacaoBemImovel.getNomePaisDeclarante(), 250);
		form.adicionarData("Início do Período de Permanência", alienacaoBemImovel.getDataInicioPermanencia());
		form.adicionarData("Fim do Período de Permanência", alienacaoBemImovel.getDataFimPermanencia());
		JEditMemo edtEspecificacao = new JEditMemo(alienacaoBemImovel.getBemImovel().getEspecificacao());
		form.adicionarLinha("<html>Especificação do Imóvel <font color=red>*</font></html>", null, edtEspecificacao, 400);
		linhaLocal = form.adicionarAlfa("Localização do Imóvel", null, 120);
		form.adicionarTitulo("Endereço do Imóvel");
		painelEnderecoBrasil = new PainelEnderecoBrasil(alienacaoBemImovel);
		painelEnderecoExterior = new PainelEnderecoExterior(alienacaoBemImovel);
		flipEndereco.setBackground(Color.WHITE);
		flipEndereco.setComponenteA(painelEnderecoBrasil);
		flipEndereco.setComponenteB(painelEnderecoExterior);
		flipEndereco.setComponenteC(new PainelVazio());
		form.adicionarComponente(flipEndereco);
		form.fechar();

		JScrollPane scroll = new JScrollPane(form);
		scroll.setBorder(null);
		add(scroll, BorderLayout.CENTER);

		atualizarSubPainelEndereco();
		alienacaoBemImovel.getBemImovel().getAdquiridoNoBrasil().addObservador(new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				atualizarSubPainelEndereco();
			}
		});
	}

	/** Mostra o endereço do Brasil, o do exterior ou nenhum, conforme o local do imóvel. */
	public void atualizarSubPainelEndereco() {
		linhaLocal.getEditor().setInformacao(IRPFUtil.getLogicoAsAlfa(alienacaoBemImovel.getBemImovel().getAdquiridoNoBrasil(),
				"Brasil", "Exterior", true));
		if (alienacaoBemImovel.getBemImovel().isAdquiridoNoBrasil()) {
			flipEndereco.exibeComponenteA();
			painelEnderecoBrasil.associarInformacao();
		} else if (alienacaoBemImovel.getBemImovel().isAdquiridoNoExterior()) {
			flipEndereco.exibeComponenteB();
			painelEnderecoExterior.associarInformacao();
		} else {
			flipEndereco.exibeComponenteC();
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
		return GuiUtil.getImage("/icones/png40px/GC_imoveis.png");
	}

	@Override
	public boolean isTelaComSubtitulo() {
		return true;
	}

	@Override
	public String getSubtitulo() {
		return alienacaoBemImovel.getBemImovel().getEspecificacao().naoFormatado();
	}
}
