/*
 * Masked text field for process numbers, bound to a given Informacao or a new Alfa by default.
 * setaBrasil sets the mask and allows only digits and spaces.
 */
package serpro.ppgd.irpf.gui.componente;

import serpro.ppgd.gui.xbeans.JEditMascara;
import serpro.ppgd.negocio.Alfa;
import serpro.ppgd.negocio.Informacao;

public class JEditNumeroProcesso extends JEditMascara {

	private static String maskara = "*****.******/****-**";
	private static String caracteresValidos = "0123456789 ";
	
	public JEditNumeroProcesso(){
		this(new Alfa());
	}
	
	public JEditNumeroProcesso(Informacao campo){
		super(campo);
		setaBrasil();		
	}
	
	public void setaBrasil() {
		setMascara(maskara);
		setCaracteresValidos(caracteresValidos);
		
	}

}
