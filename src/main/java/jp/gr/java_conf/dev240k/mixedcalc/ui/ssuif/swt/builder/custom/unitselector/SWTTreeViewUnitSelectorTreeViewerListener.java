/*
 * Compares each expanded element with the newly expanded one by identity and collapses every other
 * one through all its levels. Categories are the only parents the content provider gives, so
 * opening one category leaves just that category open. Collapsing a node does nothing.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.swt.builder.custom.unitselector;

import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ITreeViewerListener;
import org.eclipse.jface.viewers.TreeExpansionEvent;

/**
 * ツリーの展開時に、展開したノード以外の展開済みノードを閉じる。
 */
class SWTTreeViewUnitSelectorTreeViewerListener implements ITreeViewerListener {

	public void treeCollapsed(TreeExpansionEvent event) {
	}

	public void treeExpanded(TreeExpansionEvent event) {
		AbstractTreeViewer treeViewer = event.getTreeViewer();
		Object[] expandedElements = treeViewer.getExpandedElements();
		for (int i = 0; i < expandedElements.length; ++i) {
			if (expandedElements[i] != event.getElement()) {
				treeViewer.collapseToLevel(expandedElements[i],
						AbstractTreeViewer.ALL_LEVELS);
			}
		}
	}

}
