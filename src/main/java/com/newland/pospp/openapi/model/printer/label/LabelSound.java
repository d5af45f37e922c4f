/*
 * Describes a sound step in a label script by level and interval, starting at 1 and 500. The
 * interval's unit is not fixed here. Setters return the same object for chaining, and the two ints
 * go through a Parcel in order.
 */
package com.newland.pospp.openapi.model.printer.label;

import android.os.Parcel;
import android.os.Parcelable;

public class LabelSound implements Parcelable {
    /** 声音等级 */
    private int soundLevel = 1;

    /** 声音间隔 */
    private int soundInterval = 500;

    public LabelSound(){

    }

    /**
     * Reads the level, then the interval, which is the order writeToParcel writes them. Swapping
     * either side swaps the two values.
     */
    LabelSound(Parcel source){
        this.soundLevel=source.readInt();
        this.soundInterval=source.readInt();
    }

    public static final Creator<LabelSound> CREATOR = new Creator<LabelSound>() {
        @Override
        public LabelSound createFromParcel(Parcel source) {
            return new LabelSound(source);
        }

        @Override
        public LabelSound[] newArray(int size) {
            return new LabelSound[size];
        }
    };

    @Override
    public int describeContents() {
        return 0 ;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(soundLevel);
        dest.writeInt(soundInterval);
    }

    public int getSoundLevel() {
        return soundLevel;
    }

    /**
     * Returns this, as in new LabelSound().setSoundLevel(2).setSoundInterval(300).
     */
    public LabelSound setSoundLevel(int soundLevel) {
        this.soundLevel = soundLevel;
        return this;
    }

    public int getSoundInterval() {
        return soundInterval;
    }

    public LabelSound setSoundInterval(int soundInterval) {
        this.soundInterval = soundInterval;
        return this;
    }
}
