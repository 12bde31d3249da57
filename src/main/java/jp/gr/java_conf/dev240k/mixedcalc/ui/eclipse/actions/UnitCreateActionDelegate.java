/*
 * Forwards a view's contributed action to one UnitCreateAction built without a selection provider,
 * passing the last selection the workbench reported; the target category comes only from that
 * selection.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.eclipse.actions;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;

public class UnitCreateActionDelegate implements IViewActionDelegate {
	IViewPart view;
	ISelection selection;
	UnitCreateAction action = new UnitCreateAction();

	public void init(IViewPart view) {
		this.view = view;
	}

	public void run(IAction action) {
		this.action.run(selection);
	}

	public void selectionChanged(IAction action, ISelection selection) {
		this.selection = selection;
	}
}
