/*
 * Eclipse workbench view that hosts the calculator. createPartControl builds a
 * CalculatorUIControler and hands it a plugin manager with all plugins loaded, a new
 * CompositeStatusManager and a loaded UnitManager. It registers the view itself as a controller
 * property, then has the controller build the widget tree under the parent composite. setFocus
 * forwards to that built composite, so it needs createPartControl to have run first. getAdapter
 * supplies a property sheet page backed by MixedCalcPropertySourceProvider.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.eclipse.views;

import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.MixedCalcPluginManager;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.UnitManager;
import jp.gr.java_conf.dev240k.mixedcalc.ui.CalculatorUIControler;
import jp.gr.java_conf.dev240k.mixedcalc.ui.MixedCalcInnerException;
import jp.gr.java_conf.dev240k.mixedcalc.ui.MixedCalcLoggerUtil;
import jp.gr.java_conf.dev240k.mixedcalc.ui.MixedCalcUI;
import jp.gr.java_conf.dev240k.mixedcalc.ui.MixedCalcUIUtil;
import jp.gr.java_conf.dev240k.mixedcalc.ui.eclipse.MixedCalcPropertySourceProvider;
import jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.pref.CompositeStatusManager;
import jp.gr.java_conf.dev240k.util.loader.PluginExceptionListenerException;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.PropertySheetPage;

public class MixedCalcView extends ViewPart {

	/**
	 * コントローラ
	 */
	private CalculatorUIControler controler;
	
	/**
	 * 各種スマートコンポジットを配置したコンポジットへの参照
	 */
	private Composite view;
	
	/**
	 * コントローラを返します
	 * @return
	 */
	public CalculatorUIControler getCalculatorUIControler() {
		return controler;
	}
	
	/**
	 * プラグインマネージャの作成
	 * @return
	 */
	private MixedCalcPluginManager newMixedCalcPluginManager() {
		MixedCalcPluginManager pluginManager = new MixedCalcPluginManager();
		try {
			// A plugin load failure is logged as fatal and rethrown as the unchecked
			// MixedCalcInnerException, with "plugin.xml" as the message argument, so view creation
			// stops instead of running without plugins.
			pluginManager.loadAllPlugin();
		} catch (PluginExceptionListenerException e) {
			String[] args = new String[] {
					"plugin.xml"
			};
			String msg = MixedCalcUIUtil.getMessage("message.fatal.InvalidInternalFile", args);
			MixedCalcLoggerUtil.fatal(getClass(), msg, e);
			throw new MixedCalcInnerException(msg, e);
		}
		return pluginManager;
	}
	
	private UnitManager newUnitManager() {
		UnitManager unitManager = new UnitManager();
		// The unit manager is loaded here, before the controller receives it.
		unitManager.load();
		return unitManager;
	}
	
	/**
	 * コンストラクタ
	 */
	public MixedCalcView() {
	}

	/**
	 * コンポジットの作成をおこなう。
	 * @see org.eclipse.ui.part.WorkbenchPart#createPartControl(Composite)
	 */
	@Override
	public void createPartControl(Composite parent) {
		controler = new CalculatorUIControler();
		
		// プラグインマネージャの作成
		controler.setMixedCalcPluginManager(newMixedCalcPluginManager());
		controler.setCompositeStatusManager(new CompositeStatusManager());
		// 単位マネージャの作成
		controler.setUnitManager(newUnitManager());
		
		// The view is stored under PROPERTY_ID_WORKBENCH_PART before createComposite runs, so it
		// is already present while the composite is built.
		controler.setProperty(
				MixedCalcUI.PROPERTY_ID_WORKBENCH_PART, this);
		
		// OPEN_AS_VIEW selects the screen layout; if no layout for it exists,
		// CompositeStatusManager falls back to the "default" layout.
		view = (Composite) controler.createComposite(parent, MixedCalcUI.OPEN_AS_VIEW);
	}

	/**
	 * 作成したコンポジットにフォーカスを移動
	 * @see org.eclipse.ui.part.WorkbenchPart#setFocus()
	 */
	@Override
	public void setFocus() {
		// view stays null until createPartControl assigns it.
		view.setFocus();
	}
	
	@Override
	public Object getAdapter(@SuppressWarnings("rawtypes") Class adapterType) {

		if (adapterType.equals(IPropertySheetPage.class)) {
			// A new page is made on each request; every other adapter type is left to ViewPart.
			PropertySheetPage page = new PropertySheetPage();
			page.setPropertySourceProvider(new MixedCalcPropertySourceProvider());
			return page;
		} else {
			return super.getAdapter(adapterType);
		}
	}
}
