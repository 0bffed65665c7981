/*
 * Entry point the host app uses for its marketing features: it starts DBManageService to sync
 * promoted apps and config, opens the library's ad, invite, rating and about screens, and launches
 * store, web, e-mail and share intents. Preferences and the current Activity are kept in static
 * fields, so the constructor must run and mActivity must be assigned before the static methods are
 * called. The "isMarketingDatabaseInitialized" flag, set here from the local app count and by the
 * service, decides whether the family screen or a store search is shown. Invite prompts are
 * throttled by counters kept in the same preferences.
 */
package com.draritro.marketinglibrary;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Toast;

import com.draritro.marketinglibrary.activity.BannerScrollActivity;
import com.draritro.marketinglibrary.activity.BhanuFamilyActivity;
import com.draritro.marketinglibrary.activity.InviteFriendsActivity;
import com.draritro.marketinglibrary.activity.ListAdsActivity;
import com.draritro.marketinglibrary.activity.ManagerActivity;
import com.draritro.marketinglibrary.activity.MarketingActivity;
import com.draritro.marketinglibrary.activity.RatingPopupActivity;
import com.draritro.marketinglibrary.activity.ViewPagerAdsActivity;
import com.draritro.marketinglibrary.activity.aboutAppActivity;
import com.draritro.marketinglibrary.data.AppCrashReports;
import com.draritro.marketinglibrary.data.AppMaster;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.List;
import java.util.Random;

public class MarketingHelper {
    /**
     * Shared by all instances and the static methods; replaced by each constructor call.
     */
    public static SharedPreferences mysettings;
    /**
     * Assigned from outside this class; every static launcher and the invite and share methods
     * dereference it.
     */
    public static Activity mActivity;
    public static boolean isExitClicked = false;
    String mPackageName = "";
    Context mContext;

    /**
     * Starts the sync service only while the database is not yet marked initialized, then
     * recomputes the flag from the local store: zero stored apps marks it false so the next
     * construction starts the service again.
     */
    public MarketingHelper(Context context, SharedPreferences sharprf) {
        mContext = context;
        mPackageName = mContext.getPackageName();
        mysettings = sharprf;
        if (!mysettings.getBoolean("isMarketingDatabaseInitialized", false)) {
            // Records the host package name in preferences before the service starts.
            mysettings.edit().putString("currentPackageName", mContext.getPackageName()).commit();
            runServiceToUpdateCheck();
        }
        // Reflects the local store at construction time; the service started above fills it
        // asynchronously, so a first launch usually still sees zero here.
        if (AppMaster.getAllBhanuAppsCount(mContext) == 0) {
            mysettings.edit().putBoolean("isMarketingDatabaseInitialized", false).commit();

        } else {
            mysettings.edit().putBoolean("isMarketingDatabaseInitialized", true).commit();

        }

    }

    /**
     * Writes the report under apps/<source package id>/crashreports, with the same
     * dot-to-underscore key as the service, e.g. "com.example.app" becomes "com_example_app".
     */
    public static void createCrashReport(AppCrashReports appCrashReports, String sourceapp) {
        sourceapp = sourceapp.replace(".", "_");
        DatabaseReference db = FirebaseDatabase.getInstance().getReference("bhanuapps");
        appCrashReports.createCrashMain(appCrashReports, db.child("apps").child(sourceapp).child("crashreports"));

    }

    /**
     * A package counts as installed only if it has a launch intent that resolves to at least one
     * default activity; an installed package with no launcher activity reports false.
     */
    public static boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        Intent i = pm.getLaunchIntentForPackage(packagename);
        if (i == null)
            return false;
        else {
            List<ResolveInfo> list = pm.queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY);
            return list.size() > 0;
        }
    }

    public static void launchMarket() {
        Uri uri = Uri.parse("market://details?id=" + mActivity.getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mActivity.startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mActivity, mActivity.getString(R.string.txt_MarketNA), Toast.LENGTH_LONG).show();
        }
    }

    public static void launchMarketForMoreApps() {

        // Store search for every app of the named publisher; shares the toast fallback with
        // launchMarket.
        Uri uri = Uri.parse("market://search?q=pub:Sample Publisher");
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mActivity.startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mActivity, mActivity.getString(R.string.txt_MarketNA), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Has no ActivityNotFoundException handling, so a URL no app can open throws to the caller.
     */
    public static void launchURL(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(url));
        mActivity.startActivity(intent);
    }

    public static void sendSuggestion() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type limits the chooser to e-mail capable apps; the body ends with ":
        // " so the user types after it.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, mActivity.getString(R.string.txt_EmailSubject) + " " + mActivity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, mActivity.getString(R.string.txt_EmailBody) + ":  ");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mActivity.startActivity(Intent.createChooser(intent, mActivity.getString(R.string.txt_SendMail)));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(mActivity, mActivity.getString(R.string.txt_EMailNA), Toast.LENGTH_SHORT).show();
        }
    }

    public static void showAboutActivity() {
        Intent showAboutActivityIntent = new Intent(mActivity, aboutAppActivity.class);
        showAboutActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.startActivity(showAboutActivityIntent);

    }

    /**
     * Shows the in-app family list only after the database is marked initialized; otherwise falls
     * back to the publisher search in the store.
     */
    public static void showBhanuFamilyActivity() {
        if (mysettings.getBoolean("isMarketingDatabaseInitialized", false)) {
            Intent showBhanuFamilyActivityIntent = new Intent(mActivity, BhanuFamilyActivity.class);
            showBhanuFamilyActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mActivity.startActivity(showBhanuFamilyActivityIntent);
        } else {
            launchMarketForMoreApps();
        }

    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because mContext may be a non-Activity context, from which
     * Android only starts activities in a new task; the other mContext launchers set it for the
     * same reason.
     */
    public void ShowFullScreenAds() {
        Intent FullScreenAdsIntent = new Intent(mContext, MarketingActivity.class);
        FullScreenAdsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(FullScreenAdsIntent);
    }

    /**
     * Cycles a counter through 0..16 and shows the invite screen when it reads 15: calls 1 to 15
     * only count up, call 16 reads 15, stores 16 and shows the screen, call 17 reads 16 and resets
     * to 0, so the screen appears once every 17 calls.
     */
    public void askForInvite() {
        int intCount = mysettings.getInt("countofinviteask", 0);
        if (intCount >= 16) {
            mysettings.edit().putInt("countofinviteask", 0).commit();
        } else {
            mysettings.edit().putInt("countofinviteask", intCount + 1).commit();
            if (intCount == 15) {
                Intent showInviteFriendsActivityIntent = new Intent(mActivity, InviteFriendsActivity.class);
                showInviteFriendsActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mActivity.startActivity(showInviteFriendsActivityIntent);
            }
        }

    }

    /**
     * One-time prompt: the 11th call (counter read as 10) shows the invite screen and sets
     * "firsttimeasked", after which the method does nothing.
     */
    public void askForInviteFirstTime() {
        if (!mysettings.getBoolean("firsttimeasked", false)) {
            int intCount = mysettings.getInt("countofinviteaskfirsttime", 0);
            mysettings.edit().putInt("countofinviteaskfirsttime", intCount + 1).commit();
            if (intCount == 10) {
                Intent showInviteFriendsActivityIntent = new Intent(mActivity, InviteFriendsActivity.class);
                showInviteFriendsActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mActivity.startActivity(showInviteFriendsActivityIntent);
                mysettings.edit().putBoolean("firsttimeasked", true).commit();
            }
        }

    }


    /**
     * Returns every promoted app exactly as AppMaster supplies it; nothing here selects or
     * shuffles.
     */
    public List<AppMaster> getRandomApps() {
        return AppMaster.getAllPromotedApps(mContext);
    }

    public boolean isAdsInserted() {
        // Once "adsinserted" is true the store is not checked again; until then it turns true as
        // soon as at least one promoted app is stored locally.
        if (!mysettings.getBoolean("adsinserted", false)) {
            if (AppMaster.getAllPromotedApps(mContext).size() > 0) {
                mysettings.edit().putBoolean("adsinserted", true).commit();

            } else {
                mysettings.edit().putBoolean("adsinserted", false).commit();
            }

        }
        return false;

    }

    public void launchMarketForAD(String appToLaunch) {
        Uri uri = Uri.parse("market://details?id=" + appToLaunch);
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mContext.startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mContext, mContext.getString(R.string.txt_MarketNA), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Starting an already running service only delivers another onStartCommand, which begins a new
     * fetch thread.
     */
    public void runServiceToUpdateCheck() {
        Intent intent = new Intent(mContext, DBManageService.class);
        mContext.startService(intent);

    }

    public void shareByIntent() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, mContext.getString(R.string.app_name));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + mContext.getPackageName());
        // Started through mActivity while the texts come from mContext, so both must be set.
        mActivity.startActivity(Intent.createChooser(sharingIntent, mContext.getString(R.string.txt_Sharevia)));
    }

    public void showAllAppsListActivity() {
        Intent intent = new Intent(mContext, ListAdsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public void showInviteFriendsActivity() {
        Intent intent = new Intent(mContext, InviteFriendsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public void showMainActivity() {
        Intent intent = new Intent(mContext, ManagerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Picks a screen from 20 equally likely values: MarketingActivity for 1, 16 and the default 6
     * to 10 (7 of 20), ListAdsActivity for 2, 11, 12, 17 (4 of 20), and BannerScrollActivity,
     * ViewPagerAdsActivity and BhanuFamilyActivity 3 of 20 each.
     */
    public void showRandomAds() {
        Random r = new Random();
        int rand = r.nextInt(20);
        Intent intent;
        switch (rand) {
            case 0:
                intent = new Intent(mContext, BannerScrollActivity.class);
                break;
            case 1:
                intent = new Intent(mContext, MarketingActivity.class);
                break;
            case 2:
                intent = new Intent(mContext, ListAdsActivity.class);
                break;
            case 3:
                intent = new Intent(mContext, ViewPagerAdsActivity.class);
                break;
            case 4:
                intent = new Intent(mContext, BhanuFamilyActivity.class);
                break;
            case 5:
                intent = new Intent(mContext, BannerScrollActivity.class);
                break;
            case 11:
                intent = new Intent(mContext, ListAdsActivity.class);
                break;
            case 12:
                intent = new Intent(mContext, ListAdsActivity.class);
                break;
            case 13:
                intent = new Intent(mContext, ViewPagerAdsActivity.class);
                break;
            case 14:
                intent = new Intent(mContext, BhanuFamilyActivity.class);
                break;
            case 15:
                intent = new Intent(mContext, BannerScrollActivity.class);
                break;
            case 16:
                intent = new Intent(mContext, MarketingActivity.class);
                break;
            case 17:
                intent = new Intent(mContext, ListAdsActivity.class);
                break;
            case 18:
                intent = new Intent(mContext, ViewPagerAdsActivity.class);
                break;
            case 19:
                intent = new Intent(mContext, BhanuFamilyActivity.class);
                break;
            // Reached for values 6 through 10, which have no case of their own.
            default:
                intent = new Intent(mContext, MarketingActivity.class);
                break;
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public void showRatingPopupActivity() {
        Intent intent = new Intent(mContext, RatingPopupActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
