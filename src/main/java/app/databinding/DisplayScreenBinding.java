/*
 * Holds typed references to the display screen's views and to the binding of its included status
 * layout, plus the current DisplayViewModel. Subclasses receive every view through the constructor
 * and decide in setModel how a new model is stored and bound.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.melrizo.player.util.view.ImageViewRecyclable;
import com.melrizo.player.view.display.DisplayViewModel;
import com.melrizo.player.view.display.DisplayViewPager;
import com.melrizo.player.view.display.PlaybackControlNavView;
import com.melrizo.player.view.main.BackgroundMusicView;
import com.melrizo.player.view.main.KioskView;

public abstract class DisplayScreenBinding extends ViewDataBinding {
    public final BackgroundMusicView backgroundMusicView;
    public final ImageViewRecyclable imageView;
    public final DisplayStatusBinding downloadStatusBinding;
    public final KioskView kioskView;
    public final AppCompatImageView logoView;
    public final PlaybackControlNavView navView;
    public final DisplayViewPager pager;
    /**
     * Written by setModel in the subclass, which also hands the same instance to
     * downloadStatusBinding when its bindings run.
     */
    protected DisplayViewModel model;

    /**
     * localFieldCount tells the base class how many observable sources the subclass may register
     * listeners for.
     */
    protected DisplayScreenBinding(Object bindingComponent, View root, int localFieldCount, BackgroundMusicView backgroundMusicView, ImageViewRecyclable imageView, DisplayStatusBinding downloadStatusBinding, KioskView kioskView, AppCompatImageView logoView, PlaybackControlNavView navView, DisplayViewPager pager) {
        super(bindingComponent, root, localFieldCount);
        this.backgroundMusicView = backgroundMusicView;
        this.imageView = imageView;
        this.downloadStatusBinding = downloadStatusBinding;
        this.kioskView = kioskView;
        this.logoView = logoView;
        this.navView = navView;
        this.pager = pager;
    }

    public abstract void setModel(DisplayViewModel model);
}
