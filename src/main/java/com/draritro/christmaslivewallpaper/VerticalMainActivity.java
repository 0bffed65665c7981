/*
 * Hosts the app's main screen, which is a ViewPager of six pages driven by a vertical
 * NavigationTabBar. onCreate colours the system bars and publishes this activity through the
 * static fields on MyApplication and MarketingHelper. It then builds the pager and tabs in initUI
 * and asks for the storage permission. onStart, onStop, onNewIntent and onDestroy forward each
 * lifecycle event to Batch, and this activity is registered as Batch's unlock listener. When an
 * offer is redeemed, a stored unlock flag is set. While the app is not unlocked and ads are
 * allowed, a back press shows an ad instead of leaving.
 */
package com.draritro.christmaslivewallpaper;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.batch.android.Batch;
import com.batch.android.BatchUnlockListener;
import com.batch.android.Offer;
import com.draritro.marketinglibrary.MarketingHelper;
import com.gigamole.navigationtabbar.ntb.NavigationTabBar;

import java.util.ArrayList;

public class VerticalMainActivity extends AppCompatActivity implements BatchUnlockListener {
    /**
     * Maps pager positions to fragments. Positions 0 to 2 share WallpaperFragment and differ only
     * in the "listtype" argument, while 3 to 5 are the more-apps, share and about pages.
     */
    public static class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Must stay equal to the number of cases in getItem and to the six tab models added in
         * initUI, or tabs and pages fall out of step.
         */
        private static int NUM_ITEMS = 6;

        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        // Returns total number of pages
        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        // Returns the fragment to display for that page
        @Override
        public Fragment getItem(int position) {
            // Stays null for any position outside 0 to 5, so getCount must never report more pages
            // than there are cases.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    Bundle args = new Bundle();
                    // The "listtype" string tells the shared WallpaperFragment which list of
                    // wallpapers this page shows.
                    args.putString("listtype", "trees");
                    fragment = new WallpaperFragment();
                    fragment.setArguments(args);
                    break;
                case 1:
                    Bundle args1 = new Bundle();
                    args1.putString("listtype", "happynewyear");
                    fragment = new WallpaperFragment();
                    fragment.setArguments(args1);
                    break;
                case 2:
                    Bundle args2 = new Bundle();
                    args2.putString("listtype", "santa");
                    fragment = new WallpaperFragment();
                    fragment.setArguments(args2);
                    break;
                case 3:
                    fragment = new moreAppsFragment();
                    break;
                case 4:
                    fragment = new shareFragment();
                    break;
                case 5:
                    fragment = new aboutFragment();
                    break;
                default:
                    break;
            }
            return fragment;
        }

        // Returns the page title
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are only "Page 0" to "Page 5". The tab bar shows icons, so these strings are
            // not the visible labels.
            return "Page " + position;
        }

    }

    /**
     * Created in initUI, so it stays null until onCreate has run.
     */
    FragmentPagerAdapter adapterViewPager;

    private void initUI() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_vertical_ntb);
        adapterViewPager = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapterViewPager);

        // Only colors[0] is read, so every tab gets the first colour in the array, and the array
        // must have at least one entry.
        final String[] colors = getResources().getStringArray(R.array.vertical_ntb_new);

        final NavigationTabBar navigationTabBar = (NavigationTabBar) findViewById(R.id.ntb_vertical);
        final ArrayList<NavigationTabBar.Model> models = new ArrayList<>();
        // Each tab uses its own idle icon and one shared selected icon. The order of the adds must
        // match the page order in getItem.
        models.add(
                new NavigationTabBar.Model.Builder(getResources().getDrawable(R.drawable.ic_santa_tree),
                        Color.parseColor(colors[0]))
                        .selectedIcon(getResources().getDrawable(R.drawable.ic_santa_selected))
                        .build()
        );
        models.add(
                new NavigationTabBar.Model.Builder(getResources().getDrawable(R.drawable.ic_santa_newyear),
                        Color.parseColor(colors[0]))
                        .selectedIcon(getResources().getDrawable(R.drawable.ic_santa_selected))
                        .build()
        );
        models.add(
                new NavigationTabBar.Model.Builder(getResources().getDrawable(R.drawable.ic_santa_self),
                        Color.parseColor(colors[0]))
                        .selectedIcon(getResources().getDrawable(R.drawable.ic_santa_selected))
                        .build()
        );
        models.add(
                new NavigationTabBar.Model.Builder(getResources().getDrawable(R.drawable.ic_santa_moreapps),
                        Color.parseColor(colors[0]))
                        .selectedIcon(getResources().getDrawable(R.drawable.ic_santa_selected))
                        .build()
        );
        models.add(
                new NavigationTabBar.Model.Builder(getResources().getDrawable(R.drawable.ic_santa_share),
                        Color.parseColor(colors[0]))
                        .selectedIcon(getResources().getDrawable(R.drawable.ic_santa_selected))
                        .build()
        );
        models.add(
                new NavigationTabBar.Model.Builder(getResources().getDrawable(R.drawable.ic_santa_about),
                        Color.parseColor(colors[0]))
                        .selectedIcon(getResources().getDrawable(R.drawable.ic_santa_selected))
                        .build()
        );
        navigationTabBar.setIsTinted(false);
        navigationTabBar.setModels(models);
        // Binding with index 0 selects the first tab, the trees wallpaper list, at start-up.
        navigationTabBar.setViewPager(viewPager, 0);

        navigationTabBar.setBgColor(getResources().getColor(R.color.colorTabLight));

    }

    @Override
    public void onBackPressed() {
        // Once unlocked, back behaves normally. Otherwise, when ads may be shown, the press does
        // not close the activity.
        if (MyApplication.isUnlocked()) {
            super.onBackPressed();
        } else {
            if (MyApplication.isOkToShowAds()) {
                // The exit flag is set just before the ad call and is reset to false in onCreate.
                MarketingHelper.isExitClicked = true;
                MyApplication.mHelper.showRandomAds();
            } else {
                super.onBackPressed();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor and setNavigationBarColor exist only from API 21. The system only
        // paints those colours when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            window.setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        setContentView(R.layout.activity_vertical_main);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);
        // Both static references must be set before initUI and the helper calls below, which run
        // with this activity as the current one.
        MyApplication.mActivity = this;
        MarketingHelper.mActivity = this;
        MarketingHelper.isExitClicked = false;
        initUI();
        AppRater.app_launched(this);
        MyApplication.mHelper.askForInvite();
        MyApplication.mHelper.askForInviteFirstTime();
        // Asked at start-up because the wallpaper list's click handlers stop and ask again
        // whenever write access is missing.
        Util.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    @Override
    public void onDestroy() {
        Batch.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Batch.onNewIntent(this, intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onRedeemAutomaticOffer(Offer offer) {
        // commit writes the unlock flag synchronously, before the dialog appears.
        MyApplication.mysettings.edit().putBoolean("isappunlocked", true).commit();

        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Congratulations..!!");
        // The dialog cannot be cancelled, so the user has to press OK to dismiss it.
        alertDialog.setCancelable(false);
        alertDialog.setMessage(getString(R.string.txt_batch_unlock_message));
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.txt_Ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {

                    }
                });
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is set before Batch.onStart so that an offer redeemed at start reaches
        // onRedeemAutomaticOffer.
        Batch.Unlock.setUnlockListener(this);
        Batch.onStart(this);
    }

    @Override
    public void onStop() {
        Batch.onStop(this);
        super.onStop();
    }
}
