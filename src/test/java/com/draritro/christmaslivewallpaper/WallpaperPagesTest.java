/*
 * Tests the three wallpaper grid pages and the tap-to-preview-to-save flow. The static idle and
 * page helpers are shared with MainActivityTest. page() makes the pager create a page and finds
 * its fragment by tag; cell() and icon() read views from the cells that are bound. The save test
 * serves a fixed set of bytes from a local HTTP server so that the download and the stored file
 * can be checked exactly.
 */
package com.draritro.christmaslivewallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WallpaperPagesTest {
    /**
     * Remote album base; the preview URLs are built by appending "big/" or "small/" and the file
     * name.
     */
    private static final String DIR = "http://images.example/albums/user/xmaslivewall/xmas";
    private static final String TREE = "merry-christmas-animated-tree-6_zpsm2ciluse.gif";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Lets 100 ms of main-looper time pass so that posted work and short delays run.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Switching to page n without animation makes the pager create it. The tag follows the
     * "android:switcher:<pager id>:<position>" form, so null comes back for a page with no
     * fragment under that tag.
     */
    static Fragment page(VerticalMainActivity a, int n) {
        ViewPager pager = (ViewPager) a.findViewById(R.id.vp_vertical_ntb);
        pager.setCurrentItem(n, false);
        idle();
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + n);
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not bound, so only
     * cells near the top of the grid can be read.
     */
    private static View cell(VerticalMainActivity a, int n, int i, int id) {
        RecyclerView grid = (RecyclerView) page(a, n).getView().findViewById(R.id.card_recycler_view);
        return grid.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    /**
     * Returns the resource id the download icon's drawable was created from, so downloaded and
     * not-downloaded states can be compared.
     */
    private static int icon(VerticalMainActivity a, int i) {
        return shadowOf(((ImageView) cell(a, 0, i, R.id.imgDownload)).getDrawable()).getCreatedFromResId();
    }

    /** Pages 0-2 show the tree, happy-new-year and santa grids; saved files show as downloaded. */
    @Test
    public void wallpaperPagesShowTheirListsAndMarkSavedWallpapers() throws Exception {
        // An empty file at the wallpaper path is enough for cell 0 to show as downloaded; cell 1
        // has no file and shows the plain download icon.
        File saved = StorageHelper.getWallpaperFile(TREE, app);
        saved.getParentFile().mkdirs();
        saved.createNewFile();
        VerticalMainActivity a = Robolectric.buildActivity(VerticalMainActivity.class).setup().get();
        assertEquals(R.drawable.icn_downloaded, icon(a, 0));
        assertEquals(R.drawable.icn_download, icon(a, 1));
        // Size labels of the first two cells of pages 0, 1 and 2; the grids hold 24, 24 and 9
        // items, three per row.
        String[][] labels = {{"1.37 mb", "1.34 mb"}, {"0.30 mb", "0.66 mb"}, {"0.99 mb", "1.38 mb"}};
        int[] counts = {24, 24, 9};
        for (int n = 0; n < 3; n++) {
            RecyclerView grid = (RecyclerView) page(a, n).getView().findViewById(R.id.card_recycler_view);
            assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
            assertEquals(counts[n], grid.getAdapter().getItemCount());
            for (int i = 0; i < 2; i++) {
                assertEquals(labels[n][i], ((TextView) cell(a, n, i, R.id.txtFileSize)).getText().toString());
            }
        }
    }

    /** A tap asks for the permission, then opens the preview, which saves the GIF the grid then marks. */
    @Test
    public void thumbnailTapOpensPreviewThatSavesTheGifForTheGrid() throws Exception {
        // Access is granted before launch and denied after it, so that only the tap meets the
        // missing permission.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VerticalMainActivity a = Robolectric.buildActivity(VerticalMainActivity.class).setup().get();
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        cell(a, 0, 0, R.id.img_android).performClick();
        // Robolectric records the permission request as a started activity with this action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        // While access is denied, the tap starts no preview.
        assertNull(shadowOf(app).getNextStartedActivity());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        cell(a, 0, 0, R.id.img_android).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(FullscreenPreviewActivity.class.getName(), intent.getComponent().getClassName());
        // The preview URL is the base plus "big/" plus the file name of cell 0.
        assertEquals(DIR + "big/" + TREE, intent.getStringExtra("big_url"));
        assertEquals(DIR + "small/merry-christmas-animated-tree-6_zpsfkqnfwma.gif", intent.getStringExtra("small_url"));

        // These bytes are what the local server returns and what the saved file must contain byte
        // for byte.
        byte[] gif = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, 0, 0, 0, ';'};
        // Port 0 lets the system pick a free loopback port.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", x -> {
            x.sendResponseHeaders(200, gif.length);
            x.getResponseBody().write(gif);
            x.close();
        });
        server.start();
        try {
            // The big URL is pointed at the local server and keeps TREE as its last path segment.
            intent.putExtra("big_url", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
                    + server.getAddress().getPort() + "/xmasbig/" + TREE);
            FullscreenPreviewActivity preview = Robolectric.buildActivity(FullscreenPreviewActivity.class, intent).setup().get();
            assertTrue(preview.getSupportActionBar() == null || !preview.getSupportActionBar().isShowing());
            File file = StorageHelper.getWallpaperFile(TREE, app);
            // The save finishes asynchronously, so the loop sleeps and drains the main looper
            // until a toast shows or ten seconds pass.
            long end = System.currentTimeMillis() + 10000;
            while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("Wallpaper saved", ShadowToast.getTextOfLatestToast());
            assertArrayEquals(gif, Files.readAllBytes(file.toPath()));
        } finally {
            // Stopping in finally, with no delay, releases the port even when an assert fails.
            server.stop(0);
        }
        // Cell 0 shows the saved file only after page 0 is told it is visible again.
        page(a, 0).setUserVisibleHint(true);
        idle();
        assertEquals(R.drawable.icn_downloaded, icon(a, 0));
    }
}
