package cc.studio97.wdzs;

import android.app.Activity;

/**
 * 所有页面的基类
 */
public class MyActivity extends Activity {
}
