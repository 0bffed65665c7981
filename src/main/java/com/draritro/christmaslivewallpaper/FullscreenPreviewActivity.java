package com.draritro.christmaslivewallpaper;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Shows one wallpaper full screen and saves its big GIF to StorageHelper's folder. DataAdapter
 * starts it only once the storage permission is granted.
 */
public class FullscreenPreviewActivity extends AppCompatActivity {

    ImageView imgPreview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature can only be requested before setContentView, so this has to come first.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_fullscreen_preview);

        imgPreview = (ImageView) findViewById(R.id.imgPreview);
        String bigURL = getIntent().getStringExtra("big_url");
        String smallURL = getIntent().getStringExtra("small_url");
        // The small GIF shows at once while the big one loads.
        Glide.with(this).load(bigURL).thumbnail(Glide.with(this).load(smallURL)).into(imgPreview);
        // Saving starts as soon as the screen opens; no button triggers it.
        saveWallpaper(bigURL);
    }

    /**
     * Saves under the URL's last segment, the name DataAdapter looks for, unless it is saved
     * already. The download runs off the main thread; a toast tells the result.
     */
    private void saveWallpaper(final String bigURL) {
        // The name is everything after the last '/', e.g. ".../gifs/tree.gif" gives "tree.gif";
        // with no slash lastIndexOf gives -1 and the whole string is the name.
        final File file = StorageHelper.getWallpaperFile(bigURL.substring(bigURL.lastIndexOf('/') + 1), this);
        if (file.exists()) {
            Toast.makeText(this, "Wallpaper already saved", Toast.LENGTH_SHORT).show();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean saved = false;
                file.getParentFile().mkdirs();
                // Bytes go to a ".part" file first, so the exists() check above and DataAdapter
                // only see finished downloads.
                File part = new File(file.getPath() + ".part");
                try (InputStream in = new URL(bigURL).openStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                    // Closed before the rename so every byte is flushed; the later close by
                    // try-with-resources has no further effect.
                    out.close();
                    saved = part.renameTo(file);
                } catch (Exception e) {
                    // Any failure, including opening the URL, removes the partial file so a later
                    // attempt starts fresh.
                    part.delete();
                }
                final String message = saved ? "Wallpaper saved" : "Could not save the wallpaper";
                // Toasts must be shown from the main thread, hence the hop back.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(FullscreenPreviewActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }
}
