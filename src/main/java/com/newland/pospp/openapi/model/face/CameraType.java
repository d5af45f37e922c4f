/*
 * Camera kinds for face recognition, made Parcelable. Each value is written and read through Java
 * serialization.
 */
package com.newland.pospp.openapi.model.face;

import android.os.Parcel;
import android.os.Parcelable;

public enum CameraType implements Parcelable {
    MONOCULAR,BINOCULAR,THREE_D;

    public static final Creator<CameraType> CREATOR = new Creator<CameraType>() {
        @Override
        public CameraType createFromParcel(Parcel source) {
            // Enum serialization keys on the constant name, so the writing and reading sides must
            // share the same names.
            return (CameraType) source.readSerializable();
        }

        @Override
        public CameraType[] newArray(int size) {
            return new CameraType[size];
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
