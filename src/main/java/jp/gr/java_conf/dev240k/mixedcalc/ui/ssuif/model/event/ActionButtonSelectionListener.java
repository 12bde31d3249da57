/*
 * Binds one action to one controller: when the button's selection fires, selected() passes the
 * stored action to CalculatorUIControler.execute. Both references are fixed at construction and
 * have package access.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.model.event;

import jp.gr.java_conf.dev240k.mixedcalc.lib.framework.action.IAction;
import jp.gr.java_conf.dev240k.mixedcalc.ui.CalculatorUIControler;
import jp.gr.java_conf.dev240k.util.ssuif.model.event.AbstractSelectionListener;

/**
 * アクションボタンのイベントリスナ<br>
 */
public class ActionButtonSelectionListener extends AbstractSelectionListener {

	CalculatorUIControler controler;
	IAction action;
	
	public ActionButtonSelectionListener(
			CalculatorUIControler controler, IAction action) {
		
		this.controler = controler;
		this.action = action;
	}
	
	
	/**
	 * アクションの実行
	 */
	@Override
	public void selected() {
		controler.execute(action);
	}
}
