package serpro.ppgd.irpf.gui.gcap.bensmoveis.calculo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;
import serpro.ppgd.irpf.gcap.alienacao.ParcelaAlienacaoBem;
import serpro.ppgd.irpf.gcap.apuracao.CadeiaReducoes;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP.Linha;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * Base do detalhe de uma parcela recebida da alienação a prazo de bem móvel no exterior: o título,
 * a pergunta de última parcela e o formulário que a subclasse monta; Voltar valida a parcela (e,
 * quando cabe, pergunta uma vez se a operação é de pequeno valor); Cancelar restaura os valores de
 * quando a tela abriu.
 */
public abstract class PainelParcelaExteriorDetalheAb extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;

	public static final String TITULO = "Direitos/Bens Móveis - Cálculo do Imposto - Parcela da Alienação a Prazo";
	public static final String HELP_ID = "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Móvel/Cálculo do Imposto";

	protected final PainelDemonstrativoIf painelPai;
	protected final PainelCalculoImpostoAPrazoExterior painelLista;
	protected final AlienacaoBemMovel alienacaoBemMovel;
	protected final ParcelaAlienacaoBem parcela;
	private final ParcelaAlienacaoBem parcelaAnterior;
	private boolean mostrouMensagemPequenoValor;
	private Linha linhaUltimaParcela;

	protected PainelParcelaExteriorDetalheAb(PainelDemonstrativoIf painelPai, PainelCalculoImpostoAPrazoExterior painelLista,
			AlienacaoBemMovel alienacaoBemMovel, ParcelaAlienacaoBem parcela) {
		this.painelPai = painelPai;
		this.painelLista = painelLista;
		this.alienacaoBemMovel = alienacaoBemMovel;
		this.parcela = parcela;
		this.parcelaAnterior = parcela.obterCopia();
		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
		setLayout(new BorderLayout(0, 6));
		setBackground(Color.WHITE);
		JLabel lblTitulo = new JLabel("Dados da Parcela", SwingConstants.CENTER);
		lblTitulo.setFont(new Font("DejaVu Sans", Font.BOLD, 15));
		add(lblTitulo, BorderLayout.NORTH);
	}

	/** Monta o formulário: a pergunta de última parcela, a data e as linhas que a subclasse acrescenta. */
	protected final void montar() {
		PainelFormularioGCAP form = new PainelFormularioGCAP();
		linhaUltimaParcela = form.adicionarAlfa("<html>Esta é a última parcela? <font color=red>*</font></html>", null, 80);
		linhaUltimaParcela.getEditor().setInformacao(IRPFUtil.getLogicoAsAlfa(parcela.getUltimaParcela(), "Sim", "Não", true));
		form.adicionarData("<html>Data de Recebimento da Parcela <font color=red>*</font></html>", parcela.getDataRecebimento());
		adicionarLinhas(form);
		form.fechar();
		JScrollPane scroll = new JScrollPane(form);
		scroll.setBorder(null);
		add(scroll, BorderLayout.CENTER);
	}

	/** As linhas próprias do detalhe (valores da parcela e imposto). */
	protected abstract void adicionarLinhas(PainelFormularioGCAP form);

	/** True quando a parcela leva a redução de pequeno valor (o enquadramento da sua posição). */
	protected boolean isParcelaPequenoValor() {
		int enquadramento = parcela.isUltimaParcela() ? alienacaoBemMovel.obterEnquadramentoFinal()
				: alienacaoBemMovel.obterEnquadramentoInicial();
		return enquadramento == CadeiaReducoes.ENQUADRAMENTO_BEM_PEQUENO_VALOR;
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
		return alienacaoBemMovel.getBemMovel().getEspecificacao().naoFormatado();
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

	/**
	 * Volta à lista se a parcela não tem erro (severidade 3). Na alienação que admite responder por
	 * parcela a pergunta de bem de pequeno valor ainda não respondida, pergunta uma vez.
	 */
	@Override
	public void executaVoltar() {
		List<Pendencia> pendencias = FabricaUtilitarios.verificarPendencias(parcela);
		for (Pendencia pendencia : pendencias) {
			if (pendencia.getSeveridade() == 3) {
				GuiUtil.mostrarErro(null, pendencia.getMsg());
				return;
			}
		}
		if (!mostrouMensagemPequenoValor && alienacaoBemMovel.getBemGrandeValor().isVazio()
				&& alienacaoBemMovel.podeResponderPerguntaPequenoValorNoExteriorPorParcelas()
				&& !parcela.getValorRecebidoDolar().isVazio() && !parcela.getCotacaoDolar().isVazio()) {
			String mesAno = alienacaoBemMovel.getDataAlienacao().getMes() + "/" + alienacaoBemMovel.getDataAlienacao().getAno();
			if (GuiUtil.mostrarConfirma("perguntaBemPequenoValorSemhtml", new String[] { mesAno, "35.000,00", "operação" })) {
				alienacaoBemMovel.getBemGrandeValor().setConteudo(Logico.SIM);
			} else {
				alienacaoBemMovel.getBemGrandeValor().setConteudo(Logico.NAO);
				GuiUtil.mostrarAviso("impostoDevidoZeroPorBemPequenoValor");
			}
			mostrouMensagemPequenoValor = true;
		}
		alienacaoBemMovel.getColecaoParcelaAlienacao().excluirRegistrosEmBranco();
		painelLista.exibirTextoIsencao();
		ControladorGui.acionarPainel(painelPai);
		painelLista.atualizarTableModel();
	}

	/** Restaura a parcela como estava ao abrir a tela e volta à lista. */
	@Override
	public void executaCancelar() {
		parcela.restaurar(parcelaAnterior);
		alienacaoBemMovel.getColecaoParcelaAlienacao().excluirRegistrosEmBranco();
		ControladorGui.acionarPainel(painelPai);
	}

	public ParcelaAlienacaoBem getParcelaAlienacao() {
		return parcela;
	}
}
