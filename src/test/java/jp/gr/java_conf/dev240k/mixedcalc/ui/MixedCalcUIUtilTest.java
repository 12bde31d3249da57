package jp.gr.java_conf.dev240k.mixedcalc.ui;

import java.util.MissingResourceException;

import jp.gr.java_conf.dev240k.mixedcalc.lib.framework.MixedCalcLibraryUtil;

public class MixedCalcUIUtilTest extends AbstractMixedCalcUITestCase {

	/** UI側に無く、ライブラリ側にだけあるキー */
	private static final String LIBRARY_KEY = "message.error.InvalidPluginSettings";

	/**
	 * UI側に無いキーはライブラリ側のメッセージ(パラメータ込み)になることを確認する.
	 */
	public void testFallsBackToLibraryBundle() {
		String[] args = {"unitSelector"};
		assertEquals(MixedCalcLibraryUtil.getMessage(LIBRARY_KEY), MixedCalcUIUtil.getMessage(LIBRARY_KEY));
		assertEquals(MixedCalcLibraryUtil.getMessage(LIBRARY_KEY, args), MixedCalcUIUtil.getMessage(LIBRARY_KEY, args));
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
