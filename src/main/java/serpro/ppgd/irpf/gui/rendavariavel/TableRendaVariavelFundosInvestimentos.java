package serpro.ppgd.irpf.gui.rendavariavel;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;

import serpro.ppgd.irpf.gui.TableGradeAb;
import serpro.ppgd.irpf.rendavariavel.FundosInvestimentos;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.ValidadorDefault;

/**
 * A tabela mensal das operações em fundos de investimento imobiliário ou Fiagro (titular e cada
 * dependente), sobre TableModelRendaVariavelFundosInvestimentos: doze meses e as colunas da
 * apuração; as colunas que se editam são as que o modelo diz. Redesenha-se a cada mudança do
 * FundosInvestimentos mostrado, para que as colunas calculadas acompanhem o que se digita; uma
 * célula cujo valor tem erro (um negativo onde não cabe) aparece em vermelho, com a mensagem na dica.
 */
public class TableRendaVariavelFundosInvestimentos extends TableGradeAb {

	private static final long serialVersionUID = 1L;

	private static final Color COR_MES = new Color(0, 76, 119);
	private static final Color COR_ERRO = new Color(200, 0, 0);

	private FundosInvestimentos fundosInvestimentos;

	private Observador observadorFundo;

	public TableRendaVariavelFundosInvestimentos() {
		super(new String[] { "Mês", "Resultado líquido do mês", "Resultado negativo até o mês anterior",
				"Base de cálculo do imposto", "Prejuízo a compensar", "Alíquota do imposto", "Imposto devido",
				"Saldo do imposto retido nos meses anteriores", "Imposto retido no mês", "Imposto a compensar",
				"Imposto a pagar", "Imposto pago" }, MESES);
	}

	/** Começa sobre um FundosInvestimentos vazio, até receber o verdadeiro por setObjetoNegocio. */
	@Override
	protected void iniciaModelVazio() {
		setModel(new TableModelRendaVariavelFundosInvestimentos(new FundosInvestimentos()));
	}

	/** Passa a mostrar o FundosInvestimentos dado e a acompanhar as suas mudanças. */
	@Override
	public void setObjetoNegocio(ObjetoNegocio obj) {
		// The observer is created once and reused, so the instance attached to the previous object
		// is the one removed below. A new instance on each call would leave the old object
		// repainting this table.
		if (observadorFundo == null) {
			observadorFundo = new Observador() {
				@Override
				public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
					// Changes may be notified from any thread. Off the event thread, the repaint
					// is queued with invokeLater.
					if (SwingUtilities.isEventDispatchThread()) {
						repaint();
					} else {
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								repaint();
							}
						});
					}
				}
			};
		}
		// Detach from the object shown until now before replacing it, so later changes to it stop
		// repainting this table.
		if (fundosInvestimentos != null) {
			fundosInvestimentos.removeObservador(observadorFundo);
		}
		super.setObjetoNegocio(obj);
		// obj must be a FundosInvestimentos or null. Any other type fails this cast after
		// super.setObjetoNegocio has already taken it.
		fundosInvestimentos = (FundosInvestimentos) obj;
		if (fundosInvestimentos != null) {
			fundosInvestimentos.addObservador(observadorFundo);
		}
	}

	/** O FundosInvestimentos mostrado. */
	public FundosInvestimentos getFundosInvestimentos() {
		return fundosInvestimentos;
	}

	@Override
	protected void configuraLayout() {
		configuraLayoutGrade(45, 90);
		// Com o desenho padrão posto em cada coluna, a altura do cabeçalho é a do título mais
		// alto (o padrão mede só a primeira coluna, de uma linha).
		TableCellRenderer cabecalho = getTableHeader().getDefaultRenderer();
		for (int i = 0; i < getColumnModel().getColumnCount(); i++) {
			getColumnModel().getColumn(i).setHeaderRenderer(cabecalho);
		}
	}

	@Override
	protected void setaDefaultRenderers() {
		setaRenderer(new Renderizador());
	}

	/**
	 * A coluna do mês em fundo azul; os valores pelo FundosInvestimentosCellRenderer, em vermelho e
	 * com a mensagem na dica quando o campo tem erro.
	 */
	private static class Renderizador implements TableCellRenderer {

		private final FundosInvestimentosCellRenderer valores = new FundosInvestimentosCellRenderer();

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
				int row, int column) {
			// A JComponent value is the month cell. It is made opaque so the blue background is
			// actually painted.
			if (value instanceof JComponent) {
				JComponent celula = (JComponent) value;
				celula.setOpaque(true);
				celula.setBackground(COR_MES);
				return celula;
			}
			// Anything that is neither a component nor an Informacao shows as an empty cell.
			if (!(value instanceof Informacao)) {
				return new JLabel();
			}
			Component c = valores.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			// Validation runs again on every paint of the cell, so the red mark follows each edit.
			RetornoValidacao erro = ((Informacao<?>) value).validar().getPrimeiroRetornoValidacaoMaisSevero();
			if (c instanceof JComponent) {
				JComponent componente = (JComponent) c;
				// Only a failure with severity ERRO or higher is marked. The tooltip is cleared
				// otherwise because one renderer component serves every cell, and a tooltip from
				// another cell would carry over.
				if (erro != null && !erro.isValido() && erro.getSeveridade() >= ValidadorDefault.ERRO) {
					componente.setForeground(COR_ERRO);
					componente.setToolTipText(erro.getMensagemValidacao());
				} else {
					componente.setToolTipText(null);
				}
			}
			return c;
		}
	}
}
