/*
 * Lists the four rotation angles, each with its degree value as a string, and passes them through
 * a Parcel by writing the constant as a Serializable. A map filled when the class loads turns a
 * string back into its constant.
 */
package com.newland.pospp.openapi.model.printer.label;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * @className: Rotation
 * @description: 旋转角度
 */
public enum Rotation implements Parcelable {
    /** 0° */
    DEGREES_0("0"),
    /** 90° */
    DEGREES_90("90"),
    /** 180° */
    DEGREES_180("180"),
    /** 270° */
    DEGREES_270("270"),
    ;


    private String value;

    /**
     * Keyed by each constant's value. It is built once in the static block and only read
     * afterwards.
     */
    private static final Map<String, Rotation> ENUMLIST = new HashMap<>();

    static {
        for (Rotation s : Rotation.values()) {
            ENUMLIST.put(s.getValue(), s);
        }
    }

    Rotation(String value) {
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

    public static final Creator<Rotation> CREATOR = new Creator<Rotation>() {
        @Override
        public Rotation createFromParcel(Parcel in) {
            return (Rotation) in.readSerializable();
        }

        @Override
        public Rotation[] newArray(int size) {
            return new Rotation[size];
        }
    };


    public String getValue() {
        return value;
    }

    /**
     * Matches the string exactly: "90" gives DEGREES_90, while "45" or null gives null.
     */
    public static Rotation getAlign(String value) {
        return ENUMLIST.get(value);
    }

}
