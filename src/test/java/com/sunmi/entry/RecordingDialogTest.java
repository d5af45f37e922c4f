/*
 * Tests RecordingDialog inside WebviewActivity. With RECORD_AUDIO granted, showing the dialog
 * starts listening with a wave of 30 bars, and the stop button ends the recording, uploads the
 * file and closes the dialog. The callback writes fixed bytes into the recorded file and collects
 * upload URLs and errors, while recordAndStop polls the main looper until one of them arrives. One
 * test serves the upload from a local FileServer used as the HTTP proxy, one makes hosts
 * unreachable, and one withholds the microphone permission.
 */
package com.sunmi.entry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Torrazo.sale.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.FileServer;

@RunWith(RobolectricTestRunner.class)
public class RecordingDialogTest {

    /**
     * Known bytes let the upload test compare the stored object with what was recorded.
     */
    private static final byte[] AUDIO = "recorded audio".getBytes(StandardCharsets.UTF_8);

    /** The caller's callback: it keeps the upload's URLs and the errors. */
    private static RecordingDialog.RecordingCallback callback(List<String> urls, List<String> errors) {
        return new RecordingDialog.RecordingCallback() {
            @Override
            public void onRecordingComplete(String audioFilePath) {
                // Robolectric 的 MediaRecorder 不写文件：这里写下录到的声音
                try {
                    // A write failure is rethrown unchecked because the overriding method declares
                    // no checked exceptions.
                    Files.write(new File(audioFilePath).toPath(), AUDIO);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onUploadComplete(String audioOssPath) {
                urls.add(audioOssPath);
            }

            @Override
            public void onError(String error) {
                errors.add(error);
            }
        };
    }

    /** Records on the main screen, stops and waits for the upload's answer: its URL or an error. */
    private static RecordingDialog recordAndStop(List<String> urls, List<String> errors) throws Exception {
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RecordingDialog dialog = new RecordingDialog(activity, callback(urls, errors));
        dialog.show();
        // Idling 200 ms gives the dialog time to start recording and build its wave before the
        // status text and the bar count are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("正在倾听...", ((TextView) dialog.findViewById(R.id.tvRecordingStatus)).getText().toString());
        assertEquals(30, ((ViewGroup) dialog.findViewById(R.id.waveContainer)).getChildCount());

        dialog.findViewById(R.id.btnStop).performClick();
        // The loop allows up to 150 rounds of 100 ms, about 15 seconds, for the upload, and idling
        // the main looper each round runs whatever it has posted to the main thread.
        for (int i = 0; i < 150 && urls.isEmpty() && errors.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return dialog;
    }

    @Test
    public void theStopButtonUploadsTheRecordingToOssAndHandsOnItsUrl() throws Exception {
        File ossRoot = Files.createTempDirectory("oss").toFile();
        FileServer oss = new FileServer(ossRoot);
        oss.useAsHttpProxy();
        try {
            List<String> urls = new CopyOnWriteArrayList<>();
            List<String> errors = new CopyOnWriteArrayList<>();
            RecordingDialog dialog = recordAndStop(urls, errors);

            assertEquals(errors.toString(), 1, urls.size());
            assertTrue(urls.get(0), urls.get(0).matches(
                    "http://torrazo\\.oss-cn-hangzhou\\.aliyuncs\\.com/erp/recording/audio/\\d+\\.mp3"));
            String path = URI.create(urls.get(0)).getPath();
            // The first request the server saw must be a PUT to the URL's path, and the file under
            // ossRoot at that path must hold AUDIO exactly.
            assertEquals("PUT " + path, oss.requests.get(0));
            assertArrayEquals(AUDIO, Files.readAllBytes(new File(ossRoot, path).toPath()));
            assertFalse(dialog.isShowing());
        } finally {
            // Stopping the server in finally shuts it down even when an assertion above fails.
            oss.stop();
        }
    }

    @Test
    public void anUploadThatFailsReachesOnError() throws Exception {
        List<String> urls = new CopyOnWriteArrayList<>();
        List<String> errors = new CopyOnWriteArrayList<>();
        // SplashActivityTest.withHostsUnreachable wraps the whole record and stop, so the upload
        // cannot reach any host and must end in an error whose text starts with the upload-failed
        // prefix.
        RecordingDialog dialog = SplashActivityTest.withHostsUnreachable(() -> recordAndStop(urls, errors));

        assertTrue(urls.toString(), urls.isEmpty());
        assertEquals(1, errors.size());
        assertTrue(errors.get(0), errors.get(0).startsWith("上传失败: "));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutTheMicrophoneTheDialogAsksForIt() {
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class).setup().get();
        List<String> errors = new CopyOnWriteArrayList<>();
        RecordingDialog dialog = new RecordingDialog(activity, callback(new CopyOnWriteArrayList<>(), errors));
        dialog.show();
        // RECORD_AUDIO was not granted here, so showing the dialog requests it, reports one error
        // and dismisses the dialog.
        shadowOf(Looper.getMainLooper()).idle();

        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(List.of("需要录音权限"), errors);
        assertFalse(dialog.isShowing());
    }
}
