package jp.gr.java_conf.dev240k.mixedcalc.lib.impl;

import jp.gr.java_conf.dev240k.mixedcalc.lib.framework.IElement;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.Unit;

/**
 * 値要素.<br/>
 * A number with the number system it is shown in and its unit (or null). Immutable. In binary,
 * octal and hexadecimal it is a whole number: a fraction is cut toward zero.
 */
public class ValueElement implements IElement {

	/** 値 */
	private double value;

	/** 数値形式 */
	private int numberSystem;

	/** 単位 */
	private Unit unit;

	/**
	 * コンストラクタ.
	 * @param value 値
	 * @param numberSystem 数値形式
	 * @param unit 単位(無ければnull)
	 */
	public ValueElement(double value, int numberSystem, Unit unit) {
		// Only radix 10 keeps fractions: 2.7 becomes 2 and -2.7 becomes -2, while NaN and
		// infinities pass through unchanged.
		this.value = NumberSystem.getRadix(numberSystem) == 10 ? value : value < 0 ? Math.ceil(value) : Math.floor(value);
		this.numberSystem = numberSystem;
		this.unit = unit;
	}

	public double getValue() {
		return value;
	}

	public int getNumberSystem() {
		return numberSystem;
	}

	public Unit getUnit() {
		return unit;
	}

	public String toString() {
		return new StringBuffer("ValueElement[").append(value).append(',').append(numberSystem).append(']').toString();
	}
}
