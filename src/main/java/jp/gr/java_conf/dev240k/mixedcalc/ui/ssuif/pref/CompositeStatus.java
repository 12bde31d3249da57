/*
 * Pairs an open-as key with the screen layout used for that key. CompositeStatusManager scans a
 * list of these and returns the composite of the first entry whose key equals the requested one.
 * openAs starts as "default", so an entry that never has its key set acts as the fallback layout.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.pref;

import jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.model.CompositeModel;

/**
 * 画面構成情報の保持<br>
 * 開き方(OpenAs)の指定とその開き方で開いた時の構成情報をペアで保持する。
 */
public class CompositeStatus {

	/**
	 * 開き方の指定子(MixedCalcUI#OPENAS_*)<br>
	 * 指定する画面構成情報がどのOpenAsで適用されるものかを示す。<br>
	 * 「default」は対応する開き方が無い場合の構成情報を取得するのに使用される。
	 */
	private String openAs = "default";
	
	/**
	 * 画面構成定義<br>
	 * 画面構成も擬似的にコントロールの1つとみなすことで、
	 * ControlModel#nameでユニークに識別される。
	 */
	private CompositeModel composite;

	/**
	 * 開き方の指定子(MixedCalcUI#OPENAS_*)を返します。
	 */
	public String getOpenAs() {
		return openAs;
	}

	/**
	 * 開き方の指定子(MixedCalcUI#OPENAS_*)を設定します。
	 * @param openAs
	 */
	public void setOpenAs(String openAs) {
		// A null key here never matches a lookup, because the comparison calls equals on the
		// requested key.
		this.openAs = openAs;
	}

	/**
	 * 画面構成定義を返します。
	 */
	public CompositeModel getComposite() {
		return composite;
	}

	/**
	 * 画面構成定義を設定します。
	 * @param composite
	 */
	public void setComposite(CompositeModel composite) {
		this.composite = composite;
	}
}
