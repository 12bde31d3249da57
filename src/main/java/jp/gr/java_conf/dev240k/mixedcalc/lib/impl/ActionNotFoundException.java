package jp.gr.java_conf.dev240k.mixedcalc.lib.impl;

/**
 * アクション未検出例外.<br/>
 * No element on the action extension point has the id asked for.
 */
public class ActionNotFoundException extends Exception {
	/** シリアルバージョンID */
	private static final long serialVersionUID = 1L;

	/**
	 * コンストラクタ.
	 * @param message
	 */
	public ActionNotFoundException(String message) {
		super(message);
	}

	/**
	 * コンストラクタ.
	 * @param message
	 * @param cause
	 */
	public ActionNotFoundException(String message, Throwable cause) {
		// Used when the element's configuration cannot be read, so the registry's error travels
		// with it.
		super(message, cause);
	}
}
