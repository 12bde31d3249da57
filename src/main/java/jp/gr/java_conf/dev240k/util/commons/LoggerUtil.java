package jp.gr.java_conf.dev240k.util.commons;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * ログ出力ユーティリティ.<br/>
 * Log4J(1.2)への薄いラッパ. 各メソッドは指定クラスのロガーに出力する.
 */
public final class LoggerUtil {

	/**
	 * (非公開)コンストラクタ.
	 */
	private LoggerUtil() {
	}

	/**
	 * 設定ファイルを元に、ロガーを初期化する.<br/>
	 * @param loader 設定ファイルを取得するためのクラスローダ
	 * @param fileName 設定ファイル名(クラスパス上のプロパティファイル)
	 */
	public static void configure(ClassLoader loader, String fileName) {
		// The file is looked up as a resource of the given loader, so a plug-in or a test can
		// each supply its own settings.
		PropertyConfigurator.configure(loader.getResource(fileName));
	}

	/**
	 * "trace"レベルの出力が有効か判定する.<br/>
	 * @param clazz
	 * @return
	 */
	public static boolean isTraceEnabled(Class clazz) {
		// Log4J returns the same logger for the same class name, so looking it up on each call is
		// consistent.
		return Logger.getLogger(clazz).isTraceEnabled();
	}

	/**
	 * "debug"レベルの出力が有効か判定する.<br/>
	 * @param clazz
	 * @return
	 */
	public static boolean isDebugEnabled(Class clazz) {
		return Logger.getLogger(clazz).isDebugEnabled();
	}

	/**
	 * "info"レベルの出力が有効か判定する.<br/>
	 * @param clazz
	 * @return
	 */
	public static boolean isInfoEnabled(Class clazz) {
		return Logger.getLogger(clazz).isInfoEnabled();
	}

	/**
	 * "trace"レベルのログを出力する.<br/>
	 * @param clazz
	 * @param msg
	 */
	public static void trace(Class clazz, String msg) {
		Logger.getLogger(clazz).trace(msg);
	}

	/**
	 * "debug"レベルのログを出力する.<br/>
	 * @param clazz
	 * @param msg
	 */
	public static void debug(Class clazz, String msg) {
		Logger.getLogger(clazz).debug(msg);
	}

	/**
	 * "info"レベルのログを出力する.<br/>
	 * @param clazz
	 * @param msg
	 */
	public static void info(Class clazz, String msg) {
		// Callers build the message even when the level is off. The isXxxEnabled checks let them
		// skip costly ones.
		Logger.getLogger(clazz).info(msg);
	}

	/**
	 * "warn"レベルのログを出力する.<br/>
	 * @param clazz
	 * @param msg
	 */
	public static void warn(Class clazz, String msg) {
		Logger.getLogger(clazz).warn(msg);
	}

	/**
	 * "warn"レベルのログを出力する.<br/>
	 * @param clazz
	 * @param msg
	 * @param e
	 */
	public static void warn(Class clazz, String msg, Throwable e) {
		// The throwable is passed separately so that its stack trace is kept, not just its
		// message.
		Logger.getLogger(clazz).warn(msg, e);
	}

	/**
	 * "error"レベルのログを出力する.<br/>
	 * @param clazz
	 * @param msg
	 */
	public static void error(Class clazz, String msg) {
		Logger.getLogger(clazz).error(msg);
	}

	/**
	 * "error"レベルのログを出力する.<br/>
	 * @param clazz
	 * @param msg
	 * @param e
	 */
	public static void error(Class clazz, String msg, Throwable e) {
		Logger.getLogger(clazz).error(msg, e);
	}

	/**
	 * "fatal"レベルのログを出力する.<br/>
	 * @param clazz
	 * @param msg
	 */
	public static void fatal(Class clazz, String msg) {
		Logger.getLogger(clazz).fatal(msg);
	}

	/**
	 * "fatal"レベルのログを出力する.<br/>
	 * @param clazz
	 * @param msg
	 * @param e
	 */
	public static void fatal(Class clazz, String msg, Throwable e) {
		// This only logs. Callers still decide whether to stop, as loadInternalUnitSet does by
		// throwing afterwards.
		Logger.getLogger(clazz).fatal(msg, e);
	}
}
