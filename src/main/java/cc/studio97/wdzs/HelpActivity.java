/*
 * Static help screen that only inflates its layout and sets the header colour.
 */
package cc.studio97.wdzs;

import android.os.Bundle;

import cc.studio97.wdzs.tool.MyTools;

public class HelpActivity extends MyActivity {
    @Override
    protected void onCreate(Bundle sis) {
        super.onCreate(sis);
        setContentView(R.layout.activity_help);
        MyTools.setHeadColor(this, R.color.back);
    }
}
