/*
 * Builds the identification tab for a shareholding sale. It shows the seller rows from the base
 * class, then the company's name, CNPJ and share type, read from the alienation's shareholding.
 * The form is closed and placed in a scrolling area, and focus starts on the seller's CPF.
 */
package serpro.ppgd.irpf.gui.gcap.psocietarias.identificacao;

import javax.swing.JComponent;

import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoParticipacaoSocietaria;
import serpro.ppgd.irpf.gcap.psocietarias.ParticipacaoSocietaria;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.gcap.PainelAbaGCAPAb;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP;
import serpro.ppgd.irpf.util.IRPFUtil;

/**
 * Aba de identificação da alienação de participação societária: o alienante (CPF, país, período
 * de permanência) e a participação (a sociedade, o seu CNPJ e a espécie das quotas ou ações).
 */
public class PainelAbaIdentificacaoParticipacaoSocietaria extends PainelAbaGCAPAb {

	private static final long serialVersionUID = 1L;

	public static final String NOME_ABA = "Identificação";
	public static final String HELP_ID = "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Participação Societária";

	private final JEditCPF edtCpf;

	public PainelAbaIdentificacaoParticipacaoSocietaria(PainelDemonstrativoIf painelPai) {
		super(painelPai, NOME_ABA, HELP_ID, "/icones/png40px/GC_socio.png", "Dados da Participação Societária");
		ParticipacaoSocietaria participacao = ((AlienacaoParticipacaoSocietaria) getAlienacao()).getParticipacaoSocietaria();
		PainelFormularioGCAP form = new PainelFormularioGCAP();
		// The CPF editor returned here is kept so getDefaultFocus can put the cursor in it.
		edtCpf = adicionarAlienante(form);
		form.adicionarTitulo("Participação Societária");
		// The asterisks mark name and species as required; CNPJ has none.
		form.adicionarAlfa("<html>Nome da Sociedade/Participação <font color=red>*</font></html>", participacao.getNome(), 400);
		form.adicionarAlfa("CNPJ da Sociedade", participacao.getCnpj(), 150);
		// The species is a code, so it is wrapped as an alphanumeric field before it is shown.
		form.adicionarAlfa("<html>Espécie <font color=red>*</font></html>", IRPFUtil.getCodigoAsAlfa(participacao.getEspecie(), 1, true), 300);
		// The form is closed before it is wrapped in the scrolling area.
		form.fechar();
		adicionarFormularioRolavel(form);
	}

	@Override
	public JComponent getDefaultFocus() {
		return edtCpf;
	}
}
