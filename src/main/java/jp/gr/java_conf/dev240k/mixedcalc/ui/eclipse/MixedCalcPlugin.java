/*
 * Bundle activator that keeps the running instance in a static field from construction until stop.
 * On start, after the framework's own start work, it configures logging from a properties file
 * found through the bundle's class loader and logs a start message. getDefault returns null before
 * construction and after stop.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.eclipse;

import jp.gr.java_conf.dev240k.mixedcalc.ui.MixedCalcLoggerUtil;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * プラグインクラス.<br/>
 * バンドルのアクティベータ. 起動時にログ出力を初期化する.
 */
public class MixedCalcPlugin extends AbstractUIPlugin {
	/** プラグインID（バンドルのシンボリック名） */
	private static final String PLUGIN_ID = "jp.gr.java_conf.dev240k.mixedcalc.ui";

	/** Log4Jの設定ファイル名 */
	private static final String LOG4J_CONFIG = "log4j.properties";

	/** 共有インスタンス */
	private static MixedCalcPlugin plugin;

	/**
	 * コンストラクタ.<br/>
	 */
	public MixedCalcPlugin() {
		plugin = this;
	}

	/**
	 * 起動処理.<br/>
	 * バンドルに含まれる設定ファイルでログ出力を初期化する.
	 * @see org.eclipse.ui.plugin.AbstractUIPlugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Configured only after super.start returns, so logging is set up once the bundle has
		// started; the file is looked up as a resource of this class's loader.
		MixedCalcLoggerUtil.configure(getClass().getClassLoader(), LOG4J_CONFIG);
		MixedCalcLoggerUtil.info(getClass(), "started " + PLUGIN_ID);
	}

	/**
	 * 停止処理.<br/>
	 * @see org.eclipse.ui.plugin.AbstractUIPlugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/**
	 * 共有インスタンスを返します.<br/>
	 * @return
	 */
	public static MixedCalcPlugin getDefault() {
		return plugin;
	}

	/**
	 * プラグインIDを返します.<br/>
	 * @return
	 */
	public static String getPluginId() {
		return PLUGIN_ID;
	}
}
