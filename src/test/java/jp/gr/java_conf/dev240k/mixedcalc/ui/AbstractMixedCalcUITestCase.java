/*
 * Base JUnit test case that sets up logging from log4j_test.properties before each test and logs
 * the test method's name.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui;

import junit.framework.TestCase;

/**
 * 単体テストのスーパークラス.<br/>
 * 各種初期設定を行う.<br/>
 */
public abstract class AbstractMixedCalcUITestCase extends TestCase {
	/** Log4Jの設定ファイル名 */
	private static final String LOG4J_CONFIG = "log4j_test.properties";
	
	protected void setUp() throws Exception {
		super.setUp();
		
        // Subclasses that override setUp must call super.setUp(), or logging is not configured.
        MixedCalcLoggerUtil.configure(getClass().getClassLoader(),LOG4J_CONFIG);
        MixedCalcLoggerUtil.info(getClass(), "--- DO #" + getName() + "()");
	}
}
