/*
 * Copies the nine identity-card fields into an IDCardInfo so the page gets the same shape from
 * either reader. One overload reads the public fields of the Newland IdCardInfo; the other reads
 * string keys from a Bundle. Fields are copied one to one with no checks.
 */
package com.teltatro.jssdklibrary.util;

import android.os.Bundle;

import com.newland.idcard.service.api.IdCardInfo;
import com.teltatro.jssdklibrary.idcard.IDCardInfo;

/**
 * 读卡结果转为 IDCardInfo。
 * 广开读卡器 onSuccess 的 Bundle 与新大陆 IdCardInfo 使用同一组字段名：
 * name、sex、nation、birthday、address、idNum、department、startDate、endDate。
 */
public class Bundle2BoUtil {

    /**
     * 新大陆身份证读卡结果
     */
    public static IDCardInfo toCardInfo(IdCardInfo card) {
        IDCardInfo info = new IDCardInfo();
        info.name = card.name;
        info.sex = card.sex;
        info.nation = card.nation;
        info.birthday = card.birthday;
        info.address = card.address;
        info.idNum = card.idNum;
        info.department = card.department;
        info.startDate = card.startDate;
        info.endDate = card.endDate;
        return info;
    }

    /**
     * 广开身份证读卡结果
     */
    public static IDCardInfo toCardInfo(Bundle bundle) {
        IDCardInfo info = new IDCardInfo();
        // A missing key gives null, and Gson by default leaves null fields out of the JSON.
        info.name = bundle.getString("name");
        info.sex = bundle.getString("sex");
        info.nation = bundle.getString("nation");
        info.birthday = bundle.getString("birthday");
        info.address = bundle.getString("address");
        info.idNum = bundle.getString("idNum");
        info.department = bundle.getString("department");
        info.startDate = bundle.getString("startDate");
        info.endDate = bundle.getString("endDate");
        return info;
    }
}
