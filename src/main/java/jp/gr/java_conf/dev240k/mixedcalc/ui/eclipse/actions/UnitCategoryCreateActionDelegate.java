/*
 * Lets a view's contributed action reuse UnitCategoryCreateAction. It keeps the latest selection
 * the workbench reports, and on each run it rebuilds the action around the view's current unit set
 * before passing that selection on.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.eclipse.actions;

import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.UnitSet;
import jp.gr.java_conf.dev240k.mixedcalc.ui.eclipse.views.MixedCalcView;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;

public class UnitCategoryCreateActionDelegate implements IViewActionDelegate {
	IViewPart view;
	ISelection selection;
	UnitCategoryCreateAction action;

	public void init(IViewPart view) {
		this.view = view;
		UnitSet unitSet = null;
		// Any other kind of view leaves the fallback set null, so a category can then be created
		// only next to a selected one.
		if (view instanceof MixedCalcView) {
			unitSet = ((MixedCalcView) view)
					.getCalculatorUIControler().getUnitManager().getUnitSet();
		}
		action = new UnitCategoryCreateAction(unitSet);
	}

	public void run(IAction action) {
		// The unit set may have been replaced since init, so the action is made for the current one.
		init(view);
		this.action.run(selection);
	}

	public void selectionChanged(IAction action, ISelection selection) {
		this.selection = selection;
	}
}
