/*
 * Builds a row of six buttons, one for each number system: decimal, binary, octal, hexadecimal,
 * time and degree. createControl copies the column and row span from the incoming custom model
 * into a six-column composite model and adds one button model per number system. Each button model
 * carries its own selection listener, which holds the controller and that button's number system
 * constant. The base builder then creates the real widgets from the model, and the grid spacing
 * and margins are zeroed afterwards.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.swt.builder.custom;

import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.NumberSystem;
import jp.gr.java_conf.dev240k.mixedcalc.ui.CalculatorUIControler;
import jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.model.ActionButtonModel;
import jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.model.CompositeModel;
import jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.model.CustomControlModel;
import jp.gr.java_conf.dev240k.util.ssuif.swt.AbstractControlBuilder;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * 数値形式選択コントロールビルダー。
 */
public class SWTNumberSystemSelector extends AbstractControlBuilder {

    /**
     * 指定されたNumberSystem用のActionButtonModelを生成します。
     * @param label ボタンのラベル
     * @param numberSystem 数値形式。
     * @see <code>jp.gr.java_conf.dev240k.mixedcalc.lib.impl.NumberSystem</code>
     * @return ActionButtonModel
     */
    private Object createNumberSystemButtonModel(String label, int numberSystem) {
        ActionButtonModel model;

        model = new ActionButtonModel();
        model.setText(label);
        // The controller comes from the base builder and must be a CalculatorUIControler, or this
        // cast throws ClassCastException.
        CalculatorUIControler controler =
            (CalculatorUIControler)super.getControler();
        // Each button gets its own listener, so the numberSystem value passed here is fixed for
        // that button's lifetime.
        SWTNumberSystemSelectorSelectionListener listener =
            new SWTNumberSystemSelectorSelectionListener(controler, numberSystem);
        model.addSelectionListener(listener);

        return model;
    }

    /**
     * {@inheritDoc}
     */
    public Control createControl(Object model, Composite parent) {
        CustomControlModel customControlModel;
        CompositeModel compositeModel;
        // The incoming model must be a CustomControlModel; only its column and row spans are used.
        customControlModel = (CustomControlModel)model;
        compositeModel = new CompositeModel();
        // Six columns match the six buttons added below, so they all fall on one row.
        compositeModel.setCols(6);
        compositeModel.setColSpan(customControlModel.getColSpan());
        compositeModel.setRowSpan(customControlModel.getRowSpan());

        // Child Model
        compositeModel.addChild(
            createNumberSystemButtonModel("10", NumberSystem.DECIMAL));
        // The order of addChild calls is the left-to-right order of the buttons: 10, 2, 8, 16, T,
        // D.
        compositeModel.addChild(
            createNumberSystemButtonModel("2", NumberSystem.BINARY));
        compositeModel.addChild(
            createNumberSystemButtonModel("8", NumberSystem.OCTAL));
        compositeModel.addChild(
            createNumberSystemButtonModel("16", NumberSystem.HEXADECIMAL));
        compositeModel.addChild(
            createNumberSystemButtonModel("T", NumberSystem.TIME));
        compositeModel.addChild(
            createNumberSystemButtonModel("D", NumberSystem.DEGREE));

        Composite composite;
        composite = (Composite)super.createChildControl(compositeModel, parent);
        // The composite built from a CompositeModel is expected to use a GridLayout, otherwise
        // this cast fails.
        GridLayout layout = (GridLayout)composite.getLayout();
        // Zero spacing and margins make the six buttons sit edge to edge inside the parent cell.
        layout.horizontalSpacing = 0;
        layout.marginWidth = 0;
        layout.marginHeight = 0;

        return composite;
    }
}
