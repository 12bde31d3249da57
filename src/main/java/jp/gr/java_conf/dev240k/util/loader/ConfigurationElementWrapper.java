/*
 * Wraps an Eclipse extension registry configuration element so that callers deal with this
 * package's checked exceptions instead of registry runtime errors. A stale registry object becomes
 * InvalidExtensionConfigurationException when an attribute is read. Any failure while creating the
 * class named by an attribute becomes ExtensionInstantiationException.
 */
package jp.gr.java_conf.dev240k.util.loader;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.InvalidRegistryObjectException;

/**
 * 構成要素のラッパ.<br/>
 * @see IConfigurationElement
 */
public class ConfigurationElementWrapper {

	/** 構成要素 */
	private IConfigurationElement configurationElement;

	/**
	 * コンストラクタ.<br/>
	 * @param configurationElement
	 */
	public ConfigurationElementWrapper(IConfigurationElement configurationElement) {
		this.configurationElement = configurationElement;
	}

	/**
	 * 属性値を得る.<br/>
	 * 属性が無い場合はnullを返す.
	 * @param name 属性名
	 * @return
	 * @throws InvalidExtensionConfigurationException 構成要素が既に無効な場合
	 */
	public String getAttribute(String name) throws InvalidExtensionConfigurationException {
		try {
			return configurationElement.getAttribute(name);
		} catch (InvalidRegistryObjectException e) {
			throw new InvalidExtensionConfigurationException(e);
		}
	}

	/**
	 * 指定属性に書かれたクラスのインスタンスを生成する.<br/>
	 * @param attributeName クラス名を持つ属性名("class"など)
	 * @return
	 * @throws ExtensionInstantiationException クラスが見つからない、生成できない、または構成要素が既に無効な場合
	 */
	public Object createExecutableExtension(String attributeName) throws ExtensionInstantiationException {
		try {
			return configurationElement.createExecutableExtension(attributeName);
		} catch (CoreException e) {
			throw new ExtensionInstantiationException(e);
		} catch (InvalidRegistryObjectException e) {
			throw new ExtensionInstantiationException(e);
		}
	}
}
