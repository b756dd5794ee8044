/*
 * Typed holder for the standalone display's pager and its DisplayStandaloneViewModel; subclasses
 * decide in setModel how a new model is applied.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melrizo.player.view.display.DisplayViewPager;
import com.melrizo.player.view.displaystandalone.DisplayStandaloneViewModel;

public abstract class DisplayStandaloneBinding extends ViewDataBinding {
    public final DisplayViewPager pager;
    protected DisplayStandaloneViewModel model;

    protected DisplayStandaloneBinding(Object bindingComponent, View root, int localFieldCount, DisplayViewPager pager) {
        super(bindingComponent, root, localFieldCount);
        this.pager = pager;
    }

    public abstract void setModel(DisplayStandaloneViewModel model);
}
