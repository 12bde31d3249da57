/*
 * Tests the property-source adapters that the Properties view uses to edit a Unit or a
 * UnitCategory. Values are passed in as strings by property id. The tests check that valid strings
 * reach the model object and fire one change event each, while strings that fail to parse leave
 * the value alone and fire nothing.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui.eclipse.unit;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.Unit;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.UnitCategory;
import jp.gr.java_conf.dev240k.mixedcalc.ui.AbstractMixedCalcUITestCase;

/**
 * プロパティビューからの編集のテスト。
 */
public class UnitPropertySourceAdapterTest extends AbstractMixedCalcUITestCase {

	/** 受け取ったイベント ("name=value") */
	private List events = new ArrayList();

	private PropertyChangeListener listener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent evt) {
			events.add(evt.getPropertyName() + "=" + evt.getNewValue());
		}
	};

	/**
	 * Edits reach the unit and fire their event; a rate that isn't a number changes nothing.
	 */
	public void testEditUnit() {
		Unit unit = new Unit();
		unit.addPropertyChangeListener(listener);
		UnitPropertySourceAdapter adapter = new UnitPropertySourceAdapter(unit);

		adapter.setPropertyValue("name", "kilometre");
		adapter.setPropertyValue("sign", "km");
		adapter.setPropertyValue("rate", "1000");
		// "1km" is not a number, so the rate stays 1000.0 and no fourth event is fired.
		adapter.setPropertyValue("rate", "1km");
		assertEquals("kilometre", unit.getName());
		assertEquals("km", adapter.getPropertyValue("sign"));
		assertEquals(1000.0, unit.getRate(), 0.0);
		// The event value is 1000.0, not the text "1000", so the adapter parses the rate before
		// setting it.
		assertEquals("[name=kilometre, sign=km, rate=1000.0]", events.toString());
	}

	/**
	 * Same for a category's name and dimensions.
	 */
	public void testEditUnitCategory() {
		UnitCategory unitCategory = new UnitCategory();
		unitCategory.addPropertyChangeListener(listener);
		UnitCategoryPropertySourceAdapter adapter = new UnitCategoryPropertySourceAdapter(unitCategory);

		adapter.setPropertyValue("name", "speed");
		// Property ids are short forms such as dimOfLength, while the events carry the model's
		// names such as dimensionOfLength.
		adapter.setPropertyValue("dimOfLength", "1");
		// "x" and, later, the empty string are rejected, so mass stays at 0, time stays at -1 and
		// neither attempt adds an event.
		adapter.setPropertyValue("dimOfMass", "x");
		adapter.setPropertyValue("dimOfTime", "-1");
		adapter.setPropertyValue("dimOfTime", "");
		assertEquals("speed", unitCategory.getName());
		assertEquals(1, unitCategory.getDimensionOfLength());
		assertEquals(0, unitCategory.getDimensionOfMass());
		// The adapter hands the dimension back as a string, "-1", not as an int.
		assertEquals("-1", adapter.getPropertyValue("dimOfTime"));
		assertEquals("[name=speed, dimensionOfLength=1, dimensionOfTime=-1]", events.toString());
	}
}
