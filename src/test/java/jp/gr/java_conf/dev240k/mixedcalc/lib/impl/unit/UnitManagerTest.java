package jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit;

import java.io.File;
import java.io.OutputStream;
import java.util.Iterator;

import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.MixedCalcPreferenceManager;
import jp.gr.java_conf.dev240k.mixedcalc.ui.AbstractMixedCalcUITestCase;

/**
 * 単位ファイルの保存・読込みのテスト。
 */
public class UnitManagerTest extends AbstractMixedCalcUITestCase {

	/**
	 * Uses the calculator's folder given by the build, or a new temporary one, and starts with no
	 * user unit file.
	 */
	protected void setUp() throws Exception {
		super.setUp();
		// A home folder given by the build is kept; otherwise the temp file is made only for a
		// unique name and deleted so the path is free.
		if (System.getProperty(MixedCalcPreferenceManager.PROPERTY_HOME) == null) {
			File home = File.createTempFile("mixedcalc", "");
			home.delete();
			System.setProperty(MixedCalcPreferenceManager.PROPERTY_HOME, home.getPath());
		}
		// Removing the user file makes load start from the built-in set.
		new File(System.getProperty(MixedCalcPreferenceManager.PROPERTY_HOME), "unit_set.xml").delete();
	}

	/**
	 * The whole set as text, checking on the way that every back reference points to its owner.
	 */
	private String toText(UnitSet unitSet) {
		StringBuffer buffer = new StringBuffer();
		for (Iterator it = unitSet.getUnitCategoryList().iterator(); it.hasNext();) {
			UnitCategory unitCategory = (UnitCategory) it.next();
			assertSame(unitSet, unitCategory.getUnitSet());
			// The name is followed by the length, mass and time exponents, for example length100
			// for the length category.
			buffer.append(unitCategory.getName()).append(unitCategory.getDimensionOfLength())
					.append(unitCategory.getDimensionOfMass()).append(unitCategory.getDimensionOfTime());
			for (Iterator iu = unitCategory.getUnitList().iterator(); iu.hasNext();) {
				Unit unit = (Unit) iu.next();
				assertSame(unitCategory, unit.getUnitCategory());
				// Each unit is written as, for example, " [metre m 1.0]".
				buffer.append(" [").append(unit.getName()).append(' ').append(unit.getSign())
						.append(' ').append(unit.getRate()).append(']');
			}
			buffer.append('\n');
		}
		return buffer.toString();
	}

	private String loadNew() {
		UnitManager unitManager = new UnitManager();
		unitManager.load();
		return toText(unitManager.getUnitSet());
	}

	/**
	 * Without a user file the built-in set is loaded; an edited set saved and loaded again by a
	 * new manager is the same set.
	 */
	public void testSaveAndLoad() throws Exception {
		UnitManager unitManager = new UnitManager();
		unitManager.load();
		UnitSet unitSet = unitManager.getUnitSet();
		String builtIn = toText(unitSet);
		assertTrue(builtIn, builtIn.startsWith("length100 [metre m 1.0] [kilometre km 1000.0]"));
		assertTrue(builtIn, builtIn.indexOf("speed10-1 [metre per second m/s 1.0]") >= 0);

		UnitCategory unitCategory = new UnitCategory();
		unitCategory.setName("加速度");
		unitCategory.setDimensionOfLength(1);
		unitCategory.setDimensionOfTime(-2);
		Unit unit = new Unit();
		unit.setName("標準重力");
		unit.setSign("G");
		unit.setRate(9.80665);
		unitCategory.addUnit(unit);
		// Inserted at the front, so the built-in first category moves to index 1, and its first
		// unit is removed next.
		unitSet.addUnitCategory(0, unitCategory);
		UnitCategory first = (UnitCategory) unitSet.getUnitCategoryList().get(1);
		first.removeUnit((Unit) first.getUnitList().get(0));
		unitManager.save();

		String saved = toText(unitSet);
		// A fresh manager must read back exactly the edited set.
		assertEquals(saved, loadNew());
		// The edits must change the set, so the equality above cannot pass on a plain built-in
		// load.
		assertFalse(saved.equals(builtIn));
	}

	/**
	 * A user file that can't be parsed falls back to the built-in set.
	 */
	public void testUnreadableFileFallsBack() throws Exception {
		// Read before the file is written; setUp removed any user file, so this is the built-in
		// set.
		String builtIn = loadNew();
		OutputStream os = MixedCalcPreferenceManager.getFileOutputStream("unit_set.xml");
		// Unclosed XML that cannot be parsed.
		os.write("<unitSet><unitCategoryList>".getBytes("UTF-8"));
		os.close();
		assertEquals(builtIn, loadNew());
	}
}
