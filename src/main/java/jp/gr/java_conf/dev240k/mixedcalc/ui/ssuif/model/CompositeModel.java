/*
 * Holds a composite element read from the screen layout file: its grid size in columns and rows,
 * both 1 unless set, and its child control models in the order they are added.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.model;

import java.util.ArrayList;
import java.util.List;

import jp.gr.java_conf.dev240k.util.ssuif.model.ICompositeModel;

/**
 * 画面構成ファイルの「composite」要素のモデル<br>
 * 子コントロールをcols列のGridLayoutで並べる。
 */
public class CompositeModel extends ControlModel implements ICompositeModel {

	private static final long serialVersionUID = 1L;

	/** 列数 */
	private int cols = 1;

	/** 行数 */
	private int rows = 1;

	/** 子コントロールのモデルのリスト */
	private List childList = new ArrayList();

	public int getCols() {
		return cols;
	}

	public void setCols(int cols) {
		this.cols = cols;
	}

	public int getRows() {
		return rows;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	public List getChildList() {
		return childList;
	}

	/**
	 * 子コントロールのモデルを追加します。<br>
	 * Betwixtからは「childList」の要素ごとに呼び出される。
	 * @param child
	 */
	public void addChild(Object child) {
		// Takes any Object, so the list does no type check on its children; the getter hands out
		// this same list.
		childList.add(child);
	}
}
