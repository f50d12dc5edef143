/*
 * Table model that shows a list of declaration identifiers, one per row, across five fixed
 * columns: a type icon, a description built from the espólio, saída and retificadora flags, and
 * the formatted CPF, name and creation date. Row indexes map straight to list positions, with no
 * sorting or filtering. The public constructor reads its list from IRPFFacade, while the protected
 * one takes any list, so a subclass can show another set of declarations.
 */
package serpro.ppgd.irpf.gui;

import java.util.List;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.irpf.gui.util.GuiUtil;

/**
 * As declarações em preenchimento guardadas na pasta de dados, uma por linha: tipo (ícone de
 * completa ou simplificada), declaração (ajuste, espólio ou saída; original ou retificadora),
 * CPF, nome e data de criação.
 */
public class TableModelSelecionaDeclaracaoPreenchimento extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private static final String[] COLUNAS = { "Tipo", "Declaração", "CPF", "Nome", "Criada em" };

	/**
	 * Protected so that subclasses can read rows without going through getValueAt.
	 */
	protected final List<IdentificadorDeclaracao> ids;

	public TableModelSelecionaDeclaracaoPreenchimento() {
		this(IRPFFacade.getListaIdDeclaracoesEmPreenchimento().itens());
	}

	protected TableModelSelecionaDeclaracaoPreenchimento(List<IdentificadorDeclaracao> ids) {
		this.ids = ids;
	}

	public IdentificadorDeclaracao getIdentificadorDeclaracao(int linha) {
		return ids.get(linha);
	}

	@Override
	public int getRowCount() {
		return ids.size();
	}

	@Override
	public int getColumnCount() {
		return COLUNAS.length;
	}

	@Override
	public String getColumnName(int coluna) {
		return COLUNAS[coluna];
	}

	@Override
	public Class<?> getColumnClass(int coluna) {
		// Declaring column 0 as Icon makes JTable's default renderer draw the icon instead of its
		// text.
		return coluna == 0 ? Icon.class : String.class;
	}

	@Override
	public Object getValueAt(int linha, int coluna) {
		IdentificadorDeclaracao id = ids.get(linha);
		switch (coluna) {
		case 0:
			return iconeTipo(id);
		case 1:
			return descricaoDeclaracao(id);
		case 2:
			return id.getCpf().formatado();
		case 3:
			return id.getNome().formatado();
		// Every column index above 3 falls here and returns the creation date.
		default:
			return id.getDataCriacao().formatado();
		}
	}

	protected static Icon iconeTipo(IdentificadorDeclaracao id) {
		return GuiUtil.getImage(id.isCompleta() ? "/icones/png16px/AB_completa.png" : "/icones/png16px/AB_simplif.png");
	}

	protected static String descricaoDeclaracao(IdentificadorDeclaracao id) {
		// Espólio is tested before saída, so an identifier with both flags reads "Espólio -
		// Retificadora" or "Espólio - Original".
		String tipo = id.isEspolio() ? "Espólio" : id.isSaida() ? "Saída Definitiva" : "Ajuste Anual";
		return tipo + (id.isRetificadora() ? " - Retificadora" : " - Original");
	}
}
