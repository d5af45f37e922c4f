/*
 * Sale receipt data parsed from JSON by Convert or ConvertList: text fields, goods lines, pest and
 * prescription details, and is-flags named after most text fields. Gson uses the no-argument
 * constructor, so keys missing from the JSON keep the defaults here: empty text, empty lists, and
 * flags set to true.
 */
package com.sunmi.Model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sunmi.Print.InfoPestPrint;
import com.sunmi.Print.InfoRecipelPrint;

import java.util.ArrayList;
import java.util.List;

public class InfoSalePrint {
    public String billName="";
    public String billType="";
    public String billNumber="";
    public String customerName="";
    public String billDateTime="";
    public String totalAmount="";
    public String membberAmount="";
    public String accountDeductibleAmount="";
    public String memberTotalAmount="";
    public String payAmount="";

    public String actualPayAmount="";
    public String uppaidAmount="";
    public String score="";
    public String totalScore="";
    public String strWelcome="";
    public String telPhone="";
    public String qrUrl="";
    public String remark="";
    public List<InfoGoodsPrint> listGoods=new ArrayList<>();
    /**
     * Each flag defaults to true, so JSON that omits it leaves it on; only an explicit false turns
     * it off.
     */
    public boolean isbillType=true;
public boolean isbillNumber=true;
public boolean iscustomerName=true;
public boolean isbillDateTime=true;
public boolean istotalAmount=true;
public boolean ismembberAmount=true;
public boolean isaccountDeductibleAmount=true;
public boolean ismemberTotalAmount=true;
public boolean ispayAmount=true;

public boolean isactualPayAmount=true;
public boolean isuppaidAmount=true;
public boolean isscore=true;
public boolean istotalScore=true;
public boolean isstrWelcome=true;
public boolean istelPhone=true;
public boolean isqrUrl=true;
public boolean isremark=true;
    /**
     * pestInfo has no default and stays null when the JSON lacks it.
     */
    public InfoPestPrint pestInfo;
    public List<InfoRecipelPrint> recipelList=new ArrayList<>();

    public static InfoSalePrint Convert(String json) {
        Gson gson=new Gson();
        return gson.fromJson(json, InfoSalePrint.class);
    }

    /**
     * Expects a JSON array; a single object must go through Convert instead.
     */
    public static List<InfoSalePrint> ConvertList(String json) {
        Gson gson=new Gson();
        return gson.fromJson(json, new TypeToken<List<InfoSalePrint>>(){}.getType());
    }
}
