/*
 * Base binding for the radio settings layout, exposing two radio buttons, their RadioGroup, a
 * RotationLayout and header and footer text views as public final fields. A subclass finds these
 * views in the inflated tree and passes them to the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.melrizo.player.util.view.RotationLayout;

/**
 * Holds the radio settings views, which are fixed at construction.
 */
public abstract class AbstractRadioSettingsBinding extends ViewDataBinding {
    public final AppCompatRadioButton firstRadioButton;
    public final AppCompatRadioButton secondRadioButton;
    public final RadioGroup radioGroup;
    public final RotationLayout rotationLayout;
    public final AppCompatTextView footerText;
    public final AppCompatTextView headerText;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observable slots the subclass may
     * register; the views are stored as passed, with no null checks.
     */
    protected AbstractRadioSettingsBinding(Object bindingComponent, View root, int localFieldCount, AppCompatRadioButton firstRadioButton, AppCompatRadioButton secondRadioButton, RadioGroup radioGroup, RotationLayout rotationLayout, AppCompatTextView footerText, AppCompatTextView headerText) {
        super(bindingComponent, root, localFieldCount);
        this.firstRadioButton = firstRadioButton;
        this.secondRadioButton = secondRadioButton;
        this.radioGroup = radioGroup;
        this.rotationLayout = rotationLayout;
        this.footerText = footerText;
        this.headerText = headerText;
    }
}
