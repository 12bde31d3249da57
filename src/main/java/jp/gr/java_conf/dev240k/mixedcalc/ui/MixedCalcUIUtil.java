/*
 * Looks up UI message texts in the bundle under BUNDLE_BASE_NAME, loaded through this class's
 * class loader. When a key is missing, it falls back to the library-side messages in
 * MixedCalcLibraryUtil, so callers can use keys from either bundle.
 */
package jp.gr.java_conf.dev240k.mixedcalc.ui;

import java.util.MissingResourceException;

import jp.gr.java_conf.dev240k.mixedcalc.lib.framework.MixedCalcLibraryUtil;
import jp.gr.java_conf.dev240k.util.commons.MessageUtil;

/**
 * ユーザインタフェースユーティリティ
 *
 */
public final class MixedCalcUIUtil {

    /** メッセージリソースのあるクラスパス */
    private static final String BUNDLE_BASE_NAME = "jp/gr/java_conf/dev240k/mixedcalc/ui/messages";
    
    /** メッセージユーティリティ */
    private static final MessageUtil MESSAGE_UTIL = new MessageUtil(BUNDLE_BASE_NAME,MixedCalcUIUtil.class.getClassLoader());

    /*├──────────────────────────────┤
    │privateコンストラクタ                │
　　├──────────────────────────────┤*/
    /**
     * (非公開)コンストラクタ.
     */
    private MixedCalcUIUtil() {
    }
    
    /*├──────────────────────────────┤
    │public static メソッド              　　│
    ├──────────────────────────────┤*/
    /**
     * メッセージを抽出する.<br/>
     * 見つからない場合はライブラリ側のメッセージを用いる.
     * @param key
     * @return
    */
    public static String getMessage(String key) {
        try {
            // Only MissingResourceException triggers the fallback, and any other exception
            // propagates to the caller.
            return MESSAGE_UTIL.getMessage(key);
        } catch (MissingResourceException e) {
            return MixedCalcLibraryUtil.getMessage(key);
        }
    }
    
    /**
     * メッセージを抽出する.<br/>
     * 見つからない場合はライブラリ側のメッセージを用いる.
     * @param key
     * @param args メッセージ中のパラメータ
     * @return
     */
    public static String getMessage(String key,String[] args) {
        try {
            // args fill the message's parameters, and the same args are passed to the library
            // fallback.
            return MESSAGE_UTIL.getMessage(key, args);
        } catch (MissingResourceException e) {
            return MixedCalcLibraryUtil.getMessage(key, args);
        }
    }
}
