/*
 * A plain View with only the (Context, AttributeSet) constructor that layout inflation calls; it
 * draws nothing itself.
 */
package com.melrizo.player.util.ai.detector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The main activity's overlay for detector graphics.
 */
public class GraphicOverlay extends View {
    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
