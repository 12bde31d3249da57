/*
 * Base for builders that turn a model into an SWT control, reaching the controller and the widget
 * factory through the ControlBuilderFactory that created them. createChildControl lets container
 * builders recurse: it looks up the builder for a child model's class, builds the child, and sizes
 * it by the model's spans. setControlBuilderFactory must be called first, or every other method
 * throws NullPointerException.
 */
package jp.gr.java_conf.dev240k.util.ssuif.swt;

import jp.gr.java_conf.dev240k.util.ssuif.model.IMultipleSpanModel;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * ビルダーの基底クラス<br>
 * コントローラとコントロールファクトリは、
 * このビルダーを保持するControlBuilderFactoryから取得する。
 */
public abstract class AbstractControlBuilder implements IControlBuilder {

	/** このビルダーを保持するファクトリ */
	private ControlBuilderFactory controlBuilderFactory;

	/**
	 * ビルダーを保持するファクトリを返します。
	 */
	public ControlBuilderFactory getControlBuilderFactory() {
		return controlBuilderFactory;
	}

	/**
	 * ビルダーを保持するファクトリを設定します。
	 * @param controlBuilderFactory
	 */
	public void setControlBuilderFactory(ControlBuilderFactory controlBuilderFactory) {
		this.controlBuilderFactory = controlBuilderFactory;
	}

	/**
	 * ファクトリに設定されたコントローラを返します。
	 */
	public Object getControler() {
		return controlBuilderFactory.getControler();
	}

	/**
	 * ファクトリに設定されたコントロールファクトリを返します。
	 */
	public IControlFactory getControlFactory() {
		return controlBuilderFactory.getControlFactory();
	}

	/**
	 * 子コントロールを生成します。<br>
	 * モデルのクラスに対応するビルダーで生成し、
	 * モデルのスパン分のセルを埋めるGridDataを設定する。
	 * 対応するビルダーが無い場合はnullを返す。
	 * @param model 子コントロールのモデル
	 * @param parent 親コンポジット
	 * @return 生成したコントロール
	 */
	protected Control createChildControl(Object model, Composite parent) {
		// The lookup walks up the superclass chain, so a model subclass without its own entry uses
		// its parent class's builder; a null model throws NullPointerException here.
		IControlBuilder builder = controlBuilderFactory.getControlBuilder(model.getClass());
		// For an unregistered model nothing is built and the caller gets null.
		if (builder == null) {
			return null;
		}
		Control control = builder.createControl(model, parent);
		if (model instanceof IMultipleSpanModel) {
			IMultipleSpanModel spanModel = (IMultipleSpanModel) model;
			// Fill both directions and take spare space; a model with colSpan 2 and rowSpan 1
			// covers two side-by-side cells. Models without spans keep whatever layout data their
			// builder set.
			GridData gridData = new GridData(GridData.FILL, GridData.FILL, true, true,
					spanModel.getColSpan(), spanModel.getRowSpan());
			control.setLayoutData(gridData);
		}
		return control;
	}
}
