/*
 * Action that removes the first selected unit category from the set it belongs to. It is enabled
 * only while the selection provider's first element is a category, checked again at every
 * isEnabled query. Without a provider it reports disabled and run() returns at once, so
 * run(ISelection) is the way to drive it directly.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.eclipse.actions;

import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.UnitCategory;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.UnitSet;
import jp.gr.java_conf.dev240k.mixedcalc.ui.MixedCalcLoggerUtil;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;

public class UnitCategoryDeleteAction extends Action {
	UnitSet unitSet = null;
	ISelectionProvider selectionProvider = null;

	public UnitCategoryDeleteAction(UnitSet unitSet) {
		super();
		this.unitSet = unitSet;
	}

	public UnitCategoryDeleteAction(UnitSet unitSet, ISelectionProvider selectionProvider) {
		super();
		this.unitSet = unitSet;
		this.selectionProvider = selectionProvider;
	}

	/**
	 * Unlike the create action, no fallback set counts here: a category must be selected for there
	 * to be anything to delete.
	 */
	private void calculateEnabled(ISelection selection) {
		UnitCategory unitCategory = getUnitCategory(selection);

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

	/**
	 * Returns null for a null, empty or non-structured selection, or when the first element is not
	 * a category; further selected elements are ignored, so one run deletes at most one category.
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

	public void run(ISelection selection) {
		UnitCategory unitCategory = getUnitCategory(selection);
		if (unitCategory == null) {
			return;
		}
		// The category's own set does the removal; a category not attached to any set is left as
		// it is.
		UnitSet unitSet = unitCategory.getUnitSet();

		if (unitSet != null) {
			unitSet.removeUnitCategory(unitCategory);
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
