package serpro.ppgd.irpf.gui.gcap.bensimoveis.perguntas;

import javax.swing.JLabel;

import serpro.ppgd.irpf.gcap.CalculosGCAP;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
import serpro.ppgd.irpf.gcap.alienacao.Perguntas;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.gcap.PainelAbaGCAPAb;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP.Linha;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.Logico;

/**
 * Aba de perguntas da alienação de imóvel: as respostas que enquadram a operação numa isenção ou
 * redução (bem de pequeno valor, imóvel residencial com aplicação do valor em outro imóvel em 180
 * dias, único imóvel). Cada pergunta só aparece quando as respostas anteriores a tornam cabível.
 */
public class PainelAbaPerguntas extends PainelAbaGCAPAb {

	private static final long serialVersionUID = 1L;

	public static final String NOME_ABA = "Perguntas";
	public static final String HELP_ID = "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem Imóvel/Perguntas";

	private final AlienacaoBemImovel alienacaoBemImovel;
	private final Linha linhaBemGrandeValor;
	private final JLabel lblPerguntaBemGrandeValor;
	private final Linha linhaImovelResidencial;
	private final PainelPerguntaMP252 painelMP252;
	private final PainelPerguntaOutraAlienacao5anos painelOutraAlienacao;
	private final Linha linhaPropriedadeOutroImovel;

	public PainelAbaPerguntas(PainelDemonstrativoIf painelPai) {
		super(painelPai, NOME_ABA, HELP_ID, "/icones/png40px/GC_imoveis.png", "Perguntas");
		this.alienacaoBemImovel = (AlienacaoBemImovel) getAlienacao();
		PainelFormularioGCAP form = new PainelFormularioGCAP();
		lblPerguntaBemGrandeValor = form.adicionarComponente(new JLabel());
		linhaBemGrandeValor = form.adicionarAlfa("Resposta", null, 80);
		linhaImovelResidencial = form.adicionarAlfa("<html>O imóvel alienado é residencial? <font color=red>*</font></html>", null, 80);
		painelMP252 = form.adicionarComponente(new PainelPerguntaMP252());
		painelOutraAlienacao = form.adicionarComponente(new PainelPerguntaOutraAlienacao5anos());
		linhaPropriedadeOutroImovel = form.adicionarAlfa(
				"<html>Na data da alienação, você possuía outro imóvel? <font color=red>*</font></html>", null, 80);
		form.fechar();
		adicionarFormularioRolavel(form);
		// Sets the bindings and visibility once at construction. Callers run it again when answers
		// or values change.
		tratarExibicaoPerguntas();
	}

	/**
	 * Liga as respostas aos campos e mostra só as perguntas cabíveis: a de pequeno valor quando o
	 * valor de alienação não passa do limite mensal ou já foi respondida; as de aplicação em outro
	 * imóvel quando o imóvel é residencial, com o valor aplicado só na aplicação parcial e a data da
	 * primeira alienação só quando a isenção alcança mais de um imóvel; as de único imóvel quando o
	 * valor não passa do limite do único imóvel.
	 */
	public void tratarExibicaoPerguntas() {
		Perguntas perguntas = alienacaoBemImovel.getPerguntas();
		// Month and year of the alienation go into the small-value question text.
		String mesAno = alienacaoBemImovel.getDataAlienacao().getMes() + "/" + alienacaoBemImovel.getDataAlienacao().getAno();
		// Text comes from the "perguntaBemPequenoValor" message when one exists, with mesAno and
		// the limit as parameters. Otherwise the inline text is used.
		lblPerguntaBemGrandeValor.setText(MensagemUtil.getMensagemOuPadrao("perguntaBemPequenoValor",
				"<html>O valor total das alienações de bens e direitos da mesma natureza no mês " + mesAno
						+ " foi superior a R$ 35.000,00?</html>", mesAno, "35.000,00", "perguntas"));
		// Each yes/no answer is edited as an Alfa view of its Logico field, with the given texts
		// for true and false.
		linhaBemGrandeValor.getEditor().setInformacao(
				IRPFUtil.getLogicoAsAlfa(alienacaoBemImovel.getBemGrandeValor(), "Sim", "Não", true));
		linhaImovelResidencial.getEditor().setInformacao(
				IRPFUtil.getLogicoAsAlfa(perguntas.getImovelResidencial(), "Sim", "Não", true));
		painelMP252.getEdtFlagValorReaplicadoMP252().setInformacao(
				IRPFUtil.getLogicoAsAlfa(perguntas.getMP252(), "Sim", "Não", true));
		painelMP252.getEdtFlagValorReaplicadoMP252Parte2().setInformacao(
				IRPFUtil.getLogicoAsAlfa(perguntas.getAplicacaoParcial(), "Parcial", "Total", true));
		painelMP252.getEdtValorReaplicacaoMP252().setInformacao(perguntas.getValorAplicacao());
		painelMP252.getEdtFlagPerguntaMP252Anterior().setInformacao(
				IRPFUtil.getLogicoAsAlfa(perguntas.getIsencaoMaisDeUmImovel(), "Sim", "Não", true));
		painelMP252.getEdtDataAlienacaoAnterior().setInformacao(perguntas.getDataPrimeiraAlienacao());
		painelOutraAlienacao.getFlagOutraAlienacao().setInformacao(
				IRPFUtil.getLogicoAsAlfa(perguntas.getOutraAlienacao(), "Sim", "Não", true));
		linhaPropriedadeOutroImovel.getEditor().setInformacao(
				IRPFUtil.getLogicoAsAlfa(perguntas.getPropriedadeOutroImovel(), "Sim", "Não", true));

		// Shown when the value in reais is at or below LIMITE_BEM_PEQUENO_VALOR, or when an answer
		// already exists, so an answer stays visible after the value rises past the limit.
		boolean pequenoValorCabivel = !alienacaoBemImovel.getBemGrandeValor().isVazio()
				|| alienacaoBemImovel.obterValorAlienacaoReais().compareTo(CalculosGCAP.LIMITE_BEM_PEQUENO_VALOR) <= 0;
		lblPerguntaBemGrandeValor.setVisible(pequenoValorCabivel);
		linhaBemGrandeValor.setVisible(pequenoValorCabivel);

		boolean residencial = perguntas.isImovelResidencial();
		painelMP252.setVisible(residencial);
		// The reapplied value is asked only on partial reapplication.
		painelMP252.getEdtValorReaplicacaoMP252().setVisible(perguntas.isValorReaplicadoParcialmente());
		painelMP252.getPanelPerguntaAlienacaoAnterior().setVisible(perguntas.isAplicacaoOutroImovel());
		// The first alienation date shows only when the answer is exactly Logico.SIM. Empty or any
		// other value hides it.
		painelMP252.getEdtDataAlienacaoAnterior().setVisible(
				Logico.SIM.equals(perguntas.getIsencaoMaisDeUmImovel().naoFormatado()));

		// Same rule as small value: at or below LIMITE_UNICO_IMOVEL, or either question already
		// answered.
		boolean unicoImovelCabivel = alienacaoBemImovel.obterValorAlienacaoReais().compareTo(CalculosGCAP.LIMITE_UNICO_IMOVEL) <= 0
				|| !perguntas.getOutraAlienacao().isVazio() || !perguntas.getPropriedadeOutroImovel().isVazio();
		painelOutraAlienacao.setVisible(unicoImovelCabivel);
		linhaPropriedadeOutroImovel.setVisible(unicoImovelCabivel);
	}
}
