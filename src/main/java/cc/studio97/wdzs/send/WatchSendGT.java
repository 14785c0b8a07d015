/*
 * Drives one folder transfer as a chain of single messages. send stores the session in Box and
 * sends the header. Every 207 result in put's callback calls next, which sends exactly one more
 * message. next walks mBooks in order: first "/i#item", then ">i#k#piece" for each text piece of a
 * note, then the next item. After the last item it sends ".", and its 207 reports completion. mNow
 * ties the chain to THE.WATCH_TIME, so fail or a newer session stops later messages.
 */
package cc.studio97.wdzs.send;

import cc.studio97.wdzs.CSActivity;
import cc.studio97.wdzs.tool.Box;
import cc.studio97.wdzs.tool.THE;

import com.hihonor.mcs.fitness.wear.api.device.Device;
import com.hihonor.mcs.fitness.wear.api.p2p.Message;
import com.hihonor.mcs.fitness.wear.api.p2p.P2pClient;
import com.hihonor.mcs.fitness.wear.api.p2p.SendCallback;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * 向手表发送文件夹：每条消息在上一条得到207后才发送。
 * "+id#条目数"，每个条目"/i#条目"，文本分段">i#k#段"（每段最多1000字），最后"."。
 */
public class WatchSendGT {
    /**
     * Counted in code points, so surrogate pairs are never split across pieces.
     */
    private static final int PIECE = 1000;

    private final CSActivity mActivity;
    private final Box mBox;
    private final P2pClient mPClient;

    private Device mDevice;
    private String mHome;
    private List<String> mBooks;
    private long mNow;
    private int mItem;
    private int mPiece;
    /**
     * Folders and empty notes get an empty list, so after their header next moves straight on to
     * the following item.
     */
    private List<String> mPieces; // 当前条目的文本分段，null为条目头尚未发送
    /**
     * False until "." has been sent; true while waiting for its acknowledgement.
     */
    private boolean mEnd;

    public WatchSendGT(CSActivity activity, Box box, P2pClient client) {
        mActivity = activity;
        mBox = box;
        mPClient = client;
    }

    public void send(Device device, String home, List<String> books, String id, int itemStart, int bookStart, long now) {
        mDevice = device;
        mHome = home;
        mBooks = books;
        mNow = now;
        mItem = itemStart;
        // The starting piece applies only to the first item sent; the item switch in next resets
        // it to 0.
        mPiece = bookStart;

        Box.Send s = new Box.Send();
        s._id = id;
        s.books = books;
        // Saved before the first message, so a later session can match the watch's reported id
        // against this list.
        mBox.setSend(s);

        // For three items the header is "+id#3".
        put("+" + id + "#" + books.size());
    }

    private void next() {
        if (mItem >= mBooks.size()) {
            if (mEnd) {
                mActivity.setMod(0);
                mActivity.setIng("传输完成");
            } else {
                mEnd = true;
                put(".");
            }
            return;
        }
        String book = mBooks.get(mItem);
        // The header for this item is still unsent: split the note into pieces first, then send
        // "/i#item".
        if (mPieces == null) {
            mActivity.setIng("传输中 " + (mItem + 1) + "/" + mBooks.size() + "\n" + book);
            mPieces = new ArrayList<>();
            if (book.endsWith(".txt")) {
                try {
                    String txt = new String(Files.readAllBytes(Paths.get(mHome + "/" + book)), StandardCharsets.UTF_8);
                    for (int i = 0; i < txt.length(); ) {
                        // Example: 2411 code points give end offsets 1000, 2000 and 2411, so the
                        // pieces hold 1000, 1000 and 411 code points.
                        int end = txt.offsetByCodePoints(i, Math.min(PIECE, txt.codePointCount(i, txt.length())));
                        mPieces.add(txt.substring(i, end));
                        i = end;
                    }
                } catch (Exception e) {
                    // A note that cannot be read ends the whole session instead of being skipped.
                    fail("读取失败：" + book);
                    return;
                }
            }
            put("/" + mItem + "#" + book);
        } else if (mPiece < mPieces.size()) {
            put(">" + mItem + "#" + mPiece + "#" + mPieces.get(mPiece));
            mPiece++;
        } else {
            // The item is done. The recursive call sends the next item's header, or ".", within
            // this same callback.
            mItem++;
            mPiece = 0;
            mPieces = null;
            next();
        }
    }

    private void put(String txt) {
        // Once WATCH_TIME changes, for example when fail sets it to 0, this chain sends nothing
        // more.
        if (mNow != THE.WATCH_TIME) return; // 会话已结束
        Message message = new Message.Builder()
                .setPayload(txt.getBytes(StandardCharsets.UTF_8))
                .setMessageType(1)
                .build();
        mPClient.send(mDevice, message, new SendCallback() {
            @Override
            public void onSendResult(int result) {
                // 207 is the only result that continues. Any other result fails with the current
                // item's path, or with an empty name once every item is done.
                if (result == 207) next();
                else fail("传输中断，请重试：" + (mItem < mBooks.size() ? mBooks.get(mItem) : ""));
            }

            @Override
            public void onSendProgress(long progress) {
            }
        });
    }

    private void fail(String msg) {
        // Zeroing the session time makes any later put of this chain return without sending.
        THE.WATCH_TIME = 0;
        mActivity.setMod(0);
        mActivity.setIng(msg);
    }
}
