/*
 * Action that inserts a new unit category with a default name into a unit set. The target set and
 * the position come from the first selected element. With a category selected, the new one goes
 * directly after it in that category's own set; with none selected, it is appended to the fallback
 * set. Enablement is worked out again from the provider's current selection on each isEnabled
 * query, and run() reads the same provider, so without a provider the action reports disabled and
 * run() returns at once. run(ISelection) lets a caller such as a delegate pass its own selection
 * instead.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.eclipse.actions;

import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.UnitCategory;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.UnitSet;
import jp.gr.java_conf.dev240k.mixedcalc.ui.MixedCalcLoggerUtil;
import jp.gr.java_conf.dev240k.mixedcalc.ui.MixedCalcUIUtil;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;

public class UnitCategoryCreateAction extends Action {
	/**
	 * Fallback set used when no category is selected; may be null, and then a category can be
	 * created only next to a selected one.
	 */
	UnitSet unitSet = null;
	/**
	 * Source of the selection for isEnabled and run(); null when the action is driven only through
	 * run(ISelection).
	 */
	ISelectionProvider selectionProvider = null;

	public UnitCategoryCreateAction(UnitSet unitSet) {
		super();
		this.unitSet = unitSet;
	}

	public UnitCategoryCreateAction(UnitSet unitSet, ISelectionProvider selectionProvider) {
		super();
		this.unitSet = unitSet;
		this.selectionProvider = selectionProvider;
	}

	/**
	 * Sets the fallback set, e.g. one that has replaced the set given at construction.
	 */
	public void setUnitSet(UnitSet unitSet) {
		this.unitSet = unitSet;
	}

	/**
	 * Enabled whenever a target set exists, so with no category selected it still depends on the
	 * set given at construction or by setUnitSet.
	 */
	private void calculateEnabled(ISelection selection) {
		UnitCategory unitCategory = getUnitCategory(selection);
		UnitSet unitSet = getParentUnitSet(unitCategory);

		if (unitSet != null) {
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

	/**
	 * Overridden so the enabled state comes from the live selection at each query; the value set
	 * through setEnabled is only a side effect of that calculation.
	 */
	public boolean isEnabled() {
		calculateEnabled();
		return super.isEnabled();
	}

	private UnitCategory createNewUnitCategory() {
		UnitCategory unitCategory = new UnitCategory();
		unitCategory.setName(MixedCalcUIUtil.getMessage("label.newUnitCategory.name"));
		return unitCategory;
	}

	/**
	 * Only the first element of a structured selection counts; an empty, non-structured or
	 * non-category selection gives null, which callers treat as no category selected.
	 */
	private UnitCategory getUnitCategory(ISelection selection) {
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

		if ((object instanceof UnitCategory) == false) {
			return null;
		}

		UnitCategory unitCategory = (UnitCategory) object;

		return unitCategory;

	}

	/**
	 * Falls back to the set given at construction or by setUnitSet only when no category is
	 * selected; a selected category always uses its own set.
	 */
	private UnitSet getParentUnitSet(UnitCategory unitCategory) {
		if (unitCategory == null) {
			return unitSet;
		}

		return unitCategory.getUnitSet();
	}

	public void run(ISelection selection) {
		UnitCategory unitCategory = getUnitCategory(selection);
		UnitSet unitSet = getParentUnitSet(unitCategory);

		if (unitSet == null) {
			return;
		}
		if (unitCategory != null) {
			// Inserting at the selected category's index plus one puts the new category right
			// after it: with the selection at index 1 the new one lands at index 2 and later
			// categories shift down.
			int index = unitSet.indexOf(unitCategory);
			index++;
			unitSet.addUnitCategory(index, createNewUnitCategory());
		} else {
			// No category selected, so the new one goes at the end of the fallback set.
			unitSet.addUnitCategory(createNewUnitCategory());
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
