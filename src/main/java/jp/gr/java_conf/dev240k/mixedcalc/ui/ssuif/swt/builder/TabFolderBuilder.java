/*
 * Builds a CTabFolder through AbstractTabFolderBuilder. It overrides the tab-item hook to give
 * each tab a tooltip, then selects the first tab once the folder has been built.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.swt.builder;

import jp.gr.java_conf.dev240k.mixedcalc.ui.MixedCalcLoggerUtil;
import jp.gr.java_conf.dev240k.util.ssuif.model.ITabItemModel;
import jp.gr.java_conf.dev240k.util.ssuif.swt.builder.AbstractTabFolderBuilder;

import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Item;

/**
 * creating CTabFolder class builder.
 */
public class TabFolderBuilder extends AbstractTabFolderBuilder {

	/**
	 * The cast assumes the superclass builds CTabItems; the name is reused as the tooltip.
	 */
	protected Item createTabItem(ITabItemModel tabItemModel,
			Composite tabFolder) {
			
		if(MixedCalcLoggerUtil.isDebugEnabled(getClass())){
			MixedCalcLoggerUtil.debug(getClass(), "create tabItem.");
		}
		CTabItem tabItem = (CTabItem)super.createTabItem(tabItemModel, tabFolder);
		tabItem.setToolTipText(tabItemModel.getName());
		return tabItem;
	}

	/* (non Javadoc)
	 * @see jp.gr.java_conf.dev240k.util.ssuif.swt.builder.AbstractTabFolderBuilder#createControl(java.lang.Object, org.eclipse.swt.widgets.Composite)
	 */
	public Control createControl(Object model, Composite parent) {
		if(MixedCalcLoggerUtil.isDebugEnabled(getClass())){
			MixedCalcLoggerUtil.debug(getClass(), "create tabFolder.");
		}
		// The cast assumes the superclass returns a CTabFolder; any other control type throws
		// ClassCastException here.
		CTabFolder tabFolder = (CTabFolder)super.createControl(model, parent);
		// Index 0 makes the first tab the selected one when the folder first appears.
		tabFolder.setSelection(0);
		return tabFolder;
	}
}
