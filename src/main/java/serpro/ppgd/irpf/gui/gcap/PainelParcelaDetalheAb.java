package serpro.ppgd.irpf.gui.gcap;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gcap.alienacao.Alienacao;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBem;
import serpro.ppgd.irpf.gcap.alienacao.ParcelaAlienacao;
import serpro.ppgd.irpf.gcap.alienacao.ParcelaAlienacaoBem;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelDemonstrativoAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP.Linha;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.negocio.Logico;
import serpro.ppgd.negocio.Pendencia;
import serpro.ppgd.negocio.ValidadorDefault;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

/**
 * Base do detalhe de uma parcela recebida da alienação a prazo: o título, a pergunta de última
 * parcela, a data de recebimento e as linhas que a subclasse acrescenta (a subclasse chama montar()
 * depois de preparar os seus campos). Voltar valida a parcela e, no bem do exterior que admite
 * responder por parcela a pergunta de pequeno valor ainda não respondida, pergunta uma vez;
 * Cancelar restaura os valores de quando a tela abriu.
 */
public abstract class PainelParcelaDetalheAb<P extends ParcelaAlienacao> extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;

	protected final PainelDemonstrativoIf painelPai;
	protected final P parcela;
	private final Alienacao alienacao;
	private final ParcelaAlienacao parcelaAnterior;
	private final String titulo;
	private final String helpID;
	private final String localPerguntaPequenoValor;
	/**
	 * This flag belongs to this screen instance. It keeps the small-value question from being
	 * asked twice while the screen is open.
	 */
	private boolean mostrouMensagemPequenoValor;
	/**
	 * This stays null until montar() runs, and getDefaultFocus depends on it.
	 */
	private Linha linhaUltimaParcela;

	/**
	 * localPerguntaPequenoValor: onde a pergunta de pequeno valor é respondida ("perguntas",
	 * "operação"), parâmetro da mensagem; nulo quando a alienação não a faz por parcela.
	 */
	protected PainelParcelaDetalheAb(PainelDemonstrativoIf painelPai, Alienacao alienacao, P parcela, String titulo,
			String helpID, String localPerguntaPequenoValor) {
		this.painelPai = painelPai;
		this.alienacao = alienacao;
		this.parcela = parcela;
		// The snapshot is taken at construction. Cancel restores it, undoing every edit made while
		// the screen was open.
		this.parcelaAnterior = parcela.obterCopia();
		this.titulo = titulo;
		this.helpID = helpID;
		this.localPerguntaPequenoValor = localPerguntaPequenoValor;
		PlataformaPPGD.getPlataforma().setHelpID(this, helpID);
		setLayout(new BorderLayout(0, 6));
		setBackground(Color.WHITE);
		JLabel lblTitulo = new JLabel("Dados da Parcela", SwingConstants.CENTER);
		lblTitulo.setFont(new Font("DejaVu Sans", Font.BOLD, 15));
		add(lblTitulo, BorderLayout.NORTH);
	}

	/** Monta o formulário: a pergunta de última parcela, a data e as linhas que a subclasse acrescenta. */
	protected final void montar() {
		// adicionarLinhas is called from here, so the subclass must have its fields ready first.
		// Calling montar() twice would add a second scroll pane in CENTER.
		PainelFormularioGCAP form = new PainelFormularioGCAP();
		linhaUltimaParcela = form.adicionarAlfa("<html>Esta é a última parcela? <font color=red>*</font></html>", null, 80);
		// The Sim/Não text field is bound to the installment's logical last-installment field.
		linhaUltimaParcela.getEditor().setInformacao(IRPFUtil.getLogicoAsAlfa(parcela.getUltimaParcela(), "Sim", "Não", true));
		form.adicionarData("<html>Data de Recebimento da Parcela <font color=red>*</font></html>", parcela.getDataRecebimento());
		adicionarLinhas(form);
		form.fechar();
		JScrollPane scroll = new JScrollPane(form);
		scroll.setBorder(null);
		add(scroll, BorderLayout.CENTER);
	}

	/**
	 * As linhas do recebido pela parcela do bem no exterior: o valor (rotuloRecebido: "Valor
	 * Recebido", "Valor da Torna"), a corretagem e o líquido na moeda da operação ("US$", dólar, ou
	 * "XX$"), a cotação da moeda no recebimento e o líquido em reais.
	 */
	protected static void adicionarRecebidoExterior(PainelFormularioGCAP form, ParcelaAlienacaoBem parcela, String rotuloRecebido,
			String moeda) {
		form.adicionarValor("<html>" + rotuloRecebido + " <font color=red>*</font></html>", moeda, parcela.getValorRecebidoDolar());
		form.adicionarValor("Custo de Corretagem", moeda, parcela.getCustoCorretagemDolar());
		form.adicionarValor("Valor Líquido Recebido", moeda, parcela.getValorLiquidoAlienacaoDolar());
		// The quote line has no unit. The label says dollar only when moeda is exactly "US$".
		form.adicionarValor("<html>Cotação " + ("US$".equals(moeda) ? "do Dólar" : "da Moeda Estrangeira")
				+ " na Data do Recebimento da Parcela <font color=red>*</font></html>", null, parcela.getCotacaoDolar());
		form.adicionarValor("Valor Líquido Recebido em Reais", "R$", parcela.getValorLiquidoAlienacaoReal());
	}

	/** As linhas do imposto da parcela do bem no exterior, com o imposto pago lá e compensado. */
	protected static void adicionarImpostoExterior(PainelFormularioGCAP form, ParcelaAlienacaoBem parcela) {
		form.adicionarValor("Alíquota Média", "%", parcela.getAliquotaMedia());
		form.adicionarValor("Imposto Devido", "R$", parcela.getImpostoDevido());
		form.adicionarValor("Imposto Pago no Exterior Passível de Compensação", "R$", parcela.getImpostoPagoExterior());
		form.adicionarValor("Imposto Devido no Brasil", "R$", parcela.getImpostoDevido2());
		form.adicionarValor("Imposto Pago", "R$", parcela.getImpostoPago());
	}

	/** As linhas próprias do detalhe (valores da parcela e imposto). */
	protected abstract void adicionarLinhas(PainelFormularioGCAP form);

	/** Atualiza a tela da lista das parcelas antes de voltar a ela. */
	protected abstract void atualizarPainelLista();

	/** Atualiza a tabela da lista das parcelas depois de voltar a ela. */
	protected abstract void atualizarTabelaLista();

	@Override
	public String getTituloPainel() {
		return titulo;
	}

	@Override
	public String getHelpID() {
		return helpID;
	}

	@Override
	public boolean isTelaComSubtitulo() {
		return true;
	}

	@Override
	public String getSubtitulo() {
		return PainelAbaGCAPAb.subtitulo(alienacao);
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
		// Only ERRO blocks Back, and other severities pass. On the first error the message is
		// shown and nothing else happens: no question, no cleanup, and the screen stays open.
		for (Pendencia pendencia : FabricaUtilitarios.verificarPendencias(parcela)) {
			if (pendencia.getSeveridade() == ValidadorDefault.ERRO) {
				GuiUtil.mostrarErro(null, pendencia.getMsg());
				return;
			}
		}
		// A non-null location means the question is answered per installment.
		// perguntarPequenoValor then casts to the asset types.
		if (localPerguntaPequenoValor != null) {
			perguntarPequenoValor();
		}
		// Blank installment records are removed before the list is refreshed, both here and on
		// Cancel.
		alienacao.getColecaoParcelaAlienacao().excluirRegistrosEmBranco();
		// The list panel is updated before switching back, and its table only after the switch.
		atualizarPainelLista();
		ControladorGui.acionarPainel(painelPai);
		atualizarTabelaLista();
	}

	/** Pergunta uma vez se a operação é de pequeno valor, quando cabe responder por esta parcela. */
	private void perguntarPequenoValor() {
		AlienacaoBem bem = (AlienacaoBem) alienacao;
		ParcelaAlienacaoBem parcelaBem = (ParcelaAlienacaoBem) parcela;
		// The question is asked only if it has not been asked on this screen, the big-value answer
		// is still empty, per-installment answers are allowed, and this installment has both the
		// amount received and the quote.
		if (!mostrouMensagemPequenoValor && bem.getBemGrandeValor().isVazio() && bem.podeResponderPerguntaPequenoValorNoExteriorPorParcelas()
				&& !parcelaBem.getValorRecebidoDolar().isVazio() && !parcelaBem.getCotacaoDolar().isVazio()) {
			// The first message parameter is the month/year of the alienation date, followed by
			// "35.000,00" and the location.
			String mesAno = bem.getDataAlienacao().getMes() + "/" + bem.getDataAlienacao().getAno();
			if (GuiUtil.mostrarConfirma("perguntaBemPequenoValorSemhtml", new String[] { mesAno, "35.000,00", localPerguntaPequenoValor })) {
				// Confirming stores SIM. Refusing stores NAO and shows the zero-tax warning.
				bem.getBemGrandeValor().setConteudo(Logico.SIM);
			} else {
				bem.getBemGrandeValor().setConteudo(Logico.NAO);
				GuiUtil.mostrarAviso("impostoDevidoZeroPorBemPequenoValor");
			}
			// This is set after either answer, so later Back presses on this screen skip the
			// question. The stored answer also makes getBemGrandeValor non-empty.
			mostrouMensagemPequenoValor = true;
		}
	}

	/** Restaura a parcela como estava ao abrir a tela e volta à lista. */
	@Override
	public void executaCancelar() {
		// The installment is restored first and blanks are removed afterwards, so an installment
		// that was blank when the screen opened is dropped.
		parcela.restaurar(parcelaAnterior);
		alienacao.getColecaoParcelaAlienacao().excluirRegistrosEmBranco();
		ControladorGui.acionarPainel(painelPai);
	}

	public P getParcelaAlienacao() {
		return parcela;
	}
}
