/*
 * Shows an icon-only info label that, when clicked, opens an info dialog over the main window with
 * the text held in mensagem. Hovering turns the pointer into a hand. The message can be given to a
 * constructor or set later with setMensagem.
 */
package serpro.ppgd.irpf.gui.gcap;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.irpf.gui.ControladorGui;
import serpro.ppgd.irpf.gui.JanelaPrincipalIRPF;
import serpro.ppgd.irpf.gui.util.GuiUtil;

public class GCAPLabelInfo extends JLabel 
{
	
	private static final long serialVersionUID = 1L;
	/**
	 * Read when the label is clicked, not when it is built, so a later setMensagem changes what
	 * the next click shows; it stays null with the no-argument constructor until it is set.
	 */
	private String mensagem;

	public GCAPLabelInfo() 
	{
		super();

		setText(null);
		setIcon(GuiUtil.getImage("/icones/png10px/info.png"));

		addMouseListener(new MouseAdapter(){
			public void mouseClicked(final MouseEvent evt) 
			{
				exibirMensagem(evt);
			}

		});

		// When the label sits inside the main IRPF window, the hand cursor is set on the
		// platform's main window and is reset there on exit. In any other window, only the label's
		// own cursor is changed.
		addMouseListener(new MouseAdapter(){
			public void mouseEntered(final MouseEvent evt)
			{
				if (getTopLevelAncestor() instanceof JanelaPrincipalIRPF)
					PlataformaPPGD.getPlataforma().getJanelaPrincipal().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				else
					setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			}

			public void mouseExited(final MouseEvent evt)
			{
				if (getTopLevelAncestor() instanceof JanelaPrincipalIRPF)
					PlataformaPPGD.getPlataforma().getJanelaPrincipal().setCursor(Cursor.getDefaultCursor());
				else
					setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		});
	}

	public GCAPLabelInfo(String mensagem) 
	{
		this();
		this.mensagem = mensagem;
	}

	/**
	 * The chained constructors have already set the 10px icon; it is replaced with the 16px one
	 * only when iconeGrande is true.
	 */
	public GCAPLabelInfo(String mensagem, boolean iconeGrande) 
	{
		this(mensagem);

		if (iconeGrande)
			setIcon(GuiUtil.getImage("/icones/png16px/info.png"));
	}

	private void exibirMensagem(final MouseEvent evt) 
	{
		GuiUtil.mostrarInfo(ControladorGui.getJanelaPrincipal(), mensagem);
	}

	public void setMensagem(String mensagem) 
	{
		this.mensagem = mensagem;
	}

	public String getMensagem() 
	{
		return mensagem;
	}
}
