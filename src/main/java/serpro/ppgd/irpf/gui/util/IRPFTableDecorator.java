/*
 * Gives tables their shared default behavior. Both overloads turn off column selection and, if the
 * table already sits in a JViewport, paint that viewport white. The listener overload also sends
 * key and mouse actions to the toolbar listener: Insert runs the "new" action, Delete runs the
 * delete action, and a double click on a selected row runs the "open" action. The parent is read
 * once, at decoration time, so call this after the table has been placed in its scroll pane.
 */
package serpro.ppgd.irpf.gui.util;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JViewport;

import serpro.ppgd.irpf.gui.IRPFTableAb;
import serpro.ppgd.irpf.gui.TableListaSumario;
import serpro.ppgd.irpf.gui.listener.ToolBarListener;

/**
 * 
 * Classe utilizada para centralizar os comportamentos padrão das tabelas
 * 
 */
public class IRPFTableDecorator {

    /**
     * Decorate.
     * 
     * @param pTabela
     *            the tabela
     * @param pListener
     *            the listener
     */
    public static void decorate(final IRPFTableAb pTabela, final ToolBarListener pListener) {
        
        pTabela.setColumnSelectionAllowed(false);
        
        pTabela.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent ke) {

                if (ke.getKeyCode() == KeyEvent.VK_INSERT) {
                    // The listener is called directly, with no button event, so null is passed.
                    pListener.onBtnNovoClick(null);
                }else if (ke.getKeyCode() == KeyEvent.VK_DELETE) {
                    pListener.onBtnExcluirClick(null);
                }
            }
        });

        pTabela.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {

                if (e.getClickCount() == 2) {
                    // getSelectedRow returns -1 when no row is selected, so a double click on
                    // empty space does nothing.
                    if (pTabela.getSelectedRow() > -1) {
                        // For a TableListaSumario the last row cannot be opened: with 5 rows,
                        // selected index 4 is skipped.
                        if (!(pTabela instanceof TableListaSumario)
                                || (pTabela.getSelectedRow() != pTabela.getRowCount() - 1)) {
                            pListener.onBtnAbrirClick(null);
                        }
                    }
                }
            }

        });
        
        Container lContainer = pTabela.getParent();
        
        // If the table is not yet in a viewport, its parent is null or another container, and no
        // background is set.
        if(lContainer instanceof javax.swing.JViewport){
            lContainer.setBackground(Color.white);
        }
    }

    /**
     * Decorate.
     * 
     * @param pTabela
     *            the tabela
     */
    public static void decorate(final IRPFTableAb pTabela) {
        
        pTabela.setColumnSelectionAllowed(false);
        
        Container lContainer = pTabela.getParent();
        
        if(lContainer instanceof javax.swing.JViewport){
            lContainer.setBackground(Color.white);
        }
    }
}
