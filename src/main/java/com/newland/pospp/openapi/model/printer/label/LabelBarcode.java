/*
 * Holds one barcode to print on a label: its content, BarcodeType, offset, height, narrow and wide
 * bar widths, rotation, and the readable flag. Unlike the other label parts, its setters return
 * nothing, so fields are set one call at a time. The object crosses processes as a Parcelable. Its
 * two enum-like fields are nested as Parcelables, and the flag is stored as an int.
 */
package com.newland.pospp.openapi.model.printer.label;

import android.os.Parcel;
import android.os.Parcelable;

import com.newland.pospp.openapi.model.printer.BarcodeType;

/**
 * @className: LabelBarcode
 * @description: 条形码
 */
public class LabelBarcode implements Parcelable {
    /** 偏离标识头横向距离 */
    private int offsetX = 0;

    /** 偏离标识头纵向距离 */
    private int offsetY = 0;

    /** 条形码类型 */
    private BarcodeType type;

    /** 高度 */
    private int height = 100;

    /** 是否打印下方的数字 */
    private boolean readable = true;

    /** 打印方向 */
    private Rotation rotation = Rotation.DEGREES_0;

    /** 窄条宽度 */
    private int narrow = 1;

    /** 宽条宽度 */
    private int wide = 1;

    /** 条形码 */
    private String barcode;

    public LabelBarcode(){

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. The flag comes back true
     * for any nonzero int.
     */
    LabelBarcode(Parcel source){
        this.offsetX=source.readInt();
        this.offsetY=source.readInt();
        this.type = source.readParcelable(BarcodeType.class.getClassLoader());
        this.height=source.readInt();
        this.readable=(source.readInt()!=0);
        this.rotation=source.readParcelable(Rotation.class.getClassLoader());
        this.narrow=source.readInt();
        this.wide=source.readInt();
        this.barcode=source.readString();
    }

    public static final Creator<LabelBarcode> CREATOR = new Creator<LabelBarcode>() {
        @Override
        public LabelBarcode createFromParcel(Parcel source) {
            return new LabelBarcode(source);
        }

        @Override
        public LabelBarcode[] newArray(int size) {
            return new LabelBarcode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(offsetX);
        dest.writeInt(offsetY);
        // The type has no default and stays null until setType is called. writeParcelable records
        // the null, and readParcelable in the constructor returns null for it.
        dest.writeParcelable(type,flags);
        dest.writeInt(height);
        dest.writeInt(readable?1:0);
        // Rotation starts at DEGREES_0, but setRotation(null) is accepted, and the null survives
        // the round trip the same way as a null type.
        dest.writeParcelable(rotation,flags);
        dest.writeInt(narrow);
        dest.writeInt(wide);
        // The barcode text goes last. A null string is written as null and read back as null.
        dest.writeString(barcode);
    }

    public int getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public BarcodeType getType() {
        return type;
    }

    public void setType(BarcodeType type) {
        this.type = type;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isReadable() {
        return readable;
    }

    public void setReadable(boolean readable) {
        this.readable = readable;
    }

    public Rotation getRotation() {
        return rotation;
    }

    public void setRotation(Rotation rotation) {
        this.rotation = rotation;
    }

    public int getNarrow() {
        return narrow;
    }

    public void setNarrow(int narrow) {
        this.narrow = narrow;
    }

    public int getWide() {
        return wide;
    }

    public void setWide(int wide) {
        this.wide = wide;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }
}
