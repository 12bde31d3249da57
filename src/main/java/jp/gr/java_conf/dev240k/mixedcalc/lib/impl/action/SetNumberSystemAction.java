package jp.gr.java_conf.dev240k.mixedcalc.lib.impl.action;

import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.NumberSystem;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.ValueElement;

/**
 * 数値形式の指定.<br/>
 * The value on display (a number being typed is taken as entered) is shown in the number
 * system from then on; numbers typed after it are in that system.
 */
public class SetNumberSystemAction extends AbstractAction {

	/** 数値形式 */
	private int numberSystem;

	/**
	 * @param numberSystem 数値形式
	 * @see NumberSystem
	 */
	public void setNumberSystem(int numberSystem) {
		this.numberSystem = numberSystem;
	}

	public String getMnemonic() {
		// Call setNumberSystem first; until then the field holds Java's default of 0.
		return NumberSystem.getShortName(numberSystem);
	}

	public void execute() {
		// The typed entry is closed here, so any later key starts a new number in the new system.
		ValueElement value = endEntry();
		// Only the number system changes; the double value and the unit are carried over as they
		// are.
		replaceValue(value, new ValueElement(value.getValue(), numberSystem, value.getUnit()));
	}
}
