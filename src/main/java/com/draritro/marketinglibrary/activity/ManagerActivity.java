/*
 * Admin test screen for the marketing library: onCreate binds twelve buttons to one onClick and
 * stores a Firebase Realtime Database reference to the "bhanuapps" node. Each click is routed by
 * view id. Some buttons open one of the library's screens or start DBManageService. The others
 * build BhanuApps or Config records by hand and hand them, along with a child path of that shared
 * reference, to the records' own create methods. The reference is assigned in onCreate, so the
 * write buttons rely on onCreate having run, which it has by the time any click arrives.
 */
package com.draritro.marketinglibrary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.draritro.marketinglibrary.DBManageService;
import com.draritro.marketinglibrary.R;
import com.draritro.marketinglibrary.data.BhanuApps;
import com.draritro.marketinglibrary.data.Config;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Collection;
import java.util.HashMap;

/**
 * Admin screen that writes app and config records under the "bhanuapps" node and opens each of the
 * library's ad screens for testing.
 */
public class ManagerActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Each button is looked up in onCreate and sends its clicks to this activity's onClick, which
     * tells them apart by view id rather than by these fields.
     */
    Button btnBannerScrollActivity;
    Button btnLoadAllApps;
    Button btnMarketingPopupActivity;
    Button btnAboutAppActivity;
    Button btnInviteFriendActivity;
    Button btnOneAppPromotion;
    Button btnRemoveOneAppPromotion;
    Button btnCreateNewApp;
    Button btnBhanuFamilyActivity;
    Button btnCallService;
    Button btnListDialog;
    Button btnViewPagerAdsActivity;



    /**
     * Flag values stored in Config.configflag; MarketingActivity also reads KEY_PROMOTEONLYAPPS as
     * a SharedPreferences key, so renaming it changes both the stored flag and that preference
     * lookup.
     */
    public final static String KEY_PROMOTEONLYAPPS = "promoteonlyapps";
    public final static String KEY_RECREATEAPPS = "recreateapps";
    public final static String KEY_REMOVE_ONLY_PROMOTEAPPS = "removeonlypromotion";


    /**
     * Both are set at the end of onCreate; bhanuappsRef is the root that every write button passes
     * down.
     */
    FirebaseDatabase database;
    DatabaseReference bhanuappsRef;

    // use to create new apps
    public void createApp(DatabaseReference bhanuappsref)
    {
        // The app record goes under the "apps" child of the given reference, and
        // BhanuApps.createApp receives both the filled record and that child reference.
        DatabaseReference newAppRef = bhanuappsref.child("apps");

        BhanuApps app = new BhanuApps();
        app.appdomain = "com.draritro.claro";
        app.appname = "CLARO - Random Wallpapers";
        app.apppriority = 1;
        app.appshortdescription = "Autmate Wallpaper changes, select images, set time inteval.";
        app.appiconurl = "http://images.example/albums/App Banners/web_hi_res_512.png";

        app.createApp(app,newAppRef);
    }

    // create promote apps list BEWARE this is manual!
    public void createPromoteFewAppsConfig(DatabaseReference configref, String appname,String promoteonlyapps)
    {
        // Path is apps/<appname>/config, where appname uses underscores (for example
        // "com_draritro_claro") while configdescription holds dotted package names.
        DatabaseReference newConfig = configref.child("apps").child(appname).child("config");
        Config config = new Config();
        // confignumber 2 is shared with RemovePromoteFewAppsConfig; configorder (2 here, 3 there,
        // 1 for the recreate config) is what getAllConfig sorts on.
        config.confignumber = 2;
        config.configtitle = "Only Promote new app";
        config.configflag = KEY_PROMOTEONLYAPPS;
        config.configpriority = 1;
        config.configorder = 2;
        // Packages to promote, joined with "~", for example
        // "com.draritro.anytextwidget~com.draritro.appshortcutmaker".
        config.configdescription = promoteonlyapps;
        config.configstatus = "active";
        config.createConfig(config, newConfig);
    }

    // config that removes the promote-only list and promotes all apps again
    public void RemovePromoteFewAppsConfig (DatabaseReference configref, String appname)
    {
        // Writes to the same apps/<appname>/config path as createPromoteFewAppsConfig, so both
        // records end up in one config list for that app.
        DatabaseReference newConfig = configref.child("apps").child(appname).child("config");
        Config config = new Config();
        config.confignumber = 2;
        config.configtitle = "Removing only promotions and promoting all";
        config.configflag = KEY_REMOVE_ONLY_PROMOTEAPPS;
        config.configpriority = 1;
        config.configorder = 3;
        // No package list is needed for the remove flag, so the description is left empty.
        config.configdescription = "";
        config.configstatus = "active";

        config.createConfig(config, newConfig);
    }

    /**
     * Writes the number-1 recreate-apps config for a single app key; createConfigForAllApps calls
     * it once per key, and the create-new-app button calls it for one key.
     */
    public  void createConfig(DatabaseReference bhanuappsref, String newappname)
    {
        DatabaseReference configref = bhanuappsref.child("apps").child(newappname).child("config");

        Config config = new Config();
        config.confignumber = 1;
        config.configtitle = "clear and recreate apps";
        config.configflag = KEY_RECREATEAPPS;
        config.configpriority = 1;
        config.configorder = 1;
        config.configdescription = "clear all apps and recreate them from firebase db";
        config.configstatus = "active";

        config.createConfig(config, configref);
    }



    /**
     * One-shot read: addListenerForSingleValueEvent fires once with the apps sorted by apppriority
     * and then detaches; a cancelled read is ignored because onCancelled is empty.
     */
    public void getAllApps(DatabaseReference appRef)
    {
        // apps ordered by priority
        appRef.child("apps").orderByChild("apppriority").addListenerForSingleValueEvent(new ValueEventListener() {

            @Override
            public void onDataChange(final DataSnapshot snapshot) {
                // The snapshot is for the "apps" child, so the toast shows that key rather than
                // any app name.
                Toast.makeText(ManagerActivity.this, snapshot.getKey(), Toast.LENGTH_LONG).show();
                // Single value event snapshot
                for (DataSnapshot postSnapshot : snapshot.getChildren()) {
                    // get app class
                    BhanuApps ba = postSnapshot.getValue(BhanuApps.class);

                    // get all possible properties of each row
                    HashMap<String, Object> val = (HashMap<String, Object>) postSnapshot.getValue();
                    Collection<Object> objSet = val.values();
                }
            }

            @Override
            public void onCancelled(final DatabaseError firebaseError) {

            }
        });

    }

    /**
     * Reads the "config" child directly under the passed reference, so to read what createConfig
     * writes, the caller passes the apps/<appname> reference; children arrive sorted by
     * configorder.
     */
    public void getAllConfig(DatabaseReference configref)
    {
        // configs ordered by their order value
        configref.child("config").orderByChild("configorder").addListenerForSingleValueEvent(new ValueEventListener() {

            @Override
            public void onDataChange(final DataSnapshot snapshot) {
                for (DataSnapshot postSnapshot : snapshot.getChildren()) {
                    // get config from firebase
                    Config config = postSnapshot.getValue(Config.class);

                    HashMap<String, Object> val = (HashMap<String, Object>) postSnapshot.getValue();
                    Collection<Object> objSet = val.values();
                }
            }

            @Override
            public void onCancelled(final DatabaseError firebaseError) {

            }
        });
    }

    public void updateConfig(DatabaseReference configref)
    {
        DatabaseReference newConfig = configref.child("config");

        // confignumber is not set here, so it keeps whatever default Config gives it.
        Config config = new Config();
        config.configtitle = "clear and re create apps";
        config.configflag = KEY_RECREATEAPPS;
        config.configpriority = 1;
        config.configorder = 1;
        config.configdescription = "clearrrrr all apps and recreate them from firebase db";
        config.configstatus = "inactive";

        // Config.updateConfig receives the record, the config reference and a fixed record key.
        config.updateConfig(config, newConfig, "-KPm7oI_WN8-luuqbfQG");
    }

    @Override
    public void onClick(View v)
    {
        // The else-if chain means exactly one branch runs per click; an id with no match does
        // nothing.
        int i = v.getId();

    if(i == R.id.btnViewPagerAdsActivity) {
            Intent intent = new Intent(ManagerActivity.this, ViewPagerAdsActivity.class);
            startActivity(intent);
        }
    else if(i == R.id.btnListDialog) {
            Intent intent = new Intent(ManagerActivity.this, ListAdsActivity.class);
            startActivity(intent);
        }

    else if(i == R.id.btnBhanuFamilyActivity) {
            Intent intent = new Intent(ManagerActivity.this, BhanuFamilyActivity.class);
            startActivity(intent);
        }
    else if(i == R.id.btnCallService) {
            // This button starts a service instead of an activity.
            Intent intent = new Intent(ManagerActivity.this, DBManageService.class);
            startService(intent);
        }
    else if(i == R.id.btnRemoveOneAppPromotion) {
            RemovePromoteFewAppsConfig(bhanuappsRef, "com_draritro_claro");
        }
    else if(i == R.id.btnOneAppPromotion)
        {
            // Example: for app key com_draritro_claro, promote the two packages joined by "~".
            createPromoteFewAppsConfig(bhanuappsRef, "com_draritro_claro","com.draritro.anytextwidget~com.draritro.appshortcutmaker");
        }


    else if(i ==R.id.btnLoadAllPromotedApps)
        {
            // Writes promoted-app records for twelve app keys, then the recreate config for each;
            // createConfigForAllApps covers thirteen keys, including
            // com_draritro_bestlivewallpapers, which is not in this list.
            BhanuApps bhanuApps = new BhanuApps();
            bhanuApps.createPromotedApps(bhanuappsRef,"com_draritro_claro");
            bhanuApps.createPromotedApps(bhanuappsRef,"com_draritro_appshortcutmaker");
            bhanuApps.createPromotedApps(bhanuappsRef,"com_draritro_appsinnotification");
            bhanuApps.createPromotedApps(bhanuappsRef,"com_draritro_recentapps");
            bhanuApps.createPromotedApps(bhanuappsRef,"com_draritro_anytextwidget");
            bhanuApps.createPromotedApps(bhanuappsRef,"com_draritro_childlocklauncher");
            bhanuApps.createPromotedApps(bhanuappsRef,"com_draritro_bhanuapplocker");
            bhanuApps.createPromotedApps(bhanuappsRef,"com_draritro_bhanuquoteoftheday");
            bhanuApps.createPromotedApps(bhanuappsRef,"com_draritro_abcdforkids");
            bhanuApps.createPromotedApps(bhanuappsRef,"com_draritro_screenoff");
            bhanuApps.createPromotedApps(bhanuappsRef,"com_draritro_notificationreminders");
            bhanuApps.createPromotedApps(bhanuappsRef,"com_draritro_volumescheduler");

            createConfigForAllApps();
        }

        else if(i == R.id.btnBannerScrollActivity)
        {
            Intent slideActivity = new Intent(ManagerActivity.this,BannerScrollActivity.class);
            startActivity(slideActivity);
        }

        else if(i == R.id.btnMarketingActivity)
        {
            Intent slideActivity = new Intent(ManagerActivity.this, MarketingActivity.class);
            startActivity(slideActivity);
        }

        else if(i == R.id.btnAboutAppActivity)
        {
            Intent aboutActivity = new Intent(ManagerActivity.this, aboutAppActivity.class);
            startActivity(aboutActivity);
        }

        else if(i == R.id.btnInviteActivity)
        {
            Intent inviteActivity = new Intent(ManagerActivity.this, InviteFriendsActivity.class);
            startActivity(inviteActivity);
        }
        else if(i == R.id.btnCreateNewApp)
        {
            // Writes one extra app record and then its recreate config, using the same underscore
            // key for both.
            BhanuApps bhanuApps = new BhanuApps();
            // update config after new apps created.
            bhanuApps.createPromotedApps(bhanuappsRef,"com_draritro_christmaslivewallpaper");
            createConfig(bhanuappsRef,"com_draritro_christmaslivewallpaper");
        }


    }

    // use to create config for all apps
    public void createConfigForAllApps()
    {
        // Each call writes a separate number-1 recreate config under apps/<key>/config.
        createConfig(bhanuappsRef, "com_draritro_claro");
        createConfig(bhanuappsRef, "com_draritro_appshortcutmaker");
        createConfig(bhanuappsRef, "com_draritro_appsinnotification");
        createConfig(bhanuappsRef, "com_draritro_recentapps");
        createConfig(bhanuappsRef, "com_draritro_anytextwidget");
        createConfig(bhanuappsRef, "com_draritro_childlocklauncher");
        createConfig(bhanuappsRef, "com_draritro_bhanuapplocker");
        createConfig(bhanuappsRef, "com_draritro_bhanuquoteoftheday");
        createConfig(bhanuappsRef, "com_draritro_abcdforkids");
        createConfig(bhanuappsRef, "com_draritro_screenoff");
        createConfig(bhanuappsRef, "com_draritro_notificationreminders");
        createConfig(bhanuappsRef, "com_draritro_bestlivewallpapers");
        createConfig(bhanuappsRef, "com_draritro_volumescheduler");
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView; Android throws if a feature is
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lib_manager_activity);

         btnBannerScrollActivity = (Button)findViewById(R.id.btnBannerScrollActivity);
         // Several field names differ from their layout ids (btnLoadAllApps is
         // btnLoadAllPromotedApps, btnMarketingPopupActivity is btnMarketingActivity,
         // btnInviteFriendActivity is btnInviteActivity); onClick compares these ids.
         btnLoadAllApps = (Button)findViewById(R.id.btnLoadAllPromotedApps);
         btnMarketingPopupActivity = (Button)findViewById(R.id.btnMarketingActivity);
         btnAboutAppActivity = (Button)findViewById(R.id.btnAboutAppActivity);
         btnInviteFriendActivity = (Button)findViewById(R.id.btnInviteActivity);
         btnOneAppPromotion = (Button)findViewById(R.id.btnOneAppPromotion);
         btnRemoveOneAppPromotion = (Button)findViewById(R.id.btnRemoveOneAppPromotion);
         btnCreateNewApp = (Button)findViewById(R.id.btnCreateNewApp);
        btnCreateNewApp.setOnClickListener(this);


         btnBhanuFamilyActivity = (Button)findViewById(R.id.btnBhanuFamilyActivity);
        btnBhanuFamilyActivity.setOnClickListener(this);

         btnCallService = (Button)findViewById(R.id.btnCallService);
        btnCallService.setOnClickListener(this);

        btnListDialog = (Button)findViewById(R.id.btnListDialog);
        btnListDialog.setOnClickListener(this);

        btnViewPagerAdsActivity = (Button)findViewById(R.id.btnViewPagerAdsActivity);
        btnViewPagerAdsActivity.setOnClickListener(this);






        btnRemoveOneAppPromotion.setOnClickListener(this);
        btnOneAppPromotion.setOnClickListener(this);

        btnBannerScrollActivity.setOnClickListener(this);
        btnLoadAllApps.setOnClickListener(this);
        btnMarketingPopupActivity.setOnClickListener(this);
        btnAboutAppActivity.setOnClickListener(this);
        btnInviteFriendActivity.setOnClickListener(this);




        // to get database reference
        database = FirebaseDatabase.getInstance();
        // The reference is assigned after the listeners are set, which works because clicks are
        // only delivered after onCreate returns.
        bhanuappsRef = database.getReference("bhanuapps");

    }



    @Override
    protected void onStop()
    {
        super.onStop();
    }

}
