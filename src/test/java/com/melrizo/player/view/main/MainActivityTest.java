package com.melrizo.player.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.databinding.MainActivityBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startShowsTheMainScreenBoundToItsViewModel() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        MainActivityBinding binding = (MainActivityBinding) content.getChildAt(0).getTag();
        MainViewModel viewModel = new ViewModelProvider(activity).get(MainViewModel.class);
        assertEquals(1f, binding.leftContainer.getAlpha(), 0f);

        viewModel.contentAlpha.set(0.25f);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0.25f, binding.leftContainer.getAlpha(), 0f);
    }
}
