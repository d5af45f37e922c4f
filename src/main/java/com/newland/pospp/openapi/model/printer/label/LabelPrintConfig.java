/*
 * Holds page-level settings for a label job: direction, paper width and height, gap between
 * labels, and density. The five ints cross processes as a Parcelable in the order the fields are
 * declared.
 */
package com.newland.pospp.openapi.model.printer.label;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @className: LabelPrintConfig
 * @description:  打印配置
 */
public class LabelPrintConfig implements Parcelable {
    /** 打印方向 */
    private int direction = -1;

    /** 打印纸的宽度 */
    private int paperWidth = 60;

    /** 打印纸的高度 */
    private int paperHeight = 40;

    /** 标签间隙 */
    private int gap = 2;

    /** 标签打印浓度 */
    private int density = -1;

    /**
     * A new config has direction and density of -1, a 60 by 40 paper and a gap of 2. No unit is
     * fixed by this class.
     */
    public LabelPrintConfig(){

    }

    /**
     * Reads direction, paper width, paper height, gap and density, matching the order
     * writeToParcel writes them.
     */
    LabelPrintConfig(Parcel source){
        this.direction=source.readInt();
        this.paperWidth=source.readInt();
        this.paperHeight=source.readInt();
        this.gap=source.readInt();
        this.density=source.readInt();
    }

    public static final Creator<LabelPrintConfig> CREATOR = new Creator<LabelPrintConfig>() {
        @Override
        public LabelPrintConfig createFromParcel(Parcel source) {
            return new LabelPrintConfig(source);
        }

        @Override
        public LabelPrintConfig[] newArray(int size) {
            return new LabelPrintConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(direction);
        dest.writeInt(paperWidth);
        dest.writeInt(paperHeight);
        dest.writeInt(gap);
        dest.writeInt(density);
    }

    public int getDirection() {
        return direction;
    }

    /**
     * Stores any int as given. None of the setters here checks a range, so -1 stays only until a
     * value is set.
     */
    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getPaperWidth() {
        return paperWidth;
    }

    public void setPaperWidth(int paperWidth) {
        this.paperWidth = paperWidth;
    }

    public int getPaperHeight() {
        return paperHeight;
    }

    public void setPaperHeight(int paperHeight) {
        this.paperHeight = paperHeight;
    }

    public int getGap() {
        return gap;
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    public int getDensity() {
        return density;
    }

    public void setDensity(int density) {
        this.density = density;
    }

    /**
     * Lists all five fields by name and value in one line.
     */
    @Override
    public String toString() {
        return "LabelPrintConfig{" +
                "direction=" + direction +
                ", paperWidth=" + paperWidth +
                ", paperHeight=" + paperHeight +
                ", gap=" + gap +
                ", density=" + density +
                '\'' +
                '}';
    }
}
