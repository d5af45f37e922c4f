/*
 * Version-check data parsed by Convert. Any key absent from the JSON keeps the default set here.
 */
package com.sunmi.Model;

import com.google.gson.Gson;

public class InfoVersion {
    public String Version="83";//版本号
    public String ApkName="";//apk名称
    public String DownLoadApkUrl="https://files.shop.example/erp_app/test/app-release83.apk";//下载地址
    public String VersionUpdateTitle="";//更新标题
    /**
     * In Java source "\\n" is a backslash followed by n, so this string holds backslash-n pairs,
     * not line breaks.
     */
    public String VersionUpdateContent="1.VersionCheckLib V2版震撼来袭\\n2.链式编程，调用简单\\n3.强大的自定义功能，一行代码轻松搞定\\n4.欢迎Star和Issue\\n5.github:";//更新内容
    public String VersionUpdateContentSUNMI="1.VersionCheckLib V2版震撼来袭\\n2.链式编程，调用简单\\n3.强大的自定义功能，一行代码轻松搞定\\n4.欢迎Star和Issue\\n5.github:";//更新内容 商米设备

    public static InfoVersion Convert(String json) {
        Gson gson=new Gson();
        return gson.fromJson(json, InfoVersion.class);
    }
}
