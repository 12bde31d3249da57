package jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.swt.builder.custom.unitselector;

import jp.gr.java_conf.dev240k.mixedcalc.ui.MixedCalcLoggerUtil;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.dnd.DragSourceAdapter;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.widgets.Tree;

/**
 * Lets a single selected unit or category be dragged. The drop listener moves it, so nothing is
 * removed here when the drag ends.
 */
public class SWTTreeViewUnitSelectorDragListener extends DragSourceAdapter {
	private TreeViewer treeViewer;

	public SWTTreeViewUnitSelectorDragListener(TreeViewer treeViewer) {
		this.treeViewer = treeViewer;
	}

	public void dragStart(DragSourceEvent event) {
		Tree tree = (Tree) treeViewer.getControl();

		// Drags stay enabled only when exactly one row is selected.
		if (tree.getSelectionCount() == 1) {
			event.doit = true;
		} else {
			event.doit = false;
		}
	}

	public void dragSetData(DragSourceEvent event) {
		IStructuredSelection selection = (IStructuredSelection) treeViewer
				.getSelection();
		Object obj = selection.getFirstElement();

		// TextTransfer takes only a String: the object's text, which the drop listener compares
		// with the tree's selection to know the drag came from this tree.
		event.data = String.valueOf(obj);

		if (MixedCalcLoggerUtil.isDebugEnabled(this.getClass())) {
			MixedCalcLoggerUtil.debug(this.getClass(),
					"selected object: " + obj);
		}
	}

	public void dragFinished(DragSourceEvent event) {
		if (MixedCalcLoggerUtil.isDebugEnabled(this.getClass())) {
			MixedCalcLoggerUtil.debug(this.getClass(), "drag finished.");
			MixedCalcLoggerUtil.debug(this.getClass(), "drag out object: "
					+ event.data);
		}
	}
}
