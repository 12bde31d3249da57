package jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * 単位です。<br>
 * The rate tells how many of its category's base unit (rate 1) one of this unit is, e.g. km is
 * 1000 in length.
 */
public class Unit {

	/** 単位名 */
	private String name;

	/** 記号 (a new unit has none: the empty string, never null) */
	private String sign = "";

	/** 倍率 (a new unit starts as a base unit, so no conversion divides by zero) */
	private double rate = 1.0;

	/** 所属する単位カテゴリ (kept out of the XML by Unit.betwixt) */
	private UnitCategory unitCategory;

	/** 変更通知 */
	private PropertyChangeSupport support = new PropertyChangeSupport(this);

	public String getName() {
		return name;
	}

	public void setName(String name) {
		String old = this.name;
		this.name = name;
		// PropertyChangeSupport fires nothing when the old and new values are equal and both
		// non-null.
		support.firePropertyChange("name", old, name);
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		String old = this.sign;
		this.sign = sign;
		support.firePropertyChange("sign", old, sign);
	}

	public double getRate() {
		return rate;
	}

	public void setRate(double rate) {
		double old = this.rate;
		this.rate = rate;
		// The values are boxed so that equal rates compare equal and no event fires.
		support.firePropertyChange("rate", Double.valueOf(old), Double.valueOf(rate));
	}

	public UnitCategory getUnitCategory() {
		return unitCategory;
	}

	/**
	 * 所属カテゴリを設定します。UnitCategory が追加のときに呼びます。
	 */
	void setUnitCategory(UnitCategory unitCategory) {
		// Package-private so that only UnitCategory.addUnit sets this link. removeUnit never
		// clears it.
		this.unitCategory = unitCategory;
	}

	/**
	 * A listener already registered is not added twice, so re-adding a moved unit to the tree's
	 * listener keeps one registration.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		// PropertyChangeSupport keeps duplicates, so removing first makes adding idempotent and
		// avoids double notifications.
		support.removePropertyChangeListener(listener);
		support.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		support.removePropertyChangeListener(listener);
	}
}
