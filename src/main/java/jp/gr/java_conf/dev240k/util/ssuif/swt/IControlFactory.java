/*
 * Widget creation methods that builders call instead of constructing SWT widgets themselves, so
 * the single implementation named by the controlFactory property decides the widgets for a whole
 * screen; AbstractControlFactory implements each one with plain SWT constructors.
 */
package jp.gr.java_conf.dev240k.util.ssuif.swt;

import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

/**
 * ビルダーが使うSWTウィジェットのファクトリ<br>
 * 実装を差し替えることで画面全体の見た目を変えられる。
 */
public interface IControlFactory {

	Button createButton(Composite parent);

	Button createButton(Composite parent, int style);

	Composite createComposite(Composite parent, int style);

	CTabFolder createCTabFolder(Composite parent, int style);

	CTabItem createCTabItem(CTabFolder parent, int style);

	Group createGroup(Composite parent, int style);

	Label createLabel(Composite parent);

	Label createLabel(Composite parent, int style);
}
