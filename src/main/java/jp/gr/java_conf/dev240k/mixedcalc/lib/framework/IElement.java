package jp.gr.java_conf.dev240k.mixedcalc.lib.framework;

/**
 * 電卓の要素.<br/>
 * The display shows one element: a number being typed or a value.
 */
public interface IElement {
}
