/*
 * An AppCompatImageView subclass that adds only the constructor layout inflation needs, leaving
 * the parent's behaviour unchanged.
 */
package com.melrizo.player.util.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The display screen's image view.
 */
public class ImageViewRecyclable extends AppCompatImageView {
    public ImageViewRecyclable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
