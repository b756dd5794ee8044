/*
 * Turns a layout resource id plus its inflated root view into the matching binding object.
 * getDataBinder switches on the id and builds one binding class per known layout, passing the
 * component and view through unchanged; the binding's own constructor then finds its views in that
 * tree. An id with no case yields null, so callers must handle a null result.
 */
package androidx.databinding;

import android.view.View;

import app.databinding.AutofitTextBindingImpl;
import app.databinding.ConstraintContentBinding;
import app.databinding.DisplayScreenBindingImpl;
import app.databinding.DisplayStandaloneBindingImpl;
import app.databinding.DisplayStatusBindingImpl;
import app.databinding.ErrorBinding;
import app.databinding.FrameContentBinding;
import app.databinding.MainActivityBindingImpl;
import app.databinding.MainContentBinding;
import app.databinding.QrCodeBindingImpl;
import app.databinding.QrCodePortraitBindingImpl;
import app.databinding.RadioSettingsBinding;

import com.melrizo.player.R;

/**
 * The app's layout-to-binding mapper, through which DataBindingUtil creates each layout's binding.
 */
public class DataBinderMapperImpl {
    /**
     * The view must be the root inflated from the same layout as layoutId: the Impl constructors
     * cast the views they find to fixed types, such as FrameLayout or AutofitTextView, and a view
     * from another layout can fail there with a ClassCastException.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.main_activity:
                return new MainActivityBindingImpl(bindingComponent, view);
            case R.layout.content_pair_code:
                return new MainContentBinding(bindingComponent, view);
            case R.layout.content_error_lay:
                return new ErrorBinding(bindingComponent, view);
            case R.layout.content_qr_code:
                return new QrCodeBindingImpl(bindingComponent, view);
            case R.layout.content_qr_code_portrait:
                return new QrCodePortraitBindingImpl(bindingComponent, view);
            case R.layout.content_pair_code_paired:
                return new AutofitTextBindingImpl(bindingComponent, view);
            case R.layout.display_screen:
                return new DisplayScreenBindingImpl(bindingComponent, view);
            case R.layout.downloading_status_lay:
                return new DisplayStatusBindingImpl(bindingComponent, view);
            case R.layout.display_standalone:
                return new DisplayStandaloneBindingImpl(bindingComponent, view);
            case R.layout.radio_settings:
                return new RadioSettingsBinding(bindingComponent, view);
            case R.layout.frame_content:
                return new FrameContentBinding(bindingComponent, view);
            case R.layout.constraint_content:
                return new ConstraintContentBinding(bindingComponent, view);
            // Reached for any id without a case, including 0; no exception is thrown.
            default:
                return null;
        }
    }
}
