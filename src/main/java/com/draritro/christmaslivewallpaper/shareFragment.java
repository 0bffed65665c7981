/*
 * Inflates the share page and routes its single button to the app-wide marketing helper, which
 * MyApplication creates when the application starts.
 */
package com.draritro.christmaslivewallpaper;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * Share page with one button that shares the app's store link.
 */
public class shareFragment extends Fragment implements View.OnClickListener {
    Button btnShare;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View v = inflater.inflate(R.layout.fragment_share, container, false);
        btnShare = (Button) v.findViewById(R.id.btnShare);
        btnShare.setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View v) {
        MyApplication.mHelper.shareByIntent();
    }
}
