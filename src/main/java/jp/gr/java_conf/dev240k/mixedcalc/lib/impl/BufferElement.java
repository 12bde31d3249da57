package jp.gr.java_conf.dev240k.mixedcalc.lib.impl;

import java.math.BigInteger;

import jp.gr.java_conf.dev240k.mixedcalc.lib.framework.IElement;
import jp.gr.java_conf.dev240k.mixedcalc.lib.impl.unit.Unit;

/**
 * 入力中の数値.<br/>
 * The characters typed so far, in the number system of the display.
 */
public class BufferElement implements IElement {

	/** 入力された文字 */
	private StringBuffer buffer = new StringBuffer("0");

	/** 数値形式 */
	private int numberSystem;

	/** 単位 */
	private Unit unit;

	/**
	 * コンストラクタ.<br/>
	 * The buffer starts as "0".
	 * @param numberSystem 数値形式
	 */
	public BufferElement(int numberSystem) {
		this.numberSystem = numberSystem;
	}

	public StringBuffer getBuffer() {
		return buffer;
	}

	public int getNumberSystem() {
		return numberSystem;
	}

	public Unit getUnit() {
		return unit;
	}

	public void setUnit(Unit unit) {
		this.unit = unit;
	}

	/**
	 * 入力できる文字か判定する.<br/>
	 * A digit of the number system, or one point in decimal, T and D.
	 * @param c 入力文字
	 * @return
	 */
	public boolean accepts(char c) {
		// T and D use radix 10, so they take a decimal point as well.
		int radix = NumberSystem.getRadix(numberSystem);
		if (c == '.') {
			return radix == 10 && buffer.indexOf(".") < 0;
		}
		// Character.digit accepts both cases for hexadecimal; input stores upper case.
		return Character.digit(c, radix) >= 0;
	}

	/**
	 * 1文字入力する.<br/>
	 * A character not accepted is ignored; a leading zero is replaced by the digit.
	 * @param c 入力文字
	 */
	public void input(char c) {
		if (!accepts(c)) {
			return;
		}
		int last = buffer.length() - 1;
		// A lone leading zero, or a zero after a minus, is replaced: "0" then 7 gives "7", "-0"
		// then 7 gives "-7", and "0" then "." keeps "0.".
		if (c != '.' && buffer.charAt(last) == '0' && (last == 0 || buffer.charAt(last - 1) == '-')) {
			buffer.setLength(last);
		}
		buffer.append(Character.toUpperCase(c));
	}

	/**
	 * 最後の1文字を消す.<br/>
	 * An emptied buffer shows "0" again.
	 */
	public void backSpace() {
		// The buffer always holds at least "0", so this never shortens an empty buffer.
		buffer.setLength(buffer.length() - 1);
		// A lone "-" would not parse, so "-5" becomes "0".
		if (buffer.length() == 0 || "-".equals(buffer.toString())) {
			buffer.setLength(0);
			buffer.append('0');
		}
	}

	/**
	 * 符号を反転する.
	 */
	public void changeSign() {
		// "0" becomes "-0", which parses to -0.0 in decimal and to 0 in the other radixes.
		if (buffer.charAt(0) == '-') {
			buffer.deleteCharAt(0);
		} else {
			buffer.insert(0, '-');
		}
	}

	/**
	 * 入力を確定する.
	 * @return 入力された値(同じ数値形式と単位)
	 */
	public ValueElement toValueElement() {
		int radix = NumberSystem.getRadix(numberSystem);
		String str = buffer.toString();
		// Double.parseDouble accepts a trailing point, such as "5.". BigInteger takes digit
		// strings of any length, but doubleValue loses precision above 2^53.
		double value = radix == 10 ? Double.parseDouble(str) : new BigInteger(str, radix).doubleValue();
		return new ValueElement(value, numberSystem, unit);
	}

	public String toString() {
		return new StringBuffer("BufferElement[").append(buffer).append(',').append(numberSystem).append(']').toString();
	}
}
