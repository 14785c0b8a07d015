/* Stand-in for the watch SDK (com.hihonor.mcs.fitness.wear), which no registry serves: only what the app calls. */
package com.hihonor.mcs.fitness.wear.api.device;

import com.hihonor.mcs.fitness.wear.api.p2p.Message;
import com.hihonor.mcs.fitness.wear.api.p2p.Receiver;
import com.hihonor.mcs.fitness.wear.task.Task;

import java.nio.charset.StandardCharsets;

/** A bonded watch. Only a test tells it what to answer. */
public class Device {
    public interface OnMessage {
        void onMessage(Device watch, Message message);
    }

    public boolean connected = true;
    /** The reader's version on the watch; -1: no reader. */
    public int appVersion = -1;
    /** What a ping answers: 202 reachable, 201 reader not started. */
    public int pingCode = 202;
    /** Gets each message that the phone sends. */
    public OnMessage onMessage;
    /** The phone's receiver for this watch, set by P2pClient.registerReceiver. */
    public Receiver receiver;

    public boolean isConnected() {
        return connected;
    }

    /** The watch answers the phone with a text message. */
    public void answer(String text) {
        Message message = new Message.Builder().setPayload(text.getBytes(StandardCharsets.UTF_8)).setMessageType(1).build();
        Task.post(() -> {
            if (receiver != null) receiver.onReceiveMessage(message);
        });
    }
}
