package com.draritro.marketinglibrary.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.draritro.marketinglibrary.MarketingHelper;
import com.draritro.marketinglibrary.R;

/**
 * Popup that asks the user to rate the app. "Rate now" opens the store page and closes the popup,
 * "Later" only closes it.
 */
public class RatingPopupActivity extends AppCompatActivity implements View.OnClickListener {

    private Button btnRateNow;
    private Button btnLater;

    /**
     * MarketingHelper.launchMarket works through the static mActivity, which may not be set when
     * this popup was started from a plain Context. It is pointed at this popup only for the call
     * and then restored, because other screens finish mActivity on exit and expect the host there.
     */
    private void rateNow() {
        Activity hostActivity = MarketingHelper.mActivity;
        MarketingHelper.mActivity = this;
        try {
            MarketingHelper.launchMarket();
        } finally {
            // Restored in finally, so even a throw from launchMarket leaves the host activity in
            // place.
            MarketingHelper.mActivity = hostActivity;
        }
    }

    @Override
    public void onClick(View v) {
        // The ids are compared with if/else because resource ids of a library module are not
        // constants and cannot be switch labels.
        int i = v.getId();

        if (i == R.id.btnRateNow) {
            // finish comes after rateNow, so launchMarket runs while this popup is still alive.
            rateNow();
            finish();
        } else if (i == R.id.btnLater) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The AppCompat form of requestWindowFeature; it must come before setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lib_rating_popup_activity);

        btnRateNow = (Button) findViewById(R.id.btnRateNow);
        btnRateNow.setOnClickListener(this);

        btnLater = (Button) findViewById(R.id.btnLater);
        btnLater.setOnClickListener(this);
    }
}
