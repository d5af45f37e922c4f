/*
 * Product name, usage and precautions for one prescription on a receipt.
 */
package com.sunmi.Print;

public class InfoRecipelPrint {
    public String goodsName ="";
    public String usageMethod ="";
    public String consideration ="";
}
