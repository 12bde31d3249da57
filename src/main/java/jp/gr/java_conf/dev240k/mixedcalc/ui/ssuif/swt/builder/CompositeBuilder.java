/*
 * Builds a composite through AbstractCompositeBuilder, then tightens its grid layout to one-pixel
 * spacing and margins with equal-width columns.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.swt.builder;

import jp.gr.java_conf.dev240k.mixedcalc.ui.MixedCalcLoggerUtil;
import jp.gr.java_conf.dev240k.util.ssuif.swt.builder.AbstractCompositeBuilder;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class CompositeBuilder
	extends AbstractCompositeBuilder
	{

	/* (non Javadoc)
	 * @see jp.gr.java_conf.dev240k.util.ssuif.swt.builder.AbstractCompositeBuilder#createControl(java.lang.Object, org.eclipse.swt.widgets.Composite)
	 */
	public Control createControl(Object model, Composite parent) {
		
		if(MixedCalcLoggerUtil.isDebugEnabled(this.getClass())){
			MixedCalcLoggerUtil.debug(this.getClass(), "create composite.");
		}
		Composite composite = (Composite)super.createControl(model, parent);
		// The cast requires the superclass to have installed a GridLayout; any other layout throws
		// ClassCastException here.
		GridLayout layout = (GridLayout) composite.getLayout();
		layout.horizontalSpacing = 1;
		layout.verticalSpacing = 1;
		// Equal-width columns give every cell of the grid the same width, so child controls in a
		// row line up whatever their content.
		layout.makeColumnsEqualWidth = true;
		layout.marginHeight = 1;
		layout.marginWidth = 1;

		return composite;
	}

}
