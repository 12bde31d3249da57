package jp.gr.java_conf.dev240k.mixedcalc.lib.impl.action;

import java.util.Iterator;

import jp.gr.java_conf.dev240k.mixedcalc.lib.framework.Calculator;
import jp.gr.java_conf.dev240k.mixedcalc.lib.framework.IElement;
import jp.gr.java_conf.dev240k.mixedcalc.lib.framework.action.IDyadicOperator;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.ValueElement;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.Unit;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.UnitCategory;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.UnitSet;

/**
 * 二項演算子の基底クラス.<br/>
 * Executed, it ends the entry and becomes the pending operator; a pending operator with a new
 * right operand is computed first. The result takes the number system of the right operand.
 */
public abstract class AbstractDyadicOperator extends AbstractAction implements IDyadicOperator {

	/**
	 * {@inheritDoc}
	 */
	public void execute() {
		Calculator calculator = getCalculator();
		// The entry is ended first, so a value still being typed is compared and used as a
		// ValueElement.
		ValueElement value = endEntry();
		// Pressing a second operator before a new number only replaces the pending one.
		if (calculator.getOperator() != null && calculator.getLeftValue() != value) {
			// Evaluation is strictly left to right with no precedence: 2 + 3 × 4 = gives 20.
			value = (ValueElement) calculator.getOperator().operate(calculator.getLeftValue(), value);
			// Shows the intermediate result while the next operator waits.
			calculator.setLastValue(value);
		}
		// The result, or the value on display, becomes the new left operand.
		calculator.setLeftValue(value);
		calculator.setOperator(this);
	}

	/**
	 * {@inheritDoc}
	 */
	public IElement operate(IElement left, IElement right) {
		// Both operands must be ValueElements, otherwise ClassCastException.
		return calculate((ValueElement) left, (ValueElement) right);
	}

	/**
	 * 演算する.
	 * @param left 左辺
	 * @param right 右辺
	 * @return 結果
	 */
	protected abstract ValueElement calculate(ValueElement left, ValueElement right);

	/**
	 * 加減算.<br/>
	 * The right operand is converted into the left one's unit when both have units of the same
	 * dimensions; units of different dimensions give a value that is not a number and has no unit,
	 * shown as the error label. With one side without a unit the numbers combine as they are. The
	 * result has the left one's unit, or the right one's when the left has none.
	 * @param left 左辺
	 * @param right 右辺
	 * @param sign 加算は1、減算は-1
	 * @return
	 */
	protected static ValueElement sum(ValueElement left, ValueElement right, int sign) {
		Unit unit = left.getUnit();
		double value = right.getValue();
		if (unit == null) {
			unit = right.getUnit();
		} else if (right.getUnit() != null && isConvertible(right.getUnit(), unit)) {
			// The right value is converted into the left unit; with rates 1 and 0.01, 1 + 50 gives
			// 1.5 in the left unit.
			value = value * right.getUnit().getRate() / unit.getRate();
		} else if (right.getUnit() != null) {
			// The NaN is shown as the error label by the formatter.
			return new ValueElement(Double.NaN, right.getNumberSystem(), null);
		}
		// The number system comes from the right operand, and a non-decimal system truncates the
		// sum.
		return new ValueElement(left.getValue() + sign * value, right.getNumberSystem(), unit);
	}

	/**
	 * 乗除算.<br/>
	 * A value without a unit is dimensionless. When both have units, or a value without one is
	 * divided by one with a unit, the dimensions add (multiply) or subtract (divide) and the
	 * result is in the unit of rate 1 of the category with those dimensions in the units' set (no
	 * unit when there is none). Otherwise the numbers combine as they are, keeping the one unit.
	 * @param left 左辺
	 * @param right 右辺
	 * @param sign 乗算は1、除算は-1
	 * @return
	 */
	protected static ValueElement product(ValueElement left, ValueElement right, int sign) {
		Unit leftUnit = left.getUnit();
		Unit rightUnit = right.getUnit();
		// No conversion is done here: 3 × 2 m gives 6 m, and 6 m ÷ 2 gives 3 m.
		if (rightUnit == null || leftUnit == null && sign > 0) {
			double value = sign > 0 ? left.getValue() * right.getValue() : left.getValue() / right.getValue();
			return new ValueElement(value, right.getNumberSystem(), leftUnit != null ? leftUnit : rightUnit);
		}
		// Both sides are brought to their category's rate-1 unit before combining.
		double leftBase = left.getValue() * (leftUnit != null ? leftUnit.getRate() : 1);
		double rightBase = right.getValue() * rightUnit.getRate();
		UnitCategory rightCategory = rightUnit.getUnitCategory();
		UnitCategory leftCategory = leftUnit != null ? leftUnit.getUnitCategory() : new UnitCategory();
		// Only the right unit's set is searched. 2 × 3 with rates 1000 and 1 gives 6000 in the
		// rate-1 unit whose length dimension is the sum.
		Unit unit = findBaseUnit(rightCategory.getUnitSet(),
				leftCategory.getDimensionOfLength() + sign * rightCategory.getDimensionOfLength(),
				leftCategory.getDimensionOfMass() + sign * rightCategory.getDimensionOfMass(),
				leftCategory.getDimensionOfTime() + sign * rightCategory.getDimensionOfTime());
		// With no unit found, the number stays in base terms and has no unit.
		return new ValueElement(sign > 0 ? leftBase * rightBase : leftBase / rightBase, right.getNumberSystem(), unit);
	}

	/**
	 * 指定次元の分類から比率1の単位を捜す.
	 * @param unitSet
	 * @param length 長さの次元
	 * @param mass 質量の次元
	 * @param time 時間の次元
	 * @return 見つからなければnull
	 */
	private static Unit findBaseUnit(UnitSet unitSet, int length, int mass, int time) {
		for (Iterator it = unitSet.getUnitCategoryList().iterator(); it.hasNext();) {
			UnitCategory category = (UnitCategory) it.next();
			if (!hasDimensions(category, length, mass, time)) {
				continue;
			}
			for (Iterator units = category.getUnitList().iterator(); units.hasNext();) {
				Unit unit = (Unit) units.next();
				// An exact compare with 1; the first matching category and the first such unit
				// win.
				if (unit.getRate() == 1) {
					return unit;
				}
			}
		}
		return null;
	}
}
