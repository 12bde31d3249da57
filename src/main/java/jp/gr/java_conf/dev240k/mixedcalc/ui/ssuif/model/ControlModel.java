/*
 * Plain bean for a control element of the screen layout file: a name, plus the extension point ID
 * and the ID within that point which together select the control to build, with the rest inherited
 * from AbstractMultipleSpanModel.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.model;

import jp.gr.java_conf.dev240k.util.ssuif.model.AbstractMultipleSpanModel;

/**
 * 画面構成ファイルの「control」要素のモデル<br>
 * 拡張ポイントとプラグインIDで、生成するコントロールを指定する。
 */
public class ControlModel extends AbstractMultipleSpanModel {

	private static final long serialVersionUID = 1L;

	/** コントロールの名前 */
	private String name;

	/** コントロールを提供する拡張ポイントのID */
	private String extensionPoint;

	/** 拡張ポイント内でのID */
	private String pluginId;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getExtensionPoint() {
		return extensionPoint;
	}

	public void setExtensionPoint(String extensionPoint) {
		this.extensionPoint = extensionPoint;
	}

	public String getPluginId() {
		return pluginId;
	}

	public void setPluginId(String pluginId) {
		this.pluginId = pluginId;
	}
}
