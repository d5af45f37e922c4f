/*
 * Lets a caller get one photo from a camera and hands the result to a WebView file-upload
 * callback, preferring an external lens and falling back to the back lens. The static start()
 * stores the callback in sUploadMessage and launches the activity. onCreate resolves the camera
 * provider on the main executor, and startCamera waits for the TextureView surface before
 * bindCameraUseCases attaches preview and capture. A button press runs takePhoto, which saves a
 * JPEG into app-specific storage and reports its content URI. Success, back press and camera
 * failures each answer the stored callback once, with the URI or with null through cancelUpload,
 * then clear it.
 */
package com.sunmi.entry;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Surface;
import android.view.TextureView;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.camera2.interop.Camera2CameraInfo;
import androidx.camera.core.AspectRatio;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.Torrazo.sale.R;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class USBCameraActivity extends AppCompatActivity {
    private static final int TARGET_ASPECT_RATIO = AspectRatio.RATIO_4_3;

    private PreviewView previewView;
    private Button btnCapture;
    private ImageCapture imageCapture;
    private Uri photoUri;
    private CameraSelector cameraSelector;
    private ProcessCameraProvider cameraProvider;
    /**
     * Static so that start(), which runs before any instance exists, can hand the callback to the
     * activity it launches; it is nulled after each delivery so the caller is answered only once.
     */
    private static ValueCallback<Uri[]> sUploadMessage;
    private ValueCallback<Uri[]> uploadMessage;
    private TextureView textureView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usb_camera_preview);
        uploadMessage = getIntent().getParcelableExtra("UPLOAD_MESSAGE");

        btnCapture = findViewById(R.id.btn_capture);
        // 初始化视图
        textureView = findViewById(R.id.textureView);

        // 配置摄像头选择器（优先选择外部摄像头）
        cameraSelector = new CameraSelector.Builder()
                .addCameraFilter(cameraInfos -> {
                    // Keeps only cameras whose characteristics report an external lens; an empty
                    // list makes hasCamera below return false, which leads to the back-lens
                    // fallback.
                    List<CameraInfo> filteredCameras = new ArrayList<>();
                    for (CameraInfo camera : cameraInfos) {
                        // 获取摄像头朝向
                        Integer lensFacing =
                                Camera2CameraInfo.from(camera)
                                        .getCameraCharacteristic(CameraCharacteristics.LENS_FACING);
                        // 选择外部摄像头（LENS_FACING_EXTERNAL = 2）
                        if (lensFacing != null &&
                                lensFacing == CameraCharacteristics.LENS_FACING_EXTERNAL) {
                            filteredCameras.add(camera);
                        }
                    }
                    return filteredCameras;
                })
                .build();

        // 初始化摄像头
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture =
                ProcessCameraProvider.getInstance(this);
        // The listener runs on the main thread once the provider future has completed, so get()
        // returns without waiting and toasts and view access inside it are allowed.
        cameraProviderFuture.addListener(() -> {
            try {
                cameraProvider = cameraProviderFuture.get();
                if (cameraProvider.hasCamera(cameraSelector)) {
                    startCamera();
                } else {
                    // 回退到后置摄像头
                    cameraSelector = new CameraSelector.Builder()
                            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                            .build();
                    // The field is rebuilt rather than a local created because bindCameraUseCases
                    // reads cameraSelector, so the fallback is what actually gets bound.
                    if (cameraProvider.hasCamera(cameraSelector)) {
                        startCamera();
                    } else {
                        // With neither an external nor a back camera, the caller is answered with
                        // null and the activity closes instead of staying on an empty screen.
                        Toast.makeText(this, "无可用摄像头", Toast.LENGTH_SHORT).show();
                        cancelUpload();
                        finish();
                    }
                }
            } catch (Exception e) {
                // Any failure while obtaining the provider, including an exception thrown by
                // get(), ends the activity the same way as having no camera.
                Toast.makeText(this, "摄像头初始化失败", Toast.LENGTH_SHORT).show();
                cancelUpload();
                finish();
            }
        }, ContextCompat.getMainExecutor(this));

        // 拍照按钮点击事件
        btnCapture.setOnClickListener(v -> takePhoto());
    }

    /**
     * Binds only once the TextureView has a SurfaceTexture, because the preview surface provider
     * reads textureView.getSurfaceTexture(); if the view is not ready yet the work moves to
     * onSurfaceTextureAvailable, otherwise it runs at once. Both paths rotate the displayed image
     * -90 degrees about the view centre, so a 640x480 view pivots at (320, 240), alongside the
     * ROTATION_90 target rotation set on both use cases.
     */
    private void startCamera() {
        if (!textureView.isAvailable()) {
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(-90,
                            width / 2f,
                            height / 2f);
                    textureView.setTransform(matrix);
                    bindCameraUseCases();
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    // Returning false tells the TextureView not to release the SurfaceTexture
                    // itself, leaving that to the app.
                    return false;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {

                }
            });
        } else {
            Matrix matrix = new Matrix();
            matrix.postRotate(-90,
                    textureView.getWidth() / 2f,
                    textureView.getHeight() / 2f);
            textureView.setTransform(matrix);
            bindCameraUseCases();
        }
    }

    /**
     * Unbinding first clears any earlier binding so a repeated call does not stack use cases on
     * the lifecycle; preview and capture are then bound together to the chosen camera and stop
     * with the activity. A binding failure only shows a toast and keeps the activity open.
     */
    private void bindCameraUseCases() {
        try {
            // 解绑所有用例
            cameraProvider.unbindAll();

            // 创建预览用例
            Preview preview = new Preview.Builder()
                    .setTargetRotation(Surface.ROTATION_90)
                    .build();
            // Feeds camera frames into the TextureView's own SurfaceTexture; the buffer size is
            // set to the resolution the request carries so the buffers match what the camera
            // produces.
            preview.setSurfaceProvider(new Preview.SurfaceProvider() {
            @Override
            public void onSurfaceRequested(@NonNull SurfaceRequest request) {
                SurfaceTexture surfaceTexture = textureView.getSurfaceTexture();
                if (surfaceTexture != null) {
                    surfaceTexture.setDefaultBufferSize(
                            request.getResolution().getWidth(),
                            request.getResolution().getHeight()
                    );

                    // The Surface wraps the texture for this request and is released in the result
                    // callback once CameraX reports it is done with it; when no texture exists
                    // yet, the request is left unanswered.
                    Surface surface = new Surface(surfaceTexture);
                    request.provideSurface(surface,
                            ContextCompat.getMainExecutor(USBCameraActivity.this),
                            result -> surface.release());
                }
            }
        });


            imageCapture = new ImageCapture.Builder()
                    .setTargetRotation(Surface.ROTATION_90)
                    .build();

            // 绑定生命周期
            cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture);

        } catch (Exception e) {
            Toast.makeText(this, "相机绑定失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void takePhoto() {
        // Presses are ignored until bindCameraUseCases has built the capture use case.
        if (imageCapture == null) return;

        // 创建输出文件
        File photoFile = createImageFile();
        // If the file cannot be created the press is ignored and the activity stays open.
        if (photoFile == null) return;
        // The content URI is derived before capture and is what the caller receives; getUriForFile
        // throws unless a FileProvider with this authority is configured to cover the file's
        // location.
        photoUri = FileProvider.getUriForFile(this, "com.Torrazo.sale.fileprovider", photoFile);

        ImageCapture.OutputFileOptions outputOptions =
                new ImageCapture.OutputFileOptions.Builder(photoFile).build();

        // 执行拍照
        imageCapture.takePicture(outputOptions, ContextCompat.getMainExecutor(this),
                new ImageCapture.OnImageSavedCallback() {
                    @Override
                    public void onImageSaved(@NonNull ImageCapture.OutputFileResults output) {
                        // 返回照片URI给WebView
                        if (sUploadMessage != null) {
                            // Delivers the saved photo as a one-element array, then clears the
                            // static so the same callback is never answered twice.
                            sUploadMessage.onReceiveValue(new Uri[]{photoUri});
                            sUploadMessage = null;
                        }
                        finish();
                    }

                    @Override
                    public void onError(@NonNull ImageCaptureException exc) {
                        Toast.makeText(USBCameraActivity.this, "拍照失败", Toast.LENGTH_SHORT).show();
                        // A failed capture is reported as a cancel, with null, before closing.
                        cancelUpload();
                        finish();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Reports cancellation before the default back handling finishes the activity.
        cancelUpload();
        super.onBackPressed();
    }

    // 通知取消并清除回调
    private static void cancelUpload() {
        // Passing null to the callback signals that no file was chosen; the null check and reset
        // make repeated calls do nothing.
        if (sUploadMessage != null) {
            sUploadMessage.onReceiveValue(null);
            sUploadMessage = null;
        }
    }

    private File createImageFile() {
        // Creates an empty file in the app's external Pictures directory; createTempFile inserts
        // random characters between prefix and suffix, so two captures in the same millisecond
        // still get distinct names. Returns null when creation fails.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            return File.createTempFile(
                    "JPEG_" + System.currentTimeMillis() + "_",
                    ".jpg",
                    storageDir
            );
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The only place that stores the callback the activity later answers, so callers must enter
     * through here. A second call before the first activity reports replaces the stored callback,
     * and only the newest caller gets a value.
     */
    public static void start(Context context, ValueCallback<Uri[]> uploadMessage) {
        sUploadMessage = uploadMessage;

        Intent intent = new Intent(context, USBCameraActivity.class);
        context.startActivity(intent);
    }
}
