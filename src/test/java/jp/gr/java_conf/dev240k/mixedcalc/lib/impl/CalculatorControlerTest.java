/*
 * Drives a CalculatorControler with keypad actions looked up by id, then checks the display text,
 * pending operator, number system and unit. setUp installs the test extension registry before the
 * plugins load and builds its own unit set of metre, kilometre, second and two speed units. press
 * runs a space-separated chain of action ids; display shows a BufferElement's text as typed and
 * formats a ValueElement. Number system and unit changes go through their action objects, so they
 * pass through the controller like a keypress.
 */
package jp.gr.java_conf.dev240k.mixedcalc.lib.impl;

import jp.gr.java_conf.dev240k.mixedcalc.lib.framework.Calculator;
import jp.gr.java_conf.dev240k.mixedcalc.lib.framework.IElement;
import jp.gr.java_conf.dev240k.mixedcalc.lib.framework.IElementModifyListener;
import jp.gr.java_conf.dev240k.mixedcalc.lib.framework.MixedCalcLibraryUtil;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.action.SetNumberSystemAction;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.action.SetUnitAction;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.Unit;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.UnitCategory;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.UnitSet;
import jp.gr.java_conf.dev240k.mixedcalc.ui.AbstractMixedCalcUITestCase;
import jp.gr.java_conf.dev240k.mixedcalc.ui.eclipse.actions.UnitCategoryDeleteAction;
import jp.gr.java_conf.dev240k.mixedcalc.ui.eclipse.actions.UnitDeleteAction;

import org.eclipse.jface.viewers.StructuredSelection;

/**
 * キー操作による計算のテスト.<br/>
 * The keypad actions are made by ActionManager from the bundle's plugin.xml, as the screen does.
 */
public class CalculatorControlerTest extends AbstractMixedCalcUITestCase {

	private CalculatorControler controler;
	private ActionManager actionManager;

	/** 単位: m, km, s, m/s */
	private Unit metre;
	private Unit kilometre;
	private Unit second;
	private Unit metrePerSecond;
	private UnitSet unitSet;

	protected void setUp() throws Exception {
		super.setUp();
		// Installed before the plugin manager loads, so the registry built from plugin.xml is the
		// default one; later setUp calls keep the registry installed first.
		PluginRegistryInstaller.install();
		MixedCalcPluginManager pluginManager = new MixedCalcPluginManager();
		pluginManager.loadAllPlugin();
		controler = new CalculatorControler();
		controler.setMixedCalcPluginManager(pluginManager);
		actionManager = new ActionManager(pluginManager, controler);

		unitSet = new UnitSet();
		// Categories carry exponents of length and time: metre's category is length 1, second's
		// time 1, speed length 1 and time -1. A unit's rate is its size in the rate-1 unit, so km
		// is 1000 m.
		metre = newUnit(newCategory(unitSet, 1, 0), "m", 1);
		kilometre = newUnit(metre.getUnitCategory(), "km", 1000);
		second = newUnit(newCategory(unitSet, 0, 1), "s", 1);
		UnitCategory speed = newCategory(unitSet, 1, -1);
		// km/h, rate 1000/3600, about 0.278, comes before m/s; the division test expects m/s, the
		// rate-1 unit, not the first unit in the category.
		newUnit(speed, "km/h", 1000.0 / 3600);
		metrePerSecond = newUnit(speed, "m/s", 1);
	}

	private UnitCategory newCategory(UnitSet unitSet, int length, int time) {
		UnitCategory category = new UnitCategory();
		category.setDimensionOfLength(length);
		category.setDimensionOfTime(time);
		unitSet.addUnitCategory(category);
		return category;
	}

	private Unit newUnit(UnitCategory category, String sign, double rate) {
		Unit unit = new Unit();
		unit.setSign(sign);
		unit.setRate(rate);
		category.addUnit(unit);
		return unit;
	}

	/**
	 * 空白区切りのアクションIDを順に実行し、表示を返す.
	 */
	private String press(String ids) throws Exception {
		// Ids must be separated by exactly one space; an unknown id makes getAction throw
		// ActionNotFoundException, as testUnknownAction checks.
		String[] id = ids.split(" ");
		for (int i = 0; i < id.length; i++) {
			controler.execute(actionManager.getAction(id[i]));
		}
		return display();
	}

	private String display() {
		IElement element = controler.getCalculator().getLastValue();
		if (element instanceof BufferElement) {
			return ((BufferElement) element).getBuffer().toString();
		}
		return new BasicValueFormatter().format((ValueElement) element);
	}

	private String setNumberSystem(int numberSystem) throws Exception {
		SetNumberSystemAction action = new SetNumberSystemAction();
		action.setCalculatorControler(controler);
		action.setNumberSystem(numberSystem);
		controler.execute(action);
		return display();
	}

	private String setUnit(Unit unit) throws Exception {
		SetUnitAction action = new SetUnitAction();
		action.setCalculatorControler(controler);
		action.setUnit(unit);
		controler.execute(action);
		return display();
	}

	private Unit getUnit() {
		// Assumes the last value is a ValueElement, not a number being typed; null means the value
		// has no unit.
		return ((ValueElement) controler.getCalculator().getLastValue()).getUnit();
	}

	/**
	 * 1 + 2 × 3 = は9: the second operator computes the pending one first.
	 */
	public void testCalculation() throws Exception {
		final Calculator[] notified = new Calculator[1];
		controler.addElementModifyListener(new IElementModifyListener() {
			public void modifyElement(Calculator calculator) {
				notified[0] = calculator;
			}
		});
		assertEquals("0", display());
		// num1 num2 types 12 and backSpace drops the last digit, leaving 1.
		assertEquals("1", press("num1 num2 backSpace"));
		assertEquals("2", press("add num2"));
		assertEquals("+", controler.getCalculator().getOperator().getMnemonic());
		// Pressing × with + pending computes 1 + 2 = 3 first, so the keys give (1 + 2) × 3 = 9,
		// left to right rather than by precedence.
		assertEquals("3", press("multiply"));
		assertEquals("9", press("num3 equal"));
		assertNull(controler.getCalculator().getOperator());
		// The listener registered above must have been called with this controller's calculator.
		assertSame(controler.getCalculator(), notified[0]);
		// clear resets to 0, then 0.5 is typed and changeSign negates it.
		assertEquals("-0.5", press("clear num0 point num5 changeSign"));
	}

	/**
	 * 数値形式を切り替えると表示中の値が書き直され、その形式で入力が続く.
	 */
	public void testNumberSystem() throws Exception {
		press("num2 num5 num5");
		// 255 is FF in hexadecimal and 11111111 in binary; the shown value is rewritten on each
		// switch.
		assertEquals("FF", setNumberSystem(NumberSystem.HEXADECIMAL));
		assertEquals("11111111", setNumberSystem(NumberSystem.BINARY));
		assertEquals("BIN", NumberSystem.getShortName(((ValueElement) controler.getCalculator().getLastValue()).getNumberSystem()));
		// 2 is not a binary digit
		assertEquals("11111111", press("num2"));
		// Typing starts a new number: 1, the 2 is ignored, then 0, giving binary 10.
		assertEquals("10", press("num1 num2 num0"));
		// C keeps the number system; T is typed as decimal hours
		assertEquals("0", press("clear"));
		setNumberSystem(NumberSystem.TIME);
		// In TIME mode 1.5 is read as decimal hours: 1 hour 30 minutes 0 seconds.
		assertEquals("1:30:00", press("num1 point num5 equal"));
		// The same value in DEGREE mode is shown with degree, prime and double-prime signs.
		assertEquals("1\u00B030\u203200\u2033", setNumberSystem(NumberSystem.DEGREE));
	}

	/**
	 * 2・8・16進数では値は整数: 計算結果も切り替えた値も0方向に切り捨てる.
	 */
	public void testWholeNumbersInBinary() throws Exception {
		// 7 ÷ 2 is 3.5; switching to binary truncates toward zero to 3, shown as 11, and switching
		// back shows 3, so the fraction is gone.
		press("num7 divide num2 equal");
		assertEquals("11", setNumberSystem(NumberSystem.BINARY));
		assertEquals("3", setNumberSystem(NumberSystem.DECIMAL));
		setNumberSystem(NumberSystem.BINARY);
		// Binary 111 ÷ 10 is 7 ÷ 2 = 3.5, truncated to 3 = 11; then 11 × 10 is 3 × 2 = 6 = 110.
		assertEquals("11", press("clear num1 num1 num1 divide num1 num0 equal"));
		assertEquals("110", press("multiply num1 num0 equal"));
	}

	public void testUnknownAction() throws Exception {
		try {
			actionManager.getAction("noSuchAction");
			fail();
		} catch (ActionNotFoundException e) {
			assertTrue(e.getMessage().indexOf("noSuchAction") >= 0);
		}
	}

	/**
	 * ÷ 0は例外にならずエラー表示になり、Cで戻る.
	 */
	public void testDivideByZero() throws Exception {
		// Division by zero shows the library's localized error label instead of throwing; clear
		// brings back 0.
		assertEquals(MixedCalcLibraryUtil.getMessage("label.Error"), press("num1 divide num0 equal"));
		assertEquals("0", press("clear"));
	}

	/**
	 * 次元の違う単位の加減算は単位の無いエラー表示になる.
	 */
	public void testAddDifferentDimensionsIsError() throws Exception {
		press("num1");
		setUnit(kilometre);
		press("add num3");
		setUnit(metrePerSecond);
		// 1 km + 3 m/s adds length to speed, so the result is the error display and carries no
		// unit.
		assertEquals(MixedCalcLibraryUtil.getMessage("label.Error"), press("equal"));
		assertNull(getUnit());
	}

	/**
	 * 表示中の値の単位やその分類を単位ツリーのアクションで削除しても、その単位で計算が続く.
	 */
	public void testDeletedUnitOnDisplay() throws Exception {
		press("num5");
		setUnit(metre);
		// Metre is removed from its category while 5 m is shown; converting still works: 5 m =
		// 0.005 km.
		new UnitDeleteAction().run(new StructuredSelection(metre));
		assertEquals("0.005", setUnit(kilometre));
		// After the whole length category is deleted, 0.005 km ÷ 2 s still gives 5 m ÷ 2 s = 2.5
		// in m/s, so the deleted units' rates still apply.
		new UnitCategoryDeleteAction(unitSet).run(new StructuredSelection(kilometre.getUnitCategory()));
		press("divide num2");
		setUnit(second);
		assertEquals("2.5", press("equal"));
		assertSame(metrePerSecond, getUnit());
	}

	/**
	 * 同じ次元の単位を選ぶと換算される(入力中の数値には単位が付くだけ).
	 */
	public void testSetUnitConverts() throws Exception {
		press("num1 num5 num0 num0");
		// A number still being typed is only labelled: 1500 becomes 1500 m.
		assertEquals("1500", setUnit(metre));
		// 1500 m at rate 1 converts to 1500 / 1000 = 1.5 km.
		assertEquals("1.5", setUnit(kilometre));
		assertSame(kilometre, getUnit());
		// Second has another dimension, so the shown 1.5 is not converted.
		assertEquals("1.5", setUnit(second));
	}

	/**
	 * 加算では右辺を左辺の単位に換算する.
	 */
	public void testAddConvertsRightOperand() throws Exception {
		press("num1");
		setUnit(kilometre);
		press("add num3 num0 num0");
		setUnit(metre);
		// 300 m is converted to the left side's km: 1 + 300 / 1000 = 1.3 km.
		assertEquals("1.3", press("equal"));
		assertSame(kilometre, getUnit());
	}

	/**
	 * 除算では次元の差の分類の比率1の単位になり、単位の無い値はそのまま掛かる.
	 */
	public void testDivideGivesUnitOfQuotient() throws Exception {
		press("num1 num0 num0");
		setUnit(metre);
		press("divide num2 num0");
		setUnit(second);
		// 100 m ÷ 20 s = 5; the exponents subtract to length 1 and time -1, the speed category,
		// whose rate-1 unit is m/s.
		assertEquals("5", press("equal"));
		assertSame(metrePerSecond, getUnit());
		// Multiplying by the unitless 3 keeps m/s: 5 × 3 = 15.
		assertEquals("15", press("multiply num3 equal"));
		assertSame(metrePerSecond, getUnit());
		// 単位の無い値は無次元: 時間の-1乗の分類は無いので単位も無い
		press("clear num1 num0 divide num2");
		setUnit(second);
		// 10 ÷ 2 s has time -1 alone, which no category in this set has, so the result 5 has no
		// unit.
		assertEquals("5", press("equal"));
		assertNull(getUnit());
	}
}
