package com.draritro.marketinglibrary.data;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draritro.marketinglibrary.R;
import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Random;

public class AppListAdapter extends RecyclerView.Adapter {

    private List<AppMaster> appList;
    private Context mContext;

    /**
     * Index into both palettes, fixed for the adapter's lifetime; always 0..8 after construction.
     */
    int selectedIndex = 0;
    /**
     * Both arrays must keep the same length, since the index is drawn from arrayColorEven.length
     * and used on either.
     */
    private final String[] arrayColorOdd = {
            "#e57373",
            "#ba68c8",
            "#9575cd",
            "#7986cb",
            "#4db6ac",
            "#66bb6a",
            "#9ccc65",
            "#8d6e63",
            "#90a4ae"
    };

    private final String[] arrayColorEven = {
            "#ef5350",
            "#ab47bc",
            "#7e57c2",
            "#5c6bc0",
            "#26a69a",
            "#4caf50",
            "#8bc34a",
            "#795548",
            "#78909c"
    };

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        LinearLayout viewItem;
        TextView txtItemAppName;
        TextView txtItemAppDescription;
        ImageView imgItemAppIcon;
        Button imgItemInstall;

        public RecyclerViewHolder(View view) {
            super(view);
            viewItem = (LinearLayout) view.findViewById(R.id.viewItem);
            txtItemAppName = (TextView) view.findViewById(R.id.txtItemAppName);
            txtItemAppDescription = (TextView) view.findViewById(R.id.txtItemAppDescription);
            imgItemAppIcon = (ImageView) view.findViewById(R.id.imgItemAppIcon);
            imgItemInstall = (Button) view.findViewById(R.id.imgItemInstall);
        }
    }

    public AppListAdapter(List<AppMaster> appList, Context context) {
        this.appList = appList;
        this.mContext = context;

        final Random random = new Random();
        // nextInt(9) returns 0..8.
        selectedIndex = random.nextInt(arrayColorEven.length);
    }

    @Override
    public int getItemCount() {
        // The adapter keeps the caller's list reference, so appList must be non-null.
        return appList.size();
    }

    boolean isOdd(int value)
    {
        // Tests the lowest bit; in two's complement this also holds for negatives, e.g. -3 & 1 ==
        // 1.
        return (value & 0x01) != 0;
    }

    public void launchMarketForAD(String strDomainName) {
        Uri uri = Uri.parse("market://details?id=" + strDomainName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mContext, mContext.getString(R.string.txt_MarketNA), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppMaster objAppMaster = appList.get(position);
        RecyclerViewHolder itemHolder = (RecyclerViewHolder) holder;
        itemHolder.txtItemAppName.setText(objAppMaster.getKEY_NAME());
        itemHolder.txtItemAppDescription.setText(objAppMaster.getKEY_DESCRIPTION());

        // The placeholder shows while loading, and again if the load fails.
        Glide.with(mContext).load(objAppMaster.getKEY_SMALL_ICON_URL())
                .placeholder(R.drawable.placeholder_icon)
                .crossFade()
                .error(R.drawable.placeholder_icon)
                .into(itemHolder.imgItemAppIcon);

        // Odd positions take arrayColorEven and even ones arrayColorOdd: position 0 gets
        // arrayColorOdd[selectedIndex], position 1 gets arrayColorEven[selectedIndex].
        if(isOdd(position))
            itemHolder.viewItem.setBackgroundColor(Color.parseColor(arrayColorEven[selectedIndex]));
        else
            itemHolder.viewItem.setBackgroundColor(Color.parseColor(arrayColorOdd[selectedIndex]));
        // Final so the listeners can capture it; both listeners are reset on each bind, so a
        // recycled holder opens the app it currently shows.
        final String strDomainName = objAppMaster.getKEY_APP_DOMAIN();

        itemHolder.viewItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchMarketForAD(strDomainName);
            }
        });
        itemHolder.imgItemInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchMarketForAD(strDomainName);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.lib_bhanu_app_item_ads, parent, false);
        RecyclerViewHolder rcv = new RecyclerViewHolder(view);
        return rcv;
    }
}
