package serpro.ppgd.irpf.gui.gcap.bensimoveis.calculo;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import serpro.ppgd.irpf.gcap.alienacao.ParcelaAlienacaoBem;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.gui.gcap.PainelAlienacaoAnosAnteriores;
import serpro.ppgd.irpf.gui.gcap.PainelCalculoImpostoAVistaAb;
import serpro.ppgd.irpf.gui.gcap.PainelFormularioGCAP;

/**
 * Cálculo do imposto da alienação a prazo de imóvel no Brasil: a pergunta sobre o recebimento da
 * última parcela, a tabela das parcelas recebidas (com os totais), o botão que abre o detalhe da
 * parcela e, na alienação de ano anterior, os valores recebidos em anos anteriores.
 */
public class PainelCalculoImpostoAPrazoBrasil extends PainelCalculoImpostoAPrazoAb {

	private static final long serialVersionUID = 1L;

	private PainelAlienacaoAnosAnteriores painelAlienacaoAnosAnteriores;

	public PainelCalculoImpostoAPrazoBrasil(PainelDemonstrativoIf painelPai) {
		super(painelPai);
		// alienacaoBemImovel is already set by super here, so the table model and the
		// previous-years panel can use it.
		construirUI();
	}

	@Override
	protected void montarTela(PainelFormularioGCAP pergunta, JScrollPane tabela, JPanel botoes) {
		add(pergunta, BorderLayout.NORTH);
		tabela.setPreferredSize(new Dimension(700, 230));
		add(tabela, BorderLayout.CENTER);
		JPanel sul = new JPanel();
		sul.setLayout(new BoxLayout(sul, BoxLayout.Y_AXIS));
		sul.setOpaque(false);
		sul.add(botoes);
		// This panel exists only after construirUI, so definirVisibilidadePainelAlienacaoAnterior
		// must not be called before it.
		painelAlienacaoAnosAnteriores = new PainelAlienacaoAnosAnteriores(alienacaoBemImovel);
		sul.add(painelAlienacaoAnosAnteriores);
		sul.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
		add(sul, BorderLayout.SOUTH);
	}

	/** Mostra ou esconde os valores recebidos em anos anteriores (alienação de ano anterior). */
	public void definirVisibilidadePainelAlienacaoAnterior(boolean visivel) {
		painelAlienacaoAnosAnteriores.setVisible(visivel);
	}

	/** Explica o imposto zero das parcelas (isenção ou ganho zerado). */
	public void exibirTextoIsencao() {
		associaInformacao();
		// The data is rebound first; the message depends on the small-value exemption and on
		// whether the parcels' total tax due is empty.
		lblMensagemIsencao.setText(PainelCalculoImpostoAVistaAb.textoIsencao(alienacaoBemImovel.isIsentoPorPequenoValor(),
				alienacaoBemImovel.getColecaoParcelaAlienacao().getImpostoDevidoTotal().isVazio()));
	}

	/** Atualiza a tabela depois de uma parcela ser alterada. */
	public void atualizarTableModel() {
		((TableModelParcelasBrasil) getTabela().getModel()).refresh();
		// This runs after the refresh, so the message reads the updated totals.
		exibirTextoIsencao();
	}

	@Override
	protected int[] getLargurasColunas() {
		// Eleven widths, one for each column listed in getCabecalhosAcessiveis.
		return new int[] { 80, 105, 100, 105, 105, 105, 100, 105, 80, 100, 100 };
	}

	@Override
	protected String[] getCabecalhosAcessiveis() {
		return new String[] { "Data Parcela", "Valor Recebido", "Custo de Corretagem", "Valor Líquido", "Custo de Aquisição",
				"Resultado 1", "Total Redução", "Ganho de Capital", "Alíquota Média", "Imposto Devido", "Imposto Pago" };
	}

	@Override
	protected TableListaModel getTableModel() {
		// A new model is built on each call; construirUI calls this once.
		return new TableModelParcelasBrasil(alienacaoBemImovel);
	}

	@Override
	protected void abrirParcela(ParcelaAlienacaoBem parcela) {
		ControladorGui.acionarPainel(new PainelParcelaBrasilDetalhe(painelPai, this, alienacaoBemImovel, parcela, false));
	}
}
