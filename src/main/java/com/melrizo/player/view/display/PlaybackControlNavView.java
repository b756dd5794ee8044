/*
 * A FrameLayout with only the inflation constructor, adding no behaviour of its own.
 */
package com.melrizo.player.view.display;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The display screen's playback controls.
 */
public class PlaybackControlNavView extends FrameLayout {
    public PlaybackControlNavView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
