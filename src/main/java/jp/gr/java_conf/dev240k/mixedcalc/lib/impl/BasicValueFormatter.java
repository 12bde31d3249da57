package jp.gr.java_conf.dev240k.mixedcalc.lib.impl;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

import jp.gr.java_conf.dev240k.mixedcalc.lib.framework.MixedCalcLibraryUtil;

/**
 * 基本の表示形式.<br/>
 * The value written in its number system: decimal to 12 significant digits, binary, octal and
 * hexadecimal rounded to an integer, T as h:mm:ss and D as d°mm′ss″. A value that is not a
 * finite number (after ÷ 0) is shown as the error label.
 */
public class BasicValueFormatter implements IValueFormatter {

	/** 10進数の有効桁数 */
	private static final MathContext DECIMAL_PRECISION = new MathContext(12);

	/**
	 * {@inheritDoc}
	 */
	public String format(ValueElement element) {
		double value = element.getValue();
		if (Double.isNaN(value) || Double.isInfinite(value)) {
			// Checked first because new BigDecimal(double) throws NumberFormatException for NaN
			// and infinities.
			return MixedCalcLibraryUtil.getMessage("label.Error");
		}
		int numberSystem = element.getNumberSystem();
		if (numberSystem == NumberSystem.TIME) {
			return formatSexagesimal(value, ":", ":", "");
		}
		if (numberSystem == NumberSystem.DEGREE) {
			return formatSexagesimal(value, "\u00B0", "\u2032", "\u2033");
		}
		// The BigDecimal holds the exact binary value, e.g. 0.1 becomes 0.1000000000000000055…,
		// and rounding to 12 digits gives back 0.1.
		BigDecimal decimal = new BigDecimal(value);
		if (numberSystem == NumberSystem.DECIMAL) {
			// toPlainString avoids exponents after stripping zeros: 1500 gives "1500", not
			// "1.5E+3".
			return decimal.round(DECIMAL_PRECISION).stripTrailingZeros().toPlainString();
		}
		// HALF_UP rounds 2.5 to 3 and -2.5 to -3. Hex is upper case: 255 gives "FF", -255 gives
		// "-FF".
		return decimal.setScale(0, RoundingMode.HALF_UP).toBigInteger()
				.toString(NumberSystem.getRadix(numberSystem)).toUpperCase();
	}

	/**
	 * 60進数で書く(秒に丸める).
	 * @param value 時間または度
	 * @param first 時(度)の後の記号
	 * @param second 分の後の記号
	 * @param third 秒の後の記号
	 * @return
	 */
	private String formatSexagesimal(double value, String first, String second, String third) {
		// Rounding to whole seconds before splitting gives 1.99999 h as 2:00:00 rather than
		// 1:59:60. The sign is handled separately, so -0.5 gives "-0:30:00".
		long seconds = Math.round(Math.abs(value) * 3600);
		StringBuffer sb = new StringBuffer();
		// No minus is shown when rounding leaves zero seconds: -0.0001 h shows 0:00:00.
		if (value < 0 && seconds > 0) {
			sb.append('-');
		}
		sb.append(seconds / 3600).append(first);
		appendTwoDigits(sb, seconds / 60 % 60).append(second);
		appendTwoDigits(sb, seconds % 60).append(third);
		return sb.toString();
	}

	/**
	 * 2桁で書く.
	 * @param sb
	 * @param number 0から59
	 * @return sb
	 */
	private StringBuffer appendTwoDigits(StringBuffer sb, long number) {
		// Pads minutes and seconds, so 5 is written as "05".
		if (number < 10) {
			sb.append('0');
		}
		return sb.append(number);
	}
}
