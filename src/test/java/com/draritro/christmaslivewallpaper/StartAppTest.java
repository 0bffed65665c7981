/*
 * Builds the main activity with native graphics and checks that the pager and the tab bar agree on
 * six pages. It then moves between tabs from both sides and checks that the first tab's grid
 * labels are back on screen.
 */
package com.draritro.christmaslivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gigamole.navigationtabbar.ntb.NavigationTabBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start: launches the app through the manifest and MyApplication, prints the texts on
 * screen and writes target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Test
    public void startsOnSixPagesWithTheTabBarBoundToThem() throws Exception {
        VerticalMainActivity activity = Robolectric.buildActivity(VerticalMainActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_vertical_ntb);
        NavigationTabBar bar = (NavigationTabBar) activity.findViewById(R.id.ntb_vertical);
        // The tab bar has one child view per pager page, so both counts must be six.
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(6, bar.getChildCount());
        // Pages 1 and 2 are the new-year and santa lists, and their tabs show those icons.
        assertEquals(R.drawable.ic_santa_newyear, shadowOf(((ImageView) bar.getChildAt(1)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_santa_self, shadowOf(((ImageView) bar.getChildAt(2)).getDrawable()).getCreatedFromResId());

        // The tab click only takes effect once the main looper is idled.
        bar.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getCurrentItem());
        // Going the other way, switching the pager without animation must mark the matching tab
        // view as selected.
        pager.setCurrentItem(5, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bar.getChildAt(5).isSelected());
        bar.getChildAt(0).performClick();
        // Idling a full second lets the timed work from the tab switch finish before the screen is
        // drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View decor = activity.getWindow().getDecorView();
        // The decor view must already be laid out, since createBitmap throws for a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, so the target directory must
        // exist or the stream throws.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(decor, texts);
        System.out.println("Texts on screen: " + texts);
        // Back on the first tab, the tree grid shows its size labels again.
        assertTrue(texts.contains("1.37 mb"));
    }

    /**
     * Depth-first walk that collects the non-empty text of every view actually on screen.
     */
    static void collectTexts(View view, List<String> texts) {
        // A view that is not shown, or has no visible area, is skipped along with its whole
        // subtree, so pages off screen add no labels.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
