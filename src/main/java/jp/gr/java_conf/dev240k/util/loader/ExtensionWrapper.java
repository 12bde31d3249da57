/*
 * Wraps one extension so its top-level configuration elements come back as
 * ConfigurationElementWrapper objects in the order the registry returns them; a stale extension is
 * reported as InvalidExtensionConfigurationException.
 */
package jp.gr.java_conf.dev240k.util.loader;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.InvalidRegistryObjectException;

/**
 * 拡張のラッパ.<br/>
 * @see IExtension
 */
public class ExtensionWrapper {

	/** 拡張 */
	private IExtension extension;

	/**
	 * コンストラクタ.<br/>
	 * @param extension
	 */
	public ExtensionWrapper(IExtension extension) {
		this.extension = extension;
	}

	/**
	 * この拡張の(最上位の)構成要素を得る.<br/>
	 * @return
	 * @throws InvalidExtensionConfigurationException 拡張が既に無効な場合
	 */
	public ConfigurationElementWrapper[] getConfigurationElements() throws InvalidExtensionConfigurationException {
		IConfigurationElement[] elements;
		try {
			elements = extension.getConfigurationElements();
		} catch (InvalidRegistryObjectException e) {
			throw new InvalidExtensionConfigurationException(e);
		}
		// Each top-level element gets its own wrapper, and nested child elements are not reached
		// here.
		ConfigurationElementWrapper[] wrappers = new ConfigurationElementWrapper[elements.length];
		for (int i = 0; i < elements.length; i++) {
			wrappers[i] = new ConfigurationElementWrapper(elements[i]);
		}
		return wrappers;
	}
}
