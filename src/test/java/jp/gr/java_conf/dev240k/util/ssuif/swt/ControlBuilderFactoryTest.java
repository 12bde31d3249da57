/*
 * Tests ControlBuilderFactory with the builder mapping loaded from the built-in ssuif.properties.
 * The factory picks a builder by model class, falling back to the nearest mapped superclass.
 * Builders reach the controler and the control factory through the factory. A builder gives each
 * child control GridData carrying the model's spans. The widget test needs an SWT Display.
 */
package jp.gr.java_conf.dev240k.util.ssuif.swt;

import jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.model.CompositeModel;
import jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.model.ControlModel;
import jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.model.CustomControlModel;
import jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.swt.DefaultControlFactory;
import jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.swt.builder.CompositeBuilder;
import jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.swt.builder.CustomControlBuilder;
import jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.swt.builder.GeneralControlBuilder;
import jp.gr.java_conf.dev240k.util.ssuif.model.impl.GridLayoutGroupModel;
import jp.gr.java_conf.dev240k.util.ssuif.model.impl.SimpleLabelModel;
import junit.framework.TestCase;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * ControlBuilderFactoryとAbstractControlBuilderのテスト<br>
 * 組込みのssuif.propertiesを読み込んで確認する(SWTのDISPLAYが必要)。
 */
public class ControlBuilderFactoryTest extends TestCase {

	private ControlBuilderFactory factory;

	protected void setUp() throws Exception {
		super.setUp();
		factory = new ControlBuilderFactory();
		// The mapping is read from the classpath through this class's loader.
		factory.include("ssuif.properties", getClass().getClassLoader());
	}

	/**
	 * 対応の無いモデルは最も近いスーパークラスのビルダーで生成される。
	 */
	public void testGetControlBuilderUsesNearestMappedSuperclass() {
		// CompositeModel and CustomControlModel extend ControlModel but have their own entries.
		assertTrue(factory.getControlBuilder(CompositeModel.class) instanceof CompositeBuilder);
		assertTrue(factory.getControlBuilder(CustomControlModel.class) instanceof CustomControlBuilder);
		// An anonymous ControlModel subclass has no entry of its own, so lookup climbs to
		// ControlModel's builder; String has no mapped ancestor, so the result is null.
		IControlBuilder builder = factory.getControlBuilder(new ControlModel() {
			private static final long serialVersionUID = 1L;
		}.getClass());
		assertTrue(builder instanceof GeneralControlBuilder);
		assertNull(factory.getControlBuilder(String.class));

		// the builder reaches the controler and the control factory through its factory
		Object controler = new Object();
		// The controler is set after the builder was fetched and still reaches it, so the builder
		// reads it from the factory when asked.
		factory.setControler(controler);
		assertSame(controler, ((AbstractControlBuilder) builder).getControler());
		assertTrue(((AbstractControlBuilder) builder).getControlFactory() instanceof DefaultControlFactory);
	}

	/**
	 * 子コントロールにはモデルのスパンでセルを埋めるGridDataが設定される。
	 */
	public void testCreateChildControlGivesSpansToGridData() {
		// The shell is disposed in finally, so a failed assertion does not leave it open.
		Shell shell = new Shell(Display.getDefault());
		try {
			GridLayoutGroupModel groupModel = new GridLayoutGroupModel();
			groupModel.setCols(3);
			SimpleLabelModel labelModel = new SimpleLabelModel();
			labelModel.setColSpan(2);
			labelModel.setRowSpan(3);
			groupModel.getChildList().add(labelModel);

			Group group = (Group) factory.getControlBuilder(GridLayoutGroupModel.class)
				.createControl(groupModel, shell);

			assertEquals(3, ((GridLayout) group.getLayout()).numColumns);
			Label label = (Label) group.getChildren()[0];
			GridData gridData = (GridData) label.getLayoutData();
			assertEquals(2, gridData.horizontalSpan);
			assertEquals(3, gridData.verticalSpan);
			// Besides the spans, the child fills its cell and grabs extra space both ways.
			assertEquals(GridData.FILL, gridData.horizontalAlignment);
			assertEquals(GridData.FILL, gridData.verticalAlignment);
			assertTrue(gridData.grabExcessHorizontalSpace);
			assertTrue(gridData.grabExcessVerticalSpace);
		} finally {
			shell.dispose();
		}
	}
}
