/*
 * Robolectric tests of MainActivity's data-bound screen and the MainViewModel it binds. Setup
 * reaches the binding through the content view's tag and the view model through a
 * ViewModelProvider on the activity. Each test then changes observable fields, idles the main
 * looper so the posted rebind runs, and checks visibility, alpha or the error icon. One test
 * recreates the activity and checks that the kept view model lets the old binding be collected.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.melrizo.player.R;
import com.melrizo.player.view.main.MainActivity;
import com.melrizo.player.view.main.MainViewModel;
import com.melrizo.player.vo.ErrorObject;

import java.lang.ref.WeakReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private MainActivityBinding binding;
    private MainContentBinding content;
    private MainViewModel viewModel;
    private ViewGroup errorPanel;

    @Before
    public void startMainActivity() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        binding = screenOf(activity);
        content = (MainContentBinding) binding.includedContent;
        // A provider on the same activity returns the instance already in its store; the first
        // test checks that the bindings hold that one.
        viewModel = new ViewModelProvider(activity).get(MainViewModel.class);
        errorPanel = activity.findViewById(R.id.error_layout);
    }

    private static MainActivityBinding screenOf(MainActivity activity) {
        // Relies on the binding having set itself as the plain tag of its root, the content view's
        // first child.
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        return (MainActivityBinding) contentView.getChildAt(0).getTag();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View contentLayout() {
        // The web view's parent is taken as the layout that an error hides.
        return (View) content.webView.getParent();
    }

    private View errorRoot() {
        // The error panel's parent is what shows or hides as a whole when an error is set or
        // cleared.
        return (View) errorPanel.getParent();
    }

    @Test
    public void startShowsTheMainScreenBoundToItsViewModel() {
        assertSame(activity, binding.activity);
        assertSame(viewModel, binding.viewModel);
        assertSame(viewModel, content.viewModel);
        assertSame(viewModel, content.contentTitle.viewModel);
        assertSame(viewModel, content.contentQr.viewModel);
        assertSame(viewModel, content.contentQrPortrait.viewModel);
        assertEquals(1f, binding.leftContainer.getAlpha(), 0f);
        assertEquals(View.VISIBLE, content.getRoot().getVisibility());
        assertEquals(View.VISIBLE, contentLayout().getVisibility());
        assertEquals(View.GONE, errorRoot().getVisibility());
    }

    @Test
    public void alphaAndContainersFollowTheViewModel() {
        // Three fields change before one idle, and the single rebind must apply all of them.
        viewModel.contentAlpha.set(0.5f);
        viewModel.bottomContainerVisible.set(true);
        viewModel.offlineIndicatorVisible.set(true);
        idle();
        assertEquals(0.5f, binding.leftContainer.getAlpha(), 0f);
        assertEquals(View.VISIBLE, binding.bottomContainer.getVisibility());
        assertEquals(View.VISIBLE, binding.offlineIndicator.getVisibility());

        viewModel.bottomContainerVisible.set(false);
        viewModel.offlineIndicatorVisible.set(false);
        idle();
        assertEquals(View.GONE, binding.bottomContainer.getVisibility());
        assertEquals(View.GONE, binding.offlineIndicator.getVisibility());
    }

    @Test
    public void aRecreatedScreenFollowsTheViewModelThatHoldsNoneOfTheOldOne() {
        WeakReference<MainActivityBinding> oldScreen = new WeakReference<>(binding);
        // Only a weak reference to the old binding remains, and these fields are nulled so that
        // the test holds it in no other way.
        activity = null;
        binding = null;
        content = null;
        errorPanel = null;
        // Recreation keeps the view model, so it now serves the new screen too, while its fields
        // still carry the old binding's listeners, which hold that binding only weakly.
        controller.recreate();
        viewModel.contentAlpha.set(0.5f);
        idle();
        assertEquals(0.5f, screenOf(controller.get()).leftContainer.getAlpha(), 0f);

        // Up to five collections, stopping once the reference clears; any strong path from the
        // view model to the old binding would keep it and fail the assert.
        for (int i = 0; i < 5 && oldScreen.get() != null; i++) {
            System.gc();
        }
        assertNull(oldScreen.get());
    }

    @Test
    public void contentShowsWhenVisibleOrForceVisible() {
        // With visible false, the content shows only while forceVisible is true.
        viewModel.visible.set(false);
        idle();
        assertEquals(View.GONE, content.getRoot().getVisibility());

        viewModel.forceVisible.set(true);
        idle();
        assertEquals(View.VISIBLE, content.getRoot().getVisibility());

        viewModel.forceVisible.set(false);
        idle();
        assertEquals(View.GONE, content.getRoot().getVisibility());
    }

    @Test
    public void errorReplacesTheContentUntilCleared() {
        // While an error is set, the error root replaces the content layout; null brings the
        // content back.
        viewModel.error.set(new ErrorObject("Server unreachable", false, true, false));
        idle();
        assertEquals(View.VISIBLE, errorRoot().getVisibility());
        assertEquals(View.GONE, contentLayout().getVisibility());

        viewModel.error.set(null);
        idle();
        assertEquals(View.GONE, errorRoot().getVisibility());
        assertEquals(View.VISIBLE, contentLayout().getVisibility());
    }

    @Test
    public void showWebViewResourcePicksTheQrFrame() {
        // The resource is false here, so the QR frame, the parent of contentQr's root, shows in
        // place of the web view.
        assertFalse(activity.getResources().getBoolean(R.bool.show_web_view));
        assertEquals(View.GONE, content.webView.getVisibility());
        assertEquals(View.VISIBLE, ((View) content.contentQr.getRoot().getParent()).getVisibility());
    }

    @Test
    public void errorPanelShowsThePartsOfTheErrorKind() {
        ImageView icon = (ImageView) errorPanel.getChildAt(0);
        TextView text = (TextView) errorPanel.getChildAt(1);
        View network = errorPanel.getChildAt(2);

        // With these flags the first error hides the icon and shows the message and the network
        // view; the second error does the opposite.
        viewModel.error.set(new ErrorObject("Offline", false, true, true));
        idle();
        assertEquals(View.GONE, icon.getVisibility());
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals("Offline", text.getText().toString());
        assertEquals(View.VISIBLE, network.getVisibility());

        viewModel.error.set(new ErrorObject("Device removed", true, false, false));
        idle();
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals(View.GONE, text.getVisibility());
        assertEquals(View.GONE, network.getVisibility());
    }

    @Test
    public void retryingSwapsTheErrorIcon() {
        ImageView icon = (ImageView) errorPanel.getChildAt(0);
        viewModel.error.set(new ErrorObject("Offline", true, false, false));
        idle();
        // getCreatedFromResId gives the resource the icon's drawable was made from, that is, the
        // id setErrorImage chose.
        assertEquals(R.drawable.ic_error, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // The error stays set; only the retrying flag changes, and the icon follows it both ways.
        viewModel.retrying.set(true);
        idle();
        assertEquals(R.drawable.ic_retrying, shadowOf(icon.getDrawable()).getCreatedFromResId());

        viewModel.retrying.set(false);
        idle();
        assertEquals(R.drawable.ic_error, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
