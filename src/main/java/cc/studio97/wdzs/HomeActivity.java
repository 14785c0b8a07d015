/*
 * Browses the notes folder one level at a time. mPath holds folder names from the root down, and
 * f5 reloads both the list and the path header from TheFile; it runs on every resume and after
 * each change. A long press opens the rename, delete, copy and move menu. Copy and move only
 * record the source folder and item and show the paste button, which hands the job to
 * TheFile.copy; moveOk then ends the job. Back climbs one folder before it leaves the screen.
 */
package cc.studio97.wdzs;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cc.studio97.wdzs.tool.MyTools;
import cc.studio97.wdzs.tool.THE;
import cc.studio97.wdzs.tool.TheFile;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * 首页：浏览笔记文件夹
 */
public class HomeActivity extends MyActivity {
    private TheFile mTheFile;
    private final ArrayList<String> mPath = new ArrayList<>();
    private ArrayAdapter<MyItem> mAdapter;
    private TextView mTvPath;
    private View mBtPaste;
    // 待粘贴的项及其所在文件夹
    private List<String> mFromPath;
    private MyItem mFrom;
    private boolean mIsCopy;

    /**
     * One list row. toString is the text ArrayAdapter shows: folder "b" shows as "📁 b", and note
     * a.txt, whose name here is "a", shows as "📄 a".
     */
    public static class MyItem {
        public final String name;
        public final boolean isFolder;

        public MyItem(String name, boolean isFolder) {
            this.name = name;
            this.isFolder = isFolder;
        }

        @Override
        public String toString() {
            return (isFolder ? "📁 " : "📄 ") + name;
        }
    }

    @Override
    protected void onCreate(Bundle sis) {
        super.onCreate(sis);
        setContentView(R.layout.activity_home);
        MyTools.setHeadColor(this, R.color.back);
        mTheFile = new TheFile(this);
        bindView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate too, so it gives the first listing, and it also picks up changes
        // made while another screen was open.
        f5();
    }

    private void bindView() {
        mTvPath = findViewById(R.id.home_path); mBtPaste = findViewById(R.id.home_paste);
        ListView lv = findViewById(R.id.home_list);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        lv.setAdapter(mAdapter);
        lv.setOnItemClickListener((parent, v, i, id) -> {
            MyItem item = mAdapter.getItem(i);
            // Tapping a note does nothing; only folders are entered.
            if (item.isFolder) {
                mPath.add(item.name);
                f5();
            }
        });
        lv.setOnItemLongClickListener((parent, v, i, id) -> {
            menu(mAdapter.getItem(i));
            return true;
        });
        findViewById(R.id.home_folder).setOnClickListener(v -> askName("新建文件夹", "", name -> mTheFile.mkFolder(mPath, name)));
        findViewById(R.id.home_file).setOnClickListener(v -> askName("新建文件", "", name -> mTheFile.mkFile(mPath, name)));
        findViewById(R.id.home_send).setOnClickListener(v -> startActivity(new Intent(this, CSActivity.class).putStringArrayListExtra("path", mPath)));
        // Rows hold note names without ".txt", so the suffix is added here to give the on-disk
        // name, while folders pass their bare name. mFrom must already be set by the copy or move
        // entry.
        mBtPaste.setOnClickListener(v -> mTheFile.copy(this, mFromPath, mFrom.isFolder ? mFrom.name : mFrom.name + ".txt", mPath, mIsCopy, true));
        findViewById(R.id.home_help).setOnClickListener(v -> startActivity(new Intent(this, HelpActivity.class)));
        findViewById(R.id.home_help2).setOnClickListener(v -> startActivity(new Intent(this, Help2Activity.class)));
    }

    private void f5() {
        mAdapter.clear();
        mAdapter.addAll(mTheFile.getRvItems(mPath));
        mTvPath.setText("/" + String.join("/", mPath));
    }

    private void menu(MyItem item) {
        // Entries 0 to 3 are rename, delete, copy and move; the final else handles both 2 and 3.
        show(new AlertDialog.Builder(this).setTitle(item.name).setItems(new String[]{"重命名", "删除", "复制", "移动"}, (d, which) -> {
            if (which == 0) {
                askName("重命名", item.name, name -> {
                    if (item.isFolder) mTheFile.renameFolder(this, mPath, item.name, name);
                    else mTheFile.renameFile(this, mPath, item.name, name);
                });
            } else if (which == 1) {
                if (item.isFolder) mTheFile.delFolder(mPath, item.name);
                else mTheFile.delFile(mPath, item.name);
                // Delete has no name dialog, so the list is refreshed here rather than by askName.
                f5();
            } else {
                mFromPath = new ArrayList<>(mPath);
                mFrom = item;
                // Entry 2 copies and entry 3 moves.
                mIsCopy = which == 2;
                mBtPaste.setVisibility(View.VISIBLE);
                MyTools.putToastOf5(this, "进入目标文件夹后点击“粘贴”");
            }
        }));
    }

    /**
     * Opens a name dialog prefilled with old. An empty name only shows a toast and skips ok. Any
     * other text goes to ok unchanged and is followed by f5.
     */
    private void askName(String title, String old, Consumer<String> ok) {
        EditText et = new EditText(this);
        et.setText(old);
        show(new AlertDialog.Builder(this).setTitle(title).setView(et).setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, w) -> {
                    String name = et.getText().toString();
                    if (name.isEmpty()) {
                        MyTools.putToastOf5(this, "名称不能为空");
                    } else {
                        ok.accept(name);
                        f5();
                    }
                }));
    }

    private void show(AlertDialog.Builder builder) {
        // Keeps the dialog on screen in THE.ALERT_ING and clears it again on dismiss.
        THE.ALERT_ING = builder.setOnDismissListener(d -> THE.ALERT_ING = null).show();
    }

    /**
     * 复制或移动完成，移动时删除原项
     */
    public void moveOk() {
        // A move deletes its source only now, after the paste has finished. The delete methods
        // take the bare note name, unlike the ".txt" name passed to copy.
        if (!mIsCopy) {
            if (mFrom.isFolder) mTheFile.delFolder(mFromPath, mFrom.name);
            else mTheFile.delFile(mFromPath, mFrom.name);
        }
        mBtPaste.setVisibility(View.GONE);
        f5();
        MyTools.putToastOf5(this, mIsCopy ? "复制完成" : "移动完成");
    }

    @Override
    public void onBackPressed() {
        // At the root back leaves the screen; otherwise it drops the last folder and relists, so
        // "/b" goes back to "/".
        if (mPath.isEmpty()) {
            super.onBackPressed();
        } else {
            mPath.remove(mPath.size() - 1);
            f5();
        }
    }
}
