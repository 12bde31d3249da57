/*
 * Exposes a UnitCategory's name and its length, mass and time dimensions as four text properties
 * for the Eclipse property sheet. getPropertyDescriptors declares the properties under string IDs,
 * and getPropertyValue and setPropertyValue use the same IDs to read from and write to the wrapped
 * category. Dimensions are integers in the model but travel as strings, converted with
 * Integer.toString and Integer.parseInt. The adapter keeps no state besides the category
 * reference, so every change lands on the category at once.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.eclipse.unit;

import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.UnitCategory;
import jp.gr.java_conf.dev240k.mixedcalc.ui.MixedCalcUIUtil;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

/**
 * UnitCategory を IPropertySource として適応させたアダプタクラスです。
 */
public class UnitCategoryPropertySourceAdapter implements IPropertySource {

    /**
     * Each ID is shared by a descriptor and by the value getter and setter, which match properties
     * by string equality with these constants.
     */
    private static final String ID_NAME = "name";
    private static final String ID_DIM_OF_LENGTH = "dimOfLength";
    private static final String ID_DIM_OF_MASS = "dimOfMass";
    private static final String ID_DIM_OF_TIME = "dimOfTime";

    /**
     * プロパティを保持するオブジェクト。
     */
    private UnitCategory unitCategory;

    /**
     * コンストラクターです。
     * @param unitCategory プロパティを保持するオブジェクト。
     */
    public UnitCategoryPropertySourceAdapter(UnitCategory unitCategory) {
        this.unitCategory = unitCategory;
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
        // The array is filled from the end, so its order is time, mass, length, name, the reverse
        // of the order the descriptors are built in.
        IPropertyDescriptor []descriptors = new IPropertyDescriptor[4]; 
        // 単位カテゴリ名
        TextPropertyDescriptor nameDescriptor = new TextPropertyDescriptor(
                ID_NAME, MixedCalcUIUtil.getMessage("label.unitCategory.name") );
        descriptors[3] = nameDescriptor;
        // 長さ次元
        TextPropertyDescriptor dimOfLengthDescriptor = new TextPropertyDescriptor(
                ID_DIM_OF_LENGTH, MixedCalcUIUtil.getMessage("label.unitCategory.dimension.length") );
        descriptors[2] = dimOfLengthDescriptor;
        // 質量次元
        TextPropertyDescriptor dimOfMassDescriptor = new TextPropertyDescriptor(
                ID_DIM_OF_MASS, MixedCalcUIUtil.getMessage("label.unitCategory.dimension.mass") );
        descriptors[1] = dimOfMassDescriptor;
        // 時間次元
        TextPropertyDescriptor dimOfTimeDescriptor = new TextPropertyDescriptor(
                ID_DIM_OF_TIME, MixedCalcUIUtil.getMessage("label.unitCategory.dimension.time") );
        descriptors[0] = dimOfTimeDescriptor;

        return descriptors;
    }

    /* (非 Javadoc)
     * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyValue(java.lang.Object)
     */
    public Object getPropertyValue(Object id) {
        // Unknown IDs fall through to null. Dimensions come back as text; for example, a length
        // dimension of -2 is shown as "-2".
        if (ID_NAME.equals(id)) { // 単位カテゴリ名
            return this.unitCategory.getName();
        }
        else if (ID_DIM_OF_LENGTH.equals(id)) { // 長さ次元
            return Integer.toString(this.unitCategory.getDimensionOfLength());
        }
        else if (ID_DIM_OF_MASS.equals(id)) { // 質量次元
            return Integer.toString(this.unitCategory.getDimensionOfMass());
        }
        else if (ID_DIM_OF_TIME.equals(id)) { // 時間次元
            return Integer.toString(this.unitCategory.getDimensionOfTime());
        }
        return null;
    }

    /* (非 Javadoc)
     * @see org.eclipse.ui.views.properties.IPropertySource#isPropertySet(java.lang.Object)
     */
    public boolean isPropertySet(Object id) {
        // Every property reports as not set, and resetPropertyValue below does nothing.
        return false;
    }

    /* (非 Javadoc)
     * @see org.eclipse.ui.views.properties.IPropertySource#resetPropertyValue(java.lang.Object)
     */
    public void resetPropertyValue(Object id) {

    }

    /* (非 Javadoc)
     * @see org.eclipse.ui.views.properties.IPropertySource#setPropertyValue(java.lang.Object, java.lang.Object)
     */
    public void setPropertyValue(Object id, Object value) {
        // The name is stored exactly as given, with no trimming or empty check here.
        if (ID_NAME.equals(id)) {
            this.unitCategory.setName((String)value);
        }
        else if (ID_DIM_OF_LENGTH.equals(id)) {
            // Text that is not a whole number, such as "1.5" or "abc", is dropped and the
            // dimension keeps its old value, while "3" sets it to 3. The mass and time branches
            // below follow the same rule.
            int d;
            try {
                d = Integer.parseInt((String)value);
            }
            catch (NumberFormatException e) {
                return;
            }
            this.unitCategory.setDimensionOfLength(d);
        }
        else if (ID_DIM_OF_MASS.equals(id)) {
            int d;
            try {
                d = Integer.parseInt((String)value);
            }
            catch (NumberFormatException e) {
                return;
            }
            this.unitCategory.setDimensionOfMass(d);
        }
        else if (ID_DIM_OF_TIME.equals(id)) {
            int d;
            try {
                d = Integer.parseInt((String)value);
            }
            catch (NumberFormatException e) {
                return;
            }
            this.unitCategory.setDimensionOfTime(d);
        }

        return;
    }

}
