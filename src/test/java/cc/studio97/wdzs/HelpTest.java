/*
 * Checks both help screens. The home help button opens HelpActivity, whose text must mention "续传".
 * The Help2Activity button asks to ignore battery optimization for the app's own package, and once
 * PowerManager reports that it is ignored, the same button shows a toast instead.
 */
package cc.studio97.wdzs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {
    @Test
    public void helpFromTheHomeScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Ui.click(home, R.id.home_help);
        Intent intent = shadowOf(home).getNextStartedActivity();
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        // The content root's first child is a scroll container, and its first child holds the help
        // text.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((TextView) scroll.getChildAt(0)).getText().toString().contains("续传"));
    }

    @Test
    public void batteryOptimisation() {
        Help2Activity help2 = Robolectric.buildActivity(Help2Activity.class).setup().get();
        Ui.click(help2, R.id.help2_but);
        Intent asked = shadowOf(help2).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, asked.getAction());
        assertEquals("package:cc.studio97.wdzs", asked.getDataString());

        // The second click is checked only through its toast.
        shadowOf((PowerManager) help2.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations("cc.studio97.wdzs", true);
        Ui.click(help2, R.id.help2_but);
        assertEquals("电池优化已忽略。", ShadowToast.getTextOfLatestToast());
    }
}
