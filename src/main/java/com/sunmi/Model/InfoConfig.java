/*
 * Plain record of one named configuration entry. Its fields are public and the getters and setters
 * only read and write them, so both ways of access see the same values.
 */
package com.sunmi.Model;

public class InfoConfig {
    public int Id;
    public String ConfigName;//配置名称
    public String ConfigValue;//配置值（蓝牙打印机地址）
    public String Remark;//备注（蓝牙设备名称）

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getConfigName() {
        return ConfigName;
    }

    public void setConfigName(String configName) {
        ConfigName = configName;
    }

    public String getConfigValue() {
        return ConfigValue;
    }

    public void setConfigValue(String configValue) {
        ConfigValue = configValue;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
