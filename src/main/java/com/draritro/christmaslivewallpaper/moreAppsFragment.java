/*
 * Shows a list of other apps. On each view creation it fetches the list from AppMaster and hands
 * it to AppListAdapter, which comes from the same marketing library, inside a RecyclerView.
 */
package com.draritro.christmaslivewallpaper;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draritro.marketinglibrary.data.AppListAdapter;
import com.draritro.marketinglibrary.data.AppMaster;

public class moreAppsFragment extends Fragment {
    Activity mActivity;
    SharedPreferences mysettings;
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.list_ads_activity, container, false);
        mActivity = getActivity();
        // Builds the default preferences from the application context, not from the activity.
        mysettings = PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext());
        recyclerView = (RecyclerView) v.findViewById(R.id.viewAppListNew);

        AppListAdapter appListAdapter = new AppListAdapter(AppMaster.getAllBhanuApps(mActivity), mActivity);
        // Tells RecyclerView that its own size does not depend on the adapter contents, which
        // skips some layout passes.
        recyclerView.setHasFixedSize(true);
        // A span count of 1 lays the grid out as a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(appListAdapter);
        return v;
    }
}
