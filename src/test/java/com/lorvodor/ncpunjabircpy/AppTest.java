/*
 * Robolectric tests that drive ActivityList and ActivityContent through intents, clicks and
 * connectivity broadcasts, with the stub InterstitialAd in place of real ads. The click and
 * sendConnectivity helpers idle the main looper after acting, so queued work finishes before the
 * asserts read views, toasts or started intents. The content tests assume the bundled database
 * holds 500 rows, with row n titled "Recipe n".
 */
package com.lorvodor.ncpunjabircpy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * setup() runs create, start, resume and visible, so the views are laid out and readable once
     * this returns.
     */
    private ActivityContent open(String position) {
        Intent intent = new Intent().putExtra("position", position);
        return Robolectric.buildActivity(ActivityContent.class, intent).setup().get();
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Checks the title, the body and the "n/500" page counter together, so a page change that
     * updates only one view fails.
     */
    private void assertShows(ActivityContent activity, int n) {
        assertEquals("Recipe " + n, text(activity, R.id.tv_con_title));
        assertEquals("Placeholder text of recipe " + n + ".", text(activity, R.id.t));
        assertEquals(n + "/500", text(activity, R.id.subtitle));
    }

    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Without this idle, work that the click queues on the main looper would not have run when
        // the asserts look.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void sendConnectivity(Activity activity, boolean connected) {
        // The detailed state and the last argument, isConnected, are kept in step so the info is
        // either fully up or fully down.
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, connected);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tappingARowOpensItsEntry() {
        ActivityList activity = Robolectric.buildActivity(ActivityList.class).setup().get();
        // Index 1 is the second row; the expected extra "2" relies on ids starting at 1 in id
        // order.
        shadowOf((ListView) activity.findViewById(R.id.list)).performItemClick(1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityContent.class.getName(), started.getComponent().getClassName());
        assertEquals("2", started.getStringExtra("position"));
    }

    @Test
    public void opensTheRowGivenByPosition() {
        assertShows(open("37"), 37);
    }

    @Test
    public void nextStopsAtTheLastPage() {
        // Worked case: from 499, next gives 500, and a second next stays on 500 and toasts
        // instead.
        ActivityContent activity = open("499");
        click(activity, R.id.image);
        assertShows(activity, 500);
        click(activity, R.id.image);
        assertShows(activity, 500);
        assertEquals("Last page", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void previousStopsAtTheStartPage() {
        // Mirror of the case above: 2 goes to 1, then 1 stays and toasts.
        ActivityContent activity = open("2");
        click(activity, R.id.title);
        assertShows(activity, 1);
        click(activity, R.id.title);
        assertShows(activity, 1);
        assertEquals("Start Page", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareShowsTheAdThenTheChooserAndLoadsTheAdAgain() {
        ActivityContent activity = open("1");
        click(activity, R.id.iv_con_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via!", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.lorvodor.ncpunjabircpy"));
        // The stub's show() clears loaded, so true here means loadAd ran again after the ad was
        // shown and closed.
        assertTrue(((InterstitialAd) ReflectionHelpers.getField(activity, "mInterstitialAd")).isLoaded());
    }

    @Test
    public void homeOpensTheList() {
        ActivityContent activity = open("1");
        click(activity, R.id.iv_con_back);
        assertEquals(ActivityList.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adBarFollowsConnectivity() {
        // Built through a controller so the test can later run pause, stop and destroy on the same
        // activity.
        ActivityController<ActivityContent> controller = Robolectric.buildActivity(ActivityContent.class,
                new Intent().putExtra("position", "1")).setup();
        ActivityContent activity = controller.get();
        sendConnectivity(activity, false);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_ad).getVisibility());
        sendConnectivity(activity, true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_ad).getVisibility());
        controller.pause().stop().destroy();
        // After destroy, a disconnect no longer hides tv_ad, so the receiver must stop acting once
        // the activity is destroyed.
        sendConnectivity(activity, false);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_ad).getVisibility());
    }

    @Test
    public void broadcastActivityToastsConnectivity() {
        ActivityController<ActivityBroadcast> controller = Robolectric.buildActivity(ActivityBroadcast.class).setup();
        ActivityBroadcast activity = controller.get();
        sendConnectivity(activity, true);
        assertEquals("Connected", ShadowToast.getTextOfLatestToast());
        sendConnectivity(activity, false);
        assertEquals("Not Connected", ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();
        // The toast stays "Not Connected" after destroy, showing that this receiver also stops
        // reacting.
        sendConnectivity(activity, true);
        assertEquals("Not Connected", ShadowToast.getTextOfLatestToast());
    }
}
