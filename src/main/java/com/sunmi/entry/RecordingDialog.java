/*
 * Records a voice clip from the microphone in a bottom-anchored dialog, animates a bar waveform
 * from the live input level, then uploads the clip to OSS object storage and hands back its
 * address. Showing the dialog runs onCreate, which builds the views, bars and OSS client and
 * starts recording at once. The stop button ends the recorder, reports the local file through
 * onRecordingComplete and starts a background upload. The upload's result arrives through
 * onUploadComplete or onError on the UI thread, after which the dialog closes. The overridden
 * dismiss stops the animation and any running recorder, so closing at any point releases the
 * microphone.
 */
package com.sunmi.entry;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.Torrazo.sale.R;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RecordingDialog extends Dialog {

    // 权限请求码
    private static final int REQUEST_RECORD_AUDIO_PERMISSION = 200;
    
    // 所需权限
    private String[] requiredPermissions = {
        Manifest.permission.RECORD_AUDIO
    };
    
    private ProgressBar progressBar;
    
    // UI组件
    private TextView tvRecordingStatus;
    private Button btnStop;
    private LinearLayout waveContainer;
    private ImageView ivClose;
    private ImageView ivRecordingAnimation;
    
    // 录音动画
    private AnimationDrawable recordingAnimation;
    
    // 波形相关
    private List<WaveBarView> waveBars;
    
    private Handler waveHandler;
    private Runnable waveRunnable;
    /**
     * Number of bars built by initWaveBars. Each bar is 12 px wide plus 2 px of margin on each
     * side, so 30 bars need 480 px of width.
     */
    private int barCount = 30;
    
    // 录音状态
    private boolean isRecording = false;
    /**
     * Set fresh by each startRecording from the current date and second. stopRecording reuses it
     * for both the completion callback and the upload.
     */
    private String audioFilePath;
    private MediaRecorder mediaRecorder;
    
    // 阿里云OSS客户端
    private OSS ossClient;
    
    // 回调接口
    private RecordingCallback callback;

    // 创建对话框的 context（getContext() 是主题包装后的 context）
    private Context context;
    
    public interface RecordingCallback {
        void onRecordingComplete(String audioFilePath);
        void onUploadComplete(String audioOssPath);
        void onError(String error);
    }
    
    public RecordingDialog(Context context, RecordingCallback callback) {
        super(context, R.style.RecordingDialogTheme);
        waveBars = new ArrayList<>();
        // Handler on the creating thread's looper. It drives the waveform loop and the deferred
        // dismiss when permission is missing.
        waveHandler = new Handler();
        this.callback = callback;
        // Stored so that the instanceof Activity checks in requestPermissions and in the upload
        // error path can succeed.
        this.context = context;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recording_dialog);
        
        // 设置窗口大小和位置
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置背景为完全透明
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        
        // Order matters: the bars need waveContainer from initViews. startRecording needs the
        // views, bars and OSS client ready before it starts the animation or a later upload.
        initViews();
        initWaveBars();
        initOSSClient();
        setupListeners();
        
        // 开始录音
        startRecording();
    }
    
    /**
     * 将dp转换为像素值
     */
    private int dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel. 25 dp at density 2.0 gives 50.5, cast to 50 px;
        // at density 1.5 it gives 38.0, so 38 px.
        return (int) (dp * density + 0.5f);
    }

    private void initViews() {
        waveContainer = findViewById(R.id.waveContainer);
        tvRecordingStatus = findViewById(R.id.tvRecordingStatus);
        btnStop = findViewById(R.id.btnStop);
        progressBar = findViewById(R.id.progressBar);
        ivClose = findViewById(R.id.ivClose);

        // 动态设置按钮背景
        if (btnStop != null) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(dpToPx( 25));
            drawable.setColor(Color.parseColor("#1cc163"));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                btnStop.setBackground(drawable);
            } else {
                btnStop.setBackgroundDrawable(drawable);
            }
        }
    }
    
    private void initWaveBars() {
        // Clearing both the container and the list keeps them in step if this runs again; the
        // waveform loop indexes waveBars only.
        waveContainer.removeAllViews();
        waveBars.clear();
        
        // 创建圆形波形条
        for (int i = 0; i < barCount; i++) {
            WaveBarView barView = new WaveBarView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(12, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(2, 0, 2, 0);
            barView.setLayoutParams(params);
            waveContainer.addView(barView);
            waveBars.add(barView);
        }
    }

    private void initOSSClient() {
        // 初始化阿里云OSS客户端
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(
                                "YOUR_ACCESS_KEY_ID",
                                "YOUR_ACCESS_KEY_SECRET");
        ossClient = new OSSClient(getContext(), "http://oss-cn-hangzhou.aliyuncs.com", credentialProvider);
    }

    private void setupListeners() {
        btnStop.setOnClickListener(v -> stopRecording());
        
        ivClose.setOnClickListener(v -> {
            dismiss();
        });
    }

    
    private void startWaveAnimation() {
        // Removing a previous runnable first keeps a single 50 ms loop even if recording is
        // started again.
        if (waveRunnable != null) {
            waveHandler.removeCallbacks(waveRunnable);
        }
        
        waveRunnable = new Runnable() {
            @Override
            public void run() {
                // The loop ends itself: once the recorder is released or isRecording is false, it
                // no longer reposts.
                if (mediaRecorder != null && isRecording) {
                    try {
                        // 获取音频最大振幅，并进行归一化处理
                        int maxAmp = mediaRecorder.getMaxAmplitude();
                        // getMaxAmplitude gives the peak since its previous call, at most 32767,
                        // so the scale stays below 1. For example, a peak of 16384 gives 0.5.
                        float normalizedAmp = Math.min(1.0f, maxAmp / 32768.0f);
                        
                        // 生成波形动画，模拟声音波动
                        for (int i = 0; i < waveBars.size(); i++) {
                            // 基于正弦函数创建动态波形，使相邻波形变化更平滑
                            double phase = i * 0.5 + System.currentTimeMillis() * 0.01;
                            // Neighbouring bars are 0.5 rad apart, and each 50 ms tick moves the
                            // phase by about 0.5 rad, so the wave appears to travel along the
                            // bars.
                            float wave = (float) Math.sin(phase);
                            float amplitude = 0.7f + (wave * 0.3f); // 最小保持0.4的高度
                            
                            // 结合实际音量变化
                            float finalAmplitude = amplitude * normalizedAmp;
                            // Bar height is the sine shape scaled by loudness. With wave 0 and a
                            // peak of 16384, 0.7 × 0.5 gives 0.35; silence flattens every bar to
                            // 0.
                            waveBars.get(i).setAmplitude(finalAmplitude);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    
                    // 每50ms更新一次动画
                    waveHandler.postDelayed(this, 50);
                }
            }
        };
        
        waveHandler.post(waveRunnable);
    }
    
    private void stopWaveAnimation() {
        if (waveRunnable != null) {
            waveHandler.removeCallbacks(waveRunnable);
        }
        
        // 重置所有波形高度
        for (WaveBarView bar : waveBars) {
            bar.setAmplitude(0.1f); // 设置为较小的值，而不是0
        }
    }
    
    private void startRecording() {
        // 检查录音权限
        if (!checkPermissions()) {
            // When permission is missing, a request has already been started by checkPermissions.
            // dismiss is posted to the handler, so it runs after onCreate returns.
            callback.onError("需要录音权限");
            waveHandler.post(this::dismiss);
            return;
        }
        
        try {
            // 创建保存录音的文件路径
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
            String timeStamp = dateFormat.format(new Date());
            // The clip goes to the app's external cache directory, named by local date and time to
            // the second.
            audioFilePath = getContext().getExternalCacheDir().getAbsolutePath() + "/audio_" + timeStamp + ".mp3";
            
            // 使用MediaRecorder进行录音
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setOutputFile(audioFilePath);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.prepare();
            mediaRecorder.start();
            
            // isRecording becomes true only after start succeeds, so stop and dismiss skip
            // stopping a recorder that never started.
            isRecording = true;
            tvRecordingStatus.setText("正在倾听...");
            btnStop.setEnabled(true);
            startWaveAnimation();
            
        } catch (IOException e) {
            // After an IOException the dialog stays open with isRecording false, and the stop
            // button then just closes it.
            callback.onError("录音初始化失败: " + e.getMessage());
            e.printStackTrace();
        }
    }
    
    private void stopRecording() {
        // Tapping stop when nothing is recording, as after a failed start, only closes the dialog.
        if (!isRecording) {
            dismiss();
            return;
        }
        
        stopWaveAnimation();
        
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) { // 刚开始录音就停止时没有有效音频，stop() 抛出 RuntimeException
                e.printStackTrace();
            }
            // Release runs even when stop failed, so the microphone is freed; the clip is still
            // reported and uploaded afterwards.
            try {
                try {
                    mediaRecorder.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mediaRecorder = null;
                
                // Recording state is cleared before the upload starts, so the dismiss that follows
                // the upload does not try to stop the released recorder.
                isRecording = false;
                tvRecordingStatus.setText("查询中...");
                btnStop.setEnabled(false);
                
                // 显示进度条
                progressBar.setVisibility(View.VISIBLE);

                if(callback != null){
                    callback.onRecordingComplete(audioFilePath);
                }
                
                // 上传到阿里云OSS
                uploadToAliyunOSS(audioFilePath);
                
            } catch (IllegalStateException e) {
                // An IllegalStateException from this block is reported through onError without
                // closing the dialog.
                callback.onError("录音停止失败: " + e.getMessage());
                e.printStackTrace();
            }
        } else {
            dismiss();
        }
    }
    
    private void uploadToAliyunOSS(String audioFilePath) {
        // The upload and the URL signing run on a new thread. Both outcomes are posted back to the
        // UI thread before they touch callback or dismiss.
        new Thread(() -> {
            try {
                // 生成文件名
                String fileName = "erp/recording/audio/" + System.currentTimeMillis() + ".mp3";
                
                // 上传文件
                File file = new File(audioFilePath);
                // The object key is built from the upload time in milliseconds, independent of the
                // local file name.
                PutObjectRequest put = new PutObjectRequest("torrazo", fileName, file.getPath());
                ossClient.putObject(put);

                // 获取访问地址
                String url = ossClient.presignPublicObjectURL("torrazo", fileName);
                // Success is posted through WebviewActivity's static webviewActivity instance, so
                // that activity must exist at upload time. The error path uses the dialog's own
                // context instead.
                WebviewActivity.webviewActivity.runOnUiThread(() -> {
                    if (callback != null) {
                        callback.onUploadComplete(url);
                    }
                    
                    // 关闭回调弹出框
                    dismiss();
                });
                
            } catch (Exception e) {
                // 获取活动context来调用runOnUiThread
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(() -> {
                        // Failures are reported only when the creating context is an Activity;
                        // otherwise nothing is posted and the dialog stays open.
                        if (callback != null) {
                            callback.onError("上传失败: " + e.getMessage());
                        }
                        dismiss();
                    });
                }
            }
        }).start();
    }
    
    private boolean checkPermissions() {
        // Stops at the first missing permission and requests the whole set at once. It returns
        // false, so the caller gives up this attempt.
        for (String permission : requiredPermissions) {
            int result = ContextCompat.checkSelfPermission(getContext(), permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                requestPermissions();
                return false;
            }
        }
        return true;
    }
    
    private void requestPermissions() {
        // Requests only when the dialog was created from an Activity. The result goes to that
        // activity, which must forward it to onRequestPermissionsResult here.
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context,
                    requiredPermissions, REQUEST_RECORD_AUDIO_PERMISSION);
        }
    }
    
    // 权限请求结果回调
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults leaves allPermissionsGranted true, so startRecording runs again
        // and re-checks the permission itself.
        if (requestCode == REQUEST_RECORD_AUDIO_PERMISSION) {
            boolean allPermissionsGranted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false;
                    break;
                }
            }
            
            if (allPermissionsGranted) {
                // 权限已获得，开始录音
                startRecording();
            } else {
                // 权限未获得
                callback.onError("需要录音和存储权限才能使用此功能");
                dismiss();
            }
        }
    }
    
    // 在 dialog 关闭时清理资源
    @Override
    public void dismiss() {
        stopWaveAnimation();
        // Covers closing mid-recording, such as through the close icon: the recorder is stopped
        // and released before the window goes.
        if (mediaRecorder != null && isRecording) {
            try {
                mediaRecorder.stop();
                mediaRecorder.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaRecorder = null;
            isRecording = false;
        }
        super.dismiss();
    }
    
    @Override
    public void show() {
        // Exceptions from showing the window are caught and reported through onError instead of
        // reaching the caller.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError("显示对话框失败");
            }
        }
    }
}
