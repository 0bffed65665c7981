/*
 * Checks each advertising screen of the marketing library against apps written into the local
 * store: which app it shows, that its buttons send to that app's market details page, and that its
 * close control finishes it. Each screen is first opened with an empty store, to check that it
 * opens and closes with nothing to show, and then reopened after apps are stored. Starts are read
 * one at a time from the application's record and rendered as a class name or an action and data
 * string. The last test shows how a stopped ad screen finishes the host activity once the exit
 * flag is set.
 */
package com.draritro.marketinglibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;


import com.draritro.christmaslivewallpaper.VerticalMainActivity;
import com.draritro.marketinglibrary.MarketingHelper;
import com.draritro.marketinglibrary.R;
import com.draritro.marketinglibrary.TestApps;
import com.draritro.marketinglibrary.Widgets.recycleranimator.adapter.AnimatorAdapter;
import com.draritro.marketinglibrary.data.AppMaster;
import com.draritro.marketinglibrary.viewpager.CardPagerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {
    /**
     * The rendered prefix of a view intent for a market details page; the expected domain is
     * appended to it.
     */
    private static final String MARKET = "android.intent.action.VIEW market://details?id=";
    private Application app;

    @Before
    public void setUp() {
        // The last test sets this static flag to true, so it is cleared before every test.
        MarketingHelper.isExitClicked = false;
        app = RuntimeEnvironment.getApplication();
    }

    private String next() {
        Intent i = shadowOf(app).getNextStartedActivity();
        if (i == null) return null;
        return i.getComponent() != null ? i.getComponent().getClassName() : i.getAction() + " " + i.getDataString();
    }

    private <T extends Activity> T open(Class<T> c) {
        T a = Robolectric.buildActivity(c).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private void click(Activity a, View root, int id) {
        (root == null ? a.getWindow().getDecorView() : root).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the main activity and drains what it starts, so that tests can later check whether an
     * ad screen finished it.
     */
    private Activity host() {
        Activity h = open(VerticalMainActivity.class);
        while (next() != null) ;
        return h;
    }

    private void store(String... domains) {
        // Each domain is also used as the app name, so the name a row shows is the id its store
        // link must carry.
        for (String d : domains) TestApps.store(app, d, d);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Opens the screen with an empty store and checks that its store button starts nothing. It
     * then stores a.one and a.three, and a.two flagged installed, pins pin through the
     * promoteonlyapps preference and reopens. The screen must show a.two although it is installed,
     * send it to the store and close. The finishing activity is returned so callers can check more
     * of its text.
     */
    private Activity pinned(Class<? extends Activity> c, int storeButton, String pin) {
        Activity empty = open(c);
        click(empty, null, storeButton);
        assertNull(next());
        store("a.one", "a.three");
        ContentValues installed = new ContentValues();
        installed.put("isinstalled", 1);
        // store returns the app with its new id, and updateApp sets the isinstalled column to 1
        // for that id.
        AppMaster.updateApp(installed, TestApps.store(app, "a.two", "a.two").getKEY_ID(), app);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("promoteonlyapps", pin).commit();
        Activity a = open(c);
        assertEquals("a.two", text(a.getWindow().getDecorView(), R.id.txtAppTitle));
        click(a, null, storeButton);
        assertEquals(MARKET + "a.two", next());
        click(a, null, R.id.imgClose);
        assertTrue(a.isFinishing());
        return a;
    }

    /** MarketingActivity shows the app pinned by a ~-joined list, installs it, closes, opens empty. */
    @Test
    public void marketingPopupShowsPinnedAppAndSendsToStore() {
        // x.missing has no stored row, so the screen must move on to the next ~-separated entry,
        // a.two.
        pinned(MarketingActivity.class, R.id.btnInstall, "x.missing~a.two");
    }

    /** BannerScrollActivity shows the pinned app, its store button and close work, opens empty. */
    @Test
    public void bannerScrollShowsPinnedAppAndSendsToStore() {
        Activity a = pinned(BannerScrollActivity.class, R.id.viewPlaystore, "a.two");
        // TestApps stores "<name> at length" as the long description and "<name> in short" as the
        // short one.
        assertEquals("a.two at length", text(a.getWindow().getDecorView(), R.id.txtSortDescription));
    }

    /** BigAdsNextActivity shows the pinned app, its store button and close work, opens empty. */
    @Test
    public void bigAdsNextShowsPinnedApp() {
        Activity a = pinned(BigAdsNextActivity.class, R.id.viewPlaystore, "a.two");
        assertEquals("a.two in short", text(a.getWindow().getDecorView(), R.id.txtAppSubTitle));
    }

    /** ListAdsActivity lists every stored app through an animator adapter; rows send to the store. */
    @Test
    public void listAdsShowsEveryAppAndRowsSendToStore() {
        Activity empty = open(ListAdsActivity.class);
        RecyclerView list = (RecyclerView) empty.findViewById(R.id.viewAppList);
        // With no stored apps the adapter has no items, yet the close control below still finishes
        // the screen.
        assertEquals(0, list.getAdapter().getItemCount());
        click(empty, null, R.id.imgClose);
        assertTrue(empty.isFinishing());

        store("a.one", "a.two", "a.three");
        Activity a = open(ListAdsActivity.class);
        list = (RecyclerView) a.findViewById(R.id.viewAppList);
        assertTrue(list.getAdapter() instanceof AnimatorAdapter);
        Set<String> names = new HashSet<>();
        // The final set check needs all three rows to be laid-out children. The row order is not
        // checked, which is why the names go into a set.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String name = text(row, R.id.txtItemAppName);
            names.add(name);
            // The first row is clicked on its install icon and the rest on the whole row, so both
            // targets are shown to start the store.
            click(a, row, i == 0 ? R.id.imgItemInstall : R.id.viewItem);
            assertEquals(MARKET + name, next());
        }
        assertEquals(new HashSet<>(Arrays.asList("a.one", "a.two", "a.three")), names);
    }

    /** ViewPagerAdsActivity holds a card per promoted app, raises the card(s) in view; a card installs. */
    @Test
    public void viewPagerRaisesCardInViewAndCardsSendToStore() {
        Activity empty = open(ViewPagerAdsActivity.class);
        assertEquals(0, ((ViewPager) empty.findViewById(R.id.viewPager)).getAdapter().getCount());
        click(empty, null, R.id.imgClose);
        assertTrue(empty.isFinishing());

        store("a.one", "a.two", "a.three");
        Activity a = open(ViewPagerAdsActivity.class);
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewPager);
        CardPagerAdapter cards = (CardPagerAdapter) pager.getAdapter();
        assertEquals(3, cards.getCount());
        // The base elevation is positive; a card counts as raised when its elevation is above it.
        float base = cards.getBaseElevation();
        assertTrue(base > 0);
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < 3; i++) {
                CardView card = cards.getCardViewAt(i);
                // Only the card of the current page is raised, and every other card is back at the
                // base within 0.01.
                assertEquals(i == page, card.getCardElevation() > base);
                if (i != page) assertEquals(base, card.getCardElevation(), 0.01f);
            }
            CardView card = cards.getCardViewAt(page);
            click(a, card, R.id.btnInstall);
            assertEquals(MARKET + text(card, R.id.txtAppName), next());
        }
        pager.setCurrentItem(0, false);
        pager.beginFakeDrag();
        // Dragging by minus half the width leaves the pager halfway between cards 0 and 1. Both
        // are raised at once, while card 2 stays at the base.
        pager.fakeDragBy(-pager.getWidth() / 2f);
        assertTrue(cards.getCardViewAt(0).getCardElevation() > base);
        assertTrue(cards.getCardViewAt(1).getCardElevation() > base);
        assertEquals(base, cards.getCardViewAt(2).getCardElevation(), 0.01f);
    }

    /** BhanuFamilyActivity shows header, a row per app, footer links and menu items. */
    @Test
    public void bhanuFamilyShowsRowsFooterAndMenu() {
        Activity host = host();
        Activity empty = open(BhanuFamilyActivity.class);
        // The two items with no apps stored are the header and the footer. With two apps the list
        // has four children: the header with the slider, a row per app, then the footer.
        assertEquals(2, ((RecyclerView) empty.findViewById(R.id.recyclerview)).getAdapter().getItemCount());

        store("a.one", "a.two");
        BhanuFamilyActivity a = open(BhanuFamilyActivity.class);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recyclerview);
        assertEquals(4, list.getChildCount());
        assertTrue(list.getChildAt(0).findViewById(R.id.slider) != null);
        Set<String> names = new HashSet<>();
        for (int i = 1; i <= 2; i++) {
            View row = list.getChildAt(i);
            names.add(text(row, R.id.txtItemAppName));
            click(a, row, i == 1 ? R.id.imgItemInstall : R.id.viewItem);
            assertEquals(MARKET + text(row, R.id.txtItemAppName), next());
        }
        assertEquals(new HashSet<>(Arrays.asList("a.one", "a.two")), names);
        View footer = list.getChildAt(3);
        click(a, footer, R.id.txtWebsiteLink);
        assertEquals("android.intent.action.VIEW http://www.devsite.example", next());
        click(a, footer, R.id.txtEmail);
        // The email link starts a chooser rather than a send intent directly.
        assertEquals(Intent.ACTION_CHOOSER + " null", next());

        shadowOf(a).clickMenuItem(R.id.menu_visit);
        assertEquals("android.intent.action.VIEW http://www.sample-developer.example", next());
        shadowOf(a).clickMenuItem(R.id.menu_about);
        assertEquals(aboutAppActivity.class.getName(), next());
        shadowOf(a).clickMenuItem(R.id.menu_email);
        assertEquals(Intent.ACTION_CHOOSER + " null", next());
        // None of the screens started from this list finishes the host.
        assertFalse(host.isFinishing());
    }

    /** Stopping an ad screen after the exit click finishes the host activity. */
    @Test
    public void stoppingAdScreenAfterExitClickFinishesHost() {
        Activity host = host();
        // Stopping an ad screen while the exit flag is false leaves the host running.
        Robolectric.buildActivity(ListAdsActivity.class).setup().pause().stop();
        assertFalse(host.isFinishing());
        ActivityController<ListAdsActivity> ad = Robolectric.buildActivity(ListAdsActivity.class).setup();
        // The flag is set after setup and before pause and stop, so only the stop sees it.
        MarketingHelper.isExitClicked = true;
        ad.pause().stop();
        assertTrue(host.isFinishing());
    }
}
