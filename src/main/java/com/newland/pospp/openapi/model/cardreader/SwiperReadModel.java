/*
 * Enum of three swipe track choices, made Parcelable so values can be stored in parcelled lists
 * such as the one in CardReaderExtParams.
 */
package com.newland.pospp.openapi.model.cardreader;

import android.os.Parcel;
import android.os.Parcelable;

public enum SwiperReadModel implements Parcelable {
    FIRST_TRACK,SECOND_TRACK,THIRD_TRACK;

     public static final Creator<SwiperReadModel> CREATOR = new Creator<SwiperReadModel>() {
        @Override
        public SwiperReadModel createFromParcel(Parcel parcel) {
            // Java serialization stores an enum by its constant name, so renaming a constant
            // breaks parcels written before the rename.
            return (SwiperReadModel) parcel.readSerializable();
        }

        @Override
        public SwiperReadModel[] newArray(int size) {
            return new SwiperReadModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
