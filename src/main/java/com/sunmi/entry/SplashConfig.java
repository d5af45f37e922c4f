/*
 * Holds one splash-screen setting: an image URL, a display time in ms, a version, an expiry string
 * and a link. It can check whether the setting is complete, whether its expiry has passed, and
 * whether its version beats another's. The expiry is a "yyyy-MM-dd-HH:mm" string, parsed each time
 * it is needed in the default locale and time zone.
 */
package com.sunmi.entry;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SplashConfig {
    private String url;           // 图片URL
    private long time;            // 显示时长(毫秒)
    private int version;          // 版本号
    private String expire;        // 到期时间 (格式: "yyyy-MM-dd-HH:mm")
    private String link;

    // 默认构造函数
    public SplashConfig() {}

    // 全参构造函数
    public SplashConfig(String url, long time, int version, String expire, String link) {
        this.url = url;
        this.time = time;
        this.version = version;
        this.expire = expire;
        this.link = link;
    }

    // getters and setters
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }

    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }

    public int getVersion() { return version; }
    public void setVersion(int version) { this.version = version; }

    public String getExpire() { return expire; }
    public void setExpire(String expire) { this.expire = expire; }

    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }


    // 验证配置是否有效
    public boolean isValid() {
        // expire is only checked for null, so an empty expiry still passes. For example, url "a",
        // time 2000, version 0 and expire "" is valid.
        return url != null && !url.isEmpty()
                && time > 0
                && version >= 0
                && expire != null;
    }

    // 判断是否已过期
    public boolean isExpired() {
        if (expire == null || expire.isEmpty()) {
            // A missing expiry means the config never expires.
            return false;
        }

        try {
            // A new formatter is built per call because SimpleDateFormat is not safe to share
            // across threads.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH:mm", Locale.getDefault());
            Date expireDate = sdf.parse(expire);
            if (expireDate == null) {
                return false;
            }
            Date now = new Date();
            // Expired only once the current instant is strictly after the parsed minute.
            return now.after(expireDate);
        } catch (Exception e) {
            e.printStackTrace();
            // 解析失败时返回true
            return true;
        }
    }

    // 获取到期时间戳
    public long getExpireTimestamp() {
        if (expire == null || expire.isEmpty()) {
            return 0;
        }

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH:mm", Locale.getDefault());
            Date expireDate = sdf.parse(expire);
            // Milliseconds since the epoch; 0 stands for an empty or unparseable expiry.
            return expireDate != null ? expireDate.getTime() : 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    // 版本比较 - 判断本配置版本是否比另一配置更新
    public boolean isNewerThan(SplashConfig other) {
        // Equal versions give false, and a null other throws NullPointerException.
        return this.version > other.getVersion();
    }

    @Override
    public String toString() {
        return "SplashConfig{" +
                "url='" + url + '\'' +
                ", time=" + time +
                ", version=" + version +
                ", expire='" + expire + '\'' +
                ", md5='" + '\'' +
                '}';
    }
}
