/*
 * Describes a text item on a label: the string, its offset, rotation, font, and horizontal and
 * vertical scale factors. Setters return the same object for chaining. The fields go through a
 * Parcel, with the two enums nested as Parcelables.
 */
package com.newland.pospp.openapi.model.printer.label;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @className: LabelText
 * @description: 文本打印区域
 */
public class LabelText implements Parcelable {
    /** X轴的偏移量 */
    private int offsetX = 0;

    /** Y轴的偏移量 */
    private int offsetY = 0;

    /** 文本 */
    private String txt;

    /** 旋转方向 */
    private Rotation rotation = Rotation.DEGREES_0;

    /** X放大倍数 */
    private int mulX = 1;

    /** Y放大倍数 */
    private int mulY = 1;

    /** 字体 */
    private Font font;

    public LabelText(){

    }

    /**
     * The Parcel order is offsets, font, rotation, scale factors, then text, which differs from
     * the order of the fields above. This reader and writeToParcel must keep the same order.
     */
    LabelText(Parcel source){
        this.offsetX=source.readInt();
        this.offsetY=source.readInt();
        this.font=source.readParcelable(Font.class.getClassLoader());
        this.rotation=source.readParcelable(Rotation.class.getClassLoader());
        this.mulX=source.readInt();
        this.mulY=source.readInt();
        this.txt=source.readString();
    }

    public static final Creator<LabelText> CREATOR = new Creator<LabelText>() {
        @Override
        public LabelText createFromParcel(Parcel source) {
            return new LabelText(source);
        }

        @Override
        public LabelText[] newArray(int size) {
            return new LabelText[size];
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
        // The font has no default and stays null until setFont is called. A null font is written
        // as such and read back as null.
        dest.writeParcelable(font,flags);
        dest.writeParcelable(rotation,flags);
        dest.writeInt(mulX);
        dest.writeInt(mulY);
        dest.writeString(txt);
    }

    public String getTxt() {
        return txt;
    }

    public LabelText setTxt(String txt) {
        this.txt = txt;
        return this;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public LabelText setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public LabelText setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public Rotation getRotation() {
        return rotation;
    }

    /**
     * Rotation starts at DEGREES_0. Passing null replaces it, and the null still survives the
     * Parcel round trip.
     */
    public LabelText setRotation(Rotation rotation) {
        this.rotation = rotation;
        return this;
    }

    public int getMulX() {
        return mulX;
    }

    /**
     * Both scale factors start at 1 and are kept exactly as passed, with no range check here.
     */
    public LabelText setMulX(int mulX) {
        this.mulX = mulX;
        return this;
    }

    public int getMulY() {
        return mulY;
    }

    public LabelText setMulY(int mulY) {
        this.mulY = mulY;
        return this;
    }

    public Font getFont() {
        return font;
    }

    /**
     * Returns this, as in new LabelText().setTxt("A").setFont(Font.TSS24).setMulX(2).
     */
    public LabelText setFont(Font font) {
        this.font = font;
        return this;
    }

    
}
