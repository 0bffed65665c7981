/*
 * Shows every promoted app as a swipeable card. The adapter is built once in onCreate from
 * AppMaster.getAllPromotedApps. A ShadowTransformer tied to both the pager and the adapter
 * animates the pages with scaling turned on. The close icon finishes the screen, and onStop
 * applies the same MarketingHelper exit check as MarketingActivity.
 */
package com.draritro.marketinglibrary.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.draritro.marketinglibrary.MarketingHelper;
import com.draritro.marketinglibrary.R;
import com.draritro.marketinglibrary.data.AppMaster;
import com.draritro.marketinglibrary.viewpager.CardPagerAdapter;
import com.draritro.marketinglibrary.viewpager.ShadowTransformer;

public class ViewPagerAdsActivity extends AppCompatActivity  {

    private ViewPager mViewPager;

    private CardPagerAdapter mCardAdapter;
    private ShadowTransformer mCardShadowTransformer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_viewpager_ads_activity);

        // close
        ImageView imgClose = (ImageView)findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mViewPager = (ViewPager)findViewById(R.id.viewPager);

        // The list is read once here and is not reloaded while the activity lives.
        mCardAdapter = new CardPagerAdapter(AppMaster.getAllPromotedApps(this),this);

        // The transformer is given the pager and adapter; the false argument to setPageTransformer
        // keeps the normal page drawing order.
        mCardShadowTransformer = new ShadowTransformer(mViewPager, mCardAdapter);
        mViewPager.setAdapter(mCardAdapter);
        mViewPager.setPageTransformer(false, mCardShadowTransformer);

        // Keeps up to three pages on each side of the current one alive, so neighbouring cards are
        // already laid out when scaling applies.
        mViewPager.setOffscreenPageLimit(3);
        mCardShadowTransformer.enableScaling(true);

    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // to close Activity even if single click later
        if(MarketingHelper.isExitClicked)
        {
            // Finishes the activity stored in MarketingHelper once its exit flag has been set.
            MarketingHelper.mActivity.finish();
        }
    }
}
