/*
 * Enumerates printer categories with integer codes, where UNKNOWN is -1. A SparseArray built once
 * in a static block maps a code back to its constant, and parcelling writes the whole constant as
 * a Serializable.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public enum PrinterCategory implements Parcelable {
    RECEIPT_PRINTER(0), // 热敏打印
    LABEL_PRINTER(1),   // 标签打印
    UNKNOWN(-1);        // 未知,需要判断设备是什么类型

    /**
     * Keyed by code; SparseArray maps primitive int keys without boxing them.
     */
    private static final SparseArray<PrinterCategory> ENUMLIST = new SparseArray<>();

    static {
        for (PrinterCategory type : PrinterCategory.values()) {
            ENUMLIST.put(type.getCode(), type);
        }
    }

    private int code;

    public int getCode() {
        return code;
    }

    PrinterCategory(int code) {
        this.code = code;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Creator<PrinterCategory> CREATOR = new Creator<PrinterCategory>() {
        public PrinterCategory createFromParcel(Parcel source) {
            return (PrinterCategory) source.readSerializable();
        }

        public PrinterCategory[] newArray(int size) {
            return new PrinterCategory[size];
        }
    };

    /**
     * Falls back to UNKNOWN for codes not in ENUMLIST, so it never returns null. For example, 1
     * gives LABEL_PRINTER, 7 gives UNKNOWN, and -1 finds UNKNOWN directly.
     */
    public static PrinterCategory getPrinterType(int code) {
        PrinterCategory printerCategory = ENUMLIST.get(code);
        return printerCategory == null ? UNKNOWN : printerCategory;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
