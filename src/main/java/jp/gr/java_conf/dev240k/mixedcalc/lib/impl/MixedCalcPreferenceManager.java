package jp.gr.java_conf.dev240k.mixedcalc.lib.impl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import jp.gr.java_conf.dev240k.mixedcalc.lib.framework.MixedCalcLibraryUtil;

/**
 * 電卓のユーザファイル管理.<br/>
 * The user's files live in one folder: ${user.home}/.mixedcalc, or the folder the system
 * property PROPERTY_HOME names.
 */
public final class MixedCalcPreferenceManager {

	/** ユーザファイルのフォルダを指定するシステムプロパティ */
	public static final String PROPERTY_HOME = "jp.gr.java_conf.dev240k.mixedcalc.home";

	/**
	 * (非公開)コンストラクタ.
	 */
	private MixedCalcPreferenceManager() {
	}

	/**
	 * @return ユーザファイルのフォルダ
	 */
	private static File getHome() {
		// The property is read on every call, so a change takes effect on the next file access.
		return new File(System.getProperty(PROPERTY_HOME,
				System.getProperty("user.home") + File.separator + ".mixedcalc"));
	}

	/**
	 * ユーザファイルを読む.
	 * @param name ファイル名
	 * @return
	 * @throws FileNotFoundException ファイルが無い場合
	 */
	public static InputStream getFileInputStream(String name) throws FileNotFoundException {
		// Reading never creates the folder; a missing file throws FileNotFoundException.
		return new FileInputStream(new File(getHome(), name));
	}

	/**
	 * ユーザファイルを書く(フォルダが無ければ作る).
	 * @param name ファイル名
	 * @return
	 * @throws IOException フォルダまたはファイルを作れない場合
	 */
	public static OutputStream getFileOutputStream(String name) throws IOException {
		File home = getHome();
		// isDirectory is tested first because mkdirs returns false for a folder that already
		// exists. A plain file with that name makes this fail.
		if (!home.isDirectory() && !home.mkdirs()) {
			String[] args = {home.getPath()};
			throw new IOException(MixedCalcLibraryUtil.getMessage("message.error.CannotCreateFolder", args));
		}
		// An existing file is truncated, and the caller closes the stream.
		return new FileOutputStream(new File(home, name));
	}
}
