/*
 * Builds a container from an ICompositeModel: it creates the composite, gives it a GridLayout with
 * the model's column count and unequal column widths, then builds each child model into it in list
 * order. Subclasses pick the container widget by overriding createComposite.
 */
package jp.gr.java_conf.dev240k.util.ssuif.swt.builder;

import java.util.Iterator;

import jp.gr.java_conf.dev240k.util.ssuif.model.ICompositeModel;
import jp.gr.java_conf.dev240k.util.ssuif.swt.AbstractControlBuilder;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * ICompositeModelからコンポジットを生成するビルダー<br>
 * モデルの列数のGridLayoutを設定し、子コントロールを順に生成する。
 */
public abstract class AbstractCompositeBuilder extends AbstractControlBuilder {

	/**
	 * 子コントロールを並べるコンポジットを生成します。
	 * @param parent
	 */
	protected Composite createComposite(Composite parent) {
		return getControlFactory().createComposite(parent, SWT.NONE);
	}

	public Control createControl(Object model, Composite parent) {
		ICompositeModel compositeModel = (ICompositeModel) model;
		Composite composite = createComposite(parent);
		composite.setLayout(new GridLayout(compositeModel.getCols(), false));

		for (Iterator it = compositeModel.getChildList().iterator(); it.hasNext();) {
			// The returned control is not used; a child with no registered builder is skipped and
			// takes no cell.
			createChildControl(it.next(), composite);
		}
		return composite;
	}
}
