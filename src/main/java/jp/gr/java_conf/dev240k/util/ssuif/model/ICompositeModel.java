package jp.gr.java_conf.dev240k.util.ssuif.model;

import java.util.List;

/**
 * 子コントロールをGridLayoutで並べるコンテナのモデル
 */
public interface ICompositeModel {

	/**
	 * GridLayoutの列数を返します。
	 */
	int getCols();

	/**
	 * 子コントロールのモデルのリストを返します。
	 */
	List getChildList();
}
