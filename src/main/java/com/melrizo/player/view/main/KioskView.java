/*
 * A FrameLayout holding only the constructor layout inflation needs; nothing else is overridden.
 */
package com.melrizo.player.view.main;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The display screen's kiosk part.
 */
public class KioskView extends FrameLayout {
    public KioskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
