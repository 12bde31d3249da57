/*
 * Builds a push button from an AbstractButtonModel and attaches an SWT selection handler that
 * calls each of the model's selection listeners in list order. Text is set only when the model has
 * some.
 */
package jp.gr.java_conf.dev240k.util.ssuif.swt.builder;

import java.util.Iterator;
import java.util.List;

import jp.gr.java_conf.dev240k.util.ssuif.model.AbstractButtonModel;
import jp.gr.java_conf.dev240k.util.ssuif.model.event.AbstractSelectionListener;
import jp.gr.java_conf.dev240k.util.ssuif.swt.AbstractControlBuilder;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * AbstractButtonModelからプッシュボタンを生成するビルダー<br>
 * ボタンが押されると、モデルの選択リスナを順に呼び出す。
 */
public abstract class AbstractButtonBuilder extends AbstractControlBuilder {

	public Control createControl(Object model, Composite parent) {
		AbstractButtonModel buttonModel = (AbstractButtonModel) model;
		// The style is fixed to SWT.PUSH here, whatever the factory's style-less createButton
		// would choose.
		Button button = getControlFactory().createButton(parent, SWT.PUSH);
		// A model without text (e.g. an action without mnemonic) keeps an empty label.
		if (buttonModel.getText() != null) {
			button.setText(buttonModel.getText());
		}
		// The list reference, not a copy, is captured, so the handler sees listeners added to the
		// model after building; a listener that throws stops the ones after it.
		final List listenerList = buttonModel.getSelectionListenerList();
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				for (Iterator it = listenerList.iterator(); it.hasNext();) {
					((AbstractSelectionListener) it.next()).selected();
				}
			}
		});
		return button;
	}
}
