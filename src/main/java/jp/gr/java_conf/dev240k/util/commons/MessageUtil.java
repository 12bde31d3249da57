package jp.gr.java_conf.dev240k.util.commons;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * メッセージユーティリティ.<br/>
 * リソースバンドルからメッセージを抽出する.
 */
public class MessageUtil {

	/** リソースバンドルのベース名 */
	private String bundleBaseName;

	/** リソースバンドルを探すクラスローダ */
	private ClassLoader loader;

	/**
	 * コンストラクタ.<br/>
	 * @param bundleBaseName リソースバンドルのベース名
	 * @param loader リソースバンドルを探すクラスローダ
	 */
	public MessageUtil(String bundleBaseName, ClassLoader loader) {
		this.bundleBaseName = bundleBaseName;
		// The bundle and locale are resolved on each getMessage call, so a changed default locale
		// takes effect on the next message.
		this.loader = loader;
	}

	/**
	 * メッセージを抽出する.<br/>
	 * @param key
	 * @return
	 * @throws java.util.MissingResourceException キーまたはバンドルが見つからない場合
	 */
	public String getMessage(String key) {
		// The bundle is looked up on each call (ResourceBundle caches it), so a missing bundle
		// surfaces as MissingResourceException here, like a missing key, and callers can fall back.
		return ResourceBundle.getBundle(bundleBaseName, Locale.getDefault(), loader).getString(key);
	}

	/**
	 * メッセージを抽出する.<br/>
	 * @param key
	 * @param args メッセージ中のパラメータ({0},{1},...)
	 * @return
	 * @throws java.util.MissingResourceException キーまたはバンドルが見つからない場合
	 */
	public String getMessage(String key, String[] args) {
		// Arguments are strings, so MessageFormat applies no number or date formatting. A literal
		// apostrophe in the pattern must be doubled.
		return MessageFormat.format(getMessage(key), (Object[])args);
	}
}
