package serpro.ppgd.irpf.gui.gcap.psocietarias.calculo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoParticipacaoSocietaria;
import serpro.ppgd.irpf.gcap.alienacao.ParcelaAlienacao;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP.Linha;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * Detalhe de uma parcela recebida da alienação a prazo de participação societária: o recebido, a
 * corretagem, o valor líquido, o custo de aquisição proporcional ao recebido, o ganho da parcela,
 * a alíquota média da operação e o imposto. Voltar valida a parcela; Cancelar restaura os valores
 * de quando a tela abriu.
 */
public class PainelParcelaDetalhePSocietaria extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;

	public static final String TITULO = "Participações Societárias - Cálculo do Imposto - Parcela da Alienação a Prazo";
	public static final String HELP_ID = "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Participação Societária/Cálculo do Imposto";

	private final PainelDemonstrativoIf painelPai;
	private final PainelCalculoImpostoAPrazoPSocietaria painelLista;
	private final AlienacaoParticipacaoSocietaria alienacao;
	private final ParcelaAlienacao parcela;
	private final ParcelaAlienacao parcelaAnterior;
	private final Linha linhaUltimaParcela;

	public PainelParcelaDetalhePSocietaria(PainelDemonstrativoIf painelPai, PainelCalculoImpostoAPrazoPSocietaria painelLista,
			AlienacaoParticipacaoSocietaria alienacao, ParcelaAlienacao parcela, boolean itemNovo) {
		this.painelPai = painelPai;
		this.painelLista = painelLista;
		this.alienacao = alienacao;
		this.parcela = parcela;
		this.parcelaAnterior = parcela.obterCopia();
		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
		setLayout(new BorderLayout(0, 6));
		setBackground(Color.WHITE);
		JLabel lblTitulo = new JLabel("Dados da Parcela", SwingConstants.CENTER);
		lblTitulo.setFont(new Font("DejaVu Sans", Font.BOLD, 15));
		add(lblTitulo, BorderLayout.NORTH);

		PainelFormularioGCAP form = new PainelFormularioGCAP();
		linhaUltimaParcela = form.adicionarAlfa("<html>Esta é a última parcela? <font color=red>*</font></html>", null, 80);
		linhaUltimaParcela.getEditor().setInformacao(IRPFUtil.getLogicoAsAlfa(parcela.getUltimaParcela(), "Sim", "Não", true));
		form.adicionarData("<html>Data de Recebimento da Parcela <font color=red>*</font></html>", parcela.getDataRecebimento());
		form.adicionarValor("<html>Valor Recebido <font color=red>*</font></html>", "R$", parcela.getValorRecebido());
		form.adicionarValor("Custo de Corretagem", "R$", parcela.getCustoCorretagem());
		form.adicionarValor("Valor Líquido Recebido", "R$", parcela.getValorLiquidoAlienacao());
		form.adicionarValor("Custo de Aquisição Proporcional", "R$", parcela.getCustoAquisicaoProporcional());
		form.adicionarValor("Ganho de Capital Proporcional", "R$", parcela.getGanhoCapital1Proporcional());
		boolean isento = alienacao.isIsento();
		form.adicionarValor("Ganho Isento - Pequeno Valor", "R$", parcela.getValorReducaoBemPequenoValor()).setVisible(isento);
		form.adicionarValor("Ganho de Capital Tributável", "R$", parcela.getGanhoCapital5Proporcional()).setVisible(isento);
		form.adicionarTitulo("Imposto");
		form.adicionarValor("Alíquota Média", "%", parcela.getAliquotaMedia());
		form.adicionarValor("Imposto Devido", "R$", parcela.getImpostoDevido());
		form.adicionarValor("Imposto Pago", "R$", parcela.getImpostoPago());
		form.fechar();
		JScrollPane scroll = new JScrollPane(form);
		scroll.setBorder(null);
		add(scroll, BorderLayout.CENTER);
	}

	@Override
	public String getTituloPainel() {
		return TITULO;
	}

	@Override
	public String getHelpID() {
		return HELP_ID;
	}

	@Override
	public boolean isTelaComSubtitulo() {
		return true;
	}

	@Override
	public String getSubtitulo() {
		return alienacao.getParticipacaoSocietaria().getNome().naoFormatado();
	}

	@Override
	public JComponent getDefaultFocus() {
		return linhaUltimaParcela.getCampo();
	}

	@Override
	public boolean isTelaComVoltar() {
		return true;
	}

	@Override
	public boolean isTelaComCancelar() {
		return true;
	}

	/** Volta à lista se a parcela não tem erro (severidade 3), tirando as parcelas em branco. */
	@Override
	public void executaVoltar() {
		List<Pendencia> pendencias = FabricaUtilitarios.verificarPendencias(parcela);
		for (Pendencia pendencia : pendencias) {
			if (pendencia.getSeveridade() == 3) {
				GuiUtil.mostrarErro(null, pendencia.getMsg());
				return;
			}
		}
		alienacao.getColecaoParcelaAlienacao().excluirRegistrosEmBranco();
		painelLista.exibirTextoIsencao();
		ControladorGui.acionarPainel(painelPai);
		painelLista.atualizarTableModel();
	}

	/** Restaura a parcela como estava ao abrir a tela e volta à lista. */
	@Override
	public void executaCancelar() {
		parcela.restaurar(parcelaAnterior);
		alienacao.getColecaoParcelaAlienacao().excluirRegistrosEmBranco();
		ControladorGui.acionarPainel(painelPai);
	}

	public ParcelaAlienacao getParcelaAlienacao() {
		return parcela;
	}
}
