/*
 * Connects a view's contributed action to UnitCategoryDeleteAction, recording each selection the
 * workbench reports and handing it to the action on run.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.eclipse.actions;

import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.UnitSet;
import jp.gr.java_conf.dev240k.mixedcalc.ui.eclipse.views.MixedCalcView;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;

public class UnitCategoryDeleteActionDelegate implements IViewActionDelegate {
	IViewPart view;
	ISelection selection;
	UnitCategoryDeleteAction action;

	public void init(IViewPart view) {
		this.view = view;
		UnitSet unitSet = null;
		// This set only feeds the action's constructor; deletion works from the selected
		// category's own set, so, unlike the create delegate, this one does not rebuild the action
		// on each run.
		if (view instanceof MixedCalcView) {
			unitSet = ((MixedCalcView) view)
					.getCalculatorUIControler().getUnitManager().getUnitSet();
		}
		action = new UnitCategoryDeleteAction(unitSet);
	}

	public void run(IAction action) {
		this.action.run(selection);
	}

	public void selectionChanged(IAction action, ISelection selection) {
		this.selection = selection;
	}
}
