/*
 * Robolectric tests of the generated bindings for the display layouts, each inflated detached,
 * with a resumed MainActivity as context and, where set, as lifecycle owner. A change to an
 * observable field reaches the views only after idle(), because the binding posts its rebind to
 * the main looper, whereas executePendingBindings applies pending values at once. Views with no
 * binding field are found by child position, so these tests depend on the layouts' child order.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melrizo.player.R;
import com.melrizo.player.view.display.DisplayViewModel;
import com.melrizo.player.view.displaystandalone.DisplayStandaloneViewModel;
import com.melrizo.player.view.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DisplayBindingsTest {
    private MainActivity activity;

    @Before
    public void startHost() {
        // setup() takes the activity to resumed, so as a lifecycle owner it is active and LiveData
        // observers added with it receive values.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * With no parent and no attaching, the binding is made over the layout's own root, which never
     * enters a window.
     */
    private <T extends ViewDataBinding> T inflate(int layoutId) {
        return DataBindingUtil.inflate(LayoutInflater.from(activity), layoutId, null, false);
    }

    /**
     * Runs every task queued on the main looper, the posted rebinds among them; assertions made
     * before it still see the old views.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The card's first and second status texts and its inner layout, in that order. */
    private static View[] statusViews(DisplayStatusBinding status) {
        // The column's first child is passed over; children 1 and 2 are the two status texts.
        ViewGroup column = (ViewGroup) status.cardView.getChildAt(0);
        return new View[]{column.getChildAt(1), column.getChildAt(2), (View) status.titleView.getParent()};
    }

    @Test
    public void displayScreenHandsItsModelToTheStatusCard() {
        DisplayScreenBinding screen = inflate(R.layout.display_screen);
        DisplayViewModel model = new DisplayViewModel();
        // Set before setModel and applied by the idle below, so the very first pass must already
        // show it.
        model.firstStatusTextVisible.set(true);
        screen.setLifecycleOwner(activity);
        screen.setModel(model);
        idle();

        assertTrue(screen.downloadStatusBinding instanceof DisplayStatusBindingImpl);
        // The screen passes its own model object on to the included status card.
        assertSame(model, screen.downloadStatusBinding.model);
        assertEquals(R.id.displayPager, screen.pager.getId());
        assertEquals(R.id.kioskView, screen.kioskView.getId());
        assertEquals(View.VISIBLE, statusViews(screen.downloadStatusBinding)[0].getVisibility());
    }

    @Test
    public void eachStatusFlagDrivesItsOwnText() {
        DisplayScreenBinding screen = inflate(R.layout.display_screen);
        DisplayViewModel model = new DisplayViewModel();
        screen.setModel(model);
        // Runs the first pass synchronously; a fresh model leaves both texts GONE.
        screen.executePendingBindings();
        View[] views = statusViews(screen.downloadStatusBinding);
        assertEquals(View.GONE, views[0].getVisibility());
        assertEquals(View.GONE, views[1].getVisibility());

        model.secondStatusTextVisible.set(true);
        idle();
        assertEquals(View.GONE, views[0].getVisibility());
        assertEquals(View.VISIBLE, views[1].getVisibility());

        // Both flags change before one idle; their rebind requests merge into one pending pass,
        // which must apply both.
        model.firstStatusTextVisible.set(true);
        model.secondStatusTextVisible.set(false);
        idle();
        assertEquals(View.VISIBLE, views[0].getVisibility());
        assertEquals(View.GONE, views[1].getVisibility());
    }

    @Test
    public void statusLayoutFollowsItsLiveDataOnlyWithALifecycleOwner() {
        DisplayScreenBinding screen = inflate(R.layout.display_screen);
        DisplayViewModel model = new DisplayViewModel();
        screen.setModel(model);
        screen.executePendingBindings();
        View statusLayout = statusViews(screen.downloadStatusBinding)[2];

        // No lifecycle owner yet, so the LiveData has no observer and this value does not reach
        // the view.
        model.statusLayoutVisible.setValue(true);
        idle();
        assertEquals(View.GONE, statusLayout.getVisibility());

        // Setting the owner restarts the LiveData listener, and the new observer receives the
        // value already held, with no new setValue.
        screen.setLifecycleOwner(activity);
        idle();
        assertEquals(View.VISIBLE, statusLayout.getVisibility());

        model.statusLayoutVisible.setValue(false);
        idle();
        assertEquals(View.GONE, statusLayout.getVisibility());
    }

    @Test
    public void standaloneDisplayShowsTheMessageOrThePager() {
        DisplayStandaloneBinding standalone = inflate(R.layout.display_standalone);
        DisplayStandaloneViewModel model = new DisplayStandaloneViewModel();
        model.messageText.set("No content scheduled");
        model.messageVisible.set(true);
        standalone.setModel(model);
        standalone.executePendingBindings();
        // The message view is reached by position, as the root's second child.
        TextView message = (TextView) ((ViewGroup) standalone.getRoot()).getChildAt(1);
        assertEquals("No content scheduled", message.getText().toString());
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(View.GONE, standalone.pager.getVisibility());

        // Both changes apply in one pass, and here the pager shows once the message is hidden.
        model.messageVisible.set(false);
        model.messageText.set("Downloading");
        idle();
        assertEquals("Downloading", message.getText().toString());
        assertEquals(View.GONE, message.getVisibility());
        assertEquals(View.VISIBLE, standalone.pager.getVisibility());
    }

    @Test
    public void radioFrameAndConstraintLayoutsHoldTheirViews() {
        AbstractRadioSettingsBinding radio = inflate(R.layout.radio_settings);
        assertEquals(R.id.radioHeaderText, radio.headerText.getId());
        assertEquals(R.id.radioFooterText, radio.footerText.getId());
        assertEquals(R.id.firstRadioButton, radio.firstRadioButton.getId());
        assertEquals(R.id.secondRadioButton, radio.secondRadioButton.getId());
        assertEquals(R.id.radioGroup, radio.radioGroup.getId());
        assertEquals(R.id.radioRotationLayout, radio.rotationLayout.getId());

        FrameBinding frame = inflate(R.layout.frame_content);
        // In these single-view layouts the bound field is the root itself.
        assertSame(frame.getRoot(), frame.frameLayout);
        ConstraintViewBinding constraint = inflate(R.layout.constraint_content);
        assertSame(constraint.getRoot(), constraint.constraintLayout);
    }
}
