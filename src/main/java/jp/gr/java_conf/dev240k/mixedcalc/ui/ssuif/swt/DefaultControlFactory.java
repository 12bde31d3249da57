/*
 * Builds SWT widgets for the calculator UI on top of AbstractControlFactory, giving buttons,
 * composites, groups and labels one shared white background. Most methods let the superclass
 * create the widget and then recolor it. The tab folder and the label are constructed directly so
 * that extra style bits can be ORed into the caller's style.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.swt;

import jp.gr.java_conf.dev240k.util.ssuif.swt.AbstractControlFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

public class DefaultControlFactory extends AbstractControlFactory {

	/**
	 * Resolved once when the class loads, from the default Display, so the first use of this class
	 * touches the display. System colors belong to the Display and are not disposed here.
	 */
	private static Color defaultBackgroundColor = initBackgroundColor();
	
	private static Color initBackgroundColor(){
		Display display = Display.getDefault();
		return display.getSystemColor(SWT.COLOR_WHITE);
	}

	
	/* (non Javadoc)
	 * @see jp.gr.java_conf.dev240k.util.ssuif.swt.AbstractControlFactory#createButton(org.eclipse.swt.widgets.Composite, int)
	 */
	public Button createButton(Composite parent, int style) {
		Button ret = super.createButton(parent, style);
		ret.setBackground(defaultBackgroundColor);
		return ret;
	}

	public Composite createComposite(Composite parent, int style) {
		Composite ret = super.createComposite(parent, style);
		ret.setBackground(defaultBackgroundColor);
		return ret;
	}

	public CTabFolder createCTabFolder(Composite parent, int style) {
		// SWT.BOTTOM is always added, so the tabs sit below the content whatever style the caller
		// passes. Unlike the other widgets, the folder gets no background.
		CTabFolder ret = new CTabFolder(parent,
				SWT.BOTTOM | style);
		return ret;
	}
	
	public CTabItem createCTabItem(CTabFolder parent, int style) {
		CTabItem ret = super.createCTabItem(parent, style);
		return ret;
	}

	public Group createGroup(Composite parent, int style) {
		Group ret = super.createGroup(parent, style);
		ret.setBackground(defaultBackgroundColor);
		return ret;
	}

	public Label createLabel(Composite parent, int style) {
		// SWT.FLAT is added to the caller's style; for example, SWT.CENTER becomes SWT.FLAT |
		// SWT.CENTER.
		Label ret = new Label(parent,
				SWT.FLAT | style);
		ret.setBackground(defaultBackgroundColor);
		return ret;
	}

}
