/*
 * Dyadic calculator operation for subtraction, shown as "-", which hands both operands to the
 * inherited sum helper with the argument -1.
 */
package jp.gr.java_conf.dev240k.mixedcalc.lib.impl.action;

import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.ValueElement;

/**
 * 減算.
 */
public class SubtractAction extends AbstractDyadicOperator {

	public String getMnemonic() {
		return "-";
	}

	protected ValueElement calculate(ValueElement left, ValueElement right) {
		return sum(left, right, -1);
	}
}
