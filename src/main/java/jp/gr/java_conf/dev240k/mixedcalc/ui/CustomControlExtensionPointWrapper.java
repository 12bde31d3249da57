/*
 * Looks up the custom control configuration that matches a plugin id. It scans every extension of
 * the wrapped extension point, and within each extension every configuration element. It returns
 * the first element whose "id" attribute equals the id, wrapped in
 * CustomControlConfigurationElementWrapper. Read failures at the element, extension and point
 * levels are logged as warnings and skipped. A null result therefore means either no match or
 * configuration that could not be read.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui;

import jp.gr.java_conf.dev240k.mixedcalc.lib.framework.MixedCalcLibraryUtil;
import jp.gr.java_conf.dev240k.util.loader.ConfigurationElementWrapper;
import jp.gr.java_conf.dev240k.util.loader.ExtensionPointWrapper;
import jp.gr.java_conf.dev240k.util.loader.ExtensionWrapper;
import jp.gr.java_conf.dev240k.util.loader.InvalidExtensionConfigurationException;

/**
 * CustomControlコレクションBean拡張ポイント定義.<br/>
 * 拡張ポイント定義を外部に依存させないようにする抽象化レイヤ.
 *
 */
public class CustomControlExtensionPointWrapper {
	/** '@id'に対するタグ名 */
	private static final String STR_TAG_ID = "id";
	
	/** 拡張ポイント */
	private ExtensionPointWrapper extensionPoint;
	
	/**
	 * @return extensionPoint を戻します。
	 */
	public ExtensionPointWrapper getExtensionPoint() {
		return extensionPoint;
	}

	/** コンストラクタ.<br/>
	 * @param extensionPoint 設定する extensionPoint。
	 */
	public CustomControlExtensionPointWrapper(ExtensionPointWrapper extensionPoint) {
		this.extensionPoint = extensionPoint;
	}
	
	/**
	 * 指定Extensionから指定プラグインIDを捜す。<br/>
	 * プラグインIDが見つからない場合、nullを返す。
	 * @param extension
	 * @param pluginId
	 * @return
	 * @throws InvalidExtensionConfigurationException
	 */
	private ConfigurationElementWrapper searchConfigurationFromExtension(ExtensionWrapper extension,String pluginId) throws InvalidExtensionConfigurationException {
		ConfigurationElementWrapper[] configs = extension.getConfigurationElements();
		
		for(int i = 0; i < configs.length; i++) {
			try {
				// pluginId must not be null, since equals is called on it. An element whose id
				// cannot be read is logged and skipped, and the loop goes on to the next element.
				if(!pluginId.equals(configs[i].getAttribute(STR_TAG_ID))) {
					continue;
				}
				return configs[i];
			} catch (InvalidExtensionConfigurationException e) {
				MixedCalcLoggerUtil.warn(getClass(),MixedCalcUIUtil.getMessage("message.error.InvalidPluginSettings"),e);
			}
		}
		
		return null;
	}
	
	/**
	 * 指定プラグインIDから、このCustomControlの設定を得る。<br/>
	 * プラグインIDが見つからない場合、nullを返す。
	 * @param pluginId
	 * @return
	 */
	public CustomControlConfigurationElementWrapper getConfigurationElement(String pluginId) {
		ExtensionWrapper extension;
		try {
			// If the extension list itself cannot be read, the outer catch logs it and the method
			// returns null.
			ExtensionWrapper[] extensions = extensionPoint.getExtensions();
			for(int i = 0; i < extensions.length; i++) {
				try {
					extension = extensions[i];
					// The first match wins, in extension order and then element order, so a
					// duplicate id in a later extension is never reached.
					ConfigurationElementWrapper config = searchConfigurationFromExtension(extension,pluginId);
					if(config!=null) {
						return new CustomControlConfigurationElementWrapper(config);
					}
				} catch (InvalidExtensionConfigurationException e) {
					MixedCalcLoggerUtil.warn(getClass(),MixedCalcLibraryUtil.getMessage("message.error.InvalidPluginSettings"),e);
				}
			}
		} catch (InvalidExtensionConfigurationException e) {
			MixedCalcLoggerUtil.warn(getClass(),MixedCalcLibraryUtil.getMessage("message.error.InvalidPluginSettings"),e);
		}
		
		return null;
	}
}
