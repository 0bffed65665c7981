/*
 * Shows the about page, with the app version, credits, a rate button and social sharing links.
 * onCreateView inflates the layout, stores the host activity, wires every clickable view to this
 * fragment and fills in the version text. onClick uses the view id to pick the action. Links to
 * the store, Twitter, Facebook and Google+ are built by appending the package name to a
 * string-resource prefix. onResume re-initialises the +1 button, and it relies on mActivity having
 * been set in onCreateView first.
 */
package com.draritro.christmaslivewallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.plus.PlusOneButton;
import com.google.android.gms.plus.PlusShare;

public class aboutFragment extends Fragment implements View.OnClickListener {
    Button btnRateUs, btnShare;
    ImageView imgFB, imgTweeter, imgGPlus;
    PlusOneButton mPlusOneButton;
    private static final int PLUS_ONE_REQUEST_CODE = 1080;
    TextView txtCredits;
    Activity mActivity;

    /**
     * Starts the view intent from the activity that is passed in, not from the fragment. Nothing
     * here catches an ActivityNotFoundException.
     */
    public static void openURL(String url, Activity activity) {
        Uri uriUrl = Uri.parse(url);
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        activity.startActivity(launchBrowser);
    }

    public void launchMarket() {
        Uri uri = Uri.parse("market://details?id=" + mActivity.getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), getString(R.string.txt_MarketNA), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txtCredit) {
            openURL("http://www.credits.example");
        } else if (id == R.id.btnRateUs) {
            launchMarket();
        } else if (id == R.id.btnShare) {
            MyApplication.mHelper.showInviteFriendsActivity();
        } else if (id == R.id.imgTweeter) {
            // For example, a prefix resource followed by "com.draritro.christmaslivewallpaper"
            // gives the full page URL.
            openURL(getString(R.string.txt_url_tweeter) + mActivity.getPackageName());
        } else if (id == R.id.imgFB) {
            openURL(getString(R.string.txt_url_facebook) + mActivity.getPackageName());
        } else if (id == R.id.imgGPlus) {
            // Builds a plain-text Google+ share whose content URL is the market URL prefix plus
            // the package name, and starts it with request code 0.
            Intent shareIntent = new PlusShare.Builder(mActivity)
                    .setType("text/plain")
                    .setText("Try the awesome app (free)")
                    .setContentUrl(Uri.parse(getString(R.string.txt_market_url) + mActivity.getPackageName()))
                    .getIntent();
            startActivityForResult(shareIntent, 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.lib_aboutapp_layout, container, false);
        // Kept because onClick and onResume read it later, so both depend on this view having been
        // created first.
        mActivity = getActivity();
        txtCredits = (TextView) v.findViewById(R.id.txtCredit);
        txtCredits.setOnClickListener(this);

        btnRateUs = (Button) v.findViewById(R.id.btnRateUs);
        btnRateUs.setOnClickListener(this);

        btnShare = (Button) v.findViewById(R.id.btnShare);
        btnShare.setOnClickListener(this);

        imgFB = (ImageView) v.findViewById(R.id.imgFB);
        imgFB.setOnClickListener(this);

        imgTweeter = (ImageView) v.findViewById(R.id.imgTweeter);
        imgTweeter.setOnClickListener(this);

        imgGPlus = (ImageView) v.findViewById(R.id.imgGPlus);
        imgGPlus.setOnClickListener(this);

        mPlusOneButton = (PlusOneButton) v.findViewById(R.id.plus_one_button);
        TextView vrsn = (TextView) v.findViewById(R.id.txtVersion);
        // Reads versionName from the package's PackageInfo. If the package is not found, the text
        // falls back to "Version: ?".
        try {
            String pkg = mActivity
                    .getApplicationContext().getPackageName();
            PackageManager pm = mActivity.getPackageManager();
            PackageInfo pkgInfo = pm.getPackageInfo(pkg, 0);
            vrsn.setText("Version: " + pkgInfo.versionName);
        } catch (PackageManager.NameNotFoundException nnfe) {
            vrsn.setText("Version: ?");
        }

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refresh the state of the +1 button each time the fragment resumes.
        mPlusOneButton.initialize(getString(R.string.txt_market_url) + mActivity.getPackageName(), PLUS_ONE_REQUEST_CODE);
    }

    /**
     * Same as the static openURL but launched from this fragment, and it also lets
     * ActivityNotFoundException propagate.
     */
    public void openURL(String url) {
        Uri uriUrl = Uri.parse(url);
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        startActivity(launchBrowser);
    }

}
