/*
 * Turns a generic ControlModel into a concrete model chosen by its extension point id, then builds
 * the control for it through createChildControl. Action ids become an ActionButtonModel wired to
 * an action loaded by a lazily created ActionManager, and custom and dummy ids become
 * CustomControlModel and DummyControlModel. An unknown id, a failed action load or a null control
 * falls back to a LoadFailedControlModel. The finished control then has bold added to its font.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.swt.builder;

import jp.gr.java_conf.dev240k.mixedcalc.lib.framework.action.IAction;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.ActionManager;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.ActionNotFoundException;
import jp.gr.java_conf.dev240k.mixedcalc.ui.CalculatorUIControler;
import jp.gr.java_conf.dev240k.mixedcalc.ui.MixedCalcLoggerUtil;
import jp.gr.java_conf.dev240k.mixedcalc.ui.MixedCalcUI;
import jp.gr.java_conf.dev240k.mixedcalc.ui.MixedCalcUIUtil;
import jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.model.ActionButtonModel;
import jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.model.ControlModel;
import jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.model.CustomControlModel;
import jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.model.DummyControlModel;
import jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.model.LoadFailedControlModel;
import jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.model.event.ActionButtonSelectionListener;
import jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.swt.SWTControlUtil;
import jp.gr.java_conf.dev240k.util.loader.ExtensionInstantiationException;
import jp.gr.java_conf.dev240k.util.ssuif.swt.AbstractControlBuilder;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class GeneralControlBuilder extends AbstractControlBuilder {

	/**
	 * Created on first use by getActionManager and then reused for every action button this
	 * builder makes.
	 */
	ActionManager actionManager = null;

	/**
	 * @return actionManager
	 */
	private ActionManager getActionManager() {
		// Lazy creation defers the controller cast and the plugin manager lookup until the first
		// action button; later calls return the same instance.
		if(actionManager == null){
			CalculatorUIControler controler = (CalculatorUIControler)super.getControler();
			actionManager =  new ActionManager(controler.getMixedCalcPluginManager(), controler);
		}
		return actionManager;
	}

	/**
	 * @param controlModel
	 * @return action button model, or a load failed model if the action cannot be loaded
	 */
	private Object createActionButtonModel(ControlModel controlModel) {
		if(MixedCalcLoggerUtil.isDebugEnabled(getClass())){
			MixedCalcLoggerUtil.debug(getClass(), "create action button model.");
			MixedCalcLoggerUtil.debug(getClass(), new StringBuffer("id: ").append(controlModel.getPluginId()).toString());
		}

		ActionButtonModel actionButtonModel = new ActionButtonModel(
				controlModel);
		ActionManager actionManager = getActionManager();
		IAction action = null;
		// Either lookup exception discards the partly built ActionButtonModel and returns a
		// LoadFailedControlModel instead, which is why the return type is Object.
		try{
			 action = actionManager.getAction(controlModel.getPluginId());
		}catch(ActionNotFoundException e){
			String[] args = {controlModel.getPluginId(), MixedCalcUI.EXTENSION_POINT_ID_IACTION};
			MixedCalcLoggerUtil.warn(this.getClass(), MixedCalcUIUtil.getMessage("message.warn.PluginNotFound", args), e);
			// create dummy.
			return new LoadFailedControlModel(controlModel);
		}catch(ExtensionInstantiationException e){
			String[] args = {controlModel.getPluginId(), MixedCalcUI.EXTENSION_POINT_ID_IACTION};
			MixedCalcLoggerUtil.warn(this.getClass(), MixedCalcUIUtil.getMessage("message.warn.PluginNotFound", args), e);
			// create dummy.
			return new LoadFailedControlModel(controlModel);
		}
		// If getAction returns null without throwing, the button model is still returned, but with
		// no selection listener and no text.
		if (action != null) {
			CalculatorUIControler controler = (CalculatorUIControler)super.getControler();
			ActionButtonSelectionListener listener = new ActionButtonSelectionListener(
					controler, action);
			actionButtonModel.addSelectionListener(listener);
			// The button label is the action's mnemonic; an action whose mnemonic is "+" yields a
			// button reading "+".
			actionButtonModel.setText(action.getMnemonic());
		}
		return actionButtonModel;
	}

	public GeneralControlBuilder() {
		super();
	}

	public Control createControl(Object model, Composite parent) {
		
		ControlModel controlModel = (ControlModel)model;
		Object concreteModel = null;
		// Calling equals on the constant means a null extension point id falls through every
		// branch and reaches the load-failed fallback.
		if(MixedCalcUI.EXTENSION_POINT_ID_IACTION.equals(controlModel.getExtensionPoint())){
			concreteModel = createActionButtonModel(controlModel);

		}else if(MixedCalcUI.EXTENSION_POINT_ID_CUSTOM_CONTROL.equals(controlModel.getExtensionPoint())){
			concreteModel = new CustomControlModel(controlModel);
		
		}else if(MixedCalcUI.EXTENSION_POINT_ID_DUMMY_CONTROL.equals(controlModel.getExtensionPoint())){
			concreteModel = new DummyControlModel(controlModel);
		}
		if(concreteModel == null){
			MixedCalcLoggerUtil.warn(this.getClass(), MixedCalcUIUtil.getMessage("message.warn.CannotCreateControl"));
			concreteModel = new LoadFailedControlModel(controlModel);
		}
		Control control = super.createChildControl(concreteModel, parent);
		// A null control from the child builder is retried once with a LoadFailedControlModel, and
		// that second result is used as it is.
		if(control == null){
			MixedCalcLoggerUtil.warn(this.getClass(), MixedCalcUIUtil.getMessage("message.warn.CannotCreateControl"));
			concreteModel = new LoadFailedControlModel(controlModel);
			control = super.createChildControl(concreteModel, parent);
		}
		
		// change font style
		SWTControlUtil.addFontStyle(control, SWT.BOLD);

		return control;
	}
}
