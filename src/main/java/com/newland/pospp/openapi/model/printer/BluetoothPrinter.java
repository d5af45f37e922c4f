/*
 * Holds a Bluetooth printer's name and address, with setters that return this for chaining, and
 * parcels the printer for passing between components.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 蓝牙打印机
 */
public class BluetoothPrinter implements Parcelable {
	
    private String name;
    private String address;

    public BluetoothPrinter() {
    	
    }
    
    /**
     * Reads back only the address, mirroring writeToParcel, so name is null on the receiving side.
     */
    BluetoothPrinter(Parcel source) {
        address = source.readString();
    }

    public BluetoothPrinter setName(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
    }

	public BluetoothPrinter setAddress(String address) {
		this.address = address;
		return this;
	}
	
	public String getAddress() {
		return address;
	}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The address is the only field written, so the Parcel constructor must read exactly one
        // string.
        dest.writeString(address);
    }

    public static final Creator<BluetoothPrinter> CREATOR = new Creator<BluetoothPrinter>() {
        public BluetoothPrinter createFromParcel(Parcel source) {
            return new BluetoothPrinter(source);
        }

        public BluetoothPrinter[] newArray(int size) {
            return new BluetoothPrinter[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
