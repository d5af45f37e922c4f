/*
 * Holds a transaction query result as a total count plus a list of payment records. It is
 * parcelled with the count first and the list second, and the Parcel constructor reads them in
 * that order.
 */
package com.newland.pospp.openapi.model.payment;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TransactionQueryResult implements Parcelable {

    /**
     * Set separately from the list and never checked against it, so it can differ from
     * paymentList's size.
     */
    private int totalSize;
    private List<PaymentRecord> paymentList;

    public TransactionQueryResult() {
    }

    protected TransactionQueryResult(Parcel in) {
        totalSize = in.readInt();
        // Each record is built with PaymentRecord.CREATOR; a null list written by writeTypedList
        // reads back as null.
        paymentList = in.createTypedArrayList(PaymentRecord.CREATOR);
    }

    public static final Creator<TransactionQueryResult> CREATOR = new Creator<TransactionQueryResult>() {
        @Override
        public TransactionQueryResult createFromParcel(Parcel in) {
            return new TransactionQueryResult(in);
        }

        @Override
        public TransactionQueryResult[] newArray(int size) {
            return new TransactionQueryResult[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(totalSize);
        dest.writeTypedList(paymentList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public List<PaymentRecord> getPaymentList() {
        return paymentList;
    }

    public void setPaymentList(List<PaymentRecord> paymentList) {
        this.paymentList = paymentList;
    }
}
