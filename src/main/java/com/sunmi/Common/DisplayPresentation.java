/*
 * Shows the activity_display_presentation layout on the Display passed in, such as a second
 * screen, using the outer context's resources.
 */
package com.sunmi.Common;

import android.app.Presentation;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;

import com.Torrazo.sale.R;

/**
 * 副屏展示页
 */
public class DisplayPresentation extends Presentation {

    public DisplayPresentation(Context outerContext, Display display) {
        super(outerContext, display);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_presentation);
    }
}
