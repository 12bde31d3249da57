/*
 * Runs the calculator view inside a live workbench. A test opens the view through the page, finds
 * its SWT widgets by walking the widget tree under the view's private "view" field, and presses
 * buttons by firing Selection events. It then reads the result back from the display group's
 * labels. Unit editing is driven through the tree viewer, the action delegates, the property
 * sources, and drag-and-drop listeners fed with events built by reflection. Every status the
 * plugin logs is collected in errors, so a test can check that nothing failed. tearDown deletes
 * the layout and unit files under the home directory, so each test starts from the built-in layout
 * and units.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.eclipse.views;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.MixedCalcPreferenceManager;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.NumberSystem;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.Unit;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.UnitCategory;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.UnitManager;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.UnitSet;
import jp.gr.java_conf.dev240k.mixedcalc.ui.AbstractMixedCalcUITestCase;
import jp.gr.java_conf.dev240k.mixedcalc.ui.MixedCalcUI;
import jp.gr.java_conf.dev240k.mixedcalc.ui.eclipse.MixedCalcPlugin;
import jp.gr.java_conf.dev240k.mixedcalc.ui.eclipse.MixedCalcPropertySourceProvider;
import jp.gr.java_conf.dev240k.mixedcalc.ui.eclipse.actions.UnitCategoryCreateActionDelegate;
import jp.gr.java_conf.dev240k.mixedcalc.ui.eclipse.actions.UnitCategoryDeleteActionDelegate;
import jp.gr.java_conf.dev240k.mixedcalc.ui.eclipse.actions.UnitCreateActionDelegate;
import jp.gr.java_conf.dev240k.mixedcalc.ui.eclipse.actions.UnitDeleteActionDelegate;
import jp.gr.java_conf.dev240k.mixedcalc.ui.eclipse.actions.UnitSaveAction;
import jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.swt.builder.custom.unitselector.SWTTreeViewUnitSelectorDragListener;
import jp.gr.java_conf.dev240k.mixedcalc.ui.ssuif.swt.builder.custom.unitselector.SWTTreeViewUnitSelectorDropListener;

import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertySheetPage;

/**
 * 電卓ビューのテスト(ワークベンチ内で実行).<br/>
 * Opens the view as Window > Show View does and works it through its widgets.
 */
public class MixedCalcViewWorkbenchTest extends AbstractMixedCalcUITestCase {
	private static final String CONTROL = "jp.gr.java_conf.dev240k.mixedcalc.ui.control";
	private static final String ACTION = "jp.gr.java_conf.dev240k.mixedcalc.lib.action";

	private File home;
	private IWorkbenchPage page;
	private MixedCalcView view;
	private List errors = new ArrayList();
	/**
	 * Collects every status the plugin logs, whatever its severity; tests count these to check
	 * failed control loads and fallbacks.
	 */
	private ILogListener logListener = new ILogListener() {
		public void logging(IStatus status, String plugin) {
			errors.add(status);
		}
	};

	protected void setUp() throws Exception {
		super.setUp();
		// The home directory comes from the same system property the preference manager reads, so
		// files written here are the ones the view loads and saves.
		home = new File(System.getProperty(MixedCalcPreferenceManager.PROPERTY_HOME));
		page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		MixedCalcPlugin.getDefault().getLog().addLogListener(logListener);
	}

	/**
	 * The listener is removed before the view closes, and the files are deleted after it, so a
	 * save made while closing is deleted too.
	 */
	protected void tearDown() throws Exception {
		MixedCalcPlugin.getDefault().getLog().removeLogListener(logListener);
		closeView();
		new File(home, "composite_status.xml").delete();
		new File(home, "unit_set.xml").delete();
		super.tearDown();
	}

	private void openView() throws Exception {
		view = (MixedCalcView) page.showView(MixedCalcUI.VIEW_ID);
	}

	private void closeView() {
		IViewPart part = page.findView(MixedCalcUI.VIEW_ID);
		if (part != null) {
			page.hideView(part);
		}
		view = null;
	}

	private void writeFile(String name, String text) throws IOException {
		home.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(home, name));
		out.write(text.getBytes("UTF-8"));
		out.close();
	}

	/**
	 * Reads the view's private root control by reflection and gathers, depth first in widget
	 * order, every control of the given type under it.
	 */
	private List controls(Class type) throws Exception {
		Field field = MixedCalcView.class.getDeclaredField("view");
		field.setAccessible(true);
		List list = new ArrayList();
		collect((Control) field.get(view), type, list);
		return list;
	}

	private void collect(Control control, Class type, List list) {
		if (type.isInstance(control)) {
			list.add(control);
		}
		if (control instanceof Composite) {
			Control[] children = ((Composite) control).getChildren();
			for (int i = 0; i < children.length; i++) {
				collect(children[i], type, list);
			}
		}
	}

	private int countLoadFailed() throws Exception {
		int count = 0;
		for (Iterator it = controls(Label.class).iterator(); it.hasNext();) {
			if ("load failed.".equals(((Label) it.next()).getText())) {
				count++;
			}
		}
		return count;
	}

	/** presses the buttons of these texts; of two with one text (2, 8, 10), the keypad's or the number system's */
	private void press(String keys, boolean keypad) throws Exception {
		// With keypad true, the last visible button with the text wins; with false, the first
		// wins, so the choice rests on the keypad coming after the number-system buttons in widget
		// order.
		String[] texts = keys.split(" ");
		for (int i = 0; i < texts.length; i++) {
			Button button = null;
			for (Iterator it = controls(Button.class).iterator(); it.hasNext();) {
				Button b = (Button) it.next();
				if (b.isVisible() && texts[i].equals(b.getText()) && (keypad || button == null)) {
					button = b;
				}
			}
			assertNotNull("key " + texts[i], button);
			button.notifyListeners(SWT.Selection, new Event());
		}
	}

	private void press(String keys) throws Exception {
		press(keys, true);
	}

	/** number system, operator, value and unit, as the display shows them */
	private String display() throws Exception {
		// The first Group found holds one label per part; four labels give text like "DEC||9|",
		// with the operator and the unit empty.
		Control[] labels = ((Group) controls(Group.class).get(0)).getChildren();
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < labels.length; i++) {
			buffer.append(i == 0 ? "" : "|").append(((Label) labels[i]).getText());
		}
		return buffer.toString();
	}

	private TreeViewer tree() {
		return (TreeViewer) view.getSite().getSelectionProvider();
	}

	private Unit unit(String sign) {
		// Finds a unit by sign across all categories in the view's current unit set; an unknown
		// sign fails the test with an AssertionError.
		UnitSet unitSet = view.getCalculatorUIControler().getUnitManager().getUnitSet();
		for (Iterator it = unitSet.getUnitCategoryList().iterator(); it.hasNext();) {
			for (Iterator units = ((UnitCategory) it.next()).getUnitList().iterator(); units.hasNext();) {
				Unit unit = (Unit) units.next();
				if (sign.equals(unit.getSign())) {
					return unit;
				}
			}
		}
		throw new AssertionError(sign);
	}

	/**
	 * Follows the order in which the workbench drives a delegate: init with the view, then a
	 * selection, then run; the action argument is null each time.
	 */
	private void runDelegate(IViewActionDelegate delegate, Object selected) {
		delegate.init(view);
		delegate.selectionChanged(null, new StructuredSelection(selected));
		delegate.run(null);
	}

	private String savedUnits() throws IOException {
		return new String(Files.readAllBytes(new File(home, "unit_set.xml").toPath()), "UTF-8");
	}

	/**
	 * The built-in layout is built whole, and keys and number-system buttons drive the display.
	 */
	public void testKeysAndNumberSystems() throws Exception {
		openView();
		assertEquals(0, countLoadFailed());
		assertEquals("DEC||0|", display());

		press("1 + 2");
		assertEquals("DEC|+|2|", display());
		// 1 + 2 × 3 gives 9, not 7: each operator applies to the running result, (1 + 2) × 3.
		press("\u00D7 3 =");
		assertEquals("DEC||9|", display());

		press("C 2 5 5");
		// 255 in hexadecimal is FF and in binary is 11111111; the "16" and "2" presses go to the
		// number-system buttons, not the keypad.
		press("16", false);
		assertEquals(NumberSystem.getShortName(NumberSystem.HEXADECIMAL) + "||FF|", display());
		press("2", false);
		assertEquals("BIN||11111111|", display());
		press("10", false);
		press("C 1 . 5");
		// In the T system, 1.5 is shown as hours:minutes:seconds, 1:30:00.
		press("T", false);
		assertEquals("T||1:30:00|", display());
		assertTrue(errors.isEmpty());
	}

	/**
	 * A unit clicked in the tree goes to the value on display; the Properties view's source edits it.
	 */
	public void testUnitSelectionAndProperties() throws Exception {
		openView();
		press("1 5 0 0");
		// Selecting a unit with nothing attached labels the value; selecting km afterwards
		// converts 1500 m to 1.5 km.
		tree().setSelection(new StructuredSelection(unit("m")));
		assertEquals("DEC||1500|m", display());
		Unit km = unit("km");
		tree().setSelection(new StructuredSelection(km));
		assertEquals("DEC||1.5|km", display());

		assertTrue(view.getAdapter(IPropertySheetPage.class) instanceof PropertySheetPage);
		IPropertySource source = new MixedCalcPropertySourceProvider().getPropertySource(km);
		assertEquals("km", source.getPropertyValue("sign"));
		source.setPropertyValue("name", "kilo metre");
		// The category is expanded first, so the tree has created an item for km that testFindItem
		// can return.
		tree().expandToLevel(km.getUnitCategory(), 1);
		TreeItem item = (TreeItem) tree().testFindItem(km);
		assertTrue(item.getText(), item.getText().startsWith("kilo metre"));
		// The rename reached the unit file, so editing through the property source saves the
		// units.
		assertTrue(savedUnits().indexOf("kilo metre") >= 0);
	}

	/**
	 * A new unit selected in the tree shows in the Properties view with an empty sign.
	 */
	public void testNewUnitInPropertiesView() throws Exception {
		openView();
		Unit m = unit("m");
		// The new unit goes right after m, at index 1 of its category, which is why that index is
		// selected below.
		runDelegate(new UnitCreateActionDelegate(), m);
		PropertySheetPage sheet = (PropertySheetPage) view.getAdapter(IPropertySheetPage.class);
		// The sheet is built in a Shell of its own, which is disposed once the rows have been
		// read.
		Shell shell = new Shell();
		sheet.createControl(shell);
		sheet.selectionChanged(view, new StructuredSelection(m.getUnitCategory().getUnitList().get(1)));
		TreeItem[] items = ((Tree) sheet.getControl()).getItems();
		StringBuffer texts = new StringBuffer();
		for (int i = 0; i < items.length; i++) {
			texts.append(items[i].getText(0)).append('=').append(items[i].getText(1)).append(';');
		}
		shell.dispose();
		assertEquals("Name=new unit;Rate=1.0;Sign=;", texts.toString());
	}

	/**
	 * The context menu shows the four actions; they and the save action work on the tree's
	 * selection, and what they change is saved and comes back when the view opens again.
	 */
	public void testContextMenuAndSave() throws Exception {
		openView();
		UnitSet unitSet = view.getCalculatorUIControler().getUnitManager().getUnitSet();
		UnitCategory length = unit("m").getUnitCategory();
		int categories = unitSet.getUnitCategoryList().size();
		int units = length.getUnitList().size();

		Menu menu = tree().getControl().getMenu();
		// The menu is filled when it is shown, so a Show event is sent before the items are read;
		// the empty text is the separator.
		menu.notifyListeners(SWT.Show, new Event());
		StringBuffer texts = new StringBuffer();
		MenuItem[] items = menu.getItems();
		for (int i = 0; i < items.length; i++) {
			texts.append(items[i].getText()).append(';');
		}
		menu.notifyListeners(SWT.Hide, new Event());
		assertEquals("New Unit Category;Delete Unit Category;;New Unit;Delete Unit;", texts.toString());

		// With length selected, the new category goes right after it, so it is found at
		// indexOf(length) + 1.
		runDelegate(new UnitCategoryCreateActionDelegate(), length);
		UnitCategory created = (UnitCategory) unitSet.getUnitCategoryList().get(unitSet.indexOf(length) + 1);
		runDelegate(new UnitCreateActionDelegate(), created);
		assertEquals(1, created.getUnitList().size());
		// A category is selected, so the unit is appended to length, at index units, which is the
		// index deleted next.
		runDelegate(new UnitCreateActionDelegate(), length);
		assertEquals(units + 1, length.getUnitList().size());
		runDelegate(new UnitDeleteActionDelegate(), length.getUnitList().get(units));
		assertEquals(units, length.getUnitList().size());
		assertEquals(categories + 1, unitSet.getUnitCategoryList().size());

		// The file is deleted first, so its existence after save.run proves the save action wrote
		// it.
		new File(home, "unit_set.xml").delete();
		UnitSaveAction save = new UnitSaveAction();
		save.init(view);
		save.run(null);
		assertTrue(savedUnits().indexOf("new category") >= 0);

		closeView();
		// Reopening loads the saved file, so the category made earlier is back after length,
		// holding its "new unit".
		openView();
		unitSet = view.getCalculatorUIControler().getUnitManager().getUnitSet();
		assertEquals(categories + 1, unitSet.getUnitCategoryList().size());
		created = (UnitCategory) unitSet.getUnitCategoryList().get(unitSet.indexOf(unit("m").getUnitCategory()) + 1);
		assertEquals("new unit", ((Unit) created.getUnitList().get(0)).getName());
		runDelegate(new UnitCategoryDeleteActionDelegate(), created);
		assertEquals(categories, unitSet.getUnitCategoryList().size());
		// Deleting the category through its delegate saves again, so "new category" is gone from
		// the file.
		assertTrue(savedUnits().indexOf("new category") < 0);
	}

	/**
	 * A unit set that replaces the manager's is the one the tree shows and New Category adds to,
	 * from the button and from the context menu's delegate, with nothing selected.
	 */
	public void testReplacedUnitSet() throws Exception {
		openView();
		UnitManager unitManager = (UnitManager) view.getCalculatorUIControler().getUnitManager();
		UnitCategoryCreateActionDelegate delegate = new UnitCategoryCreateActionDelegate();
		// The delegate is set up before load() replaces the unit set, so the test checks that it
		// adds to the set current at run time, not the one that existed when it was set up.
		delegate.init(view);
		unitManager.load();
		UnitSet unitSet = unitManager.getUnitSet();
		int categories = unitSet.getUnitCategoryList().size();
		assertSame(unitSet, tree().getInput());

		tree().setSelection(StructuredSelection.EMPTY);
		// Every visible or hidden button with this text is pressed; together with the delegate
		// run, the count rises by 2.
		for (Iterator it = controls(Button.class).iterator(); it.hasNext();) {
			Button button = (Button) it.next();
			if ("New Category".equals(button.getText())) {
				button.notifyListeners(SWT.Selection, new Event());
			}
		}
		delegate.selectionChanged(null, StructuredSelection.EMPTY);
		delegate.run(null);
		assertEquals(categories + 2, unitSet.getUnitCategoryList().size());
	}

	/**
	 * Once the view is closed, a change of its units neither reaches the disposed tree nor saves.
	 */
	public void testClosedViewLeavesUnitsAlone() throws Exception {
		openView();
		Unit m = unit("m");
		closeView();
		new File(home, "unit_set.xml").delete();
		// With the view closed, this rename must neither write unit_set.xml nor log an error from
		// a disposed tree.
		m.setName("meter");
		assertFalse(new File(home, "unit_set.xml").exists());
		assertTrue(errors.isEmpty());
	}

	/** a drag and drop event as SWT makes it (its DNDEvent is not public) */
	private Object dndEvent(Class type, Object data, Object target) throws Exception {
		// Builds the package-private DNDEvent, fills widget, data and target item, and wraps it
		// with the public event type's constructor that takes a DNDEvent.
		Constructor constructor = Class.forName("org.eclipse.swt.dnd.DNDEvent").getDeclaredConstructor(new Class[0]);
		constructor.setAccessible(true);
		Event event = (Event) constructor.newInstance(new Object[0]);
		event.widget = tree().getControl();
		event.data = data;
		// A target must already have a tree item, so the category has to be expanded before one of
		// its units is used as a target.
		event.item = target == null ? null : (TreeItem) tree().testFindItem(target);
		return type.getConstructor(new Class[] {constructor.getDeclaringClass()}).newInstance(new Object[] {event});
	}

	private void dragAndDrop(Object dragged, Object target) throws Exception {
		tree().setSelection(new StructuredSelection(dragged));
		// The drag listener fills drag.data from the current selection, and that data is handed
		// unchanged to the drop event.
		DragSourceEvent drag = (DragSourceEvent) dndEvent(DragSourceEvent.class, null, null);
		new SWTTreeViewUnitSelectorDragListener(tree()).dragSetData(drag);
		new SWTTreeViewUnitSelectorDropListener(tree()).drop((DropTargetEvent) dndEvent(DropTargetEvent.class, drag.data, target));
	}

	/**
	 * A unit or category dragged and dropped within the tree ends up where it is dropped.
	 */
	public void testDragAndDrop() throws Exception {
		openView();
		Unit m = unit("m");
		Unit km = unit("km");
		UnitCategory length = m.getUnitCategory();
		UnitCategory mass = unit("kg").getUnitCategory();
		List categories = view.getCalculatorUIControler().getUnitManager().getUnitSet().getUnitCategoryList();
		int units = length.getUnitList().size();
		tree().expandToLevel(length, 1);

		dragAndDrop(km, m);
		// km dropped on m goes before m, to index 0, and the unit count stays the same, so the
		// unit is moved, not copied.
		assertEquals(0, length.indexOf(km));
		assertEquals(units, length.getUnitList().size());
		dragAndDrop(mass, length);
		assertEquals(mass, categories.get(0));
		assertEquals(length, categories.get(1));
		// The set and list sizes match, so the moved category appears only once.
		assertEquals(categories.size(), new HashSet(categories).size());
	}

	private String control(String extensionPoint, String pluginId) {
		// The control's name and plugin id are both set to pluginId.
		return "<control><name>" + pluginId + "</name><extensionPoint>" + extensionPoint
				+ "</extensionPoint><pluginId>" + pluginId + "</pluginId></control>";
	}

	/**
	 * An own layout is the one built; a control that can't be loaded becomes the "load failed."
	 * cell with a warning, and the rest is built.
	 */
	public void testOwnLayoutWithControlsThatCannotLoad() throws Exception {
		// This is a 2 by 3 grid with six controls; the unknown control, the unknown extension
		// point, brokenControl and the unknown action each fail, giving four "load failed." cells
		// and four logged statuses.
		writeFile("composite_status.xml", "<statusSet><status><openAs>default</openAs><composite>"
				+ "<name>own</name><cols>2</cols><rows>3</rows>"
				+ control(CONTROL, "simpleDisplay") + control(CONTROL, "noSuchControl")
				+ control("no.such.point", "simpleDisplay") + control(CONTROL, "brokenControl")
				+ control(ACTION, "noSuchAction") + control(ACTION, "num7")
				+ "</composite></status></statusSet>");
		openView();
		assertEquals(4, countLoadFailed());
		assertEquals(4, errors.size());
		// num7 still loads among the failures, so the rest of the layout works.
		press("7");
		assertEquals("DEC||7|", display());
	}

	/**
	 * An own layout that can't be read falls back to the built-in one, with the error logged.
	 */
	public void testBrokenOwnLayoutFallsBack() throws Exception {
		// The file is cut off mid-element, so it cannot be parsed; the view builds the built-in
		// layout instead and logs exactly one ERROR.
		writeFile("composite_status.xml", "<statusSet><status>");
		openView();
		assertEquals(0, countLoadFailed());
		press("4 2");
		assertEquals("DEC||42|", display());
		assertEquals(1, errors.size());
		assertEquals(IStatus.ERROR, ((IStatus) errors.get(0)).getSeverity());
	}
}
