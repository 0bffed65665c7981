/*
 * Robolectric tests of the main activity's pages, its back behavior and its launch-time prompts.
 * Each test builds the activity through launch(), switches pages with WallpaperPagesTest.page,
 * clicks views and reads the intents the shadow application queued. The default preferences keep
 * launch counters and the unlock flag between launches inside one test. TestApps.store seeds
 * promoted apps, which change what the more-apps page lists and what back does.
 */
package com.draritro.christmaslivewallpaper;

import static com.draritro.christmaslivewallpaper.WallpaperPagesTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.batch.android.Offer;
import com.draritro.marketinglibrary.MarketingHelper;
import com.draritro.marketinglibrary.TestApps;
import com.draritro.marketinglibrary.activity.InviteFriendsActivity;
import com.draritro.marketinglibrary.activity.RatingPopupActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The application and its default preferences belong to this test instance, so the asserts
     * read the same preferences the activity writes.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private static final String PKG = "com.draritro.christmaslivewallpaper";

    @Before
    public void setUp() {
        // This static field is shared by every test in the run, so it is reset here to keep a
        // value set in one test out of the next.
        MarketingHelper.isExitClicked = false;
        // Storage access is granted before any activity is built, the same order the wallpaper
        // page tests use.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private VerticalMainActivity launch() {
        // setup() runs the whole lifecycle up to resumed and visible. Each call makes a new
        // activity but shares the application and preferences, so repeated calls advance the
        // stored launch counters.
        return Robolectric.buildActivity(VerticalMainActivity.class).setup().get();
    }

    private Intent next() {
        // Each call removes the oldest queued started-activity intent and returns null once the
        // queue is empty.
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Returns the class of the single activity one launch starts, or null. The second next() must
     * be null, so a launch that starts two activities fails here.
     */
    private String launchAndGetStarted() {
        launch();
        Intent started = next();
        assertNull(next());
        return started == null ? null : started.getComponent().getClassName();
    }

    /**
     * The 100 ms idle lets work posted by the click run before the queue is read. The result is
     * null when the click started nothing.
     */
    private Intent click(View page, int id) {
        page.findViewById(id).performClick();
        WallpaperPagesTest.idle();
        return next();
    }

    /** The more-apps page lists stored apps; a row opens its store page or toasts without a store. */
    @Test
    public void moreAppsPageListsStoredAppsAndOpensTheirStorePage() {
        // The list order is not asserted, so the two names are compared as a set, and the store
        // link is checked against whichever name row 0 shows.
        TestApps.store(app, "com.ex.A", "A");
        TestApps.store(app, "com.ex.B", "B");
        VerticalMainActivity a = launch();
        RecyclerView list = (RecyclerView) page(a, 3).getView().findViewById(R.id.viewAppListNew);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        String name = ((TextView) row.findViewById(R.id.txtItemAppName)).getText().toString();
        String other = ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txtItemAppName)).getText().toString();
        assertEquals(new HashSet<>(Arrays.asList("A", "B")), new HashSet<>(Arrays.asList(name, other)));
        assertEquals(2, list.getAdapter().getItemCount());
        Intent store = click(row, R.id.viewItem);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.ex." + name, store.getDataString());
        // From here on, startActivity fails for intents that no activity resolves, so the same
        // click must start nothing and show the market-unavailable toast instead.
        shadowOf(app).checkActivities(true);
        assertNull(click(row, R.id.viewItem));
        assertEquals(a.getString(R.string.txt_MarketNA), ShadowToast.getTextOfLatestToast());
    }

    /** The share page shares this app's store link through a chooser. */
    @Test
    public void sharePageSharesTheStoreLinkThroughAChooser() {
        // Page 4 is the share page; the click returns the chooser it starts.
        Intent chooser = click(page(launch(), 4).getView(), R.id.btnShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Only the suffix is checked, so any prefix before the details query passes.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + PKG));
    }

    /** The about page shows the version and sends rate, share, social and G+ intents. */
    @Test
    public void aboutPageShowsVersionAndSendsItsIntents() {
        VerticalMainActivity a = launch();
        View about = page(a, 5).getView();
        assertEquals("Version: 1.0", ((TextView) about.findViewById(R.id.txtVersion)).getText().toString());
        assertEquals("market://details?id=" + PKG, click(about, R.id.btnRateUs).getDataString());
        // The about page's share button opens the invite screen, not a chooser like page 4.
        assertEquals(InviteFriendsActivity.class.getName(), click(about, R.id.btnShare).getComponent().getClassName());
        Intent tweet = click(about, R.id.imgTweeter);
        assertEquals(Intent.ACTION_VIEW, tweet.getAction());
        // Each social link is a string resource prefix with the package name appended.
        assertEquals(a.getString(R.string.txt_url_tweeter) + PKG, tweet.getDataString());
        Intent fb = click(about, R.id.imgFB);
        assertEquals(Intent.ACTION_VIEW, fb.getAction());
        assertEquals(a.getString(R.string.txt_url_facebook) + PKG, fb.getDataString());
        Intent plus = click(about, R.id.imgGPlus);
        assertEquals(Intent.ACTION_SEND, plus.getAction());
        assertTrue(plus.getStringExtra(Intent.EXTRA_TEXT).endsWith(PKG));
    }

    /** Back leaves without promoted apps; with them, it shows an ad whose stop finishes the main screen. */
    @Test
    public void backShowsARandomAdWhileLockedWithPromotedApps() throws Exception {
        // With no stored apps, back finishes the activity at once and starts nothing.
        VerticalMainActivity a = launch();
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertNull(next());

        TestApps.store(app, "com.ex.A", "A");
        // A new activity is launched because the first one is already finishing.
        a = launch();
        a.onBackPressed();
        assertFalse(a.isFinishing());
        Intent ad = next();
        String cls = ad.getComponent().getShortClassName();
        // The ad screen is picked at random, so any of the five is accepted. The short class name
        // may start with a dot, so only the part after the last dot is compared.
        assertTrue(cls, Arrays.asList("MarketingActivity", "BannerScrollActivity", "ListAdsActivity",
                "ViewPagerAdsActivity", "BhanuFamilyActivity").contains(cls.substring(cls.lastIndexOf('.') + 1)));
        // The ad class is known only at run time, so it is loaded by name and built with the
        // started intent. Stopping it must finish the main activity, which the next line checks.
        Robolectric.buildActivity(Class.forName(ad.getComponent().getClassName()).asSubclass(Activity.class), ad)
                .setup().pause().stop();
        assertTrue(a.isFinishing());
    }

    /** A redeemed offer unlocks the app, shows a fixed dialog, and back then leaves despite promoted apps. */
    @Test
    public void redeemedOfferUnlocksTheAppAndBackLeaves() {
        TestApps.store(app, "com.ex.A", "A");
        VerticalMainActivity a = launch();
        // The redeem callback is called directly; it must set the unlock flag and show a dialog.
        a.onRedeemAutomaticOffer(new Offer());
        assertTrue(prefs.getBoolean("isappunlocked", false));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(a.getString(R.string.txt_batch_unlock_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Unlike the previous test, back now finishes at once even though a promoted app is
        // stored.
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertNull(next());
    }

    /** The rating popup opens on the fifth launch only. */
    @Test
    public void ratingPopupOpensOnceOnTheFifthLaunch() {
        // With the counter at 3, the first launch opens nothing, the second opens the popup and
        // the third opens nothing again.
        prefs.edit().putInt("countoflaunches", 3).commit();
        assertNull(launchAndGetStarted());
        assertEquals(RatingPopupActivity.class.getName(), launchAndGetStarted());
        assertNull(launchAndGetStarted());
    }

    /** Invites open on the 16th launch of each 17 and once on the 11th launch. */
    @Test
    public void invitePromptsOpenOnTheirCounts() {
        // Starting at 14 and 8, the second launch opens the repeating invite and the third opens
        // the first-time invite. By then the repeating count has wrapped to 0; a fourth launch
        // leaves it at 1 and keeps the first-time count at 11.
        prefs.edit().putInt("countofinviteask", 14).putInt("countofinviteaskfirsttime", 8).commit();
        String invite = InviteFriendsActivity.class.getName();
        assertNull(launchAndGetStarted());
        assertEquals(invite, launchAndGetStarted());
        assertEquals(invite, launchAndGetStarted());
        assertEquals(0, prefs.getInt("countofinviteask", -1));
        assertNull(launchAndGetStarted());
        assertEquals(1, prefs.getInt("countofinviteask", -1));
        assertEquals(11, prefs.getInt("countofinviteaskfirsttime", -1));
    }
}
