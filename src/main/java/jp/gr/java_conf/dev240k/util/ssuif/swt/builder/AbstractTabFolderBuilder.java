/*
 * Builds a bordered CTabFolder from an ITabFolderModel and adds one CTabItem per item model, in
 * list order. Each tab's control is built with the folder itself as parent, as CTabItem.setControl
 * requires, and gets layout data from its spans like any other child.
 */
package jp.gr.java_conf.dev240k.util.ssuif.swt.builder;

import java.util.Iterator;

import jp.gr.java_conf.dev240k.util.ssuif.model.ITabFolderModel;
import jp.gr.java_conf.dev240k.util.ssuif.model.ITabItemModel;
import jp.gr.java_conf.dev240k.util.ssuif.swt.AbstractControlBuilder;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Item;

/**
 * ITabFolderModelからCTabFolderを生成するビルダー<br>
 * タブアイテムごとにCTabItemを作り、その中にアイテムのコントロールを生成する。
 */
public abstract class AbstractTabFolderBuilder extends AbstractControlBuilder {

	/**
	 * タブアイテムを生成します。
	 * @param tabItemModel タブアイテムのモデル
	 * @param tabFolder 親のタブフォルダ(CTabFolder)
	 * @return 生成したCTabItem
	 */
	protected Item createTabItem(ITabItemModel tabItemModel, Composite tabFolder) {
		// The cast assumes a CTabFolder; createControl passes the one it created.
		CTabItem tabItem = getControlFactory().createCTabItem((CTabFolder) tabFolder, SWT.NONE);
		tabItem.setText(tabItemModel.getName());
		// If no builder is registered for the tab's control model, createChildControl returns null
		// and the tab gets no control.
		tabItem.setControl(createChildControl(tabItemModel.getControl(), tabFolder));
		return tabItem;
	}

	public Control createControl(Object model, Composite parent) {
		CTabFolder tabFolder = getControlFactory().createCTabFolder(parent, SWT.BORDER);
		for (Iterator it = ((ITabFolderModel) model).getTabItemList().iterator(); it.hasNext();) {
			createTabItem((ITabItemModel) it.next(), tabFolder);
		}
		return tabFolder;
	}
}
