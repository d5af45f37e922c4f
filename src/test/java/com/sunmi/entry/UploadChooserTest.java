/*
 * Tests the chooser the main screen's WebChromeClient shows when the page's file input asks for a
 * file. openChooser calls onShowFileChooser with a callback that appends each answer to answers,
 * idles the main looper and returns the dialog. answer then plays the part of the app an entry
 * started and delivers its result back through the activity. Each test reads the answers in order:
 * one per chooser, null where nothing was chosen. On a device whose model is D2s, the photo entry
 * goes through USBCameraActivity, which binds a camera through ProcessCameraProvider and captures
 * with ImageCapture.
 */
package com.sunmi.entry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.TextureView;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.FileProvider;

import com.Torrazo.sale.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UploadChooserTest {

    private WebviewActivity activity;
    /** What the page's file input got back, in order (null: nothing chosen). */
    private final List<Uri[]> answers = new ArrayList<>();

    @Before
    public void setUp() {
        // FileProvider keeps its roots per process; Robolectric gives each test new storage folders
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // The camera classes keep what the tests set and record in static state (the cameras, the
        // bound camera, the pictures taken), so they are reset for each test.
        ProcessCameraProvider.reset();
        ImageCapture.reset();
        activity = Robolectric.buildActivity(WebviewActivity.class).setup().get();
    }

    /** The page's file input asks the WebView for a file: the WebView calls its chrome client. */
    private Dialog openChooser() {
        shadowOf(activity).clearNextStartedActivities(); // e.g. the notification permission's request
        android.webkit.WebView page = (android.webkit.WebView) activity.webView1.getView();
        // answers::add serves as the page's callback. The file-chooser parameters are null, so the
        // chooser's entries, not the page's accept types, choose what is started.
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, answers::add, null);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** The app the entry started answers with resultCode and data. */
    private Intent answer(int resultCode, Intent data) {
        // Only an activity started for a result can answer. receiveResult hands resultCode and
        // data to the activity, which passes the outcome on to the page's callback.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(started.intent, resultCode, data);
        return started.intent;
    }

    @Test
    public void theChooserEntriesAnswerThePageAndACancelAnswersNull() {
        // no camera permission yet: the photo entry asks for it and answers nothing chosen
        openChooser().findViewById(R.id.chooseFile_1).performClick();
        assertEquals(1, answers.size());
        assertNull(answers.get(0));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        openChooser().findViewById(R.id.chooseFile_1).performClick();
        // The camera app answers RESULT_OK with no data, so the page receives the EXTRA_OUTPUT URI
        // the activity created, as a one-element array.
        Intent camera = answer(Activity.RESULT_OK, null);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.Torrazo.sale.provider", photo.getAuthority());
        assertArrayEquals(new Uri[]{photo}, answers.get(1));

        Uri video = Uri.parse("content://media/external/video/media/7");
        openChooser().findViewById(R.id.chooseFile_2).performClick();
        // For video, the URI in the result's data is what reaches the page.
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, answer(Activity.RESULT_OK, new Intent().setData(video)).getAction());
        assertArrayEquals(new Uri[]{video}, answers.get(2));

        Uri file = Uri.parse("content://media/external/images/media/9");
        openChooser().findViewById(R.id.chooseFile_3).performClick();
        Intent picker = answer(Activity.RESULT_OK, new Intent().setData(file));
        // The started intent is a chooser wrapping the ACTION_GET_CONTENT intent in EXTRA_INTENT;
        // the picked URI is passed through unchanged.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) picker.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertArrayEquals(new Uri[]{file}, answers.get(3));

        // Cancelling the dialog must still answer the page, with null, making the fifth answer.
        openChooser().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, answers.size());
        assertNull(answers.get(4));
    }

    @Test
    public void onAD2ThePhotoComesFromTheUsbCamera() throws Exception {
        ShadowBuild.setModel("D2s");
        // Both a back camera and an external one exist, and the later assertion shows that the
        // external (USB) one is the camera bound.
        ProcessCameraProvider.setCameras(CameraSelector.LENS_FACING_BACK, CameraCharacteristics.LENS_FACING_EXTERNAL);

        openChooser().findViewById(R.id.chooseFile_1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(USBCameraActivity.class.getName(), next.getComponent().getClassName());

        USBCameraActivity camera = Robolectric.buildActivity(USBCameraActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextureView preview = camera.findViewById(R.id.textureView);
        // Reporting a 640x480 surface is what makes USBCameraActivity bind the camera and start
        // the preview.
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 480);
        assertEquals(CameraCharacteristics.LENS_FACING_EXTERNAL, ProcessCameraProvider.boundCamera.getLensFacing());

        camera.findViewById(R.id.btn_capture).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, answers.size());
        Uri photo = answers.get(0)[0];
        assertEquals("com.Torrazo.sale.fileprovider", photo.getAuthority());
        File taken = ImageCapture.picturesTaken.get(0);
        // The page's URI names the very file ImageCapture wrote, through the fileprovider
        // authority.
        assertEquals(taken.getName(), photo.getLastPathSegment());
        byte[] jpeg = Files.readAllBytes(taken.toPath());
        // FF D8 are the first two bytes of every JPEG, so the capture was saved as a JPEG.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, new byte[]{jpeg[0], jpeg[1]});
        assertTrue(camera.isFinishing());
    }

    @Test
    public void onAD2WithoutACameraThePageGetsNothingChosen() {
        ShadowBuild.setModel("D2s");
        // With no cameras at all, USBCameraActivity finishes and the page gets a single null
        // answer.
        ProcessCameraProvider.setCameras();

        openChooser().findViewById(R.id.chooseFile_1).performClick();
        USBCameraActivity camera = Robolectric.buildActivity(USBCameraActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(camera.isFinishing());
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }
}
