/*
 * Describes a separator line for a printout: the character repeated across it, its alignment, its
 * size and the blank height before it. An object is built with one of three constructors and
 * adjusted with chainable setters, then parcelled field by field. The Parcel constructor must read
 * in the same order that writeToParcel writes: character, alignment, size, yspace.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分割信息实体说明
 * <br>
 * <table border="1" cellspacing="0" style="text-align: center;">
 *     <thead>
 *         <tr>
 *             <th rowspan="2">参数名称</th><th rowspan="2">参数类型</th><th rowspan="2">参数说明</th><th colspan="2">参数要求</th>
 *         </tr>
 *         <tr>
 *             <td>必填</td><td>可选</td>
 *         </tr>
 *     </thead>
 *     <tbody>
 *         <tr>
 *             <td>divChar</td><td>char</td><td>分割线字符</td><td>√</td><td>&nbsp;</td>
 *         </tr>
 *         <tr>
 *             <td>size</td><td>int</td><td>分割线占行数大小</td><td>√</td><td>&nbsp;</td>
 *         </tr>
 *         <tr>
 *             <td>align</td><td>Align</td><td>分割线对齐方式</td><td>&nbsp;</td><td>√</td>
 *         </tr>
 *         <tr>
 *             <td>yspace</td><td>Integer</td><td>本行打印前空白高度（单位像素），null或-1为使用默认行间距</td><td>&nbsp;</td><td>√</td>
 *         </tr>
 *     </tbody>
 * </table>
 */
public class Divider implements Parcelable {
    /**
     * 分割线字符
     */
    private char divChar = '-';

    /**
     * 分割线字体对齐方式
     */
    private Align align;

    /**
     * 分割线的大小
     */
    private int size = -1;

    /**
     * 本行打印前空白高度，null或-1为使用默认行间距
     */
    private Integer yspace;


    public Divider() {
    }

    /**
     * Keeps the defaults for the other fields: align is null, size is -1 and yspace is null.
     */
    public Divider(char divChar) {
        this.divChar = divChar;
    }

    public Divider(char divChar, Align align, int size) {
        this.divChar = divChar;
        this.align = align;
        this.size = size;
    }

    Divider(Parcel source) {
        // The char was written as an int, and a char fits in an int's low 16 bits, so the cast
        // restores it without loss.
        this.divChar = (char) source.readInt();
        this.align = source.readParcelable(Align.class.getClassLoader());
        this.size = source.readInt();
        // Read as a Serializable so that a null yspace, which means default spacing, comes back as
        // null rather than 0.
        this.yspace = (Integer) source.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.divChar);
        // Align is itself Parcelable, and a null align is written as null and read back as null.
        dest.writeParcelable(this.align, flags);
        dest.writeInt(this.size);
        dest.writeSerializable(yspace);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Divider> CREATOR = new Parcelable.Creator<Divider>() {
        public Divider createFromParcel(Parcel source) {
            return new Divider(source);
        }

        public Divider[] newArray(int size) {
            return new Divider[size];
        }
    };

    public Align getAlign() {
        return align;
    }

    public Divider setAlign(Align align) {
        this.align = align;
        return this;
    }

    public int getSize() {
        return size;
    }

    public Divider setSize(int size) {
        this.size = size;
        return this;
    }

    public Integer getYspace() {
        return yspace;
    }

    public Divider setYspace(Integer yspace) {
        this.yspace = yspace;
        return this;
    }

    public char getDivChar() {
        return this.divChar;
    }

    public Divider setDivChar(char divChar) {
        this.divChar = divChar;
        return this;
    }
}
