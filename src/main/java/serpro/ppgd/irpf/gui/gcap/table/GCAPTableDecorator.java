/*
 * Static helpers that set a table to whole-row, multiple-interval selection and whiten the
 * surrounding viewport. The variant with a ToolBarListener also maps Insert, Delete and double
 * click to the listener's new, delete and open actions. The viewport is found through the table's
 * current parent, so these must be called after the table is placed in a scroll pane.
 */
package serpro.ppgd.irpf.gui.gcap.table;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JViewport;
import javax.swing.ListSelectionModel;

import serpro.ppgd.irpf.gui.IRPFTableAb;
import serpro.ppgd.irpf.gui.listener.ToolBarListener;

public class GCAPTableDecorator {
	public static void decorate( final GCAPTableAb pTabela, final ToolBarListener pListener ){
		pTabela.setColumnSelectionAllowed( false );
		// Replaces the single-interval mode set by the GCAPTableAb constructor.
		pTabela.setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
		// Atalhos de teclado: Insert inclui um novo item e Delete exclui
		// o item selecionado na tabela
		pTabela.addKeyListener( new KeyAdapter(){  
			public void keyPressed( KeyEvent ke ){
				// Each action is called with a null event, so the listener must not rely on it.
				if( ke.getKeyCode() == KeyEvent.VK_INSERT ) pListener.onBtnNovoClick( null );
				else if( ke.getKeyCode() == KeyEvent.VK_DELETE ) pListener.onBtnExcluirClick( null );
			} 
		});		
		pTabela.addMouseListener( new MouseAdapter(){
			public void mouseClicked( MouseEvent e ){
				// A double click opens only when at least one row is selected.
				if( e.getClickCount() == 2 ) {
					if(pTabela.getSelectedRowCount() > 0 ){
						
						
						pListener.onBtnAbrirClick( null );
					}
				}
			}
		});
		// The background changes only if the table already sits in a JViewport; otherwise nothing
		// happens.
		Container lContainer = pTabela.getParent(); 
		if(lContainer instanceof JViewport) {
			lContainer.setBackground(Color.white);
		}
	}
	
	/**
	 * Same selection and background setup as above, without keyboard or mouse actions.
	 */
	public static void decorate( final GCAPTableAb pTabela ){
		pTabela.setColumnSelectionAllowed( false );
		pTabela.setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
		Container lContainer = pTabela.getParent(); 
		if(lContainer instanceof JViewport) {
			lContainer.setBackground(Color.white);
		}
	}
	
	/**
	 * Same setup for an IRPFTableAb table.
	 */
	public static void decorate( final IRPFTableAb pTabela ){
		pTabela.setColumnSelectionAllowed( false );
		pTabela.setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
		Container lContainer = pTabela.getParent(); 
		if(lContainer instanceof JViewport) {
			lContainer.setBackground(Color.white);
		}
	}
	 
}
