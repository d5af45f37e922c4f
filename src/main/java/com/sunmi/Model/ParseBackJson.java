/*
 * Return-ticket data parsed from JSON by Convert, with the per-item values held in separate string
 * lists. Nothing here checks that those lists have equal length.
 */
package com.sunmi.Model;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ParseBackJson {
    public String ticketType = "";
    public String orderNo = "";
    public String storeMemberName = "";
    public String createTime = "";
    /**
     * Lists start empty and stay so when the JSON omits them; an explicit JSON null replaces them
     * with null.
     */
    public List<String> goodsname = new ArrayList<>();
    public List<String> goodsPrice = new ArrayList<>();
    public List<String> quantity = new ArrayList<>();
    public List<String> goodsReturnPrice = new ArrayList<>();
    public List<String> totalPrice = new ArrayList<>();
    public String mytotalReturnAmount = "";
    public String deductSorce = "";
    public String totalScore="";
    public String refundMethod="";
    public String tel="";

    public static ParseBackJson Convert(String json) {
        Gson gson=new Gson();
        return gson.fromJson(json, ParseBackJson.class);
    }
}
