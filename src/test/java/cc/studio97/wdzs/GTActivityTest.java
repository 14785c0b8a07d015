/*
 * Tests the activation screen against TestWatch, a fake watch that answers by message key and
 * records every received message in got. Each test sets the answer to the "@" probe, opens
 * GTActivity, waits, and then checks the shown text, the visible buttons and what the watch
 * received.
 */
package cc.studio97.wdzs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cc.studio97.wdzs.tool.RSAUtilTest;
import cc.studio97.wdzs.tool.THE;

import com.hihonor.iap.sdk.IapClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;


@RunWith(RobolectricTestRunner.class)
public class GTActivityTest {
    private GTActivity open(TestWatch watch, String probeAnswer) {
        // "@" is the probe. In these tests "*123-4567" leads to the waiting-for-purchase state and
        // "#" to already active.
        watch.answers.put("@", probeAnswer);
        GTActivity gt = Robolectric.buildActivity(GTActivity.class).setup().get();
        // Gives the probe exchange time to finish before any assertion.
        Ui.run(1000);
        return gt;
    }

    private String show(Activity gt) {
        return ((TextView) gt.findViewById(R.id.gt_show)).getText().toString();
    }

    @Test
    public void unpaidWaitsForPurchaseAndCancelledPurchaseOffersRetry() {
        TestWatch watch = new TestWatch();
        GTActivity gt = open(watch, "*123-4567");
        assertEquals("手表待激活", show(gt));
        assertEquals(View.VISIBLE, gt.findViewById(R.id.gt_buy).getVisibility());

        Ui.click(gt, R.id.gt_buy);
        // The purchase starts for result. Cancelling it must show "购买已取消" and the retry button,
        // and the watch must have received only one message.
        Intent order = shadowOf(gt).getNextStartedActivityForResult().intent;
        shadowOf(gt).receiveResult(order, Activity.RESULT_CANCELED, new Intent());
        assertEquals("购买已取消", show(gt));
        assertEquals(View.VISIBLE, gt.findViewById(R.id.gt_re).getVisibility());
        assertEquals(1, watch.got.size());
    }

    @Test
    public void forgedPurchaseDoesNotActivate() throws Exception {
        String json = "{\"productId\":\"" + THE.BUY_ID + "\",\"purchaseState\":0}";
        // Registers an owned purchase signed with RSAUtilTest's own key pair. Opening the screen
        // must then send the watch no message starting with "a". The finally block empties the
        // static OWNED map so later tests start clean.
        IapClient.OWNED.put(json, RSAUtilTest.sign(RSAUtilTest.keys(), json));
        try {
            TestWatch watch = new TestWatch();
            open(watch, "*123-4567");
            assertFalse(watch.got.stream().anyMatch(s -> s.startsWith("a")));
        } finally {
            IapClient.OWNED.clear();
        }
    }

    @Test
    public void alreadyActive() {
        assertEquals("检测到您的腕上阅读器已是激活状态", show(open(new TestWatch(), "#")));
    }

    @Test
    public void readerNotStarted() {
        TestWatch watch = new TestWatch();
        // The ping fails with 201, so the screen asks the user to start the watch reader and
        // offers retry.
        watch.pingCode = 201;
        GTActivity gt = open(watch, "*123-4567");
        assertEquals("请启动荣耀手表端的腕上阅读器后重试。", show(gt));
        assertEquals(View.VISIBLE, gt.findViewById(R.id.gt_re).getVisibility());
    }

    @Test
    public void helpDialog() {
        GTActivity gt = open(new TestWatch(), "#");
        Ui.click(gt, R.id.gt_help);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("激活帮助", shadowOf(dialog).getTitle().toString());
    }
}
