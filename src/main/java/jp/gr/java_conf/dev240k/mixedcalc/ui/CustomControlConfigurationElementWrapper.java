/*
 * Wraps one extension configuration element that describes a custom control. supports checks
 * whether the element's comma-separated "library" attribute lists a given library name.
 * createExecutableExtension instantiates the class named by its "class" attribute.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui;

import jp.gr.java_conf.dev240k.util.loader.ConfigurationElementWrapper;
import jp.gr.java_conf.dev240k.util.loader.ExtensionInstantiationException;
import jp.gr.java_conf.dev240k.util.loader.InvalidExtensionConfigurationException;

/**
 * ConfigurationElementWrapperのラッパ.<br/>
 * @see ConfigurationElementWrapper
 */
public class CustomControlConfigurationElementWrapper {
	/** '@library'に対する'swt'値 */
	public static final String STR_LIBRARY_NAME_SWT = "swt";
	
	/** '@library'に対するタグ名 */
	private static final String STR_TAG_LIBRARY = "library";
	/** '@class'に対するタグ名 */
	private static final String STR_TAG_CLASS = "class";
	
	/** コレクションBean */
	ConfigurationElementWrapper configurationElement;
	
	/**
	 * @return configurationElement を戻します。
	 */
	public ConfigurationElementWrapper getConfigurationElement() {
		return configurationElement;
	}
	
	/**
	 * コンストラクタ.<br/>
	 * @param configurationElement
	 */
	public CustomControlConfigurationElementWrapper(ConfigurationElementWrapper configurationElement) {
		this.configurationElement = configurationElement;
	}
	
	/**
	 * このControlがサポートするライブラリか判断する.<br/>
	 * @param library
	 * @return
	 */
	public boolean supports(String library) {
		// A null library never matches.
		if(library == null) return false;
		
		String strLibraries;
		try {
			strLibraries = configurationElement.getAttribute(STR_TAG_LIBRARY);
		} catch (InvalidExtensionConfigurationException e) {
			// An unreadable attribute is logged at error level and treated as "not supported"
			// rather than rethrown.
			MixedCalcLoggerUtil.error(getClass(),"",e);
			return false;
		}
		// Entries are not trimmed, so "swt,awt" supports "swt", but "swt, awt" does not support
		// "awt", because its entry is " awt".
		String[] libraries = strLibraries.split(",");
		
		for(int i = 0; i < libraries.length; i++) {
			if(library.equals(libraries[i])) {
				// The first exact, case-sensitive match ends the scan.
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * 配下のExecutableExtensionを生成する.<br/>
	 * @return
	 * @throws ExtensionInstantiationException
	 * @see {@link ConfigurationElementWrapper#createExecutableExtension(String)}
	 */
	public Object createExecutableExtension() throws ExtensionInstantiationException {
		return configurationElement.createExecutableExtension(STR_TAG_CLASS);
	}
}
