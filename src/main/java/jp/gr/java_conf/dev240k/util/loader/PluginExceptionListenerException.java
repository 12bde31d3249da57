package jp.gr.java_conf.dev240k.util.loader;

/**
 * プラグイン読込例外.<br/>
 * The plug-in's extension points could not be read.
 */
public class PluginExceptionListenerException extends Exception {
	/** シリアルバージョンID */
	private static final long serialVersionUID = 1L;

	/**
	 * コンストラクタ.<br/>
	 */
	public PluginExceptionListenerException() {
		super();
	}

	/**
	 * コンストラクタ.<br/>
	 * @param message
	 */
	public PluginExceptionListenerException(String message) {
		super(message);
	}

	/**
	 * コンストラクタ.<br/>
	 * @param message
	 * @param cause
	 */
	public PluginExceptionListenerException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * コンストラクタ.<br/>
	 * @param cause
	 */
	public PluginExceptionListenerException(Throwable cause) {
		// Throwable sets the message to the cause's toString, or null when the cause is null.
		super(cause);
	}
}
