package jp.gr.java_conf.dev240k.mixedcalc.lib.impl.action;

import jp.gr.java_conf.dev240k.mixedcalc.lib.framework.IElement;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.BufferElement;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.ValueElement;

/**
 * 符号反転.<br/>
 * A value on display becomes a new value, so while an operator waits it is the right operand.
 */
public class ChangeSignAction extends AbstractAction {

	public String getMnemonic() {
		return "\u00B1";
	}

	public void execute() {
		IElement element = getCalculator().getLastValue();
		if (element instanceof BufferElement) {
			((BufferElement) element).changeSign();
		} else {
			ValueElement value = (ValueElement) element;
			// This makes a new object, so the identity with leftValue breaks: 5 + ± = gives 5 +
			// (-5) = 0.
			getCalculator().setLastValue(new ValueElement(-value.getValue(), value.getNumberSystem(), value.getUnit()));
		}
	}
}
