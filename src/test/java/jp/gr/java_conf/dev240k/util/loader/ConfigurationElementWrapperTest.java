/*
 * Tests the loader's wrappers against an Eclipse extension registry created in memory, outside
 * OSGi. setUp adds a single contribution, under contributor "x", that declares one extension with
 * two control elements: one whose class can be instantiated and one whose class is missing. The
 * tests check that a failed instantiation and a stale element after removal each surface as the
 * wrapper's own exception, with the underlying cause attached.
 */
package jp.gr.java_conf.dev240k.util.loader;

import java.io.ByteArrayInputStream;

import junit.framework.TestCase;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.spi.RegistryStrategy;

/**
 * ラッパを、OSGiの外でテスト内に作った拡張レジストリ上で確認する.
 */
public class ConfigurationElementWrapperTest extends TestCase {

	/** テスト用のplugin.xml: 生成できるクラスと、見つからないクラス */
	private static final String PLUGIN_XML = "<?xml version=\"1.0\"?><plugin>"
		+ "<extension-point id=\"control\" name=\"control\"/>"
		+ "<extension point=\"x.control\">"
		+ "<control id=\"good\" class=\"java.util.ArrayList\"/>"
		+ "<control id=\"broken\" class=\"no.such.BrokenControl\"/>"
		+ "</extension></plugin>";

	private Object masterToken = new Object();
	private Object userToken = new Object();
	private IExtensionRegistry registry;
	private ExtensionWrapper extension;

	protected void setUp() throws Exception {
		super.setUp();
		// The registry has no storage location; the master token is later needed to stop it, and
		// the user token is needed to add and remove contributions.
		registry = RegistryFactory.createRegistry(new RegistryStrategy(null, null), masterToken, userToken);
		// The extension point id is namespaced by the contributor name, so "control" becomes
		// "x.control", matching the extension's point attribute.
		registry.addContribution(new ByteArrayInputStream(PLUGIN_XML.getBytes("UTF-8")),
				ContributorFactorySimple.createContributor("x"), false, null, null, userToken);
		extension = new ExtensionPointWrapper(registry.getExtensionPoint("x.control")).getExtensions()[0];
	}

	protected void tearDown() throws Exception {
		registry.stop(masterToken);
		super.tearDown();
	}

	/**
	 * 生成できないクラスはExtensionInstantiationExceptionとして呼び出し側に届くことを確認する.
	 */
	public void testCreateExecutableExtension() throws Exception {
		ConfigurationElementWrapper[] configs = extension.getConfigurationElements();
		assertEquals(2, configs.length);
		// java.util.ArrayList has a public no-argument constructor, so the registry can create it
		// as the "good" element's class.
		assertTrue(configs[0].createExecutableExtension("class") instanceof java.util.ArrayList);
		assertEquals("broken", configs[1].getAttribute("id"));
		try {
			configs[1].createExecutableExtension("class");
			fail();
		} catch (ExtensionInstantiationException e) {
			assertNotNull(e.getCause());
		}
	}

	/**
	 * 削除された拡張の構成要素はInvalidExtensionConfigurationExceptionになることを確認する.
	 */
	public void testRemovedExtensionIsInvalid() throws Exception {
		ConfigurationElementWrapper config = extension.getConfigurationElements()[0];
		// Removing the extension invalidates elements already fetched, so the wrapper taken before
		// removal must fail on its next read.
		registry.removeExtension(registry.getExtensionPoint("x.control").getExtensions()[0], userToken);
		try {
			config.getAttribute("id");
			fail();
		} catch (InvalidExtensionConfigurationException e) {
			assertNotNull(e.getCause());
		}
	}
}
