package com.teltatro.jssdklibrary.idcard;

/**
 * 身份证信息，由 Gson 转为 JSON 交给页面
 */
public class IDCardInfo {
    // 姓名
    public String name;
    // 性别
    public String sex;
    // 民族
    public String nation;
    // 出生日期
    public String birthday;
    // 住址
    public String address;
    // 身份证号
    public String idNum;
    // 签发机关
    public String department;
    // 有效期起始日期
    public String startDate;
    // 有效期截止日期
    public String endDate;
}
