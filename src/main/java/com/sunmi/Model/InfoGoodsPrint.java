/*
 * One goods line of a receipt; every figure is text that defaults to empty.
 */
package com.sunmi.Model;

public class InfoGoodsPrint {
    public String goodsName="";
    public String quantity="";
    public String originalPrice="";
    public String memberPrice="";
    public String totlePrice="";
}
