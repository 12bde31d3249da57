/*
 * Instantiates a plugin-supplied control builder for a CustomControlModel and lets it build the
 * control. It looks up the model's extension point through the controller's plugin manager, then
 * the configuration element matching the model's plugin id, then checks that element's SWT
 * support, and finally instantiates and runs the builder. A failure at any step logs a warning and
 * falls back to createChildControl with a LoadFailedControlModel wrapping the original model, so
 * one broken plugin yields a marker control instead of aborting the surrounding build.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.swt.builder;

import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.MixedCalcPluginManager;
import jp.gr.java_conf.dev240k.mixedcalc.ui.CalculatorUIControler;
import jp.gr.java_conf.dev240k.mixedcalc.ui.CustomControlConfigurationElementWrapper;
import jp.gr.java_conf.dev240k.mixedcalc.ui.CustomControlExtensionPointWrapper;
import jp.gr.java_conf.dev240k.mixedcalc.ui.MixedCalcLoggerUtil;
import jp.gr.java_conf.dev240k.mixedcalc.ui.MixedCalcUIUtil;
import jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.model.CustomControlModel;
import jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.model.LoadFailedControlModel;
import jp.gr.java_conf.dev240k.util.loader.ExtensionInstantiationException;
import jp.gr.java_conf.dev240k.util.loader.ExtensionPointWrapper;
import jp.gr.java_conf.dev240k.util.ssuif.swt.AbstractControlBuilder;
import jp.gr.java_conf.dev240k.util.ssuif.swt.IControlBuilder;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class CustomControlBuilder extends AbstractControlBuilder {

	public Control createControl(Object model, Composite parent) {
		// The cast assumes only CustomControlModel instances reach this builder; any other model
		// throws ClassCastException.
		CustomControlModel customControlModel = (CustomControlModel)model;
		
		if(MixedCalcLoggerUtil.isDebugEnabled(getClass())){
			MixedCalcLoggerUtil.debug(getClass(), "create custom control model.");
			MixedCalcLoggerUtil.debug(getClass(), new StringBuffer("id: ").append(customControlModel.getPluginId()).toString());
		}
		
		// get extension point
		CalculatorUIControler controler = (CalculatorUIControler)super.getControler();
		// The controller is cast to CalculatorUIControler to reach the plugin manager, so this
		// builder depends on that controller type.
		MixedCalcPluginManager pluginManager = controler.getMixedCalcPluginManager();
		ExtensionPointWrapper extensionPoint = pluginManager.getExtensionPoint(customControlModel.getExtensionPoint());
		// A null result means the plugin manager knows no extension point under the model's id.
		// The warning names both the plugin id and that extension point id.
		if(extensionPoint == null){
			String[] args = {customControlModel.getPluginId(), customControlModel.getExtensionPoint()};
			MixedCalcLoggerUtil.warn(this.getClass(), MixedCalcUIUtil.getMessage("message.warn.PluginNotFoundIn", args));
			// load failed.
			Object dummyModel = new LoadFailedControlModel(customControlModel);
			return super.createChildControl(dummyModel, parent);
		}

		// get configuration element from id
		CustomControlExtensionPointWrapper customControlExtensionPoint = new CustomControlExtensionPointWrapper(extensionPoint);
		CustomControlConfigurationElementWrapper controlPlugin = customControlExtensionPoint.getConfigurationElement(customControlModel.getPluginId());
		// Null here means the extension point exists but has no element with this plugin id; the
		// same warning and fallback as above apply.
		if(controlPlugin == null){
			String[] args = {customControlModel.getPluginId(), customControlModel.getExtensionPoint()};
			MixedCalcLoggerUtil.warn(this.getClass(), MixedCalcUIUtil.getMessage("message.warn.PluginNotFoundIn", args));
			// load failed.
			Object dummyModel = new LoadFailedControlModel(customControlModel);
			return super.createChildControl(dummyModel, parent);
		}
		
		// support type check
		if(!controlPlugin.supports(CustomControlConfigurationElementWrapper.STR_LIBRARY_NAME_SWT)){
			// The plugin must declare SWT support. The message arguments are the plugin id and the
			// SWT library name, not the extension point.
			String[] args = {customControlModel.getPluginId(), CustomControlConfigurationElementWrapper.STR_LIBRARY_NAME_SWT};
			MixedCalcLoggerUtil.warn(this.getClass(), MixedCalcUIUtil.getMessage("message.warn.PluginNotSupport", args));
			// load failed.
			Object dummyModel = new LoadFailedControlModel(customControlModel);
			return super.createChildControl(dummyModel, parent);
		}
		
		// get control plugin
		IControlBuilder controlBuilder;
		// An instantiation failure and a class that is not an IControlBuilder both take the same
		// fallback with the same message.
		try{
			controlBuilder = (IControlBuilder)controlPlugin.createExecutableExtension();
		}catch(ExtensionInstantiationException e){
			String[] args = {customControlModel.getPluginId()};
			MixedCalcLoggerUtil.warn(this.getClass(), MixedCalcUIUtil.getMessage("message.warn.CannotLoadPlugin", args), e);
			// load failed.
			Object dummyModel = new LoadFailedControlModel(customControlModel);
			return super.createChildControl(dummyModel, parent);
		}catch(ClassCastException e){
			String[] args = {customControlModel.getPluginId()};
			MixedCalcLoggerUtil.warn(this.getClass(), MixedCalcUIUtil.getMessage("message.warn.CannotLoadPlugin", args), e);
			// load failed.
			Object dummyModel = new LoadFailedControlModel(customControlModel);
			return super.createChildControl(dummyModel, parent);
		}
		
		// The plugin builder receives this builder's factory before createControl runs, so it can
		// build its own child controls through the same factory. Builders not derived from
		// AbstractControlBuilder get no factory.
		if(controlBuilder instanceof AbstractControlBuilder){
			((AbstractControlBuilder)controlBuilder).setControlBuilderFactory(super.getControlBuilderFactory());
		}
		
		// call control builder
		try{
			// Throwable is caught so that errors raised inside plugin code still end in the
			// load-failed fallback. Any widgets the plugin already created under parent before
			// failing stay in place beside the marker.
			return controlBuilder.createControl(customControlModel, parent);
		}catch(Throwable e){
			// Warning: catch all Exception and Error !
			String[] args = {customControlModel.getPluginId()};
			MixedCalcLoggerUtil.warn(this.getClass(), MixedCalcUIUtil.getMessage("message.warn.CannotLoadPlugin", args), e);
			// load failed.
			Object dummyModel = new LoadFailedControlModel(customControlModel);
			return super.createChildControl(dummyModel, parent);
		}
	}
}
