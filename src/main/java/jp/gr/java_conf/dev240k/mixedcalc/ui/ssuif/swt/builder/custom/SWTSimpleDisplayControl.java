/*
 * Builds a compact calculator display from four labels in a four-column grid group with
 * equal-width columns. The first row holds the number system label (3 columns) and the operator
 * label (1 column). The second row holds the element value label (3 columns) and the unit label (1
 * column). The labels must be created in that order, because the grid fills cells left to right
 * and the column spans decide which row each label lands on. A modify listener is given all four
 * labels and registered with the controller, so every element change rewrites their text.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.swt.builder.custom;

import jp.gr.java_conf.dev240k.mixedcalc.ui.CalculatorUIControler;
import jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.model.CustomControlModel;
import jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.swt.SWTControlUtil;
import jp.gr.java_conf.dev240k.util.ssuif.model.impl.GridLayoutGroupModel;
import jp.gr.java_conf.dev240k.util.ssuif.model.impl.SimpleLabelModel;
import jp.gr.java_conf.dev240k.util.ssuif.swt.AbstractControlBuilder;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * 簡易ディスプレイ表示用コントロールビルダー。
 */
public class SWTSimpleDisplayControl extends AbstractControlBuilder {

    /**
     * 選択されている数値形式を表示するためのラベルを生成します。
     * @param composite 親コントロール。
     * @return 選択されている数値形式を表示するためのラベル。
     */
    private Label createNumberSystemLabel(Composite composite) {
        SimpleLabelModel labelModel = new SimpleLabelModel();
        // Three columns plus the one-column operator label fill the four-column first row.
        labelModel.setColSpan(3);

        Label label;
        label = (Label)super.createChildControl(labelModel, composite);
        // Left alignment puts the number system name at the left edge, away from the right-aligned
        // operator.
        label.setAlignment(SWT.LEFT);

        return label;
    }

    /**
     * 計算で現在使用されている演算子を表示するためのラベルを生成します。
     * @param composite 親コントロール。
     * @return 計算で現在使用されている演算子を表示するためのラベル。
     */
    private Label createOperatorLabel(Composite composite) {
        SimpleLabelModel labelModel = new SimpleLabelModel();
        // Takes the last column of the first row, directly above the unit label.
        labelModel.setColSpan(1);

        Label label;
        label = (Label)super.createChildControl(labelModel, composite);
        // Right alignment places the operator at the far right of its cell, beside the unit column
        // below.
        label.setAlignment(SWT.RIGHT);

        return label;
    }

    /**
     * 現在の計算の結果を表示するためのラベルを生成します。
     * @param composite 親コントロール。
     * @return 現在の計算の結果を表示するためのラベル。
     */
    private Label createElementLabel(Composite composite) {
        SimpleLabelModel labelModel = new SimpleLabelModel();
        // Three columns on the second row, leaving the fourth column for the unit.
        labelModel.setColSpan(3);

        Label label;
        label = (Label)super.createChildControl(labelModel, composite);
        label.setAlignment(SWT.RIGHT);
        // The value and unit labels get the same font height factor and bold style, so they read
        // as one larger figure.
        SWTControlUtil.setFontHeight(label, 1.5);
        SWTControlUtil.addFontStyle(label, SWT.BOLD);

        return label;
    }

    /**
     * 関連する単位を表示するラベルを生成します。
     * @param composite 親コントロール。
     * @return 関連する単位を表示するラベル。
     */
    private Label createUnitLabel(Composite composite) {
        SimpleLabelModel labelModel = new SimpleLabelModel();
        // The unit fills the last column of the second row.
        labelModel.setColSpan(1);

        Label label;
        label = (Label)super.createChildControl(labelModel, composite);
        // Left alignment keeps the unit next to the right-aligned value in the neighbouring cell.
        label.setAlignment(SWT.LEFT);
        SWTControlUtil.setFontHeight(label, 1.5);
        SWTControlUtil.addFontStyle(label, SWT.BOLD);

        return label;
    }

    /**
     * {@inheritDoc}
     */
    public Control createControl(Object model, Composite parent) {
        CustomControlModel customControlModel;
        GridLayoutGroupModel compositeModel;
        customControlModel = (CustomControlModel)model;
        compositeModel = new GridLayoutGroupModel();
        compositeModel.setColSpan(customControlModel.getColSpan());
        compositeModel.setRowSpan(customControlModel.getRowSpan());
        // Four columns give the 3+1 split used on both rows.
        compositeModel.setCols(4);

        Composite composite;
        composite = (Composite)super.createChildControl(compositeModel, parent);
        GridLayout layout = (GridLayout)composite.getLayout();
        // Equal column widths fix the label cells at three quarters and one quarter of the width,
        // whatever the text length.
        layout.makeColumnsEqualWidth = true;

        Label numberSystemLabel;
        Label operatorLabel;
        Label elementLabel;
        Label unitLabel;

        // Creation order decides grid placement; swapping these calls would move labels between
        // rows.
        numberSystemLabel = createNumberSystemLabel(composite);
        operatorLabel = createOperatorLabel(composite);
        elementLabel = createElementLabel(composite);
        unitLabel = createUnitLabel(composite);

        SWTSimpleDisplayElementModifyListener listener;
        listener = new SWTSimpleDisplayElementModifyListener();
        listener.setNumberSystemLabel(numberSystemLabel);
        listener.setOperatorLabel(operatorLabel);
        listener.setElementLabel(elementLabel);
        listener.setUnitLabel(unitLabel);

        CalculatorUIControler controler;
        controler = (CalculatorUIControler)super.getControler();
        // From here on the controller calls the listener's modifyElement, which rewrites all four
        // labels.
        controler.addElementModifyListener(listener);

        return composite;
    }
}
