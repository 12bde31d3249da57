/*
 * Builds an invisible button for dummy control models. It uses the configured control factory when
 * there is one and a plain SWT button otherwise.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.swt.builder;

import jp.gr.java_conf.dev240k.mixedcalc.ui.MixedCalcLoggerUtil;
import jp.gr.java_conf.dev240k.util.ssuif.swt.AbstractControlBuilder;
import jp.gr.java_conf.dev240k.util.ssuif.swt.IControlFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class DummyControlBuilder extends AbstractControlBuilder {

	public Control createControl(Object model, Composite parent) {
		
		if(MixedCalcLoggerUtil.isDebugEnabled(getClass())){
			MixedCalcLoggerUtil.debug(getClass(), "create dummy control.");
		}
		IControlFactory controlFactory = super.getControlFactory();
		Button button;
		// Without a factory, the button is created with SWT.NONE and gets none of the factory's
		// styling, such as its background color.
		if(controlFactory != null){
			button = controlFactory.createButton(parent);
		}else{
			button = new Button(parent, SWT.NONE);
		}
		// make invisible
		button.setVisible(false);
		return button;
	}

}
