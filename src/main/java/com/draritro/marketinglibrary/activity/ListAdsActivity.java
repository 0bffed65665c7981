/*
 * Shows every app from AppMaster.getAllBhanuApps in a one-column grid through AppListAdapter. That
 * adapter is wrapped in one of several animator adapters, chosen at random each time the screen is
 * created. The activity serves as its own click listener and reacts only to the close image.
 * onStop closes the activity held by MarketingHelper once its exit flag is set.
 */
package com.draritro.marketinglibrary.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.draritro.marketinglibrary.MarketingHelper;
import com.draritro.marketinglibrary.R;
import com.draritro.marketinglibrary.Widgets.recycleranimator.adapter.AlphaAnimatorAdapter;
import com.draritro.marketinglibrary.Widgets.recycleranimator.adapter.ScaleInAnimatorAdapter;
import com.draritro.marketinglibrary.Widgets.recycleranimator.adapter.SlideInBottomAnimatorAdapter;
import com.draritro.marketinglibrary.Widgets.recycleranimator.adapter.SlideInLeftAnimatorAdapter;
import com.draritro.marketinglibrary.Widgets.recycleranimator.adapter.SlideInRightAnimatorAdapter;
import com.draritro.marketinglibrary.Widgets.recycleranimator.adapter.SwingBottomInAnimationAdapter;
import com.draritro.marketinglibrary.data.AppListAdapter;
import com.draritro.marketinglibrary.data.AppMaster;

import java.util.Random;

public class ListAdsActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView imgClose;
    private RecyclerView recyclerView;
    SharedPreferences mysettings;

    /**
     * Builds a market: details URI for the package id and falls back to a long txt_MarketNA toast
     * when ActivityNotFoundException shows that no app can handle it.
     */
    public void launchMarketForAD(String domain) {
        Uri uri = Uri.parse("market://details?id=" + domain);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, getString(R.string.txt_MarketNA), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(View v) {

        // Only the close image is registered with this listener; any other id is ignored.
        if (v.getId() == R.id.imgClose) {
            finish();
        }

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView, since window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lib_list_ads_activity);

        mysettings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        imgClose = (ImageView) findViewById(R.id.imgClose);
        imgClose.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.viewAppList);

        // This base adapter is not set directly; the switch below wraps it in one of the animator
        // adapters.
        AppListAdapter adapter = new AppListAdapter(AppMaster.getAllBhanuApps(this), this);
        recyclerView.setHasFixedSize(true);
        // A span count of 1 makes the grid lay items out as a single vertical column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        AlphaAnimatorAdapter alphaAdapter1;

        // Pick a random list entry animation
        int nxt = new Random().nextInt(7);

        // nextInt(7) returns 0 to 6. The value 6 has no case and lands in default, which repeats
        // case 0. The alpha animator therefore comes up 2 times in 7, and each other animator 1
        // time in 7.
        switch (nxt) {
            case 0:

                alphaAdapter1 = new AlphaAnimatorAdapter(adapter, recyclerView);
                // Only the alpha branches set a 500 millisecond delay before the first item
                // animates.
                alphaAdapter1.getViewAnimator().setInitialDelayMillis(500);
                recyclerView.setAdapter(alphaAdapter1);
                break;
            case 1:

                SlideInLeftAnimatorAdapter slideInLeftAlphaAdapter = new SlideInLeftAnimatorAdapter(adapter, recyclerView);
                recyclerView.setAdapter(slideInLeftAlphaAdapter);
                break;
            case 2:
                SlideInRightAnimatorAdapter slideInRightAlphaAdapter = new SlideInRightAnimatorAdapter(adapter, recyclerView);
                recyclerView.setAdapter(slideInRightAlphaAdapter);
                break;
            case 3:
                SlideInBottomAnimatorAdapter slideInBottomAnimatorAdapter = new SlideInBottomAnimatorAdapter(adapter, recyclerView);
                recyclerView.setAdapter(slideInBottomAnimatorAdapter);
                break;
            case 4:
                ScaleInAnimatorAdapter scaleInAnimatorAdapter = new ScaleInAnimatorAdapter(adapter, recyclerView);
                recyclerView.setAdapter(scaleInAnimatorAdapter);
                break;
            case 5:
                SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(adapter, recyclerView);
                recyclerView.setAdapter(swingBottomInAnimationAdapter);
                break;

            default:
                alphaAdapter1 = new AlphaAnimatorAdapter(adapter, recyclerView);
                alphaAdapter1.getViewAnimator().setInitialDelayMillis(500);
                recyclerView.setAdapter(alphaAdapter1);
                break;
        }

    }


    @Override
    protected void onStop() {
        super.onStop();
        // Checked on every stop, so leaving this list after an exit request also finishes the
        // activity held by MarketingHelper.
        if (MarketingHelper.isExitClicked) {
            MarketingHelper.mActivity.finish();
        }
    }
}
