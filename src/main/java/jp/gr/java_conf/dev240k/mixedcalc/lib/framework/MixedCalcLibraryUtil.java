/*
 * Looks up library messages in the resource bundle jp/gr/java_conf/dev240k/mixedcalc/lib/messages
 * through one shared MessageUtil, made with this class's class loader.
 */
package jp.gr.java_conf.dev240k.mixedcalc.lib.framework;

import jp.gr.java_conf.dev240k.util.commons.MessageUtil;

/**
 * ライブラリユーティリティ
 */
public final class MixedCalcLibraryUtil {

	/** メッセージリソースのあるクラスパス */
	private static final String BUNDLE_BASE_NAME = "jp/gr/java_conf/dev240k/mixedcalc/lib/messages";

	/** メッセージユーティリティ */
	private static final MessageUtil MESSAGE_UTIL = new MessageUtil(BUNDLE_BASE_NAME, MixedCalcLibraryUtil.class.getClassLoader());

	/**
	 * (非公開)コンストラクタ.
	 */
	private MixedCalcLibraryUtil() {
	}

	/**
	 * メッセージを抽出する.
	 * @param key
	 * @return
	 */
	public static String getMessage(String key) {
		return MESSAGE_UTIL.getMessage(key);
	}

	/**
	 * メッセージを抽出する.
	 * @param key
	 * @param args メッセージ中のパラメータ
	 * @return
	 */
	public static String getMessage(String key, String[] args) {
		// args fill the message's parameters; ActionManager, for example, passes the action id and
		// the extension point id.
		return MESSAGE_UTIL.getMessage(key, args);
	}
}
