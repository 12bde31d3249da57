/*
 * Creates action buttons exactly as AbstractButtonBuilder does, adding only a debug log entry
 * before delegating.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.swt.builder;

import jp.gr.java_conf.dev240k.mixedcalc.ui.MixedCalcLoggerUtil;
import jp.gr.java_conf.dev240k.util.ssuif.swt.builder.AbstractButtonBuilder;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class ActionButtonBuilder extends AbstractButtonBuilder {

	public Control createControl(Object model, Composite parent) {
		
		// The check skips the log call entirely when debug output is off.
		if(MixedCalcLoggerUtil.isDebugEnabled(getClass())){
			MixedCalcLoggerUtil.debug(getClass(), "create action button.");
		}
		return super.createControl(model, parent);
	}

}
