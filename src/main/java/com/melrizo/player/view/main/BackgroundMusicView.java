/*
 * A FrameLayout with just the constructor that layout inflation calls, and no behaviour of its
 * own.
 */
package com.melrizo.player.view.main;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The display screen's background music part.
 */
public class BackgroundMusicView extends FrameLayout {
    public BackgroundMusicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
