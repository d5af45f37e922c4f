/*
 * Loads the bitmap and display time for a splash screen on one background thread and delivers the
 * result on the main thread. Each load reads the cached config from SharedPreferences and the
 * cached PNG from the cache directory, then fetches the remote JSON config, blocking for up to 10
 * s. If the remote version is higher, or either cached piece is missing, it downloads the image,
 * stores both and reports the new image; otherwise it reports the cached image and time. Any
 * failure falls back to the bundled default drawable with DEFAULT_CONFIG's time. onError is called
 * only when that drawable also fails to load.
 */
package com.sunmi.entry;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.Torrazo.sale.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class SplashManager {

    private static final String TAG = "SplashManager";
    private static final String CONFIG_URL = "https://cdn.example/erp/ERPAPPSplashConfig/splashConfig.json";

    /**
     * Only its time is read, as the fallback display duration.
     */
    private static final SplashConfig DEFAULT_CONFIG = new SplashConfig(
            "",
            2000, // 默认显示2秒
            0,
            "2025-12-31-23:59",
            ""
    );

    private Context context;
    private ExecutorService executorService;
    private Handler mainHandler;
    private SharedPreferences sharedPreferences;

    public interface SplashLoadCallback {
        void onSuccess(Bitmap image, long displayTime);
        void onError(String error);
    }

    public SplashManager(Context context) {
        // The application context is kept so the manager does not hold on to an Activity.
        this.context = context.getApplicationContext();
        this.sharedPreferences = context.getSharedPreferences("splash_config", Context.MODE_PRIVATE);
        // One worker thread runs loads one at a time in submit order, so two loads never write the
        // cache at once.
        this.executorService = Executors.newSingleThreadExecutor();
        // Callbacks are posted to the main looper so the caller can touch views directly.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 加载启动页 - 完整流程
     * 1. 尝试获取远程配置
     * 2. 检查版本是否需要更新
     * 3. 使用缓存或下载新图片
     * 4. 失败时使用默认图和默认时长
     */
    public void loadSplash(SplashLoadCallback callback) {
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // 读取缓存的配置和图片
                    SplashConfig cachedConfig = getCachedConfig();
                    // Both are read before the network call so the remote version can be compared
                    // with what is stored.
                    Bitmap cachedBitmap = getCachedBitmap();

                    // 每次进入启动页都要判断是否更新了新的图片
                    Log.d(TAG, "Cache invalid or expired, fetching remote config");
                    SplashConfig remoteConfig = fetchRemoteConfig();

                    // 远程配置是否有效
                    if (remoteConfig == null || !remoteConfig.isValid()) {
                        Log.w(TAG, "Remote config invalid, using default");
                        throw new Exception("Invalid remote config");
                    }

                    // 检查是否需要更新（只有版本更高或没有缓存时才更新）
                    boolean needUpdate = (cachedConfig == null || cachedBitmap == null)
                            || ((cachedConfig != null && remoteConfig.getVersion() > cachedConfig.getVersion()));

                    if (!needUpdate && cachedConfig != null && cachedBitmap != null) {
                        // 版本没有更高，直接使用缓存
                        Log.d(TAG, "Remote version not newer, using cached version");
                        notifySuccess(callback, cachedBitmap, cachedConfig.getTime());
                        return;
                    }

                    // 需要更新，下载新图片
                    Log.d(TAG, "Downloading new splash image, version: " + remoteConfig.getVersion() + "===" + remoteConfig.getUrl());
                    // isValid has already rejected an empty URL, so this call always makes a
                    // network request.
                    Bitmap newBitmap = downloadImage(remoteConfig.getUrl());

                    if (newBitmap == null) {
                        throw new Exception("Failed to download image");
                    }

                    // 缓存新配置和图片
                    cacheConfigAndImage(remoteConfig, newBitmap);

                    // The remote config's time is used, not the cached one.
                    notifySuccess(callback, newBitmap, remoteConfig.getTime());

                } catch (Exception e) {
                    Log.e(TAG, "Error loading splash: " + e.getMessage());

                    // 使用默认图和默认时长
                    Bitmap defaultBitmap = getDefaultBitmap();
                    if (defaultBitmap != null) {
                        notifySuccess(callback, defaultBitmap, DEFAULT_CONFIG.getTime());
                    } else {
                        notifyError(callback, "All loading methods failed: " + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 获取远程配置
     */
    private SplashConfig fetchRemoteConfig() {
        // A one-slot array lets the callback hand its result back to this blocked thread; lock
        // pairs the callback's notify with the wait below, and done tells the wait that the
        // callback has already run.
        final SplashConfig[] result = new SplashConfig[1];
        final boolean[] done = new boolean[1];
        final Object lock = new Object();

        NetworkUtils.getJsonFromUrl(CONFIG_URL, new NetworkUtils.NetworkCallback() {
            @Override
            public void onSuccess(String jsonString) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonString);

                    String url = jsonObj.optString("url", "");
                    // Missing keys fall back to time 2000, version 0 and an empty url and expire;
                    // an empty url then fails isValid in loadSplash.
                    long time = jsonObj.optLong("time", 2000);
                    int version = jsonObj.optInt("version", 0);
                    String expire = jsonObj.optString("expire", "");
                    String link = jsonObj.optString("link", "");

                    result[0] = new SplashConfig(url, time, version, expire, link);
                } catch (Exception e) {
                    // Malformed JSON yields null, which loadSplash treats as an invalid remote
                    // config.
                    result[0] = null;
                } finally {
                    synchronized (lock) {
                        done[0] = true;
                        lock.notify();
                    }
                }
            }

            @Override
            public void onError(String errorMessage) {
                result[0] = null;
                synchronized (lock) {
                    done[0] = true;
                    lock.notify();
                }
            }
        });

        // 等待完成，最多10秒
        synchronized (lock) {
            try {
                // Returns at once if the callback has run, else after notify or after 10000 ms. On
                // timeout or interrupt it returns whatever result[0] holds, null if unset. The
                // interrupt flag is restored.
                if (!done[0]) {
                    lock.wait(10000);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        return result[0];
    }

    /**
     * 下载图片
     */
    private Bitmap downloadImage(String imageUrl) {
        if (imageUrl == null || imageUrl.isEmpty()) {
            Log.w(TAG, "Image URL is empty, using default image");
            // An empty URL returns the bundled drawable instead of null.
            return getDefaultBitmap();
        }
        HttpURLConnection connection = null;
        InputStream inputStream = null;

        try {
            URL url = new URL(imageUrl);
            connection = (HttpURLConnection) url.openConnection();
            // Connecting and reading each get 15 s, on top of the earlier 10 s config wait.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoInput(true);
            connection.connect();

            int responseCode = connection.getResponseCode();
            // Any status other than 200 returns null, which loadSplash turns into the default
            // fallback.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, "HTTP error downloading image: " + responseCode);
                return null;
            }
            inputStream = connection.getInputStream();
            // decodeStream returns null for data it cannot decode, and that null is passed back
            // unchanged.
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

            if (bitmap != null) {
                Log.d(TAG, "Image downloaded successfully, size: "
                        + bitmap.getWidth() + "x" + bitmap.getHeight());
            } else {
                Log.e(TAG, "Failed to decode downloaded image");
            }

            return bitmap;

        } catch (Exception e) {
            Log.e(TAG, "Error downloading image from: " + imageUrl, e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取缓存的配置
     */
    private SplashConfig getCachedConfig() {
        try {
            String cachedJson = sharedPreferences.getString("cached_config", null);
            if (cachedJson == null) {
                return null;
            }

            JSONObject jsonObj = new JSONObject(cachedJson);

            // These strict getters throw on a missing key, so a partial stored entry reads as no
            // cache and forces a download.
            String url = jsonObj.getString("url");
            long time = jsonObj.getLong("time");
            int version = jsonObj.getInt("version");
            String expire = jsonObj.getString("expire");
            // link is optional, so an entry stored without it still loads.
            String link = jsonObj.optString("link", "");

            SplashConfig config = new SplashConfig(url, time, version, expire, link);
            Log.d(TAG, "Loaded cached config: " + config.toString());

            return config;

        } catch (Exception e) {
            Log.e(TAG, "Error reading cached config", e);
            return null;
        }
    }

    /**
     * 获取缓存的图片
     */
    private Bitmap getCachedBitmap() {
        try {
            // The same file name is used by every cache read, write, check and delete in this
            // class.
            File cacheFile = new File(context.getCacheDir(), "splash_cache.png");
            if (cacheFile.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
                if (bitmap != null) {
                    Log.d(TAG, "Loaded cached bitmap, size: "
                            + bitmap.getWidth() + "x" + bitmap.getHeight());
                }
                // A file that exists but cannot be decoded yields null, which loadSplash treats as
                // no cached image.
                return bitmap;
            }
        } catch (Exception e) {
            Log.e(TAG, "Error reading cached bitmap", e);
        }
        return null;
    }

    /**
     * 获取默认图片（从resources加载）
     */
    private Bitmap getDefaultBitmap() {
        try {
            // The bundled drawable is the last fallback; null here makes loadSplash report an
            // error.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.splash_default);
            if (bitmap != null) {
                Log.d(TAG, "Loaded default bitmap from resources");
            }
            return bitmap;
        } catch (Exception e) {
            Log.e(TAG, "Error loading default bitmap", e);
            return null;
        }
    }

    /**
     * 判断缓存是否有效
     * 条件：
     * 1. 配置存在且有效
     * 2. 图片文件存在
     * 3. 未过期
     */
    private boolean isCacheValid(SplashConfig cachedConfig) {
        // An invalid or missing config, a missing image file or a passed expiry each make the
        // cache unusable.
        if (cachedConfig == null || !cachedConfig.isValid()) {
            return false;
        }

        // 检查图片文件是否存在
        File cacheFile = new File(context.getCacheDir(), "splash_cache.png");
        if (!cacheFile.exists()) {
            return false;
        }

        // 检查是否过期
        if (cachedConfig.isExpired()) {
            Log.d(TAG, "Cache expired: " + cachedConfig.getExpire());
            return false;
        }

        cachedConfig.isNewerThan(cachedConfig);
        return true;
    }

    /**
     * 缓存配置和图片
     */
    private void cacheConfigAndImage(SplashConfig config, Bitmap bitmap) {
        try {
            // 缓存配置为JSON字符串
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("url", config.getUrl());
            jsonObj.put("time", config.getTime());
            jsonObj.put("version", config.getVersion());
            jsonObj.put("expire", config.getExpire());
            jsonObj.put("link", config.getLink());

            // apply() commits to memory at once and writes to disk later. If the image write below
            // then fails, the stored config remains, but the missing file forces a fresh download
            // on the next load.
            sharedPreferences.edit()
                    .putString("cached_config", jsonObj.toString())
                    .apply();

            // 保存图片
            File cacheFile = new File(context.getCacheDir(), "splash_cache.png");
            FileOutputStream fos = new FileOutputStream(cacheFile);
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();

            Log.d(TAG, "Config and image cached successfully, version: "
                    + config.getVersion());

        } catch (Exception e) {
            Log.e(TAG, "Error caching config and image", e);
        }
    }

    /**
     * 获取当前缓存的配置
     */
    public SplashConfig getCurrentCachedConfig() {
        return getCachedConfig();
    }

    /**
     * 清除所有缓存
     */
    public void clearCache() {
        // Runs on the caller's thread, not on the load executor.
        sharedPreferences.edit()
                .remove("cached_config")
                .apply();

        File cacheFile = new File(context.getCacheDir(), "splash_cache.png");
        if (cacheFile.exists()) {
            boolean deleted = cacheFile.delete();
            Log.d(TAG, "Cache file deleted: " + deleted);
        }

        Log.d(TAG, "Cache cleared successfully");
    }

    private void notifySuccess(SplashLoadCallback callback, Bitmap bitmap, long displayTime) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A null callback is allowed; the result is simply dropped.
                if (callback != null) {
                    callback.onSuccess(bitmap, displayTime);
                }
            }
        });
    }

    private void notifyError(SplashLoadCallback callback, String error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });
    }

    /**
     * 清理资源
     */
    public void destroy() {
        if (executorService != null && !executorService.isShutdown()) {
            // shutdown lets a queued or running load finish; a later loadSplash call throws
            // RejectedExecutionException from the executor.
            executorService.shutdown();
        }
    }
}
