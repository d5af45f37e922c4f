/*
 * Carries a face record's id and remarks across Binder as a Parcelable. writeToParcel writes id
 * and then remarks, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order. Either string may be null.
 */
package com.symetor.deviceservice.aidl.facedetect;

import android.os.Parcel;
import android.os.Parcelable;

public class FaceInfo implements Parcelable {
    private String id;
    private String remarks;

    /**
     * Reads must follow writeToParcel's order; swapping them would put the id into remarks.
     */
    protected FaceInfo(Parcel in) {
        id = in.readString();
        remarks = in.readString();
    }

    public static final Creator<FaceInfo> CREATOR = new Creator<FaceInfo>() {
        @Override
        public FaceInfo createFromParcel(Parcel in) {
            return new FaceInfo(in);
        }

        @Override
        public FaceInfo[] newArray(int size) {
            return new FaceInfo[size];
        }
    };

    public FaceInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(remarks);

    }
}
