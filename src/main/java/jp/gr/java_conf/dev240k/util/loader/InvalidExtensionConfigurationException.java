package jp.gr.java_conf.dev240k.util.loader;

/**
 * 拡張定義不正例外.<br/>
 * The registry object behind a wrapper is no longer valid (e.g. its plug-in was removed).
 */
public class InvalidExtensionConfigurationException extends Exception {
	/** シリアルバージョンID */
	private static final long serialVersionUID = 1L;

	/**
	 * コンストラクタ.<br/>
	 */
	public InvalidExtensionConfigurationException() {
		super();
	}

	/**
	 * コンストラクタ.<br/>
	 * @param message
	 */
	public InvalidExtensionConfigurationException(String message) {
		super(message);
	}

	/**
	 * コンストラクタ.<br/>
	 * @param message
	 * @param cause
	 */
	public InvalidExtensionConfigurationException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * コンストラクタ.<br/>
	 * @param cause
	 */
	public InvalidExtensionConfigurationException(Throwable cause) {
		// The wrappers pass the InvalidRegistryObjectException here. Throwable sets the message to
		// the cause's toString.
		super(cause);
	}
}
