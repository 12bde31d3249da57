package jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit;

import java.beans.IntrospectionException;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.MixedCalcPreferenceManager;
import jp.gr.java_conf.dev240k.util.commons.LoggerUtil;

import org.apache.commons.betwixt.io.BeanReader;
import org.apache.commons.betwixt.io.BeanWriter;
import org.xml.sax.SAXException;

/**
 * 単位マネージャです。<br>
 * The user's unit file in the calculator's folder is read first; when there is none or it can't
 * be read, the built-in unit set shipped in the bundle is used. Saving always writes the user's
 * file. The back references are kept out of the XML by the .betwixt files beside the classes.
 */
public class UnitManager implements IUnitManager {

	/** 電卓のフォルダにある単位ファイル名 */
	private static final String UNIT_SET_FILENAME = "unit_set.xml";

	/** 組込みの単位セット (クラスローダのリソース) */
	private static final String INTERNAL_UNIT_SET = "jp/gr/java_conf/dev240k/mixedcalc/lib/impl/unit/unit_set.xml";

	/** ルート要素名 */
	private static final String ROOT_ELEMENT = "unitSet";

	/** 単位セット */
	private UnitSet unitSet;

	/** 変更通知 */
	private PropertyChangeSupport support = new PropertyChangeSupport(this);

	public UnitSet getUnitSet() {
		return unitSet;
	}

	/**
	 * 単位セットを差し替え、"unitSet" を通知します。
	 */
	private void setUnitSet(UnitSet unitSet) {
		UnitSet old = this.unitSet;
		this.unitSet = unitSet;
		support.firePropertyChange("unitSet", old, unitSet);
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		support.removePropertyChangeListener(listener);
		support.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		support.removePropertyChangeListener(listener);
	}

	/**
	 * 単位セットを読み込みます。
	 */
	private UnitSet parse(InputStream is) throws IOException, SAXException {
		try {
			BeanReader reader = new BeanReader();
			// With ID mapping off, Betwixt reads and writes no id/idref attributes. save uses the
			// same setting so the file round-trips.
			reader.getBindingConfiguration().setMapIDs(false);
			// This root name must match the one save writes, or a saved file won't load.
			reader.registerBeanClass(ROOT_ELEMENT, UnitSet.class);
			return (UnitSet) reader.parse(is);
		} catch (IntrospectionException e) {
			throw new SAXException(e);
		} finally {
			// The stream is closed even when parsing fails.
			is.close();
		}
	}

	/**
	 * ユーザの単位ファイルを読み込みます。
	 * @return 単位セット。ファイルがないか読めない場合は null。
	 */
	private UnitSet loadExternalUnitSet() {
		try {
			// A missing file or any read error is caught below, so load falls back instead of
			// failing.
			return parse(MixedCalcPreferenceManager.getFileInputStream(UNIT_SET_FILENAME));
		} catch (IOException e) {
			// FileNotFoundException included: having no file yet is the usual case.
			LoggerUtil.info(getClass(), "no readable unit file " + UNIT_SET_FILENAME + ": " + e);
		} catch (SAXException e) {
			// A corrupt file is logged at warn and a missing one at info, but both lead to the
			// built-in set.
			LoggerUtil.warn(getClass(), "invalid unit file " + UNIT_SET_FILENAME
					+ ", the built-in unit set is used", e);
		}
		return null;
	}

	/**
	 * 組込みの単位セットを読み込みます。組込みファイルが読めないのは致命的エラーです。
	 */
	private UnitSet loadInternalUnitSet() {
		try {
			// A missing resource gives a null stream. Closing it throws, so that case also ends in
			// the IllegalStateException.
			return parse(getClass().getClassLoader().getResourceAsStream(INTERNAL_UNIT_SET));
		} catch (Exception e) {
			String msg = "can't read the built-in unit set " + INTERNAL_UNIT_SET;
			LoggerUtil.fatal(getClass(), msg, e);
			throw new IllegalStateException(msg, e);
		}
	}

	/**
	 * 単位セットを読み込みます。<br>
	 * ユーザの単位ファイルを試み、なければ組込みの単位セットを使います。
	 */
	public void load() {
		// The user's file wins. The built-in set is read only when it gives null.
		UnitSet unitSet = loadExternalUnitSet();
		if (unitSet == null) {
			unitSet = loadInternalUnitSet();
		}
		// Listeners are notified once, after the whole set is read, with the previous set as the
		// old value.
		setUnitSet(unitSet);
	}

	/**
	 * 単位セットをユーザの単位ファイルに保存します。
	 */
	public void save() throws IOException, SAXException, IntrospectionException {
		OutputStream os = MixedCalcPreferenceManager.getFileOutputStream(UNIT_SET_FILENAME);
		try {
			// The writer and the hand-written declaration both say UTF-8, so the reader decodes
			// what was written.
			Writer out = new OutputStreamWriter(os, "UTF-8");
			out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
			BeanWriter writer = new BeanWriter(out);
			writer.getBindingConfiguration().setMapIDs(false);
			writer.enablePrettyPrint();
			writer.write(ROOT_ELEMENT, unitSet);
			// OutputStreamWriter buffers characters; without this flush, closing os alone would
			// drop them.
			out.flush();
		} finally {
			os.close();
		}
	}
}
