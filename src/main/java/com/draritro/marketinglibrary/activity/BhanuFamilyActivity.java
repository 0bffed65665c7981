/*
 * Lists the apps returned by AppMaster.getAllBhanuApps in a vertical RecyclerView through
 * BhanuAppsAdapter. An action bar with an up arrow and a menu sits above the list, and the menu's
 * items hand off to static MarketingHelper calls. Store pages open through launchMarketForAD,
 * which onSliderClick also feeds with a slide's "extra" string. onStop closes the activity held by
 * MarketingHelper once its exit flag is set.
 */
package com.draritro.marketinglibrary.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.draritro.marketinglibrary.MarketingHelper;
import com.draritro.marketinglibrary.R;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.draritro.marketinglibrary.data.AppMaster;
import com.draritro.marketinglibrary.data.BhanuAppsAdapter;

import java.util.List;

public class BhanuFamilyActivity extends AppCompatActivity implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {

    SharedPreferences mysettings;
    RecyclerView recyclerView;
    List<AppMaster> objApps;

    /**
     * Builds a market: details URI for the package id; if no activity can open it, the caught
     * ActivityNotFoundException becomes a long txt_MarketNA toast.
     */
    public void launchMarketForAD(String domain) {

        Uri uri = Uri.parse("market://details?id=" + domain);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        try {

            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {

            Toast.makeText(this,
                    getString(R.string.txt_MarketNA),
                    Toast.LENGTH_LONG).show();
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Status and navigation bar colours can only be set from Lollipop on; the flag lets the
        // window draw those bar backgrounds in the chosen colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            int statusBarColor = getResources().getColor(R.color.colorPrimaryDark);
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusBarColor);
            window.setNavigationBarColor(statusBarColor);

        }

        setContentView(R.layout.lib_bhanu_family_activity);
        // The up arrow sends android.R.id.home, which onOptionsItemSelected turns into finish.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle("More free apps by Sample Studio");

        mysettings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        // The list is handed straight to the adapter, which renders each entry.
        objApps = AppMaster.getAllBhanuApps(getApplicationContext());

        BhanuAppsAdapter adapter = new BhanuAppsAdapter(objApps, this);
        recyclerView.setAdapter(adapter);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.lib_bhanufamily_activity_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true to mark the event consumed; any other id goes to the
        // superclass.
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;

        } else if (id == R.id.menu_visit) {

            MarketingHelper.launchURL("http://www.sample-developer.example");
            return true;

        } else if (id == R.id.menu_about) {

            MarketingHelper.showAboutActivity();
            return true;
        } else if (id == R.id.menu_email) {

            MarketingHelper.sendSuggestion();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Each slide must carry an "extra" entry, since toString is called on it; its value is
        // used as the package id.
        launchMarketForAD(slider.getBundle().get("extra").toString());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onStop() {
        super.onStop();

        // Checked on every stop, so leaving this screen after an exit request also closes
        // MarketingHelper's activity.
        if (MarketingHelper.isExitClicked) {
            MarketingHelper.mActivity.finish();
        }
    }
}
