package jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.swt.builder.custom.unitselector;

import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.Unit;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.UnitCategory;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.UnitSet;
import jp.gr.java_conf.dev240k.mixedcalc.ui.MixedCalcLoggerUtil;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSourceAdapter;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.widgets.Tree;

/**
 * Lets a single selected unit or category be dragged, and removes it from its parent when a move
 * ends.
 */
public class SWTTreeViewUnitSelectorDragListener extends DragSourceAdapter {
	private TreeViewer treeViewer;

	public SWTTreeViewUnitSelectorDragListener(TreeViewer treeViewer) {
		this.treeViewer = treeViewer;
	}

	public void dragStart(DragSourceEvent event) {
		Tree tree = (Tree) treeViewer.getControl();

		// Drags stay enabled only when exactly one row is selected. Otherwise doit keeps the value
		// it had when the event arrived.
		if (tree.getSelectionCount() == 1) {
			event.doit = true;
		}
	}

	public void dragSetData(DragSourceEvent event) {
		IStructuredSelection selection = (IStructuredSelection) treeViewer
				.getSelection();
		Object obj = selection.getFirstElement();

		// Passes the model object itself as the drag data, not a string, and dragFinished reads it
		// back from event.data.
		event.data = obj;

		if (MixedCalcLoggerUtil.isDebugEnabled(this.getClass())) {
			MixedCalcLoggerUtil.debug(this.getClass(),
					"selected object: " + obj);
		}
	}

	private void removeUnitCategory(UnitCategory unitCategory) {
		UnitSet unitSet = unitCategory.getUnitSet();
		if (unitSet != null) {
			unitSet.removeUnitCategory(unitCategory);
		}
	}
	private void removeUnit(Unit unit) {
		UnitCategory unitCategory = unit.getUnitCategory();
		if (unitCategory != null) {
			unitCategory.removeUnit(unit);
		}
	}
	public void dragFinished(DragSourceEvent event) {
		if (MixedCalcLoggerUtil.isDebugEnabled(this.getClass())) {
			MixedCalcLoggerUtil.debug(this.getClass(), "drag finished.");
			MixedCalcLoggerUtil.debug(this.getClass(), "drag out object: "
					+ event.data);
		}

		// Runs only for completed moves. The object is removed from its owning set or category,
		// and a missing owner is skipped.
		if (event.detail == DND.DROP_MOVE) {
			if (event.data instanceof Unit) {
				Unit unit = (Unit) event.data;
				removeUnit(unit);
			}else if (event.data instanceof UnitCategory) {
				UnitCategory unitCategory = (UnitCategory) event.data;
				removeUnitCategory(unitCategory);
			}
		}
	}
}
