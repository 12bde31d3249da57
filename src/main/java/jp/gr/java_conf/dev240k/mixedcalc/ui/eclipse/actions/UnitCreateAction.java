/*
 * Action that adds a new unit with a default name to a unit category picked from the first
 * selected element. A selected category receives the unit at its end, while a selected unit gets
 * the new one inserted directly after it in its own category. Enablement uses the same lookup and
 * is checked again at every isEnabled query from the provider, which run() also reads. Without a
 * provider the action is disabled and run() does nothing.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.eclipse.actions;

import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.Unit;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.UnitCategory;
import jp.gr.java_conf.dev240k.mixedcalc.ui.MixedCalcLoggerUtil;
import jp.gr.java_conf.dev240k.mixedcalc.ui.MixedCalcUIUtil;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;

public class UnitCreateAction extends Action {

	ISelectionProvider selectionProvider = null;

	public UnitCreateAction() {
		super();
	}

	public UnitCreateAction(ISelectionProvider selectionProvider) {
		super();
		this.selectionProvider = selectionProvider;
	}

	private void calculateEnabled(ISelection selection) {
		UnitCategory unitCategory = getParentUnitCategory(selection);

		if (unitCategory != null) {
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

	private Unit createNewUnit() {
		Unit unit = new Unit();
		unit.setName(MixedCalcUIUtil.getMessage("label.newUnit.name"));
		return unit;
	}

	/**
	 * Yields only a selected unit, used for positioning; a selected category gives null here even
	 * though getParentUnitCategory accepts it.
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

	/**
	 * Maps the first selected element to the category that will receive the unit: a category
	 * stands for itself and a unit for its own category; anything else, or a unit with no
	 * category, gives null.
	 */
	private UnitCategory getParentUnitCategory(ISelection selection) {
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

		UnitCategory unitCategory = null;

		if (object instanceof UnitCategory) {
			unitCategory = (UnitCategory) object;
		} else if (object instanceof Unit) {
			unitCategory = ((Unit) object).getUnitCategory();
		}

		return unitCategory;
	}

	public void run(ISelection selection) {
		// Both lookups read the same first element, so a non-null unit here means the category was
		// taken from that unit.
		Unit unit = getUnit(selection);
		UnitCategory unitCategory = getParentUnitCategory(selection);

		if (unitCategory == null) {
			return;
		}
		if (unit != null) {
			// A selected unit at index 0 puts the new one at index 1, and the units after it each
			// move down one place.
			int index = unitCategory.indexOf(unit);
			index++;
			unitCategory.addUnit(index, createNewUnit());
		} else {
			// A category itself was selected, so the new unit goes at its end.
			unitCategory.addUnit(createNewUnit());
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
