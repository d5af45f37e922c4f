/*
 * Checks that LoginToken still sends message 99, the version check, when the version file is empty
 * or not JSON, and when the login service fails or cannot be bound. firstMessage writes the
 * version file into a temporary folder and serves it over a local file server used as HTTP proxy.
 * It then constructs LoginToken with a main-looper handler and polls until the first message
 * arrives. Each call starts its own server and handler, so calls within a test share only the
 * Robolectric binding setup.
 */
package com.sunmi.newland;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.newland.ccb.ynt.api.IAidlLoginCallback;
import com.newland.ccb.ynt.api.RecordingCCBYntService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.FileServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTokenTest {
    private static final String LOGIN_ACTION = "com.newland.ccb.ynt.IAidlCCBYntService";

    @Rule
    public TemporaryFolder host = new TemporaryFolder();

    /** Serves body as the version file, starts LoginToken and returns the first message it sends (0 when none came). */
    private int firstMessage(String body) throws Exception {
        // The file lives at app/ErpAppVersion.json under the served root folder.
        File version = new File(host.getRoot(), "app/ErpAppVersion.json");
        version.getParentFile().mkdirs();
        Files.write(version.toPath(), body.getBytes(StandardCharsets.UTF_8));
        FileServer server = new FileServer(host.getRoot());
        server.useAsHttpProxy();
        List<Integer> messages = new CopyOnWriteArrayList<>();
        try {
            new LoginToken(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    messages.add(msg.what);
                }
            });
            // Polls up to 250 times with a 20 ms sleep each, about 5 seconds. The message may be
            // posted later from other work, and each idle delivers whatever was posted so far.
            for (int i = 0; i < 250 && messages.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } finally {
            // The server is stopped in finally, so a timed-out wait does not leave it running for
            // the next call.
            server.stop();
        }
        // 0 stands for "no message".
        return messages.isEmpty() ? 0 : messages.get(0);
    }

    @Test
    public void anEmptyOrNonJsonVersionFileGoesOnToTheVersionCheck() throws Exception {
        assertEquals(99, firstMessage(""));
        assertEquals(99, firstMessage("<html>busy</html>"));
    }

    @Test
    public void aFailingOrMissingLoginServiceGoesOnToTheVersionCheck() throws Exception {
        // The login flag is true, so LoginToken goes on to the login service and both failure
        // paths below are reached.
        String loginOpen = "{\"Version\": \"100\", \"NewLandDeviceIsOpenLoginApi\": true}";
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(LOGIN_ACTION).setPackage("com.newland.ccb.ynt"),
                new ComponentName("com.newland.ccb.ynt", "CCBYntService"), new RecordingCCBYntService() {
                    @Override
                    public void login(String type, IAidlLoginCallback callback) throws RemoteException {
                        // A binder failure during login must not stop startup; the version check
                        // must still follow.
                        throw new RemoteException("login service gone");
                    }
                });
        assertEquals(99, firstMessage(loginOpen));

        // a terminal without the CCB login service
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(LOGIN_ACTION);
        assertEquals(99, firstMessage(loginOpen));
    }
}
