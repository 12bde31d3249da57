package jp.gr.java_conf.dev240k.mixedcalc.lib.impl;

import java.io.InputStream;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.spi.IRegistryProvider;
import org.eclipse.core.runtime.spi.RegistryStrategy;

/**
 * OSGiの外で、このバンドルのplugin.xmlから作った拡張レジストリを既定のレジストリにする.<br/>
 * The default registry provider can be set only once per JVM, so every surefire test that needs
 * RegistryFactory.getRegistry() calls install(), which does it the first time only.
 */
public final class PluginRegistryInstaller {

	/** 設定済みか */
	private static boolean installed;

	/**
	 * (非公開)コンストラクタ.
	 */
	private PluginRegistryInstaller() {
	}

	/**
	 * 既定のレジストリを設定する(二度目以降は何もしない).
	 * @throws Exception
	 */
	public static synchronized void install() throws Exception {
		// The static flag is read and set only under the class lock, so concurrent callers install
		// once.
		if (installed) {
			return;
		}
		// The same token serves as master and user key; addContribution below must present it.
		Object token = new Object();
		final IExtensionRegistry registry = RegistryFactory.createRegistry(new RegistryStrategy(null, null), token, token);
		InputStream is = PluginRegistryInstaller.class.getClassLoader().getResourceAsStream("plugin.xml");
		try {
			// The contributor carries the UI bundle's name, so extensions are registered under
			// that bundle.
			registry.addContribution(is, ContributorFactorySimple.createContributor("jp.gr.java_conf.dev240k.mixedcalc.ui"),
					false, "plugin.xml", null, token);
		} finally {
			is.close();
		}
		RegistryFactory.setDefaultRegistryProvider(new IRegistryProvider() {
			public IExtensionRegistry getRegistry() {
				return registry;
			}
		});
		// Set only after the provider is installed, so a failed attempt is tried again on the next
		// call.
		installed = true;
	}
}
