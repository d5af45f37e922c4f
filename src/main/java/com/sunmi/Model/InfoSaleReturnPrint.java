/*
 * Counterpart of InfoSalePrint for returns: refund figures as text, goods lines, and an is-flag
 * defaulting to true for every text field except billName. Gson keeps these defaults for any key
 * the JSON omits.
 */
package com.sunmi.Model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class InfoSaleReturnPrint {
    public String billName="";
    public String billType="";
    public String billNumber="";
    public String customerName="";
    public String billDateTime="";
    public String totalReturnAmount="";
    public String actualReturnAmount="";
    public String refundMethod="";
    public String totalScore="";
    public String surplusScore="";
    public String strWelcome="";
    public String telPhone="";
    public String qrUrl="";
    public String remark="";
    /**
     * Goods lines reuse InfoGoodsPrint, the same type that sale receipts use.
     */
    public List<InfoGoodsPrint> listGoods=new ArrayList<>();
    public boolean isbillType=true;
    public boolean isbillNumber=true;
    public boolean iscustomerName=true;
    public boolean isbillDateTime=true;
    public boolean istotalReturnAmount=true;
    public boolean isactualReturnAmount=true;
    public boolean isrefundMethod=true;
    public boolean istotalScore=true;
    public boolean issurplusScore=true;
    public boolean isstrWelcome=true;
    public boolean istelPhone=true;
    public boolean isqrUrl=true;
    public boolean isremark=true;
    /**
     * Convert takes one JSON object and ConvertList takes a JSON array; Gson throws when given the
     * other shape.
     */
    public static InfoSaleReturnPrint Convert(String json) {
        Gson gson=new Gson();
        return gson.fromJson(json, InfoSaleReturnPrint.class);
    }


    public static List<InfoSaleReturnPrint> ConvertList(String json) {
        Gson gson=new Gson();
        return gson.fromJson(json, new TypeToken<List<InfoSaleReturnPrint>>(){}.getType());
    }
}
