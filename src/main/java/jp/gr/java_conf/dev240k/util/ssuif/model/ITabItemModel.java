package jp.gr.java_conf.dev240k.util.ssuif.model;

/**
 * タブアイテムのモデル<br>
 * タブの名前と、タブの中に置くコントロールのモデルを持つ。
 */
public interface ITabItemModel {

	/**
	 * タブの名前を返します。
	 */
	String getName();

	/**
	 * タブの中に置くコントロールのモデルを返します。
	 */
	Object getControl();
}
