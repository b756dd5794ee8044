/*
 * A ViewPager with only the inflation constructor, so paging works exactly as in ViewPager.
 */
package com.melrizo.player.view.display;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The display screens' pager.
 */
public class DisplayViewPager extends ViewPager {
    public DisplayViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
