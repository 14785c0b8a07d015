/*
 * Drives Robolectric's paused main looper so posted callbacks, such as task results, run; click
 * performs a click, then runs what is due now.
 */
package cc.studio97.wdzs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;

class Ui {
    /** Lets the main looper run what is due within ms. */
    static void run(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        run(0);
    }
}
