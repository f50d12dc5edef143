/*
 * Base for list panels that show a business collection in a single scrolling table with no
 * toolbar. Subclasses supply the table instance, the sort column and sortable columns, the column
 * widths and the help id. construirUI builds the table from getTableModel, sizes and decorates it,
 * and selects a cell when there are rows. Before display, preExibir removes blank records and
 * refreshes the model, and getDefaultFocus decides whether the table should get focus.
 */
package serpro.ppgd.irpf.gui;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import org.jdesktop.layout.GroupLayout;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gui.gcap.table.GCAPTableModelAb;
import serpro.ppgd.irpf.gui.util.IRPFTableDecorator;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.ObjetoNegocio;

public abstract class PainelListaSemToolbarAb extends PainelDemonstrativoAb {

	private static final long serialVersionUID = 1L;
	private TableListaModel tableListaModel = null;
	private JScrollPane jScrollPane1;
	private TableLista tableLista;

	/**
	 * Passing false skips construirUI, so a subclass can set its own state first and call
	 * construirUI later.
	 */
	public PainelListaSemToolbarAb(boolean construir) {
		if (construir) construirUI();
	}
	
	public PainelListaSemToolbarAb() {
		this(true);
	}

	/**
	 * The model is stored before construirUI so that instanciarTabela receives it; with the other
	 * constructors getTableModel returns null unless a subclass overrides it.
	 */
	public PainelListaSemToolbarAb(TableListaModel model) {
		this.tableListaModel = model;
		construirUI();
	}

	/**
	 * The order matters: the help id, then initComponents (which creates the table through
	 * instanciarTabela), then row height, column widths and decoration. A cell is selected only
	 * when the model has at least one row.
	 */
	public void construirUI() {
		PlataformaPPGD.getPlataforma().setHelpID(this, this.getButtonHelpID());

		this.initComponents();
		this.getTabela().setRowHeight(30);
		configurarTamanhoColunas();
		IRPFTableDecorator.decorate(this.getTabela());
		if (this.getTabela().getModel().getRowCount() > 0) {
			this.getTabela().selecionaCelula(1, 0);
		}
	}

	public PainelListaSemToolbarAb(Colecao<? extends ObjetoNegocio> colecao) {
		this.construirUI();
	}

	private void initComponents() {
		this.jScrollPane1 = new JScrollPane();
		// This abstract call happens during superclass construction, before the subclass's field
		// initializers have run.
		this.tableLista = instanciarTabela(this.getTableModel(), getColunaOrdenacao(), getColunasOrdenaveis());
		setBackground(new Color(241, 245, 249));

		this.jScrollPane1.setViewportView(tableLista);

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(this.jScrollPane1, GroupLayout.DEFAULT_SIZE, 578, Short.MAX_VALUE)
				.addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(this.jScrollPane1, GroupLayout.DEFAULT_SIZE, 314, Short.MAX_VALUE)
				.addContainerGap()));
	}
	
	@Override
	public IRPFTableAb getTabela() {
		return tableLista;
	}

	protected abstract void configurarTamanhoColunas();

	protected abstract TableLista instanciarTabela(TableListaModel model, int colunaOrdenacao, Integer colunasOrdenaveis[]);

	protected abstract String getClassePainelNavegacao();

	protected abstract String getButtonHelpID();

	protected abstract int getColunaOrdenacao();

	protected abstract Integer[] getColunasOrdenaveis();

	protected TableListaModel getTableModel() {
		return this.tableListaModel;
	}

	@Override
	public void preExibir() {
		// Blank records are removed from the collection before the refresh, so they are not shown.
		if (((IRPFTableModelAb) getTabela().getModel()).getObjetoNegocio() instanceof Colecao) {
			((Colecao<?>) ((GCAPTableModelAb) getTabela().getModel()).getObjetoNegocio()).excluirRegistrosEmBranco();
		}
		((IRPFTableModelAb) getTabela().getModel()).refresh();
	}

	@Override
	public JComponent getDefaultFocus() {
		// Returns null when the table is empty, so there is no focus target.
		if (this.getTabela().getModel().getRowCount() > 0) {
			// Em tabelas com sumário, a linha de totais sozinha não recebe o foco
			if (TableListaSumarioModel.class.isAssignableFrom(getTabela().getModel().getClass())) {
				if (this.getTabela().getModel().getRowCount() > 1) {
					return this.getTabela();
				} else {
					return null;
				}
			} else {
				return this.getTabela();
			}
		}
		return null;
	}

	@Override
	public String getHelpID() {
		return getButtonHelpID();
	}

}
