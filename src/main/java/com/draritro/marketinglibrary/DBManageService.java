/*
 * Pulls this app's marketing configuration from the Firebase Realtime Database under the
 * "bhanuapps" root and mirrors it into default shared preferences and the local AppMaster store.
 * onStartCommand builds the database references and preferences, then hands off to a one-shot
 * background thread that calls getAppConfig and stops the service. getAppConfig reads the app's
 * numbered config entries; a "recreateapps" entry newer than the last stored number makes
 * recreateAllApps wipe the local app list and refill it from the app's "promotedapps" node. All
 * paths use the package name with dots turned into underscores as the per-app key.
 */
package com.draritro.marketinglibrary;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import com.draritro.marketinglibrary.data.AppMaster;
import com.draritro.marketinglibrary.data.Config;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;

public class DBManageService extends Service {
    public static final String KEY_PROCESS_MARKETING_CONFIG = "action_process_maarketing_config";
    FirebaseDatabase database;
    String strPackageName, strPackageNameId;
    /**
     * Root "bhanuapps" reference, set in onStartCommand; every per-app path is built below it as
     * apps/<package id>/...
     */
    DatabaseReference bhanuappsRef;
    DatabaseReference promotedAppRef;
    DatabaseReference appSelfRef;
    DatabaseReference appConfigRef;
    /**
     * Set true on each start and cleared by onDestroy or by the worker after its single pass.
     */
    private boolean isRunning = true;
    DatabaseReference mainConfigRef;


    public DBManageService() {
    }

    /**
     * Preference key holding the config number stored by the last getAppConfig read, used to skip
     * rebuilds that already ran.
     */
    public final String prefLastConfigRead = "lastconfigread";
    SharedPreferences mysettings;


    /**
     * Registers a one-time read of apps/<package id>/config ordered by "confignumber"; the call
     * returns at once and the results are handled later in onDataChange, after the worker thread
     * has usually finished.
     */
    public void getAppConfig() {
        final int intLastConfigRead;
        strPackageNameId = getApplicationContext().getPackageName().replace(".", "_");

        // Default 0 means on a fresh install every "recreateapps" entry numbered above 0 counts as
        // new.
        intLastConfigRead = mysettings.getInt(prefLastConfigRead, 0);
        DatabaseReference appConfigRef = bhanuappsRef.child("apps").child(strPackageNameId).child("config");
        appConfigRef.orderByChild("confignumber").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Ends as the number of the last child in the ordered result, which is what gets
                // stored; e.g. entries 3, 5, 7 with a stored value of 5 rebuild only for a
                // "recreateapps" entry numbered 7, then store 7.
                int confignumberbig = 0;
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    Config configpojo = postSnapshot.getValue(Config.class);
                    // configflag must be non-null here; it is matched case-insensitively, so
                    // "RecreateApps" also triggers a rebuild, but only one numbered above the
                    // last config read, so a rebuild already done does not run on every start.
                    if (configpojo.configflag.equalsIgnoreCase("recreateapps") && configpojo.confignumber > intLastConfigRead) {
                        recreateAllApps(bhanuappsRef);
                    } else if (configpojo.configflag.equalsIgnoreCase("promoteonlyapps")) {
                        // Both this flag and "removeonlypromotion" write the description to the
                        // same "promoteonlyapps" key, so whichever matching entry comes last in
                        // the order decides the stored value.
                        mysettings.edit().putString("promoteonlyapps", configpojo.configdescription).commit();
                    } else if (configpojo.configflag.equalsIgnoreCase("removeonlypromotion")) {
                        mysettings.edit().putString("promoteonlyapps", configpojo.configdescription).commit();
                    }
                    confignumberbig = configpojo.confignumber;
                }
                // Written even when the node has no children, in which case 0 is stored and
                // earlier "recreateapps" entries count as new again on the next read.
                mysettings.edit().putInt(prefLastConfigRead, confignumberbig).commit();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

    /**
     * Reads the "MainConfig" node under the given root once, ordered by "configorder", and marks
     * the marketing database as initialized.
     */
    public void getMainConfig(DatabaseReference bhanuapRef) {
        DatabaseReference mainConfigRef = bhanuapRef.child("MainConfig");
        mainConfigRef.orderByChild("configorder").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The flag is set before any child is examined, so an empty MainConfig node still
                // marks the database initialized.
                mysettings.edit().putBoolean("isMarketingDatabaseInitialized", true).commit();
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    Config configpojo = postSnapshot.getValue(Config.class);
                    HashMap<String, String> td = (HashMap<String, String>) ((HashMap) postSnapshot.getValue()).values();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }


    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isRunning = false;

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startid) {
        super.onStartCommand(intent, flags, startid);
        isRunning = true;
        strPackageName = getPackageName();
        // Firebase keys cannot contain '.', so e.g. "com.example.app" becomes "com_example_app".
        strPackageNameId = strPackageName.replace(".", "_");
        database = FirebaseDatabase.getInstance();
        bhanuappsRef = database.getReference("bhanuapps");
        // the background thread reads the preferences, so they must be ready before it starts
        mysettings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        new Thread(new BackgroundThread(intent)).start();
        return START_NOT_STICKY;
    }

    /**
     * Clears every locally stored app, then repopulates the store from apps/<package
     * id>/promotedapps; relies on strPackageNameId having been set by onStartCommand or
     * getAppConfig.
     */
    public void recreateAllApps(DatabaseReference db) {

        // Removal happens immediately, before the asynchronous read, so if the read is cancelled
        // the local list stays empty.
        AppMaster.removeAllApps(getApplicationContext());
        DatabaseReference promotedAppRef = db.child("apps");
        promotedAppRef = promotedAppRef.child(strPackageNameId).child("promotedapps");
        promotedAppRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    AppMaster appMaster = postSnapshot.getValue(AppMaster.class);
                    // Each downloaded app is stored as not installed regardless of what the remote
                    // record holds.
                    appMaster.setKEY_IS_INSTALLED(0);
                    AppMaster.addApp(appMaster, getApplicationContext());
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }


    /**
     * Runs the config fetch off the main thread once per start and then stops the service.
     */
    private class BackgroundThread implements Runnable {
        Intent _intent;

        BackgroundThread(Intent intent) {
            this._intent = intent;
        }

        private void completeAction(Context context, Intent intent) {
            String action = intent.getAction();
            getAppConfig();

        }

        @Override
        public void run() {
            try {
                // The body clears the flag itself, so it runs at most once per thread.
                while (isRunning) {

                    completeAction(getApplicationContext(), _intent);
                    isRunning = false;

                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("clarotag", "e.printStackTrace() from service: " + e.getMessage());
            } finally {
                // In finally so the service stops even when completeAction throws; stopping does
                // not cancel the Firebase listener already registered.
                getApplicationContext().stopService(_intent);
            }


        }

    }
}
