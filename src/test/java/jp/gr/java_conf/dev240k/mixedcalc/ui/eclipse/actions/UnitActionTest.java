/*
 * Tests the unit-tree actions against a plain UnitSet, with a stub selection provider standing in
 * for the tree's selection. Each test builds categories and units through newUnitCategory, points
 * the provider at one object with select, and then runs create, delete or move actions. The
 * actions read whatever the provider holds at the time they are built or run. A shared listener
 * turns each property change into "name:old>new" text in events, so a test can check both the
 * order and the content of the changes.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.eclipse.actions;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.Unit;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.UnitCategory;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.UnitSet;
import jp.gr.java_conf.dev240k.mixedcalc.ui.AbstractMixedCalcUITestCase;
import jp.gr.java_conf.dev240k.mixedcalc.ui.MixedCalcUIUtil;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * 単位ツリーのアクションのテスト。アクションは SWTTreeViewUnitSelector と同じく選択プロバイダ付きで作る。
 */
public class UnitActionTest extends AbstractMixedCalcUITestCase {

	/**
	 * The tree's selection, as the TreeViewer gives it to the actions.
	 */
	private static class SelectionProvider implements ISelectionProvider {
		/**
		 * Starts empty, so an action built before any select sees no selection; this is the case
		 * where category creation is enabled and unit creation is not.
		 */
		private ISelection selection = StructuredSelection.EMPTY;

		/**
		 * Listeners are dropped, so no action is ever told of a change; each test either builds an
		 * action after select or relies on it reading getSelection when it runs.
		 */
		public void addSelectionChangedListener(ISelectionChangedListener listener) {
		}

		public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		}

		public ISelection getSelection() {
			return selection;
		}

		public void setSelection(ISelection selection) {
			this.selection = selection;
		}
	}

	private SelectionProvider provider = new SelectionProvider();

	private UnitSet unitSet = new UnitSet();

	/** 受け取ったイベント ("name:old>new") */
	private List events = new ArrayList();

	/**
	 * Only objects the listener is added to report here; in testCreateAndDelete that means the
	 * unit set and the length category, and only after they are built.
	 */
	private PropertyChangeListener listener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			events.add(evt.getPropertyName() + ":" + evt.getOldValue() + ">" + evt.getNewValue());
		}
	};

	private void select(Object object) {
		provider.setSelection(new StructuredSelection(object));
	}

	/**
	 * The category joins unitSet at the end, so categories made in order keep that order, for
	 * example length first and mass second.
	 */
	private UnitCategory newUnitCategory(String name, String[] units) {
		UnitCategory unitCategory = new UnitCategory();
		unitCategory.setName(name);
		for (int i = 0; i < units.length; i++) {
			Unit unit = new Unit();
			unit.setName(units[i]);
			unitCategory.addUnit(unit);
		}
		unitSet.addUnitCategory(unitCategory);
		return unitCategory;
	}

	/**
	 * A new category goes at the end, or after the selected one; a new unit at the end of the
	 * selected category, or after the selected unit. Deleting takes them out again; every change
	 * fires its list event.
	 */
	public void testCreateAndDelete() {
		UnitCategory length = newUnitCategory("length", new String[] { "m", "km" });
		// Listening starts after setup, so the units made by newUnitCategory do not appear in
		// events.
		unitSet.addPropertyChangeListener(listener);
		length.addPropertyChangeListener(listener);
		UnitCategoryCreateAction createUnitCategory = new UnitCategoryCreateAction(unitSet, provider);
		UnitCreateAction createUnit = new UnitCreateAction(provider);
		assertTrue(createUnitCategory.isEnabled());
		assertFalse(createUnit.isEnabled());

		// Nothing is selected yet, so the first new category goes to the end, at index 1; the
		// second, made after length, goes to index 1 and pushes the first to index 2.
		createUnitCategory.run();
		select(length);
		createUnitCategory.run();
		assertEquals(3, unitSet.getUnitCategoryList().size());
		UnitCategory created = (UnitCategory) unitSet.getUnitCategoryList().get(1);
		assertEquals(MixedCalcUIUtil.getMessage("label.newUnitCategory.name"), created.getName());
		assertSame(unitSet, created.getUnitSet());
		// events.get(0) is the first creation, so index 1 is the one made after length.
		assertEquals("unitCategoryList:null>" + created, events.get(1));

		// length is still selected, so this unit is appended: m, km, new; the one made after m
		// then gives m, new, km, new, hence km at index 2.
		createUnit.run();
		select(length.getUnitList().get(0));
		createUnit.run();
		List units = length.getUnitList();
		assertEquals(4, units.size());
		Unit unit = (Unit) units.get(1);
		assertEquals(MixedCalcUIUtil.getMessage("label.newUnit.name"), unit.getName());
		assertSame(length, unit.getUnitCategory());
		assertEquals("km", ((Unit) units.get(2)).getName());
		assertEquals("unitList:null>" + unit, events.get(3));

		select(unit);
		new UnitDeleteAction(provider).run();
		assertEquals(3, units.size());
		assertEquals(-1, length.indexOf(unit));
		select(created);
		// A category is selected, so the unit delete action is disabled.
		assertFalse(new UnitDeleteAction(provider).isEnabled());
		new UnitCategoryDeleteAction(unitSet, provider).run();
		assertEquals(-1, unitSet.indexOf(created));
		// Events 4 and 5 are the two deletions, each reported with the removed object as the old
		// value and null as the new one.
		assertEquals("[unitList:" + unit + ">null, unitCategoryList:" + created + ">null]",
				events.subList(4, 6).toString());
	}

	/**
	 * Moving up and down keeps every object once; the first can't go up, the last can't go down.
	 */
	public void testMoveUpwardAndDownward() {
		UnitCategory length = newUnitCategory("length", new String[] { "m", "km", "cm" });
		UnitCategory mass = newUnitCategory("mass", new String[0]);
		Unit m = (Unit) length.getUnitList().get(0);
		Unit cm = (Unit) length.getUnitList().get(2);
		UnitObjectMoveUpwardAction upward = new UnitObjectMoveUpwardAction(provider);
		UnitObjectMoveDownwardAction downward = new UnitObjectMoveDownwardAction(provider);

		// m is first, so up does nothing; down then gives km, m, cm. cm is last, so down does
		// nothing, and two ups move it to the front: cm, km, m.
		select(m);
		upward.run();
		downward.run();
		select(cm);
		downward.run();
		upward.run();
		upward.run();
		assertEquals("[cm, km, m]", names(length.getUnitList()));
		assertSame(length, cm.getUnitCategory());

		// mass is last, so down does nothing and up swaps it to the front; the next up and
		// length's down are no-ops at the two ends.
		select(mass);
		downward.run();
		upward.run();
		assertEquals("[mass, length]", names(unitSet.getUnitCategoryList()));
		upward.run();
		select(length);
		downward.run();
		assertEquals("[mass, length]", names(unitSet.getUnitCategoryList()));
		assertSame(unitSet, mass.getUnitSet());
	}

	/**
	 * An element that is not a Unit is cast to UnitCategory, so any other type throws
	 * ClassCastException.
	 */
	private String names(List list) {
		List names = new ArrayList();
		for (int i = 0; i < list.size(); i++) {
			Object object = list.get(i);
			names.add(object instanceof Unit ? ((Unit) object).getName() : ((UnitCategory) object).getName());
		}
		return names.toString();
	}
}
