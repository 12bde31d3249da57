package jp.gr.java_conf.dev240k.mixedcalc.lib.impl.action;

import jp.gr.java_conf.dev240k.mixedcalc.lib.framework.IElement;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.BufferElement;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.ValueElement;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.Unit;

/**
 * 単位の指定.<br/>
 * The value on display gets the unit. A value whose unit has the same dimensions is converted
 * (a number being typed is taken as entered first); otherwise the number stays as it is,
 * and a number being typed can go on.
 */
public class SetUnitAction extends AbstractAction {

	/** 単位 */
	private Unit unit;

	/**
	 * @param unit 与える単位
	 */
	public void setUnit(Unit unit) {
		this.unit = unit;
	}

	public String getMnemonic() {
		// Call setUnit first; until then unit is null and this throws NullPointerException.
		return unit.getSign();
	}

	public void execute() {
		IElement element = getCalculator().getLastValue();
		// If the entry's unit can't be converted, it is only relabelled and the entry stays open,
		// so further digits add to the same number.
		if (element instanceof BufferElement && !isConvertible(((BufferElement) element).getUnit(), unit)) {
			((BufferElement) element).setUnit(unit);
			return;
		}
		// From here the entry is closed, even when the units can't be converted and the number is
		// only relabelled.
		ValueElement value = endEntry();
		double number = value.getValue();
		if (isConvertible(value.getUnit(), unit)) {
			// Multiplying before dividing goes through the base unit, e.g. 2 km to m: 2 × 1000 / 1
			// = 2000.
			number = number * value.getUnit().getRate() / unit.getRate();
		}
		replaceValue(value, new ValueElement(number, value.getNumberSystem(), unit));
	}
}
