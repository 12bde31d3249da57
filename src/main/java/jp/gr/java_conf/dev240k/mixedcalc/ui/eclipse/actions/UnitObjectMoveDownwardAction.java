/*
 * Action that moves the first selected category or unit one place down within its parent: the unit
 * set for a category, the category for a unit. Enablement only checks that such an element is
 * selected, not that it can still move, and is worked out again from the selection provider on
 * each isEnabled query. After a move the original selection is given back to the provider so the
 * moved object stays selected.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.eclipse.actions;

import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.Unit;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.UnitCategory;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.UnitSet;
import jp.gr.java_conf.dev240k.mixedcalc.ui.MixedCalcLoggerUtil;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;

public class UnitObjectMoveDownwardAction extends Action {

	ISelectionProvider selectionProvider = null;

	public UnitObjectMoveDownwardAction() {
		super();
	}

	public UnitObjectMoveDownwardAction(ISelectionProvider selectionProvider) {
		super();
		this.selectionProvider = selectionProvider;
	}

	private void calculateEnabled(ISelection selection) {
		Object object = getSelectedObject(selection);
		if (object != null) {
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

	private Object getSelectedObject(ISelection selection) {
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

		if ((object instanceof UnitCategory) == false && (object instanceof Unit) == false) {
			return null;
		}

		return object;
	}

	private void moveUnitCategory(UnitCategory unitCategory) {
		UnitSet unitSet = unitCategory.getUnitSet();
		if (unitSet == null) {
			return;
		}

		// The move is a remove then an insert; after the removal the later entries shift up, so
		// inserting at the old index plus one lands after the former neighbour: [A, B, C] with A
		// at 0 becomes [B, C], then [B, A, C].
		int index = unitSet.indexOf(unitCategory);
		// The last entry cannot go further down: with 3 categories, index 2 meets 3 - 1 <= 2 and
		// nothing changes.
		if (unitSet.getUnitCategoryList().size() - 1 <= index) {
			return;
		}
		index++;

		unitSet.removeUnitCategory(unitCategory);
		unitSet.addUnitCategory(index, unitCategory);
	}

	private void moveUnit(Unit unit) {
		UnitCategory unitCategory = unit.getUnitCategory();
		if (unitCategory == null) {
			return;
		}

		// Same remove-then-insert scheme as for categories, applied to the unit list of the unit's
		// own category; a unit with no category, or one already last, stays where it is.
		int index = unitCategory.indexOf(unit);
		if (unitCategory.getUnitList().size() - 1 <= index) {
			return;
		}
		index++;

		unitCategory.removeUnit(unit);
		unitCategory.addUnit(index, unit);
	}

	public void run(ISelection selection) {
		Object object = getSelectedObject(selection);

		if (object instanceof UnitCategory) {
			moveUnitCategory((UnitCategory) object);
		} else if (object instanceof Unit) {
			moveUnit((Unit) object);
		}

		// Giving the same selection back to the provider keeps the moved object selected at its
		// new position.
		if (selectionProvider != null) {
			selectionProvider.setSelection(selection);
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
