/*
 * Each field is an observable that bound views register, so calling set on it updates them.
 * contentAlpha starts at 1 and visible at true; the other flags start false.
 */
package com.melrizo.player.view.main;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.lifecycle.ViewModel;

import com.melrizo.player.vo.ErrorObject;

/**
 * State of the main screen. A screen that has just started shows its content, opaque, with no
 * error.
 */
public class MainViewModel extends ViewModel {
    /**
     * 1f is full opacity on alpha's range of 0 to 1.
     */
    public final ObservableFloat contentAlpha = new ObservableFloat(1f);
    public final ObservableBoolean bottomContainerVisible = new ObservableBoolean();
    public final ObservableBoolean offlineIndicatorVisible = new ObservableBoolean();
    public final ObservableBoolean visible = new ObservableBoolean(true);
    public final ObservableBoolean forceVisible = new ObservableBoolean();
    public final ObservableBoolean retrying = new ObservableBoolean();
    public final ObservableField<ErrorObject> error = new ObservableField<>();
}
