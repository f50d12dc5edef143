package serpro.ppgd.irpf.gui;

import javax.swing.SwingUtilities;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;

/**
 * Modelo de uma tabela em grade sobre um objeto de negócio (os meses de um rendimento, as espécies
 * do rebanho): colunas de nomes fixos, a coluna 0 com o rótulo da linha (o mês, por padrão) e as
 * demais com os campos que getInformacaoAt dá. Acompanha as mudanças dos objetos observados
 * (getObservados) e redesenha os valores sem perder a seleção nem a edição em curso.
 */
public abstract class TableModelGradeAb extends IRPFTableModelAb {

	private static final long serialVersionUID = 1L;

	/** Sem inicializador: setObjetoNegocio roda dentro do construtor da superclasse. */
	private ObjetoNegocio objeto;

	/**
	 * Also left without an initializer: it is first assigned during the super constructor, and an
	 * initializer would replace the observer already registered.
	 */
	private Observador observador;

	protected TableModelGradeAb(ObjetoNegocio objeto) {
		super(objeto);
	}

	/** Os nomes das colunas. */
	protected abstract String[] getNomesColunas();

	/** Os objetos cujas mudanças redesenham a tabela: por padrão, o próprio objeto mostrado. */
	protected ObjetoNegocio[] getObservados(ObjetoNegocio obj) {
		return new ObjetoNegocio[] { obj };
	}

	/** Passa a mostrar o objeto dado e a acompanhar as suas mudanças. */
	@Override
	public void setObjetoNegocio(ObjetoNegocio obj) {
		if (observador == null) {
			observador = new Observador() {
				@Override
				public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
					atualizarValores();
				}
			};
		}
		// The previous object is released first, so its changes no longer repaint this table.
		if (objeto != null) {
			for (ObjetoNegocio o : getObservados(objeto)) {
				o.removeObservador(observador);
			}
		}
		objeto = obj;
		if (objeto != null) {
			for (ObjetoNegocio o : getObservados(objeto)) {
				o.addObservador(observador);
			}
		}
		// The whole table reloads, since every value may differ.
		fireTableDataChanged();
	}

	/** Redesenha os valores sem perder a seleção nem a edição em curso. */
	private void atualizarValores() {
		if (SwingUtilities.isEventDispatchThread()) {
			// Updating rows instead of the whole data keeps the selection and an open editor. A
			// notice from another thread is moved to the event thread.
			fireTableRowsUpdated(0, getRowCount() - 1);
		} else {
			SwingUtilities.invokeLater(() -> fireTableRowsUpdated(0, getRowCount() - 1));
		}
	}

	@Override
	public ObjetoNegocio getObjetoNegocio() {
		return objeto;
	}

	@Override
	public int getColumnCount() {
		return getNomesColunas().length;
	}

	@Override
	public String getColumnName(int column) {
		return column >= 0 && column < getNomesColunas().length ? getNomesColunas()[column] : "";
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return columnIndex == 0 ? Object.class : Informacao.class;
	}

	/** Coluna 0: o rótulo do mês; as demais: o campo da célula. */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		if (columnIndex == 0) {
			return getCelulaMes(rowIndex);
		}
		return getInformacaoAt(rowIndex, columnIndex);
	}

	/** Grava o texto editado no campo da célula; células que não se editam ficam como estão. */
	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		if (!isCellEditable(rowIndex, columnIndex)) {
			return;
		}
		Informacao info = getInformacaoAt(rowIndex, columnIndex);
		if (info != null) {
			// A null value clears the field.
			info.setConteudo(aValue == null ? "" : aValue.toString());
		}
	}

	/**
	 * Se a declaração aberta admite valores no mês dado (1 a 12; 0 para qualquer mês): enquanto não
	 * foi transmitida e, com mês, quando ela permite informar rendimento nele (declarações de saída e
	 * de espólio param no mês do evento). Sem declaração aberta, admite.
	 */
	protected static boolean isDeclaracaoEditavel(int mes) {
		DeclaracaoIRPF dec = IRPFFacade.getInstancia().getDeclaracao();
		if (dec == null) {
			return true;
		}
		// After transmission no month is editable. mes 0 skips the per-month check.
		return !dec.getIdentificadorDeclaracao().isTransmitida() && (mes == 0 || dec.permiteInformarRendimento(mes));
	}
}
