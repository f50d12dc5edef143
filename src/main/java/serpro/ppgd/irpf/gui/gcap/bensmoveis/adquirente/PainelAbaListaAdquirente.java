/*
 * Lists, as one tab, the buyers (adquirentes) recorded for the movable-asset sale held by the
 * parent tabbed panel. The first constructor reads that sale from the parent's data source, builds
 * the list through the base class and hides the toolbar. With the toolbar hidden and the new and
 * open handlers left empty, this tab gives no way to add or open a buyer. getTableModel reads the
 * data source again and wraps the sale's buyer collection in TableModelAdquirentes. The remaining
 * getters supply the title, help text, sort settings, delete-message key and subtitle to the base
 * class.
 */
package serpro.ppgd.irpf.gui.gcap.bensmoveis.adquirente;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.table.TableColumnModel;

import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemMovel;
import serpro.ppgd.irpf.gui.PainelAbaIf;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelListaAb;
import serpro.ppgd.irpf.gui.TableLista;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoNegocio;

public class PainelAbaListaAdquirente extends PainelListaAb implements PainelAbaIf {

	private static final long serialVersionUID = 1L;

	public static final String TITULO = "Adquirentes";

	public static final String NOME_ABA = "Adquirentes";

	public static final String HELP_ID = "Instru\u00e7\u00f5es para o Preenchimento/Fichas do Programa Ganhos de Capital/Aliena\u00e7\u00e3o de Bem ou Direito - Bem M\u00f3vel/Adquirentes";

	private PainelDemonstrativoIf painelPai;

	private AlienacaoBemMovel alienacaoBemMovel;

	public PainelAbaListaAdquirente(PainelDemonstrativoIf painelPai) {
		super (false, false);
		this.painelPai = painelPai;
		// painelPai must be a PainelComAbasAb whose data source is an AlienacaoBemMovel, or these
		// casts throw ClassCastException. The field is set before construirUI so getSubtitulo has
		// a sale to read.
		alienacaoBemMovel = (AlienacaoBemMovel) ((PainelComAbasAb)this.painelPai).getDataSource();
		super.construirUI();
		ocultarToolBar();
	}

	public PainelAbaListaAdquirente(Colecao<? extends ObjetoNegocio> colecao) {
		super(colecao);
	}

	public String getTituloPainel() {
		return TITULO;
	}

	public void onBtnNovoClick(ActionEvent e) {
	}

	public void onBtnAbrirClick(ActionEvent e) {
	}

	/**
	 * Indexes follow TableModelAdquirentes: column 0 holds CPF/CNPJ and gets a very small
	 * preferred width, while column 1 holds the name and gets 200.
	 */
	protected void configurarTamanhoColunas() {
		TableColumnModel tcm = this.getTabela().getColumnModel();
		tcm.getColumn(0).setPreferredWidth(5);
		tcm.getColumn(1).setPreferredWidth(200);
	}

	protected TableListaModel getTableModel() {
		// The sale is read from the parent each time a model is built, so the table shows whatever
		// sale the parent holds at that moment.
		alienacaoBemMovel = (AlienacaoBemMovel) ((PainelComAbasAb)painelPai).getDataSource();
        return new TableModelAdquirentes(alienacaoBemMovel.getBemMovel().getAdquirentes());
    }

    @Override
    protected TableLista instanciarTabela(TableListaModel model,
                                          int colunaOrdenacao, Integer[] colunasOrdenaveis) {
        TableLista tableLista = new TableLista(model, colunaOrdenacao, colunasOrdenaveis);
        // Header names for assistive technology, listed in the same order as the model's columns.
        tableLista.accessibleColumnHeader = new String[] { "CPF/CNPJ", "Nome"};
        return tableLista;
    }

	protected String getClassePainelNavegacao() {
		return null;
	}

	protected String getButtonHelpID() {
		return "Instru\u00e7\u00f5es para o Preenchimento/Fichas do Programa Ganhos de Capital/Aliena\u00e7\u00e3o de Bem ou Direito - Bem M\u00f3vel";
	}

	protected int getColunaOrdenacao() {
		return 0;
	}

	protected Integer[] getColunasOrdenaveis() {
		// Both columns can be sorted, and getColunaOrdenacao makes column 0 (CPF/CNPJ) the initial
		// sort key.
		return new Integer[] { 0, 1};
	}

    public String getMensagemExclusao() {
        // A message key, not the displayed text. The parameters from getParametrosMensagemExclusao
        // fill it in.
        return "ConfirmaExcluirItens1";
    }

    public String[] getParametrosMensagemExclusao() {
        return new String[] {"adquirente(s)"};
    }

	public ImageIcon getImagemTitulo() {
		return (GuiUtil.getImage("/icones/png40px/GC_moveis.png"));
	}

	public void aposCriarAbas() {
	}

	public String getNomeAba() {
		return NOME_ABA;
	}

	public PainelDemonstrativoIf getPainelPai() {
		return painelPai;
	}

    public boolean isTelaComSubtitulo() {
        return true;
    }

    public String getSubtitulo() {
    	// Shows the asset's specification, unformatted, under the title. It depends on
    	// alienacaoBemMovel, which only the first constructor sets.
    	return alienacaoBemMovel.getBemMovel().getEspecificacao().naoFormatado();
    }
}
