package jp.gr.java_conf.dev240k.util.ssuif.model;

/**
 * 複数のセルにまたがるコントロールのモデル<br>
 * GridLayoutの列数・行数のスパンを持つ。
 */
public interface IMultipleSpanModel {

	/**
	 * 列方向のスパンを返します。
	 */
	int getColSpan();

	/**
	 * 行方向のスパンを返します。
	 */
	int getRowSpan();
}
