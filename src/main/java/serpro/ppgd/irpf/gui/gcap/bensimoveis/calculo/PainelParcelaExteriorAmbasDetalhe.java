package serpro.ppgd.irpf.gui.gcap.bensimoveis.calculo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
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
 * Detalhe de uma parcela recebida de alienação a prazo de imóvel no exterior adquirido com
 * rendimentos das duas origens (moeda nacional e estrangeira): o recebido em dólar e a cotação da
 * parcela, e para cada origem o custo proporcional, o ganho e as reduções até o Resultado 5; por
 * fim o imposto. Voltar valida a parcela; Cancelar restaura os valores de quando a tela abriu.
 */
public class PainelParcelaExteriorAmbasDetalhe extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;

	public static final String TITULO = "Bens Imóveis - Cálculo do Imposto - Parcela da Alienação a Prazo";
	public static final String HELP_ID = "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Imóvel/Cálculo do Imposto";

	private final PainelDemonstrativoIf painelPai;
	private final PainelCalculoImpostoAPrazoExterior painelLista;
	private final AlienacaoBemImovel alienacaoBemImovel;
	private final ParcelaAlienacaoBem parcela;
	private final ParcelaAlienacaoBem parcelaAnterior;
	private boolean mostrouMensagemPequenoValor;
	private final Linha linhaUltimaParcela;
	private final Linha[] reducoesFinaisMN = new Linha[6];
	private final Linha[] reducoesFinaisME = new Linha[6];
	private final Linha linhaAplicadoMN;
	private final Linha linhaAplicadoME;

	public PainelParcelaExteriorAmbasDetalhe(PainelDemonstrativoIf painelPai, PainelCalculoImpostoAPrazoExterior painelLista,
			AlienacaoBemImovel alienacaoBemImovel, ParcelaAlienacaoBem parcela, boolean itemNovo) {
		this.painelPai = painelPai;
		this.painelLista = painelLista;
		this.alienacaoBemImovel = alienacaoBemImovel;
		this.parcela = parcela;
		this.parcelaAnterior = parcela.obterCopia();
		PlataformaPPGD.getPlataforma().setHelpID(this, HELP_ID);
		setLayout(new BorderLayout(0, 6));
		setBackground(Color.WHITE);
		JLabel lblTitulo = new JLabel("Dados da Parcela", SwingConstants.CENTER);
		lblTitulo.setFont(new Font("DejaVu Sans", Font.BOLD, 15));
		add(lblTitulo, BorderLayout.NORTH);

		boolean torna = alienacaoBemImovel.isPermutaComTorna();
		PainelFormularioGCAP form = new PainelFormularioGCAP();
		linhaUltimaParcela = form.adicionarAlfa("<html>Esta é a última parcela? <font color=red>*</font></html>", null, 80);
		form.adicionarData("<html>Data de Recebimento da Parcela <font color=red>*</font></html>", parcela.getDataRecebimento());
		form.adicionarValor(torna ? "<html>Valor da Torna <font color=red>*</font></html>"
				: "<html>Valor Recebido <font color=red>*</font></html>", "US$", parcela.getValorRecebidoDolar());
		form.adicionarValor("Custo de Corretagem", "US$", parcela.getCustoCorretagemDolar());
		form.adicionarValor("Valor Líquido Recebido", "US$", parcela.getValorLiquidoAlienacaoDolar());
		form.adicionarValor("<html>Cotação do Dólar na Data do Recebimento da Parcela <font color=red>*</font></html>", null,
				parcela.getCotacaoDolar());
		form.adicionarValor("Valor Líquido Recebido em Reais", "R$", parcela.getValorLiquidoAlienacaoReal());

		form.adicionarTitulo("Origem dos Rendimentos em Moeda Nacional");
		form.adicionarValor(torna ? "Custo de Aquisição da Torna" : "Custo de Aquisição Proporcional", "R$",
				torna ? parcela.getCustoAquisicaoTornaProporcionalOrigemNacionalReal()
						: parcela.getCustoAquisicaoProporcionalOrigemNacionalReal());
		form.adicionarValor("Ganho de Capital - Resultado 1", "R$", parcela.getGanhoCapital1ProporcionalOrigemNacionalReal());
		linhaAplicadoMN = form.adicionarValor("Valor da parcela aplicado em outro imóvel", "R$",
				parcela.getValorInformadoReducaoAplicacaoOutroImovelMN());
		adicionarReducoes(form, parcela.getPercentualReducaoLei7713MN(), parcela.getValorReducaoLei7713MN(),
				parcela.getGanhoCapital2ProporcionalMN(), parcela.getPercentualReducaoLei11196FR1MN(),
				parcela.getValorReducaoLei11196FR1MN(), parcela.getGanhoCapital3ProporcionalMN(),
				parcela.getPercentualReducaoLei11196FR2MN(), parcela.getValorReducaoLei11196FR2MN(),
				parcela.getGanhoCapital4ProporcionalMN(), reducoesFinaisMN, parcela.getPercentualReducaoAplicacaoOutroImovelMN(),
				parcela.getValorReducaoAplicacaoOutroImovelMN(), parcela.getPercentualReducaoUnicoImovelMN(),
				parcela.getValorReducaoUnicoImovelMN(), parcela.getPercentualReducaoBemPequenoValorMN(),
				parcela.getValorReducaoBemPequenoValorMN(), parcela.getGanhoCapital5ProporcionalMN());

		form.adicionarTitulo("Origem dos Rendimentos em Moeda Estrangeira");
		form.adicionarValor(torna ? "Custo de Aquisição da Torna" : "Custo de Aquisição Proporcional", "US$",
				torna ? parcela.getCustoAquisicaoTornaProporcionalOrigemMEDolar() : parcela.getCustoAquisicaoProporcionalOrigemMEDolar());
		form.adicionarValor("Ganho de Capital em Dólar", "US$", parcela.getGanhoCapital1ProporcionalOrigemMEDolar());
		form.adicionarValor("Ganho de Capital - Resultado 1", "R$", parcela.getGanhoCapital1ProporcionalOrigemMEReal());
		linhaAplicadoME = form.adicionarValor("Valor da parcela aplicado em outro imóvel", "R$",
				parcela.getValorInformadoReducaoAplicacaoOutroImovelME());
		adicionarReducoes(form, parcela.getPercentualReducaoLei7713ME(), parcela.getValorReducaoLei7713ME(),
				parcela.getGanhoCapital2ProporcionalME(), parcela.getPercentualReducaoLei11196FR1ME(),
				parcela.getValorReducaoLei11196FR1ME(), parcela.getGanhoCapital3ProporcionalME(),
				parcela.getPercentualReducaoLei11196FR2ME(), parcela.getValorReducaoLei11196FR2ME(),
				parcela.getGanhoCapital4ProporcionalME(), reducoesFinaisME, parcela.getPercentualReducaoAplicacaoOutroImovelME(),
				parcela.getValorReducaoAplicacaoOutroImovelME(), parcela.getPercentualReducaoUnicoImovelME(),
				parcela.getValorReducaoUnicoImovelME(), parcela.getPercentualReducaoBemPequenoValorME(),
				parcela.getValorReducaoBemPequenoValorME(), parcela.getGanhoCapital5ProporcionalME());

		form.adicionarTitulo("Imposto");
		form.adicionarValor("Ganho de Capital Total", "R$", parcela.getGanhoCapital5ProporcionalTotalReal());
		form.adicionarValor("Alíquota Média", "%", parcela.getAliquotaMedia());
		form.adicionarValor("Imposto Devido", "R$", parcela.getImpostoDevido());
		form.adicionarValor("Imposto Pago no Exterior Passível de Compensação", "R$", parcela.getImpostoPagoExterior());
		form.adicionarValor("Imposto Devido no Brasil", "R$", parcela.getImpostoDevido2());
		form.adicionarValor("Imposto Pago", "R$", parcela.getImpostoPago());
		form.fechar();
		JScrollPane scroll = new JScrollPane(form);
		scroll.setBorder(null);
		add(scroll, BorderLayout.CENTER);
		associarInformacao();
	}

	private static void adicionarReducoes(PainelFormularioGCAP form, serpro.ppgd.negocio.Valor p7713,
			serpro.ppgd.negocio.Valor v7713, serpro.ppgd.negocio.Valor g2, serpro.ppgd.negocio.Valor pFR1,
			serpro.ppgd.negocio.Valor vFR1, serpro.ppgd.negocio.Valor g3, serpro.ppgd.negocio.Valor pFR2,
			serpro.ppgd.negocio.Valor vFR2, serpro.ppgd.negocio.Valor g4, Linha[] finais, serpro.ppgd.negocio.Valor pOutro,
			serpro.ppgd.negocio.Valor vOutro, serpro.ppgd.negocio.Valor pUnico, serpro.ppgd.negocio.Valor vUnico,
			serpro.ppgd.negocio.Valor pPequeno, serpro.ppgd.negocio.Valor vPequeno, serpro.ppgd.negocio.Valor g5) {
		form.adicionarValor("Percentual de redução (lei nº 7.713, de 1988)", "%", p7713);
		form.adicionarValor("Valor de redução lei nº 7.713, de 1988", "R$", v7713);
		form.adicionarValor("Ganho de capital - Resultado 2", "R$", g2);
		form.adicionarValor("Percentual de redução (lei nº 11.196, de 2005 - FR1)", "%", pFR1);
		form.adicionarValor("Valor de redução lei nº 11.196, de 2005 - FR1", "R$", vFR1);
		form.adicionarValor("Ganho de capital - Resultado 3", "R$", g3);
		form.adicionarValor("Percentual de redução (lei nº 11.196, de 2005 - FR2)", "%", pFR2);
		form.adicionarValor("Valor de redução lei nº 11.196, de 2005 - FR2", "R$", vFR2);
		form.adicionarValor("Ganho de capital - Resultado 4", "R$", g4);
		finais[0] = form.adicionarValor("Percentual de redução - Aplicação em outro imóvel", "%", pOutro);
		finais[1] = form.adicionarValor("Valor de redução - Aplicação em outro imóvel", "R$", vOutro);
		finais[2] = form.adicionarValor("Percentual de redução - Único imóvel", "%", pUnico);
		finais[3] = form.adicionarValor("Valor de redução - Único imóvel", "R$", vUnico);
		finais[4] = form.adicionarValor("Percentual de redução - Bem de pequeno valor", "%", pPequeno);
		finais[5] = form.adicionarValor("Valor de redução - Bem de pequeno valor", "R$", vPequeno);
		form.adicionarValor("Ganho de capital - Resultado 5", "R$", g5);
	}

	private void associarInformacao() {
		linhaUltimaParcela.getEditor().setInformacao(IRPFUtil.getLogicoAsAlfa(parcela.getUltimaParcela(), "Sim", "Não", true));
		atualizarApresentacaoReducao();
	}

	/** Só a redução final do enquadramento (inicial, ou final na última parcela) fica visível. */
	public void atualizarApresentacaoReducao() {
		int enquadramento = parcela.isUltimaParcela() ? alienacaoBemImovel.obterEnquadramentoFinal()
				: alienacaoBemImovel.obterEnquadramentoInicial();
		boolean pequeno = enquadramento == CadeiaReducoes.ENQUADRAMENTO_BEM_PEQUENO_VALOR;
		boolean unico = enquadramento == CadeiaReducoes.ENQUADRAMENTO_UNICO_IMOVEL;
		boolean outro = !pequeno && !unico;
		for (Linha[] finais : new Linha[][] { reducoesFinaisMN, reducoesFinaisME }) {
			finais[0].setVisible(outro);
			finais[1].setVisible(outro);
			finais[2].setVisible(unico);
			finais[3].setVisible(unico);
			finais[4].setVisible(pequeno);
			finais[5].setVisible(pequeno);
		}
		boolean aplicado = alienacaoBemImovel.getPerguntas().isValorReaplicadoParcialmente() && alienacaoBemImovel.criticarLei180Dias();
		linhaAplicadoMN.setVisible(aplicado);
		linhaAplicadoME.setVisible(aplicado);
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
		return alienacaoBemImovel.getBemImovel().getEspecificacao().naoFormatado();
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
		if (!mostrouMensagemPequenoValor && alienacaoBemImovel.getBemGrandeValor().isVazio()
				&& alienacaoBemImovel.podeResponderPerguntaPequenoValorNoExteriorPorParcelas()
				&& !parcela.getValorRecebidoDolar().isVazio() && !parcela.getCotacaoDolar().isVazio()) {
			String mesAno = alienacaoBemImovel.getDataAlienacao().getMes() + "/" + alienacaoBemImovel.getDataAlienacao().getAno();
			if (GuiUtil.mostrarConfirma("perguntaBemPequenoValorSemhtml", new String[] { mesAno, "35.000,00", "perguntas" })) {
				alienacaoBemImovel.getBemGrandeValor().setConteudo(Logico.SIM);
			} else {
				alienacaoBemImovel.getBemGrandeValor().setConteudo(Logico.NAO);
				GuiUtil.mostrarAviso("impostoDevidoZeroPorBemPequenoValor");
			}
			mostrouMensagemPequenoValor = true;
		}
		alienacaoBemImovel.getColecaoParcelaAlienacao().excluirRegistrosEmBranco();
		painelLista.atualizarUI();
		ControladorGui.acionarPainel(painelPai);
		painelLista.atualizarTableModel();
	}

	/** Restaura a parcela como estava ao abrir a tela e volta à lista. */
	@Override
	public void executaCancelar() {
		parcela.restaurar(parcelaAnterior);
		alienacaoBemImovel.getColecaoParcelaAlienacao().excluirRegistrosEmBranco();
		ControladorGui.acionarPainel(painelPai);
	}

	public ParcelaAlienacaoBem getParcelaAlienacao() {
		return parcela;
	}
}
