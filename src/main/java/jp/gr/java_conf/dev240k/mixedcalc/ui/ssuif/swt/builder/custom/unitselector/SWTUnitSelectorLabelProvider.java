/*
 * Supplies the text a JFace table or list viewer shows for unit categories and units, with no
 * images. In table columns, index 0 holds the name, and for units index 1 holds the sign and index
 * 2 the rate. Single-label views use getText instead.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.swt.builder.custom.unitselector;

import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.Unit;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.UnitCategory;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

class SWTUnitSelectorLabelProvider extends LabelProvider implements ITableLabelProvider {

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	/**
	 * Categories fill only the first column, so rows that group units leave the sign and rate
	 * columns blank.
	 */
	private String getUnitCategoryColumnText(UnitCategory unitCategory, int columnIndex) {
		if (columnIndex == 0) {
			return unitCategory.getName();
		} else {
			return "";
		}
	}

	private String getUnitColumnText(Unit unit, int columnIndex) {
		if (columnIndex == 0) {
			return unit.getName();
		} else if (columnIndex == 1) {
			return unit.getSign();
		} else if (columnIndex == 2) {
			// The rate is formatted with Double.toString, so a rate of 1000 appears as "1000.0".
			return Double.toString(unit.getRate());
		} else {
			return "";
		}
	}

	@Override
	public String getColumnText(Object element, int columnIndex) {
		if (element instanceof UnitCategory) {
			return getUnitCategoryColumnText((UnitCategory) element, columnIndex);
		} else if (element instanceof Unit) {
			return getUnitColumnText((Unit) element, columnIndex);
		} else {
			return "";
		}
	}

	@Override
	public void addListener(ILabelProviderListener listener) {
		// なにもしない
	}

	@Override
	public void dispose() {
		// なにもしない
	}

	/**
	 * Any property change on a category or unit counts as affecting its label, so the viewer
	 * refreshes that element's text.
	 */
	@Override
	public boolean isLabelProperty(Object element, String property) {
		if (element instanceof UnitCategory) {
			return true;
		} else if (element instanceof Unit) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void removeListener(ILabelProviderListener listener) {
		// なにもしない
	}

	@Override
	public String getText(Object element) {
		if (element instanceof UnitCategory) {
			return ((UnitCategory) element).getName();
		} else if (element instanceof Unit) {
			// A unit named "meter" with rate 1.0 renders as "meter (1.0)". The sign is left out of
			// this form.
			StringBuffer buffer = new StringBuffer();
			buffer.append(((Unit) element).getName());
			buffer.append(" (");
			buffer.append(((Unit) element).getRate());
			buffer.append(")");
			return buffer.toString();
		} else {
			return super.getText(element);
		}
	}
}
