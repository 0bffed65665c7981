/*
 * Feeds an HFRecyclerView with three kinds of rows built by getHeaderView, getItemView and
 * getFooterView, and onBindViewHolder tells them apart by holder class. The header holds a slider
 * that loadSlideShow fills with one slide for each non-null app, using a randomly chosen header
 * image and the app name as its caption. Slide clicks and page changes are routed to the
 * BhanuFamilyActivity. Item rows show name, description and icon and open the app's store page.
 * The footer shows underlined website and email links that hand off to MarketingHelper.
 */
package com.draritro.marketinglibrary.data;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.draritro.marketinglibrary.MarketingHelper;
import com.draritro.marketinglibrary.R;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.draritro.marketinglibrary.Widgets.HFRecyclerView.HFRecyclerView;
import com.draritro.marketinglibrary.activity.BhanuFamilyActivity;
import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Random;

public class BhanuAppsAdapter extends HFRecyclerView<AppMaster> {

    /**
     * Serves as context for Glide and the slides, as intent launcher, and as the slider's click
     * and page-change listener.
     */
    BhanuFamilyActivity _Activity;
    /**
     * All SliderLayout transformer presets; loadSlideShow picks one at random.
     */
    SliderLayout.Transformer[] arrayAnimations;
    /**
     * The same list handed to the base class; loadSlideShow iterates it directly, while item rows
     * read through getItem.
     */
    List<AppMaster> objApps;

    public BhanuAppsAdapter(List<AppMaster> objApps, BhanuFamilyActivity activity) {
        super(objApps, true, true);
        this.objApps = objApps;
        arrayAnimations = SliderLayout.Transformer.values();
        this._Activity = activity;
    }

    @Override
    protected RecyclerView.ViewHolder getFooterView(LayoutInflater inflater, ViewGroup parent) {
        final View footerView = inflater.inflate(R.layout.lib_item_footer, parent, false);
        return new FooterViewHolder(footerView);
    }

    @Override
    protected RecyclerView.ViewHolder getHeaderView(LayoutInflater inflater, ViewGroup parent) {
        final View headerView = inflater.inflate(R.layout.lib_item_header, parent, false);
        return new HeaderViewHolder(headerView);
    }

    @Override
    protected RecyclerView.ViewHolder getItemView(LayoutInflater inflater, ViewGroup parent) {
        final View itemView = inflater.inflate(R.layout.lib_bhanu_app_item, parent, false);
        return new ItemViewHolder(itemView);
    }

    public void launchMarketForAD(String strDomainName) {
        Uri uri = Uri.parse("market://details?id=" + strDomainName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            _Activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(_Activity, _Activity.getString(R.string.txt_MarketNA), Toast.LENGTH_LONG).show();
        }
    }

    public void loadSlideShow(SliderLayout slider) {
        // Clearing first keeps a rebound header from piling duplicate slides onto the previous
        // ones.
        slider.removeAllSliders();

        for (int i = 0; i < objApps.size(); i++) {
            AppMaster objAppMaster = objApps.get(i);
            // Reset for each app, so an empty picked header shows no image rather than the
            // previous app's; the slider skips a null URL, where an empty one throws.
            String HEADER_URL = null;

            if (objAppMaster != null) {
                final Random random = new Random();
                // nextInt(4) gives 0..3, one of the four header URLs.
                int selectedIndex = random.nextInt(4);

                // There is no fallback: if index 2 is drawn and the third URL is empty, the slide
                // has no image even when other URLs are filled. Each getter must return non-null,
                // since length() is called on it.
                switch (selectedIndex) {
                    case 0:
                        if (objAppMaster.getKEY_HEADER_URL_1().length() > 0)
                            HEADER_URL = objAppMaster.getKEY_HEADER_URL_1();
                        break;
                    case 1:
                        if (objAppMaster.getKEY_HEADER_URL_2().length() > 0)
                            HEADER_URL = objAppMaster.getKEY_HEADER_URL_2();
                        break;
                    case 2:
                        if (objAppMaster.getKEY_HEADER_URL_3().length() > 0)
                            HEADER_URL = objAppMaster.getKEY_HEADER_URL_3();
                        break;
                    case 3:
                        if (objAppMaster.getKEY_HEADER_URL_4().length() > 0)
                            HEADER_URL = objAppMaster.getKEY_HEADER_URL_4();
                        break;
                    default:
                        if (objAppMaster.getKEY_HEADER_URL_1().length() > 0)
                            HEADER_URL = objAppMaster.getKEY_HEADER_URL_1();
                        break;

                }

                // One slide per non-null app, so slide order follows objApps.
                TextSliderView textSliderView = new TextSliderView(_Activity);
                String headerDescription = objAppMaster.getKEY_NAME();

                // configure the slide
                textSliderView
                        .description(headerDescription)
                        .image(HEADER_URL)
                        .setScaleType(BaseSliderView.ScaleType.Fit)
                        .setOnSliderClickListener(_Activity);

                //add your extra information
                textSliderView.bundle(new Bundle());
                // Stores the app domain under "extra" in the slide's bundle, so the click callback
                // can read it from the slide it receives.
                textSliderView.getBundle().putString("extra", objAppMaster.getKEY_APP_DOMAIN());

                slider.addSlider(textSliderView);
            }
        }

        final Random random = new Random();
        // One transformer is drawn for each call, so a rebound header may animate differently.
        int selectedIndex = random.nextInt(arrayAnimations.length);

        slider.setPresetTransformer(arrayAnimations[selectedIndex]);
        slider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Top);
        slider.setCustomAnimation(new DescriptionAnimation());
        // Each slide stays for 6000 ms.
        slider.setDuration(6000);
        // The listener is added on every call, and this method runs on every header bind.
        slider.addOnPageChangeListener(_Activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // bind your item views
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // Each row comes from the base class's getItem, not directly from objApps.
            AppMaster objAppMaster = getItem(position);
            itemHolder.txtItemAppName.setText(objAppMaster.getKEY_NAME());
            itemHolder.txtItemAppDescription.setText(objAppMaster.getKEY_DESCRIPTION());

            Glide.with(_Activity).load(objAppMaster.getKEY_SMALL_ICON_URL())
                    .placeholder(R.drawable.placeholder_icon)
                    .crossFade()
                    .error(R.drawable.placeholder_icon)
                    .into(itemHolder.imgItemAppIcon);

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
        } else if (holder instanceof HeaderViewHolder) {
            // bind your header views
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            // Every header bind rebuilds the slider from the full list.
            loadSlideShow(headerHolder.slider);
        } else if (holder instanceof FooterViewHolder) {
            // bind your footer views

            String strWebsiteLink = "www.devsite.example";
            SpannableString spannableContact = new SpannableString(strWebsiteLink);
            // The underline spans the whole text; flag 0 leaves the span's behaviour on insertion
            // at its default.
            spannableContact.setSpan(new UnderlineSpan(), 0, strWebsiteLink.length(), 0);
            ((FooterViewHolder) holder).txtWebsiteLink.setText(spannableContact);
            ((FooterViewHolder) holder).txtWebsiteLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The http scheme is added here because the displayed text has none.
                    MarketingHelper.launchURL("http://www.devsite.example");
                }
            });

            String strEmail = "contact@devsite.example";
            SpannableString spannableEmail = new SpannableString(strEmail);
            spannableEmail.setSpan(new UnderlineSpan(), 0, strEmail.length(), 0);
            ((FooterViewHolder) holder).txtEmail.setText(spannableEmail);
            ((FooterViewHolder) holder).txtEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The email text only triggers MarketingHelper.sendSuggestion, and the address
                    // itself is not passed.
                    MarketingHelper.sendSuggestion();
                }
            });
        }
    }

    /**
     * Inner classes rather than static ones, so each holder keeps a reference to the adapter.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        SliderLayout slider;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            slider = (SliderLayout) itemView.findViewById(R.id.slider);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        TextView txtEmail;
        TextView txtWebsiteLink;

        public FooterViewHolder(View itemView) {
            super(itemView);
            txtEmail = (TextView) itemView.findViewById(R.id.txtEmail);
            txtWebsiteLink = (TextView) itemView.findViewById(R.id.txtWebsiteLink);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        LinearLayout viewItem;
        TextView txtItemAppName;
        TextView txtItemAppDescription;
        ImageView imgItemAppIcon;
        Button imgItemInstall;

        public ItemViewHolder(View itemView) {
            super(itemView);
            txtItemAppName = (TextView) itemView.findViewById(R.id.txtItemAppName);
            txtItemAppDescription = (TextView) itemView.findViewById(R.id.txtItemAppDescription);
            imgItemAppIcon = (ImageView) itemView.findViewById(R.id.imgItemAppIcon);
            imgItemInstall = (Button) itemView.findViewById(R.id.imgItemInstall);
            viewItem = (LinearLayout) itemView.findViewById(R.id.viewItem);
        }
    }
}
