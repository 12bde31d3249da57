/*
 * Top of the unit model: an ordered list of unit categories that get a back reference on
 * insertion. Each add fires "unitCategoryList" with old null and new the category, and each remove
 * fires it with old the category and new null. Changes should go through addUnitCategory and
 * removeUnitCategory so the list, the links and the events stay in step.
 */
package jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

/**
 * 単位カテゴリの集合です。単位ファイルのルート要素になります。
 */
public class UnitSet {

	/** 単位カテゴリの一覧 */
	private List unitCategoryList = new ArrayList();

	/** 変更通知 */
	private PropertyChangeSupport support = new PropertyChangeSupport(this);

	/**
	 * 単位カテゴリの一覧を返します。変更は addUnitCategory / removeUnitCategory でおこないます。
	 */
	public List getUnitCategoryList() {
		return unitCategoryList;
	}

	/**
	 * 単位カテゴリを末尾に追加します。Betwixt も読込み時にこれを使います。
	 */
	public void addUnitCategory(UnitCategory unitCategory) {
		addUnitCategory(unitCategoryList.size(), unitCategory);
	}

	/**
	 * 単位カテゴリを指定位置に追加し、"unitCategoryList" (新しい値 = 追加したカテゴリ) を通知します。
	 */
	public void addUnitCategory(int index, UnitCategory unitCategory) {
		unitCategoryList.add(index, unitCategory);
		// The back reference is set before the event, so listeners already see the category linked
		// to this set.
		unitCategory.setUnitSet(this);
		support.firePropertyChange("unitCategoryList", null, unitCategory);
	}

	/**
	 * 単位カテゴリを削除し、"unitCategoryList" (古い値 = 削除したカテゴリ) を通知します。
	 * 削除したカテゴリはこのセットを指したままです。
	 */
	public void removeUnitCategory(UnitCategory unitCategory) {
		unitCategoryList.remove(unitCategory);
		support.firePropertyChange("unitCategoryList", unitCategory, null);
	}

	public int indexOf(UnitCategory unitCategory) {
		return unitCategoryList.indexOf(unitCategory);
	}

	/**
	 * A listener already registered is not added twice.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		support.removePropertyChangeListener(listener);
		support.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		support.removePropertyChangeListener(listener);
	}
}
