/*
 * Plain bean for a tab folder element of the screen layout file, holding its name and its tab item
 * models in the order they are added.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.model;

import java.util.ArrayList;
import java.util.List;

import jp.gr.java_conf.dev240k.util.ssuif.model.AbstractMultipleSpanModel;
import jp.gr.java_conf.dev240k.util.ssuif.model.ITabFolderModel;

/**
 * 画面構成ファイルの「tabFolder」要素のモデル
 */
public class TabFolderModel extends AbstractMultipleSpanModel implements ITabFolderModel {

	private static final long serialVersionUID = 1L;

	/** タブフォルダの名前 */
	private String name;

	/** タブアイテムのモデル(TabItemModel)のリスト */
	private List tabItemList = new ArrayList();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List getTabItemList() {
		return tabItemList;
	}

	/**
	 * タブアイテムを追加します。
	 * @param tabItem
	 */
	public void addTabItem(TabItemModel tabItem) {
		// Only TabItemModel instances get in through this method, while the getter hands out the
		// live list itself.
		tabItemList.add(tabItem);
	}
}
