/*
 * Builds the tab that shows the capital-gain calculation for a shareholding sale. It reads one
 * Apuracao from the alienation and shows each of its values in reais, in order: sale value,
 * brokerage, net value, acquisition cost and gain.
 */
package serpro.ppgd.irpf.gui.gcap.psocietarias.apuracao;

import java.awt.BorderLayout;

import serpro.ppgd.irpf.gcap.alienacao.AlienacaoParticipacaoSocietaria;
import serpro.ppgd.irpf.gcap.apuracao.Apuracao;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.gcap.PainelAbaGCAPAb;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP;

/**
 * Aba da apuração do ganho de capital da alienação de participação societária: valor de alienação,
 * corretagem, valor líquido, custo de aquisição (o total da apuração do custo) e o ganho.
 */
public class PainelAbaApuracaoPsocietaria extends PainelAbaGCAPAb {

	private static final long serialVersionUID = 1L;

	public static final String NOME_ABA = "Apuração";
	public static final String HELP_ID = "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Participação Societária/Apuração";

	public PainelAbaApuracaoPsocietaria(PainelDemonstrativoIf painelPai) {
		super(painelPai, NOME_ABA, HELP_ID, "/icones/png40px/GC_socio.png", "Apuração do Ganho de Capital");
		// The cast assumes the tab belongs to a shareholding alienation.
		Apuracao a = ((AlienacaoParticipacaoSocietaria) getAlienacao()).getApuracao();
		PainelFormularioGCAP form = new PainelFormularioGCAP();
		form.adicionarValor("Valor de Alienação", "R$", a.getValorAlienacao());
		form.adicionarValor("Custo de Corretagem", "R$", a.getCustoCorretagem());
		form.adicionarValor("Valor Líquido de Alienação", "R$", a.getValorLiquidoAlienacao());
		form.adicionarValor("Custo de Aquisição", "R$", a.getCustoAquisicao());
		form.adicionarValor("<html><b>Ganho de Capital</b></html>", "R$", a.getGanhoCapital1());
		// fechar is called after the last row and before the form is added to the tab.
		form.fechar();
		add(form, BorderLayout.CENTER);
	}
}
