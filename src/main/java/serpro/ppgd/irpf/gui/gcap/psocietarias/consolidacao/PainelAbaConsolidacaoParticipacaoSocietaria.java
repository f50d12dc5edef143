package serpro.ppgd.irpf.gui.gcap.psocietarias.consolidacao;

import java.awt.BorderLayout;

import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.gcap.PainelAbaGCAPAb;
import serpro.ppgd.irpf.gui.gcap.PainelConsolidacaoGCAP;

/**
 * Aba de consolidação da alienação de participação societária: o que ela leva à declaração do
 * ano-calendário (à vista, a operação do ano; a prazo, as parcelas recebidas no ano): valor de
 * alienação, ganho isento de pequeno valor, ganho tributável, imposto devido e imposto pago.
 */
public class PainelAbaConsolidacaoParticipacaoSocietaria extends PainelAbaGCAPAb {

	private static final long serialVersionUID = 1L;

	public static final String NOME_ABA = "Consolidação";
	public static final String HELP_ID = "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Participação Societária/Consolidação";

	public PainelAbaConsolidacaoParticipacaoSocietaria(PainelDemonstrativoIf painelPai) {
		super(painelPai, NOME_ABA, HELP_ID, "/icones/png40px/GC_socio.png", "Consolidação da Participação Societária");
		// false: the consolidação has no exterior block for participação societária.
		add(new PainelConsolidacaoGCAP(getAlienacao().getConsolidacao(), false), BorderLayout.CENTER);
	}
}
