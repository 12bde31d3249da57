/*
 * Changes a control's font by copying its current FontData, editing the style or height, and
 * building a new Font on the control's display. Each new font is disposed when its control is
 * disposed, so callers never own it.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.swt;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Control;

/**
 * コントロールのフォントを変更するユーティリティ<br>
 * 変更したフォントはコントロールの破棄と一緒に破棄される。
 */
public class SWTControlUtil {

	private SWTControlUtil() {
	}

	/**
	 * コントロールのフォントにスタイルを追加します。
	 * @param control
	 * @param style SWT.BOLD, SWT.ITALIC
	 */
	public static void addFontStyle(Control control, int style) {
		FontData[] fontData = control.getFont().getFontData();
		for (int i = 0; i < fontData.length; i++) {
			fontData[i].setStyle(fontData[i].getStyle() | style);
		}
		setFont(control, fontData);
	}

	/**
	 * コントロールのフォントの高さを倍率で変更します。
	 * @param control
	 * @param rate 現在の高さに対する倍率
	 */
	public static void setFontHeight(Control control, double rate) {
		FontData[] fontData = control.getFont().getFontData();
		for (int i = 0; i < fontData.length; i++) {
			// Height is rounded to the nearest point: 10 at rate 1.5 becomes 15, and 9 at rate 1.5
			// gives 13.5, which rounds to 14.
			fontData[i].setHeight((int) Math.round(fontData[i].getHeight() * rate));
		}
		setFont(control, fontData);
	}

	/**
	 * フォントを生成してコントロールに設定し、コントロールの破棄時に破棄します。
	 */
	private static void setFont(Control control, FontData[] fontData) {
		final Font font = new Font(control.getDisplay(), fontData);
		control.setFont(font);
		control.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				font.dispose();
			}
		});
	}
}
