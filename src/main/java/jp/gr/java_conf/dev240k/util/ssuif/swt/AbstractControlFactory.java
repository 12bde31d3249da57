/*
 * Default widget factory that creates plain SWT widgets with the given style. The style-less
 * createButton and createLabel call the styled overloads with SWT.PUSH and SWT.NONE, so a subclass
 * overriding only the styled methods changes both paths.
 */
package jp.gr.java_conf.dev240k.util.ssuif.swt;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

/**
 * 素のSWTウィジェットを生成するファクトリ<br>
 * サブクラスはスタイル付きのメソッドを上書きする。
 * スタイル無しのメソッドはそれを既定のスタイルで呼び出す。
 */
public abstract class AbstractControlFactory implements IControlFactory {

	/**
	 * SWT.PUSHのボタンを生成します。
	 */
	public Button createButton(Composite parent) {
		return createButton(parent, SWT.PUSH);
	}

	/**
	 * Each styled method here passes parent and style straight to the widget constructor;
	 * overriding them changes the widgets every builder gets.
	 */
	public Button createButton(Composite parent, int style) {
		return new Button(parent, style);
	}

	public Composite createComposite(Composite parent, int style) {
		return new Composite(parent, style);
	}

	public CTabFolder createCTabFolder(Composite parent, int style) {
		return new CTabFolder(parent, style);
	}

	/**
	 * CTabItem needs a CTabFolder parent, which is why AbstractTabFolderBuilder casts its folder
	 * before calling this.
	 */
	public CTabItem createCTabItem(CTabFolder parent, int style) {
		return new CTabItem(parent, style);
	}

	public Group createGroup(Composite parent, int style) {
		return new Group(parent, style);
	}

	/**
	 * SWT.NONEのラベルを生成します。
	 */
	public Label createLabel(Composite parent) {
		return createLabel(parent, SWT.NONE);
	}

	public Label createLabel(Composite parent, int style) {
		return new Label(parent, style);
	}
}
