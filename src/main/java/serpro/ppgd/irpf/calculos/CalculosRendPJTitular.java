/*
 * Keeps the holder's PJ income totals in step with the collection: it observes the collection and
 * each income item, and on an insertion, a removal or a change to one of the listed properties it
 * re-sums the matching column over all items into the collection's total fields. Besides the plain
 * sums, it adds up income per payer identifier to find the payer with the largest total. It also
 * copies the 13th-salary total into the declaration's exclusive-taxation section.
 */
package serpro.ppgd.irpf.calculos;

import java.util.HashMap;
import java.util.Map;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.rendpj.ColecaoRendPJTitular;
import serpro.ppgd.irpf.rendpj.RendPJTitular;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

public class CalculosRendPJTitular extends Observador {

  private ColecaoRendPJTitular colecaoRendPJ = null;

  private DeclaracaoIRPF declaracaoIRPF;

  public CalculosRendPJTitular(ColecaoRendPJTitular colecao, DeclaracaoIRPF dec) {
    colecaoRendPJ = colecao;
    this.declaracaoIRPF = dec;
  }

  /**
   * Insertion and removal reach this method from the collection, and field changes reach it from
   * each item. Any name not listed here is ignored.
   */
  public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
    if (nomePropriedade != null) {
      // Registering on the new item lets its later field edits reach this method. All five totals
      // are rebuilt because the item count changed.
      if (nomePropriedade.equals("ObjetoInserido")) { //$NON-NLS-1$
        RendPJTitular rendPJ = (RendPJTitular) valorNovo;
        rendPJ.addObservador(this);
        this.calculaTotaisRendRecebidoPJ();
        this.calculaTotaisContribPrev();
        this.calculaTotaisDecimoTerceiro();
        this.calculaTotaisImpostoRetido();
        calculaTotaisIRRFDecimoTerceiro();
      } else if (nomePropriedade.equals("ObjetoRemovido")) { //$NON-NLS-1$
        // Unregistering stops a removed item from still pushing recalculations.
        RendPJTitular rendPJ = (RendPJTitular) valorNovo;
        rendPJ.removeObservador(this);
        this.calculaTotaisRendRecebidoPJ();
        this.calculaTotaisContribPrev();
        this.calculaTotaisDecimoTerceiro();
        this.calculaTotaisImpostoRetido();
        calculaTotaisIRRFDecimoTerceiro();
      } else if (nomePropriedade.equals("Contribuição Previdenciária Oficial")) { //$NON-NLS-1$
        this.calculaTotaisContribPrev();
      } else if (nomePropriedade.equals("13º Salário")) { //$NON-NLS-1$
        this.calculaTotaisDecimoTerceiro();
      } else if (nomePropriedade.equals("Imposto Retido na Fonte")) {
        this.calculaTotaisImpostoRetido();
      } else if (nomePropriedade.equals("IRRF sobre o 13º Salário")) {
        calculaTotaisIRRFDecimoTerceiro();
      } else if (nomePropriedade.equals("Rendimentos Recebidos de Pessoa Jurídica") || nomePropriedade.equals("CPF/CNPJ da Fonte Pagadora")) {
        this.calculaTotaisRendRecebidoPJ();
      }
    }
  }

  private void calculaTotaisIRRFDecimoTerceiro() {
    Valor total = new Valor();

    for (RendPJTitular rendAtual : colecaoRendPJ.itens()) {
      total.append('+', rendAtual.getIRRFDecimoTerceiro());
    }
    colecaoRendPJ.getTotaisIRRFDecimoTerceiro().setConteudo(total);
  }

  private void calculaTotaisImpostoRetido() {
    Valor total = new Valor();

    for (RendPJTitular rendAtual : colecaoRendPJ.itens()) {
      total.append('+', rendAtual.getImpostoRetidoFonte());
    }

    colecaoRendPJ.getTotaisImpostoRetidoFonte().setConteudo(total);
  }

  private void calculaTotaisDecimoTerceiro() {
    Valor total = new Valor();

    for (RendPJTitular rendAtual : colecaoRendPJ.itens()) {
      total.append('+', rendAtual.getDecimoTerceiro());
    }

    // The same total is written to two places, the declaration's exclusive-taxation 13th-salary
    // field and the collection's own total, so both always agree.
    declaracaoIRPF.getRendTributacaoExclusiva().getDecimoTerceiro().setConteudo(total);
    colecaoRendPJ.getTotaisDecimoTerceiro().setConteudo(total);
  }

  private void calculaTotaisContribPrev() {
    Valor total = new Valor();

    for (RendPJTitular rendAtual : colecaoRendPJ.itens()) {
      total.append('+', rendAtual.getContribuicaoPrevOficial());
    }

    colecaoRendPJ.getTotaisContribuicaoPrevOficial().setConteudo(total);
  }

  /**
   * One pass builds the overall sum, a running sum per unformatted payer identifier and the
   * current largest payer. Example: items A=100, B=150, A=80 give A=100 (largest A), B=150 > 100
   * (largest B), then A=180 > 150 (largest A).
   */
  private void calculaTotaisRendRecebidoPJ() {
	  
	  RendPJTitular rendMaiorFonte = null;
	  
	  /* Guarda no Map o CNPJ/CPF como chave e valor soma dos rendimentos */
	  Map<String, Valor> niRendimentos = new HashMap<String, Valor>();
	  
	  Valor totaisRendRecebidoPJ = new Valor();

	  for (RendPJTitular rendAtual : colecaoRendPJ.itens()) {
		  
		  totaisRendRecebidoPJ.append('+', rendAtual.getRendRecebidoPJ());
		  
		  // Busca e atualiza os rendimentos com o identificador da fonte pagadora
		  if (!niRendimentos.containsKey(rendAtual.getNIFontePagadora().naoFormatado())) {
			 Valor rend = new Valor();
			 // A fresh Valor is filled from the formatted text, so later appends change only the
			 // map entry and not the item's own field.
			 rend.setConteudo(rendAtual.getRendRecebidoPJ().formatado());
			 niRendimentos.put(rendAtual.getNIFontePagadora().naoFormatado(), rend);
		  } else {
			 Valor rend = niRendimentos.get(rendAtual.getNIFontePagadora().naoFormatado());
			 rend.append('+', rendAtual.getRendRecebidoPJ().formatado());
		  }
		  
		  // Encontra a maior fonte por recebimento (rendAtual)
		  if (rendMaiorFonte == null) {
			  rendMaiorFonte = rendAtual;
			  // The first item becomes the largest payer without any comparison.
			  continue;
		  }
		  
		  Valor rend = niRendimentos.get(rendAtual.getNIFontePagadora().naoFormatado());
		  Valor rendMaior = niRendimentos.get(rendMaiorFonte.getNIFontePagadora().naoFormatado());
		  
		  // The test is strict, so on a tie the earlier payer stays the largest. When both items
		  // share a payer, the entry is compared with itself and nothing changes.
		  if (rend.comparacao(">", rendMaior.formatado())) { //$NON-NLS-1$
			  rendMaiorFonte = rendAtual;
		  }
	  }

	  // Inclui maior fonte pagadora
	  if (rendMaiorFonte == null) {
		  // With no items, the stored payer identifier is cleared so no earlier value is left
		  // behind.
		  colecaoRendPJ.getNiMaiorFontePagadora().clear();
	  } else {
		  colecaoRendPJ.getNiMaiorFontePagadora().setConteudo(rendMaiorFonte.getNIFontePagadora().formatado());
	  }
	  
	  // Inclui totais dos rendimentos recebidos PJ
	  colecaoRendPJ.getTotaisRendRecebidoPJ().setConteudo(totaisRendRecebidoPJ);
  }

}
