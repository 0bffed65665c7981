/*
 * Drives the about screen, the invite screen and the rating popup under Robolectric, and checks
 * which screen or outside intent each button and menu item launches by reading the activity starts
 * the application records. The helpers work as a set: open builds and sets up an activity and then
 * drains the main looper, click performs a view click and drains again, and next pops the next
 * recorded start and renders it as a class name or as an action and data string. The static exit
 * flag on MarketingHelper is reset before each test.
 */
package com.draritro.marketinglibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;


import com.draritro.christmaslivewallpaper.VerticalMainActivity;
import com.draritro.marketinglibrary.MarketingHelper;
import com.draritro.marketinglibrary.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutAndPopupsTest {
    private static final String PKG = "com.draritro.christmaslivewallpaper";
    /**
     * The rendered form that next gives a view intent for this package's market details page: the
     * action text, a space, then the data Uri.
     */
    private static final String STORE = "android.intent.action.VIEW market://details?id=" + PKG;
    private Application app;
    /**
     * The intent most recently popped by next, kept so a test can read its extras or action after
     * checking the rendered string.
     */
    private Intent last;

    @Before
    public void setUp() {
        // The flag is static, so a value left by one test would still be set in the next.
        MarketingHelper.isExitClicked = false;
        app = RuntimeEnvironment.getApplication();
    }

    private String next() {
        last = shadowOf(app).getNextStartedActivity();
        if (last == null) return null;
        // Intents with a component render as its class name and the rest as action plus data. A
        // chooser has no data Uri, so it renders as its action followed by " null".
        return last.getComponent() != null ? last.getComponent().getClassName() : last.getAction() + " " + last.getDataString();
    }

    private <T extends Activity> T open(Class<T> c, Intent i) {
        T a = Robolectric.buildActivity(c, i).setup().get();
        // Draining the looper runs posted work, so starts queued by posts are recorded before the
        // test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent shared() {
        // The chooser check also leaves last on the chooser; the returned value is the intent it
        // wraps.
        assertEquals(Intent.ACTION_CHOOSER + " null", next());
        return last.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** aboutAppActivity shows the version, its menu items and its buttons send the right intents. */
    @Test
    public void aboutScreenShowsVersionAndLinks() {
        // The host opens first and its own starts are drained, so later next calls see only the
        // about screen's starts.
        open(VerticalMainActivity.class, null);
        while (next() != null) ;
        aboutAppActivity a = open(aboutAppActivity.class, null);
        assertEquals("Version: 1.0", ((TextView) a.findViewById(R.id.txtVersion)).getText().toString());

        shadowOf(a).clickMenuItem(R.id.menu_bhanufamily);
        // While the preference isMarketingDatabaseInitialized is unset, this item goes to a
        // publisher search in the store.
        assertTrue(next().startsWith("android.intent.action.VIEW market://search?q=pub:"));
        // commit writes synchronously, so the next click already sees the flag and opens the
        // in-app list instead.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isMarketingDatabaseInitialized", true).commit();
        shadowOf(a).clickMenuItem(R.id.menu_bhanufamily);
        assertEquals(BhanuFamilyActivity.class.getName(), next());
        shadowOf(a).clickMenuItem(R.id.menu_rateus);
        assertEquals(STORE, next());
        shadowOf(a).clickMenuItem(R.id.menu_suggestion);
        assertEquals(Intent.ACTION_SEND, shared().getAction());

        click(a, R.id.btnShare);
        assertEquals(InviteFriendsActivity.class.getName(), next());
        // The share button passes isSharing true, which makes the invite screen share at once.
        assertTrue(last.getBooleanExtra("isSharing", false));
        click(a, R.id.imgTweeter);
        // Each social link is its string resource with the package name appended.
        assertEquals("android.intent.action.VIEW " + a.getString(R.string.txt_url_tweeter) + PKG, next());
        click(a, R.id.imgFB);
        assertEquals("android.intent.action.VIEW " + a.getString(R.string.txt_url_facebook) + PKG, next());
        click(a, R.id.imgGPlus);
        // next is called only to fill last; the action is SEND itself, so this button starts no
        // chooser.
        next();
        assertEquals(Intent.ACTION_SEND, last.getAction());
    }

    /** InviteFriendsActivity shares the store link through a chooser, at once when isSharing; closes. */
    @Test
    public void inviteSharesStoreLinkThroughChooser() {
        InviteFriendsActivity a = open(InviteFriendsActivity.class, null);
        // Without the isSharing extra, opening starts nothing.
        assertNull(next());
        click(a, R.id.btnInvite);
        Intent send = shared();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + PKG));
        click(a, R.id.imgClose);
        assertTrue(a.isFinishing());

        // With isSharing true the chooser is started during setup, with no click.
        open(InviteFriendsActivity.class, new Intent(app, InviteFriendsActivity.class).putExtra("isSharing", true));
        assertTrue(shared().getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + PKG));
    }

    /** RatingPopupActivity "Rate now" opens this app's store page and closes; "Later" only closes. */
    @Test
    public void ratingPopupRateNowAndLater() {
        // The host stays registered as MarketingHelper.mActivity and keeps running, so the rate
        // action finishes only the popup.
        Activity host = open(VerticalMainActivity.class, null);
        while (next() != null) ;
        RatingPopupActivity a = open(RatingPopupActivity.class, null);
        click(a, R.id.btnRateNow);
        assertEquals(STORE, next());
        assertTrue(a.isFinishing());
        assertSame(host, MarketingHelper.mActivity);
        assertFalse(host.isFinishing());

        a = open(RatingPopupActivity.class, null);
        click(a, R.id.btnLater);
        // Later starts nothing and only finishes the popup.
        assertNull(next());
        assertTrue(a.isFinishing());
    }
}
