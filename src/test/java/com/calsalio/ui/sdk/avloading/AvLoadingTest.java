/*
 * Robolectric tests of the loading widgets on a fresh activity. They check that EmptyView swaps a
 * bound content view for its loading or error panel and wires an error tap to a named retry
 * method. They check that CommonLoadingDialog runs its indicator only while shown. They check that
 * the ball-grid pulse indicator inside AVLoadingIndicatorView animates and draws.
 */
package com.calsalio.ui.sdk.avloading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.calsalio.ui.sdk.CommonLoadingDialog;
import com.calsalio.ui.sdk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class AvLoadingTest {

    private Activity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, giving the views a working
        // context. It is rebuilt before each test, so no view state carries over between tests.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Retry target for the error panel: the test expects a tap on that panel to reach the private
     * reload method by name and set the flag.
     */
    static class Page {
        boolean reloaded;

        private void reload() {
            reloaded = true;
        }
    }

    @Test
    public void emptyViewSwitchesPanelsAndErrorTapCallsTheRetry() {
        // errText comes from an attribute set, as it would from XML, and the error panel is
        // expected to show "offline" below.
        EmptyView empty = new EmptyView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.errText, "offline").build());
        View content = new View(activity);
        // The bound content view is expected to be hidden while a status panel shows and to become
        // visible again in showContent.
        empty.bindView(content);
        empty.showLoading();
        assertTrue(empty.isLoading());
        assertEquals(View.GONE, content.getVisibility());
        empty.showErr();
        assertFalse(empty.isLoading());
        // panels in order: loading, empty, error
        View err = empty.getChildAt(2);
        assertEquals(View.VISIBLE, err.getVisibility());
        // The error panel is a view group whose second child is expected to be the TextView
        // holding errText.
        assertEquals("offline", ((TextView) ((android.view.ViewGroup) err).getChildAt(1)).getText().toString());
        Page page = new Page();
        // The retry is bound by object and method name before the click, so performClick below has
        // a target.
        empty.buttonClick(page, "reload");
        err.performClick();
        assertTrue(page.reloaded);
        empty.showContent();
        assertEquals(View.VISIBLE, content.getVisibility());
    }

    @Test
    public void loadingDialogShowsIndicatorUntilDismissed() {
        CommonLoadingDialog dialog = new CommonLoadingDialog(activity);
        dialog.show();
        AVLoadingIndicatorView view = dialog.findViewById(R.id.loading_animation);
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, view.getVisibility());
        // mIndicator is read directly from the same package, so the test checks that the animation
        // itself starts and stops, not just the visibility.
        assertTrue(view.mIndicator.isRunning());
        dialog.dismiss();
        assertEquals(View.GONE, view.getVisibility());
        assertFalse(view.mIndicator.isRunning());
    }

    @Test
    public void ballGridPulseIndicatorPulsesInTheView() {
        AVLoadingIndicatorView view = new AVLoadingIndicatorView(activity);
        BallGridPulseIndicator indicator = (BallGridPulseIndicator) view.mIndicator;
        // A 100x100 layout gives the indicator bounds to animate and draw in before show().
        view.layout(0, 0, 100, 100);
        view.show();
        assertTrue(indicator.isRunning());
        // Robolectric plays the endless pulse through once on idle
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1.5f, indicator.scaleFloats[1], 0.001f);
        assertEquals(indicator.normalColor, indicator.colors[0]);
        // Draws into a 100x100 ARGB bitmap to run the indicator's draw path after the pulse; any
        // exception fails the test.
        view.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        view.hide();
        assertEquals(View.GONE, view.getVisibility());
    }
}
