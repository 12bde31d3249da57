package jp.gr.java_conf.dev240k.mixedcalc.lib.impl;

/**
 * 値の表示形式.
 */
public interface IValueFormatter {

	/**
	 * 値を文字列にする.
	 * @param value 値要素
	 * @return 表示する文字列
	 */
	String format(ValueElement value);
}
