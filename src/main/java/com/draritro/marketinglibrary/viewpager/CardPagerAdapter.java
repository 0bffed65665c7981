/*
 * Supplies ViewPager pages, one card per app record, filling each with a header image, an icon, a
 * name, a description and an install button that opens the store listing. It implements
 * CardAdapter by caching the CardView of each live page in mViews, which is kept the same length
 * as mData. instantiateItem stores a card at its position and destroyItem resets that slot to
 * null. The base elevation is read from the first inflated card whose elevation is non-zero, and
 * it then sets the maximum elevation of every later page.
 */
package com.draritro.marketinglibrary.viewpager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.draritro.marketinglibrary.R;
import com.draritro.marketinglibrary.data.AppMaster;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CardPagerAdapter extends PagerAdapter implements CardAdapter {

    /**
     * Must not change size after construction, because mViews is sized once from it and
     * set(position, …) needs an existing slot at that position.
     */
    private List<AppMaster> mData;
    /**
     * Holds one slot per position, null while that page is not instantiated, so getCardViewAt can
     * return null.
     */
    private List<CardView> mViews;
    /**
     * Stays zero until a page has been built; see instantiateItem.
     */
    private float mBaseElevation;
    private Context mContext;

    public CardPagerAdapter(List<AppMaster> data, Context mContext) {
        mData = data;
        this.mContext = mContext;
        mViews = new ArrayList<>();

        // Pre-filling with nulls lets set(position, …) work for any position in any order, since
        // ArrayList.set throws for an index at or past the size.
        for (int i = 0; i < mData.size(); i++) {
            mViews.add(null);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clearing the slot makes getCardViewAt report null for pages that are no longer attached
        // and drops the reference to the removed card.
        mViews.set(position, null);
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    /**
     * Chooses among only the first four header URLs with equal odds. For example, nextInt
     * returning 2 selects header 3. The result is "" when the chosen URL is empty or appObj is
     * null.
     */
    public String getRandomImage(AppMaster appObj) {
        String img = "";
        if (appObj != null) {
            //Random header image get
            Random rand = new Random();
            switch (rand.nextInt(4)) {
                case 0:
                    img = appObj.getKEY_HEADER_URL_1().length() > 0 ? appObj.getKEY_HEADER_URL_1() : "";
                    break;
                case 1:
                    img = appObj.getKEY_HEADER_URL_2().length() > 0 ? appObj.getKEY_HEADER_URL_2() : "";
                    break;
                case 2:
                    img = appObj.getKEY_HEADER_URL_3().length() > 0 ? appObj.getKEY_HEADER_URL_3() : "";
                    break;
                case 3:
                    img = appObj.getKEY_HEADER_URL_4().length() > 0 ? appObj.getKEY_HEADER_URL_4() : "";
                    break;
                default:
                    img = appObj.getKEY_HEADER_URL_1().length() > 0 ? appObj.getKEY_HEADER_URL_1() : "";
                    break;
            }
        }
        return img;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.lib_viewpager_item, container, false);

        container.addView(view);
        final AppMaster objAppInfo = mData.get(position);
        CardView cardView = (CardView) view.findViewById(R.id.cardView);
        final TextView app_name = (TextView) view.findViewById(R.id.txtAppName);
        final TextView app_description = (TextView) view.findViewById(R.id.txtAppInfoDescriptionUnique);
        final Button app_install_button = (Button) view.findViewById(R.id.btnInstall);
        final ImageView app_icon = (ImageView) view.findViewById(R.id.imgAppIcon);
        final ImageView header_image = (ImageView) view.findViewById(R.id.imgHeader);
        //Header image
        Glide.with(mContext).load(getRandomImage(objAppInfo)).into(header_image);
        //App icon and name
        Glide.with(mContext).load(objAppInfo.getKEY_SMALL_ICON_URL())
                .placeholder(R.drawable.placeholder_icon)
                .crossFade()
                .error(R.drawable.placeholder_icon)
                .into(app_icon);
        app_name.setText(objAppInfo.getKEY_NAME());
        //App description
        app_description.setText(objAppInfo.getKEY_DESCRIPTION());
        //App Download Link
        app_install_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captured as final, so each button opens the store page for its own record.
                launchMarketForAD(objAppInfo.getKEY_APP_DOMAIN());
            }
        });

        // Takes the layout's elevation from the first card; if that value is 0, the check repeats
        // for later cards.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }

        // For example, a base elevation of 2 gives a maximum of 16, the highest the card can be
        // raised to.
        cardView.setMaxCardElevation(mBaseElevation * MAX_ELEVATION_FACTOR);
        mViews.set(position, cardView);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are matched by their root view, because instantiateItem returns the inflated view
        // itself as the page key.
        return view == o;
    }

    public void launchMarketForAD(String appDomain) {
        Uri uri = Uri.parse("market://details?id=" + appDomain);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            mContext.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mContext,
                    mContext.getString(R.string.txt_MarketNA),
                    Toast.LENGTH_LONG).show();
        }
    }
}
