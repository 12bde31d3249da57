/*
 * Registry mapping model class names to builder instances, holding the one widget factory and
 * controller that registered builders reach through it. include reads a properties file whose keys
 * are model class names and whose values are class names, creating one instance per entry; the key
 * controlFactory instead sets the widget factory. Calling include again adds entries, replacing
 * those with the same key. getControlBuilder is the lookup each builder's createChildControl uses.
 */
package jp.gr.java_conf.dev240k.util.ssuif.swt;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * モデルのクラスとビルダーの対応を保持するファクトリ<br>
 * 対応はプロパティファイルで「モデルのクラス名=ビルダーのクラス名」として記述し、
 * コントロールファクトリはキー「controlFactory」で指定する。
 */
public class ControlBuilderFactory {

	/** コントロールファクトリを指定するキー */
	private static final String KEY_CONTROL_FACTORY = "controlFactory";

	/** モデルのクラス名からビルダーへの対応 */
	private Map builderMap = new HashMap();

	/** コントロールファクトリ */
	private IControlFactory controlFactory;

	/** ビルダーに渡すコントローラ */
	private Object controler;

	/**
	 * プロパティファイルを読み込み、記述されたビルダーと
	 * コントロールファクトリを生成します。<br>
	 * ファイルが読めない場合はIllegalArgumentExceptionとする。
	 * @param fileName クラスローダのルートからのリソース名
	 * @param classLoader リソースとクラスを読み込むクラスローダ
	 */
	public void include(String fileName, ClassLoader classLoader)
		throws ClassNotFoundException, InstantiationException, IllegalAccessException {

		Properties properties = new Properties();
		// The resource and the listed classes are both loaded through this one class loader, so
		// both must be visible to it.
		InputStream is = classLoader.getResourceAsStream(fileName);
		if (is == null) {
			throw new IllegalArgumentException("resource not found: " + fileName);
		}
		// The inner finally closes the stream even if load fails; an IOException from load or
		// close becomes an IllegalArgumentException carrying the cause.
		try {
			try {
				properties.load(is);
			} finally {
				is.close();
			}
		} catch (IOException e) {
			throw new IllegalArgumentException("cannot read: " + fileName, e);
		}

		for (Iterator it = properties.keySet().iterator(); it.hasNext();) {
			String key = (String) it.next();
			// Values are trimmed because trailing spaces stay in property values; a class without
			// an accessible no-argument constructor makes newInstance throw, leaving entries not
			// yet reached unloaded.
			Object instance = classLoader.loadClass(
					properties.getProperty(key).trim()).newInstance();
			if (KEY_CONTROL_FACTORY.equals(key)) {
				controlFactory = (IControlFactory) instance;
			} else {
				// Only AbstractControlBuilder instances get the back reference to this factory;
				// other values are stored as they are and cast to IControlBuilder on lookup.
				if (instance instanceof AbstractControlBuilder) {
					((AbstractControlBuilder) instance).setControlBuilderFactory(this);
				}
				builderMap.put(key, instance);
			}
		}
	}

	/**
	 * モデルのクラスに対応するビルダーを返します。<br>
	 * 対応が無い場合は最も近いスーパークラスのビルダーを返し、
	 * それも無ければnullを返す。
	 * @param modelClass モデルのクラス
	 */
	public IControlBuilder getControlBuilder(Class modelClass) {
		// Example: for a model of class B extending A with only A registered, the loop misses B,
		// finds A and returns its builder; interfaces are not searched.
		for (Class c = modelClass; c != null; c = c.getSuperclass()) {
			IControlBuilder builder = (IControlBuilder) builderMap.get(c.getName());
			if (builder != null) {
				return builder;
			}
		}
		return null;
	}

	/**
	 * コントロールファクトリを返します。
	 */
	public IControlFactory getControlFactory() {
		return controlFactory;
	}

	/**
	 * ビルダーに渡すコントローラを返します。
	 */
	public Object getControler() {
		return controler;
	}

	/**
	 * ビルダーに渡すコントローラを設定します。
	 * @param controler
	 */
	public void setControler(Object controler) {
		this.controler = controler;
	}
}
