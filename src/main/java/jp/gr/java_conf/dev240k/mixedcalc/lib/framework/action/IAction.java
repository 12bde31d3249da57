package jp.gr.java_conf.dev240k.mixedcalc.lib.framework.action;

/**
 * 電卓のアクション.<br/>
 * An action works on the calculator of the controler it was given; the controler's
 * execute(IAction) runs it and then tells its listeners.
 */
public interface IAction {

	/**
	 * @return キーの表記(演算子なら表示部の演算子ラベルにもなる)
	 */
	String getMnemonic();

	/**
	 * アクションを実行する.
	 */
	void execute();
}
