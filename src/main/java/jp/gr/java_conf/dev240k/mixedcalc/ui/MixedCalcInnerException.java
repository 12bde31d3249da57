package jp.gr.java_conf.dev240k.mixedcalc.ui;

/**
 * 内部例外クラス.<br/>
 * プログラムの不備によって起こる例外で、回復不能エラー.<br/>
 */
public class MixedCalcInnerException extends RuntimeException {
	/** シリアルバージョンID */
	private static final long serialVersionUID = 1L;

	/**
	 * コンストラクタ.<br/>
	 */
	public MixedCalcInnerException() {
		// Unchecked, so callers need not declare it; it is meant to propagate as an unrecoverable
		// error.
		super();
	}

	/**
	 * コンストラクタ.<br/>
	 * @param message
	 * @param cause
	 */
	public MixedCalcInnerException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * コンストラクタ.<br/>
	 * @param message
	 */
	public MixedCalcInnerException(String message) {
		super(message);
	}

	/**
	 * コンストラクタ.<br/>
	 * @param cause
	 */
	public MixedCalcInnerException(Throwable cause) {
		super(cause);
	}
}
