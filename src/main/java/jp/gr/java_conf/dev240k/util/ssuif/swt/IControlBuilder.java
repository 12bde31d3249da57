package jp.gr.java_conf.dev240k.util.ssuif.swt;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * モデルからSWTのコントロールを生成するビルダー
 */
public interface IControlBuilder {

	/**
	 * モデルに従ってコントロールを生成します。
	 * @param model コントロールのモデル
	 * @param parent 親コンポジット
	 * @return 生成したコントロール
	 */
	Control createControl(Object model, Composite parent);
}
