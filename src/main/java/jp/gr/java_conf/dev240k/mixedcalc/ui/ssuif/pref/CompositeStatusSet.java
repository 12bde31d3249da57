package jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.pref;

import java.util.ArrayList;
import java.util.List;

/**
 * 画面構成状態の集合<br>
 * Betwixtによる読込可能とするため、複数形を持ち、
 * 単数＋(複数形のリストを生成するaddXXXメソッド)をもつ。
 */
public class CompositeStatusSet {

	/**
	 * 画面構成のリスト
	 */
	private List compositeStatusList = new ArrayList();

	/**
	 * 画面構成のリストを返します。
	 * @return
	 */
	public List getCompositeStatusList() {
		// Returns the live list, so callers that change it change this set.
		return compositeStatusList;
	}
	
	/**
	 * 画面構成の追加<br>
	 * 画面構成情報はBetwixtから読み込まれた時、
	 * 「compositeStatus」を単数系とするリストへの追加を意味する
	 * addCompositeStatus() として呼び出されるものとする。
	 * @param compositeStatus
	 */
	public void addCompositeStatus(CompositeStatus compositeStatus) {
		// Betwixt adds each element one at a time through this method; duplicates and null are
		// added without any check.
		compositeStatusList.add(compositeStatus);
	}
}
