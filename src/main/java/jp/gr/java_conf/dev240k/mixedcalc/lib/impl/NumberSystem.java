package jp.gr.java_conf.dev240k.mixedcalc.lib.impl;

/**
 * 数値形式.<br/>
 * The codes the number system buttons pass.
 */
public final class NumberSystem {

	/** 10進数(既定値) */
	public static final int DECIMAL = 1;
	/** 2進数 */
	public static final int BINARY = 2;
	/** 8進数 */
	public static final int OCTAL = 3;
	/** 16進数 */
	public static final int HEXADECIMAL = 4;
	/** 時間(h:mm:ss) */
	public static final int TIME = 5;
	/** 角度(d°mm′ss″) */
	public static final int DEGREE = 6;

	/** 表示部のラベル(コード順) */
	private static final String[] SHORT_NAMES = {"DEC", "BIN", "OCT", "HEX", "T", "D"};

	/** 入力の基数(コード順). T and D are typed as decimal hours or degrees. */
	private static final int[] RADIXES = {10, 2, 8, 16, 10, 10};

	/**
	 * (非公開)コンストラクタ.
	 */
	private NumberSystem() {
	}

	/**
	 * @param numberSystem 数値形式
	 * @return 表示部のラベル
	 */
	public static String getShortName(int numberSystem) {
		// Codes start at 1, so the index is code - 1, and a code outside 1..6 throws
		// ArrayIndexOutOfBoundsException.
		return SHORT_NAMES[numberSystem - 1];
	}

	/**
	 * @param numberSystem 数値形式
	 * @return 入力と表示の基数
	 */
	public static int getRadix(int numberSystem) {
		// T and D give 10, since they are typed as decimal hours or degrees.
		return RADIXES[numberSystem - 1];
	}
}
