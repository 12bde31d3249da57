/*
 * Builds the marker shown where a control could not be loaded: a bordered composite whose single
 * label reads "load failed.". It uses the control factory when one is present and plain SWT
 * widgets otherwise.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.swt.builder;

import jp.gr.java_conf.dev240k.mixedcalc.ui.MixedCalcLoggerUtil;
import jp.gr.java_conf.dev240k.util.ssuif.swt.AbstractControlBuilder;
import jp.gr.java_conf.dev240k.util.ssuif.swt.IControlFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class LoadFailedControlBuilder extends AbstractControlBuilder {

	public LoadFailedControlBuilder() {
		super();
	}

	public Control createControl(Object model, Composite parent) {
		Composite composite;
		if(MixedCalcLoggerUtil.isDebugEnabled(getClass())){
			MixedCalcLoggerUtil.debug(getClass(), "create load failed dummy control.");
		}
		IControlFactory controlFactory = super.getControlFactory();
		if(controlFactory != null){
			composite = controlFactory.createComposite(parent, SWT.BORDER);
		}else{
			composite = new Composite(parent, SWT.BORDER);
		}
		// FillLayout stretches the label over the whole composite, so the marker's text area takes
		// whatever size the parent's layout gives it.
		composite.setLayout(new FillLayout());
		Label label;
		
		// The factory is checked again for the label, so with no factory both widgets come from
		// the plain SWT constructors.
		if(controlFactory != null){
			label = controlFactory.createLabel(composite);
		}else{
			label = new Label(composite, SWT.NONE);
		}
		label.setText("load failed.");

		return composite;
	}

}
