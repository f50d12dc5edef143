/*
 * Adapts a ColecaoParcelaAquisicaoParticipacaoSocietaria to a four-column table model, with one
 * row per installment in the collection's item order. getInformacaoAt maps each column to one
 * Informacao of the installment at that row. getColumnName supplies HTML headers that wrap onto
 * two centred lines.
 */
package serpro.ppgd.irpf.gui.gcap.psocietarias.aquisicao;

import serpro.ppgd.irpf.gcap.psocietarias.ColecaoParcelaAquisicaoParticipacaoSocietaria;
import serpro.ppgd.irpf.gcap.psocietarias.ParcelaAquisicaoParticipacaoSocietaria;
import serpro.ppgd.irpf.gui.TableListaModel;
import serpro.ppgd.negocio.Informacao;

public class TableModelCustoApuracaoAquisicao extends TableListaModel {
    private static final long serialVersionUID = 1L;

    public TableModelCustoApuracaoAquisicao(ColecaoParcelaAquisicaoParticipacaoSocietaria parcelas) {
        super(parcelas);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Informacao getInformacaoAt(int row, int col) {
        ColecaoParcelaAquisicaoParticipacaoSocietaria parcelas = (ColecaoParcelaAquisicaoParticipacaoSocietaria) getObjetoNegocio();
        ParcelaAquisicaoParticipacaoSocietaria item = null;
        // The row is used directly as an index into itens(), so a row outside the list makes the
        // list's get throw.
        item = (ParcelaAquisicaoParticipacaoSocietaria) parcelas.itens().get(row);

        switch (col){
            case 0:
                return item.getEspecieParticipacaoSocietariaAlfa();
            case 1:
                return item.getQuantidadeQuotas();
            case 2:
                // The average cost is passed through asValor before it is returned, while every
                // other column returns the installment's field as it is.
                return item.getCustoMedio().asValor();
            case 3:
                return item.getCustoAquisicao();
        }
        // Any column outside 0 to 3 yields null.
        return null;
    }

    @Override
    public String getColumnName(int column) {
        switch (column) {
            case 0:
                // The HTML br splits each header across two centred lines, so narrow columns can
                // still show the full text.
                return "<html><center>Espécie de Participação<br />Societária</center></html>";//Espécie de Participação Societária
            case 1:
                return "<html><center>Quantidade de<br />Quotas/Ações Alienadas</center></html>";//Quantidade de quotas/ações alienadas
            case 2:
                return "<html><center>Custo Médio<br />Pond./Unitário em Reais-(R$)</center></html>";//Custo Médio Pond./Unitário em Reais-(R$)
            case 3:
                return "<html><center>Custo Total de<br />Aquisição em Reais-(R$)</center></html>";//Custo Total de Aquisição em Reais-(R$)
        }
        // Any column outside 0 to 3 gets an empty header.
        return "";
    }

}
