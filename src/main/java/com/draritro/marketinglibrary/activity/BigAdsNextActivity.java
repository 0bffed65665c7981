/*
 * Shows a single promoted app's icon, name and two descriptions with a close button and a store
 * button. It reuses the banner scroll layout but fills only those views. onCreate reads the
 * default preferences and binds the views. loadPromotionApp then picks the app and keeps it in
 * currentApp for the store button's click handler. onStop closes the activity held by
 * MarketingHelper once its exit flag is set.
 */
package com.draritro.marketinglibrary.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.draritro.marketinglibrary.MarketingHelper;
import com.draritro.marketinglibrary.R;
import com.draritro.marketinglibrary.data.AppMaster;
import com.bumptech.glide.Glide;

public class BigAdsNextActivity extends AppCompatActivity {

    private TextView txtAppShortDescription, txtAppTitle, txtAppSubTitle;
    private ImageView imgAppIcon;
    /**
     * Null until loadPromotionApp finds an app; the store click is ignored while it is null.
     */
    private AppMaster currentApp;
    SharedPreferences mysettings;

    private void initiateControls() {


        txtAppShortDescription = (TextView) findViewById(R.id.txtSortDescription);
        txtAppTitle = (TextView) findViewById(R.id.txtAppTitle);
        txtAppSubTitle = (TextView) findViewById(R.id.txtAppSubTitle);

        imgAppIcon = (ImageView) findViewById(R.id.imgAppIcon);

        // The close and store views only receive listeners here and are not kept in fields.
        findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.viewPlaystore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentApp != null)
                    launchMarketForAD(currentApp.getKEY_APP_DOMAIN());
            }
        });
    }

    /**
     * Opens the package's store details page via a market: URI; when no app can handle it, the
     * exception is caught and reported with a long txt_MarketNA toast.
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
        AppMaster currentApp = null;
        String promotedDomain = mysettings.getString("promoteonlyapps", "");

        // A non-empty "promoteonlyapps" preference forces that one app; otherwise a random
        // promoted app is chosen.
        if (promotedDomain.length() > 0) {
            currentApp = AppMaster.getAppByDomain(promotedDomain, getApplicationContext());
        } else {
            currentApp = AppMaster.getRandomPromotedApp(getApplicationContext(), "");
        }


        // When no app is found, the views keep their layout contents and currentApp keeps its
        // previous value.
        if (currentApp != null) {
            this.currentApp = currentApp;

            if (currentApp.getKEY_SMALL_ICON_URL().length() > 0)
                Glide.with(this).load(currentApp.getKEY_SMALL_ICON_URL()).placeholder(R.drawable.placeholder_icon).error(R.drawable.placeholder_icon).into(imgAppIcon);


            txtAppTitle.setText(currentApp.getKEY_NAME());
            txtAppSubTitle.setText(currentApp.getKEY_DESCRIPTION());
            txtAppShortDescription.setText(currentApp.getKEY_LONG_DESCRIPTION());


        }

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, the last point at which window features can still be
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lib_banner_scroll_activity);

        mysettings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        initiateControls();
        loadPromotionApp();
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (MarketingHelper.isExitClicked) {
            MarketingHelper.mActivity.finish();
        }
    }
}
