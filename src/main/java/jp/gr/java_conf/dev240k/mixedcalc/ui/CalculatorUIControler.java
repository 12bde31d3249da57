/*
 * Builds the calculator's SWT control tree and links it to the inherited controller logic.
 * createComposite loads the saved composite status, picks the model for the openAs mode, and sets
 * up a ControlBuilderFactory from ssuif.properties. It then registers this controller with the
 * factory, builds the control under the parent, and lets the inherited code fill the text boxes.
 * compositeStatusManager must be set through the setter before createComposite is called, because
 * it is used without a null check.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui;

import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.CalculatorControler;
import jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.model.CompositeModel;
import jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.pref.CompositeStatusManager;
import jp.gr.java_conf.dev240k.util.ssuif.swt.ControlBuilderFactory;
import jp.gr.java_conf.dev240k.util.ssuif.swt.IControlBuilder;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Controller実装クラス.<br/>
 * UI側インターフェースとLIB実装クラスを接続するための中継器. 
 */
public class CalculatorUIControler extends CalculatorControler {
	/** ssuifプロパティファイル名 */
	private static final String SSUIF_PROPERTIES_FILENAME = "ssuif.properties";
	
	/** 構成管理 */
	private CompositeStatusManager compositeStatusManager;
	
	/**
	 * @return compositeStatusManager を戻します。
	 */
	public CompositeStatusManager getCompositeStatusManager() {
		return compositeStatusManager;
	}
	/**
	 * @param compositeStatusManager compositeStatusManager を設定。
	 */
	public void setCompositeStatusManager(
			CompositeStatusManager compositeStatusManager) {
		this.compositeStatusManager = compositeStatusManager;
	}
	
	/**
	 * 電卓を構成するControlを生成.
	 * @param parent
	 * @param openAs
	 * @return
	 * @see jp.gr.java_conf.dev240k.mixedcalc.ui.MixedCalcUI#OPEN_AS_VIEW
	 */
    public Object createComposite(Object parent, String openAs) {
        // データの読み込み
        compositeStatusManager.loadCompositeStatus();
        
        // モデルの取得（openAsの指定に従い）
        CompositeModel compositeModel = compositeStatusManager.getCompositeModel(openAs);
        
        // IControlBuilderのインスタンス生成
        ControlBuilderFactory controlBuilderFactory = new ControlBuilderFactory();
        // All three reflection failures are handled the same way: a fatal log entry naming the
        // properties file, then an unchecked MixedCalcInnerException, so no control is ever
        // returned.
        try {
        	// ssuif.properties
        	controlBuilderFactory.include(SSUIF_PROPERTIES_FILENAME,getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
        	String[] args = {SSUIF_PROPERTIES_FILENAME};
        	String msg = MixedCalcUIUtil.getMessage("message.fatal.InvalidInternalFile",args);
        	MixedCalcLoggerUtil.fatal(getClass(),msg,e);
            throw new MixedCalcInnerException(msg,e);
        } catch (InstantiationException e) {
        	String[] args = {SSUIF_PROPERTIES_FILENAME};
        	String msg = MixedCalcUIUtil.getMessage("message.fatal.InvalidInternalFile",args);
        	MixedCalcLoggerUtil.fatal(getClass(),msg,e);
            throw new MixedCalcInnerException(msg,e);
        } catch (IllegalAccessException e) {
        	String[] args = {SSUIF_PROPERTIES_FILENAME};
        	String msg = MixedCalcUIUtil.getMessage("message.fatal.InvalidInternalFile",args);
        	MixedCalcLoggerUtil.fatal(getClass(),msg,e);
            throw new MixedCalcInnerException(msg,e);        
        }
        // Controlerの設定
        controlBuilderFactory.setControler(this);
        
        // 電卓の構築
        IControlBuilder controlBuilder = controlBuilderFactory.getControlBuilder(compositeModel.getClass());
        // parent must be an SWT Composite, or the cast throws ClassCastException.
        Control composite = controlBuilder.createControl(compositeModel, (Composite) parent);
        
        // 背景色設定
        composite.setBackground(((Composite)parent).getBackground());

        // 配下のテキストボックスを初期化
        super.invokeModifyListener();
        
        return composite;
    }
}
