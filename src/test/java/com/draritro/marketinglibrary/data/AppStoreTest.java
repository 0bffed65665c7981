/*
 * Exercises the local app store through AppMaster's static helpers and, directly, through the
 * content resolver backed by AppContentProviderChristmas. The first test covers insert, count,
 * lookup by id and by domain list, update, the promoted-app filters and delete. The second checks
 * the provider's Uri matching: the list and item MIME types, and the exceptions for an unknown Uri
 * and for inserting on an item Uri.
 */
package com.draritro.marketinglibrary.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.SQLException;
import android.net.Uri;

import com.draritro.marketinglibrary.MarketingHelperTest;
import com.draritro.marketinglibrary.TestApps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStoreTest {

    /**
     * The names come back sorted, so the checks do not depend on the order the queries return rows
     * in.
     */
    private static List<String> names(List<AppMaster> apps) {
        List<String> names = new ArrayList<>();
        for (AppMaster app : apps) {
            names.add(app.getKEY_NAME());
        }
        Collections.sort(names);
        return names;
    }

    /** Apps stored through the provider are counted, found, marked installed and removed. */
    @Test
    public void storeAddsFindsMarksAndRemovesApps() {
        Application app = RuntimeEnvironment.getApplication();
        AppMaster one = TestApps.store(app, "com.example.one", "One");
        AppMaster two = TestApps.store(app, "com.example.two", "Two");
        // New ids are positive and rise in insertion order.
        assertTrue(one.getKEY_ID() > 0 && two.getKEY_ID() > one.getKEY_ID());
        assertEquals(2, AppMaster.getAllBhanuAppsCount(app));
        assertEquals(Arrays.asList("One", "Two"), names(AppMaster.getAllBhanuApps(app)));
        assertEquals(two.getKEY_ID(), AppMaster.getAppByDomain("com.example.two", app).getKEY_ID());
        // A ~-joined list is tried entry by entry, so the missing first domain falls through to
        // One.
        assertEquals("One", AppMaster.getAppByDomain("com.example.none~com.example.one", app).getKEY_NAME());
        // A miss returns an AppMaster whose id is 0, not null.
        assertEquals(0, AppMaster.getAppByDomain("com.example.none", app).getKEY_ID());

        ContentResolver resolver = app.getContentResolver();
        ContentValues renamed = new ContentValues();
        renamed.put("appname", "Uno");
        Uri oneUri = ContentUris.withAppendedId(AppContentProviderChristmas.CONTENT_URI, one.getKEY_ID());
        // An update on an item Uri applies both the id and the selection: the id of One with the
        // domain of Two matches no row, so 0 rows change.
        assertEquals(0, resolver.update(oneUri, renamed, "appdomain = ?", new String[]{"com.example.two"}));
        assertEquals(1, resolver.update(oneUri, renamed, "appdomain = ?", new String[]{"com.example.one"}));
        assertEquals("Uno", AppMaster.getAppById(one.getKEY_ID(), app).getKEY_NAME());

        ContentValues installed = new ContentValues();
        installed.put("isinstalled", 1);
        AppMaster.updateApp(installed, one.getKEY_ID(), app);
        // With One flagged installed, Two is the only promoted app, so the random pick can only be
        // Two.
        assertEquals("Two", AppMaster.getRandomPromotedApp(app, "").getKEY_NAME());
        assertEquals(Arrays.asList("Two"), names(AppMaster.getAllPromotedApps(app)));
        // Once Two's package is registered as installed, Two drops out as well: the list is empty
        // and the random pick is null.
        MarketingHelperTest.install(app, "com.example.two");
        assertTrue(AppMaster.getAllPromotedApps(app).isEmpty());
        assertNull(AppMaster.getRandomPromotedApp(app, ""));

        AppMaster.removeApp(one.getKEY_ID(), app);
        assertEquals(Arrays.asList("Two"), names(AppMaster.getAllBhanuApps(app)));
        AppMaster.removeAllApps(app);
        assertEquals(0, AppMaster.getAllBhanuAppsCount(app));
    }

    /** The provider types its list and item Uris and refuses any other Uri. */
    @Test
    public void providerTypesItsUrisAndRefusesOthers() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri list = AppContentProviderChristmas.CONTENT_URI;
        // Id 7 need not exist; the type depends only on the shape of the Uri.
        Uri item = ContentUris.withAppendedId(list, 7);
        // Two extra path segments match neither the list pattern nor the item pattern.
        Uri unknown = Uri.withAppendedPath(list, "x/y");
        assertEquals("vnd.android.cursor.dir/mt-apps", resolver.getType(list));
        assertEquals("vnd.android.cursor.item/mt-app", resolver.getType(item));
        assertNull(resolver.getType(unknown));
        assertThrows(IllegalArgumentException.class, () -> resolver.query(unknown, null, null, null, null));
        assertThrows(IllegalArgumentException.class, () -> resolver.update(unknown, new ContentValues(), null, null));
        assertThrows(IllegalArgumentException.class, () -> resolver.delete(unknown, null, null));
        ContentValues values = new ContentValues();
        values.put("appname", "Any");
        // Inserting on an item Uri fails with SQLException, not with the IllegalArgumentException
        // of the unknown Uri.
        assertThrows(SQLException.class, () -> resolver.insert(item, values));
    }
}
