// Stand-in for the NavigationTabBar view (com.gigamole.navigationtabbar.ntb.NavigationTabBar),
// written from how VerticalMainActivity uses it: a plain row of icon tabs bound to a ViewPager.
package com.gigamole.navigationtabbar.ntb;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * A horizontal row with one ImageView per model, in model order. The selected tab shows its
 * model's selected icon, the others their own icon. A tap turns the bound pager to that page,
 * and a page change of the pager moves the selection.
 */
public class NavigationTabBar extends LinearLayout {
    private final ArrayList<Model> models = new ArrayList<>();
    private boolean tinted;
    private int selected;
    private ViewPager pager;

    public NavigationTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** When on, each icon is tinted with its model colour. */
    public void setIsTinted(boolean isTinted) {
        tinted = isTinted;
        refresh();
    }

    /** Replaces the tabs with one per model. */
    public void setModels(ArrayList<Model> newModels) {
        models.clear();
        models.addAll(newModels);
        removeAllViews();
        for (int i = 0; i < models.size(); i++) {
            final int index = i;
            ImageView tab = new ImageView(getContext());
            tab.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pager != null) {
                        pager.setCurrentItem(index);
                    }
                    select(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        refresh();
    }

    /** Binds to the pager and selects the page at index, in both. */
    public void setViewPager(ViewPager viewPager, int index) {
        pager = viewPager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        pager.setCurrentItem(index, false);
        select(index);
    }

    public void setBgColor(int color) {
        setBackgroundColor(color);
    }

    private void select(int index) {
        selected = index;
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < getChildCount() && i < models.size(); i++) {
            Model model = models.get(i);
            ImageView tab = (ImageView) getChildAt(i);
            tab.setImageDrawable(i == selected && model.selectedIcon != null ? model.selectedIcon : model.icon);
            tab.setSelected(i == selected);
            if (tinted) {
                tab.setColorFilter(model.color, PorterDuff.Mode.SRC_IN);
            } else {
                tab.clearColorFilter();
            }
        }
    }

    /**
     * One tab: its icon, the icon shown while selected, and its colour.
     */
    public static class Model {
        final Drawable icon;
        final Drawable selectedIcon;
        final int color;

        Model(Drawable icon, Drawable selectedIcon, int color) {
            this.icon = icon;
            this.selectedIcon = selectedIcon;
            this.color = color;
        }

        /**
         * Builds a model.
         */
        public static class Builder {
            private final Drawable icon;
            private final int color;
            private Drawable selectedIcon;

            public Builder(Drawable icon, int color) {
                this.icon = icon;
                this.color = color;
            }

            /** Sets the icon shown while the tab is selected. */
            public Builder selectedIcon(Drawable selected) {
                selectedIcon = selected;
                return this;
            }

            public Model build() {
                return new Model(icon, selectedIcon, color);
            }
        }
    }
}
