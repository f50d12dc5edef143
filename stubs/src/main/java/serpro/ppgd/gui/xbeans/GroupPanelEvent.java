/*
 * Stand-in for the in-house framework's group event (serpro.ppgd.gui.xbeans): an option of a
 * JButtonGroupPanel (the source) was selected.
 */
package serpro.ppgd.gui.xbeans;

import java.util.EventObject;

public class GroupPanelEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	public GroupPanelEvent(Object source) {
		super(source);
	}
}
