/*
 * messageText starts null and messageVisible false, so a newly bound display shows the pager; the
 * binding registers both fields and rebinds on each change.
 */
package com.melrizo.player.view.displaystandalone;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

/**
 * State of the standalone display: a message shown in place of the pager while messageVisible is
 * true.
 */
public class DisplayStandaloneViewModel extends ViewModel {
    public final ObservableField<String> messageText = new ObservableField<>();
    public final ObservableBoolean messageVisible = new ObservableBoolean();
}
