/*
 * Toggles the expanded state of a double-clicked unit category in a tree viewer; any other
 * element, such as a unit, is ignored.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.swt.builder.custom.unitselector;

import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.UnitCategory;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * 単位カテゴリのダブルクリックで、そのカテゴリを開閉するリスナです。
 */
class SWTDoubleClickListener implements IDoubleClickListener {

	@Override
	public void doubleClick(DoubleClickEvent event) {
		Object object = ((IStructuredSelection) event.getSelection()).getFirstElement();
		if (object instanceof UnitCategory) {
			// The cast holds only while this listener is attached to a TreeViewer.
			TreeViewer treeViewer = (TreeViewer) event.getViewer();
			treeViewer.setExpandedState(object, !treeViewer.getExpandedState(object));
		}
	}
}
