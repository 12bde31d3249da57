/*
 * Model of a container laying out its child models in a grid of cols columns, 1 by default;
 * children are built in list order, so the list fills cells left to right, then row by row.
 */
package jp.gr.java_conf.dev240k.util.ssuif.model.impl;

import java.util.ArrayList;
import java.util.List;

import jp.gr.java_conf.dev240k.util.ssuif.model.AbstractMultipleSpanModel;
import jp.gr.java_conf.dev240k.util.ssuif.model.ICompositeModel;

/**
 * 子コントロールをGridLayoutで並べるグループのモデル
 */
public class GridLayoutGroupModel extends AbstractMultipleSpanModel
	implements ICompositeModel {

	private static final long serialVersionUID = 1L;

	/** 列数 */
	private int cols = 1;

	/** 子コントロールのモデルのリスト */
	private List childList = new ArrayList();

	public int getCols() {
		return cols;
	}

	/**
	 * 列数を設定します。
	 * @param cols
	 */
	public void setCols(int cols) {
		this.cols = cols;
	}

	/**
	 * Live list: callers add children by adding to it.
	 */
	public List getChildList() {
		return childList;
	}
}
