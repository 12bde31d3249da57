/*
 * Holds the state that the actions and the display share: the one Calculator, starting at decimal
 * 0 without a unit, the plugin and unit managers, and a map of properties that other code sets and
 * reads. execute runs an action and then calls every registered listener with the calculator, so
 * each listener sees the state after the action has finished. The managers stay null until their
 * setters are called.
 */
package jp.gr.java_conf.dev240k.mixedcalc.lib.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.gr.java_conf.dev240k.mixedcalc.lib.framework.Calculator;
import jp.gr.java_conf.dev240k.mixedcalc.lib.framework.IElementModifyListener;
import jp.gr.java_conf.dev240k.mixedcalc.lib.framework.action.IAction;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.IUnitManager;
import jp.gr.java_conf.dev240k.util.commons.LoggerUtil;

/**
 * 電卓のコントローラ.<br/>
 * Holds the calculator (0 in decimal at the start) and the managers, runs actions and tells
 * the element modify listeners.
 */
public class CalculatorControler {

	/** 電卓 */
	private Calculator calculator = new Calculator(new ValueElement(0, NumberSystem.DECIMAL, null));

	/** プラグインマネージャ */
	private MixedCalcPluginManager mixedCalcPluginManager;

	/** 単位マネージャ */
	private IUnitManager unitManager;

	/** プロパティ */
	private Map properties = new HashMap();

	/** 要素変更リスナ */
	private List listeners = new ArrayList();

	public Calculator getCalculator() {
		return calculator;
	}

	public MixedCalcPluginManager getMixedCalcPluginManager() {
		return mixedCalcPluginManager;
	}

	public void setMixedCalcPluginManager(MixedCalcPluginManager mixedCalcPluginManager) {
		this.mixedCalcPluginManager = mixedCalcPluginManager;
	}

	public IUnitManager getUnitManager() {
		return unitManager;
	}

	public void setUnitManager(IUnitManager unitManager) {
		this.unitManager = unitManager;
	}

	/**
	 * Returns null for a key that was never set; keys and values are not typed.
	 */
	public Object getProperty(String key) {
		return properties.get(key);
	}

	public void setProperty(String key, Object value) {
		properties.put(key, value);
	}

	/**
	 * 要素変更リスナを追加する.
	 * @param listener
	 */
	public void addElementModifyListener(IElementModifyListener listener) {
		listeners.add(listener);
	}

	/**
	 * アクションを実行し、要素変更リスナを呼ぶ.
	 * @param action
	 */
	public void execute(IAction action) {
		// The check avoids building the log string when debug logging is off.
		if (LoggerUtil.isDebugEnabled(getClass())) {
			LoggerUtil.debug(getClass(), new StringBuffer("execute: ").append(action.getMnemonic()).toString());
		}
		// Listeners are called only after the action has changed the calculator; an exception from
		// the action skips them.
		action.execute();
		invokeModifyListener();
	}

	/**
	 * 要素変更リスナを呼ぶ.
	 */
	public void invokeModifyListener() {
		// Listeners run in the order they were added, and a listener added twice is called twice.
		for (Iterator it = listeners.iterator(); it.hasNext();) {
			((IElementModifyListener) it.next()).modifyElement(calculator);
		}
	}
}
