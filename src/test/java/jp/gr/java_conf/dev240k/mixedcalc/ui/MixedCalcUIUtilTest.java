/*
 * Checks message lookup in MixedCalcUIUtil: a key missing from the UI bundle is read from the
 * library bundle with parameters filled in, and a key in neither raises MissingResourceException
 * naming that key.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui;

import java.util.MissingResourceException;

public class MixedCalcUIUtilTest extends AbstractMixedCalcUITestCase {

	/**
	 * UI側に無いキーはライブラリ側のメッセージ(パラメータ込み)になることを確認する.
	 */
	public void testFallsBackToLibraryBundle() {
		assertEquals("The plug-in settings are invalid.", MixedCalcUIUtil.getMessage("message.error.InvalidPluginSettings"));
		// The parameter /x is inserted into the library's message text.
		assertEquals("Cannot create the folder /x.",
				MixedCalcUIUtil.getMessage("message.error.CannotCreateFolder", new String[] {"/x"}));
	}

	/**
	 * どちらにも無いキーはMissingResourceExceptionになることを確認する.
	 */
	public void testKeyInNeitherBundleThrows() {
		try {
			MixedCalcUIUtil.getMessage("message.test.NoSuchKey", new String[] {"x"});
			fail();
		} catch (MissingResourceException e) {
			assertEquals("message.test.NoSuchKey", e.getKey());
		}
	}
}
