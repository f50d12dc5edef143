/*
 * Stand-in for the in-house framework's group listener (serpro.ppgd.gui.xbeans): told when the user
 * selects an option of a JButtonGroupPanel.
 */
package serpro.ppgd.gui.xbeans;

import java.util.EventListener;

public interface GroupPanelListener extends EventListener {

	void atualizaPainel(GroupPanelEvent evt);
}
