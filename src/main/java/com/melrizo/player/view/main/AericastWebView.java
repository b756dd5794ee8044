/*
 * A WebView with only the inflation constructor; it sets no web settings or clients itself.
 */
package com.melrizo.player.view.main;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The main screen's web view, shown in place of the QR frame when show_web_view is true.
 */
public class AericastWebView extends WebView {
    public AericastWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
