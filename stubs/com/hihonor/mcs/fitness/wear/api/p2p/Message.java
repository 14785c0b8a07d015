/* Stand-in for the watch SDK (com.hihonor.mcs.fitness.wear), which no registry serves: only what the app calls. */
package com.hihonor.mcs.fitness.wear.api.p2p;

public class Message {
    private byte[] mData;

    public byte[] getData() {
        return mData;
    }

    public static class Builder {
        private final Message mMessage = new Message();

        public Builder setPayload(byte[] data) {
            mMessage.mData = data;
            return this;
        }

        /**
         * The type is dropped here; the SDK's message keeps it.
         */
        public Builder setMessageType(int type) {
            return this;
        }

        public Message build() {
            return mMessage;
        }
    }
}
