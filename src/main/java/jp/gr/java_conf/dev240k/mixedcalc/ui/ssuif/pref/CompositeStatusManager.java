/*
 * Reads screen layout definitions from composite_status.xml with Betwixt and answers which
 * CompositeModel to use for an open-as key. The constructor configures the reader, and
 * loadCompositeStatus must run before getCompositeModel because it is the only path that sets
 * compositeStatusSet. Loading first tries the external file from MixedCalcPreferenceManager;
 * problems with that file are logged and shown in a dialog. If the external file yields nothing
 * usable, a fresh reader parses the classpath resource, and problems there are fatal. A valid
 * external file replaces the built-in one entirely rather than merging with it.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.pref;

import java.beans.IntrospectionException;
import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.MixedCalcPreferenceManager;
import jp.gr.java_conf.dev240k.mixedcalc.ui.MixedCalcInnerException;
import jp.gr.java_conf.dev240k.mixedcalc.ui.MixedCalcLoggerUtil;
import jp.gr.java_conf.dev240k.mixedcalc.ui.MixedCalcUIUtil;
import jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.model.CompositeModel;
import jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.model.ControlModel;
import jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.model.TabFolderModel;
import jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.model.TabItemModel;

import org.apache.commons.betwixt.io.BeanReader;
import org.xml.sax.SAXException;

/**
 * 画面構成情報のマネージャ<br>
 */
public class CompositeStatusManager {

	/**
	 * 保存先のファイル名
	 */
	private static final String COMPOSITE_STATUS_FILENAME = "composite_status.xml";
	
	/**
	 * Betwixtのビーンリーダ<br>
	 */
	private BeanReader reader;
	
	/**
	 * reader.parse()の戻り値の読み替えの参照先
	 */
	private CompositeStatusSet compositeStatusSet;
	
	/**
	 * 該当する対応する開き方がなかった時のデフォルトのキー<br>
	 * {@link MixedCalcUI}の「OPENAS_」プリフィクスなどのいずれの以外の値を指定して、
	 * コンポジットの保持に使用する。
	 */
	private static final String DEFAULT_OPEN_AS = "default";

	/**
	 * オブジェクトツリーのマッピングの初期化
	 */
	private void initBeanReader() {
		// A reader keeps the state of a parse that failed, so a new one is configured for the
		// internal parse after the external one.
		reader = new BeanReader();
		
		// 属性にデータを持つプリミティブ型は使わないので無効とする。
		reader.getXMLIntrospector().getConfiguration()
			.setAttributesForPrimitives(false);
		
		// IDはマップしない
		reader.getBindingConfiguration().setMapIDs(false);
		
		// Element names in the XML must match these strings to map onto the model classes; a
		// failure here means the mapping itself is broken, so it is handled as fatal.
		try {
			// 画面構成用クラスのマッピング
			reader.registerBeanClass("statusSet",  CompositeStatusSet.class);
			reader.registerBeanClass("status",  CompositeStatus.class);
			reader.registerBeanClass("composite",  CompositeModel.class);
			reader.registerBeanClass("tabFolder",  TabFolderModel.class);
			reader.registerBeanClass("tabItem",  TabItemModel.class);
			reader.registerBeanClass("control",  ControlModel.class);
			
		} catch (IntrospectionException e) {

			String[] args = new String[] {
					COMPOSITE_STATUS_FILENAME
			};
			// このエラーは継続不可。アプリケーションの続行を中止する。
			String msg = MixedCalcUIUtil.getMessage(
					"message.fatal.InvalidInternalFile", args);
			MixedCalcLoggerUtil.fatal(getClass(), msg, e);
			// The unchecked exception leaves the constructor, so no manager is created.
			throw new MixedCalcInnerException(msg, e);
		}
	}

	
	
	/**
	 * コンストラクタ
	 */
	public CompositeStatusManager() {
		// Betwixtのリーダは初期化時に設定する。
		initBeanReader();
	}
	
	/**
	 * composite_status.xmlにアクセスするInputStreamを返します。<br>
	 * 取得元はクラスローダのルートにあるcomposite_status.xmlリソースを利用する。
	 * @return
	 */
	private InputStream getInternalStatusFileInputStream() {
		// The resource is looked up at the class loader root, and the result is null when it is
		// absent.
		InputStream is = getClass().getClassLoader()
			.getResourceAsStream(COMPOSITE_STATUS_FILENAME);
		return is;
	}
	
	/**
	 * 組込まれた画面構成をロードする。
	 * @return
	 */
	private boolean loadInternalCompositeStatus() {
		
		// The local shadows the field so the field is assigned only after every check passes.
		CompositeStatusSet compositeStatusSet = null;

		InputStream is = getInternalStatusFileInputStream();
		
		// 組込みファイルなので、見つかるのが前提。
		// 見つからない場合 致命的エラーで止める。
		if (is == null) {
			String[] args = new String[] {
					COMPOSITE_STATUS_FILENAME
			};
			// このエラーは継続不可。アプリケーションの続行を中止する。
			String msg = MixedCalcUIUtil.getMessage(
					"message.fatal.MissingInternalFile", args);
			MixedCalcLoggerUtil.fatal(getClass(), msg);
			throw new MixedCalcInnerException(msg);
		}
		
		// The guard skips building the message when debug logging is off.
		if (MixedCalcLoggerUtil.isDebugEnabled(getClass())) {

			String[] args = new String[] {
					COMPOSITE_STATUS_FILENAME
			};
			MixedCalcLoggerUtil.debug(getClass(), MixedCalcUIUtil.getMessage(
					"message.debug.ParsingInternalFile", args));
		}
		
		try {
			// composite_status.xml部分の復元
			compositeStatusSet = 
				(CompositeStatusSet) reader.parse(is);
		} catch (SAXException e) {
			// 組込みファイルの形式は既知のものなので、SAXExceptionは
			// 発生してはならない。発生した場合 致命的エラーで中止する。
			String[] args = new String[] {
					COMPOSITE_STATUS_FILENAME
			};
			// このエラーは継続不可。アプリケーションの続行を中止する。
			String msg = MixedCalcUIUtil.getMessage(
					"message.fatal.InvalidInternalFile", args);
			MixedCalcLoggerUtil.fatal(getClass(), msg, e);
			throw new MixedCalcInnerException(msg, e);
		} catch (IOException e) {
			// 組込みファイルでIOExceptionが発生した場合 なにかシステム的な問題なので
			// 致命的エラーで中止する。
			String[] args = new String[] {
					COMPOSITE_STATUS_FILENAME
			};
			// このエラーは継続不可。アプリケーションの続行を中止する。
			String msg = MixedCalcUIUtil.getMessage(
					"message.fatal.InvalidInternalFile", args);
			MixedCalcLoggerUtil.fatal(getClass(), msg, e);
			throw new MixedCalcInnerException(msg, e);
		}
		
		// A null result and an empty list both count as invalid: at least one status entry is
		// required.
		if (compositeStatusSet == null 
				|| compositeStatusSet.getCompositeStatusList().size() < 1) {
			// 組込み画面構成が適切に読み込めなかった場合
			// やはり、致命的エラーで中止する。 
			String[] args = new String[] {
					COMPOSITE_STATUS_FILENAME
			};
			// このエラーは継続不可。アプリケーションの続行を中止する。
			String msg = MixedCalcUIUtil.getMessage(
					"message.fatal.InvalidInternalFile", args);
			MixedCalcLoggerUtil.fatal(getClass(), msg);
			throw new MixedCalcInnerException(msg);
		}
		
		// Reached only after the stream, the parse and the list-size checks have all succeeded.
		this.compositeStatusSet = compositeStatusSet;
		return true;
	}

	
	/**
	 * 外部ファイルを取得するInputStreamを返します<br>
	 * {@link MixedCalcPreferenceManager#getFileInputStream(String)} によって
	 * 取得されたファイルストリームを返します。
	 * @return
	 */
	private InputStream getExternalStatusFileInputStream() {

		try {
			// Only FileNotFoundException is caught; it becomes an info log and a null return,
			// which the caller reads as "no external file" rather than as an error.
			BufferedInputStream is = new BufferedInputStream(
					MixedCalcPreferenceManager.getFileInputStream(
							COMPOSITE_STATUS_FILENAME));
	
			return is;
			
		} catch (FileNotFoundException e) {
			
			String[] args = new String[] {
					COMPOSITE_STATUS_FILENAME
			};
			String msg = MixedCalcUIUtil.getMessage(
					"message.info.FileNotExist", args);
			MixedCalcLoggerUtil.info(getClass(), msg);
		}
		return null;
	}

	
	/**
	 * composite_status.xmlは外部ファイルでロードをおこなう<br>
	 * 外部に組込みと同じ画面構成ファイルを記述すれば、
	 * 組込みと同じ記述、情報がロードされるものとして扱われる。
	 */
	private boolean loadExternalCompositeStatus() {
		
		CompositeStatusSet compositeStatusSet = null;

		// With no external file the method returns false without a dialog, so the built-in layout
		// is used silently.
		InputStream is = getExternalStatusFileInputStream();
		
		// 外部リソースであるので、エラーの際はすべてReportとして処理する。
		if (is == null) {
			// 外部ファイルがない場合、なにもしない。 
			// 設定ファイルがない場合は、組み込まれた画面構成が使われる。
			return false;
		}
		
		if (MixedCalcLoggerUtil.isDebugEnabled(getClass())) {

			String[] args = new String[] {
					COMPOSITE_STATUS_FILENAME
			};
			MixedCalcLoggerUtil.debug(getClass(), MixedCalcUIUtil.getMessage(
					"message.debug.ParsingFile", args));
		}
		
		try {
			// composite_status.xml部分の復元
			compositeStatusSet = 
				(CompositeStatusSet) reader.parse(is);
		} catch (SAXException e) {
			String[] args = new String[] {
					COMPOSITE_STATUS_FILENAME
			};

			// ここは継続可能なエラーとして処理する。
			String msg = MixedCalcUIUtil.getMessage(
					"message.error.InvalidPropertyFile", args);
			// The error is logged and a dialog is opened, then false makes loadCompositeStatus
			// fall back to the built-in file.
			MixedCalcLoggerUtil.error(getClass(), msg, e);
			MixedCalcLoggerUtil.openErrorDialog(msg, e);
			return false;
		} catch (IOException e) {
			// IO関係で発生したエラーに関してはレポートして、
			// 適正な組み込みファイル側による設定で動作を継続する。
			String[] args = new String[] {
					COMPOSITE_STATUS_FILENAME
			};

			// ここは継続可能なエラーとして処理する。
			String msg = MixedCalcUIUtil.getMessage(
					"message.error.InvalidPropertyFile", args);
			MixedCalcLoggerUtil.error(getClass(), msg, e);
			MixedCalcLoggerUtil.openErrorDialog(msg, e);
			return false;
		}
		
		// This is the same validity rule as for the built-in file: a null result or an empty list
		// is rejected.
		if (compositeStatusSet == null 
				|| compositeStatusSet.getCompositeStatusList().size() < 1) {
			// 外部の画面構成が適切に読み込めなかった場合
			String[] args = new String[] {
					COMPOSITE_STATUS_FILENAME
			};

			// ここは継続可能なエラーとして処理する。
			String msg = MixedCalcUIUtil.getMessage(
					"message.error.InvalidPropertyFile", args);
			MixedCalcLoggerUtil.error(getClass(), msg);
			MixedCalcLoggerUtil.openErrorDialog(msg);
			return false;
		}
		
		// 外部ファイルのコンテンツを上書きする。
		this.compositeStatusSet = compositeStatusSet;
		// true tells loadCompositeStatus to skip the built-in file.
		return true;
	}

	/**
	 * 画面構成を読み込みます<br>
	 * まず、外部ファイルによる設定を試みて、内部のものに切り替えるものとする。
	 */
	public void loadCompositeStatus() {
		
		// 外部リソースの読込みを試みる
		if (!loadExternalCompositeStatus()) {
			// 内部リソースをロードする。
			initBeanReader();
			// The return value is ignored, because this call either sets the field or throws.
			loadInternalCompositeStatus();
		}
	}
	
	/**
	 * 指定した開き方に対応する構成を取得します。<br>
	 * 該当するものが無かった場合はnullを返します。
	 * @param openAs
	 * @return
	 */
	private CompositeModel getCompositeModelByOpenAs(String openAs) {
		
		// A null key matches nothing, so getCompositeModel(null) falls through to the "default"
		// entry.
		if (openAs == null) {
			return null;
		}
		
		List compositeStatusList = 
			compositeStatusSet.getCompositeStatusList();
		
		// The scan runs in list order, so with duplicate keys the first entry wins; for example,
		// with [default, x, x] a request for "x" returns the second entry's composite.
		for (Iterator it = compositeStatusList.iterator(); it.hasNext();) {
			CompositeStatus compositeStatus = (CompositeStatus) it.next();
			if (openAs.equals(compositeStatus.getOpenAs())) {
				return compositeStatus.getComposite();
			}
		}
		// This null becomes the caller's result when the "default" lookup also finds nothing.
		return null;
	}
	
	/**
	 * 指定した開き方(OpenAs)に対応する画面構成情報を取得します。<br>
	 * OpenAsによって開き方に対応する画面構成を変えることができる。<br>
	 * もし、指定の開き方に対応する画面構成が無ければ、OpenAsにMixedCalcUI#OPENAS_DEFAULT
	 * が適用される。
	 */
	public CompositeModel getCompositeModel(String openAs) {
		
		// Example: with entries [default, x] and a request for "y", this lookup returns null and
		// the second lookup returns the "default" composite; with no "default" entry either, null
		// is returned.
		CompositeModel compositeModel = getCompositeModelByOpenAs(openAs);
		if (compositeModel != null) {
			return compositeModel;
		}
		// ない場合は、MixedCalcUI#OPENAS_DEFAULTに対応する構成を取得する。
		return getCompositeModelByOpenAs(DEFAULT_OPEN_AS);
	}
}
