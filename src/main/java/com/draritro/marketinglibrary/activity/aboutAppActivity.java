/*
 * About screen for the host app. On Lollipop and later it tints the status and navigation bars,
 * then shows the installed version name. The credit text, rate and share buttons and three social
 * icons all go to one onClick. Menu items call static MarketingHelper methods or finish, and
 * onResume re-initialises the +1 button with this app's store URL each time the screen comes into
 * view.
 */
package com.draritro.marketinglibrary.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.draritro.marketinglibrary.MarketingHelper;
import com.draritro.marketinglibrary.R;
import com.google.android.gms.plus.PlusOneButton;
import com.google.android.gms.plus.PlusShare;

public class aboutAppActivity extends AppCompatActivity implements View.OnClickListener {
    TextView txtCredits;
    Button btnRateUs;
    Button btnShare;
    ImageView imgTweeter;
    ImageView imgGPlus;
    ImageView imgFB;
    PlusOneButton mPlusOneButton;


    public void launchMarket() {
        // Uses this app's own package name, so the store page shown is the host app's.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, getString(R.string.txt_MarketNA), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(View v)
    {
        int i = v.getId();

        if(i == R.id.txtCredit)
            openURL("http://www.developer.example");

        else if (i == R.id.btnRateUs ) {
            launchMarket();
        }

        else if (i == R.id.btnShare) {
            // open the invite screen in sharing mode
            Intent goInvite = new Intent(aboutAppActivity.this, InviteFriendsActivity.class);
            Bundle b = new Bundle();
            b.putBoolean("isSharing", true);
            goInvite.putExtras(b);
            startActivity(goInvite);
        }
        else if(i == R.id.imgTweeter)
            openURL(getString(R.string.txt_url_tweeter) + getPackageName());
        else if(i == R.id.imgFB)
            openURL(getString(R.string.txt_url_facebook) + getPackageName());
        else if(i == R.id.imgGPlus)
        {
            // The share content URL is the market URL resource plus the package name; the result
            // comes back with request code 0.
            Intent shareIntent = new PlusShare.Builder(this)
                    .setType("text/plain")
                    .setText("Try the awesome app (free)")
                    .setContentUrl(Uri.parse(getString(R.string.txt_market_url) + getPackageName()))
                    .getIntent();
            startActivityForResult(shareIntent,0);
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStatusBarColor and setNavigationBarColor need API 21, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the colours to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            //status bar color for lolipop
            int color = getResources().getColor(R.color.colorPrimaryDark);

            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            window.setNavigationBarColor(color);
        }

        setContentView(R.layout.lib_aboutapp_layout);


        // show the up button in the action bar
        android.support.v7.app.ActionBar ab = getSupportActionBar();
        // Relies on the theme supplying a support action bar; the up arrow arrives in
        // onOptionsItemSelected as android.R.id.home.
        ab.setDisplayHomeAsUpEnabled(true);

        txtCredits = (TextView)findViewById(R.id.txtCredit);
        txtCredits.setOnClickListener(this);

        btnRateUs = (Button)findViewById(R.id.btnRateUs);
        btnRateUs.setOnClickListener(this);

        btnShare = (Button)findViewById(R.id.btnShare);
        btnShare.setOnClickListener(this);

        imgFB = (ImageView) findViewById(R.id.imgFB);
        imgFB.setOnClickListener(this);

        imgTweeter = (ImageView) findViewById(R.id.imgTweeter);
        imgTweeter.setOnClickListener(this);

        imgGPlus = (ImageView) findViewById(R.id.imgGPlus);
        imgGPlus.setOnClickListener(this);

        // Only looked up here; onResume does the initialisation, which runs after onCreate.
        mPlusOneButton = (PlusOneButton) findViewById(R.id.plus_one_button);


        // Find the TextView
        TextView versionNumber = (TextView) findViewById(R.id.txtVersion);

        // show the version name
        try {
            String packageName = getApplicationContext().getPackageName();

            // getPackageInfo with flags 0 is used only for versionName; if the package cannot be
            // found, "Version: ?" is shown instead.
            versionNumber.setText("Version: " +
                    getPackageManager().getPackageInfo(packageName, 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            versionNumber.setText("Version: ?");
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate menu to add items to action bar if it is present.
        getMenuInflater().inflate(R.menu.lib_about_activity_menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //Menu Actions
        int id = item.getItemId();
        // Handled items fall through to return true; anything else goes to the superclass.
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.menu_bhanufamily) {
            MarketingHelper.showBhanuFamilyActivity();
        } else if (id == R.id.menu_rateus) {
            MarketingHelper.launchMarket();
        } else if (id == R.id.menu_suggestion) {
            MarketingHelper.sendSuggestion();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Passed to PlusOneButton.initialize as the request code for the +1 action.
     */
    private static final int PLUS_ONE_REQUEST_CODE = 1070;

    /**
     * The +1 button needs to be updated each time the hosting activity comes
     * into view. Calling this method through onResume is a good way to
     * accomplish this.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPlusOneButton.initialize(getString(R.string.txt_market_url) + getPackageName(), PLUS_ONE_REQUEST_CODE);
    }
    public void openURL(String url)
    {
        Uri uri = Uri.parse(url);
        // The URL is opened with a plain ACTION_VIEW intent, and unlike launchMarket there is no
        // fallback toast.
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
