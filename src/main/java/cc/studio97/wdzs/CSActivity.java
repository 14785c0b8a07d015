/*
 * Lists every folder and note under the chosen path and lets the user send them to the watch
 * through WatchMaster, either as a new transfer or as a resumed one. WatchMaster reports back
 * through setMod, setIng, setNY and toRun. The path comes in the "path" string-list extra. mBooks
 * is filled once in onCreate, before any button can be pressed, and its order gives the item
 * indexes used during the transfer. A yes/no question needs setNY to install both answers before
 * setMod(2) shows their buttons.
 */
package cc.studio97.wdzs;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cc.studio97.wdzs.send.WatchMaster;
import cc.studio97.wdzs.tool.MyTools;
import cc.studio97.wdzs.tool.TheFile;

import java.util.ArrayList;
import java.util.List;

/**
 * 传输文件夹至手表
 */
public class CSActivity extends MyActivity {
    private TextView mTvIng;
    private View mBtSend, mBtXC, mBtN, mBtY, mBtGT;
    private ProgressBar mPB;
    /**
     * Answers for the yes/no buttons, installed by setNY. They are null until then, and both click
     * handlers run them without checking.
     */
    private Runnable mN, mY;
    private final List<String> mBooks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle sis) {
        super.onCreate(sis);
        setContentView(R.layout.activity_cs);
        MyTools.setHeadColor(this, R.color.back);
        bindView();

        List<String> path = getIntent().getStringArrayListExtra("path");
        // A missing extra means the notes root, so the header then reads "/".
        if (path == null) path = new ArrayList<>();
        addBooks(new TheFile(this), path);
        setMod(0);
        // For example, path [书] with three collected items shows "/书" and then "共 3 项" on the next
        // line.
        setIng("/" + String.join("/", path) + "\n共 " + mBooks.size() + " 项");
    }

    private void bindView() {
        mTvIng = findViewById(R.id.cs_ing); mPB = findViewById(R.id.cs_pb);
        mBtSend = findViewById(R.id.cs_send); mBtXC = findViewById(R.id.cs_xc); mBtN = findViewById(R.id.cs_n); mBtY = findViewById(R.id.cs_y); mBtGT = findViewById(R.id.cs_gt);
        mBtSend.setOnClickListener(v -> new WatchMaster().go(this, mBooks, false));
        mBtXC.setOnClickListener(v -> new WatchMaster().go(this, mBooks, true));
        // Mode 1 is set first, so the question buttons disappear before the chosen answer runs and
        // cannot be pressed twice.
        mBtN.setOnClickListener(v -> { setMod(1); mN.run(); });
        mBtY.setOnClickListener(v -> { setMod(1); mY.run(); });
        mBtGT.setOnClickListener(v -> startActivity(new Intent(this, GTActivity.class)));
    }

    /**
     * 文件夹内容，深度优先：文件夹为其路径，文件为路径加".txt"，均相对于笔记文件夹
     */
    private void addBooks(TheFile theFile, List<String> path) {
        // Depth first, each folder right before its contents. For 书 holding 卷/长 and 短 this gives
        // 书/卷, 书/卷/长.txt, 书/短.txt, which is the item order SendTest expects.
        for (HomeActivity.MyItem item : theFile.getRvItems(path)) {
            // A fresh copy per item keeps sibling paths from sharing one growing list.
            List<String> p = new ArrayList<>(path);
            p.add(item.name);
            if (item.isFolder) {
                mBooks.add(String.join("/", p));
                addBooks(theFile, p);
            } else {
                mBooks.add(String.join("/", p) + ".txt");
            }
        }
    }

    /**
     * 0结束 1传输中 2询问 -1手表未激活
     */
    public void setMod(int mod) {
        // Posted to the UI thread because it is also called from send callbacks. Modes 0 and -1
        // show the two send buttons, mode -1 adds the activation button, mode 2 shows only the
        // yes/no pair, and mode 1 shows only the progress bar.
        runOnUiThread(() -> {
            mPB.setVisibility(mod == 1 ? View.VISIBLE : View.GONE);
            mBtSend.setVisibility(mod == 0 || mod == -1 ? View.VISIBLE : View.GONE);
            mBtXC.setVisibility(mod == 0 || mod == -1 ? View.VISIBLE : View.GONE);
            mBtN.setVisibility(mod == 2 ? View.VISIBLE : View.GONE);
            mBtY.setVisibility(mod == 2 ? View.VISIBLE : View.GONE);
            mBtGT.setVisibility(mod == -1 ? View.VISIBLE : View.GONE);
        });
    }

    public void setIng(String s) {
        runOnUiThread(() -> mTvIng.setText(s));
    }

    public void toRun(int ms, Runnable r) {
        // The runnable runs on the main thread after ms milliseconds, with a new Handler on each
        // call.
        new Handler(Looper.getMainLooper()).postDelayed(r, ms);
    }

    public void setNY(Runnable n, Runnable y) {
        mN = n;
        mY = y;
    }
}
