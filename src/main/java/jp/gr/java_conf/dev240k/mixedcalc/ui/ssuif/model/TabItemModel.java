/*
 * Concrete tab item model that adds nothing to AbstractTabItemModel; CompositeStatusManager maps
 * the "tabItem" XML element to it.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.model;

import jp.gr.java_conf.dev240k.util.ssuif.model.AbstractTabItemModel;
import jp.gr.java_conf.dev240k.util.ssuif.model.ITabItemModel;

/**
 * タブアイテムモデル<br>
 */
public class TabItemModel extends AbstractTabItemModel implements ITabItemModel {

	private static final long serialVersionUID = 1L;

	public TabItemModel() {
	}
}
