/*
 * Binds a payment-entry form whose root is a LinearLayout and which exposes 18 child views: four
 * btn_ views, nine EditText inputs, the ll_qrCodeParam container and four tv_ text views. inflate
 * creates the layout and delegates to bind, which looks up each child in field order and stops at
 * the first absent ID. Only bind calls the private constructor, so every instance holds non-null
 * references to all 18 views.
 */
package com.Torrazo.sale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Torrazo.sale.R;

public final class ActivityNewlandpayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnAggScanConsume;

    @NonNull
    public final TextView btnCash;

    @NonNull
    public final TextView btnConsume;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final EditText edtAmt;

    @NonNull
    public final EditText edtCounterNo;

    @NonNull
    public final EditText edtDiscountAmt;

    @NonNull
    public final EditText edtLsOrderNo;

    @NonNull
    public final EditText edtOperId;

    @NonNull
    public final EditText edtOrderNo;

    @NonNull
    public final EditText edtQrCodeParam;

    @NonNull
    public final EditText edtSn;

    @NonNull
    public final EditText edtTotalAmt;

    @NonNull
    public final LinearLayout llQrCodeParam;

    @NonNull
    public final TextView tvRecv;

    @NonNull
    public final TextView tvResMsg;

    @NonNull
    public final TextView tvSend;

    @NonNull
    public final TextView tvTransId;

    /**
     * Parameter order must match the argument order in bind, because many neighbouring parameters
     * share the same type and a swap would still compile.
     */
    private ActivityNewlandpayBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnAggScanConsume, @NonNull TextView btnCash, @NonNull TextView btnConsume,
            @NonNull Button btnOk, @NonNull EditText edtAmt, @NonNull EditText edtCounterNo,
            @NonNull EditText edtDiscountAmt, @NonNull EditText edtLsOrderNo, @NonNull EditText edtOperId,
            @NonNull EditText edtOrderNo, @NonNull EditText edtQrCodeParam, @NonNull EditText edtSn,
            @NonNull EditText edtTotalAmt, @NonNull LinearLayout llQrCodeParam, @NonNull TextView tvRecv,
            @NonNull TextView tvResMsg, @NonNull TextView tvSend, @NonNull TextView tvTransId) {
        this.rootView = rootView;
        this.btnAggScanConsume = btnAggScanConsume;
        this.btnCash = btnCash;
        this.btnConsume = btnConsume;
        this.btnOk = btnOk;
        this.edtAmt = edtAmt;
        this.edtCounterNo = edtCounterNo;
        this.edtDiscountAmt = edtDiscountAmt;
        this.edtLsOrderNo = edtLsOrderNo;
        this.edtOperId = edtOperId;
        this.edtOrderNo = edtOrderNo;
        this.edtQrCodeParam = edtQrCodeParam;
        this.edtSn = edtSn;
        this.edtTotalAmt = edtTotalAmt;
        this.llQrCodeParam = llQrCodeParam;
        this.tvRecv = tvRecv;
        this.tvResMsg = tvResMsg;
        this.tvSend = tvSend;
        this.tvTransId = tvTransId;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewlandpayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewlandpayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the layout root, not parent, reaches bind; attaching happens
        // afterwards through addView.
        View root = inflater.inflate(R.layout.activity_newlandpay, parent, false);
        if (attachToParent) {
            // parent must be non-null here whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewlandpayBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so a break leaves id naming the view that was not
        // found; lookups after that point are skipped.
        missingId: {
            id = R.id.btn_aggScanConsume;
            // The btn_ IDs here are typed TextView; a view with this ID that is not a TextView
            // throws ClassCastException at this assignment, not the missing-view exception.
            TextView btnAggScanConsume = ViewBindings.findChildViewById(rootView, id);
            if (btnAggScanConsume == null) {
                break missingId;
            }

            id = R.id.btn_cash;
            TextView btnCash = ViewBindings.findChildViewById(rootView, id);
            if (btnCash == null) {
                break missingId;
            }

            id = R.id.btn_consume;
            TextView btnConsume = ViewBindings.findChildViewById(rootView, id);
            if (btnConsume == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            // Only btn_ok is typed Button, so a plain TextView with this ID would fail the cast
            // even though the other btn_ views are accepted as TextViews.
            Button btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.edt_amt;
            EditText edtAmt = ViewBindings.findChildViewById(rootView, id);
            if (edtAmt == null) {
                break missingId;
            }

            id = R.id.edt_counterNo;
            EditText edtCounterNo = ViewBindings.findChildViewById(rootView, id);
            if (edtCounterNo == null) {
                break missingId;
            }

            id = R.id.edt_discount_amt;
            EditText edtDiscountAmt = ViewBindings.findChildViewById(rootView, id);
            if (edtDiscountAmt == null) {
                break missingId;
            }

            id = R.id.edt_lsOrderNo;
            EditText edtLsOrderNo = ViewBindings.findChildViewById(rootView, id);
            if (edtLsOrderNo == null) {
                break missingId;
            }

            id = R.id.edt_operId;
            EditText edtOperId = ViewBindings.findChildViewById(rootView, id);
            if (edtOperId == null) {
                break missingId;
            }

            id = R.id.edt_orderNo;
            EditText edtOrderNo = ViewBindings.findChildViewById(rootView, id);
            if (edtOrderNo == null) {
                break missingId;
            }

            id = R.id.edt_qrCodeParam;
            EditText edtQrCodeParam = ViewBindings.findChildViewById(rootView, id);
            if (edtQrCodeParam == null) {
                break missingId;
            }

            id = R.id.edt_sn;
            EditText edtSn = ViewBindings.findChildViewById(rootView, id);
            if (edtSn == null) {
                break missingId;
            }

            id = R.id.edt_total_amt;
            EditText edtTotalAmt = ViewBindings.findChildViewById(rootView, id);
            if (edtTotalAmt == null) {
                break missingId;
            }

            id = R.id.ll_qrCodeParam;
            // The container is held separately from edt_qrCodeParam; both must be present for bind
            // to succeed.
            LinearLayout llQrCodeParam = ViewBindings.findChildViewById(rootView, id);
            if (llQrCodeParam == null) {
                break missingId;
            }

            id = R.id.tv_recv;
            TextView tvRecv = ViewBindings.findChildViewById(rootView, id);
            if (tvRecv == null) {
                break missingId;
            }

            id = R.id.tv_resMsg;
            TextView tvResMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvResMsg == null) {
                break missingId;
            }

            id = R.id.tv_send;
            TextView tvSend = ViewBindings.findChildViewById(rootView, id);
            if (tvSend == null) {
                break missingId;
            }

            id = R.id.tv_transId;
            TextView tvTransId = ViewBindings.findChildViewById(rootView, id);
            if (tvTransId == null) {
                break missingId;
            }

            // Reached only after all 18 lookups succeed; the root must be a LinearLayout or the
            // cast throws ClassCastException.
            return new ActivityNewlandpayBinding((LinearLayout) rootView, btnAggScanConsume, btnCash,
                    btnConsume, btnOk, edtAmt, edtCounterNo, edtDiscountAmt, edtLsOrderNo, edtOperId,
                    edtOrderNo, edtQrCodeParam, edtSn, edtTotalAmt, llQrCodeParam, tvRecv, tvResMsg, tvSend,
                    tvTransId);
        }
        // The resource name of the failed ID goes into the message, so a layout missing, for
        // example, tv_send reports that ID and never reaches tv_transId.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
