package jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit;

import java.beans.IntrospectionException;
import java.io.IOException;

import org.xml.sax.SAXException;

/**
 * 単位マネージャのインタフェースです。
 */
public interface IUnitManager {

	/**
	 * 単位セットを返します。
	 */
	UnitSet getUnitSet();

	/**
	 * 単位セットを電卓のフォルダに保存します。
	 */
	void save() throws IOException, SAXException, IntrospectionException;
}
