/*
 * Fakes a watch for tests: constructing one makes it the only bonded device, reporting the reader
 * as installed at version 1; it records each message's UTF-8 text in got and replies with the
 * matching entry of answers when there is one.
 */
package cc.studio97.wdzs;

import com.hihonor.mcs.fitness.wear.api.device.Device;
import com.hihonor.mcs.fitness.wear.api.device.DeviceClient;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The only bonded watch, with the reader installed: it keeps what the phone sends and answers as a test tells it. */
class TestWatch extends Device {
    final List<String> got = new ArrayList<>();
    final Map<String, String> answers = new HashMap<>();

    TestWatch() {
        appVersion = 1;
        onMessage = (watch, message) -> {
            String s = new String(message.getData(), StandardCharsets.UTF_8);
            got.add(s);
            if (answers.containsKey(s)) watch.answer(answers.get(s));
        };
        // Clearing first drops watches left by earlier tests, since BONDED is static.
        DeviceClient.BONDED.clear();
        DeviceClient.BONDED.add(this);
    }
}
