/*
 * Connects one JFace action to one SWT control. Selecting the control runs the action. When the
 * action is an AbstractAction, changes to its enabled property are copied onto the control's
 * enabled state.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.swt;

import org.eclipse.jface.action.AbstractAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Control;

public class SWTRunActionSelectionListener extends SelectionAdapter
	implements IPropertyChangeListener {

	private IAction action;
	private Control control;

	public SWTRunActionSelectionListener(IAction action, Control control) {
		super();
		this.action = action;
		this.control = control;
		// Only AbstractAction offers addPropertyChangeListener here. Other IAction types still run
		// on selection, but their enablement is never pushed to the control.
		if(this.action instanceof AbstractAction){
			((AbstractAction)this.action).addPropertyChangeListener(this);
		}
	}

	/**
	 * Sends the <code>run</code> message to the action.
	 * 
	 * @param e the selection event
	 */
	public void widgetSelected(SelectionEvent e) {
		action.run();
	}
	
	public void propertyChange(PropertyChangeEvent event) {
		// Other property changes are ignored, and the new value is read back from the action
		// rather than taken from the event.
		if(AbstractAction.ENABLED.equals(event.getProperty())){
			control.setEnabled(action.isEnabled());
		}

	}

}
