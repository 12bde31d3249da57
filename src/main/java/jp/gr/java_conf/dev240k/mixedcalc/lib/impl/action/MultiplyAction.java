/*
 * Dyadic calculator operation for multiplication, shown as the sign U+00D7, which hands both
 * operands to the inherited product helper with the argument 1.
 */
package jp.gr.java_conf.dev240k.mixedcalc.lib.impl.action;

import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.ValueElement;

/**
 * 乗算.
 */
public class MultiplyAction extends AbstractDyadicOperator {

	public String getMnemonic() {
		return "\u00D7";
	}

	protected ValueElement calculate(ValueElement left, ValueElement right) {
		return product(left, right, 1);
	}
}
