/*
 * Holds an int result code and a list of FaceInfo entries; IFaceDetector.matchFace returns it
 * across Binder as a Parcelable. writeToParcel writes the code and then the list, and the Parcel
 * constructor reads them back in the same order.
 */
package com.symetor.deviceservice.aidl.facedetect;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MatchResult implements Parcelable {
    private int code;
    private List<FaceInfo> faceInfoList = new ArrayList<FaceInfo>();

    public MatchResult() {

    }

    protected MatchResult(Parcel in) {
        code = in.readInt();
        ArrayList<FaceInfo> arr = new ArrayList<>();
        // readList rebuilds each FaceInfo with FaceInfo's class loader, and the entries are then
        // appended to the list created at the field's declaration.
        in.readList(arr, FaceInfo.class.getClassLoader());
        faceInfoList.addAll(arr);
    }

    public static final Creator<MatchResult> CREATOR = new Creator<MatchResult>() {
        @Override
        public MatchResult createFromParcel(Parcel in) {
            return new MatchResult(in);
        }

        @Override
        public MatchResult[] newArray(int size) {
            return new MatchResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeList(faceInfoList);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored list itself, so changes made by the caller change this result.
     */
    public List<FaceInfo> getFaceInfoList() {
        return faceInfoList;
    }

    public void setFaceInfoList(List<FaceInfo> faceInfoList) {
        this.faceInfoList = faceInfoList;
    }
}
