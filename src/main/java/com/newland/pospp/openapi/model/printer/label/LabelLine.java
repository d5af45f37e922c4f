/*
 * Wraps one step of a label script, which is a text, an image, a bar, a barcode, a sound or a
 * paper cut, and records its kind in an int. Each constructor sets the payload and its kind
 * together. Callers test the kind with the is methods and then call the matching getter. Every
 * payload slot is written to the Parcel whether it is null or not, so the reader can take them
 * back in the same fixed order.
 */
package com.newland.pospp.openapi.model.printer.label;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @className: LabelLine
 */
public class LabelLine implements Parcelable {

    /**
     * Kind codes 0 to 5, one per constructor. They are stored in the Parcel, so writer and reader
     * must agree on every code.
     */
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_BAR = 2;
    private static final int TYPE_BARCODE = 3;
    private static final int TYPE_SOUND = 4;
    private static final int TYPE_CUTPAPER = 5;
    /**
     * The value -1 matches no is method. Every public constructor overwrites it, so only a parcel
     * that carries -1 yields a line of no kind.
     */
    private int type = -1;

    private LabelText text;
    private LabelImage image;
    private LabelBar bar;
    private LabelBarcode barcode;
    private boolean cutpaper;

    private LabelSound sound;

    public LabelLine(LabelText text) {
        this.text = text;
        type = TYPE_TEXT;
    }

    public LabelLine(LabelImage image) {
        this.image = image;
        type = TYPE_IMAGE;
    }

    public LabelLine(LabelBar bar) {
        this.bar = bar;
        type = TYPE_BAR;
    }

    public LabelLine(LabelBarcode barcode) {
        this.barcode = barcode;
        type = TYPE_BARCODE;
    }

    public LabelLine(LabelSound sound) {
        this.sound = sound;
        type = TYPE_SOUND;
    }

    /**
     * PrintLabelScript.addCutPaper passes true here. isCutPaper checks only the kind, so new
     * LabelLine(false) still counts as a cut step.
     */
    public LabelLine(boolean cutpaper) {
        this.cutpaper = cutpaper;
        type = TYPE_CUTPAPER;
    }

    /**
     * Reads the kind, then the five payloads and the flag, in the order writeToParcel writes them.
     * Slots the line does not use come back null.
     */
    protected LabelLine(Parcel in) {
        type = in.readInt();
        text = in.readParcelable(LabelText.class.getClassLoader());
        image = in.readParcelable(LabelImage.class.getClassLoader());
        bar = in.readParcelable(LabelBar.class.getClassLoader());
        barcode = in.readParcelable(LabelBarcode.class.getClassLoader());
        sound = in.readParcelable(LabelSound.class.getClassLoader());
        cutpaper = in.readInt() != 0;
    }

    public static final Creator<LabelLine> CREATOR = new Creator<LabelLine>() {
        @Override
        public LabelLine createFromParcel(Parcel in) {
            return new LabelLine(in);
        }

        @Override
        public LabelLine[] newArray(int size) {
            return new LabelLine[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeParcelable(text, flags);
        dest.writeParcelable(image, flags);
        dest.writeParcelable(bar, flags);
        dest.writeParcelable(barcode, flags);
        dest.writeParcelable(sound, flags);
        dest.writeInt(this.cutpaper ? 1 : 0);
    }

    public boolean isText() {
        return type == TYPE_TEXT;
    }

    public boolean isImage() {
        return TYPE_IMAGE == type;
    }

    public boolean isBar() {
        return TYPE_BAR == type;
    }

    public boolean isBarcode() {
        return TYPE_BARCODE == type;
    }
    public boolean isSound() {
        return TYPE_SOUND == type;
    }
    public boolean isCutPaper() {
        return TYPE_CUTPAPER == type;
    }

    public LabelText getText() {
        return text;
    }

    /**
     * Setters replace a payload but leave the kind as the constructor set it. For example, calling
     * setImage on a text line does not make isImage true.
     */
    public void setText(LabelText text) {
        this.text = text;
    }

    public LabelImage getImage() {
        return image;
    }

    public void setImage(LabelImage image) {
        this.image = image;
    }

    public LabelBar getBar() {
        return bar;
    }

    public void setBar(LabelBar bar) {
        this.bar = bar;
    }

    public LabelBarcode getBarcode() {
        return barcode;
    }

    public void setBarcode(LabelBarcode barcode) {
        this.barcode = barcode;
    }

    public LabelSound getSound() {
        return sound;
    }

    public void setSound(LabelSound sound) {
        this.sound = sound;
    }

    public void setCutpaper(boolean cutpaper) {
        this.cutpaper = cutpaper;
    }
}
