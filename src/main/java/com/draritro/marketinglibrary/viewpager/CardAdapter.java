/*
 * Exposes each page's CardView and a base elevation, which callers scale by MAX_ELEVATION_FACTOR.
 */
package com.draritro.marketinglibrary.viewpager;

import android.support.v7.widget.CardView;

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 8;

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}
