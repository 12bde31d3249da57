/*
 * Listens for presses of one number-system button. The constructor builds a single
 * SetNumberSystemAction bound to the controller and the chosen number system constant. Each
 * selection hands that same action object to the controller to execute.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.swt.builder.custom;

import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.action.SetNumberSystemAction;
import jp.gr.java_conf.dev240k.mixedcalc.ui.CalculatorUIControler;
import jp.gr.java_conf.dev240k.util.ssuif.model.event.AbstractSelectionListener;

/**
 * 数値形式指定ボタン用リスナクラス。
 */
class SWTNumberSystemSelectorSelectionListener extends AbstractSelectionListener {

    /** コントローラ */
    private CalculatorUIControler controler;

    /** アクション */
    private SetNumberSystemAction action;

    /**
     * コンストラクタ。
     * @param controler コントローラ
     * @param numberSystem 数値形式。
     * @see <code>jp.gr.java_conf.dev240k.mixedcalc.lib.impl.NumberSystem</code>
     */
    public SWTNumberSystemSelectorSelectionListener(
            CalculatorUIControler controler, int numberSystem) {
        super();
        this.controler = controler;
        // The action is created once here and reused for every press rather than rebuilt per
        // click.
        this.action = new SetNumberSystemAction();
        this.action.setCalculatorControler(this.controler);
        this.action.setNumberSystem(numberSystem);
    }

    /**
     * {@inheritDoc}
     */
    public void selected() {
        // Execution goes through the controller rather than the action directly.
        this.controler.execute(this.action);
    }
}
