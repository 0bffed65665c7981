/*
 * Tests the remote-to-local sync of promoted apps and configs, and the admin screen that writes
 * the remote tree. setUp empties the remote "bhanuapps" node before each test. read() fetches a
 * remote value through a single-value listener, and sync() runs one pass of the sync service and
 * waits for it to stop. The admin screen's buttons seed remote apps and configs, and sync passes
 * copy them into local storage and preferences.
 */
package com.draritro.marketinglibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.draritro.marketinglibrary.activity.BannerScrollActivity;
import com.draritro.marketinglibrary.activity.BhanuFamilyActivity;
import com.draritro.marketinglibrary.activity.InviteFriendsActivity;
import com.draritro.marketinglibrary.activity.ListAdsActivity;
import com.draritro.marketinglibrary.activity.ManagerActivity;
import com.draritro.marketinglibrary.activity.MarketingActivity;
import com.draritro.marketinglibrary.activity.ViewPagerAdsActivity;
import com.draritro.marketinglibrary.activity.aboutAppActivity;
import com.draritro.marketinglibrary.data.AppMaster;
import com.draritro.marketinglibrary.data.BhanuApps;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class MarketingSyncTest {
    /**
     * Remote path under which each app's node is keyed by its domain, with dots replaced by
     * underscores.
     */
    private static final String ROOT = "bhanuapps/apps/";
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Clears the remote tree first so that data written by earlier tests is not read here.
        FirebaseDatabase.getInstance().getReference("bhanuapps").setValue(null);
        MarketingHelper.isExitClicked = false;
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
    }

    /**
     * The one-element array lets the anonymous listener hand back its value. The method returns
     * whatever the callback stored before it returned, and null when the node is absent.
     */
    public static Object read(String path) {
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        return value[0];
    }

    /**
     * Runs one start command of the sync service with the given intent, then polls for up to ten
     * seconds until the service stops, failing with a message on timeout.
     */
    private void sync(Intent intent) throws InterruptedException {
        Robolectric.buildService(DBManageService.class, intent).create().startCommand(0, 1);
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(app).getNextStoppedService() == null) {
            assertTrue("sync pass did not end", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** A sync pass replaces the local apps with the remote ones and applies each config flag. */
    @Test
    public void syncReplacesLocalAppsAndAppliesConfigs() throws Exception {
        // This local app is not among the remote ones, so the sync must remove it.
        TestApps.store(app, "com.example.stale", "Stale");
        ManagerActivity manager = Robolectric.buildActivity(ManagerActivity.class).setup().get();
        manager.findViewById(R.id.btnCreateNewApp).performClick();
        String promoted = ROOT + "com_draritro_christmaslivewallpaper/promotedapps";
        // Sets one field on an entry in the remote promoted list before the sync.
        FirebaseDatabase.getInstance().getReference(promoted + "/com_draritro_claro/KEY_IS_INSTALLED").setValue(1);
        manager.findViewById(R.id.btnCallService).performClick();
        Intent service = shadowOf(manager).getNextStartedService();
        sync(service);
        Set<String> local = new TreeSet<>();
        for (AppMaster stored : AppMaster.getAllPromotedApps(app)) {
            // Local domains have their dots replaced by underscores so they compare with the
            // remote keys.
            local.add(stored.getKEY_APP_DOMAIN().replace('.', '_'));
        }
        assertEquals(12, local.size());
        assertEquals(((Map<?, ?>) read(promoted)).keySet(), local);
        assertEquals(12, AppMaster.getAllBhanuAppsCount(app));
        // After one pass, the last config read is 1.
        assertEquals(1, prefs.getInt("lastconfigread", 0));

        // The promote-only config stores the "~"-joined list; the next pass copies it into
        // preferences and moves the last config read to 2.
        manager.createPromoteFewAppsConfig(FirebaseDatabase.getInstance().getReference("bhanuapps"), "com_draritro_christmaslivewallpaper", "com.a~com.b");
        sync(service);
        assertEquals("com.a~com.b", prefs.getString("promoteonlyapps", null));
        assertEquals(2, prefs.getInt("lastconfigread", 0));
        // Removing the config makes the next pass store an empty string, not null.
        manager.RemovePromoteFewAppsConfig(FirebaseDatabase.getInstance().getReference("bhanuapps"), "com_draritro_christmaslivewallpaper");
        sync(service);
        assertEquals("", prefs.getString("promoteonlyapps", null));
    }

    /** The admin screen's buttons open each screen or the service and write apps and configs. */
    @Test
    public void managerButtonsOpenScreensAndWriteAppsAndConfigs() {
        ManagerActivity manager = Robolectric.buildActivity(ManagerActivity.class).setup().get();
        // The two arrays are paired by index, so button i must open screen i.
        int[] buttons = {R.id.btnBannerScrollActivity, R.id.btnMarketingActivity, R.id.btnAboutAppActivity,
                R.id.btnInviteActivity, R.id.btnBhanuFamilyActivity, R.id.btnListDialog, R.id.btnViewPagerAdsActivity};
        Class<?>[] screens = {BannerScrollActivity.class, MarketingActivity.class, aboutAppActivity.class,
                InviteFriendsActivity.class, BhanuFamilyActivity.class, ListAdsActivity.class, ViewPagerAdsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            manager.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(manager).getNextStartedActivity().getComponent().getClassName());
        }
        manager.findViewById(R.id.btnCallService).performClick();
        assertEquals(DBManageService.class.getName(), shadowOf(manager).getNextStartedService().getComponent().getClassName());
        // Clicking the service button starts the service but writes nothing remotely by itself.
        assertNull(read("bhanuapps"));

        // Loading writes 13 app nodes. Twelve of them list the other 11 as promoted apps and never
        // themselves, and every node carries the recreateapps config.
        manager.findViewById(R.id.btnLoadAllPromotedApps).performClick();
        Map<?, ?> apps = (Map<?, ?>) read("bhanuapps/apps");
        int promotedTo = 0;
        for (Map.Entry<?, ?> app : apps.entrySet()) {
            Map<?, ?> node = (Map<?, ?>) app.getValue();
            Map<?, ?> promoted = (Map<?, ?>) node.get("promotedapps");
            if (promoted != null) {
                promotedTo++;
                assertEquals(11, promoted.size());
                assertFalse(promoted.containsKey(app.getKey()));
            }
            assertEquals("recreateapps", ((Map<?, ?>) ((Map<?, ?>) node.get("config")).get("recreateapps_00_1")).get("configflag"));
        }
        assertEquals(12, promotedTo);
        assertEquals(13, apps.size());
        // Creating the apps again leaves the count at 13, so existing entries are overwritten
        // rather than added.
        manager.createApp(FirebaseDatabase.getInstance().getReference("bhanuapps"));
        assertEquals(13, ((Map<?, ?>) read("bhanuapps/apps")).size());
        assertEquals("CLARO - Random Wallpapers", ((Map<?, ?>) read(ROOT + "com_draritro_claro")).get("appname"));
        for (String domain : new String[]{"com.example.one", "com.example.two"}) {
            BhanuApps written = new BhanuApps();
            written.appdomain = domain;
            // Each write puts an entry under "bhanuapps/bhanuapps" keyed by the domain with dots
            // replaced by underscores.
            written.updateAppold(written, FirebaseDatabase.getInstance().getReference("bhanuapps"));
        }
        assertEquals(new TreeSet<>(Arrays.asList("com_example_one", "com_example_two")),
                ((Map<?, ?>) read("bhanuapps/bhanuapps")).keySet());

        // The one-app promotion writes a config whose description is two package names joined by
        // "~"; the remove button then writes a removeonlypromotion config.
        manager.findViewById(R.id.btnOneAppPromotion).performClick();
        assertEquals("com.draritro.anytextwidget~com.draritro.appshortcutmaker",
                ((Map<?, ?>) read(ROOT + "com_draritro_claro/config/promoteonlyapps_00_2")).get("configdescription"));
        manager.findViewById(R.id.btnRemoveOneAppPromotion).performClick();
        assertEquals("removeonlypromotion",
                ((Map<?, ?>) read(ROOT + "com_draritro_claro/config/removeonlypromotion_00_2")).get("configflag"));
    }
}
