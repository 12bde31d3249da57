package jp.gr.java_conf.dev240k.util.loader;

/**
 * 拡張生成例外.<br/>
 * The class named by an extension could not be found or created.
 */
public class ExtensionInstantiationException extends Exception {
	/** シリアルバージョンID */
	private static final long serialVersionUID = 1L;

	/**
	 * コンストラクタ.<br/>
	 */
	public ExtensionInstantiationException() {
		super();
	}

	/**
	 * コンストラクタ.<br/>
	 * @param message
	 */
	public ExtensionInstantiationException(String message) {
		super(message);
	}

	/**
	 * コンストラクタ.<br/>
	 * @param message
	 * @param cause
	 */
	public ExtensionInstantiationException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * コンストラクタ.<br/>
	 * @param cause
	 */
	public ExtensionInstantiationException(Throwable cause) {
		// Used by ConfigurationElementWrapper to wrap the registry's exception, which getCause
		// returns.
		super(cause);
	}
}
