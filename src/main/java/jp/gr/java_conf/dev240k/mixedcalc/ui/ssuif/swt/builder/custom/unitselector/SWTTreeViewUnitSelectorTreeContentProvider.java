/*
 * Maps the unit model onto tree levels. A UnitSet input yields its categories as the root rows,
 * each category yields its units, and units are leaves. Parents are found upward through
 * getUnitSet and getUnitCategory.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.swt.builder.custom.unitselector;

import java.util.List;

import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.Unit;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.UnitCategory;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.UnitSet;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

class SWTTreeViewUnitSelectorTreeContentProvider implements ITreeContentProvider {

	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof UnitSet) {
			UnitSet unitSet = (UnitSet) parentElement;
			List unitCategoryList = unitSet.getUnitCategoryList();
			if (unitCategoryList == null) {
				// A null list gives null children, which hasChildren treats as having no children.
				return null;
			}
			return unitCategoryList.toArray();
		}else if (parentElement instanceof UnitCategory) {
			UnitCategory unitCategory = (UnitCategory) parentElement;
			List unitList = unitCategory.getUnitList();
			if (unitList == null) {
				return null;
			}
			return unitList.toArray();
		}else if (parentElement instanceof Unit) {
			return null;
		}

		return null;
	}

	public Object getParent(Object element) {
		if (element instanceof UnitSet) {
			return null;
		}else if (element instanceof UnitCategory) {
			UnitCategory unitCategory = (UnitCategory) element;
			return unitCategory.getUnitSet();
		}else if (element instanceof Unit) {
			Unit unit = (Unit) element;
			return unit.getUnitCategory();
		}

		return null;
	}

	/**
	 * Builds the full child array just to test its size. For example, a category with zero units
	 * gives a length of 0, so it returns false and shows no expand arrow.
	 */
	public boolean hasChildren(Object element) {
		Object[] childs = getChildren(element);
		if (childs == null || childs.length <= 0) {
			return false;
		}
		return true;
	}

	/**
	 * The viewer's input is the UnitSet, so its categories become the top-level rows.
	 */
	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	/**
	 * The provider keeps no state, so there is nothing to release or update here.
	 */
	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

}
