/*
 * Screen with one button that asks the system to exempt this app from battery optimization, or
 * shows a toast when the app is already exempt.
 */
package cc.studio97.wdzs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;

import cc.studio97.wdzs.tool.MyTools;

public class Help2Activity extends MyActivity {
    private Context mContext;

    @Override
    protected void onCreate(Bundle sis) {
        super.onCreate(sis);
        setContentView(R.layout.activity_help2);
        mContext = this;
        MyTools.setHeadColor(this, R.color.back);

        findViewById(R.id.help2_but).setOnClickListener(v -> MyTools.click(mContext, v, () -> {
            if (!isIgnoringBatteryOptimizations()) {
                requestIgnoreBatteryOptimizations();
            } else {
                MyTools.putToastOf5(mContext, "电池优化已忽略。");
            }
        }));
    }

    private boolean isIgnoringBatteryOptimizations() {
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager counts as not exempt, so the button will attempt the request.
        return pm != null && pm.isIgnoringBatteryOptimizations(getPackageName());
    }

    public void requestIgnoreBatteryOptimizations() {
        try {
            // The request goes through the system dialog for this package. If no activity handles
            // the intent, the exception is printed and the tap does nothing.
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
