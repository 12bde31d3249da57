package jp.gr.java_conf.dev240k.mixedcalc.lib.framework;

import jp.gr.java_conf.dev240k.mixedcalc.lib.framework.action.IDyadicOperator;

/**
 * 電卓の状態.<br/>
 * The element on display, and the pending operator with its left operand.
 */
public class Calculator {

	/** 表示中の要素 */
	private IElement lastValue;

	/** 保留中の演算子の左辺 */
	private IElement leftValue;

	/** 保留中の演算子 */
	private IDyadicOperator operator;

	/**
	 * コンストラクタ.
	 * @param lastValue 最初に表示する要素
	 */
	public Calculator(IElement lastValue) {
		// The display element is never checked for null here, so callers must pass one.
		this.lastValue = lastValue;
	}

	/**
	 * @return 表示中の要素(nullにはならない)
	 */
	public IElement getLastValue() {
		return lastValue;
	}

	/**
	 * @param lastValue 表示する要素
	 */
	public void setLastValue(IElement lastValue) {
		this.lastValue = lastValue;
	}

	/**
	 * @return 保留中の演算子の左辺
	 */
	public IElement getLeftValue() {
		// This is compared by identity with the value on display, so a new number must be a new
		// object. C and = set it to null.
		return leftValue;
	}

	/**
	 * @param leftValue 保留中の演算子の左辺
	 */
	public void setLeftValue(IElement leftValue) {
		this.leftValue = leftValue;
	}

	/**
	 * @return 保留中の演算子、無ければnull
	 */
	public IDyadicOperator getOperator() {
		return operator;
	}

	/**
	 * @param operator 保留する演算子
	 */
	public void setOperator(IDyadicOperator operator) {
		this.operator = operator;
	}
}
