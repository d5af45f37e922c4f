/*
 * Describes a face-recognition camera by brand, model and CameraType and moves it through a
 * Parcel. The two strings are written first, then the serialized camera type. The Parcel
 * constructor reads them back in that exact order.
 */
package com.newland.pospp.openapi.model.face;

import android.os.Parcel;
import android.os.Parcelable;

public class FaceCameraInfo implements Parcelable {

    private String brands;
    private String model;
    private CameraType cameraType;

    public FaceCameraInfo() {
    }

    protected FaceCameraInfo(Parcel in) {
        brands = in.readString();
        model = in.readString();
        // If reading the camera type fails, the stack trace is printed and the type is left null.
        // The brand and model already read are kept.
        try{
            cameraType = (CameraType) in.readSerializable();
        }catch (Exception e){
            e.printStackTrace();
            cameraType = null;
        }
    }

    public static final Creator<FaceCameraInfo> CREATOR = new Creator<FaceCameraInfo>() {
        @Override
        public FaceCameraInfo createFromParcel(Parcel in) {
            return new FaceCameraInfo(in);
        }

        @Override
        public FaceCameraInfo[] newArray(int size) {
            return new FaceCameraInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brands);
        dest.writeString(model);
        // A null camera type is allowed here and reads back as null.
        dest.writeSerializable(cameraType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBrands() {
        return brands;
    }

    public void setBrands(String brands) {
        this.brands = brands;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public CameraType getCameraType() {
        return cameraType;
    }

    public void setCameraType(CameraType cameraType) {
        this.cameraType = cameraType;
    }
}
