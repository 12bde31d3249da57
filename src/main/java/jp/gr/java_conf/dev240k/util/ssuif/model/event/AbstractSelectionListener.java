package jp.gr.java_conf.dev240k.util.ssuif.model.event;

/**
 * ボタンなどが選択された時に呼び出されるリスナ<br>
 * UIライブラリに依存しない形でモデルに登録する。
 */
public abstract class AbstractSelectionListener {

	/**
	 * 選択された時に呼び出されます。
	 */
	public abstract void selected();
}
