/*
 * Ends the entry and, if an operator is pending, shows its result on the left operand and the
 * displayed value.
 */
package jp.gr.java_conf.dev240k.mixedcalc.lib.impl.action;

import jp.gr.java_conf.dev240k.mixedcalc.lib.framework.Calculator;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.ValueElement;

/**
 * 計算の実行.<br/>
 * Computes the pending operator, if any, and clears it.
 */
public class EqualAction extends AbstractAction {

	public String getMnemonic() {
		return "=";
	}

	public void execute() {
		Calculator calculator = getCalculator();
		ValueElement value = endEntry();
		// With nothing pending, = only turns a typed number into a value.
		if (calculator.getOperator() != null) {
			calculator.setLastValue(calculator.getOperator().operate(calculator.getLeftValue(), value));
			calculator.setOperator(null);
			// Clearing both means the next operator starts a new calculation from the result.
			calculator.setLeftValue(null);
		}
	}
}
