/*
 * Holds typed references to the main screen's containers, its indicator and list views, the
 * rotating root layout and the nested binding of an included layout. It also holds the activity
 * and the view model the layout binds to. Subclasses decide in the two setters how each variable
 * is stored and whether storing it triggers a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

import com.melrizo.player.util.ai.detector.GraphicOverlay;
import com.melrizo.player.util.view.RotationLayout;
import com.melrizo.player.view.main.CustomDrawerLayout;
import com.melrizo.player.view.main.MainActivity;
import com.melrizo.player.view.main.MainViewModel;
import com.melrizo.player.view.main.OfflineIndicatorView;
import com.melrizo.player.view.main.PowerByMelrizoView;

public abstract class MainActivityBinding extends ViewDataBinding {
    public final FrameLayout leftContainer;
    public final FrameLayout rightContainer;
    public final CustomDrawerLayout drawerLayout;
    public final FrameLayout overlayContainer;
    public final GraphicOverlay graphicOverlay;
    /**
     * A binding in its own right; MainActivityBindingImpl forwards the view model, the lifecycle
     * owner and invalidation to it.
     */
    public final MainBinding includedContent;
    public final ListView offlineList;
    public final OfflineIndicatorView offlineIndicator;
    public final FrameLayout bottomContainer;
    public final PowerByMelrizoView powerByView;
    public final RotationLayout rotationLayout;
    /**
     * In MainActivityBindingImpl, setting it only stores the reference and schedules no rebind.
     */
    protected MainActivity activity;
    /**
     * Pushed into includedContent and read for the alpha and visibility values during
     * executeBindings in MainActivityBindingImpl.
     */
    protected MainViewModel viewModel;

    protected MainActivityBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout leftContainer, FrameLayout rightContainer, CustomDrawerLayout drawerLayout, FrameLayout overlayContainer, GraphicOverlay graphicOverlay, MainBinding includedContent, ListView offlineList, OfflineIndicatorView offlineIndicator, FrameLayout bottomContainer, PowerByMelrizoView powerByView, RotationLayout rotationLayout) {
        super(bindingComponent, root, localFieldCount);
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.drawerLayout = drawerLayout;
        this.overlayContainer = overlayContainer;
        this.graphicOverlay = graphicOverlay;
        this.includedContent = includedContent;
        this.offlineList = offlineList;
        this.offlineIndicator = offlineIndicator;
        this.bottomContainer = bottomContainer;
        this.powerByView = powerByView;
        this.rotationLayout = rotationLayout;
    }

    public abstract void setActivity(MainActivity activity);

    public abstract void setViewModel(MainViewModel viewModel);
}
