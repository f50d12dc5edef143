/*
 * Offers two ways to print a DARF with a barcode. The menu action picks a dialog depending on
 * whether a declaration is open. The static imprimirDARF decides whether a payment DARF may be
 * printed for a given declaration and, if so, opens the quota-choice dialog. Otherwise it shows an
 * info message or an error message keyed by chaveErro.
 */
package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.exception.AplicacaoException;
import serpro.ppgd.irpf.exception.BarramentoException;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.dialogs.PainelImprimirDARFCodigoBarras;
import serpro.ppgd.irpf.gui.dialogs.PainelImprimirDARFCodigoBarrasDemonstrativoAberto;
import serpro.ppgd.irpf.gui.dialogs.PainelImprimirDARFEscolherCota;
import serpro.ppgd.irpf.gui.util.GuiUtil;
import serpro.ppgd.irpf.tabelas.TabelaAliquotasIRPF;
import serpro.ppgd.negocio.Valor;
import serpro.ppgd.negocio.util.FabricaUtilitarios;

public class ImprimirDarfCodBarrasAction extends ActionAb {
    private static final long serialVersionUID = 1L;

    @Override
    public void executarAcao(ActionEvent e) {
        try {
            if (ControladorGui.isDemonstrativoAberto()) {
                DeclaracaoIRPF dec = ControladorGui.getDemonstrativoAberto();
                // The close flag is read before saving. The declaration is then closed only when
                // the dialog was not cancelled and the property parses as true; Boolean.valueOf
                // gives false for null or any other text.
                boolean fecharDeclaracao = Boolean.valueOf(FabricaUtilitarios.getProperties().getProperty("aplicacao.impressao.fechar.declaracao"));
                // Saving comes before the panel is built, so a save failure skips the dialog and
                // goes straight to tratarException.
                ControladorGui.salvarDemonstrativoAberto();
                PainelImprimirDARFCodigoBarrasDemonstrativoAberto painelImprimirDARFCodBarras = new PainelImprimirDARFCodigoBarrasDemonstrativoAberto(dec);
                GuiUtil.exibeDialog(painelImprimirDARFCodBarras, true, "Impressão do Darf", false);
                if (!painelImprimirDARFCodBarras.isCancelou()) {
                    if (fecharDeclaracao) ControladorGui.fecharDemonstrativo();
                }
            } else {
                PainelImprimirDARFCodigoBarras painelImprimirDARFCodBarras = new PainelImprimirDARFCodigoBarras();
                GuiUtil.exibeDialog(painelImprimirDARFCodBarras, true, "Impressão do Darf", false);
            }
        } catch (Exception ex) {
            ControladorGui.tratarException(ex);
        }
    }
    
    
    @Override
    public boolean isDesabilitadoVersaoBeta() {
        return true;
    }

	/**
	 * Método que verifica o tipo de operação escolhida e imprime o DARF correspondente.
	 * @param dec
	 * @param tipoOperacao
	 */
    public static void imprimirDARF(DeclaracaoIRPF dec, int tipoOperacao) {
    	// A threshold is built by appending the table minimum with '+' to an empty Valor. A quota
    	// equal to that minimum still passes the >= test.
    	Valor minimoQuota = new Valor();
        minimoQuota.append('+', TabelaAliquotasIRPF.ConstantesAliquotas.valorMinIAP.getValor());
        if (dec.getResumo().getCalculoImposto().getValorQuota().comparacao(">=", minimoQuota)) {
            String chaveErro = null;
            String dataVencimentoDFE = "";
            // Non-estate declarations raise no error. An estate that may print the DFE only
            // fetches a due date for judicial partition or overpartition, so otherwise
            // dataVencimentoDFE stays "". Every other estate case gets the generic DFE error key.
            if (!dec.getIdentificadorDeclaracao().isEspolio())
            	chaveErro = null;
            else if (dec.getIdentificadorDeclaracao().isEspolio() && dec.getEspolio().podeImprimirDARFDFE()) {
				if (dec.getEspolio().isPartilhaSobrepartilhaJudicial()) {
					try {
						dataVencimentoDFE = dec.getEspolio().obterDataVencimentoDFE();
					} catch (Exception ex) {
						// Any failure leaves an error key set. The specific return code maps to
						// the first key, and every other code or exception type falls back to the
						// generic due-date key.
						if (ex instanceof BarramentoException) {
							BarramentoException exp = (BarramentoException) ex;
							if ("406".equals(exp.getCodigoRetorno())) { // não cadastrada
								chaveErro = "darf_data_vencimento_dfe_nao_cadastrada";
							}
						}
						if (chaveErro == null) {
							chaveErro = "darf_data_vencimento_dfe_com_erro";
						}
					}
				}
			} else
				chaveErro = "darf_dfe_com_erro";
            
            if (chaveErro == null) {
	        	//Exibir tela para escolher cota de imposto a pagar
	            try {
	            	// Only AplicacaoException is handled here; other exceptions from the panel
	            	// propagate to the caller.
	            	PainelImprimirDARFEscolherCota painelEscolherCota = new PainelImprimirDARFEscolherCota( dec, tipoOperacao, dataVencimentoDFE);
					GuiUtil.exibeDialog(painelEscolherCota, true, "Impressão de Darf", false);
				} catch (AplicacaoException e) {
					ControladorGui.tratarException(e);
				}					
            } else {
            	GuiUtil.mostrarErroSemQuebraDeLinha(chaveErro);
            }
        } else {
            GuiUtil.mostrarInfo("darf_sem_info");
        }
    }	
}
