/*
 * Describes a line on a label as a rectangle given by offset and size, starting as a 480 by 1 bar
 * at offset 0,0. Setters return the same object so calls can be chained. The four ints travel
 * through a Parcel in a fixed order.
 */
package com.newland.pospp.openapi.model.printer.label;

import android.os.Parcel;
import android.os.Parcelable;

/**
* @className: LabelBar
* @description: 线条打印区域
*/
public class LabelBar implements Parcelable {
    /** X轴的偏移量 */
    private int offsetX = 0;

    /** Y轴的偏移量 */
    private int offsetY = 0;

    /** 线条宽度 */
    private int width = 480;

    /** 线条高度 */
    private int height = 1;


    public LabelBar(){

    }

    /**
     * Reads offsetX, offsetY, width and height in the order writeToParcel writes them. If one side
     * changes without the other, every later field shifts.
     */
    LabelBar(Parcel source){
        this.offsetX=source.readInt();
        this.offsetY=source.readInt();
        this.width=source.readInt();
        this.height=source.readInt();
    }

    public static final Creator<LabelBar> CREATOR = new Creator<LabelBar>() {
        @Override
        public LabelBar createFromParcel(Parcel source) {
            return new LabelBar(source);
        }

        @Override
        public LabelBar[] newArray(int size) {
            return new LabelBar[size];
        }
    };

    @Override
    public int describeContents() {
        return 0 ;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(offsetX);
        dest.writeInt(offsetY);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public int getOffsetX() {
        return offsetX;
    }

    /**
     * Returns this so a bar can be built in one chain, such as new
     * LabelBar().setOffsetY(50).setWidth(200).
     */
    public LabelBar setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public LabelBar setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public LabelBar setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public LabelBar setHeight(int height) {
        this.height = height;
        return this;
    }
}
