package com.draritro.marketinglibrary.viewpager;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

/**
 * Raises the card in view and, with scaling on, enlarges it a little. While the pager scrolls the
 * leaving card sinks back and the coming card rises in step with the scroll offset.
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    /**
     * The card in full view is drawn this much larger than the others.
     */
    private static final float SCALE_INCREASE = 0.1f;

    private ViewPager mViewPager;
    private CardAdapter mAdapter;
    private boolean mScalingEnabled;

    /**
     * Registers itself on the pager, so the cards follow every scroll.
     */
    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        mViewPager = viewPager;
        mAdapter = adapter;
        // Works as a listener alone; transformPage does nothing, so it does not need to be set as
        // the page transformer.
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Turns the enlarging of the card in view on or off; the cards are updated for the current
     * page at once.
     */
    public void enableScaling(boolean enable) {
        mScalingEnabled = enable;
        // An offset of 0 gives the current card the full raise and every other card none.
        updateCards(mViewPager.getCurrentItem(), 0f);
    }

    /**
     * position is the page on the left of the visible area and positionOffset how far the page
     * on its right has come in. ViewPager also calls this with offset 0 after its first layout,
     * which raises the current card.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        updateCards(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void transformPage(View page, float position) {
        // Nothing to do per page: the cards are updated in onPageScrolled, which sees both the
        // leaving and the coming page.
    }

    /**
     * Gives the card at position the share (1 - offset) of the raise, the card after it the share
     * offset, and every other card none. Pages not instantiated have no card and are skipped.
     */
    private void updateCards(int position, float offset) {
        // Every card is visited, so a card left raised by an earlier jump to another page is
        // reset.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            float share = 0f;
            if (i == position) {
                // e.g. position 2 and offset 0.25 give card 2 the share 0.75 and card 3 the share
                // 0.25; the two shares always add up to 1.
                share = 1f - offset;
            } else if (i == position + 1) {
                share = offset;
            }
            CardView cardView = mAdapter.getCardViewAt(i);
            if (cardView != null) {
                raiseCard(cardView, share);
            }
        }
    }

    /**
     * share 0 leaves the card at the base elevation and normal size; share 1 gives the full
     * elevation (base × MAX_ELEVATION_FACTOR) and, with scaling on, the larger size.
     */
    private void raiseCard(CardView cardView, float share) {
        float baseElevation = mAdapter.getBaseElevation();
        // A share of 0.5 puts the card halfway between the base elevation and the full one.
        cardView.setCardElevation(baseElevation
                + baseElevation * (CardAdapter.MAX_ELEVATION_FACTOR - 1) * share);

        // e.g. a share of 0.5 gives scale 1.05; with scaling off every card stays at 1.
        float scale = mScalingEnabled ? 1f + SCALE_INCREASE * share : 1f;
        cardView.setScaleX(scale);
        cardView.setScaleY(scale);
    }
}
