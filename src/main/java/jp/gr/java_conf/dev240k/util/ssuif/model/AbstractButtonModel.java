/*
 * Holds a push button's text and an ordered list of selection listeners, which
 * AbstractButtonBuilder wires to the built button so they run in order of addition when it is
 * pressed.
 */
package jp.gr.java_conf.dev240k.util.ssuif.model;

import java.util.ArrayList;
import java.util.List;

import jp.gr.java_conf.dev240k.util.ssuif.model.event.AbstractSelectionListener;

/**
 * ボタンのモデルの基底クラス<br>
 * ボタンのテキストと、押された時に呼び出されるリスナを保持する。
 */
public abstract class AbstractButtonModel extends AbstractMultipleSpanModel {

	private static final long serialVersionUID = 1L;

	/** ボタンのテキスト */
	private String text;

	/** 選択リスナのリスト(AbstractSelectionListener) */
	private List selectionListenerList = new ArrayList();

	/**
	 * ボタンのテキストを返します。
	 */
	public String getText() {
		// May be null, in which case the builder leaves the button label unset.
		return text;
	}

	/**
	 * ボタンのテキストを設定します。
	 * @param text
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * 選択リスナのリストを返します。
	 */
	public List getSelectionListenerList() {
		// Returns the list itself, which the builder captures, so listeners added after the button
		// is built are still called.
		return selectionListenerList;
	}

	/**
	 * 選択リスナを追加します。
	 * @param listener
	 */
	public void addSelectionListener(AbstractSelectionListener listener) {
		selectionListenerList.add(listener);
	}
}
