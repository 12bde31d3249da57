package jp.gr.java_conf.dev240k.mixedcalc.lib.framework;

/**
 * 要素変更リスナ.<br/>
 * Called by the controler after each action.
 */
public interface IElementModifyListener {

	/**
	 * 要素が変更された.
	 * @param calculator 変更された電卓
	 */
	void modifyElement(Calculator calculator);
}
