/*
 * Holds one pending advertisement address in a lazily created singleton; getPendingAdUrl reads and
 * clears it, so each stored address is handed out once.
 */
package com.sunmi.Common;

/**
 * 广告管理器单例类
 * 用于管理待播放的广告地址
 */
public class AdManager {
    private static AdManager instance;
    private String pendingAdUrl;

    private AdManager() {
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void setPendingAdUrl(String url) {
        this.pendingAdUrl = url;
    }

    public String getPendingAdUrl() {
        String url = pendingAdUrl;
        pendingAdUrl = null;
        return url;
    }

    public boolean hasPendingAd() {
        return pendingAdUrl != null && !pendingAdUrl.isEmpty();
    }
}
