package serpro.ppgd.irpf.gui.gcap.especie;

import java.util.ArrayList;
import java.util.List;

import serpro.ppgd.irpf.gcap.especie.ColecaoOperacaoEspecie;
import serpro.ppgd.irpf.gcap.especie.OperacaoEspecie;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.Data;
import serpro.ppgd.negocio.Informacao;
import serpro.ppgd.negocio.ObjetoNegocio;

/**
 * Tabela das operações com moeda estrangeira em espécie; a primeira linha exibe a situação inicial.
 **/
@SuppressWarnings("serial")
public class TableModelOperacoesMoedasEspecie extends TableListaModel {

    private static final long serialVersionUID = 1L;

    public TableModelOperacoesMoedasEspecie(ObjetoNegocio pObj) {
        super(pObj);
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public int getRowCount() {
        // One extra row: row 0 is the opening position, and item i sits at row i+1. An empty
        // collection still gives one row.
        return ((ColecaoOperacaoEspecie)getObjetoNegocio()).itens().size() + 1;
    }
    
    @Override
    public Informacao getInformacaoAt(int row, int col) {

    	ColecaoOperacaoEspecie operacoes = ((ColecaoOperacaoEspecie)getObjetoNegocio());
        OperacaoEspecie item;
	    Alfa alfa = new Alfa();
    	// The opening row shows 01/01 of EXERCICIO_ANTERIOR and the collection's initial stock,
    	// balance and average cost.
    	if (row == 0) {
    		switch (col) {
	    		case 0:	{ //Data
	    			Data data = new Data();
	        		data.setConteudo("01/01/" + ConstantesGlobais.EXERCICIO_ANTERIOR);
					return data;
	    		}
	    		case 1: //Quantidade de Moeda Estrangeira
	    		case 2: //Custo Total Aquisição (R$)
	    		case 3: //Quantidade de Moeda Estrangeira
	    		case 4: //Custo Total Aquisição (R$)
	    		case 5: //Ganho de Capital (R$)
	    			// The purchase and sale columns 1–5 are blank on the opening row.
	    			return alfa;
	    		case 6: //Quantidade de Moeda Estrangeira
        			return operacoes.getEstoqueInicial();
	    		case 7: //Valor Acumulado (R$)
        			return operacoes.getSaldoInicial();
	    		case 8: //Custo Médio Ponderado Unitário
	    			return operacoes.getCustoMedioInicial();
    		}
    	}else{
    		// Minus one, because row 0 is the opening row.
    		item = operacoes.itens().get(row-1);
	   		switch (col) {
		   		case 0:	{ //Data
					return item.getData();
		   		}
		   		// Type "1" fills only the purchase columns 1–2. Type "2" fills only the sale
		   		// columns 3–5. Any other type leaves both groups blank.
		   		case 1:{              //Quantidade de Moeda Estrangeira
	    			if(item.getTipo().naoFormatado().equals("1")){
	    				return item.getQuantidade();
	    			}
	    			return alfa;
		   		}
	    		case 2: {              //Custo Total Aquisição (R$)
	    			if(item.getTipo().naoFormatado().equals("1")){
	    				return item.getValor();
	    			}
	    			return alfa;
	    		}
	    		case 3:{              //Quantidade de Moeda Estrangeira
	    			if(item.getTipo().naoFormatado().equals("2")){
	    				return item.getQuantidade();
	    			}
	    			return alfa;
	    		}
	    		case 4:{              //Custo Total Aquisição (R$)
	    			if(item.getTipo().naoFormatado().equals("2")){
	    				return item.getCustoAlienacao();
	    			}
	    			return alfa;
	    		}
	    		case 5:              //Ganho de Capital (R$)
	    			if(item.getTipo().naoFormatado().equals("2")){
	    				return item.getGanhoCapital();
	    			}
	    			return alfa;
	    		// Stock, balance and average cost are shown for every operation type.
	    		case 6:              //Quantidade de Moeda Estrangeira
        			return item.getEstoque();
	    		case 7: //Valor Acumulado (R$)
        			return item.getSaldo();
	    		case 8: //Custo Médio Ponderado Unitário
	    			return item.getCustoMedio();
	   		}
    	}
    	// Columns outside 0–8 give null.
    	return null;
    }
    
    @Override
    public String getColumnName(int col) {
        switch (col) {
	    	case 0: //Data
	    		return "<html><center>Data</center></html>";
	    	case 1: //Quantidade de Moeda Estrangeira
	    		return "<html><center>Quantidade de Moeda<br>Estrangeira</center></html>";
	    	case 2: //Custo Total Aquisição (R$)
	    		return "<html><center>Custo Total<br>Aquisição (R$)</center></html>";
	    	case 3: //Quantidade de Moeda Estrangeira
	    		return "<html><center>Quantidade de Moeda<br>Estrangeira</center></html>";
	    	case 4: //Custo Total Aquisição (R$)
	    		return "<html><center>Custo Total<br>Aquisição (R$)</center></html>";
	    	case 5: //Ganho de Capital (R$)
	    		return "<html><center>Ganho de<br>Capital (R$)</center></html>";
	    	case 6: //Quantidade de Moeda Estrangeira
	    		return "<html><center>Quantidade de Moeda<br>Estrangeira</center></html>";
	    	case 7: //Valor Acumulado (R$)
	    		return "<html><center>Valor<br>Acumulado (R$)</center></html>";
	    	case 8: //Custo Médio Ponderado Unitário
	    		return "<html><center>Custo Médio<br>Ponderado Unitário</center></html>";
        }
        return "";
    }

    /**
     * Table row N maps to item N-1, so row 0, the opening row, has no business object here.
     */
    public ObjetoNegocio getObjetoNegocio(int rowIndex) {
        return ((ColecaoOperacaoEspecie)this.getObjetoNegocio()).itens().get(rowIndex-1);
    }

    /**
     * All rows are resolved to items before anything is removed. Removing by index one at a time
     * would shift the later indices. Row 0 must not be passed in.
     */
    public void removeObjetoNegocio(Integer[] rowIndexes) {
        List<OperacaoEspecie> lista = new ArrayList<OperacaoEspecie>();
        for(Integer i : rowIndexes){
        	lista.add(((ColecaoOperacaoEspecie)this.getObjetoNegocio()).itens().get(i-1));
        }
        ((ColecaoOperacaoEspecie)this.getObjetoNegocio()).itens().removeAll(lista);
        // Refreshes so the table picks up the new row count.
        this.refresh();

    }
    
}
