/*
 * Inflates main_activity through DataBindingUtil, gives the binding this activity and a
 * MainViewModel, then makes the activity its lifecycle owner so LiveData in the layout follows its
 * lifecycle.
 */
package com.melrizo.player.view.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.MainActivityBinding;

import com.melrizo.player.R;

/**
 * The app's start: shows the main screen bound to its MainViewModel.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.main_activity);
        binding.setActivity(this);
        // ViewModelProvider returns the same MainViewModel after a configuration change, so its
        // state survives rotation.
        binding.setViewModel(new ViewModelProvider(this).get(MainViewModel.class));
        binding.setLifecycleOwner(this);
    }
}
