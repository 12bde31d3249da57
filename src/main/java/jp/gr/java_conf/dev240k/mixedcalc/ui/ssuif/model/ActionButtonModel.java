package jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.model;

import jp.gr.java_conf.dev240k.util.ssuif.model.AbstractButtonModel;

/**
 * アクションボタンを生成するためのモデル<br>
 */
public class ActionButtonModel extends AbstractButtonModel {

	private static final long serialVersionUID = 1L;

	/**
	 * デフォルトコンストラクタ
	 */
	public ActionButtonModel() {
	}
	
	/**
	 * 既存のモデルからのコンストラクタ<br>
	 * Copies only the column and row spans from the source model.
	 * @param originalModel
	 */
	public ActionButtonModel(ControlModel originalModel) {
		this.setColSpan(originalModel.getColSpan());
		this.setRowSpan(originalModel.getRowSpan());
	}
}
