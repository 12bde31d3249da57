/*
 * Base for models that tell the grid layout how many columns and rows their control covers, each 1
 * unless set; createChildControl copies both into the control's GridData without checking them.
 */
package jp.gr.java_conf.dev240k.util.ssuif.model;

import java.io.Serializable;

/**
 * スパンを持つモデルの基底クラス<br>
 * スパンの既定値は列・行ともに1。
 */
public abstract class AbstractMultipleSpanModel
	implements IMultipleSpanModel, Serializable {

	private static final long serialVersionUID = 1L;

	/** 列方向のスパン */
	private int colSpan = 1;

	/** 行方向のスパン */
	private int rowSpan = 1;

	public int getColSpan() {
		return colSpan;
	}

	/**
	 * 列方向のスパンを設定します。
	 * @param colSpan
	 */
	public void setColSpan(int colSpan) {
		this.colSpan = colSpan;
	}

	public int getRowSpan() {
		return rowSpan;
	}

	/**
	 * 行方向のスパンを設定します。
	 * @param rowSpan
	 */
	public void setRowSpan(int rowSpan) {
		this.rowSpan = rowSpan;
	}
}
