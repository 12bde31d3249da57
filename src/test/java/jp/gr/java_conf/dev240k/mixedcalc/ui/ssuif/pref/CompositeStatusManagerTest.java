/*
 * Checks that CompositeStatusManager loads the layout definitions and that the "default" entry has
 * the expected shape. Each test builds its own manager and calls loadCompositeStatus before
 * querying it. The outcome depends on whether an external composite_status.xml exists, since that
 * file would replace the built-in one.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.pref;

import java.util.List;

import jp.gr.java_conf.dev240k.mixedcalc.ui.AbstractMixedCalcUITestCase;
import jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.model.CompositeModel;
import jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.model.TabFolderModel;
import jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.model.TabItemModel;

public class CompositeStatusManagerTest extends AbstractMixedCalcUITestCase {

	private void validateDefaultCompositeModel(CompositeModel composite) {
		
		// トップレベルのチェック
		assertEquals(3, composite.getCols());
		assertEquals(1, composite.getRows());

		// この階層には3つのTabFolderがあるはずである。
		List tabFolderList = composite.getChildList();
		// The top-level composite must hold three tab folders; only the second, at index 1, is
		// inspected further.
		assertEquals(3, tabFolderList.size());
		
		// 2つ目のタブフォルダ
		TabFolderModel tabFolder2 = (TabFolderModel) tabFolderList.get(1);
		assertEquals("folder 2", tabFolder2.getName());
		
		TabItemModel tabItem21 = (TabItemModel) tabFolder2.getTabItemList().get(0);
		CompositeModel composite21 = (CompositeModel) tabItem21.getControl();
		assertEquals("basic", composite21.getName());
		assertEquals(5, composite21.getCols());
		assertEquals(5, composite21.getRows());
		// The "basic" composite in the first tab item of that folder is a 5 by 5 grid expected to
		// hold 22 child controls.
		assertEquals(22, composite21.getChildList().size());
	}
	
	/**
	 * 単純にcomposite_status.xmlがロードできることを確認する。
	 */
	public void testLoadCompositeStatus() {
		
		CompositeStatusManager compositeStatusManager = 
			new CompositeStatusManager();
		
		// This test passes as long as loading throws no exception.
		compositeStatusManager.loadCompositeStatus();
	}
	

	/**
	 * 画面構成がとってこれることを確認する
	 */
	public void testGetCompositeModel() {

		CompositeStatusManager compositeStatusManager = 
			new CompositeStatusManager();
		
		compositeStatusManager.loadCompositeStatus();
		
		CompositeModel composite = 
			compositeStatusManager.getCompositeModel("default");
		
		validateDefaultCompositeModel(composite);
	}
}
