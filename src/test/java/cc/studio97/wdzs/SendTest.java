/*
 * End-to-end transfer tests with TestWatch, which answers messages by exact text and records every
 * message received. open goes through HomeActivity into the folder and taps send, so CSActivity
 * gets the same path extra as in real use. sendBook builds 书 with 卷/长.txt and 短.txt and scripts
 * the watch's answers. The tests then compare the exact message sequence, the resume question and
 * the error texts.
 */
package cc.studio97.wdzs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cc.studio97.wdzs.tool.Box;
import cc.studio97.wdzs.tool.TheFile;

import com.hihonor.mcs.fitness.wear.api.device.DeviceClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SendTest {
    private final File mHome = new File(new TheFile(RuntimeEnvironment.getApplication()).mHome);
    /**
     * 8 + 2400 + 3 = 2411 characters, none of them surrogates, so the 1000-code-point pieces are
     * 1000, 1000 and 411 long, and plain substring offsets match them.
     */
    private final String mLong = "长文本第一行。\n" + "腕上阅读".repeat(600) + "end";

    /** Opens the send screen for a folder as the home screen does. */
    private CSActivity open(String folder) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView lv = home.findViewById(R.id.home_list);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (((HomeActivity.MyItem) lv.getAdapter().getItem(i)).name.equals(folder)) lv.performItemClick(null, i, i);
        }
        Ui.click(home, R.id.home_send);
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(CSActivity.class, intent).setup().get();
    }

    private String ing(CSActivity cs) {
        return ((TextView) cs.findViewById(R.id.cs_ing)).getText().toString();
    }

    private CSActivity sendBook(TestWatch watch) throws Exception {
        new File(mHome, "书/卷").mkdirs();
        Files.write(new File(mHome, "书/卷/长.txt").toPath(), mLong.getBytes(StandardCharsets.UTF_8));
        Files.write(new File(mHome, "书/短.txt").toPath(), "短".getBytes(StandardCharsets.UTF_8));
        // "@" answered with "##", and "==" and "=" each answered with "=", so a fresh transfer
        // proceeds without a resume question.
        watch.answers.put("@", "##");
        watch.answers.put("==", "=");
        watch.answers.put("=", "=");
        CSActivity cs = open("书");
        Ui.click(cs, R.id.cs_send);
        Ui.run(3000);
        return cs;
    }

    @Test
    public void newSendCarriesTheFolder() throws Exception {
        TestWatch watch = new TestWatch();
        CSActivity cs = sendBook(watch);

        assertEquals("传输完成", ing(cs));
        String id = Box.getSelf(cs).getSend()._id;
        // "-", "@" and "==" come before the header "+id#3". Items are numbered 0 for 书/卷, 1 for
        // the long note and 2 for the short note; folder 0 sends its header and no pieces.
        List<String> want = new ArrayList<>(Arrays.asList("-", "@", "==", "+" + id + "#3", "/0#书/卷", "/1#书/卷/长.txt"));
        // Pieces k = 0, 1, 2 cover the long note, the last ending at 2411.
        for (int k = 0; k < 3; k++) want.add(">1#" + k + "#" + mLong.substring(k * 1000, Math.min(mLong.length(), k * 1000 + 1000)));
        want.addAll(Arrays.asList("/2#书/短.txt", ">2#0#短", "."));
        assertEquals(want, watch.got);
    }

    @Test
    public void resumeStartsAtTheWatchesPlace() throws Exception {
        TestWatch watch = new TestWatch();
        CSActivity cs = sendBook(watch);
        String id = Box.getSelf(cs).getSend()._id;
        watch.got.clear();
        // The watch now reports this transfer's id with item 1 and piece 1, which must lead to the
        // question and then a restart at ">1#1#".
        watch.answers.put("@", id + "#1#1");

        Ui.click(cs, R.id.cs_send);
        // Ten seconds pass and the question is still showing: it has no timeout.
        Ui.run(10000); // the question waits for the user, however long
        assertEquals(View.VISIBLE, cs.findViewById(R.id.cs_y).getVisibility());
        assertTrue(ing(cs).contains("是否接上次进度继续传输"));
        // While the question waits, the watch must not receive "==".
        assertFalse(watch.got.contains("=="));
        Ui.click(cs, R.id.cs_y);
        Ui.run(10000);

        List<String> want = Arrays.asList("=", "+" + id + "#3", "/1#书/卷/长.txt", ">1#1#" + mLong.substring(1000, 2000),
                ">1#2#" + mLong.substring(2000), "/2#书/短.txt", ">2#0#短", ".");
        // Compared from "=" onward, since the messages before it belong to the probe.
        assertEquals(want, watch.got.subList(watch.got.indexOf("="), watch.got.size()));
        assertEquals("传输完成", ing(cs));

        // 续传 resumes at once, without asking
        watch.got.clear();
        // The resume button reaches the same resumed sequence without asking.
        Ui.click(cs, R.id.cs_xc);
        Ui.run(3000);
        assertEquals(want, watch.got.subList(watch.got.indexOf("="), watch.got.size()));
    }

    private CSActivity sendOneNote() throws Exception {
        new File(mHome, "书").mkdirs();
        new File(mHome, "书/a.txt").createNewFile();
        CSActivity cs = open("书");
        Ui.click(cs, R.id.cs_send);
        Ui.run(3000);
        return cs;
    }

    @Test
    public void noWatch() throws Exception {
        // With no bonded devices, the send fails with a message instead of starting.
        DeviceClient.BONDED.clear();
        CSActivity cs = sendOneNote();
        assertEquals("未查询到荣耀手表设备", ing(cs));
    }

    @Test
    public void readerNotActivatedLeadsToActivation() throws Exception {
        TestWatch watch = new TestWatch();
        // "*" means the watch reader is not activated. Mode -1 then shows the activation button,
        // which opens GTActivity.
        watch.answers.put("@", "*");
        CSActivity cs = sendOneNote();
        Ui.run(6000);
        assertEquals("手表端的腕上阅读器尚未激活。", ing(cs));
        assertFalse(watch.got.contains("=="));
        assertEquals(View.VISIBLE, cs.findViewById(R.id.cs_gt).getVisibility());
        Ui.click(cs, R.id.cs_gt);
        assertEquals(GTActivity.class.getName(), shadowOf(cs).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyFolderIsRefused() {
        // A watch exists, but an empty folder is refused at once with a message.
        new TestWatch();
        new File(mHome, "空").mkdirs();
        CSActivity cs = open("空");
        Ui.click(cs, R.id.cs_send);
        assertEquals("不能传输空文件夹至手表", ing(cs));
    }
}
