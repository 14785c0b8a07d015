/*
 * Keeps small persistent data in the "box" SharedPreferences behind one process-wide instance: the
 * show_gt value and the last transfer stored as Gson JSON, so a later session can resume it. The
 * application context is used, so the singleton never holds an activity.
 */
package cc.studio97.wdzs.tool;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.List;

/**
 * 保存在SharedPreferences中的数据
 */
public class Box {
    private static Box sSelf;
    private final SharedPreferences mSp;

    private Box(Context context) {
        mSp = context.getApplicationContext().getSharedPreferences("box", Context.MODE_PRIVATE);
    }

    public static synchronized Box getSelf(Context context) {
        // Synchronized so concurrent first calls create a single instance. Later calls ignore
        // their context argument.
        if (sSelf == null) sSelf = new Box(context);
        return sSelf;
    }

    public void setShowGT(int showGT) {
        mSp.edit().putInt("show_gt", showGT).apply();
    }

    /**
     * 上次传输
     */
    public static class Send {
        public String _id;
        public List<String> books;
    }

    public void setSend(Send send) {
        // apply writes in the background, but getSend sees the new value at once.
        mSp.edit().putString("send", new Gson().toJson(send)).apply();
    }

    public Send getSend() {
        String s = mSp.getString("send", null);
        // Null until the first transfer has been saved.
        return s == null ? null : new Gson().fromJson(s, Send.class);
    }
}
