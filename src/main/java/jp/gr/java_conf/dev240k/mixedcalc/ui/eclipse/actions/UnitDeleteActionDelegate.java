/*
 * Forwards a view's contributed action to a single UnitDeleteAction without a selection provider,
 * handing it the last selection the workbench reported; which unit is removed depends only on that
 * selection.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.eclipse.actions;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;

public class UnitDeleteActionDelegate implements IViewActionDelegate {
	IViewPart view;
	ISelection selection;
	UnitDeleteAction action = new UnitDeleteAction();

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
