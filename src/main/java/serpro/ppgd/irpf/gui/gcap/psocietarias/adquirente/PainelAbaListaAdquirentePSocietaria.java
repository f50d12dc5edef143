/*
 * Shows the acquirers of the alienated shareholding in a table tab, one row per acquirer with
 * CPF/CNPJ and name. The alienation comes from the parent panel's data source and the rows come
 * from its shareholding. The toolbar is hidden and the New and Open handlers do nothing, so
 * acquirers can only be viewed here. The tab header takes its subtitle from the shareholding's
 * name.
 */
package serpro.ppgd.irpf.gui.gcap.psocietarias.adquirente;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.table.TableColumnModel;

import serpro.ppgd.irpf.gcap.alienacao.AlienacaoParticipacaoSocietaria;
import serpro.ppgd.irpf.gui.PainelAbaIf;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelListaAb;
import serpro.ppgd.irpf.gui.TableLista;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.gui.gcap.bensmoveis.adquirente.TableModelAdquirentes;
import serpro.ppgd.irpf.gui.util.GuiUtil;

/**
 * Aba dos adquirentes da participação societária alienada (CPF/CNPJ e nome), só de consulta: os
 * adquirentes vêm do demonstrativo importado.
 */
public class PainelAbaListaAdquirentePSocietaria extends PainelListaAb implements PainelAbaIf {

	private static final long serialVersionUID = 1L;

	public static final String TITULO = "Adquirentes";
	public static final String NOME_ABA = "Adquirentes";
	public static final String HELP_ID = "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Participação Societária/Adquirentes";

	private final PainelDemonstrativoIf painelPai;
	private final AlienacaoParticipacaoSocietaria alienacao;

	public PainelAbaListaAdquirentePSocietaria(PainelDemonstrativoIf painelPai) {
		super(false, false);
		this.painelPai = painelPai;
		// The cast requires the parent to be a PainelComAbasAb whose data source is an
		// AlienacaoParticipacaoSocietaria; any other parent fails here with a ClassCastException.
		this.alienacao = (AlienacaoParticipacaoSocietaria) ((PainelComAbasAb) painelPai).getDataSource();
		// Both fields are assigned before construirUI runs, and the toolbar is hidden only after
		// the UI exists.
		construirUI();
		ocultarToolBar();
	}

	@Override
	public String getTituloPainel() {
		return TITULO;
	}

	/**
	 * Left empty because acquirers cannot be created in this tab.
	 */
	@Override
	public void onBtnNovoClick(ActionEvent e) {
	}

	@Override
	public void onBtnAbrirClick(ActionEvent e) {
	}

	@Override
	protected void configurarTamanhoColunas() {
		TableColumnModel tcm = getTabela().getColumnModel();
		// Column 0 is CPF/CNPJ and column 1 is the name, matching the order of the accessible
		// headers below.
		tcm.getColumn(0).setPreferredWidth(60);
		tcm.getColumn(1).setPreferredWidth(300);
	}

	@Override
	protected TableListaModel getTableModel() {
		// The model may be requested while the final field is still null, for example during
		// super(false, false). In that case the alienation is read straight from the parent.
		AlienacaoParticipacaoSocietaria a = alienacao != null ? alienacao
				: (AlienacaoParticipacaoSocietaria) ((PainelComAbasAb) painelPai).getDataSource();
		return new TableModelAdquirentes(a.getParticipacaoSocietaria().getAdquirentes());
	}

	@Override
	protected TableLista instanciarTabela(TableListaModel model, int colunaOrdenacao, Integer[] colunasOrdenaveis) {
		TableLista tableLista = new TableLista(model, colunaOrdenacao, colunasOrdenaveis);
		// These names must follow the model's column order, because assistive technology reads
		// them as the table headers.
		tableLista.accessibleColumnHeader = new String[] { "CPF/CNPJ", "Nome" };
		return tableLista;
	}

	@Override
	protected String getClassePainelNavegacao() {
		return null;
	}

	@Override
	protected String getButtonHelpID() {
		return HELP_ID;
	}

	@Override
	protected int getColunaOrdenacao() {
		// The table opens sorted by CPF/CNPJ, and both columns can be re-sorted.
		return 0;
	}

	@Override
	protected Integer[] getColunasOrdenaveis() {
		return new Integer[] { 0, 1 };
	}

	@Override
	public String getMensagemExclusao() {
		return "ConfirmaExcluirItens1";
	}

	@Override
	public String[] getParametrosMensagemExclusao() {
		return new String[] { "adquirente(s)" };
	}

	@Override
	public ImageIcon getImagemTitulo() {
		return GuiUtil.getImage("/icones/png40px/GC_socio.png");
	}

	@Override
	public void aposCriarAbas() {
	}

	@Override
	public String getNomeAba() {
		return NOME_ABA;
	}

	@Override
	public PainelDemonstrativoIf getPainelPai() {
		return painelPai;
	}

	@Override
	public boolean isTelaComSubtitulo() {
		return true;
	}

	@Override
	public String getSubtitulo() {
		// The subtitle is the shareholding's name, taken unformatted.
		return alienacao.getParticipacaoSocietaria().getNome().naoFormatado();
	}
}
