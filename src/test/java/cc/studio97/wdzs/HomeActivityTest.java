/*
 * Tests the home screen on real files in TheFile's mHome. Each test writes files, starts
 * HomeActivity, drives it through taps, long-press menu entries and the name dialog, and compares
 * the listed rows and the files on disk. Rows are found by MyItem name, not by position, so the
 * expected order is asserted only where it matters.
 */
package cc.studio97.wdzs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cc.studio97.wdzs.tool.TheFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private File mHome;

    @Before
    public void setUp() {
        // The same folder the activity lists, taken from TheFile on the test application.
        mHome = new File(new TheFile(RuntimeEnvironment.getApplication()).mHome);
    }

    private HomeActivity start() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private List<String> rows(HomeActivity home) {
        ListView lv = home.findViewById(R.id.home_list);
        List<String> rows = new ArrayList<>();
        // Rows are compared as MyItem.toString, icon included.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) rows.add(lv.getAdapter().getItem(i).toString());
        return rows;
    }

    private int row(HomeActivity home, String name) {
        ListView lv = home.findViewById(R.id.home_list);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (((HomeActivity.MyItem) lv.getAdapter().getItem(i)).name.equals(name)) return i;
        }
        throw new AssertionError(name + " is not listed");
    }

    private void tap(HomeActivity home, String name) {
        int i = row(home, name);
        ((ListView) home.findViewById(R.id.home_list)).performItemClick(null, i, i);
    }

    /** Long press on the item, then the menu's entry: 0 重命名, 1 删除, 2 复制, 3 移动. */
    private void menu(HomeActivity home, String name, int entry) {
        ListView lv = home.findViewById(R.id.home_list);
        int i = row(home, name);
        // Calls the long-press listener directly, then clicks menu entry number entry in the
        // latest dialog, and lets posted work run.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, i, i);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(entry);
        Ui.run(0);
    }

    /** Types into the open name dialog and confirms it. */
    private void type(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Ui.run(0);
    }

    private void write(String path, String text) throws Exception {
        // Creates missing parent folders, so nested paths such as "d.e/n.txt" can be written.
        new File(mHome, path).getParentFile().mkdirs();
        Files.write(new File(mHome, path).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void listsFoldersFirstAndWalksThem() throws Exception {
        new File(mHome, "b").mkdirs();
        new File(mHome, "a.b").mkdirs();
        new File(mHome, ".hidden").mkdirs();
        write("c.txt", "");
        write("a.txt", "");
        // "d_e" is taken, so "d.e" can't be renamed: it stays on disk, unlisted
        write("d.e/n.txt", "x");
        write("d_e/m.txt", "y");
        HomeActivity home = start();
        assertEquals(Arrays.asList("📁 a_b", "📁 b", "📁 d_e", "📄 a", "📄 c"), rows(home));
        assertTrue(new File(mHome, "a_b").isDirectory());
        assertTrue(new File(mHome, "d.e/n.txt").isFile());

        tap(home, "b");
        assertEquals("/b", ((TextView) home.findViewById(R.id.home_path)).getText().toString());
        // Back from "/b" returns to "/" without finishing; the second back, at the root, finishes
        // the activity.
        home.onBackPressed();
        assertEquals("/", ((TextView) home.findViewById(R.id.home_path)).getText().toString());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void newFolderAndNoteFromTheDialog() {
        HomeActivity home = start();
        Ui.click(home, R.id.home_folder);
        // An empty name must only toast and create nothing.
        type("");
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(home).size());

        Ui.click(home, R.id.home_folder);
        type("新");
        Ui.click(home, R.id.home_file);
        type("笔记");
        assertTrue(new File(mHome, "新").isDirectory());
        assertTrue(new File(mHome, "笔记.txt").isFile());
        assertEquals(Arrays.asList("📁 新", "📄 笔记"), rows(home));
    }

    @Test
    public void renameNote() throws Exception {
        write("旧.txt", "内容");
        HomeActivity home = start();
        menu(home, "旧", 0);
        // The rename dialog opens prefilled with the current note name.
        assertEquals("旧", ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getText().toString());
        type("新");
        assertEquals(Arrays.asList("📄 新"), rows(home));
        // The rename must keep the note's text.
        assertEquals("内容", new String(Files.readAllBytes(new File(mHome, "新.txt").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void deleteFolder() throws Exception {
        write("f/n.txt", "x");
        HomeActivity home = start();
        menu(home, "f", 1);
        // Deleting a folder removes it together with its note.
        assertFalse(new File(mHome, "f").exists());
        assertEquals(0, rows(home).size());
    }

    @Test
    public void copyNoteGivesACopy() throws Exception {
        write("n.txt", "内容");
        new File(mHome, "dst").mkdirs();
        HomeActivity home = start();
        menu(home, "n", 2);
        tap(home, "dst");
        Ui.click(home, R.id.home_paste);
        // Even in a folder with no clash, the copy is named n_副本, and the source note stays in
        // place.
        assertEquals(Arrays.asList("📄 n_副本"), rows(home));
        assertEquals("内容", new String(Files.readAllBytes(new File(mHome, "dst/n_副本.txt").toPath()), StandardCharsets.UTF_8));
        assertTrue(new File(mHome, "n.txt").exists());
    }

    @Test
    public void moveFolderWithItsNote() throws Exception {
        write("src/n.txt", "内容");
        new File(mHome, "dst").mkdirs();
        HomeActivity home = start();
        menu(home, "src", 3);
        tap(home, "dst");
        Ui.click(home, R.id.home_paste);
        // The moved folder arrives with its note and the source folder is gone; back to the root
        // then lists only dst.
        assertEquals("内容", new String(Files.readAllBytes(new File(mHome, "dst/src/n.txt").toPath()), StandardCharsets.UTF_8));
        assertFalse(new File(mHome, "src").exists());
        home.onBackPressed();
        assertEquals(Arrays.asList("📁 dst"), rows(home));
    }

    @Test
    public void pasteIntoItsOwnPlaceKeepsIt() throws Exception {
        write("n.txt", "内容");
        write("f/m.txt", "x");
        HomeActivity home = start();
        menu(home, "n", 3);
        // Pasting a moved note into its own folder is refused with a toast, and the note keeps its
        // text.
        Ui.click(home, R.id.home_paste);
        assertEquals("不能粘贴到原处或其子文件夹", ShadowToast.getTextOfLatestToast());
        assertEquals("内容", new String(Files.readAllBytes(new File(mHome, "n.txt").toPath()), StandardCharsets.UTF_8));

        menu(home, "f", 3);
        tap(home, "f");
        // Pasting folder f into itself must leave f holding only m.txt.
        Ui.click(home, R.id.home_paste);
        assertEquals(Arrays.asList("📄 m"), rows(home));
        assertTrue(new File(mHome, "f/m.txt").isFile());
    }
}
