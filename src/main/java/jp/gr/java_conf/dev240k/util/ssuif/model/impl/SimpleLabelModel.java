/*
 * Model for a plain label that carries only span settings; its builder reads nothing else from it.
 */
package jp.gr.java_conf.dev240k.util.ssuif.model.impl;

import jp.gr.java_conf.dev240k.util.ssuif.model.AbstractMultipleSpanModel;

/**
 * 単純なラベルのモデル<br>
 * テキストは生成されたラベルに後から設定する。
 */
public class SimpleLabelModel extends AbstractMultipleSpanModel {

	private static final long serialVersionUID = 1L;
}
