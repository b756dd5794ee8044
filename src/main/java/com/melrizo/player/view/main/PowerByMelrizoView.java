/*
 * A FrameLayout with only the constructor layout inflation calls, and no behaviour of its own.
 */
package com.melrizo.player.view.main;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The main activity's powered-by mark.
 */
public class PowerByMelrizoView extends FrameLayout {
    public PowerByMelrizoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
