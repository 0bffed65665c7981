/*
 * Checks the crash utilities. FireCrasher.install puts a CrashHandler in place as the default
 * uncaught-exception handler, and it passes the throwable and the resumed activity to a
 * CrashListener. Recovery finishes the crashed activity and, when the package declares only that
 * activity, starts it again. MarketingHelper.createCrashReport writes a report into the Firebase
 * Realtime Database. The database root node is cleared before each test.
 */
package com.draritro.marketinglibrary.util.crashutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;

import com.draritro.marketinglibrary.MarketingHelper;
import com.draritro.marketinglibrary.MarketingSyncTest;
import com.draritro.marketinglibrary.activity.ManagerActivity;
import com.draritro.marketinglibrary.data.AppCrashReports;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlingTest {

    @Before
    public void setUp() {
        // Setting the node to null deletes it, so the single-report check counts only this test's
        // write.
        FirebaseDatabase.getInstance().getReference("bhanuapps").setValue(null);
        MarketingHelper.isExitClicked = false;
    }

    /** Once installed, a crash handed to the default handler reaches the listener with the front activity. */
    @Test
    public void installedHandlerPassesCrashesToTheListener() {
        // The previous default handler is saved and restored in finally, so later tests do not
        // report crashes to this listener.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        try {
            List<Object> crash = new ArrayList<>();
            FireCrasher.install(RuntimeEnvironment.getApplication(), new CrashListener() {
                @Override
                public void onCrash(Throwable throwable, Activity activity) {
                    crash.add(throwable);
                    crash.add(activity);
                }
            });
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            assertTrue(handler instanceof CrashHandler);
            // The activity is driven to resumed, which makes it the front activity the handler
            // passes on.
            Activity front = Robolectric.buildActivity(ManagerActivity.class).create().start().resume().get();
            RuntimeException boom = new RuntimeException("boom");
            // The handler is called directly with a new thread and exception, so nothing is thrown
            // on the test thread.
            handler.uncaughtException(new Thread("worker"), boom);
            // The listener is called once, with the throwable first and the activity second.
            assertEquals(Arrays.asList(boom, front), crash);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }

    /** Recovering backs out of one of several activities and restarts an only activity. */
    @Test
    public void recoverBacksOutOrRestartsAnOnlyActivity() {
        CrashListener listener = new CrashListener() {
            @Override
            public void onCrash(Throwable throwable, Activity activity) {
            }
        };
        Activity oneOfMany = Robolectric.buildActivity(ManagerActivity.class).setup().get();
        listener.recover(oneOfMany);
        // While the package declares more than one activity, recover finishes the activity and
        // starts nothing.
        assertTrue(oneOfMany.isFinishing());
        assertNull(shadowOf(oneOfMany).getNextStartedActivity());

        PackageInfo info = shadowOf(oneOfMany.getPackageManager()).getInternalMutablePackageInfo(oneOfMany.getPackageName());
        ActivityInfo only = new ActivityInfo();
        only.name = ManagerActivity.class.getName();
        only.packageName = info.packageName;
        only.applicationInfo = info.applicationInfo;
        // Rewriting the package info so it declares only ManagerActivity makes the next recovery
        // take the restart path.
        info.activities = new ActivityInfo[]{only};
        Activity single = Robolectric.buildActivity(ManagerActivity.class).setup().get();
        FireCrasher.recover(single);
        assertTrue(single.isFinishing());
        // The only declared activity is finished and the same class is started again.
        assertEquals(ManagerActivity.class.getName(), shadowOf(single).getNextStartedActivity().getComponent().getClassName());
    }

    /** A crash report lands under the app's crashreports node, keyed by the time of writing. */
    @Test
    public void crashReportLandsUnderTheAppsCrashReports() {
        AppCrashReports report = new AppCrashReports();
        report.errormessage = "boom";
        long before = System.currentTimeMillis();
        MarketingHelper.createCrashReport(report, "com.draritro.christmaslivewallpaper");
        long after = System.currentTimeMillis();
        // The app's node is its package name with dots replaced by underscores, under apps.
        Map<?, ?> reports = (Map<?, ?>) MarketingSyncTest.read("bhanuapps/apps/com_draritro_christmaslivewallpaper/crashreports");
        assertEquals(1, reports.size());
        String key = (String) reports.keySet().iterator().next();
        // The report's key is the write time in milliseconds, so it must lie between the two clock
        // readings taken around the call.
        assertTrue(Long.parseLong(key) >= before && Long.parseLong(key) <= after);
        assertEquals("boom", ((Map<?, ?>) reports.get(key)).get("errormessage"));
    }
}
