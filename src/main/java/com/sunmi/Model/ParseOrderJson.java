/*
 * Order-ticket data parsed from JSON by Convert. Each goods column, from goodsName to subDisable,
 * is its own string list, and nothing here keeps the lists the same length.
 */
package com.sunmi.Model;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ParseOrderJson {
    public String billName = "";
    public String storeName = "";
    public String billNumber = "";
    public String customerName = "";
    public String billDateTime = "";
    public String billType = "";
    public List<String> goodsName = new ArrayList<>();
    public List<String> quantity = new ArrayList<>();
    public List<String> originalCost=new ArrayList<>();
    public List<String> membershipPrices = new ArrayList<>();
    public List<String> subTotal = new ArrayList<>();
    public List<String> subLimit = new ArrayList<>();
    public List<String> subDisable = new ArrayList<>();
    public String totalOriginalCost="";
    public String totalMembbershipPrice="";
    public String favourablePrice="";
    public String points="";
    public String totalPoints="";
    public String telPhone="";
    /**
     * Missing keys keep the defaults above because Gson builds through the no-argument
     * constructor; an explicit JSON null overrides them with null.
     */
    public static ParseOrderJson Convert(String json) {
        Gson gson=new Gson();
        return gson.fromJson(json, ParseOrderJson.class);
    }
}
