/*
 * Plain record of one stored login. Its fields are public, and the getters and setters only read
 * and write them without any checks or conversion.
 */
package com.sunmi.Model;

public class InfoLogin {
    public int Id;
    public String LoginName;//登录名
    public String LoginPwd;//登录密码
    public String RegionId;//区域Id

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getLoginName() {
        return LoginName;
    }

    public void setLoginName(String loginName) {
        LoginName = loginName;
    }

    public String getLoginPwd() {
        return LoginPwd;
    }

    public void setLoginPwd(String loginPwd) {
        LoginPwd = loginPwd;
    }

    public String getRegionId() {
        return RegionId;
    }

    public void setRegionId(String regionId) {
        RegionId = regionId;
    }
}
