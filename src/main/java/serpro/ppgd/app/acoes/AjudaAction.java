package serpro.ppgd.app.acoes;

import java.awt.event.ActionEvent;

import serpro.ppgd.irpf.gui.util.GuiUtil;

/**
 * Help menu action. Executing it only shows a notice that help is not yet available, whatever
 * helpId holds.
 */
public class AjudaAction extends ActionAb {
	private static final long serialVersionUID = 1L;
	
	private String helpId;

    /**
     * Construtor, vai direito para o índice
     */
    public AjudaAction() {
        // With no argument, the help id defaults to the index page.
        this("Índice");
    }

    /**
     * Constroi uma action de ajuda
     * @param helpId Códido da página de ajuda a ser carregada no botão de menu
     */
    public AjudaAction(String helpId) {
        this.helpId = helpId;
    }

    @Override
    public void executarAcao(ActionEvent e) {
        GuiUtil.mostrarAviso(null, "Ajuda ainda não disponível.");
    }
  
    @Override
    public boolean isDesabilitadoVersaoBeta() {
        return true;
    }

    private static boolean usouAjuda = false;
    
    public static boolean isUsouAjuda(){
        return usouAjuda;
    }
  
}
