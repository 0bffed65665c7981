/*
 * Full-screen popup that advertises one app. onCreate opens the default shared preferences, binds
 * the views and then calls loadPromotionApp. That method picks an AppMaster record, either the one
 * named in the promote-only preference or a random promoted app, and fills the icon, title and
 * description from it. The install button opens that app's store page, and onStop may also finish
 * the activity held by MarketingHelper.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.draritro.marketinglibrary.MarketingHelper;
import com.draritro.marketinglibrary.R;
import com.draritro.marketinglibrary.data.AppMaster;
import com.bumptech.glide.Glide;

public class MarketingActivity extends AppCompatActivity {

    // Activity Components
    private ImageView imgAppIcon;
    private TextView txtAppTitle;
    private TextView txtAppSubTitle;
    private Button btnInstall;
    private ImageView imgHeader;
    private ImageView imgClose;

    /**
     * Must be assigned before loadPromotionApp runs, which onCreate ensures by its call order.
     */
    SharedPreferences mysettings;
    /**
     * Stays null when no app was found, which the install button checks before using it.
     */
    AppMaster objApp;

    private void initiateControls(){

        // initiation of controls
        txtAppTitle = (TextView)findViewById(R.id.txtAppTitle);
        txtAppSubTitle = (TextView)findViewById(R.id.txtAppSubTitle);
        imgAppIcon = (ImageView)findViewById(R.id.imgAppIcon);
        imgHeader = (ImageView)findViewById(R.id.imgHeader);
        imgClose = (ImageView) findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnInstall = (Button)findViewById(R.id.btnInstall);

        btnInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // no promoted app was found to advertise
                if (objApp == null)
                    return;
                launchMarketForAD(objApp.getKEY_APP_DOMAIN());
            }
        });


    }

    public void launchMarketForAD(String AppDomain) {
        Uri uri = Uri.parse("market://details?id=" + AppDomain);
        Intent goMarket = new Intent(Intent.ACTION_VIEW,uri);
        try
        {
            startActivity(goMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this,getString(R.string.txt_MarketNA) , Toast.LENGTH_LONG).show();
        }
    }

    public void loadPromotionApp()
    {
        // The default of "" means an absent preference falls through to a random promoted app; any
        // non-empty value is passed unchanged to getAppByDomain.
        String currentapptoshow = mysettings.getString(ManagerActivity.KEY_PROMOTEONLYAPPS,"");
        if(currentapptoshow.length()>0)
        {
            objApp = AppMaster.getAppByDomain(currentapptoshow, getApplicationContext());
        }
        else
            objApp = AppMaster.getRandomPromotedApp(getApplicationContext(),"");


        if( objApp!= null)
        {
            // The icon is only requested when the URL is non-empty; the placeholder drawable shows
            // while it loads and if the load fails.
            if(objApp.getKEY_SMALL_ICON_URL().length()>0)
                Glide.with(MarketingActivity.this).load(objApp.getKEY_SMALL_ICON_URL()).placeholder(R.drawable.placeholder_icon).error(R.drawable.placeholder_icon).into(imgAppIcon);

            txtAppTitle.setText(objApp.getKEY_NAME());
            txtAppSubTitle.setText(objApp.getKEY_DESCRIPTION());
            // The header reuses the small icon URL and has no placeholder or error image.
            Glide.with(MarketingActivity.this).load(objApp.getKEY_SMALL_ICON_URL()).into(imgHeader);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature and fullscreen flags are set before setContentView, since window
        // features cannot be requested once content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.lib_marketing_popup);

        mysettings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // Controls are bound first so that loadPromotionApp can write into them.
        initiateControls();
        loadPromotionApp();

    }


    @Override
    protected void onStop() {
        super.onStop();
        // to close Activity even if single click later
        if (MarketingHelper.isExitClicked) {
            // mActivity is a static field of MarketingHelper, so this finishes that activity as
            // well as the popup.
            MarketingHelper.mActivity.finish();
        }
    }
}
