/*
 * Tests the static marketing helper: the feedback and store intents and their toast fallbacks, the
 * random ad screens, package detection, and the flags and sync service start tied to the local app
 * store. setUp clears the static exit flag and the static activity before each test. install()
 * makes a package look installed by adding a launcher activity to the shadow package manager.
 */
package com.draritro.marketinglibrary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.draritro.christmaslivewallpaper.MyApplication;
import com.draritro.christmaslivewallpaper.VerticalMainActivity;
import com.draritro.marketinglibrary.activity.BannerScrollActivity;
import com.draritro.marketinglibrary.activity.BhanuFamilyActivity;
import com.draritro.marketinglibrary.activity.ListAdsActivity;
import com.draritro.marketinglibrary.activity.MarketingActivity;
import com.draritro.marketinglibrary.activity.ViewPagerAdsActivity;
import com.draritro.marketinglibrary.data.AppMaster;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class MarketingHelperTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Both fields are static, so they are cleared to keep earlier tests from setting which
        // activity the helper uses.
        MarketingHelper.isExitClicked = false;
        MarketingHelper.mActivity = null;
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
    }

    /**
     * Registers "<package>.Main" with a MAIN/LAUNCHER filter so that the package manager reports
     * the package. addActivityIfNotPresent lets the same package be added twice.
     */
    public static void install(Context context, String packageName) {
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        ShadowPackageManager packages = shadowOf(context.getPackageManager());
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
    }

    /** Rating and feedback open the store and a mail chooser, or toast when nothing answers. */
    @Test
    public void marketAndSuggestionLaunchOrToast() {
        // create() alone is enough for the main activity to register itself as the helper's
        // activity, which the static calls below use.
        Activity main = Robolectric.buildActivity(VerticalMainActivity.class).create().get();
        assertSame(main, MarketingHelper.mActivity);
        MarketingHelper.sendSuggestion();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{"feedback@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // From here on, unresolvable intents fail to start, so both calls must fall back to their
        // toasts.
        shadowOf(app).checkActivities(true);
        MarketingHelper.sendSuggestion();
        assertEquals(app.getString(R.string.txt_EMailNA), ShadowToast.getTextOfLatestToast());
        MarketingHelper.launchMarket();
        assertEquals(app.getString(R.string.txt_MarketNA), ShadowToast.getTextOfLatestToast());
        // Adding a resolve entry for exactly this store intent makes it resolvable again, so
        // launchMarket starts it despite the check.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.draritro.christmaslivewallpaper"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.example.store";
        store.activityInfo.name = "com.example.store.Details";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, store);
        MarketingHelper.launchMarket();
        assertEquals(market.getData(), shadowOf(app).getNextStartedActivity().getData());
    }

    /** Random ads open each of the five ad screens in a new task. */
    @Test
    public void randomAdsOpenTheFiveAdScreens() {
        Set<String> opened = new TreeSet<>();
        // Each of the 300 calls removes its started intent, and the collected class names must
        // cover exactly the five ad screens.
        for (int i = 0; i < 300; i++) {
            MyApplication.mHelper.showRandomAds();
            Intent ad = shadowOf(app).getNextStartedActivity();
            // Every ad intent must carry the new-task flag.
            assertTrue((ad.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            opened.add(ad.getComponent().getClassName());
        }
        assertEquals(new TreeSet<>(Arrays.asList(MarketingActivity.class.getName(), BannerScrollActivity.class.getName(),
                ListAdsActivity.class.getName(), ViewPagerAdsActivity.class.getName(), BhanuFamilyActivity.class.getName())), opened);
    }

    /** The helper syncs while the store is empty, sees installed packages and flags ads once. */
    @Test
    public void helperFollowsTheStoreAndInstalledPackages() {
        // Application startup has already started the sync service once, while the
        // database-initialized flag is still false.
        assertEquals(DBManageService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertFalse(prefs.getBoolean("isMarketingDatabaseInitialized", true));
        install(app, "com.example.one");
        assertTrue(MarketingHelper.isPackageInstalled("com.example.one", app));
        assertFalse(MarketingHelper.isPackageInstalled("com.example.two", app));

        MarketingHelper helper = MyApplication.mHelper;
        // With one stored app, isAdsInserted returns false and leaves the stored flag false; a
        // second app sets the flag.
        TestApps.store(app, "com.example.one", "One");
        assertFalse(helper.isAdsInserted());
        assertFalse(prefs.getBoolean("adsinserted", true));
        TestApps.store(app, "com.example.two", "Two");
        helper.isAdsInserted();
        assertTrue(prefs.getBoolean("adsinserted", false));

        // This first construction sets the initialized flag and starts the service; the second one
        // starts none.
        new MarketingHelper(app, prefs);
        assertTrue(prefs.getBoolean("isMarketingDatabaseInitialized", false));
        assertNotNull(shadowOf(app).getNextStartedService());
        new MarketingHelper(app, prefs);
        assertNull(shadowOf(app).getNextStartedService());

        // With every app removed, the flag stays true: once set, this call does not clear it.
        AppMaster.removeAllApps(app);
        helper.isAdsInserted();
        assertTrue(prefs.getBoolean("adsinserted", false));
    }
}
