/*
 * Saves the unit definitions held by the calculator view's unit manager when the view action runs.
 * The view given to init is kept and checked at run time, and only a MixedCalcView yields the
 * controller and unit manager. Save failures of the three checked kinds are logged and shown in an
 * error dialog under one shared localized message.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.eclipse.actions;

import java.beans.IntrospectionException;
import java.io.IOException;

import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.IUnitManager;
import jp.gr.java_conf.dev240k.mixedcalc.ui.CalculatorUIControler;
import jp.gr.java_conf.dev240k.mixedcalc.ui.MixedCalcLoggerUtil;
import jp.gr.java_conf.dev240k.mixedcalc.ui.MixedCalcUIUtil;
import jp.gr.java_conf.dev240k.mixedcalc.ui.eclipse.views.MixedCalcView;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;
import org.xml.sax.SAXException;

/**
 * 単位を保存する Action クラスです。
 */
public class UnitSaveAction implements IViewActionDelegate {

    /**
     * アクションが付随するビューです。
     */
    IViewPart view;

    public UnitSaveAction() {
    }

    public void init(IViewPart view) {
        this.view = view;
    }

    public void run(IAction action) {
        // Views of other types, and a null view before init, are ignored without any message.
        if (!(view instanceof MixedCalcView))
        {
            return;
        }
        CalculatorUIControler calcController = ((MixedCalcView) view)
                .getCalculatorUIControler();
        IUnitManager unitManager = calcController.getUnitManager();
        try {
            unitManager.save();
        }
        catch (IOException e) {
            String message = MixedCalcUIUtil
                    .getMessage("message.error.SaveUnitSetFailed");
            MixedCalcLoggerUtil.error(this.getClass(), message, e);
            MixedCalcLoggerUtil.openErrorDialog(message, e);
        }
        catch (SAXException e) {
            String message = MixedCalcUIUtil
                    .getMessage("message.error.SaveUnitSetFailed");
            MixedCalcLoggerUtil.error(this.getClass(), message, e);
            MixedCalcLoggerUtil.openErrorDialog(message, e);
        }
        catch (IntrospectionException e) {
            String message = MixedCalcUIUtil
                    .getMessage("message.error.SaveUnitSetFailed");
            MixedCalcLoggerUtil.error(this.getClass(), message, e);
            MixedCalcLoggerUtil.openErrorDialog(message, e);
        }
    }

    /**
     * The selection is not used, so nothing about the action changes here.
     */
    public void selectionChanged(IAction action, ISelection selection) {
    }

}
