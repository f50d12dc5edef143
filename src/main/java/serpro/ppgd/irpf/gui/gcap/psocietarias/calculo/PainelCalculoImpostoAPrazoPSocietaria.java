/*
 * Swing tab that lists the instalments of an installment sale of corporate holdings, with the tax
 * figures for each, plus a question and a date about the last instalment, an exemption notice and
 * a Visualizar button. The constructor takes the parent panel, reads the sale object from its data
 * source, builds the components and then fills the last-instalment fields from that sale. The
 * table model wraps the sale's instalment collection. Table rows are mapped back to that
 * collection to open a detail panel for one instalment. The sale object held in a field is shared
 * by the table model, the previous-years sub-panel and the detail panels this tab opens.
 */
package serpro.ppgd.irpf.gui.gcap.psocietarias.calculo;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import serpro.ppgd.gui.xbeans.JEditAlfa;
import serpro.ppgd.gui.xbeans.JEditData;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gcap.alienacao.AlienacaoParticipacaoSocietaria;
import serpro.ppgd.irpf.gcap.alienacao.ColecaoParcelaAlienacao;
import serpro.ppgd.irpf.gcap.alienacao.ParcelaAlienacao;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.IRPFTableAb;
import serpro.ppgd.irpf.gui.PainelComAbasAb;
import serpro.ppgd.irpf.gui.PainelDemonstrativoIf;
import serpro.ppgd.irpf.gui.PainelListaAb;
import serpro.ppgd.irpf.gui.TableLista;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.gui.TableListaSumario;
import serpro.ppgd.irpf.gui.gcap.PainelAlienacaoAnosAnteriores;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.gui.util.IRPFTableDecorator;
import serpro.ppgd.irpf.util.AplicacaoPropertiesUtil;
import serpro.ppgd.irpf.util.IRPFUtil;
import serpro.ppgd.irpf.util.MensagemUtil;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Extends the list panel, but onBtnNovoClick is empty, so no instalment is added from here; rows
 * are only shown, sorted and opened.
 */
public class PainelCalculoImpostoAPrazoPSocietaria extends PainelListaAb {

	private static final long serialVersionUID = 1L;
	/**
	 * TITULO and NOME_ABA carry the same text; HELP_ID holds a different help path from the one
	 * getButtonHelpID returns.
	 */
	public static final String TITULO = "Cálculo de Imposto";
	public static final String NOME_ABA = "Cálculo de Imposto";
	public static final String HELP_ID = "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Móvel/Adquirentes";

	/**
	 * Cast to PainelComAbasAb in the constructor and in getTableModel, so any parent passed in
	 * must also be that type, or a ClassCastException follows.
	 */
	private PainelDemonstrativoIf painelPai;
	/**
	 * Set in the constructor and set again each time getTableModel runs, always from the parent's
	 * current data source.
	 */
	private AlienacaoParticipacaoSocietaria alienacao;

	private JButton btnVisualizar;
	private JEditData edtDataRecebimentoUltimaParcela;
	private JEditAlfa grpUltimaParcela;
	private JLabel jLabel8;
	private JLabel jLabel9;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JScrollPane jScrollPane1;
	private JLabel lblMensagemIsencao;
	private PainelAlienacaoAnosAnteriores painelAlienacaoAnosAnteriores;
	private TableLista tableLista;

	/**
	 * The order matters: painelPai must be set before construirUI, because the table model and the
	 * previous-years panel are built from it inside initComponents; associarInformacao comes last
	 * because it writes into fields that initComponents creates.
	 */
	public PainelCalculoImpostoAPrazoPSocietaria(PainelDemonstrativoIf painelPai) {
		super(false, false);

		this.painelPai = painelPai;
		this.alienacao = (AlienacaoParticipacaoSocietaria) ((PainelComAbasAb) this.painelPai)
				.getDataSource();
		construirUI();
		associarInformacao();
	}

	/**
	 * Works only after construirUI, because the sub-panel is created in initComponents; with the
	 * collection-only constructor it stays null.
	 */
	public void definirVisibilidadePainelAlienacaoAnterior(boolean visivel) {
		this.painelAlienacaoAnosAnteriores.setVisible(visivel);
	}

	/**
	 * Passes the collection to the superclass only; it does not set painelPai or alienacao and
	 * does not call construirUI here.
	 */
	public PainelCalculoImpostoAPrazoPSocietaria(
			Colecao<? extends ObjetoNegocio> colecao) {
		super(colecao);
	}

	@Override
	public void construirUI() {
		// Registers help under the path from getButtonHelpID, not the HELP_ID constant.
		PlataformaPPGD.getPlataforma().setHelpID(this, getButtonHelpID());
		initComponents();
		getTabela().setRowHeight(30);
		configurarTamanhoColunas();
		IRPFTableDecorator.decorate(getTabela(), this);

		// The guard keeps an empty instalment list from triggering a cell selection.
		if (getTabela().getModel().getRowCount() > 0) {
			getTabela().selecionaCelula(1, 0);
		}
		
		// Must run after initComponents, since both listeners attach to the table and button that
		// method creates.
		configurarBtnVisualizarClick();
	}
	
	private void configurarBtnVisualizarClick(){
		getTabela().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			  @Override
			  public void valueChanged(ListSelectionEvent e) {
			        // Visualizar só fica habilitado com exatamente uma linha selecionada
			        ListSelectionModel lsm = (ListSelectionModel)e.getSource();
			        // For example, rows 2 to 4 selected gives min 2 and max 4, so the button is
			        // disabled; a single row 3 gives min 3 and max 3, so it is enabled.
			        btnVisualizar.setEnabled(!lsm.isSelectionEmpty()&&(lsm.getMinSelectionIndex() == lsm.getMaxSelectionIndex()));
			    }
			});
		btnVisualizar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent arg0) {
                if (getTabela().getSelectedRow() >= 0) {
    				int nLinha = getTabela().getSelectedRow();
    				// Sorting can reorder view rows, so the view index is converted to the model
    				// index before the collection is read; after a reverse sort, view row 0 maps
    				// to the last model row.
    				int indiceVetor = ((TableRowSorter<?>)getTabela().getRowSorter()).convertRowIndexToModel(nLinha);

    				TableModelParcelasPSocietaria model = (TableModelParcelasPSocietaria) getTabela().getModel();
    				// A mismatch shows up as ClassCastException at run time.
    				ColecaoParcelaAlienacao colParcelas = (ColecaoParcelaAlienacao) model.getObjetoNegocio();
    				// Relies on model row order matching the order of the collection's items, so
    				// the model index can be used directly as the list index.
    				ParcelaAlienacao parcela = colParcelas.itens().get(indiceVetor);

    				// Opens the detail panel with the same parent, this tab, the shared sale and
    				// the chosen instalment.
    				ControladorGui.acionarPainel(new PainelParcelaDetalhePSocietaria(painelPai, PainelCalculoImpostoAPrazoPSocietaria.this, alienacao, parcela, false));
                } else {
    				GuiUtil.mostrarAviso("ErroSelecioneItem");
    			}
            }
        });
	}

	public void associarInformacao() {
		// The sale's logical flag is converted to "Sim" or "Não" text for the alfa field.
		grpUltimaParcela.setInformacao(IRPFUtil.getLogicoAsAlfa(alienacao.getTemUltimaParcela(), "Sim", "Não", true));
		edtDataRecebimentoUltimaParcela
				.setInformacao(alienacao.getDataRecebimentoUltimaParcela());
	}

	/**
	 * The notice appears when the relevant tax-due value is empty: for a cash sale (à vista), the
	 * single calculation's tax due; otherwise, the total tax-due-2 across the instalment
	 * collection.
	 */
	public void exibirTextoIsencao() {
		if (alienacao.isAlienacaoAVista()) {
			if (alienacao.getCalculoImposto().getImpostoDevido().isVazio()) {
				lblMensagemIsencao.setVisible(true);
			} else {
				lblMensagemIsencao.setVisible(false);
			}
		} else {
			if (alienacao.getColecaoParcelaAlienacao().getImpostoDevido2Total().isVazio()) {
			lblMensagemIsencao.setVisible(true);
			} else {
				lblMensagemIsencao.setVisible(false);
			}
		}
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 * WARNING: Do NOT modify this code. The content of this method is always
	 * regenerated by the Form Editor.
	 */
    @SuppressWarnings("unchecked")
	private void initComponents() {

        jPanel2 = new JPanel();
        jScrollPane1 = new JScrollPane();
        // The overridden instanciarTabela builds the table on the model from getTableModel, which
        // reads painelPai, so painelPai has to be set before this runs.
        tableLista = instanciarTabela(
   			 getTableModel(),
   			 getColunaOrdenacao(),
   			 getColunasOrdenaveis()
   		 );
        lblMensagemIsencao = new JLabel();
        jPanel1 = new JPanel();
        jLabel9 = new JLabel();
        jLabel8 = new JLabel();
        edtDataRecebimentoUltimaParcela = new JEditData();
        grpUltimaParcela = new JEditAlfa();
        // Built after getTableModel has refreshed alienacao, so it receives the same sale object
        // the table shows.
        painelAlienacaoAnosAnteriores = new PainelAlienacaoAnosAnteriores(alienacao);
        btnVisualizar = new JButton();

        setBackground(new Color(241, 245, 249));

        jPanel2.setBackground(Color.white);
        jPanel2.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

        jScrollPane1.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));
        jScrollPane1.setViewportView(tableLista);

        lblMensagemIsencao.setForeground(Color.red);
        // Text comes from the message key impostoDevidoZero; exibirTextoIsencao alone decides
        // whether it is visible.
        lblMensagemIsencao.setText(MensagemUtil.getMensagem("impostoDevidoZero"));

        jPanel1.setBackground(Color.white);
        jPanel1.setBorder(BorderFactory.createLineBorder(new Color(211, 222, 232)));

        // The year in the question is the exercise year from the application properties minus one;
        // an exercise value N shows N-1.
        jLabel9.setText("A prestação/parcela final foi recebida em " + String.valueOf((AplicacaoPropertiesUtil.getExercicioAsInt() - 1)) + "?");

        jLabel8.setText("Data de Recebimento da Última Parcela");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel9)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(grpUltimaParcela, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jLabel8)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(edtDataRecebimentoUltimaParcela, GroupLayout.PREFERRED_SIZE, 119, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(16, 16, 16)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                        .add(jLabel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(grpUltimaParcela, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(edtDataRecebimentoUltimaParcela, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(0, 0, Short.MAX_VALUE))
                    .add(jLabel9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        edtDataRecebimentoUltimaParcela.getAccessibleContext().setAccessibleName("Data de Recebimento da Última Parcela");
        edtDataRecebimentoUltimaParcela.getAccessibleContext().setAccessibleDescription("");

        btnVisualizar.setMnemonic('v');
        btnVisualizar.setText("Visualizar");

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 924, Short.MAX_VALUE)
                    .add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jPanel2Layout.createSequentialGroup()
                        .add(lblMensagemIsencao)
                        .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(btnVisualizar))
                    .add(painelAlienacaoAnosAnteriores, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE ))
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(painelAlienacaoAnosAnteriores, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(12, 12, 12)
                .add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 138, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lblMensagemIsencao)
                    .add(btnVisualizar))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
    }

	/**
	 * Nine fixed widths by column index; the model must have at least nine columns, in this order,
	 * or getColumn fails.
	 */
	protected void configurarTamanhoColunas() {
		TableColumnModel tcm = getTabela().getColumnModel();

		// Tamanho da coluna Data Parcela
		tcm.getColumn(0).setPreferredWidth(90);

		// Tamanho da coluna Valor Recebido
		tcm.getColumn(1).setPreferredWidth(100);

		// Tamanho da coluna % Ganho sobre Valor Alienação
		tcm.getColumn(2).setPreferredWidth(100);

		// Tamanho da coluna Ganho de Capital Proporcional
		tcm.getColumn(3).setPreferredWidth(100);

		// Tamanho da coluna % Alíquota Média de Imposto Devido
		tcm.getColumn(4).setPreferredWidth(100);

		// Tamanho da coluna Imposto Devido
		tcm.getColumn(5).setPreferredWidth(100);

		// Tamanho da coluna IR na Fonte (Lei 11.033/2004)
		tcm.getColumn(6).setPreferredWidth(100);

		// Tamanho da coluna Imposto Devido Após Compensação
		tcm.getColumn(7).setPreferredWidth(110);

		// Tamanho da coluna Imposto Pago
		tcm.getColumn(8).setPreferredWidth(100);

	}

	/**
	 * Construir a tabela
	 * 
	 * @param model
	 *            Modelo da tabela
	 * @param colunaOrdenacao
	 *            Índice da coluna principal de ordenação
	 * @param colunasOrdenaveis
	 *            Índices das colunas que podem ser ordenadas
	 * 
	 * @return Instância da tabela
	 */
	@Override
	protected TableListaSumario instanciarTabela(TableListaModel model,
												 int colunaOrdenacao,
												 Integer[] colunasOrdenaveis) {
		
		// A summary table is used, not a plain list table, and getTabela returns it.
		TableListaSumario tableLista = new TableListaSumario(model, colunaOrdenacao,
				colunasOrdenaveis);
		
		// Screen-reader headers, one for each of the nine columns in the same order as the widths
		// set in configurarTamanhoColunas.
		tableLista.accessibleColumnHeader = new String[] { "Data Parcela",
						"Valor Recebido-(R$)", "% Ganho sobre Valor Alienação<",
						"Ganho de Capital Proporcional",
						"% Alíquota Média de Imposto Devido",
						"Imposto Devido-(R$)",
						"IR na Fonte (Lei 11.033/2004)-(R$)",
						"Imposto Devido Após Compensação-(R$)",
						"Imposto Pago-(R$)" };

		return tableLista;
	}

	protected String getClassePainelNavegacao() {
		return null;
	}

	protected String getButtonHelpID() {
		return "Instruções para o Preenchimento/Fichas do Programa Ganhos de Capital/Alienação de Bem ou Direito - Bem Móvel";
	}

	protected TableListaModel getTableModel() {
		// Reads the data source again on each call, so a new model always wraps the parent's
		// current instalment collection and the field follows it.
		alienacao = (AlienacaoParticipacaoSocietaria) ((PainelComAbasAb) painelPai)
				.getDataSource();
		return new TableModelParcelasPSocietaria(alienacao.getColecaoParcelaAlienacao());
	}

	protected int getColunaOrdenacao() {
		// Rows start sorted by column 0, the instalment date, and getColunasOrdenaveis allows
		// sorting by that column only.
		return 0;
	}

	protected Integer[] getColunasOrdenaveis() {
		return new Integer[] { 0 };
	}

	/**
	 * Message key and parameter used by the list base class when it asks to confirm deleting
	 * items.
	 */
	public String getMensagemExclusao() {
		return "ConfirmaExcluirItens1";
	}

	public String[] getParametrosMensagemExclusao() {
		return new String[] { "parcela(s)" };
	}

	@Override
	public IRPFTableAb getTabela() {
		return tableLista;
	}

	@Override
	public void onBtnNovoClick(ActionEvent e) {
	}

	@Override
	public void onBtnAbrirClick(ActionEvent e) {
		// The same steps as the Visualizar button: view row to model row, then collection item,
		// then detail panel; with nothing selected, a warning is shown.
		if (getTabela().getSelectedRow() >= 0) {
			int nLinha = getTabela().getSelectedRow();
			int indiceVetor = ((TableRowSorter<?>)getTabela().getRowSorter()).convertRowIndexToModel(nLinha);

			TableModelParcelasPSocietaria model = (TableModelParcelasPSocietaria) getTabela().getModel();
			ColecaoParcelaAlienacao colParcelas = (ColecaoParcelaAlienacao) model.getObjetoNegocio();
			ParcelaAlienacao parcela = colParcelas.itens().get(indiceVetor);

			ControladorGui.acionarPainel(new PainelParcelaDetalhePSocietaria(painelPai, this, alienacao, parcela, false));
		} else {
			GuiUtil.mostrarAviso("ErroSelecioneItem");
		}
	}

	/**
	 * Refreshes the existing model in place, so the sorter and column widths stay, and the table
	 * shows changes made to the collection elsewhere.
	 */
	public void atualizarTableModel() {
		TableModelParcelasPSocietaria lModel = (TableModelParcelasPSocietaria) getTabela().getModel();
		lModel.refresh();
	}
}
