/*
 * Static helpers shared by the screens: the status bar colour, long toasts, transfer ids and the
 * activation help dialog.
 */
package cc.studio97.wdzs.tool;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class MyTools {
    /**
     * 状态栏颜色
     */
    public static void setHeadColor(Activity activity, int colorRes) {
        activity.getWindow().setStatusBarColor(activity.getColor(colorRes));
    }

    public static void putToastOf5(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void click(Context context, View v, Runnable r) {
        r.run();
    }

    /**
     * 新传输的id，不含"#"
     */
    public static String getSendId() {
        // Milliseconds written in base 36, using only digits and lowercase letters, so the id can
        // never contain the "#" that separates message fields. For example 1000 gives "rs".
        return Long.toString(System.currentTimeMillis(), 36);
    }

    /**
     * GTActivityTest checks this dialog by its title "激活帮助".
     */
    public static void askGtHelp(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("激活帮助")
                .setMessage("手表端的腕上阅读器激活后才能接收传输。\n1. 在手表上打开腕上阅读器，保持手表与手机连接；\n2. 在本页检测手表，显示“手表待激活”后点击“购买激活”；\n3. 购买完成后，手机会把激活码发送到手表，激活成功后即可传输。\n已购买过的账号再次检测时会直接激活。")
                .setPositiveButton("知道了", null)
                .show();
    }
}
