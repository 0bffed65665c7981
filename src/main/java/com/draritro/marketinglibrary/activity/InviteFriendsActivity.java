package com.draritro.marketinglibrary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.draritro.marketinglibrary.R;

/**
 * Asks the user to invite friends and shares the store link of the host app. Started with the
 * boolean extra "isSharing" set, it opens the share chooser straight away.
 */
public class InviteFriendsActivity extends AppCompatActivity implements View.OnClickListener {

    private Button btnInvite;
    private ImageView imgClose;

    /**
     * Same share as MarketingHelper.shareByIntent: the store link of this app's package, sent
     * through a chooser.
     */
    public void shareByIntent() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        // getPackageName gives the host app's package, not the library's, so the link points to
        // the app that uses it.
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        // The chooser is shown every time instead of going to a default app.
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.txt_Sharevia)));
    }

    @Override
    public void onClick(View v) {
        // The ids are compared with if/else because resource ids of a library module are not
        // constants and cannot be switch labels.
        int i = v.getId();

        if (i == R.id.btnInvite) {
            shareByIntent();
        } else if (i == R.id.imgClose) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The AppCompat form of requestWindowFeature; it must come before setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lib_invite_friends_activity);

        btnInvite = (Button) findViewById(R.id.btnInvite);
        btnInvite.setOnClickListener(this);

        imgClose = (ImageView) findViewById(R.id.imgClose);
        imgClose.setOnClickListener(this);

        // Set by the about screen's share button.
        if (getIntent().getBooleanExtra("isSharing", false)) {
            // Runs after the buttons are wired, so closing the chooser returns to a working
            // screen.
            shareByIntent();
        }
    }
}
