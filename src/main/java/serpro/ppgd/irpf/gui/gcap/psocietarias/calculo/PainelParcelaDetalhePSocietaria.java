/*
 * Shows the detail of one instalment received from a shareholding sold on credit. The values come
 * from that instalment, and the exemption check is made on the alienation as a whole. After an
 * edit, the two callbacks refresh the list panel that opened this detail: its exemption text and
 * its table.
 */
package serpro.ppgd.irpf.gui.gcap.psocietarias.calculo;

import serpro.ppgd.irpf.gcap.alienacao.AlienacaoParticipacaoSocietaria;
import serpro.ppgd.irpf.gcap.alienacao.ParcelaAlienacao;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP;
import serpro.ppgd.irpf.gui.gcap.PainelParcelaDetalheAb;

/**
 * Detalhe de uma parcela recebida da alienação a prazo de participação societária: o recebido, a
 * corretagem, o valor líquido, o custo de aquisição proporcional ao recebido, o ganho da parcela,
 * a alíquota média da operação e o imposto.
 */
public class PainelParcelaDetalhePSocietaria extends PainelParcelaDetalheAb<ParcelaAlienacao> {

	private static final long serialVersionUID = 1L;

	public static final String TITULO = "Participações Societárias - Cálculo do Imposto - Parcela da Alienação a Prazo";
	public static final String HELP_ID = "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Participação Societária/Cálculo do Imposto";

	private final PainelCalculoImpostoAPrazoPSocietaria painelLista;
	private final AlienacaoParticipacaoSocietaria alienacao;

	public PainelParcelaDetalhePSocietaria(PainelDemonstrativoIf painelPai, PainelCalculoImpostoAPrazoPSocietaria painelLista,
			AlienacaoParticipacaoSocietaria alienacao, ParcelaAlienacao parcela, boolean itemNovo) {
		// The last argument is null here, whereas the foreign movable-asset detail passes
		// "operação".
		super(painelPai, alienacao, parcela, TITULO, HELP_ID, null);
		this.painelLista = painelLista;
		this.alienacao = alienacao;
		// montar runs only after both fields are assigned, so anything it reaches can use
		// painelLista and alienacao.
		montar();
	}

	@Override
	protected void adicionarLinhas(PainelFormularioGCAP form) {
		// The red asterisk marks the received value as required.
		form.adicionarValor("<html>Valor Recebido <font color=red>*</font></html>", "R$", parcela.getValorRecebido());
		form.adicionarValor("Custo de Corretagem", "R$", parcela.getCustoCorretagem());
		form.adicionarValor("Valor Líquido Recebido", "R$", parcela.getValorLiquidoAlienacao());
		form.adicionarValor("Custo de Aquisição Proporcional", "R$", parcela.getCustoAquisicaoProporcional());
		form.adicionarValor("Ganho de Capital Proporcional", "R$", parcela.getGanhoCapital1Proporcional());
		// Exemption is decided by the whole operation, not the instalment. By contrast, the
		// foreign movable-asset detail checks the framing for the instalment's position (last or
		// not). When isIsento is false, both rows below stay hidden.
		boolean isento = alienacao.isIsento();
		form.adicionarValor("Ganho Isento - Pequeno Valor", "R$", parcela.getValorReducaoBemPequenoValor()).setVisible(isento);
		form.adicionarValor("Ganho de Capital Tributável", "R$", parcela.getGanhoCapital5Proporcional()).setVisible(isento);
		form.adicionarTitulo("Imposto");
		// The average rate belongs to the whole operation and is shown again on each instalment,
		// just above the tax.
		form.adicionarValor("Alíquota Média", "%", parcela.getAliquotaMedia());
		form.adicionarValor("Imposto Devido", "R$", parcela.getImpostoDevido());
		form.adicionarValor("Imposto Pago", "R$", parcela.getImpostoPago());
	}

	@Override
	protected void atualizarPainelLista() {
		// Keeps the list panel's exemption text up to date after this instalment changes.
		painelLista.exibirTextoIsencao();
	}

	@Override
	protected void atualizarTabelaLista() {
		// Rebuilds the list's table model so the row for this instalment shows the new values.
		painelLista.atualizarTableModel();
	}
}
