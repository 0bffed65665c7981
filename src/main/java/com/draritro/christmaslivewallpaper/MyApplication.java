package com.draritro.christmaslivewallpaper;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.draritro.marketinglibrary.MarketingHelper;

/**
 * Holds the settings, the marketing helper and the activity in front, which the screens share.
 */
public class MyApplication extends Application {
    /**
     * These are set in onCreate, which runs before any activity starts, so screens read them
     * already assigned.
     */
    public static MarketingHelper mHelper;
    public static Activity mActivity;
    public static SharedPreferences mysettings;

    @Override
    public void onCreate() {
        super.onCreate();
        mysettings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Starts the marketing sync while the local store of apps is still empty.
        mHelper = new MarketingHelper(this, mysettings);
    }

    /**
     * True once a Batch offer has been redeemed, see VerticalMainActivity.onRedeemAutomaticOffer.
     */
    public static boolean isUnlocked() {
        // A flag that was never written reads as locked.
        return mysettings.getBoolean("isappunlocked", false);
    }

    /**
     * isAdsInserted only refreshes the "adsinserted" flag from the stored promoted apps, so the
     * flag itself is read here.
     */
    public static boolean isOkToShowAds() {
        // Must run before the read below so that the read sees the refreshed flag; its return
        // value is not used.
        mHelper.isAdsInserted();
        return mysettings.getBoolean("adsinserted", false);
    }
}
