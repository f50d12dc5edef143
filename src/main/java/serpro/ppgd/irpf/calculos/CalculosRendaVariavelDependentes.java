/*
 * Keeps the collection-level variable-income totals for dependents equal to the sum of each
 * dependent's own totals. Every inserted item's RendaVariavel gets its own totals calculator, and
 * this object observes that RendaVariavel as well. When one of its totals changes, the total with
 * the same name is summed again across all dependents and stored in the collection. Insertions and
 * removals rebuild all five totals.
 */
package serpro.ppgd.irpf.calculos;

import serpro.ppgd.irpf.rendavariavel.ColecaoRendaVariavelDependente;
import serpro.ppgd.irpf.rendavariavel.ItemRendaVariavelDependente;
import serpro.ppgd.irpf.rendavariavel.RendaVariavel;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

public class CalculosRendaVariavelDependentes extends Observador {

  private ColecaoRendaVariavelDependente colecaoRendaVariavelDependente = null;

  public CalculosRendaVariavelDependentes(ColecaoRendaVariavelDependente colecao) {
    colecaoRendaVariavelDependente = colecao;
  }

  /**
   * The total names checked here are the notifications raised by each dependent's RendaVariavel,
   * and any other name is ignored.
   */
  public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
    if (nomePropriedade != null) {
      if (nomePropriedade.equals("ObjetoInserido")) {//$NON-NLS-1$
        ItemRendaVariavelDependente item = (ItemRendaVariavelDependente) valorNovo;
        // Attaching the per-item calculator first means the item's own totals are kept up to date.
        // Registering this observer then passes those changes up into the collection sums.
        item.getRendaVariavel().adicionarObservadorCalculosTotaisRendaVariavel(new CalculosTotaisRendaVariavel(item.getRendaVariavel()));
        item.getRendaVariavel().addObservador(this);
        this.calculaTotaisBaseCalculo();
        this.calculaTotaisIRFonteDayTrade();
        this.calculaTotaisImpostoRetidoFonteLei11033();
        this.calculaTotaisImpostoAPagar();
        this.calculaTotaisImpostoPago();
      } else if (nomePropriedade.equals("ObjetoRemovido")) {//$NON-NLS-1$
        ItemRendaVariavelDependente item = (ItemRendaVariavelDependente) valorNovo;
        // Only this observer is detached, so the removed item's changes no longer reach the
        // collection totals.
        item.getRendaVariavel().removeObservador(this);
        this.calculaTotaisBaseCalculo();
        this.calculaTotaisIRFonteDayTrade();
        this.calculaTotaisImpostoRetidoFonteLei11033();
        this.calculaTotaisImpostoAPagar();
        this.calculaTotaisImpostoPago();
      } else if (nomePropriedade.equals("Total Base Cálculo")) { //$NON-NLS-1$
        this.calculaTotaisBaseCalculo();
      } else if (nomePropriedade.equals("Total Imposto a Pagar")) { //$NON-NLS-1$
        this.calculaTotaisImpostoAPagar();
      } else if (nomePropriedade.equals("Total Imposto Pago")) { //$NON-NLS-1$
        this.calculaTotaisImpostoPago();
      } else if (nomePropriedade.equals("Total IR Fonte Day Trade")) { //$NON-NLS-1$
        this.calculaTotaisIRFonteDayTrade();
      } else if (nomePropriedade.equals("Total IR Fonte Lei 11.033")) { //$NON-NLS-1$
        this.calculaTotaisImpostoRetidoFonteLei11033();
      }
    }
  }

  /**
   * Each method sums one total from every dependent's RendaVariavel and replaces the collection
   * field with the result.
   */
  private void calculaTotaisImpostoRetidoFonteLei11033() {
    Valor total = new Valor();

    for (ItemRendaVariavelDependente rendAtual : colecaoRendaVariavelDependente.itens()) {
      RendaVariavel rendaVariavel = rendAtual.getRendaVariavel();
      total.append('+', rendaVariavel.getTotalImpostoRetidoFonteLei11033());
    }

    colecaoRendaVariavelDependente.getTotalImpostoRetidoFonteLei11033().setConteudo(total);
  }

  private void calculaTotaisImpostoAPagar() {
    Valor total = new Valor();

    for (ItemRendaVariavelDependente rendAtual : colecaoRendaVariavelDependente.itens()) {
      RendaVariavel rendaVariavel = rendAtual.getRendaVariavel();
      total.append('+', rendaVariavel.getTotalImpostoAPagar());
    }

    colecaoRendaVariavelDependente.getTotalImpostoAPagar().setConteudo(total);
  }

  private void calculaTotaisImpostoPago() {
    Valor total = new Valor();

    for (ItemRendaVariavelDependente rendAtual : colecaoRendaVariavelDependente.itens()) {
      RendaVariavel rendaVariavel = rendAtual.getRendaVariavel();
      total.append('+', rendaVariavel.getTotalImpostoPago());
    }

    colecaoRendaVariavelDependente.getTotalImpostoPago().setConteudo(total);
  }

  private void calculaTotaisIRFonteDayTrade() {
    Valor total = new Valor();

    for (ItemRendaVariavelDependente rendAtual : colecaoRendaVariavelDependente.itens()) {
      RendaVariavel rendaVariavel = rendAtual.getRendaVariavel();
      total.append('+', rendaVariavel.getTotalIRFonteDayTrade());
    }

    colecaoRendaVariavelDependente.getTotalIRFonteDayTrade().setConteudo(total);
  }

  /**
   * The base-of-calculation total is summed the same way as the other four totals, over all
   * current items.
   */
  private void calculaTotaisBaseCalculo() {
    Valor total = new Valor();

    for (ItemRendaVariavelDependente rendAtual : colecaoRendaVariavelDependente.itens()) {
      RendaVariavel rendaVariavel = rendAtual.getRendaVariavel();
      total.append('+', rendaVariavel.getTotalBaseCalculo());
    }

    colecaoRendaVariavelDependente.getTotalBaseCalculo().setConteudo(total);
  }

}
