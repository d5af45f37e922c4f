/*
 * Enumerates the barcode symbologies, each paired with a string value, and passes between
 * processes by writing the whole constant as a Serializable. A static map, built once from
 * values(), lets callers go from that string back to the constant.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public enum BarcodeType implements Parcelable {
    CODE128("128"),
    EAN13("EAN13"),
    EAN128("EAN128");

    private String value;

    /**
     * Keyed by each constant's value and filled by the static block below, so every constant can
     * be found by its value.
     */
    private static final Map<String,BarcodeType> ENUMLIST = new HashMap<>();

    static{
        for (BarcodeType type : BarcodeType.values()) {
            ENUMLIST.put(type.getValue(), type);
        }
    }

    BarcodeType(String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Parcelable.Creator<BarcodeType> CREATOR = new Parcelable.Creator<BarcodeType>() {
        public BarcodeType createFromParcel(Parcel source) {
            return (BarcodeType) source.readSerializable();
        }

        public BarcodeType[] newArray(int size) {
            return new BarcodeType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Looks the value up in ENUMLIST, so an unknown or null string yields null: "128" gives
     * CODE128, but "code128" gives null.
     */
    public static BarcodeType getFontSize(String value){
        return ENUMLIST.get(value);
    }
    public String getValue() {
        return value;
    }

}
