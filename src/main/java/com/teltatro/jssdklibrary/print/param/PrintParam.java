/*
 * One print item decoded from the page's JSON. Fields left out of the JSON keep the defaults font
 * 1 and align 1. There is no QR constant: type 1, or any value other than 0 or 2, is printed as a
 * QR code.
 */
package com.teltatro.jssdklibrary.print.param;

/**
 * 页面传入的一条打印内容，由 Gson 从 JSON 列表解析，例如
 * [{"type":0,"content":"小票标题","font":2,"align":1},{"type":1,"content":"https://...","align":1}]
 */
public class PrintParam {
    // 文本
    public static final int TYPE_TEXT = 0;
    // 条形码
    public static final int TYPE_BARCODE = 2;

    /**
     * 类型：0 文本，1 二维码，2 条形码
     */
    public int type;
    /**
     * 文本内容，或二维码、条形码的内容
     */
    public String content;
    /**
     * 字体：0 小，1 正常（默认），2 大
     */
    public int font = 1;
    /**
     * 对齐：0 左，1 居中（默认），2 右
     */
    public int align = 1;

    public int getFont() {
        return font;
    }

    public int getAlign() {
        return align;
    }
}
