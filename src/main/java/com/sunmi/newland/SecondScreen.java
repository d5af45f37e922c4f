/*
 * Shows a web page on a secondary display. The Presentation is tied to the given Display, and
 * onCreate loads the constructor's URL into a WebView with JavaScript and DOM storage enabled.
 */
package com.sunmi.newland;

import android.app.Presentation;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.Torrazo.sale.R;

/**
 * 副屏（客显）：在第二块屏幕上显示网页
 */
public class SecondScreen extends Presentation {
    private final String url;

    public SecondScreen(Context outerContext, Display display, String url) {
        super(outerContext, display);
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secondscreen);
        WebView secondWV = findViewById(R.id.SecondWV);
        secondWV.getSettings().setJavaScriptEnabled(true);
        secondWV.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        secondWV.setWebViewClient(new WebViewClient());
        secondWV.loadUrl(url);
    }
}
