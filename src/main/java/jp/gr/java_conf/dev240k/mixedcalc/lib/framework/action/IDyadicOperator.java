package jp.gr.java_conf.dev240k.mixedcalc.lib.framework.action;

import jp.gr.java_conf.dev240k.mixedcalc.lib.framework.IElement;

/**
 * 二項演算子.<br/>
 * Executed, it becomes the calculator's pending operator; operate combines the two values.
 */
public interface IDyadicOperator extends IAction {

	/**
	 * 演算する.
	 * @param left 左辺
	 * @param right 右辺
	 * @return 結果
	 */
	IElement operate(IElement left, IElement right);
}
