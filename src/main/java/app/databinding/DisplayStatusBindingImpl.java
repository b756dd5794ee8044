package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.melrizo.player.view.display.DisplayViewModel;

import com.melrizo.player.R;

/**
 * Shows or hides three parts of the status card from the model. Dirty bits: 1 is the second-text
 * flag (slot 0), 2 is the layout LiveData (slot 1), 4 is the first-text flag (slot 2), 8 is a new
 * model and 16 is a full invalidation.
 */
public class DisplayStatusBindingImpl extends DisplayStatusBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final AppCompatTextView mBindingComponent0;
    private final AppCompatTextView mBindingComponent1;
    private final ConstraintLayout mBindingComponent2;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.statusTitleView, 4);
        sViewsWithIds.put(R.id.statusSubtitleView, 5);
        sViewsWithIds.put(R.id.statusProgressBar, 6);
    }

    public DisplayStatusBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private boolean onChangeShowFlag(ObservableBoolean oldValue, int fieldId) {
        // field id 0 stands for a change of every property
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        }
    }

    private boolean onChangeHiddenFlag(ObservableBoolean oldValue, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        }
    }

    /**
     * Slot 1 is the object passed to updateLiveDataRegistration in executeBindings. A change to it
     * sets bit 2.
     */
    private boolean onChangeTimerData(LiveData oldValue, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        }
    }

    /**
     * These slot numbers must match the first argument of the registration calls in
     * executeBindings, or a change marks the wrong view dirty.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeShowFlag((ObservableBoolean) object, fieldId);
            case 1:
                return this.onChangeTimerData((LiveData) object, fieldId);
            case 2:
                return this.onChangeHiddenFlag((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    public void setModel(DisplayViewModel model) {
        this.model = model;
        synchronized (this) {
            // Bit 8 is in every mask in executeBindings, so a new model refreshes all three views.
            this.mDirtyFlags |= 8L;
        }

        notifyPropertyChanged(4);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock. Bits set by a change arriving
            // during this pass are kept for the next pass instead of being wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        DisplayViewModel model = this.model;
        int visibleInt;
        int timerVisibleInt;
        int visibleInt2;
        // 0x1f covers bits 1 to 16. With none of them set, no view's visibility is changed.
        if ((0x1fL & dirtyFlags) != 0L) {
            long flag;
            // 0x19 = 1 | 8 | 16: the second-text flag changed, the model changed, or everything
            // was invalidated.
            if ((0x19L & dirtyFlags) != 0L) {
                ObservableBoolean showFlag;
                if (model != null) {
                    showFlag = model.secondStatusTextVisible;
                } else {
                    showFlag = null;
                }

                // Registering with a new or null object replaces the listener on slot 0, so a
                // replaced model stops driving this view.
                this.updateRegistration(0, showFlag);
                boolean showFlagGet;
                if (showFlag != null) {
                    showFlagGet = showFlag.get();
                } else {
                    // A null model or flag counts as false, so the text becomes GONE.
                    showFlagGet = false;
                }

                if ((dirtyFlags & 25L) != 0L) {
                    if (showFlagGet) {
                        flag = 64L;
                    } else {
                        flag = 32L;
                    }

                    dirtyFlags |= flag;
                }

                // 0 is View.VISIBLE and 8 is View.GONE.
                visibleInt = showFlagGet ? 0 : 8;
            } else {
                visibleInt = 0;
            }

            // 0x1a = 2 | 8 | 16.
            if ((0x1aL & dirtyFlags) != 0L) {
                LiveData timerData;
                if (model != null) {
                    timerData = model.statusLayoutVisible;
                } else {
                    timerData = null;
                }

                // The LiveData is observed only when a lifecycle owner has been set on this
                // binding.
                this.updateLiveDataRegistration(1, timerData);
                boolean timerDataGet = false;
                if (timerData != null) {
                    // safeUnbox turns a null value into false, so the layout stays GONE until the
                    // LiveData holds true.
                    Boolean timerDataGetValue = (Boolean) timerData.getValue();
                    timerDataGet = safeUnbox(timerDataGetValue);
                }

                if ((dirtyFlags & 26L) != 0L) {
                    if (timerDataGet) {
                        flag = 256L;
                    } else {
                        flag = 128L;
                    }

                    dirtyFlags |= flag;
                }

                visibleInt2 = timerDataGet ? 0 : 8;
            } else {
                visibleInt2 = 0;
            }

            // 0x1c = 4 | 8 | 16.
            if ((0x1cL & dirtyFlags) != 0L) {
                ObservableBoolean hiddenFlag;
                if (model != null) {
                    hiddenFlag = model.firstStatusTextVisible;
                } else {
                    hiddenFlag = null;
                }

                this.updateRegistration(2, hiddenFlag);
                boolean hiddenFlagGetValue;
                if (hiddenFlag != null) {
                    hiddenFlagGetValue = hiddenFlag.get();
                } else {
                    hiddenFlagGetValue = false;
                }

                if ((dirtyFlags & 28L) != 0L) {
                    if (hiddenFlagGetValue) {
                        flag = 1024L;
                    } else {
                        flag = 512L;
                    }

                    dirtyFlags |= flag;
                }

                timerVisibleInt = hiddenFlagGetValue ? 0 : 8;
            } else {
                timerVisibleInt = 0;
            }
        } else {
            visibleInt2 = 0;
            visibleInt = 0;
            timerVisibleInt = 0;
        }

        // Each view is set only when its own bits are dirty. bindings[1] follows
        // firstStatusTextVisible, bindings[2] follows secondStatusTextVisible and bindings[3]
        // follows statusLayoutVisible.
        if ((0x1cL & dirtyFlags) != 0L) {
            this.mBindingComponent0.setVisibility(timerVisibleInt);
        }

        if ((dirtyFlags & 25L) != 0L) {
            this.mBindingComponent1.setVisibility(visibleInt);
        }

        if ((dirtyFlags & 26L) != 0L) {
            this.mBindingComponent2.setVisibility(visibleInt2);
        }

    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is in every mask, so all views are recomputed. The assignment replaces any
            // pending bits rather than adding to them.
            this.mDirtyFlags = 16L;
        }

        requestRebind();
    }

    private DisplayStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed slots (0 to 2). Index 0 is the card root, 4 to 6 come
        // from the id table, and 1 to 3 are the views driven by the model.
        super(bindingComponent, root, 3, (CardView) bindings[0], (ProgressBar) bindings[6], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5]);
        this.cardView.setTag((Object) null);
        this.mBindingComponent0 = (AppCompatTextView) bindings[1];
        this.mBindingComponent0.setTag((Object) null);
        this.mBindingComponent1 = (AppCompatTextView) bindings[2];
        this.mBindingComponent1.setTag((Object) null);
        this.mBindingComponent2 = (ConstraintLayout) bindings[3];
        this.mBindingComponent2.setTag((Object) null);
        setRootTag(root);
        this.invalidateAll();
    }
}
