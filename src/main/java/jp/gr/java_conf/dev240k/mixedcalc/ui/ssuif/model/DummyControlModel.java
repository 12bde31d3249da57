/*
 * Placeholder model that only takes up grid space: its constructor copies just the column and row
 * spans of another multi-span model, so the layout keeps its shape.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.model;

import jp.gr.java_conf.dev240k.util.ssuif.model.AbstractMultipleSpanModel;
import jp.gr.java_conf.dev240k.util.ssuif.model.IMultipleSpanModel;

/**
 * ダミーコントロール<br>
 */
public class DummyControlModel extends AbstractMultipleSpanModel {

	private static final long serialVersionUID = 1L;

	/**
	 * 既存のモデルからのコンストラクタ
	 * @param originalModel
	 */
	public DummyControlModel(IMultipleSpanModel originalModel) {
		this.setColSpan(originalModel.getColSpan());
		this.setRowSpan(originalModel.getRowSpan());
	}
}
