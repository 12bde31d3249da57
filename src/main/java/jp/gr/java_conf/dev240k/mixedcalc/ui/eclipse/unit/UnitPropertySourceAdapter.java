/*
 * Exposes a Unit's name, sign and rate as three text properties for the Eclipse property sheet.
 * Descriptors and the getter and setter share string IDs. Name and sign pass through as strings,
 * while the rate is a double shown with Double.toString and read back with Double.parseDouble.
 * Edits go straight to the wrapped unit.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.eclipse.unit;

import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.Unit;
import jp.gr.java_conf.dev240k.mixedcalc.ui.MixedCalcUIUtil;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

/**
 * Unit を IPropertySource として適応させるアダプタークラスです。
 * このクラスを使うことで、Eclipse のプロパティビューア上に単位のプロパティ入力ビュアーを表示させることができます。
 * 
 * @see Unit
 */
public class UnitPropertySourceAdapter implements IPropertySource {

    /**
     * 単位名 ID 。
     */
    private static final String ID_NAME = "name";
    /**
     * 記号 ID 。
     */
    private static final String ID_SIGN = "sign";
    /**
     * 倍率 ID 。
     */
    private static final String ID_RATE = "rate";

    /**
     * 被アダプト対象単位です。
     */
    private Unit unit;

    /**
     * コンストラクター
     * @param unit 被アダプト対象単位。
     */
    public UnitPropertySourceAdapter(Unit unit) {
        super();
        this.unit = unit;
    }

    /* (非 Javadoc)
     * @see org.eclipse.ui.views.properties.IPropertySource#getEditableValue()
     */
    public Object getEditableValue() {
        return null;
    }

    /* (非 Javadoc)
     * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyDescriptors()
     */
    public IPropertyDescriptor[] getPropertyDescriptors() {
        // Listed in the order rate, sign, name.
        IPropertyDescriptor[] descriptors = new IPropertyDescriptor[] {
                new TextPropertyDescriptor(ID_RATE, MixedCalcUIUtil
                        .getMessage("label.unit.rate")),
                new TextPropertyDescriptor(ID_SIGN, MixedCalcUIUtil
                        .getMessage("label.unit.sign")),
                new TextPropertyDescriptor(ID_NAME, MixedCalcUIUtil
                        .getMessage("label.unit.name")),

        };
        return descriptors;
    }

    public Object getPropertyValue(Object id) {
        if (ID_NAME.equals(id)) { // 単位名
            return this.unit.getName();
        }
        else if (ID_SIGN.equals(id)) { // 記号
            return this.unit.getSign();
        }
        else if (ID_RATE.equals(id)) { // 倍率
            // A rate of 1000 is shown as "1000.0".
            return Double.toString(this.unit.getRate());
        }
        return null;
    }

    public boolean isPropertySet(Object id) {
        // Every property reports as not set, and resetPropertyValue below does nothing.
        return false;
    }

    public void resetPropertyValue(Object id) {
    }

    public void setPropertyValue(Object id, Object value) {
        if (ID_NAME.equals(id)) {
            this.unit.setName((String) value);
        }
        else if (ID_SIGN.equals(id)) {
            this.unit.setSign((String) value);
        }
        else if (ID_RATE.equals(id)) {
            double rate;
            try {
                // Any input parseDouble accepts updates the rate; for example, "1e3" gives 1000.0
                // and " 2.5 " gives 2.5. Anything else, such as "abc", is dropped and the old rate
                // stays.
                rate = Double.parseDouble((String) value);
            }
            catch (NumberFormatException e) {
                return;
            }
            this.unit.setRate(rate);
        }
    }
}
