/*
 * Describes one printer target: its connection kind, a remark, whether it is the default, its USB,
 * Bluetooth or network details, and its category. Setters return this for chaining, except
 * setPrinterCategory, which returns nothing. The object travels as a Parcel, and the Parcel
 * constructor reads fields in exactly the order writeToParcel writes them: type, remark, default
 * flag, USB device, Bluetooth printer, network printer, category.
 */
package com.newland.pospp.openapi.model.printer;

import android.hardware.usb.UsbDevice;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 打印机实体类
 */
public class Printer implements Parcelable {
    private PrinterType type;
	private String remark;
    private boolean isDefault;
    /**
     * Stored as the platform UsbDevice, which is itself Parcelable and so goes into the parcel
     * directly.
     */
    private UsbDevice usbPrinter;
    private BluetoothPrinter bluetoothPrinter;
    private NetPrinter netPrinter;
    private PrinterCategory printerCategory;

    public Printer() {
        isDefault = false;
    }

    Printer(Parcel source) {
        // Set before any reads so the flag is false if reading the byte below throws.
        isDefault = false;

        type = source.readParcelable(PrinterType.class.getClassLoader());

        // The remark, default flag and category reads are wrapped, so a failure prints the
        // exception and the field keeps its current value. The type and the three device reads are
        // not wrapped, so a failure there reaches the caller.
        try{
            remark = source.readString();
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            isDefault = source.readByte() != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        usbPrinter = source.readParcelable(UsbDevice.class.getClassLoader());
        bluetoothPrinter = source.readParcelable(BluetoothPrinter.class.getClassLoader());
        netPrinter = source.readParcelable(NetPrinter.class.getClassLoader());

        try {
            printerCategory = source.readParcelable(PrinterCategory.class.getClassLoader());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(type, flags);
        dest.writeString(remark);
        // The boolean travels as one byte, 1 or 0, and the reader treats any non-zero byte as
        // true.
        dest.writeByte((byte) (isDefault ? 1 : 0));
        dest.writeParcelable(usbPrinter, flags);
        dest.writeParcelable(bluetoothPrinter, flags);
        dest.writeParcelable(netPrinter, flags);
        dest.writeParcelable(printerCategory, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Printer> CREATOR = new Creator<Printer>() {
        public Printer createFromParcel(Parcel source) {
            return new Printer(source);
        }

        public Printer[] newArray(int size) {
            return new Printer[size];
        }
    };

    public PrinterType getType() {
        return type;
    }

    public Printer setType(PrinterType type) {
        this.type = type;
        return this;
    }

    public String getRemark() {
        return remark;
    }

    public Printer setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public Printer setDefault(boolean isDefault) {
        this.isDefault = isDefault;
        return this;
    }

    public UsbDevice getUsbPrinter() {
        return usbPrinter;
    }

    public Printer setUsbPrinter(UsbDevice usbPrinter) {
        this.usbPrinter = usbPrinter;
        return this;
    }

    public BluetoothPrinter getBluetoothPrinter() {
        return bluetoothPrinter;
    }

    public Printer setBluetoothPrinter(BluetoothPrinter bluetoothPrinter) {
        this.bluetoothPrinter = bluetoothPrinter;
        return this;
    }

    public NetPrinter getNetPrinter() {
        return netPrinter;
    }

    public Printer setNetPrinter(NetPrinter netPrinter) {
        this.netPrinter = netPrinter;
        return this;
    }

    public PrinterCategory getPrinterCategory() {
        return printerCategory;
    }

    /**
     * Returns void, so unlike the other setters it cannot be chained.
     */
    public void setPrinterCategory(PrinterCategory printerCategory) {
        this.printerCategory = printerCategory;
    }
}
