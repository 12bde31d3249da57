package jp.gr.java_conf.dev240k.mixedcalc.ui;

import jp.gr.java_conf.dev240k.mixedcalc.ui.eclipse.MixedCalcPlugin;
import jp.gr.java_conf.dev240k.util.commons.LoggerUtil;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * ログ出力ユーティリティ.<br/>
 * ログインタフェースを統一するためのインターフェースユーティリティクラス.
 *
 */
public class MixedCalcLoggerUtil {
	
	/*├──────────────────────────────┤
    │privateコンストラクタ                │
　　├──────────────────────────────┤*/
    /**
     * (非公開)コンストラクタ.
     */
	private MixedCalcLoggerUtil() {
	}

    /*├──────────────────────────────┤
    │public static メソッド              　　│
    ├──────────────────────────────┤*/
	
    /**
     * 設定ファイルを元に、ロガーを初期化する。<br/>
	 * @param loader 設定ファイルを取得するためのクラスローダ
     * @param fileName 設定ファイル名
     */
    public static void configure(ClassLoader loader,String fileName) {
    	LoggerUtil.configure(loader, fileName);
    }

    /**
     * "trace"レベルの出力が有効か判定する.<br/>
     * @param clazz
     * @return
     */
	public static boolean isTraceEnabled(Class clazz) {
		return LoggerUtil.isTraceEnabled(clazz);
	}

	/**
	 * "trace"レベルのログを出力する.<br/>
	 * @param clazz
     * @param msg
	 */
	public static void trace(Class clazz,String msg) {
		LoggerUtil.trace(clazz, msg);
	}

    /**
     * "debug"レベルの出力が有効か判定する.<br/>
     * @param clazz
     * @return
     */
	public static boolean isDebugEnabled(Class clazz) {
		return LoggerUtil.isDebugEnabled(clazz);
	}

	/**
	 * "debug"レベルのログを出力する.<br/>
	 * @param clazz
     * @param msg
	 */
	public static void debug(Class clazz,String msg) {
		LoggerUtil.debug(clazz, msg);
	}

	/**
     * "info"レベルの出力が有効か判定する.<br/>
     * @param clazz
     * @return
     */
	public static boolean isInfoEnabled(Class clazz) {
		return LoggerUtil.isInfoEnabled(clazz);
	}

	/**
	 * "info"レベルのログを出力する.<br/>
	 * @param clazz
     * @param msg
	 */
	public static void info(Class clazz,String msg) {
		LoggerUtil.info(clazz, msg);
	}

	/**
	 * "warn"レベルのログを出力する.<br/>
 	 * @param clazz
     * @param msg
	 */
	public static void warn(Class clazz,String msg) {
		// Each warn and error call writes twice: once to the common logger and once to the Eclipse
		// plug-in log. Both need MixedCalcPlugin.getDefault() to be non-null.
		LoggerUtil.warn(clazz, msg);
		IStatus status = new Status(IStatus.WARNING,MixedCalcPlugin.getPluginId(),msg);
		MixedCalcPlugin.getDefault().getLog().log(status);
	}

	/**
	 * "warn"レベルのログを出力する.<br/>
	 * @param clazz
     * @param msg
	 * @param e
	 */
	public static void warn(Class clazz,String msg,Throwable e) {
		LoggerUtil.warn(clazz, msg, e);
		IStatus status = new Status(IStatus.WARNING,MixedCalcPlugin.getPluginId(),msg,e);
		MixedCalcPlugin.getDefault().getLog().log(status);
	}

	/**
	 * "error"レベルのログを出力する.<br/>
 	 * @param clazz
     * @param msg
	 */
	public static void error(Class clazz,String msg) {
		LoggerUtil.error(clazz, msg);
		IStatus status = new Status(IStatus.ERROR,MixedCalcPlugin.getPluginId(),msg);
		MixedCalcPlugin.getDefault().getLog().log(status);
	}

	/**
	 * "error"レベルのログを出力する.<br/>
	 * @param clazz
     * @param msg
	 * @param e
	 */
	public static void error(Class clazz,String msg,Throwable e) {
		LoggerUtil.error(clazz, msg, e);
		IStatus status = new Status(IStatus.ERROR,MixedCalcPlugin.getPluginId(),msg,e);
		MixedCalcPlugin.getDefault().getLog().log(status);
	}

	/**
	 * "fatal"レベルのログを出力する.<br/>
 	 * @param clazz
     * @param msg
	 */
	public static void fatal(Class clazz,String msg) {
		LoggerUtil.fatal(clazz, msg);
		// The platform status has no fatal severity, so fatal is recorded in the plug-in log as
		// ERROR; only the common logger keeps the distinction.
		IStatus status = new Status(IStatus.ERROR,MixedCalcPlugin.getPluginId(),msg);
		MixedCalcPlugin.getDefault().getLog().log(status);
	}

	/**
	 * "fatal"レベルのログを出力する.<br/>
	 * @param clazz
     * @param msg
	 * @param e
	 */
	public static void fatal(Class clazz,String msg,Throwable e) {
		LoggerUtil.fatal(clazz, msg, e);
		IStatus status = new Status(IStatus.ERROR,MixedCalcPlugin.getPluginId(),msg,e);
		MixedCalcPlugin.getDefault().getLog().log(status);
	}

	/*├──────────────────────────────┤
    │プライベートメソッド                │
　　├──────────────────────────────┤*/
	/**
	 * 指定されたエラーをActiveWindow上のダイアログに表示する.
	 * @param status
	 */
	private static void openErrorDialog(IStatus status) {
		// Needs a running workbench with an active window; with no active window,
		// getActiveWorkbenchWindow() returns null and this call fails.
		Shell shell = MixedCalcPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell();
		// Null title and message let the dialog take its text from the status, so the info and
		// warning variants also go through this error dialog.
		ErrorDialog.openError(shell,null,null,status);
	}

	/**
	 * 指定されたメッセージをActiveWindow上の情報ダイアログに表示する.
	 * @param msg
	 */
	public static void openInfoDialog(String msg) {
		// The severity is carried only in the status; the dialog itself is always ErrorDialog.
		IStatus status = new Status(IStatus.INFO,MixedCalcPlugin.getPluginId(),msg);
		openErrorDialog(status);
	}

	/**
	 * 指定されたメッセージをActiveWindow上の情報ダイアログに表示する.
	 * @param msg
	 * @param e
	 */
	public static void openInfoDialog(String msg,Throwable e) {
		IStatus status = new Status(IStatus.INFO,MixedCalcPlugin.getPluginId(),msg,e);
		openErrorDialog(status);
	}

	/**
	 * 指定されたメッセージをActiveWindow上の警告ダイアログに表示する.
	 * @param msg
	 */
	public static void openWarningDialog(String msg) {
		IStatus status = new Status(IStatus.WARNING,MixedCalcPlugin.getPluginId(),msg);
		openErrorDialog(status);
	}

	/**
	 * 指定されたメッセージをActiveWindow上の警告ダイアログに表示する.
	 * @param msg
	 * @param e
	 */
	public static void openWarningDialog(String msg,Throwable e) {
		IStatus status = new Status(IStatus.WARNING,MixedCalcPlugin.getPluginId(),msg,e);
		openErrorDialog(status);
	}

	/**
	 * 指定されたメッセージをActiveWindow上のエラーダイアログに表示する.
	 * @param msg
	 */
	public static void openErrorDialog(String msg) {
		IStatus status = new Status(IStatus.ERROR,MixedCalcPlugin.getPluginId(),msg);
		openErrorDialog(status);
	}

	/**
	 * 指定されたメッセージをActiveWindow上のエラーダイアログに表示する.
	 * @param msg
	 * @param e
	 */
	public static void openErrorDialog(String msg,Throwable e) {
		IStatus status = new Status(IStatus.ERROR,MixedCalcPlugin.getPluginId(),msg,e);
		openErrorDialog(status);
	}
}
