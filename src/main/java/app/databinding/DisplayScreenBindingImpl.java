/*
 * Wires the inflated display screen into the parent's fields and forwards the model to the
 * included status binding. The constructor maps views into slots, casts them into fields and then
 * invalidates everything so the first pass binds. A flag word, guarded by synchronizing on this
 * binding, records what changed: bit 1 for the included status binding, bit 2 for a new model and
 * bit 4 for a full invalidate. executeBindings takes and clears that word, passes the model on
 * when needed and always flushes the included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.melrizo.player.util.view.ImageViewRecyclable;
import com.melrizo.player.view.display.DisplayViewModel;
import com.melrizo.player.view.display.DisplayViewPager;
import com.melrizo.player.view.display.PlaybackControlNavView;
import com.melrizo.player.view.main.BackgroundMusicView;
import com.melrizo.player.view.main.KioskView;

import com.melrizo.player.R;

public class DisplayScreenBindingImpl extends DisplayScreenBinding {
    /**
     * The include is attached to slot 0, the root, and its binding fills slot 1 of the eight
     * slots; ids below fill slots 2 to 7.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout mRootLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 4.
     */
    private long mDirtyFlags = -1L;

    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(8)).setIncludes(0, new String[]{"downloading_status_lay"}, new int[]{1}, new int[]{R.layout.downloading_status_lay});
        (sViewsWithIds = new SparseIntArray()).put(R.id.backgroundMusicView, 2);
        sViewsWithIds.put(R.id.displayImageView, 3);
        sViewsWithIds.put(R.id.displayPager, 4);
        sViewsWithIds.put(R.id.playbackNavView, 5);
        sViewsWithIds.put(R.id.displayLogoView, 6);
        sViewsWithIds.put(R.id.kioskView, 7);
    }

    public DisplayScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * Returning true makes the base class schedule a rebind; other field ids are ignored.
     */
    private boolean onChangeDownloadStatus(DisplayStatusBinding downloadStatusBinding, int fieldId) {
        // field id 0 stands for a change of every property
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

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDownloadStatus((DisplayStatusBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Forwarded so the included binding observes its LiveData with the same lifecycle as this one.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        downloadStatusBinding.setLifecycleOwner(lifecycleOwner);
    }

    public void setModel(DisplayViewModel model) {
        this.model = model;
        // The bit is set before requestRebind so the scheduled pass sees bit 2 and, through mask
        // 6, hands the model on.
        synchronized (this) {
            mDirtyFlags |= 2L;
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
        final DisplayViewModel model = this.model;
        // Mask 6 is bit 2 or bit 4; a change reported only by the included binding (bit 1) does
        // not resend the model.
        if ((dirtyFlags & 6L) != 0L) {
            downloadStatusBinding.setModel(model);
        }
        // Runs on every pass so pending work inside the included binding is applied in the same
        // pass.
        executeBindingsOn(downloadStatusBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (downloadStatusBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        downloadStatusBinding.invalidateAll();
        requestRebind();
    }

    private DisplayScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (BackgroundMusicView) bindings[2], (ImageViewRecyclable) bindings[3], (DisplayStatusBinding) bindings[1], (KioskView) bindings[7], (AppCompatImageView) bindings[6], (PlaybackControlNavView) bindings[5], (DisplayViewPager) bindings[4]);
        // Marks the status binding as contained in this one before invalidateAll reaches it.
        setContainedBinding(downloadStatusBinding);
        mRootLayout = (FrameLayout) bindings[0];
        mRootLayout.setTag(null);
        setRootTag(root);
        // Comes last because it calls into downloadStatusBinding and requests the first rebind.
        invalidateAll();
    }
}
