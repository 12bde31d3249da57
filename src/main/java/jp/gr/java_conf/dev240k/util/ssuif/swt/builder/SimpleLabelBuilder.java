/*
 * Builds an empty label with the factory's default style; the model is not read, so text must be
 * set afterwards.
 */
package jp.gr.java_conf.dev240k.util.ssuif.swt.builder;

import jp.gr.java_conf.dev240k.util.ssuif.swt.AbstractControlBuilder;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * SimpleLabelModelからラベルを生成するビルダー
 */
public class SimpleLabelBuilder extends AbstractControlBuilder {

	public Control createControl(Object model, Composite parent) {
		return getControlFactory().createLabel(parent);
	}
}
