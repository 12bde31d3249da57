/*
 * Checks that MessageUtil fills message arguments from a test bundle by MessageFormat, and that a
 * missing key throws MissingResourceException naming that key.
 */
package jp.gr.java_conf.dev240k.util.commons;

import java.util.MissingResourceException;

import junit.framework.TestCase;

public class MessageUtilTest extends TestCase {

	/** テスト用のメッセージユーティリティ */
	private MessageUtil messageUtil = new MessageUtil("jp/gr/java_conf/dev240k/util/commons/test_messages", getClass().getClassLoader());

	/**
	 * パラメータがMessageFormatで埋め込まれることを確認する.
	 */
	public void testGetMessageWithArgs() {
		String[] args = {"unitSelector", "ui.control"};
		// The two arguments fill the pattern's placeholders in order.
		assertEquals("plug-in unitSelector not found in ui.control.", messageUtil.getMessage("message.test.Args", args));
	}

	/**
	 * 無いキーはMissingResourceExceptionになることを確認する(呼び出し側のフォールバックが頼る).
	 */
	public void testMissingKeyThrows() {
		try {
			messageUtil.getMessage("message.test.NoSuchKey");
			fail();
		} catch (MissingResourceException e) {
			assertEquals("message.test.NoSuchKey", e.getKey());
		}
	}
}
