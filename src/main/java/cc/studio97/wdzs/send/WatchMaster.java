/*
 * Drives one transfer of a book folder from the phone to a paired watch reader app over the
 * WearKit peer-to-peer channel, reporting progress through the CSActivity status line. The chain
 * runs go, checkAuthorization, connectWearKit, findConnectedDevice, checkWatchVersion,
 * pingWatchReader, then sendStartProbe, each step starting the next only from its success
 * listener. The watch's replies to the probe arrive in WatchEcho, which decides between a fresh
 * start, a resume and an error, and on "=" hands everything to WatchSendGT. THE.WATCH_TIME is a
 * shared session stamp: set in go, cleared in over, and compared against each step's captured
 * value so late callbacks from an ended session are dropped.
 */
package cc.studio97.wdzs.send;

import android.util.Log;

import cc.studio97.wdzs.CSActivity;
import cc.studio97.wdzs.tool.Box;
import cc.studio97.wdzs.tool.MyTools;
import cc.studio97.wdzs.tool.THE;
import cc.studio97.wdzs.tool.TheFile;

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
import java.util.ArrayList;
import java.util.List;

public class WatchMaster {
    /**
     * Item index handed to WatchSendGT: reset to 0 by sendNewStart, or set to the index the watch
     * reported when xc resumes.
     */
    private int mItemStart = 0;
    /**
     * Book index for WatchSendGT. A negative value is one reported by the watch but not yet
     * accepted: xc flips it positive, while the "=" handler resets it to 0, so a fresh start
     * discards it.
     */
    private int mGTBookStart = 0;

    private String mGTId;
    private CSActivity mActivity;
    private List<String> mBooks;
    private Box mBox;
    private TheFile mTheFile;
    /**
     * When true the run only resumes: askGo skips the question, and a damaged watch cache ends the
     * session instead of falling back to sendNewStart.
     */
    private boolean mIsXC = false;
    /**
     * True only from sending "@" until askGo(), sendNewStart(), xc() or over(); "##" and
     * "id#item#book" replies are ignored outside this window, and the 8000 ms timer starts over
     * only while it is still set.
     */
    private boolean mIsWaitXC = false;
    private WatchEcho mEcho;
    private P2pClient mPClient;
    private WearKitClient mWKClient;

    public void go(CSActivity activity, List<String> books, boolean isXC) {
        mActivity = activity;
        mBooks = books;
        mIsXC = isXC;

        mBox = Box.getSelf(activity);
        mTheFile = new TheFile(mActivity);

        mGTId = MyTools.getSendId();

        // New session stamp; every later step receives this value as now, and over() sets it to 0
        // so pending callbacks see a mismatch.
        THE.WATCH_TIME = System.currentTimeMillis();
        mActivity.setMod(1);
        mActivity.setIng("准备传输...");

        // Resume mode is allowed with an empty list because xc reloads the books from Box.
        if (!mIsXC && books.isEmpty()) {
            over("不能传输空文件夹至手表");
            return;
        }

        mActivity.toRun(100, () -> checkAuthorization(THE.WATCH_TIME));
    }

    private void checkAuthorization(long now) {
        mActivity.setIng("正在尝试与手表通信..");

        AuthClient client = WearKit.getAuthClient(mActivity);
        client.checkPermission(Permission.DEVICE_MANAGER).addOnSuccessListener(b -> {
            if (b) {
                connectWearKit(now);

            } else {
                client.requestPermissions(new AuthCallback() {
                    @Override
                    public void onOk(Permission[] permissions) {
                        for (Permission p : permissions) {
                            // Grants are matched by permission name, so the transfer continues
                            // only if DEVICE_MANAGER is among the granted ones.
                            if (p.getName().equals(Permission.DEVICE_MANAGER.getName())) {
                                connectWearKit(now);
                                return;
                            }
                        }

                        over("未授权");
                    }

                    @Override
                    public void onCancel() {
                        over("用户取消授权");
                    }
                }, Permission.DEVICE_MANAGER)
                        .addOnFailureListener(e -> over("请求授权失败 " + e.getMessage()));
            }

        }).addOnFailureListener(e -> over("查询授权失败 " + e.getMessage()));
    }

    private void connectWearKit(long now) {
        ServiceConnectionListener connectionListener = new ServiceConnectionListener() {
            @Override
            public void onServiceConnect() {

            }

            @Override
            public void onServiceDisconnect() {

            }
        };
        mWKClient = WearKit.getWearKitClient(mActivity, connectionListener);
        // The connection listener callbacks are empty; only the registration's own success or
        // failure moves the chain on.
        mWKClient.registerServiceConnectionListener()
                .addOnSuccessListener(v -> findConnectedDevice(now))
                .addOnFailureListener(e -> over("连接失败 " + e.getMessage()));
    }

    private void findConnectedDevice(long now) {
        WearKit.getDeviceClient(mActivity).getBondedDevices().addOnSuccessListener(dl -> {
            if (dl != null && !dl.isEmpty()) {
                for (Device device : dl) {
                    // Only the first connected bonded device is used; an empty, null or fully
                    // disconnected list ends with the same message.
                    if (device.isConnected()) {
                        checkWatchVersion(device, now);
                        return;
                    }
                }
            }

            over("未查询到荣耀手表设备");
        }).addOnFailureListener(e -> over("查找设备失败 " + e.getMessage()));
    }

    private void checkWatchVersion(Device device, long now) {
        mPClient = WearKit.getP2pClient(mActivity);
        if (device != null && device.isConnected()) {
            mPClient.getAppVersion(device, THE.WATCH_BAO).addOnSuccessListener(i -> {
                // A version reply from an ended or replaced session is ignored without touching
                // the UI.
                if (now != THE.WATCH_TIME) { return; }

                // -1 is treated as the watch app being absent, and any version above 9999999 is
                // rejected before pinging.
                if (i == -1) {
                    over("err(1) 未查询到荣耀手表端的腕上阅读器");

                } else if (i > 9999999) {
                    over("不支持的手表端版本 " + i);

                } else {
                    mActivity.setIng("传输中...");
                    pingWatchReader(device, now);
                }
            }).addOnFailureListener(e -> over("查询手表端失败 " + e.getMessage()));

        } else {
            over("err(4) 未查询到已连接的荣耀手表设备");
        }
    }

    private void pingWatchReader(Device device, long now) {
        if (device != null && device.isConnected()) {
            mPClient.setPeerPkgName(THE.WATCH_BAO);  // 要通信的手表腕上阅读器包名与签名
            mPClient.setPeerFingerPrint(THE.WATCH_KEY);
            mPClient.ping(device, i -> {
                // Only 202 leads on; 201 and every other code end the session with different
                // messages.
                if (i == 202) {  //ping通
                    mEcho = new WatchEcho(device, now);

                    // The receiver is registered before any probe is sent, so the watch's first
                    // reply cannot arrive unheard.
                    mPClient.registerReceiver(device, mEcho)
                            .addOnSuccessListener(v -> sendStartProbe(device))
                            .addOnFailureListener(e -> over("通信异常(2)，请重试 " + e.getMessage()));

                } else if (i == 201) {
                    //未安装或未启动手表端
                    over("请启动荣耀手表端的腕上阅读器后重试。");

                } else {
                    //ping失败
                    over("err(2) 未查询到荣耀手表端的腕上阅读器");
                }
            }).addOnFailureListener(e -> over("手表连接失败"));
        } else {
            over("err(2) 未查询到已连接的荣耀手表设备");
        }
    }

    private void sendStartProbe(Device device) {
        Message newBooks = new Message.Builder()
                .setPayload("-".getBytes(StandardCharsets.UTF_8))
                .setMessageType(1)
                .build();

        Message startXC = new Message.Builder()
                .setPayload("@".getBytes(StandardCharsets.UTF_8))
                .setMessageType(1)
                .build();

        // "-" is sent without checking its result; failures surface only through the later "@"
        // send.
        mPClient.send(device, newBooks, new SendCallback() {
            @Override
            public void onSendResult(int i) { }
            @Override
            public void onSendProgress(long l) { }
        });

        // "@" goes out 1200 ms after "-", and only then does the wait window open, so a reply to
        // "-" alone is not treated as a resume answer.
        mActivity.toRun(1200, () -> {
            mIsWaitXC = true;

            SendCallback cb = new SendCallback() {
                // Any result other than 207, and any progress report at all, are both treated as
                // the watch not being ready.
                @Override public void onSendResult(int result) { if (result != 207) over("手表未准备好接收数据，请启动腕上阅读器后，点击进入 “导入” 页面后重试。"); }
                @Override public void onSendProgress(long progress) { over("手表未准备好接收数据，请启动腕上阅读器后，点击进入 “导入” 页面后重试。"); }
            };

            mPClient.send(device, startXC, cb);
        });

        // Counted from the probe start, this leaves about 6800 ms after "@" for an answer; if the
        // window is still open then, a fresh transfer is started.
        mActivity.toRun(8000, () -> {
            try {
                if (mIsWaitXC) {
                    sendNewStart(device);
                }
            } catch (Exception e) { }
        });
    }

    private void sendNewStart(Device device) {
        // A fresh start always begins at item 0 and closes the wait window so later "##" or id
        // replies are ignored.
        mItemStart = 0;
        mIsWaitXC = false;
        Message newStart = new Message.Builder()
                .setPayload("==".getBytes(StandardCharsets.UTF_8))
                .setMessageType(1)
                .build();
        SendCallback cb = new SendCallback() {
            @Override public void onSendResult(int result) { if (result != 207) over("手表未准备好接收数据，请启动腕上阅读器后，点击进入 “导入” 页面后重试。"); }
            @Override public void onSendProgress(long progress) { over("手表未准备好接收数据，请启动腕上阅读器后，点击进入 “导入” 页面后重试。"); }
        };
        mPClient.send(device, newStart, cb);
    }

    private void askGo(Device device, int itemStart) {
        mIsWaitXC = false;
        if (mIsXC) {
            xc(device, itemStart);
        } else {
            mActivity.setMod(2);
            mActivity.setIng("检测到手表端有尚未完成的传输任务，是否接上次进度继续传输？");
            // Two actions are registered: one starts anew with "==", the other resumes from the
            // reported item through xc.
            mActivity.setNY(() -> sendNewStart(device), () -> xc(device, itemStart));
        }
    }

    private void xc(Device device, int itemStart) {
        // The list is reloaded and rewritten into the watch's naming before resuming, replacing
        // the list given to go.
        mBooks = mBox.getSend().books;  // 重新获取文件夹内容

        String lastBook = "";
        mItemStart = itemStart;
        List<String> nBooks = new ArrayList<>();
        for (String x : mBooks) {
            // Entries with a dot are rewritten, e.g. "a/b//c.txt/3 x" becomes "a//c.txt/3 x" after
            // the first replace and "a//cx" after the second; entries without a dot pass unchanged
            // and do not reset lastBook.
            if (x.contains(".")) {
                x = x.replaceFirst("/[^/]+?//", "//");
                x = x.replaceFirst("\\..+?/\\d+ ", "");
                // Only adjacent duplicates collapse, so equal results separated by another entry
                // are both kept.
                if (!lastBook.equals(x)) {
                    nBooks.add(x);
                    lastBook = x;
                }
            } else {
                nBooks.add(x);
            }
        }
        mBooks = nBooks;

        mGTId = mBox.getSend()._id;
        // Accepts the book index the watch reported, stored negative by WatchEcho.
        if (mGTBookStart < 0) { mGTBookStart = -mGTBookStart; }

        mIsWaitXC = false;
        Message goOn = new Message.Builder()
                .setPayload("=".getBytes(StandardCharsets.UTF_8))
                .setMessageType(1)
                .build();
        SendCallback callback = new SendCallback() {
            @Override public void onSendResult(int result) { if (result != 207) over("手表未准备好接收数据，请启动腕上阅读器后，点击进入 “导入” 页面后重试。"); }
            @Override public void onSendProgress(long progress) { over("手表未准备好接收数据，请启动腕上阅读器后，点击进入 “导入” 页面后重试。"); }
        };
        Log.e("测试", "发送 =");
        mPClient.send(device, goOn, callback);
    }

    private void over(String msg) {
        over(msg, 0);
    }

    private void over(String msg, int mod) {
        // Zeroing the stamp invalidates every pending callback that compares its captured now,
        // including WatchEcho.
        THE.WATCH_TIME = 0;
        mIsWaitXC = false;
        mActivity.setMod(mod);
        mActivity.setIng(msg);

        // mPClient or mEcho may still be null when over() runs before pingWatchReader, e.g. for an
        // empty folder, so the receiver is unregistered only once there is one.
        try {
            if (mEcho != null) mPClient.unregisterReceiver(mEcho);
            // If connectWearKit never ran, mWKClient is null and the exception is swallowed here.
            mWKClient.unregisterServiceConnectionListener();
        } catch (Exception e) { }
    }

    /**
     * Receives the watch's replies for one session; the device and stamp are fixed at
     * construction, and every message from another session is dropped.
     */
    private class WatchEcho implements Receiver {
        private final long now;
        private final Device device;

        WatchEcho(Device device, long now) {
            this.device = device;
            this.now = now;
        }

        @Override
        public void onReceiveMessage(Message msg) {
            try {
                if (now != THE.WATCH_TIME) { return; }

                String txt = new String(msg.getData(), StandardCharsets.UTF_8);
                if (txt.startsWith("*")) {
                    // Mode -1 is used only for this reply; all other endings use the default mode
                    // 0.
                    over("手表端的腕上阅读器尚未激活。", -1);

                } else if (txt.startsWith("=")) {
                    // 开启发送
                    mPClient.unregisterReceiver(mEcho);
                    // Discards a reported book index that xc never accepted, so a fresh start
                    // begins at book 0.
                    if (mGTBookStart < 0) { mGTBookStart = 0; }
                    new WatchSendGT(mActivity, mBox, mPClient)
                            .send(device, mTheFile.mHome, mBooks, mGTId, mItemStart, mGTBookStart, now);

                } else if (txt.equals("##")) {
                    // "##" is acted on only while the "@" answer is awaited.
                    if (!mIsWaitXC) { return; }

                    // 对方缓存已损坏？
                    if (mIsXC) {
                        over("读取手表端缓存失败，无法续传，请重试");
                    } else {
                        sendNewStart(device);
                    }

                } else {
                    if (!mIsWaitXC) { return; }

                    // Expected as id#item or id#item#book, e.g. "abc#5#2" with a matching send id
                    // gives mGTBookStart -2 and askGo with item 5; a non-numeric part throws and
                    // falls to the catch below.
                    String[] xc = txt.split("#");
                    Box.Send send = mBox.getSend();

                    if (send != null && xc.length > 1 && xc[0].equals(send._id)) {
                        if (xc.length > 2) {
                            mGTBookStart = -Integer.parseInt(xc[2]);
                        }
                        // Scheduled through toRun with zero delay rather than run directly inside
                        // the receiver callback.
                        mActivity.toRun(0, () -> askGo(device, Integer.parseInt(xc[1])));

                    } else {
                        // 对方缓存已损坏？
                        if (mIsXC) {
                            over("核对手表端缓存失败，无法续传，请重试");
                        } else {
                            sendNewStart(device);
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception in handling, including a null message payload or bad numbers, ends
                // the session with its message appended.
                over("通信异常，请重试" + e.getMessage());
            }
        }
    }
}
