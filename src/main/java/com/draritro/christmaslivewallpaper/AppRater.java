package com.draritro.christmaslivewallpaper;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Counts launches and opens the library's rating popup once, on the launch that reaches
 * LAUNCHES_UNTIL_PROMPT.
 */
public class AppRater {
    private final static int LAUNCHES_UNTIL_PROMPT = 5;

    /**
     * Counting stops once the popup has been shown, so it never opens a second time.
     */
    public static void app_launched(Activity activity) {
        SharedPreferences mysettings = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        if (!mysettings.getBoolean("ratingasked", false)) {
            // A missing count reads as 0, so the first launch stores 1 and the fifth launch opens
            // the popup.
            int intCount = mysettings.getInt("countoflaunches", 0) + 1;
            mysettings.edit().putInt("countoflaunches", intCount).commit();
            if (intCount == LAUNCHES_UNTIL_PROMPT) {
                MyApplication.mHelper.showRatingPopupActivity();
                // With this flag set, later launches skip the counting and write nothing.
                mysettings.edit().putBoolean("ratingasked", true).commit();
            }
        }
    }
}
