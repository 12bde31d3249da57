/*
 * Holds one tab's title and the model of the single control placed in it; AbstractTabFolderBuilder
 * uses the title as the tab text and builds the control through the builder registered for that
 * model's class.
 */
package jp.gr.java_conf.dev240k.util.ssuif.model;

import java.io.Serializable;

/**
 * タブアイテムのモデルの基底クラス
 */
public abstract class AbstractTabItemModel implements ITabItemModel, Serializable {

	private static final long serialVersionUID = 1L;

	/** タブの名前 */
	private String name;

	/** タブの中に置くコントロールのモデル */
	private Object control;

	public String getName() {
		return name;
	}

	/**
	 * タブの名前を設定します。
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

	public Object getControl() {
		return control;
	}

	/**
	 * タブの中に置くコントロールのモデルを設定します。
	 * @param control
	 */
	public void setControl(Object control) {
		this.control = control;
	}
}
