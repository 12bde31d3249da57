/*
 * Turns an action id into a ready action. It searches the extension point EXTENSION_POINT_ID held
 * by the plugin manager and creates the class named by the first configuration element whose id
 * attribute matches. It then gives that action the controler, so the action works on that
 * controler's calculator. The plugin manager must have loaded the registry first; otherwise no
 * extension point is found and each lookup ends in ActionNotFoundException.
 */
package jp.gr.java_conf.dev240k.mixedcalc.lib.impl;

import jp.gr.java_conf.dev240k.mixedcalc.lib.framework.MixedCalcLibraryUtil;
import jp.gr.java_conf.dev240k.mixedcalc.lib.framework.action.IAction;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.action.AbstractAction;
import jp.gr.java_conf.dev240k.util.loader.ConfigurationElementWrapper;
import jp.gr.java_conf.dev240k.util.loader.ExtensionInstantiationException;
import jp.gr.java_conf.dev240k.util.loader.ExtensionPointWrapper;
import jp.gr.java_conf.dev240k.util.loader.ExtensionWrapper;
import jp.gr.java_conf.dev240k.util.loader.InvalidExtensionConfigurationException;

/**
 * アクションマネージャ.<br/>
 * Creates the actions registered on the extension point EXTENSION_POINT_ID
 * (elements &lt;action id="..." class="..."/&gt;; the classes extend AbstractAction).
 */
public class ActionManager {

	/** アクションの拡張ポイントID */
	public static final String EXTENSION_POINT_ID = "jp.gr.java_conf.dev240k.mixedcalc.lib.action";

	/** プラグインマネージャ */
	private MixedCalcPluginManager pluginManager;

	/** アクションに与えるコントローラ */
	private CalculatorControler controler;

	/**
	 * コンストラクタ.
	 * @param pluginManager
	 * @param controler
	 */
	public ActionManager(MixedCalcPluginManager pluginManager, CalculatorControler controler) {
		this.pluginManager = pluginManager;
		this.controler = controler;
	}

	/**
	 * 指定IDのアクションを生成する.
	 * @param id アクションのID
	 * @return コントローラを与えたアクション
	 * @throws ActionNotFoundException 指定IDの要素が無い場合
	 * @throws ExtensionInstantiationException クラスを生成できない場合
	 */
	public IAction getAction(String id) throws ActionNotFoundException, ExtensionInstantiationException {
		// Built up front so that both failure paths report the same id and extension point id in
		// their message.
		String[] args = {id, EXTENSION_POINT_ID};
		ExtensionPointWrapper extensionPoint = pluginManager.getExtensionPoint(EXTENSION_POINT_ID);
		try {
			// A missing extension point is not an error of its own here; it falls through to the
			// not-found exception below.
			if (extensionPoint != null) {
				ExtensionWrapper[] extensions = extensionPoint.getExtensions();
				for (int i = 0; i < extensions.length; i++) {
					ConfigurationElementWrapper[] elements = extensions[i].getConfigurationElements();
					for (int j = 0; j < elements.length; j++) {
						if (id.equals(elements[j].getAttribute("id"))) {
							// The cast means a registered class that does not extend
							// AbstractAction fails with a ClassCastException, which is not caught
							// here.
							AbstractAction action = (AbstractAction) elements[j].createExecutableExtension("class");
							action.setCalculatorControler(controler);
							return action;
						}
					}
				}
			}
		} catch (InvalidExtensionConfigurationException e) {
			// A broken configuration element is reported as not found, with the original exception
			// kept as the cause.
			throw new ActionNotFoundException(MixedCalcLibraryUtil.getMessage("message.error.ActionNotFound", args), e);
		}
		throw new ActionNotFoundException(MixedCalcLibraryUtil.getMessage("message.error.ActionNotFound", args));
	}
}
