package jp.gr.java_conf.dev240k.mixedcalc.lib.impl.action;

import jp.gr.java_conf.dev240k.mixedcalc.lib.framework.Calculator;
import jp.gr.java_conf.dev240k.mixedcalc.lib.framework.IElement;
import jp.gr.java_conf.dev240k.mixedcalc.lib.framework.action.IAction;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.BufferElement;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.CalculatorControler;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.ValueElement;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.Unit;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.UnitCategory;

/**
 * アクションの基底クラス.<br/>
 * An action works on the calculator of the controler it is given (ActionManager gives it).
 */
public abstract class AbstractAction implements IAction {

	/** コントローラ */
	private CalculatorControler controler;

	/**
	 * @param controler 実行対象の電卓を持つコントローラ
	 */
	public void setCalculatorControler(CalculatorControler controler) {
		this.controler = controler;
	}

	/**
	 * @return コントローラの電卓
	 */
	protected Calculator getCalculator() {
		// setCalculatorControler must have been called, or this throws NullPointerException.
		return controler.getCalculator();
	}

	/**
	 * 入力中の数値を確定する.
	 * @return 表示中の値
	 */
	protected ValueElement endEntry() {
		IElement element = getCalculator().getLastValue();
		// The buffer is swapped for its value on display, so later calls return the same object
		// and identity tests against leftValue still hold.
		if (element instanceof BufferElement) {
			ValueElement value = ((BufferElement) element).toValueElement();
			getCalculator().setLastValue(value);
			return value;
		}
		// Anything other than a buffer on display must be a ValueElement.
		return (ValueElement) element;
	}

	/**
	 * 表示中の値を置き換える.<br/>
	 * While an operator waits for its right operand the value on display is the left one,
	 * which is replaced too.
	 * @param old 表示中の値
	 * @param value 新しい値
	 */
	protected void replaceValue(ValueElement old, ValueElement value) {
		// An identity test, not equals: an equal number typed as the right operand leaves the left
		// one alone.
		if (getCalculator().getLeftValue() == old) {
			getCalculator().setLeftValue(value);
		}
		getCalculator().setLastValue(value);
	}

	/**
	 * 次元が同じか判定する.
	 * @param category
	 * @param length 長さの次元
	 * @param mass 質量の次元
	 * @param time 時間の次元
	 * @return
	 */
	protected static boolean hasDimensions(UnitCategory category, int length, int mass, int time) {
		// All three exponents must match; the unit set is not compared.
		return category.getDimensionOfLength() == length && category.getDimensionOfMass() == mass
				&& category.getDimensionOfTime() == time;
	}

	/**
	 * 二つの単位の次元が同じか判定する.
	 * @param unit1 単位(nullなら偽)
	 * @param unit2 単位
	 * @return
	 */
	protected static boolean isConvertible(Unit unit1, Unit unit2) {
		// unit2 must not be null; a null unit1 gives false.
		UnitCategory category = unit2.getUnitCategory();
		return unit1 != null && hasDimensions(unit1.getUnitCategory(), category.getDimensionOfLength(),
				category.getDimensionOfMass(), category.getDimensionOfTime());
	}
}
