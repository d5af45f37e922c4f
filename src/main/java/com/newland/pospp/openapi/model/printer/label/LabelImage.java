/*
 * Describes an image placed on a label by offset, size and a path string, with the offset and size
 * all starting at zero. Setters return the same object for chaining. The fields cross processes as
 * a Parcelable: four ints, then the path, read back in the same order.
 */
package com.newland.pospp.openapi.model.printer.label;

import android.os.Parcel;
import android.os.Parcelable;

public class LabelImage implements Parcelable {
    /** X轴的偏移量 */
    private int offsetX = 0;

    /** Y轴的偏移量 */
    private int offsetY = 0;

    /** 图片宽度 */
    private int width = 0;

    /** 图片高度 */
    private int height = 0;

    /** 图片路径 */
    private String path;

    public LabelImage(){

    }

    /**
     * Must read the four ints before the path to match writeToParcel. A null path is written and
     * read back as null.
     */
    LabelImage(Parcel source){
        this.offsetX=source.readInt();
        this.offsetY=source.readInt();
        this.width=source.readInt();
        this.height=source.readInt();
        this.path=source.readString();
    }

    public static final Creator<LabelImage> CREATOR = new Creator<LabelImage>() {
        @Override
        public LabelImage createFromParcel(Parcel source) {
            return new LabelImage(source);
        }

        @Override
        public LabelImage[] newArray(int size) {
            return new LabelImage[size];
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
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(path);
    }

    public int getOffsetX() {
        return offsetX;
    }

    public LabelImage setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public LabelImage setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Stores the width as given. Nothing in this class derives it from the image, so width and
     * height stay 0 until set.
     */
    public LabelImage setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public LabelImage setHeight(int height) {
        this.height = height;
        return this;
    }

    public String getPath() {
        return path;
    }

    /**
     * Keeps the path string exactly as passed. Nothing here checks that it points to an existing
     * file.
     */
    public LabelImage setPath(String path) {
        this.path = path;
        return this;
    }
}
