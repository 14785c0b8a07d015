/*
 * Runs the phone side of activating the reader app on a connected wrist device, with activation
 * gated on an in-app purchase. start stamps THE.WATCH_TIME and begins an asynchronous chain:
 * permission check, WearKit connection, first connected bonded device, peer app version, ping,
 * then an "@" probe whose replies arrive in WatchEcho. A "*" reply stores the device string and
 * runs vipF5, which verifies owned purchase records and then either sends the derived code through
 * jihuo or shows the buy button. Every failure ends in over, which unregisters listeners and
 * offers retry, while done records success in Box and closes the screen.
 */
package cc.studio97.wdzs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cc.studio97.wdzs.tool.Box;
import cc.studio97.wdzs.tool.MyTools;
import cc.studio97.wdzs.tool.RSAUtil;
import cc.studio97.wdzs.tool.THE;

import com.hihonor.iap.framework.data.ApiException;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.sdk.Iap;
import com.hihonor.iap.sdk.IapClient;
import com.hihonor.iap.sdk.bean.OwnedPurchasesReq;
import com.hihonor.iap.sdk.bean.ProductOrderIntentReq;
import com.hihonor.iap.sdk.bean.PurchaseProductInfo;
import com.hihonor.iap.sdk.bean.PurchaseResultInfo;
import com.hihonor.iap.sdk.tasks.OnFailureListener;
import com.hihonor.iap.sdk.utils.IapUtil;
import com.hihonor.mcs.fitness.wear.WearKit;
import com.hihonor.mcs.fitness.wear.api.auth.AuthCallback;
import com.hihonor.mcs.fitness.wear.api.auth.AuthClient;
import com.hihonor.mcs.fitness.wear.api.auth.Permission;
import com.hihonor.mcs.fitness.wear.api.connect.ServiceConnectionListener;
import com.hihonor.mcs.fitness.wear.api.connect.WearKitClient;
import com.hihonor.mcs.fitness.wear.api.device.Device;
import com.hihonor.mcs.fitness.wear.api.p2p.Message;
import com.hihonor.mcs.fitness.wear.api.p2p.P2pClient;
import com.hihonor.mcs.fitness.wear.api.p2p.Receiver;
import com.hihonor.mcs.fitness.wear.api.p2p.SendCallback;

import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.util.List;

public class GTActivity extends MyActivity {
    private Context mContext; private Box mBox;
    private TextView mTvShow, mTvBuy, mTvRe, mTvHelp;
    private LinearLayout mPanHelp; private ProgressBar mPB;
    /**
     * These are shared across the async callbacks. mD is the chosen connected device, mEcho is the
     * receiver registered for the current run, and mWatchStr is written by WatchEcho and read by
     * jihuo.
     */
    private Device mD; private P2pClient mPClient; private WearKitClient mWKClient; private WatchEcho mEcho; private String mWatchStr;
    /**
     * Only vipF5 assigns this. The buy button becomes visible only through waitJiHuo, which is
     * reached after vipF5 has created it.
     */
    private IapClient mIC;

    @Override
    protected void onCreate(Bundle sis) {
        super.onCreate(sis);
        setContentView(R.layout.activity_gt);
        MyTools.setHeadColor(this, R.color.back);
        mContext = this;
        mBox = Box.getSelf(this);
        bindView();
        // The handshake starts as soon as the screen opens. The retry button calls start again.
        start();
    }

    private void bindView() {
        mTvShow = findViewById(R.id.gt_show); mTvBuy = findViewById(R.id.gt_buy); mTvRe = findViewById(R.id.gt_re); mTvHelp = findViewById(R.id.gt_help); mPanHelp = findViewById(R.id.gt_help_pan);
        // Buy, retry and progress stay hidden until a step of the flow decides which one applies.
        mPB = findViewById(R.id.gt_pb); mTvBuy.setVisibility(View.GONE); mTvRe.setVisibility(View.GONE); mPB.setVisibility(View.GONE);
        mTvBuy.setOnClickListener(v -> buy());
        mTvRe.setOnClickListener(v -> start());
        mTvHelp.setOnClickListener(v -> MyTools.askGtHelp(mContext));
    }

    /**
     * Requests an order intent for THE.BUY_ID and launches it. The payment outcome returns in
     * onActivityResult under THE.CODE_BUY, and a failure shows the IAP code with its text from
     * getIapErr.
     */
    private void buy() {
        ProductOrderIntentReq req = new ProductOrderIntentReq();
        req.setProductType(1);
        req.setProductId(THE.BUY_ID);
        mIC.createProductOrderIntent(req).addOnSuccessListener(result -> {
                    //获取Intent对象
                    Intent intent = result.getIntent();
                    if (intent != null) startActivityForResult(intent, THE.CODE_BUY);
        }).addOnFailureListener(e -> over("购买失败 " + e.errorCode + "\n" + getIapErr(e.errorCode)));
    }

    @Override
    protected void onActivityResult(int req, int res, Intent data) {
        super.onActivityResult(req, res, data);
        // A result with null data is ignored and leaves the screen as it was.
        if (req == THE.CODE_BUY && data != null) {
            //解析支付结果信息
            if (res == RESULT_OK) {
                PurchaseResultInfo info = IapUtil.parsePurchaseResultInfoFromIntent(data);
                if (info == null) over("支付已取消");
                else {
                    // Only a parsed product whose purchase state is 0 goes on to vipF5, which
                    // re-reads the owned records before activating. Any parse exception is
                    // reported as a payment failure.
                    String s = info.getPurchaseProductInfo(); try { PurchaseProductInfo product = JsonUtil.parse(s, PurchaseProductInfo.class); if (product != null && (product.getPurchaseState() == 0)) {
                        vipF5();
                    } else { over("已取消"); }} catch (Exception e) {
                        over("支付失败");
                    }
                }
            } else {
                over("购买已取消");
            }
        }
    }

    private void start() {
        // The assignment stores the new stamp globally and also passes it down the chain. Any
        // older WatchEcho, which holds a different stamp, then drops its messages.
        checkAuthorization(THE.WATCH_TIME = System.currentTimeMillis());
    }

    private void checkAuthorization(long now) {
        // Shows progress and hides both buttons for the whole run. over or waitJiHuo later
        // restores them.
        mTvBuy.setVisibility(View.GONE); mTvRe.setVisibility(View.GONE); mPB.setVisibility(View.VISIBLE);
        mTvShow.setText("正在尝试与手表通信...");
        AuthClient authClient = WearKit.getAuthClient(mContext);
        authClient.checkPermission(Permission.DEVICE_MANAGER).addOnSuccessListener(aBoolean -> {
            if (aBoolean) {
                connectWearKit(now);
            } else {
                // The flow continues only if DEVICE_MANAGER appears among the permissions granted.
                // An empty grant ends with the "未授权" message.
                authClient.requestPermissions(new AuthCallback() {
                    @Override
                    public void onOk(Permission[] permissions) {
                        for (Permission permission : permissions) {
                            if (permission.getName().equals(Permission.DEVICE_MANAGER.getName())) {
                                connectWearKit(now);
                                return;
                            }
                        }
                        over("未授权");
                    }

                    @Override
                    public void onCancel() {
                        over("用户取消授权"); // 用户取消授权
                    }
                }, Permission.DEVICE_MANAGER)
                        .addOnFailureListener(e -> over("请求授权失败 " + e.getMessage()));
            }
        }).addOnFailureListener(e -> over("查询授权失败 " + e.getMessage()));
    }

    private void connectWearKit(long now) {
        // Both callbacks are empty. Progress is driven only by the success of
        // registerServiceConnectionListener.
        ServiceConnectionListener connectionListener = new ServiceConnectionListener() {
            @Override
            public void onServiceConnect() {

            }

            @Override
            public void onServiceDisconnect() {

            }
        };

        mWKClient = WearKit.getWearKitClient(mContext, connectionListener);
        mWKClient.registerServiceConnectionListener()
                .addOnSuccessListener(unused -> findConnectedDevice(now))
                .addOnFailureListener(e -> over("连接失败 " + e.getMessage()));
    }

    private void findConnectedDevice(long now) {
        // Takes the first connected device in the bonded list. The break guarantees that only one
        // checkWatchVersion chain starts, and a null list, an empty list or no connected device
        // all end in the same message.
        WearKit.getDeviceClient(mContext).getBondedDevices().addOnSuccessListener(devices -> {
            boolean findConnectedDevice = false;
            if (devices != null && !devices.isEmpty()) {
                for (Device device : devices) {
                    if (device.isConnected()) {
                        mD = device;
                        findConnectedDevice = true;
                        checkWatchVersion(now);
                        break;
                    }
                }
            }
            if (!findConnectedDevice) {
                over("未查询到荣耀手表设备");
            }
        }).addOnFailureListener(e -> over("查找设备失败 " + e.getMessage()));
    }

    private void checkWatchVersion(long now) {
        mPClient = WearKit.getP2pClient(mContext);
        if (mD == null || !mD.isConnected()) {
            over("err(1) 未查询到已连接的荣耀手表设备");
            return;
        }
        // A result of -1 stops with the app-not-found message, and any version above 9999999 is
        // rejected. Every other value proceeds to the ping.
        mPClient.getAppVersion(mD, THE.WATCH_BAO)
                .addOnSuccessListener(appVersion -> {
                    if (appVersion == -1) over("err(1) 未查询到荣耀手表端的腕上阅读器");
                    else if (appVersion > 9999999) over("不支持的手表端版本 " + appVersion);
                    else pingWatchReader(now);
                }).addOnFailureListener(e -> over("查询手表端失败 " + e.getMessage()));
    }

    private void pingWatchReader(long now) {
        if (mD == null || !mD.isConnected()) {
            over("err(2) 未查询到已连接的荣耀手表设备");
            return;
        }
        // The peer package and fingerprint are set before ping and send so that both address the
        // watch app identified by THE.WATCH_BAO.
        mPClient.setPeerPkgName(THE.WATCH_BAO);
        mPClient.setPeerFingerPrint(THE.WATCH_KEY);
        // A ping result of 202 continues to the probe, and 201 asks the user to start the watch
        // app. Any other code gives the generic not-found message.
        mPClient.ping(mD, i -> {
            if (i == 202) {
                sendActivationProbe(now);
            } else if (i == 201) {
                over("请启动荣耀手表端的腕上阅读器后重试。");
            } else {
                over("err(2) 未查询到荣耀手表端的腕上阅读器");
            }
        }).addOnFailureListener(e -> over("手表连接失败"));
    }

    private void sendActivationProbe(long now) {
        // The SDK callbacks may run off the main thread, so the text update is posted to it.
        runOnUiThread(() -> mTvShow.setText("检查激活状态..."));
        // A fresh receiver carries this run's stamp. It is registered before the probe is sent so
        // that the reply is not lost.
        mEcho = new WatchEcho(now);
        mPClient.registerReceiver(mD, mEcho).addOnSuccessListener(result -> {
                    if (mD == null || !mD.isConnected()) {
                        over("err(3) 未查询到已连接的荣耀手表设备");
                        return;
                    }
                    Message message = new Message.Builder()
                            .setPayload("@".getBytes(StandardCharsets.UTF_8))
                            .setMessageType(1)
                            .build();
                    mPClient.send(mD, message, new SendCallback() {
                        @Override
                        public void onSendResult(int resultCode) {
                            // Any send result other than 207 ends the flow. On 207 nothing happens
                            // here, and the next step comes from WatchEcho.
                            if (resultCode != 207) over("没有发现待激活的手表。您可以打开手表端的腕上阅读器后重试。");
                        }

                        @Override
                        public void onSendProgress(long progress) {

                        }
                    });
                }
        ).addOnFailureListener(e -> over("通信异常(2)，请重试 " + e.getMessage()));
    }

    private void jihuo() {
        mTvShow.setText("开始激活...");
        // The code is built from characters 0–2 and 4–6 of the device string, skipping index 3.
        // For example, "123-456" gives d=123456 and e=17*123456+2=2098754, so the payload is
        // "a2098754". A string that is too short or not numeric throws, and the try in vipF5 turns
        // that into an "Err" message.
        int a = 2; String b = mWatchStr.substring(0, 3); String c = mWatchStr.substring(4, 7);
        int d = Integer.parseInt(b + c);
        int e = 17 * d + a;
        String s = "a" + e;
        Message message = new Message.Builder()
                .setPayload(s.getBytes(StandardCharsets.UTF_8))
                .setMessageType(1)
                .build();
        // The send result is ignored. Completion is reported back through WatchEcho, where "!"
        // calls done and "@" calls over.
        mPClient.send(mD, message, new SendCallback() {
            @Override
            public void onSendResult(int resultCode) {
            }

            @Override
            public void onSendProgress(long progress) {
            }
        });
    }

    private void vipF5() {
        runOnUiThread(() -> {
            mTvShow.setText("检测购买记录...");
            // A new IAP client is built on every call, on the UI thread, and kept in mIC for buy.
            String client_id = "YOUR_APP_ID"; String pub_key = "YOUR_CP_ID"; mIC = Iap.getIapClient(this, client_id, pub_key);
            mIC.checkEnvReady().addOnSuccessListener(result -> {
                OwnedPurchasesReq req = new OwnedPurchasesReq();
                req.setProductType(1);
                mIC.obtainOwnedPurchaseRecord(req).addOnSuccessListener(result1 -> {
                    List<String> original_sig = result1.getSigList();
                    List<String> original_jsons = result1.getPurchaseList();
                    String sig_algo = result1.getSigAlgorithm();
                    // Records are examined only when the signature algorithm is RSA_V2.
                    if ("RSA_V2".equals(sig_algo)) {
                        String public_key = "MIIBojANBgkqhkiG9w0BAQEFAAOCAY8AMIIBigKCAYEAjnu+w7e9DZ//G9+LVxfCKAEvegu4gI6Q2/UXbE17bYTgVGTwdNE7omi8eMvOhG7qc1iwWNSCX6KBFVdtPum1uMowOUhljc5PkK4mZQw51VnOxiALOLFyoGtHDdVmJNCCuTyh6PNZfL396GQaOx8wimnfPk4+TlUk112KECsDwCB8atghKDJCGu2hY0oO31VKy6C5Ju5fB0pPfMcC71js6zrjursqeWRErUDt2cHPlnLQHvGcEZQY2/LEmQyvRDoXEuyb4ESC6krxOkR67CEzGwOY4C3ZVhiTCZ60KSxf75YYmWASTT9YnObPdqRhVcol9PYXySnrqZQF2E1ggRgBR+Guo9lVFmX+POYNJLPJbA8dL3VP7PMpZZdfDUyX0R1C9kNws/uPVTyj+FvM1cuML4ZueYJjqCxUZaGmx6vKbr45Ou4THhwj29caVFwWI/N23Nuz5+rp5+YddbMhqCchOFguKczRrOqPtoKzTLmVzAqbNY2PB3qrthJ5TgDzIN8RAgMBAAE=";
                        try {
                            PublicKey rsa = RSAUtil.getPublicKey(public_key);
                            // An empty purchase list means nothing has been bought, so the buy
                            // button is shown.
                            if (original_jsons.isEmpty()) {
                                waitJiHuo();
                            } else {
                                // Records and signatures are paired by index. Records whose
                                // signature fails verification are skipped, and each verified
                                // record either activates or shows the buy button, depending on
                                // its product id.
                                for (int i = 0; i < original_jsons.size(); i++) {
                                    String original_json = original_jsons.get(i); String sign = original_sig.get(i);
                                    if (RSAUtil.verify(original_json, rsa, sign)) {
                                        // This matches on the raw JSON text. It checks that the
                                        // productId value starts with THE.BUY_ID.
                                        if (original_json.contains("\"productId\":\"" + THE.BUY_ID)) {
                                            jihuo();
                                        } else {
                                            waitJiHuo();
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            over("Err " + e.getMessage());
                        }
                    }
                }).addOnFailureListener(e -> over("检测记录异常 " + e.errorCode + "\n" + getIapErr(e.errorCode)));
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(ApiException e) {
                    over("初始化异常 " + e.errorCode + "\n" + getIapErr(e.errorCode));
                }
            });
        });
    }
    /**
     * This is the waiting state. Buy is visible and retry is hidden.
     */
    private void waitJiHuo() {
        mTvShow.setText("手表待激活"); mTvBuy.setVisibility(View.VISIBLE); mTvRe.setVisibility(View.GONE); mPB.setVisibility(View.GONE);
    }
    /**
     * Tears down and shows the message with the retry button. Exceptions are swallowed so that it
     * also works after early failures, before mPClient, mEcho or the receiver registration exist.
     */
    private void over(String msg) {
        runOnUiThread(() -> {
            try {
                mPClient.unregisterReceiver(mEcho);
                mWKClient.unregisterServiceConnectionListener();
            } catch (Exception ignored) {}
            mTvBuy.setVisibility(View.GONE); mTvRe.setVisibility(View.VISIBLE); mPB.setVisibility(View.GONE);
            mTvShow.setText(msg);
        });
    }

    /**
     * Unregisters the listeners, stores -1 through setShowGT, toasts success and closes the
     * activity.
     */
    private void done() {
        runOnUiThread(() -> {
            try {
                mPClient.unregisterReceiver(mEcho);
                mWKClient.unregisterServiceConnectionListener();
            } catch (Exception ignored) {}
            mBox.setShowGT(-1);
            MyTools.putToastOf5(mContext, "激活成功");
            finish();
        });
    }

    /**
     * Handles replies from the watch app for one run of the handshake.
     */
    private class WatchEcho implements Receiver {
        private final long now;

        WatchEcho(long now) {
            this.now = now;
        }

        @Override
        public void onReceiveMessage(Message message) {
            try {
                // Messages are dropped unless this receiver's stamp equals the latest one set by
                // start.
                if (this.now != THE.WATCH_TIME) return; // 旧包过滤
                String s = new String(message.getData(), StandardCharsets.UTF_8);
                // The order of checks matters. "!" must match exactly, and any text containing "#"
                // wins over a "*" prefix. Unrecognised text is ignored.
                if (s.equals("!")) {
                    done();
                } else if (s.contains("#")) {
                    over("检测到您的腕上阅读器已是激活状态");
                } else if (s.startsWith("*")) {
                    mWatchStr = s.substring(1);
                    vipF5();
                } else if (s.equals("@")) {
                    over("激活失败，请重试");
                }
            } catch (Exception e) {
                over("通信异常，请重试 " + e.getMessage());
            }
        }
    }

    /**
     * Maps IAP error codes to user-facing text. Unknown codes return an empty string, so the
     * message ends with only the numeric code.
     */
    private String getIapErr(int code) {
        switch (code) {
            case 80101:
                return "不支持此设备，绑定服务错误";
            case 80102:
                return "服务断开连接";
            case 80103:
                return "连接超时";
            case 80104:
                return "服务参数不合法";
            case 80109:
                return "请检查网络状态";
            case 80003:
                return "不支持此设备，没有找到荣耀帐号(荣耀基础服务)";
            case 80004:
                return "不支持此设备，荣耀帐号(荣耀基础服务)版本过低";
            case 80005:
                return "请在手机中登录荣耀账号(荣耀基础服务)后重试";
            case 80007:
                return "不支持此设备，IAP SDK版本过低";
            case 200024:
                return "账号所属国家不支持";
            case 10013:
            case 10014:
            case 10301:
                return "用户未签署IAP协议";
            case 10009:
            case 20020:
            case 80110:
                return "访问频繁，请稍后重试";
            case 8010919:
            case 8010922:
            case 400:
            case 502:
            case 504:
                return "网络异常";
            default:
                return "";
        }
    }
}
