/*
 * Binds no variables and observes nothing. It only resolves the radio settings views into the
 * parent constructor's parameters and keeps the base class's dirty-flag protocol, so
 * executeBindings just clears the flag word. hasPendingBindings reports true from invalidateAll
 * until that pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melrizo.player.util.view.RotationLayout;

import com.melrizo.player.R;

public class RadioSettingsBinding extends AbstractRadioSettingsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 6 come from these ids; slot 0 is the root ConstraintLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final ConstraintLayout mRootLayout;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.radioRotationLayout, 1);
        sViewsWithIds.put(R.id.radioHeaderText, 2);
        sViewsWithIds.put(R.id.radioGroup, 3);
        sViewsWithIds.put(R.id.firstRadioButton, 4);
        sViewsWithIds.put(R.id.secondRadioButton, 5);
        sViewsWithIds.put(R.id.radioFooterText, 6);
    }

    public RadioSettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * No observable fields are registered (the count passed to super is 0), so this never reports
     * a change.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to write to the views; clearing the word is what ends the pending state.
     */
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks work as pending; 1 is the only bit used.
            this.mDirtyFlags = 1L;
        }

        requestRebind();
    }

    private RadioSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the parameter order: the two buttons come from slots 4 and
        // 5, the group from 3, the rotation layout from 1, the footer from 6 and the header from
        // 2.
        super(bindingComponent, root, 0, (AppCompatRadioButton) bindings[4], (AppCompatRadioButton) bindings[5], (RadioGroup) bindings[3], (RotationLayout) bindings[1], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[2]);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }
}
