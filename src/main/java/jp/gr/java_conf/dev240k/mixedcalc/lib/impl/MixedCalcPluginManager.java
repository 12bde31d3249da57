/*
 * Reads the platform's extension registry into a map from extension point id to wrapper, so
 * ActionManager can look points up by id without going back to the registry. loadAllPlugin must
 * run before getExtensionPoint returns anything. Calling it again puts each point again, replacing
 * the entry with the same id.
 */
package jp.gr.java_conf.dev240k.mixedcalc.lib.impl;

import java.util.HashMap;
import java.util.Map;

import jp.gr.java_conf.dev240k.mixedcalc.lib.framework.MixedCalcLibraryUtil;
import jp.gr.java_conf.dev240k.util.commons.LoggerUtil;
import jp.gr.java_conf.dev240k.util.loader.ExtensionPointWrapper;
import jp.gr.java_conf.dev240k.util.loader.PluginExceptionListenerException;

import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.InvalidRegistryObjectException;
import org.eclipse.core.runtime.RegistryFactory;

/**
 * プラグインマネージャ.<br/>
 * Keeps the extension points of the platform's extension registry by their ids.
 */
public class MixedCalcPluginManager {

	/** 拡張ポイントID→ExtensionPointWrapper */
	private Map extensionPoints = new HashMap();

	/**
	 * 拡張レジストリから全ての拡張ポイントを読み込む.
	 * @throws PluginExceptionListenerException レジストリが無い、または読めない場合
	 */
	public void loadAllPlugin() throws PluginExceptionListenerException {
		// A null registry means there is nothing to load, and it is reported as a plugin error.
		IExtensionRegistry registry = RegistryFactory.getRegistry();
		if (registry == null) {
			throw new PluginExceptionListenerException(MixedCalcLibraryUtil.getMessage("message.error.RegistryNotFound"));
		}
		try {
			IExtensionPoint[] points = registry.getExtensionPoints();
			for (int i = 0; i < points.length; i++) {
				extensionPoints.put(points[i].getUniqueIdentifier(), new ExtensionPointWrapper(points[i]));
			}
		} catch (InvalidRegistryObjectException e) {
			// An object that turns invalid while being read stops the load; points already put
			// stay in the map.
			throw new PluginExceptionListenerException(MixedCalcLibraryUtil.getMessage("message.error.InvalidPluginSettings"), e);
		}
		if (LoggerUtil.isDebugEnabled(getClass())) {
			LoggerUtil.debug(getClass(), "extension points: " + extensionPoints.size());
		}
	}

	/**
	 * 拡張ポイントを得る.
	 * @param id 拡張ポイントID
	 * @return 拡張ポイント、無ければnull
	 */
	public ExtensionPointWrapper getExtensionPoint(String id) {
		// Null for an unknown id, or before loadAllPlugin has run.
		return (ExtensionPointWrapper) extensionPoints.get(id);
	}
}
