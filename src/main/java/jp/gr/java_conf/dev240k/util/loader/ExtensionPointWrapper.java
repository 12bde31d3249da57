/*
 * Wraps an extension point so its extensions come back as ExtensionWrapper objects, one for each
 * extension in the order the registry returns them; a stale registry object is reported as
 * InvalidExtensionConfigurationException.
 */
package jp.gr.java_conf.dev240k.util.loader;

import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.InvalidRegistryObjectException;

/**
 * 拡張ポイントのラッパ.<br/>
 * @see IExtensionPoint
 */
public class ExtensionPointWrapper {

	/** 拡張ポイント */
	private IExtensionPoint extensionPoint;

	/**
	 * コンストラクタ.<br/>
	 * @param extensionPoint
	 */
	public ExtensionPointWrapper(IExtensionPoint extensionPoint) {
		this.extensionPoint = extensionPoint;
	}

	/**
	 * この拡張ポイントへの拡張を得る.<br/>
	 * @return
	 * @throws InvalidExtensionConfigurationException 拡張ポイントが既に無効な場合
	 */
	public ExtensionWrapper[] getExtensions() throws InvalidExtensionConfigurationException {
		IExtension[] extensions;
		try {
			extensions = extensionPoint.getExtensions();
		} catch (InvalidRegistryObjectException e) {
			throw new InvalidExtensionConfigurationException(e);
		}
		// An extension point with no extensions yields an empty array, so callers can loop without
		// a null check.
		ExtensionWrapper[] wrappers = new ExtensionWrapper[extensions.length];
		for (int i = 0; i < extensions.length; i++) {
			wrappers[i] = new ExtensionWrapper(extensions[i]);
		}
		return wrappers;
	}
}
