/*
 * Builds the identification tab of a property sale: seller, property description, location and an
 * address area that flips between a Brazil panel and an abroad panel. The address view is set once
 * at construction, and again whenever the property's acquired-in-Brazil flag notifies a change.
 * Both address panels are built up front, and exibirLocal decides which one gets bound.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.identificacao;

import javax.swing.JComponent;

import serpro.ppgd.gui.xbeans.JEditCPF;
import serpro.ppgd.gui.xbeans.JEditMemo;
import serpro.ppgd.gui.xbeans.JFlipComponentes;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.gcap.PainelAbaGCAPAb;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP.Linha;
import serpro.ppgd.negocio.Observador;

/**
 * Aba de identificação da alienação de imóvel: o alienante (CPF, país, período de permanência), a
 * especificação do imóvel, onde ele fica (Brasil ou exterior) e o endereço, no formato do Brasil ou
 * do exterior conforme o local.
 */
public class PainelAbaIdentificacaoBemImovel extends PainelAbaGCAPAb {

	private static final long serialVersionUID = 1L;

	public static final String NOME_ABA = "Identificação";
	public static final String HELP_ID = "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Imóvel";

	private final AlienacaoBemImovel alienacaoBemImovel;
	private final PainelEnderecoBrasil painelEnderecoBrasil;
	private final PainelEnderecoExterior painelEnderecoExterior;
	private final JFlipComponentes flipEndereco;
	private final Linha linhaLocal;
	private final JEditCPF edtCpf;

	public PainelAbaIdentificacaoBemImovel(PainelDemonstrativoIf painelPai) {
		super(painelPai, NOME_ABA, HELP_ID, "/icones/png40px/GC_imoveis.png", "Dados do Imóvel");
		// Assumes the parent's sale is an AlienacaoBemImovel; any other type fails this cast.
		this.alienacaoBemImovel = (AlienacaoBemImovel) getAlienacao();
		PainelFormularioGCAP form = new PainelFormularioGCAP();
		// Kept so that getDefaultFocus can return the CPF editor.
		edtCpf = adicionarAlienante(form);
		JEditMemo edtEspecificacao = new JEditMemo(alienacaoBemImovel.getBemImovel().getEspecificacao());
		form.adicionarLinha("<html>Especificação do Imóvel <font color=red>*</font></html>", null, edtEspecificacao, 400);
		linhaLocal = form.adicionarAlfa("Localização do Imóvel", null, 120);
		form.adicionarTitulo("Endereço do Imóvel");
		painelEnderecoBrasil = new PainelEnderecoBrasil(alienacaoBemImovel);
		painelEnderecoExterior = new PainelEnderecoExterior(alienacaoBemImovel);
		// Both address panels go into the flip together, and atualizarSubPainelEndereco picks
		// which one applies.
		flipEndereco = form.adicionarComponente(criarFlipLocal(painelEnderecoBrasil, painelEnderecoExterior));
		form.fechar();
		adicionarFormularioRolavel(form);

		// Sets the address view for the stored location before the observer is attached, so the
		// tab opens in the correct state.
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
		// Hands over each panel's associarInformacao as a callback, so exibirLocal can bind the
		// panel that matches the location.
		exibirLocal(alienacaoBemImovel.getBemImovel(), linhaLocal, flipEndereco, painelEnderecoBrasil::associarInformacao,
				painelEnderecoExterior::associarInformacao);
	}

	@Override
	public JComponent getDefaultFocus() {
		return edtCpf;
	}
}
