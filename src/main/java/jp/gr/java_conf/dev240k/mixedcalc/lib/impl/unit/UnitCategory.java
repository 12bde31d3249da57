/*
 * Holds a named group of units that share the same exponents of length, mass and time, kept in an
 * ordered list whose entries point back to this category. Each setter and each add or remove fires
 * a PropertyChangeSupport event so listeners can follow edits. List changes all use the property
 * name "unitList" and tell an insertion from a removal by which of old and new is null. The list
 * must be changed only through addUnit and removeUnit so the back reference and the event stay in
 * step.
 */
package jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

/**
 * 単位カテゴリです。<br>
 * Its dimensions are the exponents of length, mass and time, e.g. speed is 1, 0, -1.
 */
public class UnitCategory {

	/** カテゴリ名 */
	private String name;

	/** 長さ次元 */
	private int dimensionOfLength;

	/** 質量次元 */
	private int dimensionOfMass;

	/** 時間次元 */
	private int dimensionOfTime;

	/** 単位の一覧 */
	private List unitList = new ArrayList();

	/** 所属する単位セット (kept out of the XML by UnitCategory.betwixt) */
	private UnitSet unitSet;

	/** 変更通知 */
	private PropertyChangeSupport support = new PropertyChangeSupport(this);

	public String getName() {
		return name;
	}

	public void setName(String name) {
		String old = this.name;
		this.name = name;
		support.firePropertyChange("name", old, name);
	}

	public int getDimensionOfLength() {
		return dimensionOfLength;
	}

	public void setDimensionOfLength(int dimension) {
		int old = dimensionOfLength;
		dimensionOfLength = dimension;
		// PropertyChangeSupport sends no event when the old and new dimension are equal, so
		// setting the same exponent again is silent.
		support.firePropertyChange("dimensionOfLength", old, dimension);
	}

	public int getDimensionOfMass() {
		return dimensionOfMass;
	}

	public void setDimensionOfMass(int dimension) {
		int old = dimensionOfMass;
		dimensionOfMass = dimension;
		support.firePropertyChange("dimensionOfMass", old, dimension);
	}

	public int getDimensionOfTime() {
		return dimensionOfTime;
	}

	public void setDimensionOfTime(int dimension) {
		int old = dimensionOfTime;
		dimensionOfTime = dimension;
		support.firePropertyChange("dimensionOfTime", old, dimension);
	}

	public UnitSet getUnitSet() {
		return unitSet;
	}

	/**
	 * 所属セットを設定します。UnitSet が追加のときに呼びます。
	 */
	void setUnitSet(UnitSet unitSet) {
		this.unitSet = unitSet;
	}

	/**
	 * 単位の一覧を返します。変更は addUnit / removeUnit でおこないます。
	 */
	public List getUnitList() {
		return unitList;
	}

	/**
	 * 単位を末尾に追加します。Betwixt も読込み時にこれを使います。
	 */
	public void addUnit(Unit unit) {
		// Appending at size() goes through the indexed add, so the back reference and the event
		// are handled in one place.
		addUnit(unitList.size(), unit);
	}

	/**
	 * 単位を指定位置に追加し、"unitList" (新しい値 = 追加した単位) を通知します。
	 */
	public void addUnit(int index, Unit unit) {
		unitList.add(index, unit);
		// Unit.setUnitCategory is package-private, so only code in this package can move a unit's
		// back reference.
		unit.setUnitCategory(this);
		// With old null and new the unit, the event always fires, even for a unit that is already
		// in the list.
		support.firePropertyChange("unitList", null, unit);
	}

	/**
	 * 単位を削除し、"unitList" (古い値 = 削除した単位) を通知します。
	 * 削除した単位はこのカテゴリを指したままなので、表示中の値はその単位で計算を続けられます。
	 */
	public void removeUnit(Unit unit) {
		unitList.remove(unit);
		// The event is fired even when the unit was not in the list, and it carries no index.
		support.firePropertyChange("unitList", unit, null);
	}

	public int indexOf(Unit unit) {
		return unitList.indexOf(unit);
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
