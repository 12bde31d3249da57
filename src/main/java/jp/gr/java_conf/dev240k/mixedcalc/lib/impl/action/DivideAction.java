package jp.gr.java_conf.dev240k.mixedcalc.lib.impl.action;

import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.ValueElement;

/**
 * 除算(÷ 0 gives a value that is not a finite number, shown as the error label).
 */
public class DivideAction extends AbstractDyadicOperator {

	public String getMnemonic() {
		return "\u00F7";
	}

	protected ValueElement calculate(ValueElement left, ValueElement right) {
		// Sign -1 divides; 1 ÷ 0 gives Infinity and 0 ÷ 0 gives NaN.
		return product(left, right, -1);
	}
}
