/*
 * Process-wide constants and mutable statics shared by the screens and the sender. WATCH_TIME
 * identifies the live watch session that transfer chains compare against, and ALERT_ING is the
 * dialog on screen. They are plain static fields with no synchronization.
 */
package cc.studio97.wdzs.tool;

import android.app.AlertDialog;

/**
 * 全局常量与状态
 */
public class THE {
    // 激活商品id
    public static final String BUY_ID = "wdzs_jihuo";
    // 购买页请求码
    public static final int CODE_BUY = 1001;
    // 手表端腕上阅读器包名与签名
    public static final String WATCH_BAO = "YOUR_WATCH_PACKAGE";
    public static final String WATCH_KEY = "YOUR_WATCH_FINGERPRINT";
    // 当前手表会话的开始时间，0为无会话
    public static long WATCH_TIME = 0;
    // 正在显示的对话框，无则为null
    public static AlertDialog ALERT_ING = null;
}
