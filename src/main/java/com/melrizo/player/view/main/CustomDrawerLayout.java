/*
 * A DrawerLayout with only the inflation constructor, so opening and closing the drawer behave as
 * in DrawerLayout.
 */
package com.melrizo.player.view.main;

import android.content.Context;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The main activity's drawer, holding the offline list.
 */
public class CustomDrawerLayout extends DrawerLayout {
    public CustomDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
