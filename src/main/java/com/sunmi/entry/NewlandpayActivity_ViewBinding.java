/*
 * Connects NewlandpayActivity's view fields and click handling to its inflated layout, and undoes
 * that link on unbind. The constructor looks up each required view by id in the source view, casts
 * it and stores it in the activity's fields. Four buttons get a debouncing listener that forwards
 * every click to the activity's single onClick, which must tell them apart by the clicked view.
 * unbind may be called only once after construction; it clears the fields and listeners so the
 * activity no longer reaches its views.
 */
package com.sunmi.entry;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Torrazo.sale.R;

public class NewlandpayActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private NewlandpayActivity target;

  /**
   * The four button views are kept here, apart from the activity's fields, so unbind can detach
   * their click listeners; three of them have no activity field at all.
   */
  private View viewBtnOk;

  private View viewBtnConsume;

  private View viewBtnAggScanConsume;

  private View viewBtnCash;

  /**
   * Binds against the activity's window decor view, so it must run after the activity's content
   * view has been set, otherwise the required-view lookups throw.
   */
  public NewlandpayActivity_ViewBinding(NewlandpayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewlandpayActivity_ViewBinding(final NewlandpayActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another type stops binding with an
    // exception whose text names the field given in the quoted description.
    target.tvTransId = Utils.findRequiredViewAsType(source, R.id.tv_transId, "field 'tvTransId'", TextView.class);
    target.edtOperID = Utils.findRequiredViewAsType(source, R.id.edt_operId, "field 'edtOperID'", EditText.class);
    target.edtAmt = Utils.findRequiredViewAsType(source, R.id.edt_amt, "field 'edtAmt'", EditText.class);
    target.edtDiscountAmt = Utils.findRequiredViewAsType(source, R.id.edt_discount_amt, "field 'edtDiscountAmt'", EditText.class);
    target.edtTotalAmt = Utils.findRequiredViewAsType(source, R.id.edt_total_amt, "field 'edtTotalAmt'", EditText.class);
    target.edtLsOrderNo = Utils.findRequiredViewAsType(source, R.id.edt_lsOrderNo, "field 'edtLsOrderNo'", EditText.class);
    target.edtOrderNo = Utils.findRequiredViewAsType(source, R.id.edt_orderNo, "field 'edtOrderNo'", EditText.class);
    target.edtCounterNo = Utils.findRequiredViewAsType(source, R.id.edt_counterNo, "field 'edtCounterNo'", EditText.class);
    target.llQrCodeParam = Utils.findRequiredViewAsType(source, R.id.ll_qrCodeParam, "field 'llQrCodeParam'", LinearLayout.class);
    target.edtQrCodeParam = Utils.findRequiredViewAsType(source, R.id.edt_qrCodeParam, "field 'edtQrCodeParam'", EditText.class);
    target.edtSn = Utils.findRequiredViewAsType(source, R.id.edt_sn, "field 'edtSn'", EditText.class);
    // btn_ok is both stored in btnOk and wired to onClick, so it is found once as a plain View and
    // then cast, reusing the same lookup for both.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    viewBtnOk = view;
    // The debouncing listener ignores a click that arrives before the previous one has been let
    // through, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.tvRecv = Utils.findRequiredViewAsType(source, R.id.tv_recv, "field 'tvRecv'", TextView.class);
    target.tvResMsg = Utils.findRequiredViewAsType(source, R.id.tv_resMsg, "field 'tvResMsg'", TextView.class);
    // btn_consume, btn_aggScanConsume and btn_cash are bound for clicks only; the activity holds
    // no field for them.
    view = Utils.findRequiredView(source, R.id.btn_consume, "method 'onClick'");
    viewBtnConsume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_aggScanConsume, "method 'onClick'");
    viewBtnAggScanConsume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cash, "method 'onClick'");
    viewBtnCash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewlandpayActivity target = this.target;
    // A second unbind throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above still holds even if a later step
    // throws.
    this.target = null;

    target.tvTransId = null;
    target.edtOperID = null;
    target.edtAmt = null;
    target.edtDiscountAmt = null;
    target.edtTotalAmt = null;
    target.edtLsOrderNo = null;
    target.edtOrderNo = null;
    target.edtCounterNo = null;
    target.llQrCodeParam = null;
    target.edtQrCodeParam = null;
    target.edtSn = null;
    target.btnOk = null;
    target.tvSend = null;
    target.tvRecv = null;
    target.tvResMsg = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewBtnConsume.setOnClickListener(null);
    viewBtnConsume = null;
    viewBtnAggScanConsume.setOnClickListener(null);
    viewBtnAggScanConsume = null;
    viewBtnCash.setOnClickListener(null);
    viewBtnCash = null;
  }
}
