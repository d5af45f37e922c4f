/*
 * Runs the launch screen. On first launch it shows the privacy-agreement dialog and remembers
 * consent in shared preferences; then it loads the splash image through SplashManager and counts
 * down its display time. The timer ending, the skip button, a tap on an image that has a link, and
 * a load error all lead into next(), which runs at most once and starts LoginToken with the
 * main-thread handler. LoginToken's reply picks the route: message 98 opens WebviewActivity with
 * the token, and 99 runs the version-update check.
 */
package com.sunmi.entry;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.Torrazo.sale.R;
import com.sunmi.Common.AdManager;
import com.sunmi.newland.LoginToken;

/**
 * 启动页：显示启动图并倒计时，首次启动先征得隐私协议同意，
 * 然后获取建行登录 Token（98）或检查版本更新（99），最后进入主页
 */
public class SplashActivity extends AppCompatActivity {
    private static final String TAG = "SplashActivity";
    private static final String PREFS = "splash_prefs";
    private static final String AGREED = "privacy_agreed";

    private ImageView imageView1;
    private TextView tvCountDown;
    private SplashManager splashManager;
    private CountDownTimer countDownTimer;
    /**
     * Guards next() so that the timer, the button, the image tap and the error path cannot start
     * LoginToken twice.
     */
    private boolean started = false;

    /**
     * Bound to the main looper so the replies can touch the UI and start activities; any other
     * message code is ignored.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 98: // 获取到建行登录 Token，进入主页自动登录
                    Intent intent = new Intent(SplashActivity.this, WebviewActivity.class);
                    intent.putExtra("newLandToken", (String) msg.obj);
                    startActivity(intent);
                    // Zero animations make the hand-off to the web page look like a single screen.
                    overridePendingTransition(0, 0);
                    finish();
                    break;
                case 99: // 未开启统一登录，检查版本更新
                    // Unlike case 98, this branch does not finish the splash screen.
                    TorrazoVersionHelper.CheckUpdate(SplashActivity.this);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        imageView1 = findViewById(R.id.imageView1);
        tvCountDown = findViewById(R.id.tvCountDown);
        TextView textVersion = findViewById(R.id.textVersion);
        Button btnLogin = findViewById(R.id.btnLogin);
        try {
            // A missing package only loses the version label; the splash flow goes on.
            textVersion.setText("版本：" + TorrazoVersionHelper.getVersionName(this));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // 跳过等待
        btnLogin.setOnClickListener(v -> next());
        splashManager = new SplashManager(this);
        // 点击启动图：打开广告链接
        imageView1.setOnClickListener(v -> {
            SplashConfig config = splashManager.getCurrentCachedConfig();
            // Taps do nothing until a config with a non-empty link is cached. The link is parked
            // in AdManager before next() runs.
            if (config != null && config.getLink() != null && !config.getLink().isEmpty()) {
                AdManager.getInstance().setPendingAdUrl(config.getLink());
                next();
            }
        });

        SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        if (prefs.getBoolean(AGREED, false)) {
            showSplash();
        } else {
            // 首次启动：隐私协议，同意后不再询问，不同意则退出
            new AuthAgremmentDialog(this, action -> {
                if ("confirm".equals(action)) {
                    // apply() writes in the background; the flag only skips the dialog on later
                    // launches.
                    prefs.edit().putBoolean(AGREED, true).apply();
                    showSplash();
                } else {
                    // Declining closes the screen without ever calling next().
                    finish();
                }
            }).show();
        }
    }

    /**
     * 显示启动图，倒计时结束后继续
     */
    private void showSplash() {
        splashManager.loadSplash(new SplashManager.SplashLoadCallback() {
            @Override
            public void onSuccess(Bitmap image, long displayTime) {
                imageView1.setImageBitmap(image);
                // Ticks once a second over displayTime milliseconds.
                countDownTimer = new CountDownTimer(displayTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Rounds up so the label never shows 0s early: 4500 ms left gives
                        // (4500+999)/1000 = 5, 1001 ms gives 2, and 1000 ms gives 1.
                        tvCountDown.setText((millisUntilFinished + 999) / 1000 + "s");
                    }

                    @Override
                    public void onFinish() {
                        tvCountDown.setText("0s");
                        next();
                    }
                }.start();
            }

            @Override
            public void onError(String error) {
                Log.e(TAG, error);
                next();
            }
        });
    }

    /**
     * 获取登录 Token，结果由 handler 处理（只执行一次）
     */
    private void next() {
        // isFinishing() also blocks a late call while the activity is closing.
        if (started || isFinishing()) {
            return;
        }
        started = true;
        // Stops the countdown after an early skip so its ticks and onFinish do not keep running.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The object is not kept; its result arrives only through handler messages 98 or 99.
        new LoginToken(this, handler);
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // splashManager is always set in onCreate, so it is not null here.
        splashManager.destroy();
        super.onDestroy();
    }
}
