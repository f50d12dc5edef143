/*
 * Keeps the totals of the holder's accumulated-income entries in step with their data by reacting
 * to observer notifications. An insertion or removal changes this object's registration on that
 * entry and then recomputes every total. A change to one property of an entry recomputes only the
 * totals that read that property. Each recompute walks all items of the collection, sums one field
 * into fresh Valor accumulators, and overwrites the matching total fields. Most recomputes also
 * split their sum by tax option "A" or "E", and the received-income pass writes a net figure into
 * the declaration's exclusive-taxation section.
 */
package serpro.ppgd.irpf.calculos;

import java.util.Iterator;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.rendacm.ColecaoRendAcmTitular;
import serpro.ppgd.irpf.rendacm.RendAcmTitular;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

public class CalculosRendAcmTitular extends Observador {

  private ColecaoRendAcmTitular colecaoRendAcm = null;

  /**
   * Declaration whose exclusive-taxation RRA holder value is overwritten by
   * calculaTotaisRendRecebidos.
   */
  private DeclaracaoIRPF declaracaoIRPF;

  public CalculosRendAcmTitular(
    ColecaoRendAcmTitular colecao,
    DeclaracaoIRPF dec) {
    colecaoRendAcm = colecao;
    declaracaoIRPF = dec;
  }

  /**
   * Dispatches on the property name alone; a null name or an unlisted name leaves every total
   * unchanged.
   */
  public void notifica(
    Object observado,
    String nomePropriedade,
    Object valorAntigo,
    Object valorNovo) {
    if (nomePropriedade != null) {
      RendAcmTitular rendAcm;
      // Registering on the new entry first means later edits to its fields reach this observer;
      // the totals are then rebuilt so the new entry is counted at once.
      if (nomePropriedade.equals("ObjetoInserido")) {
        rendAcm = (RendAcmTitular) valorNovo;
        rendAcm.addObservador(this);
        calculaTotaisRendRecebidos();
        calculaTotaisContribPrev();
        calculaTotaisPensaoAlimenticia();
        calculaTotaisImpostoRetido();
        calculaTotaisImpostoDevidoRRA();
        calculaTotaisJuros();
      } else if (nomePropriedade.equals("ObjetoRemovido")) {
        // Here valorNovo carries the removed entry; unregistering stops its later changes from
        // touching totals it no longer belongs to.
        rendAcm = (RendAcmTitular) valorNovo;
        rendAcm.removeObservador(this);
        calculaTotaisRendRecebidos();
        calculaTotaisContribPrev();
        calculaTotaisPensaoAlimenticia();
        calculaTotaisImpostoRetido();
        calculaTotaisImpostoDevidoRRA();
        calculaTotaisJuros();
      } else if (nomePropriedade.equals("Opção pela Forma de Tributação")) {
        calculaTotaisRendRecebidos();
        calculaTotaisContribPrev();
        calculaTotaisPensaoAlimenticia();
        calculaTotaisImpostoRetido();
        calculaTotaisImpostoDevidoRRA();
      } else if (nomePropriedade.equals("Contribuição Previdenciária Oficial")) {
        calculaTotaisContribPrev();
        calculaTotaisRendRecebidos();
      } else if (nomePropriedade.equals("Pensão Alimentícia")) {
        // The pension amount also feeds the exclusive net figure, hence the second recompute.
        calculaTotaisPensaoAlimenticia();
        calculaTotaisRendRecebidos();
      } else if (nomePropriedade.equals("Imposto Retido na Fonte")) {
        // Withheld tax is subtracted in the exclusive net figure, so received income is redone
        // after it.
        calculaTotaisImpostoRetido();
        calculaTotaisRendRecebidos();
      } else if (nomePropriedade.equals("Rendimentos Tributáveis")) {
        calculaTotaisRendRecebidos();
      } else if (nomePropriedade.equals("Rendimentos recebidos tributáveis")) {
        calculaTotaisRendRecebidos();
      } else if (nomePropriedade.equals("Imposto Devido RRA")) {
        calculaTotaisImpostoDevidoRRA();
      } else if (nomePropriedade.equals("Valor recebido referente a juros")) {
        calculaTotaisJuros();
      }
    }
  }

  /**
   * Every entry adds to the overall total, but only entries with option "A" or "E" add to a split
   * total, so the two split totals can sum to less than the overall one.
   */
  private void calculaTotaisImpostoRetido() {
    Valor total = new Valor();
    Valor totalAjuste = new Valor();
    Valor totalExclusiva = new Valor();
    Iterator<RendAcmTitular> itRend = colecaoRendAcm.itens().iterator();
    RendAcmTitular rendAtual;
    while (itRend.hasNext()) {
      rendAtual = itRend.next();
      if ("A".equals(rendAtual.getOpcaoTributacao().naoFormatado())) {
        totalAjuste.append('+', rendAtual.getImpostoRetidoFonte());
      } else if ("E".equals(rendAtual.getOpcaoTributacao().naoFormatado())) {
        totalExclusiva.append('+', rendAtual.getImpostoRetidoFonte());
      }
      total.append('+', rendAtual.getImpostoRetidoFonte());
    }
    colecaoRendAcm.getTotaisImpostoRetidoFonte().setConteudo(total);
    colecaoRendAcm.getTotaisImpostoRetidoFonteAjuste().setConteudo(totalAjuste);
    colecaoRendAcm.getTotaisImpostoRetidoFonteExclusiva().setConteudo(
      totalExclusiva);
  }

  /**
   * Same split as the withheld-tax pass, applied to the pension amount; this pass writes the
   * overall total last rather than first.
   */
  private void calculaTotaisPensaoAlimenticia() {
    Valor total = new Valor();
    Valor totalAjuste = new Valor();
    Valor totalExclusiva = new Valor();
    Iterator<RendAcmTitular> itRend = colecaoRendAcm.itens().iterator();
    RendAcmTitular rendAtual;
    while (itRend.hasNext()) {
      rendAtual = itRend.next();
      if ("A".equals(rendAtual.getOpcaoTributacao().naoFormatado())) {
        totalAjuste.append('+', rendAtual.getPensaoAlimenticia());
      } else if ("E".equals(rendAtual.getOpcaoTributacao().naoFormatado())) {
        totalExclusiva.append('+', rendAtual.getPensaoAlimenticia());
      }
      total.append('+', rendAtual.getPensaoAlimenticia());
    }
    colecaoRendAcm.getTotaisPensaoAlimenticiaAjuste().setConteudo(totalAjuste);
    colecaoRendAcm.getTotaisPensaoAlimenticiaExclusiva().setConteudo(
      totalExclusiva);
    colecaoRendAcm.getTotaisPensaoAlimenticia().setConteudo(total);
  }

  /**
   * Same split applied to the official pension contribution.
   */
  private void calculaTotaisContribPrev() {
    Valor total = new Valor();
    Valor totalAjuste = new Valor();
    Valor totalExclusiva = new Valor();
    Iterator<RendAcmTitular> itRend = colecaoRendAcm.itens().iterator();
    RendAcmTitular rendAtual;
    while (itRend.hasNext()) {
      rendAtual = itRend.next();
      if ("A".equals(rendAtual.getOpcaoTributacao().naoFormatado())) {
        totalAjuste.append('+', rendAtual.getContribuicaoPrevOficial());
      } else if ("E".equals(rendAtual.getOpcaoTributacao().naoFormatado())) {
        totalExclusiva.append('+', rendAtual.getContribuicaoPrevOficial());
      }
      total.append('+', rendAtual.getContribuicaoPrevOficial());
    }
    colecaoRendAcm.getTotaisContribuicaoPrevOficial().setConteudo(total);
    colecaoRendAcm.getTotaisContribuicaoPrevOficialAjuste().setConteudo(
      totalAjuste);
    colecaoRendAcm.getTotaisContribuicaoPrevOficialExclusiva().setConteudo(
      totalExclusiva);
  }

  /**
   * Besides the three received-income totals, builds a net sum over entries with option "E" only.
   * That sum is written to the declaration instead of the collection.
   */
  private void calculaTotaisRendRecebidos() {
    Valor total = new Valor();
    Valor totalAjuste = new Valor();
    Valor totalExclusiva = new Valor();
    Valor totalRraTitular = new Valor();
    Iterator<RendAcmTitular> itRend = colecaoRendAcm.itens().iterator();
    RendAcmTitular rendAtual;
    while (itRend.hasNext()) {
      rendAtual = itRend.next();
      if ("A".equals(rendAtual.getOpcaoTributacao().naoFormatado())) {
        totalAjuste.append('+', rendAtual.getRendRecebidos());
      } else if ("E".equals(rendAtual.getOpcaoTributacao().naoFormatado())) {
        totalExclusiva.append('+', rendAtual.getRendRecebidos());
        // A fresh accumulator per entry keeps each entry's net separate, so one entry's negative
        // net cannot reduce another's. Example: received 1000,00, contribution 100,00, pension
        // 50,00, withheld 30,00 gives 820,00, which is added.
        Valor totalRraTitularAux = new Valor();
        totalRraTitularAux.append('+', rendAtual.getRendRecebidos());
        totalRraTitularAux.append('-', rendAtual.getContribuicaoPrevOficial());
        totalRraTitularAux.append('-', rendAtual.getPensaoAlimenticia());
        totalRraTitularAux.append('-', rendAtual.getImpostoRetidoFonte());
        // SO SOMA SE FOR MAIOR QUE 0 OS VALORES TRIBUTAO EXCULSIVA
        if (totalRraTitularAux.comparacao(">", "0,00")) {
          totalRraTitular.append('+', totalRraTitularAux);
        }
      }
      total.append('+', rendAtual.getRendRecebidos());
    }
    colecaoRendAcm.getTotaisRendRecebidos().setConteudo(total);
    colecaoRendAcm.getTotaisRendRecebidosAjuste().setConteudo(totalAjuste);
    colecaoRendAcm.getTotaisRendRecebidosExclusiva().setConteudo(totalExclusiva);
    declaracaoIRPF.getRendTributacaoExclusiva().getRraTitular().setConteudo(
      totalRraTitular);
  }

  /**
   * Sums the RRA tax due over all entries regardless of option, so no split totals exist for it.
   */
  private void calculaTotaisImpostoDevidoRRA() {
    Valor total = new Valor();
    Iterator<RendAcmTitular> itRend = colecaoRendAcm.itens().iterator();
    RendAcmTitular rendAtual;
    while (itRend.hasNext()) {
      rendAtual = itRend.next();
      total.append('+', rendAtual.getImpostoDevidoRRA());
    }
    colecaoRendAcm.getTotaisImpostoDevidoRRA().setConteudo(total);
  }
  
  /**
   * Sums the interest amount over all entries with no split by option.
   */
  private void calculaTotaisJuros() {
    Valor total = new Valor();
    Iterator<RendAcmTitular> itRend = colecaoRendAcm.itens().iterator();
    RendAcmTitular rendAtual;
    while (itRend.hasNext()) {
      rendAtual = itRend.next();
      total.append('+', rendAtual.getValorJuros());
    }
    colecaoRendAcm.getTotaisJuros().setConteudo(total);
  }
}
