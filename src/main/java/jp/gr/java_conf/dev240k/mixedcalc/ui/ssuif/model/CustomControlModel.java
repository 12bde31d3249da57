/*
 * Builds a plugin-call control model by copying the spans, name, extension point and plugin ID of
 * an existing ControlModel; every other field keeps its default.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.model;

/**
 * プラグインの呼び出しのためのモデル<br>
 */
public class CustomControlModel extends ControlModel {

	private static final long serialVersionUID = 1L;

	/**
	 * 既存のモデルからのコンストラクタ
	 * @param originalModel
	 */
	public CustomControlModel(ControlModel originalModel) {
		this.setColSpan(originalModel.getColSpan());
		this.setRowSpan(originalModel.getRowSpan());
		this.setName(originalModel.getName());
		this.setExtensionPoint(originalModel.getExtensionPoint());
		this.setPluginId(originalModel.getPluginId());
	}
}
