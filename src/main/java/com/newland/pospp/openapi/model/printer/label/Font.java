/*
 * Lists the printer fonts, each paired with a string code, and passes them through a Parcel by
 * writing the enum constant as a Serializable. A map filled when the class loads turns a code back
 * into its constant.
 */
package com.newland.pospp.openapi.model.printer.label;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * @className: Font
 * @description: 打印字体
 */
public enum Font implements Parcelable {
    /** 英文数字 8*12 */
    EN_NUM_8X12("1"),
    /** 英文数字 12*20 */
    EN_NUM_12X20("2"),
    /** 英文数字 16*24 */
    EN_NUM_16X24("3"),
    /** 英文数字 24*32 */
    EN_NUM_24X32("4"),
    /** 英文数字 32*48 */
    EN_NUM_32X48("5"),
    TST24("TST24.BF2"),
    TST16("TST16.BF2"),
    TTT24("TTT24.BF2"),
    TSS24("TSS24.BF2"),
    TSS16("TSS16.BF2");

    private String value;

    /**
     * Keyed by each constant's code. The codes are all distinct, so no entry replaces another.
     */
    private static final Map<String, Font> ENUMLIST = new HashMap<>();

    static {
        for (Font s : Font.values()) {
            ENUMLIST.put(s.getValue(), s);
        }
    }

    private Font(String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Font> CREATOR = new Creator<Font>() {
        @Override
        public Font createFromParcel(Parcel in) {
            return (Font) in.readSerializable();
        }

        @Override
        public Font[] newArray(int size) {
            return new Font[size];
        }
    };

    /**
     * Matches the code exactly: "3" gives EN_NUM_16X24, while an unknown code or null gives null.
     */
    public static Font getFontSize(String value) {
        return ENUMLIST.get(value);
    }

    public String getValue() {
        return value;
    }
}
