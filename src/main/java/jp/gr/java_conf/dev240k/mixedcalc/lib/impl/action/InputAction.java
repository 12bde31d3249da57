package jp.gr.java_conf.dev240k.mixedcalc.lib.impl.action;

import jp.gr.java_conf.dev240k.mixedcalc.lib.framework.Calculator;
import jp.gr.java_conf.dev240k.mixedcalc.lib.framework.IElement;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.BufferElement;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.ValueElement;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;

/**
 * 1文字の入力.<br/>
 * The character is the data of the "class:data" form in plugin.xml (InputAction:7). After a
 * value a new number is begun in the same number system; a character the number system
 * does not accept is ignored.
 */
public class InputAction extends AbstractAction implements IExecutableExtension {

	/** 入力文字 */
	private char character;

	/**
	 * {@inheritDoc}
	 */
	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) {
		// The data must be a non-empty String, and only its first character is used.
		character = ((String) data).charAt(0);
	}

	public String getMnemonic() {
		return String.valueOf(character);
	}

	public void execute() {
		Calculator calculator = getCalculator();
		IElement element = calculator.getLastValue();
		if (!(element instanceof BufferElement)) {
			// A new number keeps the number system but not the unit.
			element = new BufferElement(((ValueElement) element).getNumberSystem());
			// The check comes before setLastValue, so a refused character leaves the value, and
			// its identity with leftValue, on display.
			if (!((BufferElement) element).accepts(character)) {
				return;
			}
			// The buffer replaces the value, so the next operator sees a new right operand.
			calculator.setLastValue(element);
		}
		((BufferElement) element).input(character);
	}
}
