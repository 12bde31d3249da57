package jp.gr.java_conf.dev240k.util.ssuif.model;

import java.util.List;

/**
 * タブフォルダのモデル
 */
public interface ITabFolderModel {

	/**
	 * タブアイテムのモデル(ITabItemModel)のリストを返します。
	 */
	List getTabItemList();
}
