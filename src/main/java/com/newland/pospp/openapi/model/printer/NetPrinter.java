/*
 * Holds a network printer's IP and port, both kept as strings, with chainable setters. It parcels
 * them as ip then port, and the Parcel constructor reads them back in that same order.
 */
package com.newland.pospp.openapi.model.printer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 网络打印机
 */
public class NetPrinter implements Parcelable {
    private String ip;
    private String port;

    public NetPrinter() {
    }

    /**
     * Must read in writeToParcel's order; because both values are strings, swapping the two reads
     * would silently swap ip and port.
     */
    NetPrinter(Parcel source) {
        ip = source.readString();
        port = source.readString();
    }

    public String getIp() {
        return ip;
    }

    public NetPrinter setIp(String ip) {
        this.ip = ip;
        return this;
    }

    public String getPort() {
        return port;
    }

    public NetPrinter setPort(String port) {
        this.port = port;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ip);
        dest.writeString(this.port);
    }

    public static final Creator<NetPrinter> CREATOR = new Creator<NetPrinter>() {
        public NetPrinter createFromParcel(Parcel source) {
            return new NetPrinter(source);
        }

        public NetPrinter[] newArray(int size) {
            return new NetPrinter[size];
        }
    };
}
