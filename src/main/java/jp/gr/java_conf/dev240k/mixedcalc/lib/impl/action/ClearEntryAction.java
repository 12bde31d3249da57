package jp.gr.java_conf.dev240k.mixedcalc.lib.impl.action;

import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.ValueElement;

/**
 * 表示中の値の消去.<br/>
 * 0 without a unit in the same number system; a pending operator stays.
 */
public class ClearEntryAction extends AbstractAction {

	public String getMnemonic() {
		return "CE";
	}

	public void execute() {
		// This makes a new object, so while an operator waits the 0 is the right operand: 5 + CE =
		// gives 5.
		getCalculator().setLastValue(new ValueElement(0, endEntry().getNumberSystem(), null));
	}
}
