/*
 * Plain record of one menu entry. Entries form a tree through parentId, which holds the parent's
 * menu id, and sort gives their order; isShow is kept as an int. The getters and setters only read
 * and write the public fields.
 */
package com.sunmi.Model;

public class InfoMenu {
    public String dataId;//菜单Id
    public String name;//菜单名称
    public int isShow;//是否显示
    public String targetUrl;//页面地址
    public String parentId;//上级菜单Id
    public String appicon;//图标相对路径
    public int sort;//排序

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getAppicon() {
        return appicon;
    }

    public void setAppicon(String appicon) {
        this.appicon = appicon;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
