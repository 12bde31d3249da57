/*
 * Builds a GridLayoutGroupModel like any composite, but inside an SWT Group, the framed container.
 */
package jp.gr.java_conf.dev240k.util.ssuif.swt.builder;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * GridLayoutGroupModelからGridLayoutのグループを生成するビルダー
 */
public class GridLayoutGroupBuilder extends AbstractCompositeBuilder {

	protected Composite createComposite(Composite parent) {
		return getControlFactory().createGroup(parent, SWT.NONE);
	}
}
