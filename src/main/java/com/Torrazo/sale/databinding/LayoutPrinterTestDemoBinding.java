/*
 * Binds the layout_printer_test_demo screen. inflate builds a LinearLayout holding nineteen
 * buttons and one info TextView, and bind looks each one up in a fixed order and keeps them in
 * public fields. The lookups are nested, so the binding is built only after all twenty succeed.
 * The first miss ends the chain and throws with that view's resource name.
 */
package com.Torrazo.sale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Torrazo.sale.R;

public final class LayoutPrinterTestDemoBinding implements ViewBinding {
    /**
     * Every Button field is final and set once by the constructor. bind constructs only when each
     * lookup found a view, so none of these is null on a returned binding.
     */
    public final Button bBaidu;
    public final Button bBarcode;
    public final Button bBlock;
    public final Button bBytes;
    public final Button bErlmo;
    public final Button bExit;
    public final Button bInit;
    public final Button bKoubei;
    public final Button bLength;
    public final Button bLines;
    public final Button bMeituan;
    public final Button bPic;
    public final Button bQcode;
    public final Button bQuery;
    public final Button bSelf;
    public final Button bTable;
    public final Button bTest;
    public final Button bTestall;
    public final Button bText;
    /**
     * The only non-button child bound here. It is looked up last, so its absence is reported only
     * after all nineteen buttons were found.
     */
    public final TextView info;
    /**
     * Kept private and exposed through getRoot, which narrows the return type to LinearLayout.
     */
    private final LinearLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Private, so instances come only from bind, which guarantees every argument has been found.
     * Arguments arrive in the same order bind looks them up, with rootView first and info last.
     */
    private LayoutPrinterTestDemoBinding(LinearLayout rootView, Button bBaidu, Button bBarcode, Button bBlock, Button bBytes, Button bErlmo, Button bExit, Button bInit, Button bKoubei, Button bLength, Button bLines, Button bMeituan, Button bPic, Button bQcode, Button bQuery, Button bSelf, Button bTable, Button bTest, Button bTestall, Button bText, TextView info) {
        this.rootView = rootView;
        this.bBaidu = bBaidu;
        this.bBarcode = bBarcode;
        this.bBlock = bBlock;
        this.bBytes = bBytes;
        this.bErlmo = bErlmo;
        this.bExit = bExit;
        this.bInit = bInit;
        this.bKoubei = bKoubei;
        this.bLength = bLength;
        this.bLines = bLines;
        this.bMeituan = bMeituan;
        this.bPic = bPic;
        this.bQcode = bQcode;
        this.bQuery = bQuery;
        this.bSelf = bSelf;
        this.bTable = bTable;
        this.bTest = bTest;
        this.bTestall = bTestall;
        this.bText = bText;
        this.info = info;
    }

    /**
     * Convenience form for when no container exists yet; the caller then adds getRoot() wherever
     * it is needed.
     */
    public static LayoutPrinterTestDemoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true and parent is null, addView throws NullPointerException after the
     * layout has already been inflated.
     */
    public static LayoutPrinterTestDemoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here even when attaching keeps the inflater from adding the view, so the
        // root is added exactly once, below.
        View root = inflater.inflate(R.layout.layout_printer_test_demo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Twenty lookups run one after another, each only if every earlier one succeeded. Each
     * searches the root's descendants, not the root itself.
     */
    public static LayoutPrinterTestDemoBinding bind(View rootView) {
        // i is reassigned just before each lookup, so at the throw it names the first view not
        // found. For example, if b_block and b_pic are both missing, the chain stops at b_block
        // and only that name appears in the message.
        int i = R.id.b_baidu;
        Button bBaidu = ViewBindings.findChildViewById(rootView, R.id.b_baidu);
        if (bBaidu != null) {
            i = R.id.b_barcode;
            Button bBarcode = ViewBindings.findChildViewById(rootView, R.id.b_barcode);
            if (bBarcode != null) {
                i = R.id.b_block;
                Button bBlock = ViewBindings.findChildViewById(rootView, R.id.b_block);
                if (bBlock != null) {
                    i = R.id.b_bytes;
                    Button bBytes = ViewBindings.findChildViewById(rootView, R.id.b_bytes);
                    if (bBytes != null) {
                        i = R.id.b_erlmo;
                        Button bErlmo = ViewBindings.findChildViewById(rootView, R.id.b_erlmo);
                        if (bErlmo != null) {
                            // b_exit is checked like any other button. The binding attaches no
                            // listeners, so what each button does is left to the caller.
                            i = R.id.b_exit;
                            Button bExit = ViewBindings.findChildViewById(rootView, R.id.b_exit);
                            if (bExit != null) {
                                i = R.id.b_init;
                                Button bInit = ViewBindings.findChildViewById(rootView, R.id.b_init);
                                if (bInit != null) {
                                    i = R.id.b_koubei;
                                    Button bKoubei = ViewBindings.findChildViewById(rootView, R.id.b_koubei);
                                    if (bKoubei != null) {
                                        i = R.id.b_length;
                                        Button bLength = ViewBindings.findChildViewById(rootView, R.id.b_length);
                                        if (bLength != null) {
                                            i = R.id.b_lines;
                                            Button bLines = ViewBindings.findChildViewById(rootView, R.id.b_lines);
                                            if (bLines != null) {
                                                i = R.id.b_meituan;
                                                Button bMeituan = ViewBindings.findChildViewById(rootView, R.id.b_meituan);
                                                if (bMeituan != null) {
                                                    i = R.id.b_pic;
                                                    Button bPic = ViewBindings.findChildViewById(rootView, R.id.b_pic);
                                                    if (bPic != null) {
                                                        i = R.id.b_qcode;
                                                        Button bQcode = ViewBindings.findChildViewById(rootView, R.id.b_qcode);
                                                        // Each level follows the same pattern of setting i,
                                                        // looking up, then testing for null. Binding one
                                                        // more view means one more level in this chain and
                                                        // one more constructor argument.
                                                        if (bQcode != null) {
                                                            i = R.id.b_query;
                                                            Button bQuery = ViewBindings.findChildViewById(rootView, R.id.b_query);
                                                            if (bQuery != null) {
                                                                i = R.id.b_self;
                                                                Button bSelf = ViewBindings.findChildViewById(rootView, R.id.b_self);
                                                                if (bSelf != null) {
                                                                    i = R.id.b_table;
                                                                    Button bTable = ViewBindings.findChildViewById(rootView, R.id.b_table);
                                                                    if (bTable != null) {
                                                                        i = R.id.b_test;
                                                                        Button bTest = ViewBindings.findChildViewById(rootView, R.id.b_test);
                                                                        if (bTest != null) {
                                                                            i = R.id.b_testall;
                                                                            Button bTestall = ViewBindings.findChildViewById(rootView, R.id.b_testall);
                                                                            if (bTestall != null) {
                                                                                i = R.id.b_text;
                                                                                Button bText = ViewBindings.findChildViewById(rootView, R.id.b_text);
                                                                                if (bText != null) {
                                                                                    // Last lookup; reaching here means all nineteen
                                                                                    // buttons exist.
                                                                                    i = R.id.info;
                                                                                    TextView info = ViewBindings.findChildViewById(rootView, R.id.info);
                                                                                    if (info != null) {
                                                                                        // The cast requires the layout's root to be a
                                                                                        // LinearLayout; any other root type throws
                                                                                        // ClassCastException instead of the
                                                                                        // NullPointerException below.
                                                                                        return new LayoutPrinterTestDemoBinding((LinearLayout) rootView, bBaidu, bBarcode, bBlock, bBytes, bErlmo, bExit, bInit, bKoubei, bLength, bLines, bMeituan, bPic, bQcode, bQuery, bSelf, bTable, bTest, bTestall, bText, info);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only by falling out of the nesting after a null lookup. getResourceName turns i
        // into a full name of the form package:type/entry for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
