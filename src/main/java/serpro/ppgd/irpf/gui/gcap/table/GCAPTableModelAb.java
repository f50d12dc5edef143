/*
 * Adapts a business object to a two-column Swing table whose cells are ready-made panels rather
 * than raw values. When the object is a Colecao, each row is one of its items, and an observer
 * refreshes the whole table when an item is inserted or removed. getValueAt asks the subclass's
 * getInformacaoAt for the cell's data, formats it into a label, aligns it as getDesAlinhamento
 * says, and stripes the background by row parity.
 */
package serpro.ppgd.irpf.gui.gcap.table;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;

public abstract class GCAPTableModelAb extends AbstractTableModel {
	private static final long serialVersionUID = 1L;
	private ObjetoNegocio objetoNegocio = null;
	public static final String ALINHA_DIREITA = "right";
	public static final String ALINHA_ESQUERDA = "left";
	public static final String ALINHA_CENTRO = "center";
	private Observador observadorColecao = null;

	public GCAPTableModelAb(ObjetoNegocio pObj) {
		observadorColecao = new Observador() {
			@Override
			public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
				// Only insertions and removals trigger a full refresh; other property
				// notifications from the collection are ignored.
				if (nomePropriedade.equals("ObjetoInserido") || nomePropriedade.equals("ObjetoRemovido")) {
					fireTableDataChanged();
				}
			}
		};
		// The observer must already exist here, so that setObjetoNegocio registers a real listener
		// on the collection.
		setObjetoNegocio(pObj);
	}

	/**
	 * Rows 0 to 11 get month abbreviations and row 12 gets a bold "Total". Any other row gets an
	 * empty label. White text is applied below row 12, so "Total" keeps the default colour.
	 */
	protected JPanel getCelulaMes(int row) {
		JLabel lbl = new JLabel();
		lbl.setHorizontalAlignment(SwingConstants.CENTER);
		lbl.setVerticalAlignment(SwingConstants.CENTER);
		switch (row) {
		case 0:
			lbl.setText("JAN");
			break;
		case 1:
			lbl.setText("FEV");
			break;
		case 2:
			lbl.setText("MAR");
			break;
		case 3:
			lbl.setText("ABR");
			break;
		case 4:
			lbl.setText("MAI");
			break;
		case 5:
			lbl.setText("JUN");
			break;
		case 6:
			lbl.setText("JUL");
			break;
		case 7:
			lbl.setText("AGO");
			break;
		case 8:
			lbl.setText("SET");
			break;
		case 9:
			lbl.setText("OUT");
			break;
		case 10:
			lbl.setText("NOV");
			break;
		case 11:
			lbl.setText("DEZ");
			break;
		case 12:
			lbl.setText("Total");
			lbl.setFont(lbl.getFont().deriveFont(Font.BOLD));
			break;
		default:
		}
		if (row < 12) {
			lbl.setForeground(Color.WHITE);
		}
		JPanel lPanel = new JPanel();
		lPanel.setLayout(new BorderLayout());
		lPanel.add(lbl, BorderLayout.CENTER);
		return lPanel;
	}

	/**
	 * Detaches the observer from the previous collection before attaching it to the new one, so
	 * the old collection stops refreshing this table.
	 */
	public void setObjetoNegocio(ObjetoNegocio pObj) {
		if (objetoNegocio != null) {
			if (objetoNegocio instanceof Colecao) {
				((Colecao) objetoNegocio).removeObservador(observadorColecao);
			}
		}
		if (pObj != null) {
			if (pObj instanceof Colecao) {
				((Colecao) pObj).addObservador(observadorColecao);
			}
		}
		objetoNegocio = pObj;
		fireTableDataChanged();
	}

	public ObjetoNegocio getObjetoNegocio() {
		return objetoNegocio;
	}

	/**
	 * Returns null when the object is missing or is not a Colecao; an index outside the item list
	 * fails in the list's get.
	 */
	public ObjetoNegocio getObjetoNegocio(int rowIndex) {
		if (objetoNegocio != null) {
			if (objetoNegocio instanceof Colecao) {
				return (ObjetoNegocio) ((Colecao) objetoNegocio).itens().get(rowIndex);
			}
		}
		return null;
	}

	/**
	 * Objects are gathered first and removed in one step, so earlier removals cannot shift later
	 * indexes: indexes {0, 2} on [A, B, C] collect A and C, leaving [B].
	 */
	public void removeObjetoNegocio(Integer[] rowIndexes) {
		if (objetoNegocio != null) {
			if (objetoNegocio instanceof Colecao) {
				List<ObjetoNegocio> lista = new ArrayList<ObjetoNegocio>();
				for (Integer i : rowIndexes) {
					lista.add((ObjetoNegocio) ((Colecao) objetoNegocio).itens().get(i));
				}
				((Colecao) objetoNegocio).itens().removeAll(lista);
			}
		}
	}

	/**
	 * Requires the business object to be a non-null Colecao; otherwise the cast or the call fails.
	 */
	public int getRowCount() {
		return ((Colecao) getObjetoNegocio()).itens().size();
	}


	public int getColumnCount() {
		return 2;
	}


	/**
	 * Any alignment other than centre or right falls back to left. Even rows use the
	 * look-and-feel's Table.background and odd rows its Table.alternateRowColor.
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		JLabel lbl = new JLabel();
		lbl.setText(getValorExibir(rowIndex, columnIndex));
		String desAlinhamento =  getDesAlinhamento(rowIndex, columnIndex);
		JPanel lPanel = new JPanel();
		if (ALINHA_CENTRO.equals(desAlinhamento)) {
    		lPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		}else if (ALINHA_DIREITA.equals(desAlinhamento)) {
    		lPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		}else {
	        lPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		}
        lPanel.add(lbl);
        if (rowIndex % 2 == 0) {
            lPanel.setBackground(UIManager.getColor("Table.background"));
        } else {
            lPanel.setBackground(UIManager.getColor("Table.alternateRowColor"));
        }
		return lPanel;
	}

	/**
	 * Yields null when the subclass has no Informacao for the cell.
	 */
	public String getValorExibir(int rowIndex, int columnIndex) {
		Informacao lInformacao = getInformacaoAt(rowIndex, columnIndex); 
		if (lInformacao != null) {
			return lInformacao.formatado();
		}
		return null;
	}

	protected String getDesAlinhamento(int rowIndex, int columnIndex) {
		return ALINHA_ESQUERDA;
	}

	public abstract Informacao getInformacaoAt(int rowIndex , int columnIndex);
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return true;
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
	}

	public void refresh() {
		this.fireTableDataChanged();		
	}
	
	/**
	 * Sends the new listener a whole-table change event before registering it, so it syncs with
	 * the current data at once.
	 */
	@Override
	public void addTableModelListener(TableModelListener l) {
		l.tableChanged(new TableModelEvent(this));
		super.addTableModelListener(l);
	}
}
