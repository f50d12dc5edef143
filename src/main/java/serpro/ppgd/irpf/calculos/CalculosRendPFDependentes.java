/*
 * Keeps each dependent's yearly income totals, and the grand totals across all dependents, in step
 * with edits to their monthly records. notifica handles two kinds of event. On an insertion or
 * removal it attaches itself to, or detaches itself from, that dependent's RendPF and recomputes
 * every category. On a named property change it recomputes only the category with that name. Each
 * calculaTotais method walks every item, sums the twelve monthly values of one category into a
 * per-dependent total that is written back to that RendPF, and adds those totals into a
 * collection-wide total stored on the collection.
 */
package serpro.ppgd.irpf.calculos;

import java.util.Iterator;

import serpro.ppgd.irpf.rendpf.ColecaoRendPFDependente;
import serpro.ppgd.irpf.rendpf.ItemRendPFDependente;
import serpro.ppgd.irpf.rendpf.RendPF;
import serpro.ppgd.negocio.Observador;
import serpro.ppgd.negocio.Valor;

/**
 * One instance serves one collection. That same instance is what gets attached to each dependent's
 * RendPF, so one notifica method receives both collection events and monthly-field events.
 */
public class CalculosRendPFDependentes extends Observador {

	/**
	 * The collection whose items are summed and whose own total fields receive the grand totals.
	 * It is assigned only by the constructor, and if it were null, every calculaTotais call would
	 * throw a NullPointerException at itens().
	 */
	private ColecaoRendPFDependente colecaoRendPFDependente = null;

	public CalculosRendPFDependentes(ColecaoRendPFDependente colecao) {
		colecaoRendPFDependente = colecao;
	}

	/**
	 * Dispatches on the property name. A null name is ignored, and so is any name that matches no
	 * branch. Matching uses exact, case-sensitive strings, including accents and punctuation. If
	 * the notifier spells a name differently, the matching category is silently no longer
	 * recalculated.
	 */
	public void notifica(Object observado, String nomePropriedade, Object valorAntigo, Object valorNovo) {
		if (nomePropriedade != null) {
			if (nomePropriedade.equals("ObjetoInserido")) {
				// valorNovo must be an ItemRendPFDependente, or the cast throws a
				// ClassCastException. Attaching to its RendPF before recalculating is what makes
				// later edits to that dependent's months reach this method under the category
				// names below.
				ItemRendPFDependente item = (ItemRendPFDependente) valorNovo;
				item.getRendimentos().addObservador(this);
				// A new dependent contributes to every category, so all ten per-dependent and
				// collection totals are recomputed here, not just one.
				calculaTotaisPessoaFisica();
				calculaTotaisAlugueis();
				calculaTotaisOutros();
				calculaTotaisDarfPago();
				calculaTotaisDependentes();
				calculaTotaisExterior();
				calculaTotaisImpostoPagoExteriorCompensar();
				calculaTotaisLivroCaixa();
				calculaTotaisPensao();
				calculaTotaisPrevidenciaOficial();
			} else if (nomePropriedade.equals("ObjetoRemovido")) {
				// The removed item also arrives in valorNovo, not valorAntigo. Detaching from its
				// RendPF stops later edits to that object from triggering recalculation of a
				// collection it no longer belongs to.
				ItemRendPFDependente item = (ItemRendPFDependente) valorNovo;
				item.getRendimentos().removeObservador(this);
				// Recomputing from the items that remain drops the removed dependent's share from
				// every collection total.
				calculaTotaisPessoaFisica();
				calculaTotaisAlugueis();
				calculaTotaisOutros();
				calculaTotaisDarfPago();
				calculaTotaisDependentes();
				calculaTotaisExterior();
				calculaTotaisImpostoPagoExteriorCompensar();
				calculaTotaisLivroCaixa();
				calculaTotaisPensao();
				calculaTotaisPrevidenciaOficial();
			} else if (nomePropriedade.equals("Pessoa Física")) {
				calculaTotaisPessoaFisica();
			} else if (nomePropriedade.equals("Aluguéis")) {
				calculaTotaisAlugueis();
			} else if (nomePropriedade.equals("Outros")) {
				calculaTotaisOutros();
			} else if (nomePropriedade.equals("Darf Pago cód. 0190")) {
				calculaTotaisDarfPago();
			} else if (nomePropriedade.equals("Dependentes")) {
				calculaTotaisDependentes();
			} else if (nomePropriedade.equals("Exterior")) {
				calculaTotaisExterior();
			} else if (nomePropriedade.equals("Imposto Pago no Exterior a Compensar")) {
				calculaTotaisImpostoPagoExteriorCompensar();
			} else if (nomePropriedade.equals("Livro Caixa")) {
				calculaTotaisLivroCaixa();
			} else if (nomePropriedade.equals("Pensão Alimentícia")) {
				calculaTotaisPensao();
			} else if (nomePropriedade.equals("Previdência oficial")) {
				calculaTotaisPrevidenciaOficial();
			}
		}
	}

	/**
	 * Rebuilds the Pessoa Física totals from scratch rather than adjusting them by a difference,
	 * so the result does not depend on earlier state. For example, dependent A with 100.00 in
	 * January and 50.00 in March and dependent B with 200.00 in June give A a total of 150.00, B a
	 * total of 200.00, and the collection a total of 350.00.
	 */
	public void calculaTotaisPessoaFisica() {
		// Accumulates the grand total across all dependents. It is created fresh on each call, so
		// sums from earlier calls never carry over.
		Valor total = new Valor();
		// A scratch Valor reused for each dependent's twelve-month sum.
		Valor totalDependente = new Valor();
		
		RendPF rendPF;

		Iterator<ItemRendPFDependente> itRend = this.colecaoRendPFDependente.itens().iterator();
		
		while (itRend.hasNext()) {
			rendPF = itRend.next().getRendimentos();
			
			// Clearing is required because the scratch Valor still holds the previous dependent's
			// sum. Without it, each dependent's total would also include every earlier dependent's
			// total, and the grand total would count them repeatedly.
			totalDependente.clear();
			
			// All twelve months are added unconditionally, so an untouched month contributes
			// whatever its Valor holds by default.
			totalDependente.append('+', rendPF.getJaneiro().getPessoaFisica());
			totalDependente.append('+', rendPF.getFevereiro().getPessoaFisica());
			totalDependente.append('+', rendPF.getMarco().getPessoaFisica());
			totalDependente.append('+', rendPF.getAbril().getPessoaFisica());
			totalDependente.append('+', rendPF.getMaio().getPessoaFisica());
			totalDependente.append('+', rendPF.getJunho().getPessoaFisica());
			totalDependente.append('+', rendPF.getJulho().getPessoaFisica());
			totalDependente.append('+', rendPF.getAgosto().getPessoaFisica());
			totalDependente.append('+', rendPF.getSetembro().getPessoaFisica());
			totalDependente.append('+', rendPF.getOutubro().getPessoaFisica());
			totalDependente.append('+', rendPF.getNovembro().getPessoaFisica());
			totalDependente.append('+', rendPF.getDezembro().getPessoaFisica());
			
			// The dependent's own total is stored before being added into the grand total, so both
			// levels come from the same sum.
			rendPF.getTotalPessoaFisica().setConteudo(totalDependente);
			
			total.append('+', totalDependente);
		}
		
		// With no items, the loop never runs and the collection total is set to a freshly
		// constructed Valor.
		this.colecaoRendPFDependente.getTotalPessoaFisica().setConteudo(total);
	}

	/**
	 * Same scheme as calculaTotaisPessoaFisica, applied to each month's getAlugueis. It writes to
	 * the RendPF's and the collection's getTotalAlugueis, and is triggered by the "Aluguéis" name.
	 */
	public void calculaTotaisAlugueis() {
		Valor total = new Valor();
		Valor totalDependente = new Valor();
		
		RendPF rendPF;

		Iterator<ItemRendPFDependente> itRend = this.colecaoRendPFDependente.itens().iterator();
		
		while (itRend.hasNext()) {
			rendPF = itRend.next().getRendimentos();
			
			// Without this reset, the rent sum of the previous dependent would leak into this one.
			totalDependente.clear();
			
			totalDependente.append('+', rendPF.getJaneiro().getAlugueis());
			totalDependente.append('+', rendPF.getFevereiro().getAlugueis());
			totalDependente.append('+', rendPF.getMarco().getAlugueis());
			totalDependente.append('+', rendPF.getAbril().getAlugueis());
			totalDependente.append('+', rendPF.getMaio().getAlugueis());
			totalDependente.append('+', rendPF.getJunho().getAlugueis());
			totalDependente.append('+', rendPF.getJulho().getAlugueis());
			totalDependente.append('+', rendPF.getAgosto().getAlugueis());
			totalDependente.append('+', rendPF.getSetembro().getAlugueis());
			totalDependente.append('+', rendPF.getOutubro().getAlugueis());
			totalDependente.append('+', rendPF.getNovembro().getAlugueis());
			totalDependente.append('+', rendPF.getDezembro().getAlugueis());
			
			rendPF.getTotalAlugueis().setConteudo(totalDependente);
			
			total.append('+', totalDependente);
		}
		
		this.colecaoRendPFDependente.getTotalAlugueis().setConteudo(total);
	}

	/**
	 * Same scheme, summing each month's getOutros into the getTotalOutros fields. It runs on an
	 * "Outros" change and on every insertion or removal.
	 */
	public void calculaTotaisOutros() {
		Valor total = new Valor();
		Valor totalDependente = new Valor();
		
		RendPF rendPF;

		Iterator<ItemRendPFDependente> itRend = this.colecaoRendPFDependente.itens().iterator();
		
		while (itRend.hasNext()) {
			rendPF = itRend.next().getRendimentos();
			
			totalDependente.clear();
			
			totalDependente.append('+', rendPF.getJaneiro().getOutros());
			totalDependente.append('+', rendPF.getFevereiro().getOutros());
			totalDependente.append('+', rendPF.getMarco().getOutros());
			totalDependente.append('+', rendPF.getAbril().getOutros());
			totalDependente.append('+', rendPF.getMaio().getOutros());
			totalDependente.append('+', rendPF.getJunho().getOutros());
			totalDependente.append('+', rendPF.getJulho().getOutros());
			totalDependente.append('+', rendPF.getAgosto().getOutros());
			totalDependente.append('+', rendPF.getSetembro().getOutros());
			totalDependente.append('+', rendPF.getOutubro().getOutros());
			totalDependente.append('+', rendPF.getNovembro().getOutros());
			totalDependente.append('+', rendPF.getDezembro().getOutros());
			
			rendPF.getTotalOutros().setConteudo(totalDependente);
			
			total.append('+', totalDependente);
		}
		
		this.colecaoRendPFDependente.getTotalOutros().setConteudo(total);
	}

	/**
	 * Same scheme, summing each month's getExterior into the getTotalExterior fields. It is
	 * triggered by the "Exterior" name.
	 */
	public void calculaTotaisExterior() {
		Valor total = new Valor();
		Valor totalDependente = new Valor();
		
		RendPF rendPF;

		Iterator<ItemRendPFDependente> itRend = this.colecaoRendPFDependente.itens().iterator();
		
		while (itRend.hasNext()) {
			rendPF = itRend.next().getRendimentos();
			
			totalDependente.clear();
			
			totalDependente.append('+', rendPF.getJaneiro().getExterior());
			totalDependente.append('+', rendPF.getFevereiro().getExterior());
			totalDependente.append('+', rendPF.getMarco().getExterior());
			totalDependente.append('+', rendPF.getAbril().getExterior());
			totalDependente.append('+', rendPF.getMaio().getExterior());
			totalDependente.append('+', rendPF.getJunho().getExterior());
			totalDependente.append('+', rendPF.getJulho().getExterior());
			totalDependente.append('+', rendPF.getAgosto().getExterior());
			totalDependente.append('+', rendPF.getSetembro().getExterior());
			totalDependente.append('+', rendPF.getOutubro().getExterior());
			totalDependente.append('+', rendPF.getNovembro().getExterior());
			totalDependente.append('+', rendPF.getDezembro().getExterior());
			
			rendPF.getTotalExterior().setConteudo(totalDependente);
			
			total.append('+', totalDependente);
		}
		
		this.colecaoRendPFDependente.getTotalExterior().setConteudo(total);
	}

	/**
	 * Same scheme for each month's getPrevidencia, written to the getTotalPrevidencia fields. Here
	 * the triggering property name, "Previdência oficial", differs from the getter names.
	 */
	public void calculaTotaisPrevidenciaOficial() {
		Valor total = new Valor();
		Valor totalDependente = new Valor();
		
		RendPF rendPF;

		Iterator<ItemRendPFDependente> itRend = this.colecaoRendPFDependente.itens().iterator();
		
		while (itRend.hasNext()) {
			rendPF = itRend.next().getRendimentos();
			
			// Reset per dependent so each getTotalPrevidencia holds only that dependent's twelve
			// months.
			totalDependente.clear();
			
			totalDependente.append('+', rendPF.getJaneiro().getPrevidencia());
			totalDependente.append('+', rendPF.getFevereiro().getPrevidencia());
			totalDependente.append('+', rendPF.getMarco().getPrevidencia());
			totalDependente.append('+', rendPF.getAbril().getPrevidencia());
			totalDependente.append('+', rendPF.getMaio().getPrevidencia());
			totalDependente.append('+', rendPF.getJunho().getPrevidencia());
			totalDependente.append('+', rendPF.getJulho().getPrevidencia());
			totalDependente.append('+', rendPF.getAgosto().getPrevidencia());
			totalDependente.append('+', rendPF.getSetembro().getPrevidencia());
			totalDependente.append('+', rendPF.getOutubro().getPrevidencia());
			totalDependente.append('+', rendPF.getNovembro().getPrevidencia());
			totalDependente.append('+', rendPF.getDezembro().getPrevidencia());
			
			rendPF.getTotalPrevidencia().setConteudo(totalDependente);
			
			total.append('+', totalDependente);
		}
		
		this.colecaoRendPFDependente.getTotalPrevidencia().setConteudo(total);
	}

	/**
	 * Same scheme, summing each month's getDependentes into the getTotalDependentes fields. It is
	 * triggered by the "Dependentes" name.
	 */
	public void calculaTotaisDependentes() {
		Valor total = new Valor();
		Valor totalDependente = new Valor();
		
		RendPF rendPF;

		Iterator<ItemRendPFDependente> itRend = this.colecaoRendPFDependente.itens().iterator();
		
		while (itRend.hasNext()) {
			rendPF = itRend.next().getRendimentos();
			
			totalDependente.clear();
			
			totalDependente.append('+', rendPF.getJaneiro().getDependentes());
			totalDependente.append('+', rendPF.getFevereiro().getDependentes());
			totalDependente.append('+', rendPF.getMarco().getDependentes());
			totalDependente.append('+', rendPF.getAbril().getDependentes());
			totalDependente.append('+', rendPF.getMaio().getDependentes());
			totalDependente.append('+', rendPF.getJunho().getDependentes());
			totalDependente.append('+', rendPF.getJulho().getDependentes());
			totalDependente.append('+', rendPF.getAgosto().getDependentes());
			totalDependente.append('+', rendPF.getSetembro().getDependentes());
			totalDependente.append('+', rendPF.getOutubro().getDependentes());
			totalDependente.append('+', rendPF.getNovembro().getDependentes());
			totalDependente.append('+', rendPF.getDezembro().getDependentes());
			
			rendPF.getTotalDependentes().setConteudo(totalDependente);
			
			total.append('+', totalDependente);
		}
		
		this.colecaoRendPFDependente.getTotalDependentes().setConteudo(total);
	}

	/**
	 * Same scheme for each month's getPensao, written to the getTotalPensao fields. It is
	 * triggered by "Pensão Alimentícia".
	 */
	public void calculaTotaisPensao() {
		Valor total = new Valor();
		Valor totalDependente = new Valor();
		
		RendPF rendPF;

		Iterator<ItemRendPFDependente> itRend = this.colecaoRendPFDependente.itens().iterator();
		
		while (itRend.hasNext()) {
			rendPF = itRend.next().getRendimentos();
			
			totalDependente.clear();
			
			totalDependente.append('+', rendPF.getJaneiro().getPensao());
			totalDependente.append('+', rendPF.getFevereiro().getPensao());
			totalDependente.append('+', rendPF.getMarco().getPensao());
			totalDependente.append('+', rendPF.getAbril().getPensao());
			totalDependente.append('+', rendPF.getMaio().getPensao());
			totalDependente.append('+', rendPF.getJunho().getPensao());
			totalDependente.append('+', rendPF.getJulho().getPensao());
			totalDependente.append('+', rendPF.getAgosto().getPensao());
			totalDependente.append('+', rendPF.getSetembro().getPensao());
			totalDependente.append('+', rendPF.getOutubro().getPensao());
			totalDependente.append('+', rendPF.getNovembro().getPensao());
			totalDependente.append('+', rendPF.getDezembro().getPensao());
			
			rendPF.getTotalPensao().setConteudo(totalDependente);
			
			total.append('+', totalDependente);
		}
		
		this.colecaoRendPFDependente.getTotalPensao().setConteudo(total);
	}

	/**
	 * Same scheme, reading each month's getImpostoPagoCompensarExterior. It writes the
	 * getTotalImpostoPagoExteriorCompensar fields, whose name orders the words differently from
	 * the monthly getter.
	 */
	public void calculaTotaisImpostoPagoExteriorCompensar() {
		Valor total = new Valor();
		Valor totalDependente = new Valor();
		
		RendPF rendPF;

		Iterator<ItemRendPFDependente> itRend = this.colecaoRendPFDependente.itens().iterator();
		
		while (itRend.hasNext()) {
			rendPF = itRend.next().getRendimentos();
			
			totalDependente.clear();
			
			totalDependente.append('+', rendPF.getJaneiro().getImpostoPagoCompensarExterior());
			totalDependente.append('+', rendPF.getFevereiro().getImpostoPagoCompensarExterior());
			totalDependente.append('+', rendPF.getMarco().getImpostoPagoCompensarExterior());
			totalDependente.append('+', rendPF.getAbril().getImpostoPagoCompensarExterior());
			totalDependente.append('+', rendPF.getMaio().getImpostoPagoCompensarExterior());
			totalDependente.append('+', rendPF.getJunho().getImpostoPagoCompensarExterior());
			totalDependente.append('+', rendPF.getJulho().getImpostoPagoCompensarExterior());
			totalDependente.append('+', rendPF.getAgosto().getImpostoPagoCompensarExterior());
			totalDependente.append('+', rendPF.getSetembro().getImpostoPagoCompensarExterior());
			totalDependente.append('+', rendPF.getOutubro().getImpostoPagoCompensarExterior());
			totalDependente.append('+', rendPF.getNovembro().getImpostoPagoCompensarExterior());
			totalDependente.append('+', rendPF.getDezembro().getImpostoPagoCompensarExterior());
			
			rendPF.getTotalImpostoPagoExteriorCompensar().setConteudo(totalDependente);
			
			total.append('+', totalDependente);
		}
		
		this.colecaoRendPFDependente.getTotalImpostoPagoExteriorCompensar().setConteudo(total);
	}

	/**
	 * Same scheme, summing each month's getLivroCaixa into the getTotalLivroCaixa fields. It is
	 * triggered by "Livro Caixa".
	 */
	public void calculaTotaisLivroCaixa() {
		Valor total = new Valor();
		Valor totalDependente = new Valor();
		
		RendPF rendPF;

		Iterator<ItemRendPFDependente> itRend = this.colecaoRendPFDependente.itens().iterator();
		
		while (itRend.hasNext()) {
			rendPF = itRend.next().getRendimentos();
			
			totalDependente.clear();
			
			totalDependente.append('+', rendPF.getJaneiro().getLivroCaixa());
			totalDependente.append('+', rendPF.getFevereiro().getLivroCaixa());
			totalDependente.append('+', rendPF.getMarco().getLivroCaixa());
			totalDependente.append('+', rendPF.getAbril().getLivroCaixa());
			totalDependente.append('+', rendPF.getMaio().getLivroCaixa());
			totalDependente.append('+', rendPF.getJunho().getLivroCaixa());
			totalDependente.append('+', rendPF.getJulho().getLivroCaixa());
			totalDependente.append('+', rendPF.getAgosto().getLivroCaixa());
			totalDependente.append('+', rendPF.getSetembro().getLivroCaixa());
			totalDependente.append('+', rendPF.getOutubro().getLivroCaixa());
			totalDependente.append('+', rendPF.getNovembro().getLivroCaixa());
			totalDependente.append('+', rendPF.getDezembro().getLivroCaixa());
			
			rendPF.getTotalLivroCaixa().setConteudo(totalDependente);
			
			total.append('+', totalDependente);
		}
		
		this.colecaoRendPFDependente.getTotalLivroCaixa().setConteudo(total);
	}

	/**
	 * Same scheme, summing each month's getDarfPago into the getTotalDarfPago fields. The
	 * triggering name, "Darf Pago cód. 0190", must match exactly, including the accent and the
	 * period.
	 */
	public void calculaTotaisDarfPago() {
		Valor total = new Valor();
		Valor totalDependente = new Valor();
		
		RendPF rendPF;

		Iterator<ItemRendPFDependente> itRend = this.colecaoRendPFDependente.itens().iterator();
		
		while (itRend.hasNext()) {
			rendPF = itRend.next().getRendimentos();
			
			totalDependente.clear();
			
			totalDependente.append('+', rendPF.getJaneiro().getDarfPago());
			totalDependente.append('+', rendPF.getFevereiro().getDarfPago());
			totalDependente.append('+', rendPF.getMarco().getDarfPago());
			totalDependente.append('+', rendPF.getAbril().getDarfPago());
			totalDependente.append('+', rendPF.getMaio().getDarfPago());
			totalDependente.append('+', rendPF.getJunho().getDarfPago());
			totalDependente.append('+', rendPF.getJulho().getDarfPago());
			totalDependente.append('+', rendPF.getAgosto().getDarfPago());
			totalDependente.append('+', rendPF.getSetembro().getDarfPago());
			totalDependente.append('+', rendPF.getOutubro().getDarfPago());
			totalDependente.append('+', rendPF.getNovembro().getDarfPago());
			totalDependente.append('+', rendPF.getDezembro().getDarfPago());
			
			rendPF.getTotalDarfPago().setConteudo(totalDependente);
			
			// The collection total is the sum of the per-dependent DARF totals, so it always
			// agrees with the values just stored on each RendPF.
			total.append('+', totalDependente);
		}
		
		this.colecaoRendPFDependente.getTotalDarfPago().setConteudo(total);
	}
}
