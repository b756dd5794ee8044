/*
 * Both ObservableBooleans start false and notify bound views on each change; statusLayoutVisible
 * starts with no value, so getValue returns null until it is first set.
 */
package com.melrizo.player.view.display;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State of the display screen's status card.
 */
public class DisplayViewModel extends ViewModel {
    public final ObservableBoolean firstStatusTextVisible = new ObservableBoolean();
    public final ObservableBoolean secondStatusTextVisible = new ObservableBoolean();
    public final MutableLiveData<Boolean> statusLayoutVisible = new MutableLiveData<>();
}
