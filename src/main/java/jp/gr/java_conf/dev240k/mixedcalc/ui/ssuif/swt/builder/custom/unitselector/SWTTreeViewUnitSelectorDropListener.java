package jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.swt.builder.custom.unitselector;

import jp.gr.java_conf.dev240k.mixedcalc.ui.MixedCalcLoggerUtil;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;

/**
 * Only logs where the drop lands; it adds nothing to the model, so removal in the drag listener is
 * the only change a move makes.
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
		// A null event is ignored. event.item is the tree item under the cursor and may be null
		// over empty space.
		if (event == null) {
			return;
		}

		Object obj = event.item;

		if (MixedCalcLoggerUtil.isDebugEnabled(this.getClass())) {
			MixedCalcLoggerUtil.debug(this.getClass(), "drop at: "
					+ obj);
		}
	}
}
