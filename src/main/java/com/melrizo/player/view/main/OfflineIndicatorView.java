/*
 * A FrameLayout with only the inflation constructor; it does not read that flag itself.
 */
package com.melrizo.player.view.main;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Shown while MainViewModel.offlineIndicatorVisible is true.
 */
public class OfflineIndicatorView extends FrameLayout {
    public OfflineIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
