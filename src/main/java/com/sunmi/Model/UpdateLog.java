/*
 * Plain record of one upgrade entry with public fields plus matching getters and setters. Reading
 * or writing a value either way gives the same result.
 */
package com.sunmi.Model;

public class UpdateLog {
    public int Id;
    /**
     * IsUpgrade and IsInstalling are ints, not booleans, and start at 0.
     */
    public int IsUpgrade;//是否有升级
    public String VersionCode;//版本号
    public String URLAddress;//apk下载地址
    public String InstallationType;
    public String VersionContent;//版本更新内容
    public String Alyjson;
    public String Ts;

    public String getTs() {
        return Ts;
    }

    /**
     * Setters assign the field directly with no checks, so null and empty strings are stored as
     * given.
     */
    public void setTs(String ts) {
        Ts = ts;
    }

    /**
     * UpgradeId is text while Id is an int; both are kept, and neither is derived from the other.
     */
    public String UpgradeId;//更新Id

    public int getIsInstalling() {
        return IsInstalling;
    }

    public void setIsInstalling(int isInstalling) {
        IsInstalling = isInstalling;
    }

    /**
     * This field is declared below its accessors, which has no effect on behaviour.
     */
    public int IsInstalling;//是否正在更新

    public String getUpgradeId() {
        return UpgradeId;
    }

    public void setUpgradeId(String upgradeId) {
        UpgradeId = upgradeId;
    }



    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getIsUpgrade() {
        return IsUpgrade;
    }

    public void setIsUpgrade(int isUpgrade) {
        IsUpgrade = isUpgrade;
    }

    public String getVersionCode() {
        return VersionCode;
    }

    public void setVersionCode(String versionCode) {
        VersionCode = versionCode;
    }

    public String getURLAddress() {
        return URLAddress;
    }

    public void setURLAddress(String URLAddress) {
        this.URLAddress = URLAddress;
    }

    public String getInstallationType() {
        return InstallationType;
    }

    public void setInstallationType(String installationType) {
        InstallationType = installationType;
    }

    public String getVersionContent() {
        return VersionContent;
    }

    public void setVersionContent(String versionContent) {
        VersionContent = versionContent;
    }

    public String getAlyjson() {
        return Alyjson;
    }

    public void setAlyjson(String alyjson) {
        Alyjson = alyjson;
    }
}
