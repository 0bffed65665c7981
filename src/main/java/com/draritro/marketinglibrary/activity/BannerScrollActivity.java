/*
 * Shows one promoted app as a full-screen banner: its icon, name, descriptions and a slider of up
 * to eight header images, with a close button and a button that opens the app's store page.
 * onCreate loads the default shared preferences, binds the views in initiateControls and then
 * fills them in loadPromotionApp. loadPromotionApp picks the app and keeps it in currentApp for
 * the store button. The slider cycles its pages automatically between onStart and onStop. onStop
 * also finishes the activity held by MarketingHelper once that class's exit flag is set.
 */
package com.draritro.marketinglibrary.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.draritro.marketinglibrary.MarketingHelper;
import com.draritro.marketinglibrary.R;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.draritro.marketinglibrary.data.AppMaster;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Random;

public class BannerScrollActivity extends AppCompatActivity implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {

    private TextView txtAppShortDescription, txtAppTitle, txtAppSubTitle;
    private ImageView imgPlaystore, imgAppIcon, imgClose;
    private SliderLayout slider;
    /**
     * Set only when loadPromotionApp finds an app; while it stays null the store button's click
     * does nothing.
     */
    private AppMaster currentApp;
    SharedPreferences mysettings;
    /**
     * Every preset page transformer of the slider, filled in initiateControls; loadPromotionApp
     * picks one of them at random.
     */
    SliderLayout.Transformer[] arrayAnimations;

    private void initiateControls() {

        txtAppShortDescription = (TextView) findViewById(R.id.txtSortDescription);
        txtAppTitle = (TextView) findViewById(R.id.txtAppTitle);
        txtAppSubTitle = (TextView) findViewById(R.id.txtAppSubTitle);

        imgAppIcon = (ImageView) findViewById(R.id.imgAppIcon);

        slider = (SliderLayout) findViewById(R.id.slider);
        arrayAnimations = SliderLayout.Transformer.values();

        imgClose = (ImageView) findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imgPlaystore = (ImageView) findViewById(R.id.viewPlaystore);
        imgPlaystore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentApp != null)
                    launchMarketForAD(currentApp.getKEY_APP_DOMAIN());
            }
        });

    }

    /**
     * Opens the store's details page for the given package id through an ACTION_VIEW intent on a
     * market: URI; when no installed activity handles it, the ActivityNotFoundException is caught
     * and a long toast with the txt_MarketNA text is shown instead.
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

    public void loadPromotionApp() {
        // This local shadows the field, so a failed lookup leaves the field as it was instead of
        // clearing it.
        AppMaster currentApp = null;
        String promotedDomain = mysettings.getString("promoteonlyapps", "");

        // A non-empty "promoteonlyapps" preference pins the banner to that one domain; an empty or
        // absent value falls back to a random promoted app.
        if (promotedDomain.length() > 0) {
            currentApp = AppMaster.getAppByDomain(promotedDomain, getApplicationContext());
        } else {
            currentApp = AppMaster.getRandomPromotedApp(getApplicationContext(), "");
        }

        if (currentApp != null) {
            this.currentApp = currentApp;

            // An empty icon URL skips Glide, so the layout's own image stays; a URL that fails to
            // load shows the placeholder icon.
            if (currentApp.getKEY_SMALL_ICON_URL().length() > 0)
                Glide.with(this).load(currentApp.getKEY_SMALL_ICON_URL()).placeholder(R.drawable.placeholder_icon).error(R.drawable.placeholder_icon).into(imgAppIcon);


            txtAppTitle.setText(currentApp.getKEY_NAME());
            txtAppSubTitle.setText(currentApp.getKEY_DESCRIPTION());
            txtAppShortDescription.setText(currentApp.getKEY_LONG_DESCRIPTION());

            // Slots with an empty URL are skipped. Titles are the map keys, so two slots with the
            // same title keep only the later URL, and slides are added in the map's iteration
            // order rather than in slot order.
            HashMap<String, String> headerUrls = new HashMap<String, String>();
            if (currentApp.getKEY_HEADER_URL_1().length() > 0)
                headerUrls.put(currentApp.getKEY_HEADER_URL_1_TITLE(), currentApp.getKEY_HEADER_URL_1());

            if (currentApp.getKEY_HEADER_URL_2().length() > 0)
                headerUrls.put(currentApp.getKEY_HEADER_URL_2_TITLE(), currentApp.getKEY_HEADER_URL_2());

            if (currentApp.getKEY_HEADER_URL_3().length() > 0)
                headerUrls.put(currentApp.getKEY_HEADER_URL_3_TITLE(), currentApp.getKEY_HEADER_URL_3());

            if (currentApp.getKEY_HEADER_URL_4().length() > 0)
                headerUrls.put(currentApp.getKEY_HEADER_URL_4_TITLE(), currentApp.getKEY_HEADER_URL_4());

            if (currentApp.getKEY_HEADER_URL_5().length() > 0)
                headerUrls.put(currentApp.getKEY_HEADER_URL_5_TITLE(), currentApp.getKEY_HEADER_URL_5());

            if (currentApp.getKEY_HEADER_URL_6().length() > 0)
                headerUrls.put(currentApp.getKEY_HEADER_URL_6_TITLE(), currentApp.getKEY_HEADER_URL_6());

            if (currentApp.getKEY_HEADER_URL_7().length() > 0)
                headerUrls.put(currentApp.getKEY_HEADER_URL_7_TITLE(), currentApp.getKEY_HEADER_URL_7());

            if (currentApp.getKEY_HEADER_URL_8().length() > 0)
                headerUrls.put(currentApp.getKEY_HEADER_URL_8_TITLE(), currentApp.getKEY_HEADER_URL_8());


            for (String name : headerUrls.keySet()) {
                TextSliderView textSliderView = new TextSliderView(this);
                textSliderView
                        .description(name)
                        .image(headerUrls.get(name))
                        .setScaleType(BaseSliderView.ScaleType.Fit)
                        .setOnSliderClickListener(this);

                //add your extra information
                textSliderView.bundle(new Bundle());
                // The slide title is stored in the bundle under "extra" so that onSliderClick can
                // read it back.
                textSliderView.getBundle()
                        .putString("extra", name);

                slider.addSlider(textSliderView);
            }


            // nextInt(length) yields an index from 0 to length minus one, so each preset
            // transformer is equally likely on each launch.
            int nxt = new Random().nextInt(arrayAnimations.length);
            slider.setPresetTransformer(arrayAnimations[nxt]);
            slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Top);
            slider.setCustomAnimation(new DescriptionAnimation());
            // Sets 4000 milliseconds between automatic page changes once startAutoCycle runs.
            slider.setDuration(4000);
            slider.addOnPageChangeListener(this);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lib_banner_scroll_activity);

        mysettings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // Views must be bound and mysettings set before loadPromotionApp, which reads the
        // preference and writes into those views.
        initiateControls();
        loadPromotionApp();

    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Shows the slide title stored under "extra"; concatenating with the empty string turns an
        // absent value into the text "null" instead of failing.
        Toast.makeText(this, "" + slider.getBundle().get("extra"), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Log.d("Slider Demo", "Page Changed: " + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Cycles again when the screen comes back after onStop.
        slider.startAutoCycle();
    }

    @Override
    protected void onStop() {
        // Stopping the cycle here pairs with the restart in onStart, so the slider only cycles
        // while the screen is visible.
        slider.stopAutoCycle();
        super.onStop();

        // The static exit flag lets this screen also close the activity held by MarketingHelper
        // when it stops.
        if (MarketingHelper.isExitClicked) {
            MarketingHelper.mActivity.finish();
        }
    }

}
