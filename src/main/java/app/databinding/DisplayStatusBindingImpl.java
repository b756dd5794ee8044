/*
 * Shows or hides parts of the download status card from three observable flags on
 * DisplayViewModel. setModel and the change callbacks OR bits into mDirtyFlags under a lock on
 * this binding. executeBindings swaps the word for zero, re-reads only the flags whose bits are
 * set, moves its listeners to the current model's observables and sets each affected view to
 * visible or gone. Bits: 1 for the second text flag, 2 for the layout LiveData, 4 for the first
 * text flag, 8 for a new model, 16 for a full invalidate.
 */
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

public class DisplayStatusBindingImpl extends DisplayStatusBinding {
    /**
     * There are no included layouts; slots 4 to 6 come from the id map below, while slots 0 to 3
     * are not in it and are resolved by mapBindings from the layout's binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final AppCompatTextView mFirstStatusTextView;
    private final AppCompatTextView mSecondStatusTextView;
    private final ConstraintLayout mStatusLayout;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 16.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.statusTitleView, 4);
        sViewsWithIds.put(R.id.statusSubtitleView, 5);
        sViewsWithIds.put(R.id.statusProgressBar, 6);
    }

    public DisplayStatusBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Local field 0; bit 1 makes the next pass re-read only the second text flag, through mask
     * 0x19.
     */
    private boolean onChangeSecondStatusTextVisible(ObservableBoolean field, int fieldId) {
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

    /**
     * Local field 2; bit 4 feeds mask 0x1c and the first text view.
     */
    private boolean onChangeFirstStatusTextVisible(ObservableBoolean field, int fieldId) {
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
     * Local field 1, which fires when the observed LiveData emits; bit 2 feeds mask 0x1a and the
     * status layout.
     */
    private boolean onChangeStatusLayoutVisible(LiveData liveData, int fieldId) {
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
     * The cases match the slots passed to updateRegistration and updateLiveDataRegistration in
     * executeBindings; returning true makes the base class request a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeSecondStatusTextVisible((ObservableBoolean) object, fieldId);
            case 1:
                return this.onChangeStatusLayoutVisible((LiveData) object, fieldId);
            case 2:
                return this.onChangeFirstStatusTextVisible((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    public void setModel(DisplayViewModel model) {
        this.model = model;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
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

        DisplayViewModel model = this.model;
        int secondTextVisibility;
        int firstTextVisibility;
        int statusLayoutVisibility;
        // 0x1f covers all five bits; each block below runs when its own bit, the model bit 8 or
        // the invalidate bit 16 is set.
        if ((0x1fL & dirtyFlags) != 0L) {
            long flag;
            if ((0x19L & dirtyFlags) != 0L) {
                ObservableBoolean secondTextVisibleField;
                // A null model leaves the field null, so the registration is dropped and the text
                // ends up gone.
                if (model != null) {
                    secondTextVisibleField = model.secondStatusTextVisible;
                } else {
                    secondTextVisibleField = null;
                }

                // Moves the slot-0 listener to the current model's field, so changes in a replaced
                // model's field no longer mark this binding dirty.
                this.updateRegistration(0, secondTextVisibleField);
                boolean secondTextVisible;
                if (secondTextVisibleField != null) {
                    secondTextVisible = secondTextVisibleField.get();
                } else {
                    secondTextVisible = false;
                }

                if ((dirtyFlags & 25L) != 0L) {
                    if (secondTextVisible) {
                        flag = 64L;
                    } else {
                        flag = 32L;
                    }

                    dirtyFlags |= flag;
                }

                // 0 and 8 are View.VISIBLE and View.GONE: a true flag gives 0, while false or a
                // missing field gives 8.
                secondTextVisibility = secondTextVisible ? 0 : 8;
            } else {
                // This default is never applied, because the matching setter at the end is guarded
                // by the same mask.
                secondTextVisibility = 0;
            }

            if ((0x1aL & dirtyFlags) != 0L) {
                LiveData statusLayoutVisibleData;
                if (model != null) {
                    statusLayoutVisibleData = model.statusLayoutVisible;
                } else {
                    statusLayoutVisibleData = null;
                }

                // The LiveData is observed through the lifecycle owner that the display screen
                // binding forwards to this one.
                this.updateLiveDataRegistration(1, statusLayoutVisibleData);
                boolean statusLayoutVisible = false;
                if (statusLayoutVisibleData != null) {
                    // safeUnbox turns a null value into false, so a LiveData that holds no value
                    // yet hides the layout.
                    statusLayoutVisible = safeUnbox((Boolean) statusLayoutVisibleData.getValue());
                }

                if ((dirtyFlags & 26L) != 0L) {
                    if (statusLayoutVisible) {
                        flag = 256L;
                    } else {
                        flag = 128L;
                    }

                    dirtyFlags |= flag;
                }

                statusLayoutVisibility = statusLayoutVisible ? 0 : 8;
            } else {
                statusLayoutVisibility = 0;
            }

            if ((0x1cL & dirtyFlags) != 0L) {
                ObservableBoolean firstTextVisibleField;
                if (model != null) {
                    firstTextVisibleField = model.firstStatusTextVisible;
                } else {
                    firstTextVisibleField = null;
                }

                this.updateRegistration(2, firstTextVisibleField);
                boolean firstTextVisible;
                if (firstTextVisibleField != null) {
                    firstTextVisible = firstTextVisibleField.get();
                } else {
                    firstTextVisible = false;
                }

                if ((dirtyFlags & 28L) != 0L) {
                    if (firstTextVisible) {
                        flag = 1024L;
                    } else {
                        flag = 512L;
                    }

                    dirtyFlags |= flag;
                }

                firstTextVisibility = firstTextVisible ? 0 : 8;
            } else {
                firstTextVisibility = 0;
            }
        } else {
            // These are never applied, since each setter below needs a bit that lies inside 0x1f.
            statusLayoutVisibility = 0;
            secondTextVisibility = 0;
            firstTextVisibility = 0;
        }

        // Example: after setModel alone (bit 8), with only the first flag true, all three setters
        // run; the first text becomes visible and the second text and the layout become gone.
        if ((0x1cL & dirtyFlags) != 0L) {
            this.mFirstStatusTextView.setVisibility(firstTextVisibility);
        }

        if ((dirtyFlags & 25L) != 0L) {
            this.mSecondStatusTextView.setVisibility(secondTextVisibility);
        }

        if ((dirtyFlags & 26L) != 0L) {
            this.mStatusLayout.setVisibility(statusLayoutVisibility);
        }

    }

    /**
     * Only this binding's own word matters; it contains no included bindings.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is part of every mask, so the next pass recomputes all three views.
            this.mDirtyFlags = 16L;
        }

        requestRebind();
    }

    private DisplayStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots are declared; bindings[0] is the root card, and the title,
        // subtitle and progress views come from slots 4 to 6.
        super(bindingComponent, root, 3, (CardView) bindings[0], (ProgressBar) bindings[6], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5]);
        // Clearing the tags removes the binding markers mapBindings read, now that the views are
        // held in fields.
        this.cardView.setTag(null);
        this.mFirstStatusTextView = (AppCompatTextView) bindings[1];
        this.mFirstStatusTextView.setTag(null);
        this.mSecondStatusTextView = (AppCompatTextView) bindings[2];
        this.mSecondStatusTextView.setTag(null);
        this.mStatusLayout = (ConstraintLayout) bindings[3];
        this.mStatusLayout.setTag(null);
        setRootTag(root);
        // Runs after every view field is assigned, since the first pass writes to them.
        this.invalidateAll();
    }
}
