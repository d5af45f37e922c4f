/*
 * Collects the steps of one label print job in the order they are added, plus an optional page
 * config. Each add method wraps its argument in a LabelLine of the matching kind, appends it, and
 * returns this for chaining. The list and the config cross processes as a Parcelable, with the
 * lines stored as a typed list.
 */
package com.newland.pospp.openapi.model.printer.label;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * @className: PrintLabelScript
 * @description: 打印脚本
 */
public class PrintLabelScript implements Parcelable {
    /**
     * Starts empty and only grows. No method here removes or reorders lines.
     */
    private List<LabelLine> lineList = new ArrayList<>();

    private LabelPrintConfig printConfig;

    public PrintLabelScript() {

    }

    protected PrintLabelScript(Parcel in) {
        // createTypedArrayList rebuilds the list from the typed list written in writeToParcel, so
        // line order is kept.
        lineList = in.createTypedArrayList(LabelLine.CREATOR);
        printConfig = in.readParcelable(LabelPrintConfig.class.getClassLoader());
    }

    public static final Creator<PrintLabelScript> CREATOR = new Creator<PrintLabelScript>() {
        @Override
        public PrintLabelScript createFromParcel(Parcel in) {
            return new PrintLabelScript(in);
        }

        @Override
        public PrintLabelScript[] newArray(int size) {
            return new PrintLabelScript[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(lineList);
        dest.writeParcelable(printConfig,flags);
    }

    public PrintLabelScript addText(LabelText text) {
        lineList.add(new LabelLine(text));
        return this;
    }

    public PrintLabelScript addImage(LabelImage image) {
        lineList.add(new LabelLine(image));
        return this;
    }

    public PrintLabelScript addBar(LabelBar bar) {
        lineList.add(new LabelLine(bar));
        return this;
    }

    public PrintLabelScript addBarcode(LabelBarcode barcode) {
        lineList.add(new LabelLine(barcode));
        return this;
    }

    public PrintLabelScript addSound(LabelSound sound) {
        lineList.add(new LabelLine(sound));
        return this;
    }

    /**
     * Takes no argument and always adds a cut step, because the LabelLine is created with true.
     */
    public PrintLabelScript addCutPaper() {
        lineList.add(new LabelLine(true));
        return this;
    }

    /**
     * An index at or past size gives null rather than an exception, while a negative index goes to
     * ArrayList.get, which throws. For example, with two lines, getLine(2) returns null.
     */
    public LabelLine getLine(int index) {
        if (index < size()) {
            return lineList.get(index);
        }
        return null;
    }

    public int size() {
        return lineList.size();
    }

    public LabelPrintConfig getPrintConfig() {
        return printConfig;
    }

    public void setPrintConfig(LabelPrintConfig printConfig) {
        this.printConfig = printConfig;
    }

}
