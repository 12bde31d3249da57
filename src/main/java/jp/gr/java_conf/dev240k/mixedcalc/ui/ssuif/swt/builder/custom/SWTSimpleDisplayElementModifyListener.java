/*
 * Copies calculator state into the four display labels. The display builder passes in the labels
 * through the package-private setters before registering this listener. All four labels must be
 * set before modifyElement runs, because each update writes to its label without a null check.
 * modifyElement reads the calculator's last value and current operator, then refreshes the
 * element, operator, number system and unit labels in that order. Each helper picks its text by
 * the element's concrete type: BufferElement, ValueElement, or any other type, which gets a
 * fallback.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.swt.builder.custom;

import jp.gr.java_conf.dev240k.mixedcalc.lib.framework.Calculator;
import jp.gr.java_conf.dev240k.mixedcalc.lib.framework.IElement;
import jp.gr.java_conf.dev240k.mixedcalc.lib.framework.IElementModifyListener;
import jp.gr.java_conf.dev240k.mixedcalc.lib.framework.action.IDyadicOperator;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.BasicValueFormatter;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.BufferElement;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.IValueFormatter;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.NumberSystem;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.ValueElement;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.Unit;
import jp.gr.java_conf.dev240k.mixedcalc.ui.MixedCalcLoggerUtil;

import org.eclipse.swt.widgets.Label;

/**
 * 簡易ディスプレイ用IElementModifyListener実装クラス。
 */
class SWTSimpleDisplayElementModifyListener implements IElementModifyListener {

    /** 数値形式表示用ラベル */
    Label numberSystemLabel;

    /** 演算子表示用ラベル */
    Label operatorLabel;

    /** 要素表示用ラベル */
    Label elementLabel;

    /** 単位表示用ラベル */
    Label unitLabel;

    /**
     * 要素表示用ラベルを設定します。
     * @param label 要素表示用ラベル。
     */
    void setElementLabel(Label label) {
        this.elementLabel = label;
    }

    /**
     * 演算子表示用ラベルを設定します。
     * @param label 演算子表示用ラベル。
     */
    void setOperatorLabel(Label label) {
        this.operatorLabel = label;
    }

    /**
     * 数値形式表示用ラベルを設定します。
     * @param label 数値形式表示用ラベル。
     */
    void setNumberSystemLabel(Label label) {
        this.numberSystemLabel = label;
    }

    /**
     * 単位表示用ラベルを設定します。
     * @param label 単位表示用ラベル。
     */
    void setUnitLabel(Label label) {
        this.unitLabel = label;
    }

    /**
     * 要素表示用ラベルを更新します。
     * @param element 要素。
     */
    private void setElementLabelText(IElement element) {
        String str;

        // A buffer element shows its raw input buffer as typed. A value element is formatted by
        // BasicValueFormatter.
        if (element instanceof BufferElement) {
            str = ((BufferElement)element).getBuffer().toString();
        } else
        if (element instanceof ValueElement) {
            // A new formatter is created on each update; no formatter state is kept between calls.
            IValueFormatter formatter = new BasicValueFormatter();
            str =  formatter.format((ValueElement)element);

        } else {
            // Any other type gives the literal text "null". A null element also lands here,
            // because instanceof is false for null.
            str = "null";
        }

        // The trace message is built only when tracing is enabled for this class.
        if (MixedCalcLoggerUtil.isTraceEnabled(this.getClass())) {
            MixedCalcLoggerUtil.trace(this.getClass(),
                "element label = " + str);
        }

        this.elementLabel.setText(str);
    }

    /**
     * 演算子表示用ラベルを更新します。
     * @param operator 演算子。
     */
    private void setOperatorLabelText(IDyadicOperator operator) {
        String str;

        // A null operator and an operator with a null mnemonic both clear the label to an empty
        // string.
        if (operator != null) {
             str = operator.getMnemonic();
             if (str == null) {
                 str = "";
             }
        } else {
            str = "";
        }

        if (MixedCalcLoggerUtil.isTraceEnabled(this.getClass())) {
            MixedCalcLoggerUtil.trace(this.getClass(),
                "operator label = " + str);
        }

        this.operatorLabel.setText(str);
    }

    /**
     * 数値形式表示用ラベルを更新します。
     * @param element 要素。
     */
    private void setNumberSystemLabelText(IElement element) {
        // 既定値は10進数
        int numSys = NumberSystem.DECIMAL;

        // Elements that are neither buffers nor values keep the decimal default rather than
        // failing.
        if (element instanceof BufferElement) {
            numSys = ((BufferElement)element).getNumberSystem();
        } else
        if (element instanceof ValueElement) {
            numSys = ((ValueElement)element).getNumberSystem();
        }

        // The number system constant is turned into its short display name. For example, a
        // ValueElement in hexadecimal shows the short name for NumberSystem.HEXADECIMAL.
        String strNumSys = NumberSystem.getShortName(numSys);

        if (MixedCalcLoggerUtil.isTraceEnabled(this.getClass())) {
            MixedCalcLoggerUtil.trace(this.getClass(),
                "number system label = " + strNumSys);
        }

        this.numberSystemLabel.setText(strNumSys);
    }

    /**
     * 単位表示用ラベルを更新します。
     * @param element 要素。
     */
    private void setUnitLabelText(IElement element) {
        Unit unit = null;
        String sign;

        if (element instanceof BufferElement) {
            unit = ((BufferElement)element).getUnit();
        } else if (element instanceof ValueElement) {
            unit = ((ValueElement)element).getUnit();
        }

        // The default is empty, so a missing unit, an unknown element type or a null sign all
        // clear the unit label.
        sign = "";

        if (unit != null) {
            sign = unit.getSign();
            if (sign == null) {
                sign = "";
            }
        }

        if (MixedCalcLoggerUtil.isTraceEnabled(this.getClass())) {
            MixedCalcLoggerUtil.trace(this.getClass(),
                "unit label = " + sign);
        }

        this.unitLabel.setText(sign);
    }

    /**
     * {@inheritDoc}
     */
    public void modifyElement(Calculator calculator) {
        // Every label is derived from the calculator's last value and its current operator.
        IElement element = calculator.getLastValue();
        if (MixedCalcLoggerUtil.isTraceEnabled(this.getClass())) {
            MixedCalcLoggerUtil.trace(this.getClass(),
                "element = " + element.toString());
        }

        // The element label is updated first, then operator, number system and unit; each writes
        // to a separate label.
        this.setElementLabelText(element);
        this.setOperatorLabelText(calculator.getOperator());
        this.setNumberSystemLabelText(element);
        this.setUnitLabelText(element);
    }
}
