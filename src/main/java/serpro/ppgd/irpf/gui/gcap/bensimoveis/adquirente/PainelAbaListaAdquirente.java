/*
 * Shows, as one tab of a property-sale form, the buyers recorded on the sold property in two
 * columns, CPF/CNPJ and name, backed by TableModelAdquirentes. The panel takes its
 * AlienacaoBemImovel from the parent panel's data source, both at construction and each time a
 * table model is requested, so the list and the subtitle follow whatever object the parent holds
 * at that moment. The toolbar is hidden and the new and open handlers do nothing, so this tab
 * itself offers no way to add or open entries.
 */
package serpro.ppgd.irpf.gui.gcap.bensimoveis.adquirente;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.table.TableColumnModel;

import serpro.ppgd.irpf.gcap.alienacao.AlienacaoBemImovel;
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
	public static final String HELP_ID = "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem Imóvel/Adquirentes";
	
	private PainelDemonstrativoIf painelPai;
	private AlienacaoBemImovel alienacaoBemImovel; 
	
	public PainelAbaListaAdquirente(PainelDemonstrativoIf painelPai) {
		super(false, false);
		this.painelPai = painelPai;
		// painelPai must be stored before construirUI because getTableModel casts and reads it;
		// the parent must be a PainelComAbasAb whose data source is an AlienacaoBemImovel, or
		// these casts throw ClassCastException.
		alienacaoBemImovel = (AlienacaoBemImovel) ((PainelComAbasAb) this.painelPai).getDataSource();
		super.construirUI();
		ocultarToolBar();
	}
	
	 /**
	  * Leaves painelPai and alienacaoBemImovel null, so getTableModel and getSubtitulo need the
	  * other constructor.
	  */
	 public PainelAbaListaAdquirente(Colecao<? extends ObjetoNegocio> colecao) {
			super(colecao);
			ocultarToolBar();
	}

	 @Override
	public String getTituloPainel() {
		 return TITULO;
	}
	 
	@Override
	public void onBtnNovoClick(ActionEvent e){};
	
	@Override
	public void onBtnAbrirClick(ActionEvent e){};

	@Override
	protected void configurarTamanhoColunas() {
		TableColumnModel tcm = getTabela().getColumnModel();
		// 05 is an octal literal equal to 5, so the CPF/CNPJ column asks for 5 pixels and the name
		// column for 200; the indexes follow TableModelAdquirentes.
		tcm.getColumn(0).setPreferredWidth(05);tcm.getColumn(1).setPreferredWidth(200);
	}

	@Override
	protected TableListaModel getTableModel() {
		// Reads the data source again instead of trusting the field, so each new model reflects
		// the alienation the parent holds now.
		alienacaoBemImovel = (AlienacaoBemImovel) ((PainelComAbasAb) painelPai).getDataSource();
		return new TableModelAdquirentes(alienacaoBemImovel.getBemImovel().getAdquirentes());
			
	}

	@Override
	protected TableLista instanciarTabela(TableListaModel model,
			int colunaOrdenacao, Integer[] colunasOrdenaveis) {	
		TableLista tableLista = new TableLista(model, colunaOrdenacao, colunasOrdenaveis); 
		// Header names for assistive technology, in the same order as the model's two columns.
		tableLista.accessibleColumnHeader = new String[]{"CPF/CNPJ", "Nome"};
		
		return tableLista;
	}

	@Override
	protected String getClassePainelNavegacao() {
		return null;
	}

	@Override
	protected String getButtonHelpID() {
		return "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem Imóvel";
	}

	@Override
	protected int getColunaOrdenacao() {
		return 0;
	}

	@Override
	protected Integer[] getColunasOrdenaveis() {
		return new Integer[]{0,1};
	};
	
	@Override
	public String getMensagemExclusao() {
		// Message key and its single parameter, used when confirming deletion of the selected
		// rows.
		return "ConfirmaExcluirItens1";
	}
	
	@Override
	public String[] getParametrosMensagemExclusao() {
		return new String[]{"adquirente(s)"};
	}

	@Override
	public ImageIcon getImagemTitulo() {
		return  GuiUtil.getImage("/icones/png40px/GC_imoveis.png");
	}

	@Override
	public void aposCriarAbas() {}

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
		// Uses the unformatted especificacao text of the property, which needs alienacaoBemImovel
		// set by the first constructor.
		return alienacaoBemImovel.getBemImovel().getEspecificacao().naoFormatado();
	}
}
