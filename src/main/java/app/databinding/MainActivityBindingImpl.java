/*
 * Binds the left container's alpha and the visibility of the bottom container and the offline
 * indicator to observables on MainViewModel, and passes that view model to the included binding.
 * Change callbacks and setViewModel OR bits into mDirtyFlags under a lock on this binding.
 * executeBindings takes and clears the word, reads only the observables whose bits are set, moves
 * their listeners and applies the results, then always flushes the included binding. Bits: 1
 * alpha, 2 bottom container flag, 4 included binding, 8 offline flag, 32 new view model, 64 full
 * invalidate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.melrizo.player.util.ai.detector.GraphicOverlay;
import com.melrizo.player.util.view.RotationLayout;
import com.melrizo.player.view.main.CustomDrawerLayout;
import com.melrizo.player.view.main.MainActivity;
import com.melrizo.player.view.main.MainViewModel;
import com.melrizo.player.view.main.OfflineIndicatorView;
import com.melrizo.player.view.main.PowerByMelrizoView;

import com.melrizo.player.R;

public class MainActivityBindingImpl extends MainActivityBinding {
    /**
     * The include sits in slot 1, the overlay container, and its binding fills slot 5 of the
     * eleven slots; slots 6 to 10 come from the id map.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(11)).setIncludes(1, new String[]{"content_pair_code"}, new int[]{5}, new int[]{R.layout.content_pair_code});
        (sViewsWithIds = new SparseIntArray()).put(R.id.rightContainer, 6);
        sViewsWithIds.put(R.id.drawerLayout, 7);
        sViewsWithIds.put(R.id.powerByView, 8);
        sViewsWithIds.put(R.id.graphicOverlay, 9);
        sViewsWithIds.put(R.id.offlineList, 10);
    }

    public MainActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    /**
     * Local field 2 is the included binding; bit 4 causes no recomputation here and only leads to
     * executeBindingsOn flushing it.
     */
    private boolean onChangeIncludedContent(MainBinding includedContent, int fieldId) {
        // field id 0 stands for a change of every property
        if (fieldId != 0) {
            return false;
        }
        else {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
    }

    /**
     * Local field 0; bit 1 falls in masks 107 and 97, so only the alpha is re-read and set.
     */
    private boolean onChangeAlpha(ObservableFloat alpha, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        else {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
    }

    /**
     * Local field 3; bit 8 falls in masks 107 and 104, which drive the offline indicator.
     */
    private boolean onChangeOfflineFlag(ObservableBoolean offlineFlag, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        else {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
    }

    /**
     * Local field 1; bit 2 falls in masks 107 and 98, which drive the bottom container.
     */
    private boolean onChangeBottomContainerVisible(ObservableBoolean bottomContainerVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        else {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAlpha((ObservableFloat) object, fieldId);
            case 1:
                return onChangeBottomContainerVisible((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeIncludedContent((MainBinding) object, fieldId);
            case 3:
                return onChangeOfflineFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Forwarded so the included binding's LiveData observers share this binding's lifecycle.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedContent.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only stores the reference: no dirty bit is set and no rebind is requested.
     */
    public void setActivity(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Bit 32 is in every mask used in executeBindings, so the next pass re-reads all three
     * observables and hands the new model to includedContent.
     */
    public void setViewModel(MainViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final MainViewModel viewModel = this.viewModel;
        // These defaults hold when the view model is null: alpha 0 makes the left container fully
        // transparent, and in the blocks below both visibilities become 8 (View.GONE).
        float alphaValue = 0.0f;
        int bottomContainerVisibility = 0;
        int offlineIndicatorVisibility = 0;
        // 107 is bits 1, 2, 8, 32 and 64; a change reported only by the included binding (bit 4)
        // skips all recomputation.
        if ((dirtyFlags & 107L) != 0L) {
            if ((dirtyFlags & 97L) != 0L) {
                ObservableFloat alpha;
                if (viewModel != null) alpha = viewModel.contentAlpha;
                else alpha = null;

                // Points the slot-0 listener at the current model's field, or clears it when that
                // field is null.
                updateRegistration(0, alpha);

                if (alpha != null) alphaValue = alpha.get();
            }
            if ((dirtyFlags & 98L) != 0L) {
                ObservableBoolean visibleFlag;
                if (viewModel != null) visibleFlag = viewModel.bottomContainerVisible;
                else visibleFlag = null;

                updateRegistration(1, visibleFlag);

                boolean visible = false;
                if (visibleFlag != null) visible = visibleFlag.get();

                if ((dirtyFlags & 98L) != 0L) {
                    if (visible) dirtyFlags |= 256L;
                    else dirtyFlags |= 128L;
                }

                if (visible) bottomContainerVisibility = 0;
                else bottomContainerVisibility = 8;
            }
            // Example: when offlineIndicatorVisible turns true, onChangeOfflineFlag sets bit 8, so
            // only this block runs (8 & 104) and gives 0 (View.VISIBLE) for the indicator, while
            // the alpha and the bottom container are left untouched.
            if ((dirtyFlags & 104L) != 0L) {
                ObservableBoolean offlineFlag;
                if (viewModel != null) offlineFlag = viewModel.offlineIndicatorVisible;
                else offlineFlag = null;

                updateRegistration(3, offlineFlag);

                boolean offline = false;
                if (offlineFlag != null) offline = offlineFlag.get();

                if ((dirtyFlags & 104L) != 0L) {
                    if (offline) dirtyFlags |= 1024L;
                    else dirtyFlags |= 512L;
                }

                if (offline) offlineIndicatorVisibility = 0;
                else offlineIndicatorVisibility = 8;
            }
        }

        if ((97L & dirtyFlags) != 0L) {
            // View.setAlpha exists only from API level 11, hence the build check.
            if (getBuildSdkInt() >= 11) {
                leftContainer.setAlpha(alphaValue);
            }
        }
        // 96 is bits 32 and 64, so the included binding gets the model only when it is replaced or
        // everything is invalidated.
        if ((96L & dirtyFlags) != 0L) {
            includedContent.setViewModel(viewModel);
        }
        if ((dirtyFlags & 104L) != 0L) {
            offlineIndicator.setVisibility(offlineIndicatorVisibility);
        }
        if ((dirtyFlags & 98L) != 0L) {
            bottomContainer.setVisibility(bottomContainerVisibility);
        }
        // Always runs, so pending work in the included binding is applied in this pass whatever
        // bits were set.
        executeBindingsOn(includedContent);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 64 belongs to every mask except the included-binding bit; the included binding's
            // own invalidateAll follows.
            mDirtyFlags = 64L;
        }
        includedContent.invalidateAll();
        requestRebind();
    }

    private MainActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots are declared; the root RotationLayout is slot 0 and the include's
        // binding is slot 5.
        super(bindingComponent, root, 4, (FrameLayout) bindings[4], (FrameLayout) bindings[6], (CustomDrawerLayout) bindings[7], (FrameLayout) bindings[1], (GraphicOverlay) bindings[9], (MainBinding) bindings[5], (ListView) bindings[10], (OfflineIndicatorView) bindings[3], (FrameLayout) bindings[2], (PowerByMelrizoView) bindings[8], (RotationLayout) bindings[0]);
        leftContainer.setTag(null);
        overlayContainer.setTag(null);
        setContainedBinding(includedContent);
        offlineIndicator.setTag(null);
        bottomContainer.setTag(null);
        rotationLayout.setTag(null);
        setRootTag(root);
        // Comes last because it calls includedContent.invalidateAll and schedules the first pass
        // that writes into the views above.
        invalidateAll();
    }
}
