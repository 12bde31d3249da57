/*
 * Holds the UI's identifier constants. Most of them are built at class initialization by prefixing
 * MixedCalcPlugin.getPluginId(), so they depend on the plugin id at that moment. OPEN_AS_VIEW is
 * the openAs value used to select the view's composite model. The private constructor prevents
 * instantiation.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui;

import jp.gr.java_conf.dev240k.mixedcalc.ui.eclipse.MixedCalcPlugin;

public final class MixedCalcUI {
	/** ExtensionPoint-IActionの名前（READ ONLY） */
	public final static String EXTENSION_POINT_ID_IACTION = "jp.gr.java_conf.dev240k.mixedcalc.lib.action";
	/** ExtensionPoint-CustomControlの名前（READ ONLY） */
	public final static String EXTENSION_POINT_ID_CUSTOM_CONTROL = MixedCalcPlugin.getPluginId() + ".control";
	/** ExtensionPoint-DummyControlの名前（READ ONLY） */
	public final static String EXTENSION_POINT_ID_DUMMY_CONTROL = MixedCalcPlugin.getPluginId() + ".dummy";
	/** ViewId（READ ONLY） */
	public final static String VIEW_ID = MixedCalcPlugin.getPluginId() + ".views.calculator";
	/** getData()用プロパティID */
	public final static String PROPERTY_ID_WORKBENCH_PART = MixedCalcPlugin.getPluginId() + ".workbenchpart";
	
	/** UI構成属性.<br/>
	 * View用 */
	public static final String OPEN_AS_VIEW = "view";
	
	/** コンストラクタ.<br/>
	 * (非公開)コンストラクタ.
	 */
	private MixedCalcUI() {
	}
}
