/*
 * Turns a unit picked in the unit tree into a unit change on the calculator. It reuses one
 * SetUnitAction, wired to the controller at construction, and sets that action's unit before each
 * run.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.swt.builder.custom.unitselector;

import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.action.SetUnitAction;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.Unit;
import jp.gr.java_conf.dev240k.mixedcalc.ui.CalculatorUIControler;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * 単位ツリーで選択された単位を表示中の値に与えるリスナです。<br>
 * A selected category does nothing.
 */
class SWTUnitSelectorSelectionChangedListener implements ISelectionChangedListener {

	/** コントローラ */
	private CalculatorUIControler controler;

	/** アクション */
	private SetUnitAction action;

	public SWTUnitSelectorSelectionChangedListener(CalculatorUIControler controler) {
		this.controler = controler;
		// One action is reused for every selection, so each run must set the unit first or it
		// would apply the previous one.
		this.action = new SetUnitAction();
		this.action.setCalculatorControler(controler);
	}

	@Override
	public void selectionChanged(SelectionChangedEvent event) {
		Object object = ((IStructuredSelection) event.getSelection()).getFirstElement();
		// Only the first selected element counts; a category or an empty selection does nothing.
		if (object instanceof Unit) {
			action.setUnit((Unit) object);
			// Run through the controler so the display's unit label follows.
			controler.execute(action);
		}
	}
}
