package jp.gr.java_conf.dev240k.mixedcalc.lib.impl.action;

import jp.gr.java_conf.dev240k.mixedcalc.lib.framework.IElement;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.BufferElement;

/**
 * 1文字消去.<br/>
 * Only a number being typed is changed.
 */
public class BackSpaceAction extends AbstractAction {

	public String getMnemonic() {
		return "BS";
	}

	public void execute() {
		IElement element = getCalculator().getLastValue();
		// After a value, such as a result or a cleared 0, this key does nothing; it never touches
		// the pending operator.
		if (element instanceof BufferElement) {
			((BufferElement) element).backSpace();
		}
	}
}
