/*
 * Action that removes the first selected unit from the category it belongs to. It is enabled only
 * when that element is a unit, checked again from the selection provider at every isEnabled query.
 * run() reads the same provider; without one the action is disabled and run() returns at once,
 * leaving run(ISelection) as the entry point.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.eclipse.actions;

import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.Unit;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.UnitCategory;
import jp.gr.java_conf.dev240k.mixedcalc.ui.MixedCalcLoggerUtil;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;

public class UnitDeleteAction extends Action {

	ISelectionProvider selectionProvider = null;

	public UnitDeleteAction() {
		super();
	}

	public UnitDeleteAction(ISelectionProvider selectionProvider) {
		super();
		this.selectionProvider = selectionProvider;
	}

	private void calculateEnabled(ISelection selection) {
		Unit unit = getUnit(selection);
		if (unit != null) {
			super.setEnabled(true);
		} else {
			super.setEnabled(false);
		}
	}

	private void calculateEnabled() {
		if (selectionProvider == null) {
			super.setEnabled(false);
			return;
		}
		ISelection selection = selectionProvider.getSelection();
		calculateEnabled(selection);
	}

	public boolean isEnabled() {
		calculateEnabled();
		return super.isEnabled();
	}

	/**
	 * Only the first element of a structured selection is checked, so a multi-selection deletes
	 * just one unit; an empty, non-structured or non-unit selection yields null.
	 */
	private Unit getUnit(ISelection selection) {
		if (selection == null || selection.isEmpty()) {
			return null;
		}

		if (selection instanceof IStructuredSelection == false) {
			return null;
		}

		IStructuredSelection structuredSelection = (IStructuredSelection) selection;
		Object object = structuredSelection.getFirstElement();
		if (MixedCalcLoggerUtil.isTraceEnabled(this.getClass())) {
			MixedCalcLoggerUtil.trace(this.getClass(), object.toString());
		}

		if ((object instanceof Unit) == false) {
			return null;
		}

		Unit unit = (Unit) object;

		return unit;

	}

	public void run(ISelection selection) {
		Unit unit = getUnit(selection);
		if (unit == null) {
			return;
		}
		// The unit's own category does the removal; a unit with no category is left as it is.
		UnitCategory unitCategory = unit.getUnitCategory();

		if (unitCategory != null) {
			unitCategory.removeUnit(unit);
		}
	}

	public void run() {
		if (selectionProvider == null) {
			return;
		}
		ISelection selection = selectionProvider.getSelection();
		run(selection);
	}
}
