package jp.gr.java_conf.dev240k.mixedcalc.lib.impl.action;

import jp.gr.java_conf.dev240k.mixedcalc.lib.framework.Calculator;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.ValueElement;

/**
 * 全消去.<br/>
 * 0 without a unit in the same number system, and no pending operator.
 */
public class ClearAction extends AbstractAction {

	public String getMnemonic() {
		return "C";
	}

	public void execute() {
		Calculator calculator = getCalculator();
		// endEntry is called only for the number system; its value is replaced at once.
		calculator.setLastValue(new ValueElement(0, endEntry().getNumberSystem(), null));
		calculator.setOperator(null);
		calculator.setLeftValue(null);
	}
}
