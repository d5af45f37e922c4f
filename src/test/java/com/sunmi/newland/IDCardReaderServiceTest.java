/*
 * Checks IDCardReaderService against a recording ID-card service that Robolectric binds. It covers
 * the read mode requested, how card data and errors reach the caller's callback, and that
 * cancelling or a failed read leaves no bad binding behind. Binding is routed by matching the
 * intent's action and package to the given component and binder, so a reader built afterwards
 * connects to that service once the main looper runs. Answers go into a CopyOnWriteArrayList
 * because one callback path starts on another thread.
 */
package com.sunmi.newland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.RemoteException;

import com.newland.idcard.service.api.IAidlReadIdCardListener;
import com.newland.idcard.service.api.IdCardInfo;
import com.newland.idcard.service.api.RecordingIdCardService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class IDCardReaderServiceTest {

    @Test
    public void aReadCardReachesTheCallerAsJsonAndAFailedReadAsItsText() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RecordingIdCardService service = new RecordingIdCardService();
        // The reader is expected to bind with exactly this action and package. If either differs,
        // no service matches and the read never starts.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.newland.idcard.service.api.IAidlIdCardService").setPackage("com.newland.idcard"),
                new ComponentName("com.newland.idcard", "com.newland.idcard.IdCardService"), service);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> answers = new CopyOnWriteArrayList<>();
        IDCardReaderService reader = new IDCardReaderService(activity);

        // The connection completes only when the looper idles, so the read mode is checked after
        // the idle below.
        reader.readIdCard(answers::add);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one read request, in mode "3".
        assertEquals(Arrays.asList("3"), service.getReadModes());

        // 卡放上读卡器：服务经 binder 线程回调
        IdCardInfo card = new IdCardInfo();
        card.name = "张三";
        card.idNum = "110101199001011234";
        // The card is delivered on a separate thread, which is then joined. The answers show up
        // only after the main looper idles, which checks that the reader moves the result onto the
        // main thread.
        Thread binderThread = new Thread(() -> service.setCard(card));
        binderThread.start();
        binderThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        // A status line comes first, then JSON holding only the two fields that were set, name
        // before idNum.
        assertEquals(Arrays.asList("识别到身份证", "{\"name\":\"张三\",\"idNum\":\"110101199001011234\"}"), answers);

        answers.clear();
        // The same service is used for a second read. This time the error text is the only answer,
        // with no status line before it.
        service.setError("读卡超时");
        reader.readIdCard(answers::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("读卡超时"), answers);
    }

    /** Registers service as the device's ID-card service and returns a reader on an activity. */
    private static IDCardReaderService readerOn(RecordingIdCardService service) {
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.newland.idcard.service.api.IAidlIdCardService").setPackage("com.newland.idcard"),
                new ComponentName("com.newland.idcard", "com.newland.idcard.IdCardService"), service);
        return new IDCardReaderService(Robolectric.buildActivity(Activity.class).setup().get());
    }

    @Test
    public void cancellingAfterTheReadEndedOrBeforeAnyReadDoesNotThrow() {
        RecordingIdCardService service = new RecordingIdCardService();
        // The card is set up front, so the read is expected to end within the idle below, and the
        // later cancel comes after the read ended.
        service.setCard(new IdCardInfo());
        IDCardReaderService reader = readerOn(service);
        reader.readIdCard(json -> { });
        shadowOf(Looper.getMainLooper()).idle();

        // Android throws IllegalArgumentException when a connection that is not bound is unbound
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceShouldThrowIllegalArgument(true);
        // Both cancels must not throw while unbindService throws IllegalArgumentException: one
        // after a finished read, and one on a fresh reader that never read.
        reader.cancelReadIdCard();
        // readerOn registers the same service again. This reader never calls readIdCard, so it
        // covers cancelling before any binding.
        readerOn(service).cancelReadIdCard();
    }

    @Test
    public void aReadCallTheServiceRefusesReachesTheCallerAndUnbinds() {
        IDCardReaderService reader = readerOn(new RecordingIdCardService() {
            @Override
            public void readIdCard(String mode, IAidlReadIdCardListener listener) throws RemoteException {
                // Binding succeeds, but the read request itself fails.
                throw new RemoteException("reader gone");
            }
        });
        List<String> answers = new CopyOnWriteArrayList<>();

        reader.readIdCard(answers::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("读取身份证失败"), answers);
        // After the failure, the reader must have unbound, so no connection stays registered with
        // the application.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
    }
}
