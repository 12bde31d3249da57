/*
 * Moves the selected unit category one place up within its unit set, or the selected unit one
 * place up within its category, acting on the first element of a structured selection. Enablement
 * is recomputed on every isEnabled call from the selection provider's current selection. It uses
 * the same getSelectedObject test that run uses to pick what to move. run() reads the provider's
 * selection, dispatches to moveUnitCategory or moveUnit, then sets that same selection back on the
 * provider. Without a provider the action stays disabled and run() does nothing.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.eclipse.actions;

import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.Unit;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.UnitCategory;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.UnitSet;
import jp.gr.java_conf.dev240k.mixedcalc.ui.MixedCalcLoggerUtil;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;

public class UnitObjectMoveUpwardAction extends Action {

    /**
     * Source of the selection for both enablement and run(). It is null when the no-argument
     * constructor is used, which keeps the action disabled.
     */
    ISelectionProvider selectionProvider = null;

    public UnitObjectMoveUpwardAction() {
    }

    public UnitObjectMoveUpwardAction(ISelectionProvider selectionProvider) {
        this.selectionProvider = selectionProvider;
    }

    private void calculateEnabled(ISelection selection) {
        // Enabled only when the first selected element is a UnitCategory or Unit. Anything else,
        // or an empty or non-structured selection, disables it.
        if (this.getSelectedObject(selection) != null)
        {
            super.setEnabled(true);
        }
        else {
            super.setEnabled(false);
        }
        
    }
    
    private void calculateEnabled() {
        if (this.selectionProvider == null)
        {
            super.setEnabled(false);
            return;
        } 
        this.calculateEnabled(selectionProvider.getSelection());
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.action.Action#isEnabled()
     */
    public boolean isEnabled() {
        // Recomputed on each query, so the result follows the provider's current selection rather
        // than a state set earlier.
        this.calculateEnabled();
        return super.isEnabled();
    }

    /**
     * この Action を実行したときに選択されているオブジェクトを返します。
     * 
     * @return 選択されているオブジェクト。<br>オブジェクトが未選択であったり選択されたオブジェクトから取得できなかったりした場合は null。
     */
    private Object getSelectedObject(ISelection selection) {
        if (selection == null || selection.isEmpty()) {
            return null;
        }
        if (selection instanceof IStructuredSelection) {
            IStructuredSelection structuredSelection = (IStructuredSelection) selection;
            // Only the first element counts; when several items are selected the rest are ignored.
            Object selectedObject = structuredSelection.getFirstElement();
            if(MixedCalcLoggerUtil.isTraceEnabled(this.getClass())) {
                MixedCalcLoggerUtil.trace(this.getClass(), selectedObject.toString());
            }
            if (selectedObject instanceof UnitCategory) {
                return selectedObject;
            }
            else if (selectedObject instanceof Unit) {
                return selectedObject;
            }
        }
        return null;
    }

    /**
     * UnitCategory を一つ上に移動します。
     * @param category 移動する UnitCategory。
     */
    private void moveUnitCategory(UnitCategory category) {
        UnitSet owner = category.getUnitSet();
        if (owner == null)
            return;
        int index = owner.indexOf(category);
        // Zero means the category is already at the top and a negative index means not found; both
        // leave the order untouched. For example, a category at index 2 is removed and re-added at
        // index 1.
        if (index <= 0)
            return;
        
        --index;
        owner.removeUnitCategory(category);
        owner.addUnitCategory(index, category);
        
        return;
    }

    private void moveUnit(Unit unit) {
        UnitCategory owner = unit.getUnitCategory();
        if (owner == null)
            return;
        // Same rule as for categories: a unit at index 0 or with a negative index stays where it
        // is, and one at index 3 is re-added at 2.
        int index = owner.indexOf(unit);
        if (index <= 0)
            return;
        
        --index;
        owner.removeUnit(unit);
        owner.addUnit(index, unit);
        
        return;
    }

    public void run(ISelection selection) {
        Object selectedObject = this.getSelectedObject(selection);
        if (selectedObject instanceof UnitCategory) {
            this.moveUnitCategory((UnitCategory) selectedObject);
        }
        else if (selectedObject instanceof Unit) {
            this.moveUnit((Unit) selectedObject);
        }
        
        // The selection passed in is handed back to the provider after the move, so the moved
        // object stays selected.
        if (this.selectionProvider != null)
        {
            this.selectionProvider.setSelection(selection);
        }
        
        return;
    }

    /* (非 Javadoc)
     * @see org.eclipse.jface.action.Action#run()
     */
    public void run() {
        if (this.selectionProvider == null)
        {
            return;
        }
        this.run(this.selectionProvider.getSelection());
    }
}
