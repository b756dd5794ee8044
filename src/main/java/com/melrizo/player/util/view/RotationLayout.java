/*
 * A FrameLayout with only the inflation constructor, so it lays out its children exactly as
 * FrameLayout does.
 */
package com.melrizo.player.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The root of the main activity and the radio settings' rotated part.
 */
public class RotationLayout extends FrameLayout {
    public RotationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
