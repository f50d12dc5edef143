/*
 * Table model that lists the Conta entries of a ContasMes in three columns: payment holder CPF,
 * service beneficiary CPF and amount received. The row count comes from the contasMes field, while
 * cell lookup reads the business object through getObjetoNegocio.
 */
package serpro.ppgd.irpf.gui.rendpf;

import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.irpf.rendpf.Conta;
import serpro.ppgd.irpf.rendpf.ContasMes;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.Logico;

public class TableModelEscrituracao extends TableListaModel {

	public static final String TEXT_CPF_NÃO_INFORMADO = "CPF não informado";
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Set once in the constructor and kept typed, so getRowCount can read the list without a cast.
	 */
	ContasMes contasMes;	

	public TableModelEscrituracao(ContasMes pObj) {
		super(pObj);
		contasMes = (ContasMes) pObj;
	}

	public int getColumnCount() {
		return 3;
	}

	public int getRowCount() {
		return contasMes.itens().size();
	}

	@SuppressWarnings("rawtypes")
	public Informacao<?> getInformacaoAt(int row, int col) {
		Conta item = null;
		ContasMes mesEscrituracao = (ContasMes) getObjetoNegocio();

		// Rows at or past the list size skip the switch and fall through to the final null.
		if (row < mesEscrituracao.itens().size()) {
			item = mesEscrituracao.itens().get(row);

			switch (col) {
			case 0: {
				return item.getCpfTitularPagamento();
			}
			case 1: {	
				// When the no-CPF flag equals Logico.SIM, each call builds a new Alfa holding the
				// fixed text, so the cell reads "CPF não informado" instead of the stored
				// beneficiary CPF.
				if (item.getIndBeneficiarioNaoPossuiCPF().naoFormatado().equals(Logico.SIM)) {
					Alfa a = new Alfa();
					a.setConteudo(TEXT_CPF_NÃO_INFORMADO);
					return  a;
				} else {
					return item.getCpfBeneficiarioServico();
				}
					
			}
			case 2: {
				return item.getValor();
			}
			}
		}
		// Unknown columns also end here with null.
		return null;
	}

	public String getColumnName(int column) {
		switch (column) {
		case 0: {
			return "<html><center>Titular do Pagamento</center></html>";
		}
		case 1: {
			return	"<html><center>Beneficiário do Serviço</center></html>"; 
		}
		case 2: {
			return "<html><center>Rendimentos Recebidos</center></html>";
		}
		}
		return "";
	}

}
