/*
 * Gson target for the version JSON that LoginToken fetches; a field keeps its default when its key
 * is absent.
 */
package com.sunmi.newland;

class VersionClass {
    public String ApkName = "";
    public String Version = "";
    public String VersionUpdateTitle = "";
    public String VersionUpdateContent = "";
    //SUNMI 更新内容.
    public String VersionUpdateContentSUNMI = "";
    public String DownLoadApkUrl = "";
    public boolean NewLandDeviceIsOpenLoginApi = true;
}
