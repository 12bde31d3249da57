package jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.swt.builder.custom.unitselector;

import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.Unit;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.UnitCategory;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.UnitSet;
import jp.gr.java_conf.dev240k.mixedcalc.ui.MixedCalcLoggerUtil;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;

/**
 * Moves the dragged unit or category, which is the tree's selection, to where it is dropped: a unit
 * onto a category goes to its end, onto a unit before that unit; a category goes before the
 * dropped-on category (or the category of the dropped-on unit).
 */
public class SWTTreeViewUnitSelectorDropListener extends DropTargetAdapter {
	private TreeViewer treeViewer;

	public SWTTreeViewUnitSelectorDropListener(TreeViewer treeViewer) {
		this.treeViewer = treeViewer;
	}

	public void dragEnter(DropTargetEvent event) {
		if (MixedCalcLoggerUtil.isDebugEnabled(this.getClass())) {
			MixedCalcLoggerUtil.debug(this.getClass(), "drag enter over: "
					+ event.item);
		}
		super.dragEnter(event);
	}

	public void drop(DropTargetEvent event) {
		Object obj = ((IStructuredSelection) treeViewer.getSelection()).getFirstElement();
		Object target = (event.item == null) ? null : event.item.getData();

		if (MixedCalcLoggerUtil.isDebugEnabled(this.getClass())) {
			MixedCalcLoggerUtil.debug(this.getClass(), "drop at: "
					+ target);
		}
		// Only a drag from this tree carries the selection's text. Empty space or the dragged
		// object itself leaves everything as it is.
		if (target == null || target == obj || !String.valueOf(obj).equals(event.data)) {
			return;
		}
		if (obj instanceof Unit) {
			Unit unit = (Unit) obj;
			unit.getUnitCategory().removeUnit(unit);
			if (target instanceof Unit) {
				UnitCategory unitCategory = ((Unit) target).getUnitCategory();
				unitCategory.addUnit(unitCategory.indexOf((Unit) target), unit);
			} else {
				((UnitCategory) target).addUnit(unit);
			}
		} else if (obj instanceof UnitCategory) {
			UnitCategory before = (target instanceof Unit) ? ((Unit) target).getUnitCategory()
					: (UnitCategory) target;
			if (before != obj) {
				UnitSet unitSet = before.getUnitSet();
				unitSet.removeUnitCategory((UnitCategory) obj);
				unitSet.addUnitCategory(unitSet.indexOf(before), (UnitCategory) obj);
			}
		}
	}
}
