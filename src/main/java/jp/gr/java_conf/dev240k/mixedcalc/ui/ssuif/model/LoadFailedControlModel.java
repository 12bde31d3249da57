/*
 * Stands in for a control whose loading failed; its constructor copies only the column and row
 * spans of the original model, so the substitute still fills the same grid cells.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.model;

import jp.gr.java_conf.dev240k.util.ssuif.model.AbstractMultipleSpanModel;
import jp.gr.java_conf.dev240k.util.ssuif.model.IMultipleSpanModel;

/**
 * ロードに失敗したコントロールの代わりに生成されるモデル<br>
 */
public class LoadFailedControlModel extends AbstractMultipleSpanModel {

	private static final long serialVersionUID = 1L;

	/**
	 * 既存のモデルからのコンストラクタ
	 * @param originalModel
	 */
	public LoadFailedControlModel(IMultipleSpanModel originalModel) {
		this.setColSpan(originalModel.getColSpan());
		this.setRowSpan(originalModel.getRowSpan());
	}
}
