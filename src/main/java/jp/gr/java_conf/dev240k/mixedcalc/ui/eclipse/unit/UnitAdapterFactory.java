/*
 * Supplies property-sheet adapters for units and unit categories. Asked for IPropertySource, it
 * wraps a Unit or UnitCategory in a new adapter, and it returns null for any other object or
 * adapter type.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.eclipse.unit;

import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.Unit;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.UnitCategory;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * Eclipse workbench がオブジェクトの適応先がわからないときに適応させるためのファクトリです。
 * plugin.xml にてこのクラスを設定します。
 */
public class UnitAdapterFactory implements IAdapterFactory {

    /**
     * このファクトリーで適応できるクラスの一覧です。
     */
    private static final Class[] ADAPTER_LIST = new Class[] {
            IPropertySource.class,
        };

    /**
     * 適応対象一覧を取得します。
     * @see org.eclipse.core.runtime.IAdapterFactory#getAdapterList()
     */
    public Class[] getAdapterList() {
        // IPropertySource is the only type advertised, matching the single type getAdapter
        // handles.
        return ADAPTER_LIST;
    }

    /**
     * IPropertySource を取得します。
     * @param adaptableObject 適応可能オブジェクト。
     * @return IPropertySource。Unit でも UnitCategory でもない場合は null。
     */
    private Object getPropertySourceAdapter(Object adaptableObject) {
        // A fresh adapter is built on every request and holds a reference to the model object, so
        // edits made through it change that object directly.
        if (adaptableObject instanceof Unit) {
            return new UnitPropertySourceAdapter((Unit)adaptableObject);
        }
        else if (adaptableObject instanceof UnitCategory) {
            return new UnitCategoryPropertySourceAdapter((UnitCategory)adaptableObject);
        }
        else {
            return null;
        }
    }

    public Object getAdapter(Object adaptableObject, Class adapterType) {
        if (adapterType.equals(IPropertySource.class))
        {
            return this.getPropertySourceAdapter(adaptableObject);
        }

        return null;
    }

}
